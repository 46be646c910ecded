/*
 * Lists problem platforms in pages of ten, filtered by a typed name and a state chosen in a
 * drop-down menu. Pressing Enter, pulling to refresh and changing the menu all reset mPage to 0,
 * while scrolling to the end increments it; every path calls requestreportItem2, which POSTs the
 * query as JSON with request code 2. onRequestSucceed replaces the rows for page 0 and appends
 * otherwise, then turns the adapter's load-more state on or off. Nothing is fetched until one of
 * these triggers fires.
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

import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;
import com.wx.jzt.adapter.HomeProblemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.RecycleLoadMoreListener;
import xing.widget.complexmenu.SelectProblemMenuView;

/**
 * 问题平台（预警问题）
 */

public class ProblemPlatformFragment extends BaseFragment {
    private Context context;
    private EditText etSearchContent;//平台搜索
    private ImageView ivClean;
    private RecyclerView rvContent;
    private SelectProblemMenuView selectProblemMenuView;
    private HomeProblemAdapter mMyAdapter = null;
    private SwipeRefreshLayout srlRefresh;
    /**
     * Rows handed to HomeProblemAdapter; cleared only when a page-0 reply arrives.
     */
    private ArrayList<JSONObject> jsonarr;
    private String keyword;
    /**
     * Rows asked for per request; a reply shorter than this ends paging.
     */
    private static final int PAGESIZE = 10;
    /**
     * -1 means nothing requested yet; if load-more fires first, mPage++ makes it 0, and that reply
     * is handled as a first page and clears the list.
     */
    private int mPage = -1;
    /**
     * Holds the menu grade plus one; value 1 is sent as an empty state string, others as the
     * number.
     */
    private int mSate = 1;

    public ProblemPlatformFragment() {
        // Required empty public constructor
    }

    public static ProblemPlatformFragment newInstance() {
        ProblemPlatformFragment fragment = new ProblemPlatformFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public void doNetworkInitRequest() {
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_problem_platform, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        etSearchContent = (EditText) rootView.findViewById(R.id.et_search_content);
        selectProblemMenuView = (SelectProblemMenuView) rootView.findViewById(R.id.menu);
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        ivClean = (ImageView) rootView.findViewById(R.id.iv_clean);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        etSearchContent.setHint("请输入需要查询的平台名");

        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only when Enter is released and consumes it; every other key returns false
                // so typing works normally.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // A stored uid of "0" counts as logged out: the login screen opens and no
                    // request is sent.
                    if ("0".equals(MySharePreference.getUserClass(getActivity()).getUid())) {
                        LoginActivity.start(getActivity());
                        ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                    } else {
                        // New search: restart at page 0, take the typed text as keyword and hide
                        // the keyboard before requesting.
                        mPage = 0;
                        keyword = etSearchContent.getText().toString();
                        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                        requestreportItem2(mSate);
                    }
                    return true;
                }
                return false;
            }
        });

        jsonarr = new ArrayList<JSONObject>();
        mMyAdapter = new HomeProblemAdapter(context, jsonarr);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(mMyAdapter);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as Enter but without the login check; the current text becomes the
                // keyword even if Enter was never pressed.
                mPage = 0;
                keyword = etSearchContent.getText().toString();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                requestreportItem2(mSate);
            }
        });

        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Keeps the last keyword and mSate, so further pages continue the current search.
                mPage++;
                requestreportItem2(mSate);
            }
        });

        selectProblemMenuView.setOnMenuSelectDataChangedListener(new SelectProblemMenuView.OnMenuSelectDataChangedListener() {
            @Override
            public void onSubjectChanged(int grade) {
                // Restarts paging but reuses the stored keyword, not the current text box; grade 0
                // gives mSate 1, grade 2 gives 3.
                mPage = 0;
                mSate = grade + 1;
                requestreportItem2(mSate);
            }

            @Override
            public void onViewClicked(View v) {
            }

            @Override
            public void onSelectedDismissed(String grade, String subclass) {

            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while there is text.
                if (editable == null || editable.length() == 0) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }
        });

        // Routes clicks on the clear icon to onClick below.
        ivClean.setOnClickListener(this);
    }


    private void requestreportItem2(int sate) {
        JSONObject json = new JSONObject();
        try {
            // A null or empty keyword is still sent, as an empty name.
            if (!TextUtils.isEmpty(keyword)) {
                json.put("name", keyword);
            } else {
                json.put("name", "");
            }
            json.put("state", sate);
            // For mSate 1 the numeric state just put is overwritten with an empty string; mSate 3
            // sends state 3.
            if (sate == 1) {
                json.put("state", "");
            }
            // startRow carries the page counter itself, not an offset: the third page sends 2, not
            // 20.
            json.put("startRow", mPage);
            json.put("pageSize", PAGESIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        // The whole query goes as one form field, para, holding the JSON text; request code 2
        // routes the reply to onRequestSucceed.
        map.put("para", json.toString());

        doPostRequest(2, "http://data.example/api/rest/v1/problem/", map, StringParse.class);
    }


    @Override
    protected void onRequestSucceed(int requestCode, Response response,
                                    Object[] objs) {
        String jstr = (String) response.getData();
        switch (requestCode) {
            case 2:
                JSONArray jsona = null;
                try {
                    jsona = new JSONObject(jstr).getJSONArray("platform");
                    // Page-0 replies replace the list, scroll back to the top and end the refresh
                    // spinner; later pages only append.
                    if (mPage == 0) {
                        jsonarr.clear();
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    for (int i = 0; i < jsona.length(); i++) {
                        jsonarr.add(jsona.getJSONObject(i));
                    }
                    mMyAdapter.notifyDataSetChanged();
                    // Load-more is re-armed on every reply, then switched off if the page came
                    // back short: 7 rows under PAGESIZE 10 ends paging, while exactly 10 keeps it
                    // on until a later reply has fewer.
                    mMyAdapter.startLoadMore();
                    if (jsona == null || jsona.length() < PAGESIZE) {
                        mMyAdapter.noMoreMessage();
                    }
                } catch (JSONException e) {
                    // A reply without a "platform" array stops both the spinner and further
                    // paging.
                    e.printStackTrace();
                    srlRefresh.setRefreshing(false);
                    mMyAdapter.noMoreMessage();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode,
                                  String message, Object[] objs) {
        // Shows a fixed text instead of the given message, ends the spinner and switches paging
        // off.
        Toast.makeText(context, "请求数据失败！", Toast.LENGTH_SHORT).show();
        srlRefresh.setRefreshing(false);
        mMyAdapter.noMoreMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // Only clears the text; the watcher then hides the icon, but keyword and the rows
                // stay until the next search.
                etSearchContent.setText("");
                break;
        }
    }
}
