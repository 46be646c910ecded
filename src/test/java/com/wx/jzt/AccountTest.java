package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import backend.Backend;
import xing.tool.MySharePreference;

/** Logging in, registering and passwords, against the stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static LoginActivity login(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("position", position);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Net.until(() -> false, 100);
        return a;
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Starts the stand-in and trusts its certificate for https: the default trust managers are fixed before
     * Backend.listen sets javax.net.ssl.trustStore (Robolectric's Conscrypt caches them), so HttpsURLConnection
     * gets a socket factory whose trust managers read that store now.
     */
    static Backend backend() {
        Backend backend = Net.backend();
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((KeyStore) null);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, f.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** An account in the stand-in, as registration leaves it. */
    static JsonObject account(Backend backend, String uid, String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("userDspName", "用户" + uid);
        u.addProperty("myInviteCode", "JZT" + uid);
        u.addProperty("unionid", "");
        backend.store.add("users", u);
        return u;
    }

    @Test
    public void passwordLoginOverHttpsStoresTheUserAndClosesTheScreen() {
        Backend backend = backend();
        account(backend, "20001", "13900000001", "abc12345");
        LoginActivity a = login(LoginActivity.LOGIN_PSW);
        type(a, R.id.et_phone, "13900000001");
        type(a, R.id.et_code, "abc12345");
        a.findViewById(R.id.tv_login).performClick();
        boolean done = Net.until(a::isFinishing, 5000);
        assertTrue(done);
        assertEquals("20001", MySharePreference.getUserClass(a).getUid());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST userinformation/login")));
    }
}
