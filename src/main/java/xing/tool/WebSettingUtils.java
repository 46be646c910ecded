package xing.tool;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Common setup of the X5 web views: settings, a progress bar driven by the page progress and an
 * error view shown while the last load failed.
 */
public class WebSettingUtils {

    /**
     * progressBar and client may be null; a null client gets the plain SettingWebViewClient.
     */
    public void initX5Web(WebView webView, final ProgressBar progressBar, View inError, SettingWebViewClient client) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (client == null) {
            client = new SettingWebViewClient();
        }
        client.inError = inError;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * Shows the error view when a load fails and hides it again after a load that succeeded.
     * Subclasses that override the page callbacks call super to keep this.
     */
    public static class SettingWebViewClient extends WebViewClient {
        private View inError;
        private boolean loadFailed;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
            if (inError != null) {
                inError.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!loadFailed && inError != null) {
                inError.setVisibility(View.GONE);
            }
        }
    }
}
