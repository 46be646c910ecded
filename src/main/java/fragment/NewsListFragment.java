/*
 * Shows a searchable, paged news list fetched from a REST endpoint whose path contains the types
 * argument. Every fetch goes through requestreportItem. Enter in the search box and
 * pull-to-refresh both reset the page to 0 and read the keyword from the box, while scrolling to
 * the end advances the page. onRequestSucceed handles request code 2: it clears the shared list on
 * page 0, appends the parsed items, and tells the adapter whether more may follow. Nothing loads
 * on its own, because doNetworkInitRequest is empty.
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

import been.NewsList;

import com.wx.jzt.R;
import com.wx.jzt.adapter.NewsListAdapter;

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

/**
 * 新闻列表fragment
 */

public class NewsListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores types.
     */
    private static final String TYPES = "TYPE";
    /**
     * Sent as pageSize and also compared against each response's size to detect the last page.
     */
    private static final int PAGESIZE = 10;
    /**
     * 页码
     */
    private int mPage = -1;

    private SwipeRefreshLayout srlRefresh;
    private RecyclerView rvContent;
    private Context context;
    private EditText etSearchContent;
    private ImageView ivClean;
    /**
     * Path segment between news/ and /key in the request URL; for example "listall" gives
     * .../news/listall/key.
     */
    private String types;
    /**
     * Captured only on Enter or refresh. Load-more pages keep the keyword of the last search even
     * if the box text has changed since.
     */
    private String keyword;
    /**
     * Handed to NewsListAdapter at construction; responses clear it and append to it here.
     */
    private List<NewsList> list;
    private NewsListAdapter mMyAdapter = null;

    public static NewsListFragment newInstance(String types) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(TYPES, types);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null if the fragment was created without arguments.
            types = getArguments().getString(TYPES);
        }
    }

    @Override
    public void doNetworkInitRequest() {
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objects) {
        // The cast relies on StringParse, chosen in requestreportItem, producing a String.
        String jstr = (String) response.getData();
        // Only code 2 is handled, the code requestreportItem uses.
        switch (requestCode) {
            case 2:
                try {
                    JSONObject jobj = new JSONObject(jstr);
                    JSONArray jsona = jobj.getJSONArray("record");
                    if (mPage == 0) //第一页时清空旧数据
                    {
                        list.clear();
                        // Scrolling to the top and stopping the refresh spinner happen only for a
                        // first page.
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    // fastjson maps the "record" array onto NewsList items.
                    List<NewsList> newsLists = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), NewsList.class);
                    list.addAll(newsLists);
                    // Called after every successful page and before the size check, so
                    // noMoreMessage below can follow it for a short page.
                    mMyAdapter.startLoadMore();
                    DialogUtil.getInstance().dismissDialog(context);
                    // With PAGESIZE 10, a reply of 7 records ends paging. A full reply of 10 keeps
                    // load-more enabled, and the next request then finds out whether anything is
                    // left.
                    if (newsLists == null || newsLists.size() < PAGESIZE) {
                        mMyAdapter.noMoreMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int error, String msg, Object[] objects) {
        // Every failure shows a toast and dismisses the dialog. The adapter null check covers an
        // error that arrives before initUI has created the views.
        Toast.makeText(context, "请求数据失败！", Toast.LENGTH_SHORT).show();
        DialogUtil.getInstance().dismissDialog(context);
        if (mMyAdapter != null) {
            mMyAdapter.noMoreMessage();
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // Stored here for the adapter, toasts, dialogs and the input manager.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        etSearchContent = (EditText) rootView.findViewById(R.id.et_search_content);
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        ivClean = (ImageView) rootView.findViewById(R.id.iv_clean);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        etSearchContent.setHint("请输入关键字");
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Matching only ACTION_UP runs the search once per key press instead of on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    mPage = 0;
                    keyword = etSearchContent.getText().toString();
                    InputMethodManager inputManager =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                    // The progress dialog shown next is dismissed in either callback.
                    requestreportItem();
                    DialogUtil.getInstance().showDialog(context);
                    return true;
                }
                return false;
            }
        });
        list = new ArrayList<>();
        mMyAdapter = new NewsListAdapter(context, list);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(mMyAdapter);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as the Enter search but with no dialog; the refresh spinner shows
                // progress instead.
                mPage = 0;
                keyword = etSearchContent.getText().toString();
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
                requestreportItem();
            }
        });
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before the request. Because mPage starts at -1, a load-more
                // before any search asks for page 0, which also clears the list on success.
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
                // The clear icon shows only while the box holds text.
                if (s != null && s.length() != 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

        // The click reaches onClick below, which empties the box.
        ivClean.setOnClickListener(this);
    }


    /**
     * 请求新闻列表
     */
    private void requestreportItem() {
        // Builds the body as JSON in a "para" form field. For example, keyword "loan" on page 1
        // gives {"keyword":"loan","startRow":1,"pageSize":10}. startRow receives the page counter
        // itself, not a row offset.
        JSONObject object = new JSONObject();
        try {
            // An empty or null keyword is left out of the body.
            if (!TextUtils.isEmpty(keyword)) {
                //关键词
                object.put("keyword", keyword);
            }
            //开始行
            object.put("startRow", mPage);
            //拉取条数
            object.put("pageSize", PAGESIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> pramas = new HashMap<>();
        pramas.put("para", object.toString());
        // Request code 2 routes the reply to the matching case in onRequestSucceed.
        doPostRequest(2, "http://data.example/data-api/rest/v1/news/" + types + "/key", pramas, StringParse.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                // Emptying the box hides the clear icon through afterTextChanged but does not
                // reload the list.
                etSearchContent.setText("");
                break;
        }

    }
}
