/*
 * Shows a platform's finance products as a paged list and reports to EventBus whether the list
 * rests at its top. The platform id travels through the arguments set by newInstance.
 * doNetworkInitRequest asks for the first page under request code 1, and onRequestSucceed parses
 * the "platform" array from each response. A non-empty first page fills the list and installs a
 * load-more listener that requests later pages under code 2, and those pages are appended. An
 * empty first page hides the list and shows the no-data view instead. ButterKnife binds lvContent
 * and llNoDate in initUI, so neither may be used before then.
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

import been.PlatformFinance;
import been.eventbus.PlatformFinanceMessage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.jzt.R;
import com.wx.jzt.adapter.PlatformFinanceAdapter;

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
public class PlatformFinanceFragment extends BaseFragment {


    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ID = "id";
    /**
     * ID
     */
    private String id;
    /**
     * 列表
     */
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    /**
     * Binding returned by ButterKnife.bind in initUI; its unbind sets lvContent and llNoDate to
     * null.
     */
    Unbinder unbinder;
    /**
     * 滚动的位置 true:在顶部 false：不在顶部
     */
    private boolean isTop = true;
    /**
     * 数据列表
     */
    private ArrayList<PlatformFinance> list = new ArrayList<>();
    /**
     * 适配器
     */
    private PlatformFinanceAdapter platformFinanceAdapter;

    /**
     * Captured in loadRootView; initUI and onRequestError depend on it being set first.
     */
    private Context context;
    /**
     * 加载第几页
     */
    private int page;
    /**
     * Shown in place of lvContent when the first page comes back empty or cannot be parsed.
     */
    @BindView(R.id.ll_no_date)
    View llNoDate;


    public PlatformFinanceFragment() {
        // Required empty public constructor
    }


    /**
     * Keeps the id in the arguments Bundle so it can be restored after the fragment is recreated
     * through the empty constructor.
     */
    public static PlatformFinanceFragment newInstance(String id) {
        PlatformFinanceFragment fragment = new PlatformFinanceFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        // Inflated with no parent, so no container layout parameters are applied to the root view.
        return LayoutInflater.from(context).inflate(R.layout.fragment_platform_finance, null);
    }

    @Override
    protected void initUI(View rootView) {
        // Binding must come first: lvContent is null until ButterKnife fills it from rootView.
        unbinder = ButterKnife.bind(this, rootView);
        lvContent.setLayoutManager(new LinearLayoutManager(context));
        platformFinanceAdapter = new PlatformFinanceAdapter(context, list);
        lvContent.setAdapter(platformFinanceAdapter);
        baseSet();
    }

    /**
     * Posts PlatformFinanceMessage only when the first fully visible item moves between index 0
     * and a later index. For example, settling at item 4 from the top posts false once, and
     * settling back at item 0 posts true.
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
                    // This is NO_POSITION (-1) when no item is fully visible, which matches
                    // neither branch.
                    int position = ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position == 0 && !isTop) {
                        isTop = true;
                        EventBus.getDefault().post(new PlatformFinanceMessage(isTop));
                    } else if (position > 0 && isTop) {
                        isTop = false;
                        EventBus.getDefault().post(new PlatformFinanceMessage(isTop));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void doNetworkInitRequest() {
        //平台理财产品列表 get : id 平台id  page 页
        doGetRequest(1, "http://platform-data.example/data-api/rest/v1/platform/product/" + id + "/" + page + "/10", StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                List<PlatformFinance> finances = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    // Products arrive under the "platform" key; a JSON parse failure leaves
                    // finances null, which fillView shows as no data.
                    finances = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("platform"),PlatformFinance.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillView(finances);
                break;
            case 2:
                List<PlatformFinance> financess = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    financess = com.alibaba.fastjson.JSONObject.parseArray(jsonObject.getString("platform"),PlatformFinance.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewLoadMore(financess);
                break;

        }
    }

    private void fillView(List<PlatformFinance> datas) {
        // No load-more listener is set on this path, so a platform with no products stays on the
        // no-data view.
        if (datas == null || datas.size() == 0) {
            lvContent.setVisibility(View.GONE);
            llNoDate.setVisibility(View.VISIBLE);
        } else {
            // Replaces rather than appends, so a repeated first-page response does not duplicate
            // rows.
            list.clear();
            list.addAll(datas);
            platformFinanceAdapter.notifyDataSetChanged();
            lvContent.setOnScrollListener(new RecycleLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Incremented before the URL is built, so the first load-more after page 0
                    // asks for page 1.
                    page++;
                    doGetRequest(2, "http://platform-data.example/data-api/rest/v1/platform/product/" + id + "/" + page + "/10", StringParse.class);
                }
            });
        }

    }


    /**
     * @param datas 数据
     */
    private void fillViewLoadMore(List<PlatformFinance> datas) {
        // A later page that is empty or cannot be parsed keeps the existing rows and only calls
        // noMoreMessage.
        if (datas == null || datas.size() == 0) {
            platformFinanceAdapter.noMoreMessage();
        } else {
            list.addAll(datas);
            platformFinanceAdapter.startLoadMore();
            platformFinanceAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failing request code ends in the same toast; the list and the visible views stay
        // as they were.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
