/*
 * Shows a single data report identified by the "id" intent extra. It requests the report detail
 * (request code 10) and loads the report's H5 page in an X5 WebView. The detail answer fills the
 * title, abstract, icon and favourite state that share() and the favourite toggle depend on. The
 * favourite toggle sends an add (code 11) or delete (code 12) request and stays disabled until
 * that request answers. Links inside the page that contain the share address open another instance
 * of this screen for the linked id instead of navigating in place.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.BaseMiActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DoubleClickLimitUtils;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.tool.WebSettingUtils;
import xing.view.CheckImageView;

public class HomeReportDetilActivity extends BaseMiActivity implements View.OnClickListener {


    /**
     * Set only from the "id" extra. Every request URL, the page URL and the share URL append it,
     * and it stays null when the extra is missing.
     */
    private String mId = null;
    private WebView webView;
    private View inError;
    private RelativeLayout mRl = null;
    private CheckImageView mImgGZ = null;
    private RelativeLayout bar = null;
    private JSONObject jdata = null;
    private View viewShare;
    /**
     * icon, title and abstracts are set only by a successful code 10 answer. share() needs a
     * non-empty title, so it does nothing until that answer arrives.
     */
    private String icon;
    private String title;
    private String abstracts;
    /**
     * Used both as the prefix of the shared link and to recognise in-page links that should open a
     * report. BASE_LOAD_URL is the page actually shown, and both end with the id.
     */
    private static final String BASE_SHARE_URL = "http://www.reports.example/data-h5/reports.html?id=";
    private static final String BASE_LOAD_URL = "http://www.reports.example/data-h5/reports2.html?id=";

    public static void start(Activity activity, String id) {
        Intent it = new Intent(activity, HomeReportDetilActivity.class);
        it.putExtra("id", id);
        start(activity, it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_report_detil);
        initTopBar("数据报告");

        viewShare = findViewById(R.id.top_ly_right);
        viewShare.setVisibility(View.VISIBLE);
        viewShare.setOnClickListener(this);

        bar = (RelativeLayout) findViewById(R.id.bar);
        bar.setVisibility(View.VISIBLE);
        mRl = (RelativeLayout) findViewById(R.id.re_bar_2);
        mRl.setVisibility(View.VISIBLE);
        mImgGZ = (CheckImageView) findViewById(R.id.img_gz);

        mRl.setOnClickListener(new View.OnClickListener() {  //收藏
            @Override
            public void onClick(View v) {
                // A uid of "0" is treated as logged out, so the user is sent to login and no
                // favourite request is made.
                if ("0".equals(MySharePreference.getUserClass(HomeReportDetilActivity.this).getUid())) {
                    LoginActivity.start(HomeReportDetilActivity.this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                } else {
                    // This blocks a second toggle while a request is in flight. It is turned back
                    // on when the code 11 or 12 request answers.
                    mRl.setEnabled(false);
                    // The checked state picks the request: checked sends a delete (code 12) and
                    // unchecked sends an add (code 11). The box only flips in onRequestSucceed,
                    // not here.
                    if (mImgGZ.isChecked()) {
                        requestDelItem(mId);
                    } else {
                        requestSItem(mId);
                    }
                }
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        inError = findViewById(R.id.in_error);
        // Must run after webView and inError are looked up, because initWebView hands both to the
        // WebView setup.
        initIntentValue(getIntent());

        inError.setOnClickListener(this);
    }

    @Override
    protected void initIntentValue(Intent it) {
        super.initIntentValue(it);
        // Without the extra nothing is requested or loaded. The retry click does nothing either,
        // since it checks mId.
        if (it.hasExtra("id")) {
            mId = it.getStringExtra("id");
            requestPlatformItem();
            initWebView();
        }
    }

    private void requestPlatformItem() {
        try {
            // The uid is read from the stored user JSON. If that JSON has no "uid", getString
            // throws and the request is never sent.
            doGetRequest(10, "http://api.reports.example/data-api/rest/v1/report/detail/" + mId + "/"
                    + MySharePreference.getUser(this).getString("uid"), null,
                    StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initWebView() {
        // Returning true for every URL keeps the WebView from navigating by itself. Only URLs
        // containing the share prefix are acted on, and the rest after the prefix becomes the new
        // id: prefix + "42" opens a new screen with id "42". Other links are ignored.
        WebSettingUtils.SettingWebViewClient client = new WebSettingUtils.SettingWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.contains(BASE_SHARE_URL)) {
                    String id = url.replace(BASE_SHARE_URL, "");
                    HomeReportDetilActivity.start(HomeReportDetilActivity.this, id);
                }
                return true;
            }
        };
        new WebSettingUtils().initX5Web(webView, null, inError, client);
        webView.loadUrl(BASE_LOAD_URL + mId);
    }

    private void requestSItem(String id) {
        try {
            doGetRequest(11, "http://api.reports.example/data-api/rest/v1/report/favorite1/" + MySharePreference.getUser(this).getString("uid")
                    + "/" + id, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void requestDelItem(String id) {

        // The delete endpoint takes the whole JSON as one form field named "para". It holds the
        // report id, the uid and a type of "2".
        JSONObject js = new JSONObject();
        try {
            js.put("typeId", id);
            js.put("uid", MySharePreference.getUserClass(this).getUid());
            js.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("para", js.toString());

        doPostRequest(12, "http://api.reports.example/data-api/rest/v1/my/deletefavor", map, StringParse.class);


    }


    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // StringParse is given for every request here, so the data is the raw response string.
        String jstr = (String) response.getData();
        if (requestCode == 10) {
            try {
                // title is read with getString, so an answer without it throws and skips
                // abstracts, icon and the favourite state.
                jdata = new JSONObject(jstr).getJSONObject("report");
                title = jdata.getString("title");
                if (jdata.has("abstracts")) {
                    abstracts = jdata.getString("abstracts");
                }
                if (jdata.has("icon")) {
                    icon = jdata.getString("icon");
                }
                // When "attention" is absent, the toggle keeps its current state.
                if (jdata.has("attention")) {
                    if (jdata.getBoolean("attention")) {
                        mImgGZ.setChecked(true);
                    } else {
                        mImgGZ.setChecked(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 11) {
            ToastUtils.showToastNomal("收藏成功");
            mImgGZ.setChecked(true);
            mRl.setEnabled(true);
        } else if (requestCode == 12) {
            ToastUtils.showToastNomal("取消收藏成功");
            mImgGZ.setChecked(false);
            mRl.setEnabled(true);
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Only the favourite requests re-enable the toggle. Every error, including a failed detail
        // request, shows the server message.
        if (requestCode == 11 || requestCode == 12) {
            mRl.setEnabled(true);
        }
        ToastUtils.showToastNomal(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.in_error:
                // Retry from the error view repeats both the detail request and the page load.
                if (!TextUtils.isEmpty(mId)) {
                    requestPlatformItem();
                    webView.loadUrl(BASE_LOAD_URL + mId);
                }
                break;
            case R.id.top_ly_right:
                // Debounces the share button so a quick second tap does not open a second share
                // panel.
                if (!DoubleClickLimitUtils.isDoubleClick()) {
                    share();
                }
                break;
        }
    }

    //分享
    private void share() {
        if (!TextUtils.isEmpty(mId) && !TextUtils.isEmpty(title)) {
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(title);
            // The literal text "null" is treated like an empty value, so the fallback text is
            // used.
            if (!TextUtils.isEmpty(abstracts) && !"null".equals(abstracts)) {
                oks.setText(abstracts);
            } else {
                oks.setText("报告...");
            }
            if (!TextUtils.isEmpty(icon) && !"null".equals(icon)) {
                // The icon field may hold several addresses separated by ";", and only the first
                // is shared: "a.jpg;b.jpg" gives "a.jpg".
                oks.setImageUrl(icon.split(";")[0]);
            } else {
                oks.setImageUrl("http://static.reports.example/icon_share.jpg");
            }
            oks.setSite(getString(R.string.app_name));
            oks.setTitleUrl(BASE_SHARE_URL + mId);
            oks.setUrl(BASE_SHARE_URL + mId);
            oks.setSiteUrl(BASE_SHARE_URL + mId);
            oks.show(HomeReportDetilActivity.this);
        }
    }
}
