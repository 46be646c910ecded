/*
 * Hosts the industry development index H5 page in an X5 WebView and exposes this activity to the
 * page's JavaScript as "report". Through it the page can ask whether the user is logged in and ask
 * to open login. onResume compares the stored login flag with the current uid and reloads the page
 * whenever they differ, so the page picks up a login or logout made on another screen. Back steps
 * through the page history before closing the screen.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import app.BaseMiActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;

import volley.Response;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.tool.WebSettingUtils;

public class IndustryDevelopmentWebActivity extends BaseMiActivity implements View.OnClickListener {
    private static final String URL = "http://www.reports.example/data-web/exponentialH5/exponential_index_h5.html";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;
    @BindView(R.id.in_error)
    View inError;
    /**
     * Starts false and changes only in onResume, right after a reload is started. isLogin()
     * returns this cached value, not a fresh check.
     */
    private boolean isLogin;

    public static void start(Activity activity) {
        Intent it = new Intent(activity, IndustryDevelopmentWebActivity.class);
        start(activity, it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_development_web);
        ButterKnife.bind(this);
        initTopBar("行业发展指数");

        initWebView();
        inError.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A uid of "0" counts as logged out, the same rule the login flow uses elsewhere.
        boolean isLoginNow = !"0".equals(MySharePreference.getUserClass(this).getUid());
        // On the first resume, a logged-in user differs from the initial false, so the page loads
        // a second time. A logged-out user keeps the load from onCreate.
        if (isLoginNow != isLogin) {
            initWebView();
            isLogin = isLoginNow;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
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
                // Retry from the error view reloads the same fixed page.
                webView.loadUrl(URL);
                break;
        }
    }

    private void initWebView() {
        //供h5调用的接口
        webView.addJavascriptInterface(this, "report");

        new WebSettingUtils().initX5Web(webView, progressBar, inError, null);
        webView.loadUrl(URL);
    }

    /**
     * h5调用来判断是否已经登录
     */
    @JavascriptInterface
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * h5调用来进行登录
     */
    @JavascriptInterface
    public void login() {
        // Starting an activity and showing a toast are UI work, so they are posted to the UI
        // thread instead of running on the thread the page call arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginActivity.start(IndustryDevelopmentWebActivity.this);
                ToastUtils.showToastNomal("登录后可查看更多报告");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page inside the WebView first and closes the screen only when
        // there is no history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
