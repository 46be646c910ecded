/*
 * Shows a list of loans fetched from the server for a block id passed in the launching intent.
 * onCreate reads the id, sets up the RecyclerView with an adapter over a list the activity keeps,
 * and posts the request only when the id is non-empty. The success callback for request code 1 may
 * replace the top-bar title, parses the "record" array into Loan objects, refills that same list
 * and tells the adapter whether any rows came back. Any request error is shown as a toast.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.BaseActivity;

import been.Loan;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.LoanListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;

public class RecommendLoanActivity extends BaseActivity {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private String id;
    private List<Loan> list;
    private LoanListAdapter adapter;

    /**
     * The id goes under the "id" extra, which onCreate reads back; an empty or missing id opens
     * the screen with an empty list and no request.
     */
    public static void start(Activity activity,String id){
        Intent intent = new Intent(activity, RecommendLoanActivity.class);
        intent.putExtra("id",id);
        start(activity,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_loan);
        ButterKnife.bind(this);
        initTopBar("推荐列表");
        id = getIntent().getStringExtra("id");
        initAdapter();
        if(!TextUtils.isEmpty(id)) {
            initNet();
        }

    }

    private void initAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list instance, and onRequestSucceed changes it in place, so the
        // list must never be reassigned.
        list =new ArrayList<>();
        adapter =new LoanListAdapter(this,list);
        rvContent.setAdapter(adapter);
    }

    private void initNet() {
        try {
            Map<String,String> map =new HashMap<>();
            JSONObject object =new JSONObject();
            // The body is a single form field "para" whose value is JSON text holding only
            // "blockId".
            object.put("blockId",id);
            map.put("para",object.toString());
            // Request code 1 matches the only case handled in onRequestSucceed.
            doPostRequest(1,"http://api.example/data-api/rest/v1/goconfig/productList",map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode){
            case 1:
                JSONObject object = null;
                try {
                    // Appending "" turns a null data value into the text "null", which fails to
                    // parse and ends in the catch below.
                    object = new JSONObject(response.getData()+"");
                    if(object.has("title")) {
                        String title = object.getString("title");
                        if(!TextUtils.isEmpty(title)){
                            initTopBar(title);
                        }
                    }
                    // A missing "record" key throws here, before list.clear(), so earlier rows
                    // stay on screen.
                    String ranking=object.getString("record");
                    List<Loan> rankingLoans = com.alibaba.fastjson.JSONObject.parseArray(ranking,Loan.class);
                    list.clear();
                    if(rankingLoans== null ||rankingLoans.size()==0){
                        // A null or empty parse result leaves the list empty and calls noMessage;
                        // otherwise all rows arrive at once and noMoreMessage is called.
                        adapter.noMessage();
                    }else{
                        list.addAll(rankingLoans);
                        adapter.noMoreMessage();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
    }
}
