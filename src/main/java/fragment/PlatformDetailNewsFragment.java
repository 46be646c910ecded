/*
 * Shows a platform's news as a paged list and reports to EventBus whether the list is scrolled to
 * its top. newInstance stores the platform id in the arguments, onCreate reads it back, and
 * doNetworkInitRequest fires the first news page (request code 1) and the platform approval list
 * (code 3). onRequestSucceed routes each response by its code. The first page replaces the list's
 * contents and installs a load-more listener that requests later pages under code 2, and those
 * pages are appended. The list, the page counter and the isTop flag are shared by all these
 * callbacks.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.BaseFragment;

import been.PlatformApproval;
import been.PlatformDetilNews;
import been.eventbus.PlatformNewsMessage;

import com.wx.jzt.R;
import com.wx.jzt.adapter.PlatformNewsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.view.RecycleLoadMoreListener;

/**
 * 平台详情
 */
public class PlatformDetailNewsFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the platform id and onCreate reads it back.
     */
    private static final String ID = "id";
    /**
     * ID
     */
    private String id;
    /**
     * 列表
     */
    private RecyclerView lvContent;
    /**
     * 滚动的位置 true:在顶部 false：不在顶部
     */
    private boolean isTop = true;
    /**
     * 数据列表
     */
    private List<PlatformDetilNews> list = new ArrayList<>();
    /**
     * 适配器
     */
    private PlatformNewsAdapter adapter;
    /**
     * 加载第几页
     */
    private int page;
    /**
     * Set in loadRootView and read by initUI for the layout manager and adapter and by
     * onRequestError for toasts, so both depend on loadRootView having run first.
     */
    private Context context;

    public PlatformDetailNewsFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the id in the arguments Bundle so it is present again when the framework recreates the
     * fragment through the empty constructor.
     */
    public static PlatformDetailNewsFragment newInstance(String id) {
        PlatformDetailNewsFragment fragment = new PlatformDetailNewsFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, id stays null, and string concatenation then puts the text "null"
        // into the request URLs.
        if (getArguments() != null) {
            id = getArguments().getString(ID);
        }
    }

    @Override
    public void doNetworkInitRequest() {
        //新闻列表 get : id 平台id  page 页
        doGetRequest(1, "http://platform-data.example/data-api/rest/v1/platform/news/" + id + "/" + page + "/10", StringParse.class);
        //获取平台认证 get: id  平台Id
        doGetRequest(3, "http://platform-data.example/data-api/rest/v1/news/platApproval/" + id, StringParse.class);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_detail_news, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        lvContent = rootView.findViewById(R.id.lv_content);
        lvContent.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the fragment's own list, which fillView and fillViewLoadMore later
        // change in place before calling notifyDataSetChanged.
        adapter = new PlatformNewsAdapter(context,list);
        lvContent.setAdapter(adapter);
        baseSet();
    }

    /**
     * Tracks whether the first item is fully visible when scrolling stops, and posts a
     * PlatformNewsMessage only when that state flips.
     */
    private void baseSet() {
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no item is fully visible; neither branch below then runs, so isTop
                    // keeps its previous value.
                    int position = ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // Posts only on a change. For example, stopping at item 3 while isTop is true
                    // sets it to false and posts false once. Stopping later at item 5 posts
                    // nothing, and returning to item 0 posts true.
                    if (position == 0 && !isTop) {
                        isTop = true;
                        EventBus.getDefault().post(new PlatformNewsMessage(isTop));
                    } else if (position > 0 && isTop) {
                        isTop = false;
                        EventBus.getDefault().post(new PlatformNewsMessage(isTop));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // Request codes: 1 is the first news page, 2 is a later page from load-more, and 3 is the
        // approval list.
        switch (requestCode) {
            case 1:
                // news stays null if the body is not valid JSON, and fillView then treats it like
                // an empty page.
                List<PlatformDetilNews> news = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    news = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("news"),PlatformDetilNews.class);
                    // isRelated is optional; when it is absent, setIsRelated is not called.
                    if (jsonObject.has("isRelated")){
                        boolean isRelated = jsonObject.getBoolean("isRelated");
                        adapter.setIsRelated(isRelated);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillView(news);
                break;
            case 2:
                List<PlatformDetilNews> newses = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    newses = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("news"),PlatformDetilNews.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewLoadMore(newses);
                break;
            case 3:
                // The approval response is parsed as an array from the whole body, not from a
                // named key.
                List<PlatformApproval> platformApprovals = com.alibaba.fastjson.JSONObject.parseArray(response.getData().toString(),PlatformApproval.class);
                adapter.setApproval(platformApprovals);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void fillView(List<PlatformDetilNews> news) {
        // An empty or unparsable first page leaves the list untouched, installs no load-more
        // listener and only calls noMoreMessage.
        if (news == null || news.size() == 0) {
            adapter.noMoreMessage();
        } else {
            // Clearing before addAll makes a repeated first-page response replace the rows instead
            // of duplicating them.
            list.clear();
            list.addAll(news);
            adapter.startLoadMore();
            adapter.notifyDataSetChanged();
            // The load-more listener is installed only after a non-empty first page, so a platform
            // with no news never requests page 1.
            lvContent.setOnScrollListener(new RecycleLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // page is advanced before the URL is built: after the first page (0), the
                    // first load-more asks for page 1 and the next asks for page 2.
                    page++;
                    doGetRequest(2, "http://platform-data.example/data-api/rest/v1/platform/news/" + id + "/" + page + "/10", StringParse.class);
                }
            });
        }

    }


    /**
     * @param news 数据
     */
    private void fillViewLoadMore(List<PlatformDetilNews> news) {
        // An empty or unparsable later page only calls noMoreMessage; the rows already shown stay.
        if (news == null || news.size() == 0) {
            adapter.noMoreMessage();
        } else {
            adapter.startLoadMore();
            // Appends instead of replacing, so rows build up in the order the responses arrive.
            list.addAll(news);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failed request, whatever its code, only shows the server message as a short toast;
        // the list is left as it was.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
