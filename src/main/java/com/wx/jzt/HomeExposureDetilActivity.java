/*
 * Shows one exposure report, chosen by the "id" extra. The page body loads into an X5 WebView,
 * while request 10 fetches the title, abstract, icon and favourite state used for sharing and for
 * the star. The favourite button sends logged-out users (uid "0") to login. Otherwise it adds a
 * favourite with GET 11 or removes it with POST 12, and stays disabled until either reply arrives.
 * Links in the page that contain the share address open a new copy of this screen for the linked
 * id. Tapping the error view repeats both loads.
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

public class HomeExposureDetilActivity extends BaseMiActivity implements View.OnClickListener{

    /**
     * Also the pattern by which in-page links are recognised and turned into ids.
     */
    private static final String BASE_SHARE_URL = "http://www.site.example/jzt-h5/exposures.html?eid=";
    private static final String BASE_LOAD_URL = "http://www.site.example/jzt-h5/exposures2.html?eid=";
    private String icon;
    private String title;
    private String abstracts;
    private WebView webView;
    private View viewShare;
    private RelativeLayout rlFavorites;
    private CheckImageView ivFavorites;
    private View inError;

    private String mId = null;

    /**
     * Puts the report id in the "id" extra that `initIntentValue` reads.
     */
    public static void start(Activity activity,String mId) {
        Intent i = new Intent(activity, HomeExposureDetilActivity.class);
        i.putExtra("id", mId);
        start(activity, i);// start为Base方法
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_exposure_detil);

        initTopBar("曝光详情");
        viewShare = findViewById(R.id.top_ly_right);
        viewShare.setVisibility(View.VISIBLE);
        webView = (WebView)findViewById(R.id.webview);
        rlFavorites = (RelativeLayout)findViewById(R.id.rl_favorites);
        ivFavorites = (CheckImageView)findViewById(R.id.iv_favorites);
        inError = findViewById(R.id.in_error);
        rlFavorites.setOnClickListener(this);
        viewShare.setOnClickListener(this);
        initIntentValue(getIntent());
        inError.setOnClickListener(this);
    }

    @Override
    protected void initIntentValue(Intent intent) {
        super.initIntentValue(intent);
        // Without the extra nothing is requested or loaded, and `mId` stays null.
        if (intent.hasExtra("id")) {
            mId = intent.getStringExtra("id");
            requestPlatformItem();
            initWebView();
        }
    }

    private void requestPlatformItem() {

        // The path carries the current user's uid, so the reply's "attention" flag is for this
        // user.
        doGetRequest(10, "http://api.example/jzt-api/rest/v1/exposure/detail/" + mId +"/"
                + MySharePreference.getUserClass(HomeExposureDetilActivity.this).getUid(),
                null, StringParse.class);
    }

    private void initWebView() {
        WebSettingUtils.SettingWebViewClient webViewClient = new WebSettingUtils.SettingWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The id is the URL with the share base removed; e.g. base + "42" gives "42".
                // Every URL returns true, so the WebView never follows a link itself, and
                // non-matching links do nothing.
                if (!TextUtils.isEmpty(url) && url.contains(BASE_SHARE_URL)) {
                    String id = url.replace(BASE_SHARE_URL, "");
                    HomeExposureDetilActivity.start(HomeExposureDetilActivity.this,id);
                }
                return true;
            }
        };
        WebSettingUtils webSettingUtils = new WebSettingUtils();
        webSettingUtils.initX5Web(webView, null, inError,webViewClient);

        webView.loadUrl(BASE_LOAD_URL + mId);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object obj[]) {
        final String jstr = (String) response.getData();
        switch (requestCode) {
            case 10:

                try {
                    // "icon" and "abstracts" are optional, but a missing "title" or "attention"
                    // throws and skips the fields after it.
                    JSONObject jdata = new JSONObject(jstr).getJSONObject("exposure");
                    if (jdata.has("icon")) {
                        icon = jdata.getString("icon");
                    }
                    title = jdata.getString("title");
                    if (jdata.has("abstracts")) {
                        abstracts = jdata.getString("abstracts");
                    }
                    boolean favorites = jdata.getBoolean("attention");

                    // Only ever sets the star; an unfavourited reply leaves it as it was.
                    if (favorites)
                        ivFavorites.setChecked(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                // Re-enables the button that `onClick` disabled before sending.
                rlFavorites.setEnabled(true);
                ivFavorites.setChecked(true);
                ToastUtils.showToastNomal("收藏成功");
                break;
            case 12:
                rlFavorites.setEnabled(true);
                ivFavorites.setChecked(false);
                ToastUtils.showToastNomal("取消收藏成功");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode,
                                  String message, Object obj[]) {
        // 收藏/取消收藏失败时恢复按钮可点击
        if (requestCode == 11 || requestCode == 12) {
            rlFavorites.setEnabled(true);
        }
        ToastUtils.showToastNomal(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.in_error:
                if (!TextUtils.isEmpty(mId)) {
                    requestPlatformItem();
                    webView.loadUrl(BASE_LOAD_URL + mId);
                }
                break;
            case R.id.rl_favorites:
                // A uid of "0" is treated as not logged in.
                if ("0".equals(MySharePreference.getUserClass(HomeExposureDetilActivity.this).getUid())) {
                    LoginActivity.start(HomeExposureDetilActivity.this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                }else if (ivFavorites.isChecked()) {
                    // Disabled until the reply or error arrives, so repeated taps can't send
                    // duplicate requests.
                    rlFavorites.setEnabled(false);
                    Map<String, String> map = new HashMap<String, String>();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("uid", MySharePreference.getUserClass(HomeExposureDetilActivity.this).getUid());
                        json.put("type", "3");
                        json.put("typeId", mId);
                        map.put("para", json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    doPostRequest(12, "http://api.example/jzt-api/rest/v1/my/deletefavor", map, StringParse.class);
                }else {
                    rlFavorites.setEnabled(false);
                    doGetRequest(11, "http://api.example/jzt-api/rest/v1/exposure/favorite/" + MySharePreference.getUserClass(HomeExposureDetilActivity.this).getUid()
                            + "/" + mId, null, StringParse.class);
                }
                break;
            case R.id.top_ly_right:
                // Ignores a second tap that comes too soon after the first.
                if (!DoubleClickLimitUtils.isDoubleClick())
                    share();
                break;
        }
    }

    private void share() {
        // `title` is set only by request 10, so sharing does nothing until the detail has loaded.
        if (TextUtils.isEmpty(mId) || TextUtils.isEmpty(title)) {
            return;
        }
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）、
        // 易信（包括好友、朋友圈）、人人网和QQ空间使用，否则可以不提供
        oks.setTitle(title);
        //text是分享文本，所有平台都需要这个字段
        if (!TextUtils.isEmpty(abstracts) && !"null".equals(abstracts)) {
            oks.setText(abstracts);
        } else {
            oks.setText("曝光...");
        }

        //分享网络图片
        if (!TextUtils.isEmpty(icon)) {
            oks.setImageUrl(icon);
        } else {
            oks.setImageUrl("http://cdn.example/icon_share.jpg");
        }

        // site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite(getString(R.string.app_name));
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用，否则可以不提供
        oks.setTitleUrl(BASE_SHARE_URL + mId);
        // url仅在微信（包括好友和朋友圈）中使用，否则可以不提供
        oks.setUrl(BASE_SHARE_URL + mId);
        // The title link, URL and site link all point to the same share page for this id.
        oks.setSiteUrl(BASE_SHARE_URL + mId);
        // 启动分享GUI
        oks.show(this);
    }
}
