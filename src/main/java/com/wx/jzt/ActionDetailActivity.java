/*
 * Shows one activity's web page in a WebView and reports the visit to the server. start sends a
 * user whose stored uid is "0" to the login screen instead. onCreate binds the views, and
 * initIntentValue then reads url and id from the intent. It loads the page when url is non-empty
 * and posts request 1 with the activity id when id is non-empty; both request callbacks are empty,
 * so the reply is ignored. Back navigation walks the web history before finishing.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import app.App;
import app.BaseMiActivity;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.tool.WebSettingUtils;

public class ActionDetailActivity extends BaseMiActivity implements View.OnClickListener {
    private WebView webView;
    private String url;
    private View inError;
    private ProgressBar pbBars;
    private String id;

    public static void start(Activity activity,String id, String url) {
        // A uid of "0" is treated as not logged in, so no intent is built and the detail screen
        // does not open.
        if("0".equals(MySharePreference.getUserClass(activity).getUid())){
            LoginActivity.start(activity);
            ToastUtils.showToastNomal("请先登录");
        }else {
            Intent intent = new Intent(activity, ActionDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            start(activity, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail);
        webView = (WebView) findViewById(R.id.webview);
        pbBars = (ProgressBar) findViewById(R.id.pb_bar);
        inError = findViewById(R.id.in_error);
        initIntentValue(getIntent());
        initTopBar("金智塔");
        inError.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void initIntentValue(Intent intent) {
        super.initIntentValue(intent);
        if (intent != null) {
            initValues(intent);
        }
        if (!TextUtils.isEmpty(url)) {
            init();
        }
        if (!TextUtils.isEmpty(id)) {
            addActionTail();
        }
    }

    private void addActionTail() {
        try {
            JSONObject json = new JSONObject();
            String uid = MySharePreference.getUserClass(this).getUid();
            // The uid is left out for a logged-out user, while cid and actId are always sent.
            if (!"0".equals(uid)) {
                json.put("uid", uid);
            }
            json.put("cid", App.getInstance().getIMEI_CODE());
            json.put("actId", id);
            Map<String, String> map = new HashMap<>();
            map.put("para", json.toString());

            doPostRequest(1, "https://api.example/jzt-api/rest/v1/activityProd/addUsrAct", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initValues(Intent intent) {
        url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://" + url;
        }
        id = intent.getStringExtra("id");
    }

    private void init() {
        // Sets up the WebView with the progress bar and error view before the first loadUrl. The
        // top header click is wired only here, so it works only when a url was given.
        new WebSettingUtils().initX5Web(webView, pbBars, inError, null);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        findViewById(R.id.top_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes one page back in the WebView history first and finishes only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in_error:
                // Tapping the error view reloads the same url.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                break;
        }
    }
}
