/*
 * Renders one message in a Tencent X5 WebView. onCreate takes the MessageList parcel from the
 * intent, wraps its title and creation time in styled paragraphs placed before the content HTML,
 * passes the result through HtmlUtil.formatImage, and loads it as a UTF-8 string with no base URL.
 * Page script can call back through the "wst" bridge. startFunction then extracts the images from
 * the same html field and opens ShowBitmapActivity at the tapped position.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import app.BaseActivity;

import been.MessageList;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import volley.Response;

import xing.tool.HtmlUtil;

public class MessageDetilActivity extends BaseActivity {


    @Override
    protected void onRequestSucceed(int responseCode, Response response, Object[] obj) {

    }

    @Override
    protected void onRequestError(int responseCode, int errorCode, String msg, Object[] obj) {

    }


    private WebView webView;
    private String html;

    /**
     * Launch helper that stores the parcel under the "message" key read in onCreate.
     */
    public static void start(Activity activity, MessageList messageList) {
        Intent intent = new Intent(activity, MessageDetilActivity.class);
        intent.putExtra("message", messageList);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detil);
        initTopBar("消息");
        webView = (WebView) findViewById(R.id.webview);
        MessageList messageList = getIntent().getParcelableExtra("message");
        html = "<p style=\"font-size:20px;font-weight:bold;color:#333\">" + messageList.getTitle() + "</p>" +
                "<p style=\"font-size:12px;color:#999\">" + messageList.getCreateTime() + "</p>" + messageList.getContent();
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page script under the name wst.
        webView.addJavascriptInterface(this,"wst");
        html = HtmlUtil.formatImage(html);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * h5点击图片时调用，打开消息中的全部图片
     */
    @JavascriptInterface
    public void startFunction(String url, final int position) {
        // Bridge calls arrive off the main thread, so the activity launch is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowBitmapActivity.start(MessageDetilActivity.this, HtmlUtil.findHtmlImage(html), position);
            }
        });
    }
}
