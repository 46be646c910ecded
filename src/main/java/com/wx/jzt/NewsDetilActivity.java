/*
 * Shows one news item by id. It loads the item's page into a web view and, at the same time,
 * fetches the item's record from a REST endpoint. The fetched record sets the favourite icon and
 * supplies the title, abstract and icon used when sharing. Replies arrive through onRequestSucceed
 * and onRequestError and are told apart by request code: 10 is the detail fetch, 11 adds a
 * favourite, and 12 removes it. Links inside the page that point at the share address open a new
 * instance of this activity for the linked id.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.BaseMiActivity;

import been.NewsDetail;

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

public class NewsDetilActivity extends BaseMiActivity implements View.OnClickListener {
    /**
     * 新闻详情页地址
     */
    private static final String BASE_LOAD_URL = "http://www.data.example/h5/news2.html?nid=";
    /**
     * 新闻分享地址
     */
    private static final String BASE_SHARE_URL = "http://www.data.example/h5/news.html?nid=";

    /**
     * 新闻id
     */
    private String mId = null;
    private View viewShare;
    private WebView webView;
    private RelativeLayout rlSave;
    private CheckImageView ivSvae;
    private NewsDetail newsDetail;

    /**
     * Error view handed to the web setup; tapping it retries both the detail fetch and the page
     * load.
     */
    private View  inError;
    /**
     * 启动当前activity
     */
    public static void start(Activity activity, String mId) {
        Intent intent = new Intent(activity, NewsDetilActivity.class);
        intent.putExtra("id", mId);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_report_detil);
        initTopBar("新闻详情");
        viewShare = findViewById(R.id.top_ly_right);
        viewShare.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.webview);
        rlSave = (RelativeLayout) findViewById(R.id.bar);
        ivSvae = (CheckImageView) findViewById(R.id.img_gz);
        inError = findViewById(R.id.in_error);
        // Reads the id and starts both loads.
        initIntentValue(getIntent());

        rlSave.setOnClickListener(this);
        viewShare.setOnClickListener(this);
        inError.setOnClickListener(this);

    }

    @Override
    protected void initIntentValue(Intent getIntent) {
        super.initIntentValue(getIntent);
        mId = getIntent.getStringExtra("id");
        // A null id skips both the request and the page load; the retry and share paths also check
        // the id before acting.
        if (mId != null) {
            requestPlatformItem();
            initWeb();
        }
    }

    private void requestPlatformItem() {
        // The uid goes into the path, and the reply's attention flag is read to set the favourite
        // icon.
        String uid = MySharePreference.getUserClass(this).getUid();
        doGetRequest(10, "http://data.example/api/rest/v1/news/detail/" + mId + "/" + uid, StringParse.class);
    }

    private void initWeb(){
            WebSettingUtils.SettingWebViewClient client=new WebSettingUtils.SettingWebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // For a link to the share address, the text after the prefix is taken as the
                    // id, so the prefix followed by 42 opens a new detail screen for 42. Returning
                    // true for every URL keeps the web view from navigating on its own, so other
                    // links do nothing.
                    if (!TextUtils.isEmpty(url)&&url.contains(BASE_SHARE_URL)){
                        String id=url.replace(BASE_SHARE_URL,"");
                        NewsDetilActivity.start(NewsDetilActivity.this,id);
                    }
                    return true;
                }
            };
        // Installs the overriding client and passes inError as the view shown on load failure.
        new WebSettingUtils().initX5Web(webView,null,inError,client);
        webView.loadUrl(BASE_LOAD_URL+mId);
    }


    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // Each request is parsed with StringParse, so getData holds the raw JSON text.
        String jstr = (String) response.getData();
        if (requestCode == 10) {
            try {
                // Only the nested news object is used; it is mapped onto NewsDetail, and its
                // attention flag drives the icon.
                JSONObject jdata=new JSONObject(jstr).getJSONObject("news");
                newsDetail=com.alibaba.fastjson.JSONObject.parseObject(jdata.toString(),NewsDetail.class);
                boolean favorites=jdata.getBoolean("attention");
                // The icon is only ever set to checked here, so a false flag leaves its current
                // state.
                if(favorites){
                    ivSvae.setChecked(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(requestCode==11){
            // Re-enables the button that onClick disabled before sending the request.
            rlSave.setEnabled(true);
            ivSvae.setChecked(true);
            ToastUtils.showToastNomal("收藏成功");
        }else if(requestCode==12){
            rlSave.setEnabled(true);
            ivSvae.setChecked(false);
            ToastUtils.showToastNomal("取消收藏成功");
        }

    }


    @Override
    protected void onRequestError(int requestCode, int returnCode, String msg, Object[] objs) {
        // 收藏或取消收藏失败时恢复按钮
        if(requestCode==11||requestCode==12){
            rlSave.setEnabled(true);
        }
        ToastUtils.showToastNomal(msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.in_error://加载视图
                if(!TextUtils.isEmpty(mId)){
                    requestPlatformItem();
                    webView.loadUrl(BASE_LOAD_URL+mId);
                }
                break;
            case R.id.bar://收藏
                String uid=MySharePreference.getUserClass(this).getUid();
                // A uid of "0" is treated as not logged in, so the user is sent to login and no
                // request is made.
                if("0".equals(uid)){
                    LoginActivity.start(this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                    return;
                }
                // The icon's checked state picks the action: checked removes the favourite with a
                // POST (code 12), and unchecked adds it with a GET (code 11). The button stays
                // disabled until either callback re-enables it, which blocks repeated taps while a
                // request is pending.
                if(ivSvae.isChecked()){//取消收藏
                    rlSave.setEnabled(false);
                    Map<String, String> map = new HashMap<>();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("uid", MySharePreference.getUserClass(this).getUid());
                        json.put("type","1");
                        json.put("typeId",mId);
                        // The whole JSON body is sent as one form field named para.
                        map.put("para", json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    doPostRequest(12, "http://data.example/api/rest/v1/my/deletefavor", map, StringParse.class);
                }else{//收藏
                    rlSave.setEnabled(false);
                    doGetRequest(11,"http://data.example/api/rest/v1/news/favorite/"+MySharePreference.getUserClass(this).getUid()+"/"+mId,null,StringParse.class);
                }
                break;
            case R.id.top_ly_right:
                // Rapid repeat taps are dropped so the share sheet is not opened twice.
                if(!DoubleClickLimitUtils.isDoubleClick()){
                    share();
                }
                break;
        }

    }

    private void share() {
        // Sharing needs both the id and a loaded record with a title, so a tap before the detail
        // reply arrives does nothing.
        if (!TextUtils.isEmpty(mId)&&newsDetail!=null&&!TextUtils.isEmpty(newsDetail.getTitle())) {
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle(newsDetail.getTitle());
            if (!TextUtils.isEmpty(newsDetail.getAbstracts())) {
                oks.setText(newsDetail.getAbstracts());
            } else {
                oks.setText("新闻...");
            }
            if (!TextUtils.isEmpty(newsDetail.getIcon())) {
                // The icon field may hold several addresses joined by semicolons, and only the
                // first is shared, so "a.jpg;b.jpg" shares a.jpg.
                oks.setImageUrl(newsDetail.getIcon().split(";")[0]);
            } else {
                // A fixed default image is used when the record has no icon.
                oks.setImageUrl("http://cdn.example/icon_share.jpg");
            }
            oks.setSite(getString(R.string.app_name));
            // All three link fields point at the share address, not at the address loaded into the
            // web view.
            oks.setTitleUrl(BASE_SHARE_URL+mId);
            oks.setUrl(BASE_SHARE_URL+mId);
            oks.setSiteUrl(BASE_SHARE_URL+mId);
            oks.show(this);
        }
    }

}
