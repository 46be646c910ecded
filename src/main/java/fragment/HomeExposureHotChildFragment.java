/*
 * Shows one ranked list of exposure records for the sort value it was created with, with keyword
 * search, pull-to-refresh and paging. Every load goes through requestreportItem, which posts the
 * shared fields mPage, keyword and sort as request code 1. onRequestSucceed then clears the list
 * when mPage is 0 and appends the parsed records otherwise. The Enter key and pull-to-refresh
 * reset mPage to 0 and read the keyword from the search box, while the scroll listener only
 * increments mPage and so keeps the last keyword. Requests start only from listeners set in
 * initUI, which also creates the list and adapter that the success handler fills.
 */
package fragment;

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

import app.BaseFragment;

import been.HomeExposureHot;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;
import com.wx.jzt.adapter.HomeExposureHotChildAdapter;

import java.util.ArrayList;
import java.util.HashMap;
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
 * 排行榜下的子Fragment
 */

public class HomeExposureHotChildFragment extends BaseFragment {
    /**
     * Number of records asked for per request; a page that returns fewer records than this is
     * treated as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page counter sent as startRow. It starts at -1 and nothing is requested until a search,
     * refresh or scroll; if load-more fires first, -1 becomes 0 and that load is handled as a
     * first page.
     */
    private int mPage = -1;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Ranking sort value read from the arguments and sent unchanged with every request; it stays
     * null if no arguments were set.
     */
    private String sort;
    /**
     * Keyword of the current query. It is read from the search box only on Enter or refresh, so
     * load-more pages reuse it even after the box has been edited.
     */
    private String keyword;
    /**
     * The same list instance is handed to the adapter in initUI and is afterwards only cleared or
     * appended to, never replaced.
     */
    private List<HomeExposureHot> list;
    private HomeExposureHotChildAdapter adapter;

    /**
     * Stores sort in the arguments Bundle so onCreate can read it back, which also covers the
     * fragment being recreated by the system.
     */
    public static HomeExposureHotChildFragment newInstance(String sort) {
        HomeExposureHotChildFragment fragment = new HomeExposureHotChildFragment();
        Bundle args = new Bundle();
        args.putString("sort", sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sort = getArguments().getString("sort");
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object... objs) {
        switch (requestCode) {
            case 1:
                String jStr = (String) response.getData();
                JSONArray jsona = null;
                try {
                    jsona = new JSONObject(jStr).getJSONArray("record");
                    // Page 0 means a new query, so old rows are dropped, the list scrolls to the
                    // top and the refresh spinner stops before the new page is appended.
                    if (mPage == 0) {
                        list.clear();
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    List<HomeExposureHot> exposures = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), HomeExposureHot.class);
                    list.addAll(exposures);
                    // Load-more is re-enabled after every successful page, and a short page then
                    // switches it to the no-more state; for example 20 records keeps paging open,
                    // while 7 records calls noMoreMessage.
                    adapter.startLoadMore();
                    DialogUtil.getInstance().dismissDialog(getActivity());
                    if (null == exposures || exposures.size() < PAGE_SIZE) {
                        adapter.noMoreMessage();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object... objs) {
        // Shows the server's message and clears both the refresh spinner and the loading dialog;
        // mPage is not changed here.
        ToastUtils.showToastNomal(message);
        srlRefresh.setRefreshing(false);
        DialogUtil.getInstance().dismissDialog(getActivity());
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_exposure_hot_child, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Binds the @BindView fields, which every listener below relies on, so it must run first.
        ButterKnife.bind(this, rootView);
        etSearchContent.setHint("请输入关键字");
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on the release of Enter, so one press triggers one search; any other
                // key returns false and reaches the EditText as usual.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    // A uid of "0" opens LoginActivity and shows a notice instead of searching,
                    // and the key event is still consumed.
                    if ("0".equals(MySharePreference.getUserClass(getActivity()).getUid())) {
                        LoginActivity.start(getActivity());
                        ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                        return true;
                    }
                    mPage = 0;
                    // 用输入框内容作为关键字重新请求第一页
                    keyword = etSearchContent.getText().toString();
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                    DialogUtil.getInstance().showDialog(getActivity());
                    requestreportItem();
                    return true;
                } else {
                    return false;
                }
            }
        });
        list = new ArrayList<>();
        adapter = new HomeExposureHotChildAdapter(getActivity(), list);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);
        //顶层的刷新动画颜色
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        //刷新监听事件
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same steps as the Enter path, but with no login check and no loading dialog,
                // since the swipe spinner already shows progress.
                mPage = 0;
                // 用输入框内容作为关键字重新请求第一页
                keyword = etSearchContent.getText().toString();
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                requestreportItem();
            }
        });
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances one page and keeps the current keyword, so the new records are appended
                // rather than replacing the list.
                mPage++;
                requestreportItem();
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
                // The clear button is visible only while the box holds text.
                if (s != null && s.length() != 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        ivClean.setOnClickListener(this);
    }

    /**
     * Builds the para JSON from startRow, pageSize, an optional keyword and sort, and posts it as
     * one form field under request code 1, which onRequestSucceed matches. For example, mPage 2
     * with an empty keyword sends startRow 2, pageSize 20 and sort, with no keyword key.
     */
    private void requestreportItem() {
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<>();
        try {
            json.put("startRow", mPage);
            json.put("pageSize", PAGE_SIZE);
            if (!TextUtils.isEmpty(keyword)) {
                json.put("keyword", keyword);
            }
            json.put("sort", sort);
            map.put("para", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doPostRequest(1, "http://data.example/api/rest/v1/exposure/listrank/key", map, StringParse.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // Emptying the box hides the clear button through the TextWatcher; no request is
                // sent until Enter or refresh.
                etSearchContent.setText("");
                break;
        }
    }
}
