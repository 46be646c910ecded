package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.BaseActivity;

import been.ActionAll;

import com.wx.jzt.adapter.ActionAllListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.RecycleLoadMoreListener;

/**
 * The activities the user has taken part in, newest first, in pages of 20. Rows open like the
 * official activity list; pull down to refresh.
 */
public class MineActionActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private RecyclerView rvContent;
    private SwipeRefreshLayout srlRefresh;
    /**
     * -1 so the first load-more asks for page 0; a refresh asks for page 0 again.
     */
    private int nowPager = -1;
    private List<ActionAll> list;
    private ActionAllListAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineActionActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_action);
        initTopBar("我的活动");
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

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
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                nowPager = 0;
                initNet();
            }
        });
    }

    private void initNet() {
        try {
            Map<String, String> map = new HashMap<>();
            JSONObject json = new JSONObject();
            json.put("uid", MySharePreference.getUserClass(this).getUid());
            json.put("startRow", nowPager);
            json.put("pageSize", PAGE_SIZE);
            map.put("para", json.toString());
            doPostRequest(1, "http://api.example/jzt-api/rest/v1/activityProd/userActivity", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                srlRefresh.setRefreshing(false);
                try {
                    List<ActionAll> tempList = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), ActionAll.class);
                    if (nowPager == 0) {
                        list.clear();
                        if (tempList.size() == 0) {
                            adapter.noMessage();
                            break;
                        }
                    }
                    list.addAll(tempList);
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
        srlRefresh.setRefreshing(false);
        if (nowPager == 0) {
            adapter.noMessage();
        } else {
            adapter.noMoreMessage();
        }
    }
}
