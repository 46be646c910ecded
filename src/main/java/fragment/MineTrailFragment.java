/*
 * Shows the user's browsing footprint as a paged list with pull-to-refresh, for either platforms
 * or finance products; the state argument picks which list endpoint is used. refresh and loadMore
 * post the same paging JSON under request codes 0 and 1, and onRequestSucceed rebuilds or extends
 * the shared list that the adapter renders, then sets the date header from the first row.
 * MineTrailActivity drives an edit mode through a CallBack registered in initUI. In edit mode,
 * delItem posts the checked rows under code 2 and drops them locally once the server reports
 * success.
 */
package fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.BaseFragment;

import been.MineTrail;

import com.wx.jzt.MineTrailActivity;
import com.wx.jzt.R;
import com.wx.jzt.adapter.MineTrailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.RecycleLoadMoreListener;

public class MineTrailFragment extends BaseFragment {
    /**
     * Rows asked for per call; a page that comes back shorter than this, say 13 rows, is taken as
     * the last one and switches the footer to no-more.
     */
    private final static int PAGE_SIZE = 20;

    /**
     * Values for the state argument; besides choosing the endpoint in onCreate, they pick which
     * activity setter receives the callback, and FINANCE makes delItem send product_id instead of
     * pid.
     */
    public final static int PLATFORM = 10;
    public final static int FINANCE = 11;

    private CheckBox cbCheck;
    private TextView tvCheckDescribe;

    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvContent;
    private MineTrailAdapter adapter;
    private List<MineTrail> list;
    /**
     * Edit-mode hooks handed to the hosting activity in initUI; stays null when the host is any
     * other activity.
     */
    private MineTrailActivity.CallBack callBack;
    /**
     * Bottom bar holding select-all and delete, made visible by openEdit and hidden by closeEdit.
     */
    private View llBottom;
    private View llSelect;
    private View tvDel;
    /**
     * Date header kept in step with the first visible row by the scroll listener in initUI.
     */
    private TextView tvTime;
    /**
     * 传入参数：平台、理财产品
     */
    private int state;
    /**
     * 请求地址
     */
    private String url;
    /**
     * Adapter load state captured by cancelLoadMore on entering edit mode and replayed by
     * beginLoadMore on leaving it; holds 0 until first captured.
     */
    private int loadState;

    /**
     * The state travels in the arguments bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static MineTrailFragment newInstance(int state) {
        MineTrailFragment fragment = new MineTrailFragment();
        Bundle args = new Bundle();
        args.putInt("state",state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt("state");
            // For a state other than PLATFORM or FINANCE no case matches and url stays null.
            switch (state){
                case PLATFORM:
                    url = "http://data.example/api/rest/v1/footmark/plist";
                    break;
                case FINANCE:
                    url = "http://data.example/api/rest/v1/footmark/pplist";
                    break;
            }
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    /**
     * Starts at a value no adapter position can equal, so the first scroll callback always writes
     * the header.
     */
    private int lastPosition = -10;

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

