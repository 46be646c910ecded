/*
 * Shows the full list of activities in a RecyclerView, loaded page by page. Each onLoadMore
 * callback from the scroll listener advances nowPager and posts request 1 with that page and
 * PAGE_SIZE. onRequestSucceed parses the record array, appends it to the list the adapter was
 * built over, and tells the adapter whether more pages may follow. Page 0 is the first page and
 * resets the list; errors show a toast and stop further loading.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.BaseActivity;

import been.ActionAll;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.ActionAllListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;
import xing.view.RecycleLoadMoreListener;

public class ActionAllListActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Starts at -1 so the first onLoadMore raises it to 0, the value the response and error
     * handlers treat as the first page.
     */
    private int nowPager = -1;
    private List<ActionAll> list;
    private ActionAllListAdapter adapter;
    private static final int PAGE_SIZE = 20;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ActionAllListActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_all_list);
        ButterKnife.bind(this);
        initTopBar("官方活动");
        initAdapter();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new ActionAllListAdapter(this, list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                nowPager++;
                initNet();
            }
        });
    }

    private void initNet() {
        try {
            Map<String, String> map = new HashMap<>();
            JSONObject json = new JSONObject();

            // Sends the page index, not a row offset: the third load sends startRow 2 with
            // pageSize 20.
            json.put("startRow", nowPager);
            json.put("pageSize", PAGE_SIZE);
            map.put("para", json.toString());
            doPostRequest(1, "http://api.example/jzt-api/rest/v1/activityProd/allActivity", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                try {
                    // Reads the record field as a string and parses it into ActionAll objects with
                    // fastjson.
                    List<ActionAll> tempList = com.alibaba.fastjson.JSONObject.parseArray(new org.json.JSONObject(response.getData().toString()).getString("record"), ActionAll.class);
                    if (nowPager == 0) {
                        list.clear();
                        // An empty first page shows the no-data state, and the break leaves the
                        // switch before addAll runs.
                        if (tempList.size() == 0) {
                            adapter.noMessage();
                            break;
                        }
                    }
                    list.addAll(tempList);
                    // A full page of 20 keeps loading enabled; a short page, say 13 items, means
                    // the last page has arrived.
                    if (tempList.size() < PAGE_SIZE) {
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
        ToastUtils.showToastNomal(message);
        switch (requestCode) {
            case 1:
                // A failed first page shows the no-data state; a later failure keeps the loaded
                // items and ends paging.
                if (nowPager == 0) {
                    adapter.noMessage();
                } else {
                    adapter.noMoreMessage();
                }
                break;
        }
    }
}
