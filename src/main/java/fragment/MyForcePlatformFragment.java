/*
 * Lists the user's followed platforms in pages of 10 with pull-to-refresh and load-more, and lets
 * a row's cancel action unfollow it. Paging is by page index in the GET path: refresh sets page to
 * 0, load-more increments it, and the code-1 success handler clears the list only when page is 0.
 * A cancel sends a code-2 request and removes the row at once. Only a failed cancel triggers a
 * reload.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.BaseFragment;

import been.MyForcePlatform;

import com.wx.jzt.R;
import com.wx.jzt.adapter.MyForcePlatformAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.RecycleLoadMoreListener;

public class MyForcePlatformFragment extends BaseFragment {
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout srlRefresh;
    private RecyclerView lvContent;
    private MyForcePlatformAdapter adapter;
    private List<MyForcePlatform> list;

    /**
     * Starts at -1 so the first load-more, which increments before requesting, asks for page 0 and
     * takes the clearing branch.
     */
    private int page = -1; //用于判断当前第几页

    public static MyForcePlatformFragment newInstance() {
        MyForcePlatformFragment fragment = new MyForcePlatformFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_force_platform, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        lvContent = (RecyclerView) rootView.findViewById(R.id.lv_content);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        lvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        adapter = new MyForcePlatformAdapter(getActivity(), list, new MyForcePlatformAdapter.CallBack() {
            @Override
            public void cancelForce(String id, int position) {
                // Here the uid is read from the stored user JSON; if that read throws, neither the
                // request nor the local removal happens.
                try {
                    doGetRequest(2
                            , "http://data.example/api/rest/v1/attention/platform/cancel/" + MySharePreference.getUser(getActivity()).getString("uid") + "/" + id
                            , StringParse.class);

                    // The row goes away without waiting for the reply; onRequestSucceed has no
                    // case for code 2, so a success changes nothing further.
                    list.remove(position);

                    if (list.size() == 0) {
                        adapter.noMessage();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        lvContent.setAdapter(adapter);

        lvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page index before requesting, so page always names the
                // page just asked for.
                page++;
                rquestItems();
            }
        });

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                rquestItems();
            }
        });
    }

    private void rquestItems() {
        // The path ends in uid, page and size, so page 2 becomes the segments <uid>/2/10.
        String lastUrl = MySharePreference.getUserClass(getActivity()).getUid() + "/" + page + "/" + PAGE_SIZE;

        doGetRequest(1
                , "http://data.example/api/rest/v1/attention/platform/list/" + lastUrl
                , StringParse.class);
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                JSONObject jsonObject = null;
                try {
                    // The record field of the body holds the row array, parsed into
                    // MyForcePlatform objects with fastjson.
                    jsonObject = new JSONObject(response.getData().toString());
                    String sJson = jsonObject.getString("record");
                    List<MyForcePlatform> tempList = com.alibaba.fastjson.JSONObject.parseArray(sJson, MyForcePlatform.class);
                    // Page 0 means a fresh load: old rows are cleared and the spinner stops, and
                    // an empty first page shows the empty view and returns before the paging
                    // check.
                    if (page == 0) {
                        list.clear();
                        srlRefresh.setRefreshing(false);
                        if (tempList == null || tempList.size() == 0) {
                            adapter.noMessage();
                            return;
                        }
                    }
                    list.addAll(tempList);
                    // A page shorter than 10 rows ends paging; a full page keeps load-more on.
                    if (tempList == null || tempList.size() < PAGE_SIZE) {
                        adapter.noMoreMessage();
                    } else {
                        adapter.startLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Runs for every request code. A failed cancel reloads from page 0; other failures
        // stop the spinner and switch load-more off.
        ToastUtils.showToastNomal(message);
        if (requestCode == 2) {
            page = 0;
            rquestItems();
            return;
        }
        srlRefresh.setRefreshing(false);
        adapter.noMoreMessage();
    }


    @Override
    public void onClick(View v) {

    }

}
