package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wx.jzt.network.NetWork;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import xing.tool.MD5Utils;
import xing.tool.MySharePreference;
import services.ApkDownloadService;
import services.CheckActionService;
import services.CheckUpdateService;
import volley.Response;
import volley.resultparse.StringParse;

/** The start-up services (update check, campaign pop-up), a push click, and a transport failure. */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest {

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void updatePopupShowsOnlyWhenANewerVersionIsPublished() {
        Backend backend = Net.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(CheckUpdateService.class).create();
        Net.until(() -> backend.calls().stream().filter(c -> c.startsWith("GET appUpdate/detail/0")).count() >= 1, 5000);
        Net.until(() -> false, 300);
        assertNull(latestPopup());

        JsonObject v = new JsonObject();
        v.addProperty("id", "32");
        v.addProperty("platform", "0");
        v.addProperty("newVersion", "25");
        v.addProperty("minVersion", "20");
        v.addProperty("updateContent", "1.2.5 修复已知问题");
        v.addProperty("appAddress", "http://download.example/apk/jzt-1.2.5.apk");
        backend.store.add("appVersions", v);
        Robolectric.buildService(CheckUpdateService.class).create();
        assertTrue(Net.until(() -> latestPopup() != null, 5000));
        assertTrue(Net.texts(latestPopup().getContentView()).contains("1.2.5 修复已知问题"));
        assertTrue(main.findViewById(R.id.tl_table).isShown());
        backend.store.remove("appVersions", r -> "32".equals(r.get("id").getAsString()));
    }

    @Test
    public void onWifiANewerVersionIsDownloadedSilentlyAndMatchesItsMd5() throws Exception {
        Backend backend = Net.backend();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JsonObject v = new JsonObject();
        v.addProperty("id", "33");
        v.addProperty("platform", "0");
        v.addProperty("newVersion", "26");
        v.addProperty("minVersion", "20");
        v.addProperty("updateContent", "1.2.6");
        v.addProperty("appAddress", "http://download.example/apk/jzt-1.2.6.apk");
        backend.store.add("appVersions", v);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            }
            Robolectric.buildService(CheckUpdateService.class).create();
            assertTrue(Net.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 5000));
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
            assertFalse(download.getBooleanExtra("notify", true));
            assertNull(latestPopup());
            Robolectric.buildService(ApkDownloadService.class, download).create().startCommand(0, 1);
            File apk = new File(download.getStringExtra("path"), "jzt.apk");
            assertTrue(Net.until(apk::exists, 5000));
            String reply;
            try (Scanner in = new Scanner(new URL("http://api.example/app-api/rest/v1/appUpdate/detail/0").openStream(), "UTF-8")) {
                reply = in.useDelimiter("\\A").next();
            }
            String md5 = new JSONObject(reply).getJSONObject("data").getJSONObject("version").getString("md5Value");
            assertEquals(md5, MD5Utils.getMd5ByFile(apk));
        } finally {
            backend.store.remove("appVersions", r -> "33".equals(r.get("id").getAsString()));
        }
    }

    @Test
    public void campaignPopupShowsOnceADayAndOpensTheCampaign() throws Exception {
        Backend backend = Net.backend();
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), new JSONObject().put("uid", "10001"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.buildService(CheckActionService.class).create();
        assertTrue(Net.until(() -> latestPopup() != null, 5000));
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.iv_content).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("id"));

        long asked = backend.calls().stream().filter(c -> c.startsWith("GET activityProd/homeActivity")).count();
        Robolectric.buildService(CheckActionService.class).create();
        Net.until(() -> false, 300);
        assertEquals(asked, backend.calls().stream().filter(c -> c.startsWith("GET activityProd/homeActivity")).count());
        assertFalse(popup.isShowing());
    }

    @Test
    public void pushClickReportsTheMessageAndHandsItsExtrasOn() throws Exception {
        Backend backend = Net.backend();
        WebX5Activity web = Robolectric.buildActivity(WebX5Activity.class).setup().get();
        Intent push = new Intent();
        push.putExtra("body", new JSONObject().put("extra", new JSONObject().put("PushId", "9001")
                .put("url", "www.site.example/jzt-h5/news/1.html").put("title", "平台动态")).toString());
        Thread umeng = new Thread(() -> web.onMessage(push));
        umeng.start();
        umeng.join();
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("POST messageInfo/addClick {id=9001}")), 5000));
        assertEquals("http://www.site.example/jzt-h5/news/1.html",
                ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview)).getUrl());
        assertEquals("平台动态", ((TextView) web.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aTransportFailureReachesTheCallerAsNetworkError() {
        Net.backend();
        AtomicReference<String> error = new AtomicReference<>();
        NetWork.Companion.doGet(null, "1", "http://api.example/not-an-api", new NetWork.NetWorkListener() {
            @Override
            public void netSuccess(String tag, Response data, Object... other) {
                error.set("success");
            }

            @Override
            public void netError(String tag, String message, Object... other) {
                error.set(message);
            }
        }, StringParse.class, new Object[0]);
        assertTrue(Net.until(() -> error.get() != null, 5000));
        assertEquals("网络异常", error.get());
    }
}
