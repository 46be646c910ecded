/*
 * Displays a URL in an X5 WebView with a progress bar and an error view, titled from the Intent or
 * with a default title. The url and title are read in initValues both on create and when
 * initIntentValue receives a new Intent, after which init configures the WebView and loads the
 * page. Back steps through the WebView history before closing, and tapping the error view reloads
 * the url taken from the Intent.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.BaseMiActivity;

import com.tencent.smtt.sdk.WebView;

import volley.Response;

import xing.tool.WebSettingUtils;

public class WebX5Activity extends BaseMiActivity implements View.OnClickListener {

    private WebView webView;
    private View inError;
    private ProgressBar progressBar;
    private String url;
    /**
     * Read in onPageFinished: the first finished load of the appJump page is ignored and any later
     * one closes the activity.
     */
    private boolean isFirstTime = true;
    private String title;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_x5);
        webView = (WebView) findViewById(R.id.webview);
        inError = findViewById(R.id.in_error);
        progressBar = (ProgressBar) findViewById(R.id.pb_bar);
        inError.setOnClickListener(this);
        initValues(getIntent());

        // With no url the WebView is never configured and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            init();
        }
        // init replaces this handler with one that goes through onBackPressed, so it stays in
        // effect only when no url was given.
        findViewById(R.id.top_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishb();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }
    private void initValues(Intent intent) {
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url) && !url.startsWith("http"))
            url = "http://" + url;
        title = intent.getStringExtra("title");
        if(TextUtils.isEmpty(title)){
            initTopBar("数据中心");
        }else{
            initTopBar(title);
        }
    }


    /**
     * For a new Intent, a null Intent keeps the current url and title, and init still runs again,
     * reloading the page with a fresh client.
     */
    @Override protected void initIntentValue(Intent intent) {
        if (intent != null) {
            initValues(intent);
        }

        if (!TextUtils.isEmpty(url))
            init();
    }

    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent(context, WebX5Activity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    private void init() {
        WebSettingUtils.SettingWebViewClient client = new WebSettingUtils.SettingWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(url) && url.startsWith("http://www.site.example/h5/appJump")) {
                    if (isFirstTime) {
                        isFirstTime = false;
                    } else {
                        finishb();
                    }
                }
            }
        };
        new WebSettingUtils().initX5Web(webView, progressBar, inError, client);
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);

        findViewById(R.id.top_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override public void onBackPressed() {
        // Steps back through the page history first; with none left it calls finish directly
        // rather than finishb.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in_error:
                // Retries the url read from the Intent, not whichever page the user had navigated
                // to.
                if (!TextUtils.isEmpty(url))
                    webView.loadUrl(url);
                break;
        }
    }
}
