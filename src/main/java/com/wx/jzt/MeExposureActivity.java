/*
 * Lists the exposures the signed-in user took part in, loading pages of ten from the server into a
 * RecyclerView. Pull-to-refresh asks for page 0 and scrolling to the end asks for the next page;
 * both go through requestMyMessageItem and come back as request code 11. The result handler uses
 * the shared mPage to tell a fresh load from an appended one. Nothing is requested in onCreate, so
 * the list fills on the first refresh or load-more.
 */
package com.wx.jzt;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import app.BaseActivity;

import been.HomeExposure;

import com.wx.jzt.adapter.HomeExposureAdapter;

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

public class MeExposureActivity extends BaseActivity {

    /**
     * Page size sent to the server and also the threshold for deciding that no more pages exist.
     */
    private static final int PAGESIZE = 10;
    private RecyclerView rvContent;
    private HomeExposureAdapter mMyAdapter = null;
    private SwipeRefreshLayout srlRefresh;
    /**
     * Starts at -1 so the first load-more asks for page 0, which the result handler then treats
     * like a refresh by clearing the list.
     */
    private int mPage = -1;
    private List<HomeExposure> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_exposure);
        initTopBar("我参与的曝光");

        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));

        list = new ArrayList<>();
        // The adapter holds the same list object, so results added to list are what the
        // RecyclerView shows.
        mMyAdapter = new HomeExposureAdapter(this, list, true);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(mMyAdapter);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestMyMessageItem(mPage);
            }
        });

        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPage = mPage + 1;
                requestMyMessageItem(mPage);
            }
        });

    }

    private void requestMyMessageItem(int page) {
        JSONObject json = new JSONObject();
        Map<String, String> map = new HashMap<>();
        try {
            // Page number and size go in the URL path after the user's uid, and the post body map
            // is empty; a missing uid throws JSONException, which is caught so nothing is sent.
            doPostRequest(11, "http://api.example/app-api/rest/v1/exposure/user/" + MySharePreference.getUser(this).getString("uid") + "/" + page +
                    "/" + PAGESIZE, map, StringParse
                    .class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        Log.e("debugtag", (String) response.getData());
        String jstr = (String) response.getData();
        switch (requestCode) {
            case 10:
                break;
            case 11:
                try {
                    JSONArray jsona = new JSONObject(jstr).getJSONArray("exposure");
                    // Page 0 replaces the list, returns to the top and stops the refresh spinner;
                    // later pages append.
                    if (mPage == 0) {
                        list.clear();
                        rvContent.smoothScrollToPosition(0);
                        srlRefresh.setRefreshing(false);
                    }
                    List<HomeExposure> exposures = com.alibaba.fastjson.JSONObject.parseArray(jsona.toString(),
                            HomeExposure.class);
                    list.addAll(exposures);
                    // An empty list after appending shows the adapter's empty state; otherwise a
                    // page shorter than PAGESIZE, say 7 items, switches the footer to no-more.
                    if (list.size() == 0) {
                        mMyAdapter.noMessage();
                    } else {
                        mMyAdapter.startLoadMore();
                        if (exposures == null || exposures.size() < PAGESIZE) {
                            mMyAdapter.noMoreMessage();
                        }
                        if (exposures == null || exposures.size() == 0) {
                            Toast.makeText(this, "没有参与的曝光!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Stops the spinner so a failed refresh does not leave it spinning.
        srlRefresh.setRefreshing(false);
        Toast.makeText(this, "请求数据失败！", Toast.LENGTH_SHORT).show();
    }
}
