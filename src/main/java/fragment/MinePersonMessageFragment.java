/*
 * Shows a paged, pull-to-refresh list of either messages or recommendations, chosen by the int
 * given to newInstance, with an edit mode for deleting several rows at once. Pulling down or
 * scrolling to the end sets page and calls requestMyMessageItem. That method posts with request
 * code 11, and onRequestSucceed merges the result into the list the adapter also holds. The host
 * activity opens and closes edit mode through the CallBack registered in initUI. A delete posts
 * code 12, then drops the checked rows locally and asks the activity to refresh its counts. initUI
 * must run before any response arrives, because it assigns the views and the adapter that the
 * handlers use.
 */
package fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.BaseFragment;

import been.MessageList;

import com.wx.jzt.MinePersonMessageActivity;
import com.wx.jzt.R;
import com.wx.jzt.adapter.MessageAdapter;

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

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link MinePersonMessageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MinePersonMessageFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the list kind and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "type";

    /**
     * Values for type; MESSAGE (11) also equals the request code used for list queries, which is
     * why the success and error handlers can switch on it for both kinds.
     */
    public static final int RECOMMEND=10;
    public static final int MESSAGE=11;
    /**
     * Stays 0 when no arguments were set; initUI then creates no adapter, and both edit callbacks
     * return false.
     */
    private int type = 0;
    /**
     * The adapter is built over this same list, so clearing, adding or removing here changes what
     * it shows once it is notified.
     */
    private ArrayList<MessageList> list =new ArrayList<MessageList>();
    private static final int PAGE_SIZE=20;
    /**
     * Zero-based page index. It starts at -1 so the first page++ in onLoadMore sends page 0, which
     * the success handler treats as a fresh first page.
     */
    private int page=-1;
    private MessageAdapter mMyAdapter = null;
    private View llBottom;
    private View llSelect;
    private CheckBox cbCheck;
    private TextView tvCheckDescribe;
    private View tvDel;
    private RecyclerView rvContent;
    private SwipeRefreshLayout srlRefresh;


    public MinePersonMessageFragment() {

        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MinePersonMessageFragment.
     */
    public static MinePersonMessageFragment newInstance(int type) {
        MinePersonMessageFragment fragment = new MinePersonMessageFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than only in a field, so the value survives the framework
        // recreating the fragment through the empty constructor.
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            type = getArguments().getInt(ARG_PARAM1);
        }

    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response rs,Object[] objs) {

        // Every request here is made with StringParse, and the data is read as a String.
        String response = (String) rs.getData();
        switch (requestCode) {
            // message list page
            case MESSAGE:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array=jsonObject.getJSONArray("record");
                    // Only a page-0 response replaces the old rows and stops the refresh
                    // indicator; later pages append.
                    if(page==0) {
                        list.clear();
                        srlRefresh.setRefreshing(false);
                    }
                    // Uses fastjson to turn the record array into MessageList objects.
                    List<MessageList> requestList = com.alibaba.fastjson.JSONObject.parseArray(array.toString(), MessageList.class);
                    list.addAll(requestList);
                    // With PAGE_SIZE 20, a page of 20 rows keeps load-more on, a page of 7 marks
                    // the end, and an empty first page shows the empty state.
                    if (list.size() == 0) {
                        mMyAdapter.noMessage();
                    } else if (requestList.size() < PAGE_SIZE) {
                        mMyAdapter.noMoreMessage();
                    } else {
                        mMyAdapter.startLoadMore();
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing record key is only logged, and the list and
                    // adapter keep their previous state.
                    e.printStackTrace();
                }
                break;
            // checked messages deleted
            case 12:
                ToastUtils.showToastNomal("删除成功");
                DialogUtil.getInstance().dismissDialog(getActivity());
                // Iterator.remove is needed because removing from an ArrayList inside a for-each
                // loop throws ConcurrentModificationException.
                Iterator<MessageList> iterator=list.iterator();
                while (iterator.hasNext()){
                    MessageList messageList=iterator.next();
                    if(messageList.isChecked()) iterator.remove();
                }
                // When nothing is left, edit mode is closed in this fragment and in the host
                // activity before the empty state is shown.
                if (list.size() == 0) {
                    callBack.closeEdit();
                    ((MinePersonMessageActivity)getActivity()).closeEdit();
                    mMyAdapter.noMessage();
                }else {
                    mMyAdapter.notifyDataSetChanged();
                }
                notifyDateChange();
                break;
            // recommendation marked as read
            case 13:
                notifyDateChange();
                break;
            default:
                break;

        }
    }

    /**
     * Acts only when hosted by MinePersonMessageActivity, so the cast is never attempted on
     * another activity.
     */
    private void notifyDateChange() {
        Activity activity=getActivity();
        if(activity instanceof MinePersonMessageActivity){
            MinePersonMessageActivity messageActivity= (MinePersonMessageActivity) activity;
            messageActivity.updateNum();
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode,String errorMsg,  Object[] objs) {
        // Each failure shows the server's message first; the per-request cleanup follows.
        ToastUtils.showToastNomal(errorMsg);
        switch (requestCode){
            case MESSAGE:
                // Ends the refresh and marks the list as having no more items.
                srlRefresh.setRefreshing(false);
                if (mMyAdapter != null) {
                    mMyAdapter.noMoreMessage();
                }
                break;
            case 12:
                // Hides the progress dialog that delItem showed; the list is left unchanged.
                DialogUtil.getInstance().dismissDialog(getActivity());
                break;
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the container only supplies layout parameters, and the base class
        // places the view.
        return inflater.inflate(R.layout.fragment_mine_person_message, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        rvContent= (RecyclerView) rootView.findViewById(R.id.rv_content);
        llBottom = (View) rootView.findViewById(R.id.ll_bottom);
        llSelect = (View) rootView.findViewById(R.id.ll_select);
        cbCheck = (CheckBox) rootView.findViewById(R.id.cb_check);
        tvDel= (View) rootView.findViewById(R.id.tv_del);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        tvCheckDescribe= (TextView) rootView.findViewById(R.id.tv_check_describe);
        // Both clicks go to this fragment's onClick, which switches on the view id.
        llSelect.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 0 makes the success handler replace the list instead of
                // appending.
                page=0;
                requestMyMessageItem();
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The two adapters differ only in the request code used for read marking and in the extra
        // true flag for recommendations; any other type leaves mMyAdapter null.
        if (type == MESSAGE) {
            mMyAdapter = new MessageAdapter(getActivity(), list, new MessageAdapter.MessageCallBack() {
                @Override
                public void setIsRead(String id) {
                    try {
                        String uid = MySharePreference.getUser(getActivity()).getString("uid");
                        // Request code 1 matches no case in onRequestSucceed, so a message read
                        // result causes no UI update. If the stored user has no uid, the
                        // JSONException skips the request.
                        doGetRequest(1, "http://api.example/app-api/rest/v1/messageInfo/state/" + id + "/" + uid, StringParse.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void setCheckBox(boolean isCheckAll) {
                    // The adapter reports whether every row is checked, and the checkbox and its
                    // label are kept in step with it.
                    cbCheck.setChecked(isCheckAll);
                    if (isCheckAll) {
                        tvCheckDescribe.setText("取消全选");
                        tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
                    } else {
                        tvCheckDescribe.setText("全选");
                        tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                    }
                }
            });
        }
        else if(type==RECOMMEND){
            mMyAdapter = new MessageAdapter(getActivity(), list, new MessageAdapter.MessageCallBack() {
                @Override
                public void setIsRead(String id) {
                    try {
                        String uid = MySharePreference.getUser(getActivity()).getString("uid");
                        doGetRequest(13, "http://api.example/app-api/rest/v1/messageInfo/state/" + id + "/" + uid, StringParse.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void setCheckBox(boolean isCheckAll) {
                    cbCheck.setChecked(isCheckAll);
                    if (isCheckAll) {
                        tvCheckDescribe.setText("取消全选");
                        tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
                    } else {
                        tvCheckDescribe.setText("全选");
                        tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }, true);
        }
        rvContent.setAdapter(mMyAdapter);
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page advances before the request, and it is not rolled back if that request
                // fails.
                page++;
                requestMyMessageItem();
            }
        });
        Activity currentActivity=getActivity();
        if(currentActivity instanceof MinePersonMessageActivity)
        {
            MinePersonMessageActivity activity= (MinePersonMessageActivity) currentActivity;
            // The host activity drives edit mode through this callback; each method returns false
            // when there is no adapter, so the caller can tell nothing changed.
            callBack=new MinePersonMessageActivity.CallBack() {
                @Override
                public boolean closeEdit() {
                    if (mMyAdapter == null)
                        return false;
                    mMyAdapter.closeEdit();
                    // Leaving edit mode clears the selection, so a later delete cannot send ids
                    // left over from this session.
                    removeAllChecked();
                    // Re-enables the pull-to-refresh that openEdit disabled.
                    beginLoadMore();
                    llBottom.setVisibility(View.GONE);
                    tvCheckDescribe.setText("全选");
                    tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                    return true;
                }

                @Override
                public boolean openEdit() {
                    if (mMyAdapter != null) {
                        mMyAdapter.openEdit();
                        // Disables only the swipe refresh layout; the scroll load-more listener
                        // stays attached.
                        cancelLoadMore();
                        llBottom.setVisibility(View.VISIBLE);
                        cbCheck.setChecked(false);
                        return true;
                    }
                    return false;
                }
            };
            // Registered in the host slot matching type; other types are not registered.
            switch (type){
                case RECOMMEND:
                    activity.setRecommendCallBack(callBack);
                    break;
                case MESSAGE:
                    activity.setMessageCallBack(callBack);
                    break;
            }
        }
    }

    /**
     * Null unless the host is MinePersonMessageActivity.
     */
    private MinePersonMessageActivity.CallBack callBack;

    /**
     * Sends user id, page, page size and type 1 for messages or 2 for recommendations as the para
     * field, using request code 11 so the reply reaches the MESSAGE case.
     */
    private void requestMyMessageItem() {
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<String, String>();
        try {
            json.put("userId", MySharePreference.getUser(getActivity()).getString("uid"));
            json.put("startPage", page);
            json.put("pageSize", PAGE_SIZE);
            if(type==MESSAGE){
                json.put("type",1);
            }
            else if(type==RECOMMEND){
                json.put("type",2);
            }
        } catch (JSONException e) {
            // If uid is missing, the later fields are skipped, yet the partial JSON is still
            // posted.
            e.printStackTrace();
        }
        map.put("para", json.toString());
        doPostRequest(11, "http://api.example/app-api/rest/v1/messageInfo/queryList",map, StringParse.class);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_select:
                // The checkbox is read before toggle, so checked here means the user is clearing
                // the selection.
                if (cbCheck.isChecked()) {
                    removeAllChecked();
                    tvCheckDescribe.setText("全选");
                    tvCheckDescribe.setTextColor(Color.parseColor("#999999"));
                } else {
                    addAllChecked();
                    tvCheckDescribe.setText("取消全选");
                    tvCheckDescribe.setTextColor(getResources().getColor(R.color.base_blue));
                }
                // Toggled after the rows are updated, so the box ends up matching the new
                // selection.
                cbCheck.toggle();
                break;
            case R.id.tv_del:
                delItem();
                break;

        }
    }
    private void delItem() {
        try {
            JSONArray messageIds=new JSONArray();
            for(MessageList messageList:list){
                if (messageList.isChecked()) messageIds.put(messageList.getId());
            }
            // With nothing checked, no request is sent and no dialog appears.
            if (messageIds.length()==0) return;
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userId",MySharePreference.getUserClass(getActivity()).getUid());
            jsonObject.put("midList",messageIds);
            Map<String, String> map = new HashMap<String, String>();
            map.put("para", jsonObject.toString());
            doPostRequest(12, "http://api.example/app-api/rest/v1/messageInfo/deleteMessage",map, StringParse.class);
            // The dialog is dismissed by the success or error handler for request code 12.
            DialogUtil.getInstance().showDialog(getActivity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void addAllChecked() {
        if (list != null) {
            for(MessageList messageList:list) {
                messageList.setChecked(true);
            }
            // The rows' flags and the adapter's all-checked flag are set together so they agree.
            mMyAdapter.setAllChecked(true);
        }
    }

    private void removeAllChecked() {
        if (list != null){
            for(MessageList messageList:list){
                messageList.setChecked(false);
            }
            mMyAdapter.setAllChecked(false);
        }

    }
    /**
     * Disables only pull-to-refresh; scrolling can still load more pages.
     */
    private void cancelLoadMore() {
        srlRefresh.setEnabled(false);
    }

    private void beginLoadMore(){
        srlRefresh.setEnabled(true);
    }
}
