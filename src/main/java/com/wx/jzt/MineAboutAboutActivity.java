/*
 * Shows the about page by loading a fixed web address into a WebView, with caching off and
 * JavaScript on. The request callbacks are empty.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.BaseActivity;

import volley.Response;

public class MineAboutAboutActivity extends BaseActivity {
    @Override
    protected void onRequestSucceed(int responseCode, Response response, Object[] obj) {

    }

    @Override
    protected void onRequestError(int responseCode, int errorCode, String msg, Object[] obj) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_about);
        initTopBar("关于示例理财");

        WebView mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl("http://www.example/weixin/share/app2.html");

    }
    /**
     * Static launcher so callers need not build an Intent themselves. It hands off to the base
     * class start(Activity, Intent).
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineAboutAboutActivity.class);
        start(activity, intent);
    }
}
