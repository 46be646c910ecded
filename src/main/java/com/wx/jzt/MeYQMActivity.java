/*
 * Shows an invite page and lets the user share it. onCreate reads the stored user and loads a web
 * page with the user's myInviteCode as a query parameter. It also reveals the top bar's right-hand
 * container, which opens the share panel unless DoubleClickLimitUtils reports a repeated tap.
 * showShare first writes the bundled share icon to a fixed file path through savePicbyJPG. It then
 * builds a OnekeyShare panel whose image points at that same path, so the file must be written
 * before the panel is shown. The network callbacks are empty.
 */
package com.wx.jzt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.BaseMiActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;

import xing.tool.DoubleClickLimitUtils;
import xing.tool.MySharePreference;

public class MeYQMActivity extends BaseMiActivity {


    @Override
    protected void onRequestSucceed(int responseCode, Response response, Object[] obj) {

    }

    @Override
    protected void onRequestError(int responseCode, int errorCode, String msg, Object[] obj) {

    }
    
    /**
     * Made visible in onCreate to serve as the share button.
     */
    private LinearLayout mLy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_yqm);
        initTopBar("分享给好友");
        JSONObject json = MySharePreference.getUser(this);
        mLy = (LinearLayout) findViewById(R.id.top_ly_right);
        mLy.setVisibility(View.VISIBLE);
        mLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(!DoubleClickLimitUtils.isDoubleClick()){
                    showShare();
                }
            }
        });

        WebView mWebView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // No-cache mode makes each visit fetch the page again rather than reuse a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        try {
            // If the user record has no myInviteCode, JSONException is thrown and only logged, so
            // no page is loaded.
            mWebView.loadUrl("http://www.example/weixin/share/app.html?inviteCode="+json.getString("myInviteCode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showShare() {
      	//通过R.mipmap获取图片
		 InputStream is = getResources().openRawResource(R.mipmap.icon_share);
		 
		 //通过BitmapFactory.decodeStream创建一个Bitmap对象
		 Bitmap mBitmap = BitmapFactory.decodeStream(is);
		 // The stream is closed once decodeStream has built the bitmap from it.
		 try { is.close(); } catch (IOException e) { e.printStackTrace(); }
		 // The icon is written to the same path that setImagePath below refers to.
		 savePicbyJPG(mBitmap,"/sdcard/test.jpg");
		 
    	
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();  
        oks.setTitle("注册示例理财，理财更安全");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.example/weixin/QRCode.html");
        // text是分享文本
        oks.setText("示例理财APP，提供银行理财、互联网理财第三方权威查询！为您的投资理财保驾护航！");
        oks.setImagePath("/sdcard/test.jpg");  //确保SDcard下面存在此张图片
        // url是分享的链接
        oks.setUrl("http://www.example/weixin/QRCode.html");
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.example/weixin/QRCode.html");
        
     // 启动分享GUI
        oks.show(this);
    }
    /**
     * Compresses the bitmap as JPEG at quality 90 into strFileName, replacing any existing file.
     * Failures to open or write are logged and swallowed, so the caller cannot tell whether the
     * file was written. The stream is closed in the try block and again in finally; the second
     * close also covers the case where compress or flush throws.
     */
    public void savePicbyJPG(Bitmap b,String strFileName) 
    { 
        FileOutputStream fos = null; 
        try { 
            fos = new FileOutputStream(strFileName); 
            if (null != fos)  
            { 
                b.compress(Bitmap.CompressFormat.JPEG, 90, fos); 
                fos.flush(); 
                fos.close(); 
            } 
        } 
        catch (FileNotFoundException e)  
        { 
            e.printStackTrace(); 
        } 
        catch (IOException e)  
        { 
            e.printStackTrace(); 
        } 
        finally
        {
            if (fos != null) { try { fos.close(); } catch (IOException e) { e.printStackTrace(); } }
        }
    } 
}
