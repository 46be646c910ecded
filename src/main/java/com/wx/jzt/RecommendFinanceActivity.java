/*
 * Shows a list of RankingFinance items for the id passed to start, fetched with a single POST
 * whose result is parsed into the list the adapter already holds. onCreate sets up the
 * RecyclerView and adapter before sending the request, so the success callback finds them ready.
 * The response may also carry a title that replaces the default top bar text.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.BaseActivity;

import been.RankingFinance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.FinanceMarketFinanceRankingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;

public class RecommendFinanceActivity extends BaseActivity {


    /**
     * This is the same list instance the adapter was built with; it is cleared and refilled in
     * place rather than replaced, so the adapter keeps seeing the current data.
     */
    private List<RankingFinance> list;
    private FinanceMarketFinanceRankingAdapter adapter;
    private String id;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, RecommendFinanceActivity.class);
        intent.putExtra("id", id);
        start(activity, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_finance);
        ButterKnife.bind(this);
        initTopBar("推荐列表");
        id = getIntent().getStringExtra("id");
        initAdapter();
        initNet();
    }

    private void initAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new FinanceMarketFinanceRankingAdapter(this, list);
        rvContent.setAdapter(adapter);

    }

    private void initNet() {
        // With a null or empty id no request is sent and the list stays empty.
        if (!TextUtils.isEmpty(id)) {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject json = new JSONObject();
                // The body is a form field named para whose value is JSON text, e.g. id "12"
                // becomes para={"blockId":"12"}.
                json.put("blockId", id);
                map.put("para", json.toString());
                // Request code 1 is the only case onRequestSucceed handles.
                doPostRequest(1, "http://finance-data.example/api/rest/v1/goconfig/productList", map, StringParse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                try {
                    JSONObject json = new JSONObject(response.getData().toString());
                    if (json.has("title")) {
                        String title = json.getString("title");
                        if (!TextUtils.isEmpty(title)) {
                            initTopBar(title);
                        }
                    }
                    // getString throws if record is absent; that JSONException is caught below
                    // before list.clear runs, so the previous items remain.
                    String rankingJson = json.getString("record");
                    List<RankingFinance> rankingFinances = com.alibaba.fastjson.JSONObject.parseArray(rankingJson, RankingFinance.class);
                    list.clear();
                    // The null check covers parseArray returning null as well as an empty array;
                    // both lead to noMessage instead of filling the list.
                    if (rankingFinances == null || rankingFinances.size() == 0) {
                        adapter.noMessage();
                    } else {
                        list.addAll(rankingFinances);
                        adapter.noMoreMessage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Any failed request shows the returned message as a toast and leaves the list as it was.
        ToastUtils.showToastNomal(message);
    }
}