        switch (requestCode) {
            // 刷新
            case 0:
                try {
                    // The body is a JSON object whose record field holds the row array, which
                    // fastjson parses into MineTrail objects.
                    JSONObject jsonObject = new JSONObject((String)response.getData());
                    String sJson =jsonObject.getString("record");
                    List<MineTrail> requestList = com.alibaba.fastjson.JSONObject.parseArray(sJson, MineTrail.class);
                    // A refresh replaces rather than appends, so old rows are cleared before the
                    // new first page goes in.
                    list.clear();
                    srlRefresh.setRefreshing(false);
                    list.addAll(requestList);
                    if (list.size() == 0) {
                        adapter.noMessage();
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setVisibility(View.VISIBLE);
                        // With ftime in yyyy-MM-dd form, characters 5 and 6 are the month and
                        // index 8 onward the day, so the header reads MM月dd日; the same slicing is
                        // used at every other header update.
                        tvTime.setText(list.get(0).getFtime().substring(5,7)+"月"+list.get(0).getFtime().substring(8)+"日");
                        // A full page of 20 keeps load-more on; anything fewer marks the end.
                        if (requestList.size() < PAGE_SIZE) {
                            adapter.noMoreMessage();
                        } else {
                            adapter.startLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 加载更多
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject((String)response.getData());
                    String sJson =jsonObject.getString("record");
                    List<MineTrail> requestList = com.alibaba.fastjson.JSONObject.parseArray(sJson, MineTrail.class);

                    // Load-more can also be what fills an empty list, so an empty list plus an
                    // empty page gets the same empty view a refresh would.
                    if (list.size() == 0 && requestList.size() == 0) {
                        adapter.noMessage();
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setVisibility(View.VISIBLE);
                        // The header is set here only when these are the first rows; for later
                        // pages the scroll listener keeps it current.
                        if (list.size() == 0) {
                            list.addAll(requestList);
                            tvTime.setText(list.get(0).getFtime().substring(5,7)+"月"+list.get(0).getFtime().substring(8)+"日");
                        } else {
                            list.addAll(requestList);
                        }
                        if (requestList.size() < PAGE_SIZE) {
                            adapter.noMoreMessage();
                        } else {
                            adapter.startLoadMore();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 删除
            case 2:
                // Deleted rows are found by their checked flag rather than by the ids sent, so the
                // checks must stay as they were while the request is out.
                ToastUtils.showToastNomal("删除成功");
                DialogUtil.getInstance().dismissDialog(getActivity());
                // An Iterator lets rows be removed during the walk without a
                // ConcurrentModificationException.
                Iterator<MineTrail> iterator=list.iterator();
                while (iterator.hasNext()){
                    MineTrail mineTrail=iterator.next();
                    if(mineTrail.isChecked()){
                        iterator.remove();
                    }
                }
                // When nothing is left, edit mode is closed through both the fragment's callback
                // and the activity, and the empty view replaces the list.
                if(list.size()==0){
                    callBack.closeEdit();
                    ((MineTrailActivity)getActivity()).closeEdit();
                    tvTime.setVisibility(View.GONE);
                    adapter.noMessage();
                }else{
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failure shows the server message; the switch then undoes the UI state the failed
        // request left behind: the refresh spinner, the load-more footer or the progress dialog.
        ToastUtils.showToastNomal(message);
        switch (requestCode) {
            case 0:
                // The null checks cover a failure arriving before initUI has assigned the view or
                // adapter.
                if (srlRefresh != null)
                    srlRefresh.setRefreshing(false);
                break;

            case 1:
                if (adapter != null)
                    adapter.noMoreMessage();
                break;

            case 2:
                DialogUtil.getInstance().dismissDialog(getActivity());
                break;
        }
    }

    /**
     * Pages by row offset: startRow is the number of rows already held, so after two full pages
     * the next call asks from row 40.
     */
    private void loadMore() {
        try {
            JSONObject json = new JSONObject();
            // userId comes from the stored user, and the whole JSON is sent as the single para
            // form field.
            json.put("userId", MySharePreference.getUserClass(getActivity()).getUid());
            json.put("startRow", list.size());
            json.put("pageSize", PAGE_SIZE);

            Map<String, String> map = new HashMap<>();
            map.put("para", json.toString());
            doPostRequest(1
                    , url
                    , map
                    , StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as loadMore but always from row 0 and under code 0, so the success handler
     * clears the list instead of appending.
     */
    private void refresh() {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", MySharePreference.getUserClass(getActivity()).getUid());
            json.put("startRow",0);
            json.put("pageSize", PAGE_SIZE);

            Map<String, String> map = new HashMap<>();
            map.put("para", json.toString());
            doPostRequest(0
                    , url
                    , map
                    , StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine_trail, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        llSelect = rootView.findViewById(R.id.ll_select);
        cbCheck = (CheckBox) rootView.findViewById(R.id.cb_check);
        tvDel = rootView.findViewById(R.id.tv_del);

        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        tvCheckDescribe = (TextView) rootView.findViewById(R.id.tv_check_describe);
        llSelect.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The adapter is given this same list instance, so the success handlers change it in place
        // and then notify the adapter.
        list = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MineTrailAdapter(getActivity(), list, this);
        rvContent.setAdapter(adapter);
        // setOnScrollListener installs the load-more trigger, and the addOnScrollListener call
        // below adds the header tracker alongside it, so both receive scroll events.
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int position = layoutManager.findFirstVisibleItemPosition();

                // The header is rewritten only when the first visible position changes, and only
                // for a row whose ftime has at least 10 characters, enough for the month and day
                // slices.
                if (lastPosition != position) {
                    lastPosition = position;
                    if(position<list.size()&&
                            !TextUtils.isEmpty(list.get(position).getFtime())&&
                            list.get(position).getFtime().length()>=10){
                        tvTime.setText(list.get(position).getFtime().substring(5,7)+"月"+list.get(position).getFtime().substring(8)+"日");
                    }
                }
            }
        });

        Activity activity = getActivity();
        // Edit mode is wired only under MineTrailActivity; the callback goes to the platform or
        // finance setter according to state.
        if (activity instanceof MineTrailActivity) {
            MineTrailActivity mineTrailActivity = (MineTrailActivity) activity;

            callBack = new MineTrailActivity.CallBack() {
                @Override
                public boolean closeEdit() {
                    // Returns false before the adapter exists; otherwise clears all checks,
                    // restores swipe refresh and the saved load state, hides the bottom bar and
                    // resets the select-all label.
                    if (adapter == null) return false;
                    adapter.closeEdit();
                    removeAllChecked();
                    beginLoadMore();
                    llBottom.setVisibility(View.GONE);
                    tvCheckDescribe.setText("全选");
                    tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                    return true;
                }

                @Override
                public boolean openEdit() {
                    // Turns off refresh and load-more while rows are being picked, saving the
                    // current load state first so closeEdit can restore it.
                    if (adapter == null) return false;
                    adapter.openEdit();
                    cancelLoadMore();
                    llBottom.setVisibility(View.VISIBLE);
                    cbCheck.setChecked(false);
                    return true;
                }
            };
            switch (state) {
                case PLATFORM:
                    mineTrailActivity.setPlatformCallBack(callBack);
                    break;

                case FINANCE:
                    mineTrailActivity.setFinanceCallBack(callBack);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                // The box is read before it is toggled: checked means select-all was on, so this
                // click clears every row, and toggle then flips the box to match.
                if (cbCheck.isChecked()) {
                    removeAllChecked();
                    tvCheckDescribe.setText("全选");
                    tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                }else {
                    addAllChecked();
                    tvCheckDescribe.setText("取消全选");
                    tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
                }
                cbCheck.toggle();
            break;
            case R.id.tv_del:
                delItem();
            break;
        }
    }

    /**
     * Sets the select-all box and its label together from a checked state supplied from outside,
     * using the same texts and colours as the select-all click.
     */
    public void setCheckBox(boolean isCheck) {
        cbCheck.setChecked(isCheck);
        if (isCheck) {
            tvCheckDescribe.setText("取消全选");
            tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
        }else {
            tvCheckDescribe.setText("全选");
            tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void delItem() {
        try {
            // pid and fType are filled in step, so entry i in each refers to the same checked row.
            JSONArray pid = new JSONArray();
            JSONArray fType=new JSONArray();
            for (MineTrail mineTrail : list) {
                if (mineTrail.isChecked()) {
                    if(state==FINANCE){
                        pid.put(mineTrail.getProduct_id());
                    }else{
                        pid.put(mineTrail.getPid());
                    }
                    fType.put(String.valueOf(mineTrail.getFtype()));
                }
            }
            // With nothing checked, no request goes out and no dialog is shown.
            if (pid.length() == 0)return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", MySharePreference.getUserClass(getActivity()).getUid());
            jsonObject.put("ftype", fType);
            jsonObject.put("typeId", pid);

            Map<String, String> map = new HashMap<>();
            map.put("para", jsonObject.toString());
            doPostRequest(2
                    , "http://data.example/api/rest/v1/footmark/delete"
                    , map
                    , StringParse.class);
            // The progress dialog is dismissed by both the success and the error handler for code
            // 2.
            DialogUtil.getInstance().showDialog(getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the flag on every row and redraws; before initUI the list is null and nothing happens.
     */
    private void addAllChecked() {
        if (list != null) {
            for (MineTrail mineTrail : list) {
                mineTrail.setChecked(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of addAll Checked with the flag cleared; closeEdit and the select-all click both rely
     * on it.
     */
    private void removeAllChecked() {
        if (list != null) {
            for (MineTrail mineTrail : list) {
                mineTrail.setChecked(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Order matters: the adapter's state is read before noMoreMessageAndHide overwrites it.
     */
    private void cancelLoadMore() {
        srlRefresh.setEnabled(false);
        loadState = adapter.getLoadState();
        adapter.noMoreMessageAndHide();
    }

    // 恢复进入编辑前的加载状态
    private void beginLoadMore() {
        srlRefresh.setEnabled(true);
        // Replays the saved value as the matching adapter call; any other value, such as the
        // initial 0, leaves the footer as cancelLoadMore set it.
        switch (loadState) {
            case 10:
                adapter.startLoadMore();
                break;
            case 11:
                adapter.noMoreMessage();
                break;
            case 12:
                adapter.noMessage();
                break;
        }
    }

}
