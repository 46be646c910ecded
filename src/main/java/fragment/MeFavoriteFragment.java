/*
 * Shows a paged list of the user's favorites of one of three kinds, chosen by the type argument:
 * reports, news or exposures. initUI creates one list and the matching adapter, then wires
 * load-more on scroll and pull-to-refresh; both call requestMyMessageItem, which asks for page
 * mPage of PAGE_SIZE items with request code 11. onRequestSucceed appends the parsed items to the
 * list, clearing it first on page 0, and sets the adapter's footer to empty, loading or no-more.
 * Removing a favorite drops the row at once and posts a delete with request code 12; if that
 * request fails, the list reloads from page 0.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.BaseFragment;

import been.HomeExposure;
import been.HomeReport;
import been.NewsList;

import com.wx.jzt.R;
import com.wx.jzt.adapter.HomeExposureAdapter;
import com.wx.jzt.adapter.HomeReportAdapter;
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

import xing.tool.MySharePreference;
import xing.view.RecycleLoadMoreListener;

public class MeFavoriteFragment extends BaseFragment{
    /**
     * Values of the type argument; the delete request uses its own type strings ("2" for reports,
     * "1" for news, "3" for exposures), not these numbers.
     */
    public static final int REPORT = 1;
    public static final int NEWS = 2;
    public static final int EXPROSURE = 3;
    /**
     * Sent in each page URL; a page with fewer items than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView rvContent;
    private SwipeRefreshLayout srlRefresh;

    private int type;
    private HomeReportAdapter reportAdapter = null;
    private NewsListAdapter newsListAdapter = null;
    private HomeExposureAdapter exposureAdapter = null;
    /**
     * The single list handed to the adapter in initUI; page loads add to it and cancelFavorite
     * removes from it before notifying the adapter.
     */
    private List list;
    /**
     * Starts at -1 so the first onLoadMore increment asks for page 0; a refresh or a failed delete
     * sets it back to 0.
     */
    private int mPage = -1;

    public static MeFavoriteFragment newInstance(int type) {
        MeFavoriteFragment fragment = new MeFavoriteFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            type = getArguments().getInt("type");
        }
    }

    /**
     * No request is sent when the fragment is created; the first load comes from load-more or
     * refresh.
     */
    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // With StringParse the data arrives as a String holding a JSON object whose items are
        // under "list".
        String jstr = (String) response.getData();
        switch (requestCode){
            // Only page loads (code 11) are handled; a successful delete (code 12) needs nothing
            // more because the row was already removed.
            case 11:
                try {
                    JSONArray jsona = new JSONObject(jstr).getJSONArray("list");
                    // Page 0 is a fresh load: old rows are cleared, the list scrolls to the top
                    // and the refresh spinner stops; on later pages the list is only extended.
                    if(mPage == 0){
                        list.clear();
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    switch (type) {
                        case REPORT:
                            List<HomeReport> homeReports = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), HomeReport.class);
                            list.addAll(homeReports);
                            // size checks the whole list, not this page: an empty list shows the
                            // no-message state, otherwise load-more is enabled again and a short
                            // page ends it. For example, page 0 returning 10 items keeps loading,
                            // and page 1 returning 3 calls noMoreMessage.
                            if(list.size() == 0){
                                reportAdapter.noMessage();
                            }else{
                                reportAdapter.startLoadMore();
                                if(homeReports == null || homeReports.size() < PAGE_SIZE){
                                    reportAdapter.noMoreMessage();
                                }
                            }
                            break;
                        // Same handling as reports, parsing NewsList items into the news adapter.
                        case NEWS:
                            List<NewsList> homeNews = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), NewsList.class);
                            list.addAll(homeNews);
                            if(list.size() == 0){
                                newsListAdapter.noMessage();
                            }else{
                                newsListAdapter.startLoadMore();
                                if(homeNews == null || homeNews.size() < PAGE_SIZE){
                                    newsListAdapter.noMoreMessage();
                                }
                            }
                            break;
                        // Same handling again for HomeExposure items and the exposure adapter.
                        case EXPROSURE:
                            List<HomeExposure> homeExposure = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(), HomeExposure.class);
                            list.addAll(homeExposure);
                            if(list.size() == 0){
                                exposureAdapter.noMessage();
                            }else{
                                exposureAdapter.startLoadMore();
                                if(homeExposure == null || homeExposure.size() < PAGE_SIZE){
                                    exposureAdapter.noMoreMessage();
                                }
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // The spinner is stopped for every failed request, whether it was a page load or a delete.
        srlRefresh.setRefreshing(false);
        // A failed delete has already removed its row locally, so page 0 is requested again to
        // bring the list back in line with the server.
        if(requestCode == 12){
            Toast.makeText(getActivity(),"取消收藏失败！",Toast.LENGTH_SHORT).show();
            mPage = 0;
            requestMyMessageItem(mPage);
            return;
        }
        Toast.makeText(getActivity(),"请求数据失败！",Toast.LENGTH_SHORT).show();
        // A failed page load ends load-more for this list so the footer does not keep retrying.
        switch (type) {
            case REPORT:
                reportAdapter.noMoreMessage();
                break;
            case NEWS:
                newsListAdapter.noMoreMessage();
                break;
            case EXPROSURE:
                exposureAdapter.noMoreMessage();
                break;
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me_favorite, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Views are found by id here instead of with ButterKnife, so each must exist in
        // fragment_me_favorite.
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        srlRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));

        // The list must exist before the adapter is built and before any response arrives, since
        // both use it.
        list = new ArrayList<Object>();
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the adapter for this type is created; the other two stay null, and a type outside 1
        // to 3 leaves all three null.
        switch (type) {
            case REPORT:
                reportAdapter = new HomeReportAdapter(getActivity(), list, true, new HomeReportAdapter.CallBack() {
                    @Override
                    public void cancelFavorite(String id, int position) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("typeId", id);
                            json.put("uid", MySharePreference.getUserClass(getActivity()).getUid());
                            // Reports use type "2" on the delete endpoint.
                            json.put("type", "2");
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("para", json.toString());
                            doPostRequest(12, "http://data-api.example/app-api/rest/v1/my/deletefavor", map, StringParse.class);
                            // After the removal an empty list switches to the no-message state;
                            // otherwise the whole adapter is refreshed.
                            list.remove(position);
                            if(list.size() == 0){
                                reportAdapter.noMessage();
                            } else{
                                reportAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                rvContent.setAdapter(reportAdapter);
                break;
            case NEWS:
                newsListAdapter = new NewsListAdapter(getActivity(), list, true, new NewsListAdapter.CallBack() {
                    @Override
                    public void cancelFavorite(String id, int position) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            JSONObject json = new JSONObject();
                            json.put("uid", MySharePreference.getUserClass(getActivity()).getUid());
                            // News favorites use type "1" on the delete endpoint.
                            json.put("type", "1");
                            json.put("typeId", id);
                            map.put("para", json.toString());
                            doPostRequest(12, "http://data-api.example/app-api/rest/v1/my/deletefavor", map,
                                    StringParse.class);
                            // The same local removal as for reports, done before the delete
                            // request finishes.
                            list.remove(position);
                            if(list.size() == 0){
                                newsListAdapter.noMessage();
                            } else{
                                newsListAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                rvContent.setAdapter(newsListAdapter);

                break;
            case EXPROSURE:
                exposureAdapter = new HomeExposureAdapter(getActivity(), list,false, true, new HomeExposureAdapter
                        .CallBack() {
                    @Override
                    public void cancelFavorite(String id, int position) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            JSONObject json = new JSONObject();
                            json.put("uid", MySharePreference.getUserClass(getActivity()).getUid());
                            // Exposure favorites use type "3" on the delete endpoint.
                            json.put("type", "3");
                            json.put("typeId", id);
                            map.put("para", json.toString());
                            doPostRequest(12, "http://data-api.example/app-api/rest/v1/my/deletefavor", map,
                                    StringParse.class);
                            // The same local removal as for the other two kinds.
                            list.remove(position);
                            if(list.size() == 0){
                                exposureAdapter.noMessage();
                            } else{
                                exposureAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                rvContent.setAdapter(exposureAdapter);
                break;
        }

        // Each load-more event moves to the next page before asking for it, so the first event
        // asks for page 0.
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage++;
                requestMyMessageItem(mPage);
            }
        });

        // A pull-to-refresh asks for page 0, and its response clears the list before adding the
        // new rows.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestMyMessageItem(mPage);
            }
        });
    }

    /**
     * Builds the path as uid/page/size, for example ending in "/2/10" for page 2; if the stored
     * user has no "uid", the JSONException is only logged and no request is sent.
     */
    private void requestMyMessageItem(int page) {
        switch (type) {
            case REPORT:
                try {
                    doGetRequest(11, "http://data-api.example/app-api/rest/v1/report/favorList/" + MySharePreference
                                    .getUser(getActivity()).getString("uid") + "/" + page + "/" + PAGE_SIZE,
                            StringParse.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case NEWS:
                try {
                    doGetRequest(11, "http://data-api.example/app-api/rest/v1/news/favorList/" + MySharePreference
                                    .getUser(getActivity()).getString("uid") + "/" + page + "/" + PAGE_SIZE,
                            StringParse.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case EXPROSURE:
                try {
                    doGetRequest(11, "http://data-api.example/app-api/rest/v1/exposure/favorList/" +
                            MySharePreference
                                    .getUser(getActivity()).getString("uid") + "/" + page + "/" + PAGE_SIZE,
                            StringParse.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * No view in this fragment registers this listener, so clicks are handled inside the adapters.
     */
    @Override
    public void onClick(View v) {

    }
}
