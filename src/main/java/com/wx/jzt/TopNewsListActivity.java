/*
 * Shows top news items in a vertical RecyclerView, filled by one GET request sent on create. The
 * adapter is built around the list field before the request goes out, so the response handler only
 * replaces the list contents in place and notifies the adapter. Request failures are shown as a
 * centered toast with the error message.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.BaseActivity;

import been.HomeTopNews;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.TopNewsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;

public class TopNewsListActivity extends BaseActivity {

  /**
   * Request code that routes the news GET response to its branch in onRequestSucceed.
   */
  private static final int NET_TOP_NEWS_LIST = 1;

  @BindView(R.id.rl_content) RecyclerView rlContent;

  private TopNewsAdapter adapter;
  private List<HomeTopNews> list;

  public static void start(Activity context) {
    Intent intent = new Intent(context, TopNewsListActivity.class);
    start(context, intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_top_news_list);
    ButterKnife.bind(this);

    initTopBar("新闻头条");

    initAdapter();
    initNet();
  }

  private void initAdapter() {
    // The same list object is given to the adapter and later cleared and refilled in place, never
    // reassigned.
    list = new ArrayList<>();
    adapter = new TopNewsAdapter(this, list);
    rlContent.setLayoutManager(new LinearLayoutManager(this));
    rlContent.setAdapter(adapter);
  }

  private void initNet() {
    doGetRequest(NET_TOP_NEWS_LIST,
        "http://api.example/data-api/rest/v1/platform/news/0/10",
        null, StringParse.class);
  }

  @Override protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
    switch (requestCode) {
      case NET_TOP_NEWS_LIST:
        try {
          // org.json extracts the "news" array as a string from the raw response text, and
          // fastjson then maps that string into HomeTopNews objects.
          JSONObject jsonResult = new JSONObject(response.getData().toString());
          List<HomeTopNews> topNewsList =
              com.alibaba.fastjson.JSONObject.parseArray(jsonResult.getString("news"), HomeTopNews.class);
          list.clear();
          list.addAll(topNewsList);
          adapter.notifyDataSetChanged();
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override protected void onRequestError(int requestCode, int returnCode, String message,
      Object[] objs) {
    ToastUtils.showToastCenter(message);
  }
}
