/*
 * Shows the newest exposure records with keyword search, pull-to-refresh and paging, sending each
 * query through requestreportItem as request code 2. The keyword can come from the newInstance
 * argument, from the search box on Enter or refresh, or from an ExposureHotMessage posted on
 * EventBus, which fills the box and may reload the first page. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, so events reach only instances between those
 * calls. onRequestSucceed clears the list on page 0, appends otherwise, and marks the end of the
 * data when a page returns fewer than PAGESIZE records.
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
import android.widget.Toast;

import app.BaseFragment;

import been.HomeExposure;
import been.eventbus.ExposureHotMessage;

import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;
import com.wx.jzt.adapter.HomeExposureAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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
 * 展光量最新界面
 */

public class HomeExposureNewestFragment extends BaseFragment {
    private HomeExposureAdapter mMyAdapter = null; //展光量最新Adapter
    private EditText etSearchContent;
    /**
     * Stays -1 until a search, refresh or scroll starts a request; setKeyword uses this to decide
     * whether to reload.
     */
    private int mPage = -1;
    /**
     * Ten records per page; a page with fewer ends the paging.
     */
    private static final int PAGESIZE = 10;
    private SwipeRefreshLayout srlRefresh;
    private String keyword;
    private List<HomeExposure> list;
    private RecyclerView rvContent;
    private ImageView ivClean;

    public static HomeExposureNewestFragment newInstance() {
        HomeExposureNewestFragment fragment = new HomeExposureNewestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries an initial keyword, which onCreate reads and initUI puts in the search box; it is
     * sent only once a request starts.
     */
    public static HomeExposureNewestFragment newInstance(String keyword) {
        HomeExposureNewestFragment fragment = new HomeExposureNewestFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // Registered here so keyword messages can arrive even before the first request.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the registration in onCreate, so a destroyed instance no
        // longer receives messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doNetworkInitRequest() {

    }

    /**
     * Runs on the main thread because it writes to the EditText. If a request has already been
     * made, the new keyword reloads page 0 at once; otherwise it is only stored and shown, and the
     * next search, refresh or scroll load uses it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setKeyword(ExposureHotMessage event) {
        keyword = event.getKeyword();
        etSearchContent.setText(keyword);
        if (mPage != -1) {
            mPage = 0;
            requestreportItem(mPage);
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object... objs) {
        String jstr = (String) response.getData();
        switch (requestCode) {
            case 2:
                JSONArray records = null;
                try {
                    records = new JSONObject(jstr).getJSONArray("record");
                    // Page 0 means a new query, so old rows are dropped, the list scrolls to the
                    // top and the refresh spinner stops before the new page is appended.
                    if (mPage == 0) {
                        list.clear();
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    List<HomeExposure> exposures = com.alibaba.fastjson.JSONObject.parseArray(records.toString(), HomeExposure.class);
                    list.addAll(exposures);
                    mMyAdapter.startLoadMore();
                    DialogUtil.getInstance().dismissDialog(getActivity());
                    // For example, 10 records keeps paging open, while 4 records calls
                    // noMoreMessage after startLoadMore.
                    if (null == exposures || exposures.size() < PAGESIZE) {
                        mMyAdapter.noMoreMessage();
                        return;
                    }
                } catch (JSONException e) {
                    // On a parse failure the list is left as it was.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object... objs) {
        // Clears both progress indicators and shows a fixed failure text instead of the server's
        // message.
        DialogUtil.getInstance().dismissDialog(getActivity());
        srlRefresh.setRefreshing(false);
        Toast.makeText(getActivity(), "请求数据失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_exposure_newest, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        etSearchContent = (EditText) rootView.findViewById(R.id.et_search_content);
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        ivClean = (ImageView) rootView.findViewById(R.id.iv_clean);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        //顶层的刷新动画颜色
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        etSearchContent.setHint("请输入关键字");
        // Shows a keyword passed to newInstance in the box.
        if (!TextUtils.isEmpty(keyword)) {
            etSearchContent.setText(keyword);
        }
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
                    requestreportItem(mPage);
                    return true;
                } else {
                    return false;
                }
            }
        });
        list = new ArrayList<>();
        mMyAdapter = new HomeExposureAdapter(getActivity(), list, false);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(mMyAdapter);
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
                requestreportItem(mPage);
            }
        });
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances one page and keeps the current keyword, so the new records are appended
                // to the list.
                mPage++;
                requestreportItem(mPage);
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
     * Uses the same para layout as the ranking list but without a sort key, and the page arrives
     * as a parameter; every caller passes mPage. For example, page 1 with keyword empty sends
     * startRow 1 and pageSize 10 only.
     */
    private void requestreportItem(int page) {
        JSONObject para = new JSONObject();
        Map<String, String> map = new HashMap<>();
        try {
            para.put("startRow", page);
            para.put("pageSize", PAGESIZE);
            if (!TextUtils.isEmpty(keyword)) {
                para.put("keyword", keyword);
            }
            map.put("para", para.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doPostRequest(2, "http://data.example/api/rest/v1/exposure/listall/key", map, StringParse.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // Emptying the box hides the clear button through the TextWatcher; the stored
                // keyword and the list stay as they are.
                etSearchContent.setText("");
                break;
        }
    }
}
