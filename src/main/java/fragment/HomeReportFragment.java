/*
 * Shows a searchable, paged list of reports in a RecyclerView with pull-to-refresh. Enter in the
 * search box or a pull-down resets to page 0 and captures the keyword; scrolling to the end asks
 * for the next page with that same keyword. Every request posts one JSON para field with page,
 * page size, sort order and optional keyword, and onRequestSucceed either replaces the list (page
 * 0) or appends to it, then tells the adapter whether more pages may exist.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.BaseFragment;

import been.HomeReport;

import com.wx.jzt.R;
import com.wx.jzt.adapter.HomeReportAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.util.dialog.DialogUtil;
import xing.view.RecycleLoadMoreListener;

@SuppressLint("ValidFragment")
public class HomeReportFragment extends BaseFragment {

    /**
     * A reply with fewer items than this marks the end of the list.
     */
    private static final int PAGESIZE = 10;// 每页显示最大条数
    /**
     * Sent as the order field; the String constructor replaces it, but a fragment re-created by
     * the system goes through the no-arg constructor and is back to create_time.
     */
    private String mType ="create_time";// 排序类型
    /**
     * Starts at -1 so that a load-more before any search raises it to 0, which makes the reply
     * replace the list as a refresh would.
     */
    private int mPage = -1;// 当前页码
    private LayoutInflater myInflater;
    private Context mContext;

    private List<HomeReport> list;
    private HomeReportAdapter mMyAdapter;
    private RecyclerView rvContent;
    private SwipeRefreshLayout srlRefresh;
    private ImageView ivClean;
    /**
     * Captured from the box only on Enter or refresh, not while typing, so load-more pages keep
     * the keyword of the last search.
     */
    private String keyword;
    private EditText etSearchContent;

    public HomeReportFragment(){

    }

    public HomeReportFragment(String type){
        mType = type;
    }

    @Override
    public void onSaveInstanceState(Bundle aOutState) {
        super.onSaveInstanceState(aOutState);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        mContext = getActivity();
        myInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return myInflater.inflate(R.layout.frag_home_report, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        ivClean = (ImageView) rootView.findViewById(R.id.iv_clean);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        etSearchContent = (EditText) rootView.findViewById(R.id.et_search_content);
        etSearchContent.setHint("请输入关键字");
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP runs the search once per key press instead of on both the
                // down and the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    mPage = 0;
                    keyword= etSearchContent.getText().toString();
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                    requestreportItem(mType, mPage);
                    // The blocking dialog is shown only for keyboard searches; both result
                    // callbacks dismiss it.
                    DialogUtil.getInstance().showDialog(mContext);
                    return true;
                }
                return false;
            }
        });

        list = new ArrayList<>();
        mMyAdapter = new HomeReportAdapter(mContext, list);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(mMyAdapter);

        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before requesting, and onRequestSucceed reads mPage at reply time to
                // choose between clearing and appending.
                mPage++;
                requestreportItem(mType, mPage);
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                keyword= etSearchContent.getText().toString();
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                requestreportItem(mType, mPage);
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() == 0) {//清空输入框时
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }
        });

        ivClean.setOnClickListener(this);
    }

    /**
     * 查询列表
     */
    private void requestreportItem(String queryType, int page) {
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<>();
        try {
            // Carries the page counter itself, not page times PAGESIZE.
            json.put("startRow", page);// 起始页
            json.put("pageSize", PAGESIZE);
            json.put("order", queryType);
            // An empty or null keyword is left out of the request altogether.
            if (!TextUtils.isEmpty(keyword)) {
                json.put("keyword", keyword);
            }
            map.put("para", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Request code 2 is the only one onRequestSucceed handles; the map holds one entry, para,
        // with the JSON above as a string.
        doPostRequest(2, "http://data.example/api/rest/v1/report/listall/key", map,
                StringParse.class);
    }

    @Override
    public void doNetworkInitRequest() {
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response,
                                    Object[] objects) {
        String jstr = (String) response.getData();
        switch (requestCode) {
            case 2:
                try {
                    // The reply is a JSON object whose record array holds the page; on page 0 the
                    // old rows are dropped, the list scrolls to the top and the refresh spinner
                    // stops.
                    JSONArray jsona = new JSONObject(jstr).getJSONArray("record");
                    if(mPage==0){
                        list.clear();
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    List<HomeReport> homeReports = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), HomeReport.class);
                    list.addAll(homeReports);
                    // Loading more is re-enabled on every good reply, then a page of fewer than 10
                    // items, say 7, switches the adapter to its no-more state.
                    mMyAdapter.startLoadMore();
                    if(homeReports==null||homeReports.size()<PAGESIZE){
                        mMyAdapter.noMoreMessage();
                    }
                    DialogUtil.getInstance().dismissDialog(mContext);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply ends the request as a failed one does.
                    onRequestError(requestCode, 500, e.getMessage(), objects);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onRequestError(int requestCode, int returnCode,
                                  String message, Object[] objects) {
        // Besides the toast it ends the dialog and the spinner and puts the adapter in its no-more
        // state, so scrolling stops requesting until a later successful reply calls startLoadMore.
        Toast.makeText(mContext, "请求数据失败！", Toast.LENGTH_SHORT).show();
        DialogUtil.getInstance().dismissDialog(mContext);
        srlRefresh.setRefreshing(false);
        mMyAdapter.noMoreMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean://清空输入框
                // Clearing the text makes the watcher hide this icon, but the stored keyword stays
                // until the next Enter or refresh reads the box again.
                etSearchContent.setText("");
                break;

            default:
                break;
        }

    }

}
