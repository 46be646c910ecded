/*
 * Shows a paged list of exposure entries for one platform. The id comes from the arguments.
 * `doNetworkInitRequest` fetches the current page of 10 as request code 1. Its reply passes
 * through `fillView`, which replaces the shared list and attaches a load-more listener. That
 * listener raises `page` and sends request code 2, whose reply `fillViewMore` appends. A second
 * scroll listener posts a `PlatformNewsMessage` whenever the first fully visible row becomes, or
 * stops being, position 0.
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

import been.HomeExposure;
import been.eventbus.PlatformNewsMessage;

import com.wx.jzt.R;
import com.wx.jzt.adapter.PlatformDetailExposureAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.view.RecycleLoadMoreListener;

public class PlatformDetailExposureFragment extends BaseFragment {

    private Context                      context;
    private static final String          ID = "id";
    private String                       id;
    private RecyclerView                 lvContent;
    private PlatformDetailExposureAdapter adapter;
    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by
     * `notifyDataSetChanged`.
     */
    private List<HomeExposure> list = new ArrayList<>();

    public static PlatformDetailExposureFragment newInstance(String id) {
        PlatformDetailExposureFragment fragment = new PlatformDetailExposureFragment();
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
    public void doNetworkInitRequest() {
        // `page` is 0 until the first load-more, so the first request asks for page 0 with a size
        // of 10.
        doGetRequest(1, "http://data.example/api/rest/v1/exposure/list/" + id + "/" + page + "/10",StringParse.class);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_detail_exposure, container, false);
    }

    @Override
    protected void initUI(View view) {
        lvContent = (RecyclerView) view.findViewById(R.id.lv_content);
        lvContent.setLayoutManager(new LinearLayoutManager(context));
        // The string is the empty-state text handed to the adapter.
        adapter = new PlatformDetailExposureAdapter(context, list,"暂时没有曝光信息");
        lvContent.setAdapter(adapter);
        baseSet();
    }

    /**
     * `page` advances only in `onLoadMore` and is never reset in this class.
     */
    private int     page;
    private boolean isTop = true;

    private void baseSet() {
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking only when scrolling stops posts at most one event per gesture, instead
                // of one per scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns `RecyclerView.NO_POSITION` (-1) when no row is fully visible.
                    // That value matches neither branch, so nothing is posted.
                    int firstVisibleItemPosition = ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (firstVisibleItemPosition == 0 && !isTop) {
                        isTop = true;
                        EventBus.getDefault().post(new PlatformNewsMessage(isTop));
                    } else if (firstVisibleItemPosition > 0 && isTop) {
                        isTop = false;
                        EventBus.getDefault().post(new PlatformNewsMessage(isTop));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response result, Object[] requestParame) {
        switch (requestCode) {
            case 1:
                List<HomeExposure> exposures = null;
                try {
                    JSONObject object = new JSONObject(result.getData().toString());
                    exposures = com.alibaba.fastjson.JSONObject.parseArray(object.getString("exposure"), HomeExposure.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On a JSONException `exposures` stays null, and `fillView` treats that the same
                // as an empty page.
                fillView(exposures);
                break;
            case 2:
                List<HomeExposure> exposuresMore = null;
                try {
                    JSONObject object = new JSONObject(result.getData().toString());
                    exposuresMore = com.alibaba.fastjson.JSONObject.parseArray(object.getString("exposure"), HomeExposure.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewMore(exposuresMore);
                break;
        }
    }

    private void fillView(List<HomeExposure> exposures) {
        if (null != exposures && exposures.size() != 0) {
            // The list is cleared before adding, so a repeated initial load replaces the entries
            // instead of duplicating them.
            list.clear();
            adapter.startLoadMore();
            list.addAll(exposures);
            adapter.notifyDataSetChanged();
            // The load-more listener is set only after a non-empty first page, so an empty result
            // never triggers paging. `setOnScrollListener` is separate from the listener added in
            // `baseSet`, and both keep running.
            lvContent.setOnScrollListener(new RecycleLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // `page` is incremented before the request, so the loads go 0, then 1, then 2.
                    // A failed load-more still leaves `page` advanced.
                    page++;
                    doGetRequest(2, "http://data.example/api/rest/v1/exposure/list/" + id + "/" + page + "/10",StringParse.class);
                }
            });
        } else {
            // An empty first page shows the adapter's no-message state, while an empty later page
            // (below) shows the no-more state.
            adapter.noMessage();
        }
    }

    private void fillViewMore(List<HomeExposure> exposures) {
        if (null != exposures && exposures.size() != 0) {
            adapter.startLoadMore();
            list.addAll(exposures);
            adapter.notifyDataSetChanged();
        } else {
            // Appending nothing signals the end of the data without touching the existing rows.
            adapter.noMoreMessage();
        }
    }

    @Override
    protected void onRequestError(int requestCode, int status, String msg, Object[] requestParame) {
        // Errors for both the initial request and load-more requests end up here and only show the
        // message. `page` is not rolled back.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
