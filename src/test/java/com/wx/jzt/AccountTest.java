package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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

    static String code(Backend backend, String phone) {
        assertTrue(Net.until(() -> backend.store.find("smsCodes", "phone", phone) != null, 5000));
        return backend.store.find("smsCodes", "phone", phone).get("code").getAsString();
    }

    @Test
    public void passwordLoginOverHttpsStoresTheUserAndClosesTheScreen() {
        Backend backend = Net.backend();
        account(backend, "20001", "13900000001", "abc12345");
        LoginActivity a = login(LoginActivity.LOGIN_PSW);
        type(a, R.id.et_phone, "13900000001");
        type(a, R.id.et_code, "abc12345");
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(Net.until(a::isFinishing, 5000));
        assertEquals("20001", MySharePreference.getUserClass(a).getUid());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessageAndAnActivityCodeOpensItsActivity() {
        Backend backend = Net.backend();
        account(backend, "20002", "13900000002", "abc12345");
        LoginActivity a = login(LoginActivity.LOGIN_PSW);
        type(a, R.id.et_phone, "13900000002");
        type(a, R.id.et_code, "abc99999");
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(Net.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(a.isFinishing());
        assertEquals("0", MySharePreference.getUserClass(a).getUid());

        type(a, R.id.et_code, "abc12345");
        type(a, R.id.et_action_code, "XSZX2019");
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(Net.until(a::isFinishing, 5000));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20002", MySharePreference.getUserClass(a).getUid());
    }

    @Test
    public void smsCodeLoginCreatesTheAccountOnFirstUse() {
        Backend backend = Net.backend();
        LoginActivity a = login(LoginActivity.LOGIN_CODE);
        type(a, R.id.et_phone, "13900000003");
        a.findViewById(R.id.tv_get_code).performClick();
        type(a, R.id.et_code, code(backend, "13900000003"));
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(Net.until(a::isFinishing, 5000));
        assertEquals("13900000003", MySharePreference.getUserClass(a).getPhone());
        assertEquals(MySharePreference.getUserClass(a).getUid(),
                backend.store.find("users", "phone", "13900000003").get("uid").getAsString());
    }

    @Test
    public void aWrongOrExpiredSmsCodeIsRefused() {
        Backend backend = Net.backend();
        LoginActivity a = login(LoginActivity.LOGIN_CODE);
        type(a, R.id.et_phone, "13900000004");
        a.findViewById(R.id.tv_get_code).performClick();
        String code = code(backend, "13900000004");
        type(a, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(Net.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        backend.store.find("smsCodes", "phone", "13900000004").addProperty("time", System.currentTimeMillis() - 11 * 60 * 1000);
        type(a, R.id.et_code, code);
        a.findViewById(R.id.tv_login).performClick();
        assertTrue(Net.until(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(a.isFinishing());
        assertNull(backend.store.find("users", "phone", "13900000004"));
    }

    @Test
    public void registerWithAnInviteCodeThenReopensPasswordLoginWithThePhone() {
        Backend backend = Net.backend();
        LoginActivity a = login(LoginActivity.LOGIN_CODE);
        a.findViewById(R.id.tv_register).performClick();
        Net.until(() -> false, 100);
        type(a, R.id.et_phone, "13800000001");
        a.findViewById(R.id.tv_get_code).performClick();
        assertTrue(Net.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(a, R.id.et_phone, "13900000005");
        a.findViewById(R.id.tv_get_code).performClick();
        type(a, R.id.et_code, code(backend, "13900000005"));
        type(a, R.id.et_psw, "abcdefgh");
        View register = a.getFragmentManager().findFragmentByTag("RegisterFragment").getView().findViewById(R.id.tv_register);
        register.performClick();
        assertEquals("请输入8-20为数字和字母组合的密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_psw, "abcd1234");
        type(a, R.id.et_invert_code, "JZT10001");
        register.performClick();
        assertTrue(Net.until(a::isFinishing, 5000));
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.LOGIN_PSW, next.getIntExtra("position", 0));
        assertEquals("13900000005", next.getStringExtra("phone"));
        JsonObject u = backend.store.find("users", "phone", "13900000005");
        assertEquals("abcd1234", u.get("password").getAsString());
        assertEquals("JZT10001", u.get("invitationCode").getAsString());
        assertEquals("0", MySharePreference.getUserClass(a).getUid());
    }

    /** Mine tab → a sign-in icon: the LoginActivity it opens, which signs in as it starts. */
    private static LoginActivity signInFromMine(int icon) {
        ActivityController<MainActivity> c = MineTest.mine();
        MineTest.mineView(c.get()).findViewById(icon).performClick();
        return MineTest.next(c.get(), LoginActivity.class);
    }

    /** The bind page that a first sign-in opens. */
    private static BindPhoneActivity bindPage(LoginActivity login) {
        assertTrue(Net.until(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        return MineTest.next(login, BindPhoneActivity.class);
    }

    /** Binds the phone with its SMS code on the bind page; the new user's uid. */
    private static String bind(Backend backend, BindPhoneActivity b, String phone) {
        ((EditText) b.findViewById(R.id.et_phone)).setText(phone);
        b.findViewById(R.id.tv_get_code).performClick();
        ((EditText) b.findViewById(R.id.et_code)).setText(code(backend, phone));
        b.findViewById(R.id.tv_commit).performClick();
        assertTrue(Net.until(b::isFinishing, 5000));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        return MySharePreference.getUserClass(b).getUid();
    }

    private static long unionIdChecks(Backend backend) {
        return backend.calls().stream().filter(c -> c.contains("checkUnionId")).count();
    }

    @Test
    public void weChatSignInBindsAPhoneTheFirstTimeAndLogsStraightInAfterALogOut() {
        Backend backend = Net.backend();
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), null);
        long checks = unionIdChecks(backend);
        BindPhoneActivity b = bindPage(signInFromMine(R.id.iv_wechat));
        ((EditText) b.findViewById(R.id.et_phone)).setText("139000");
        b.findViewById(R.id.tv_get_code).performClick();
        assertEquals("手机格式不对！", ShadowToast.getTextOfLatestToast());
        String uid = bind(backend, b, "13900000018");
        assertEquals(checks + 1, unionIdChecks(backend));
        assertEquals("wx-unionid-standin", backend.store.find("users", "phone", "13900000018").get("unionid").getAsString());
        ActivityController<MainActivity> c = MineTest.mine();
        assertEquals("微信用户", ((TextView) MineTest.mineView(c.get()).findViewById(R.id.tv_name)).getText().toString());

        MineTest.mineView(c.get()).findViewById(R.id.ll_set).performClick();
        WoSetActivity set = MineTest.next(c.get(), WoSetActivity.class);
        set.findViewById(R.id.button10).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Net.until(set::isFinishing, 2000));
        assertEquals("0", MySharePreference.getUserClass(set).getUid());
        LoginActivity again = signInFromMine(R.id.iv_wechat);
        assertTrue(Net.until(again::isFinishing, 5000));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(uid, MySharePreference.getUserClass(again).getUid());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void qqSignInLooksUpTheUnionIdThenBindsAndLogsStraightInTheSecondTime() {
        Backend backend = Net.backend();
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), null);
        String uid = bind(backend, bindPage(signInFromMine(R.id.iv_qq)), "13900000019");
        JsonObject user = backend.store.find("users", "phone", "13900000019");
        assertEquals("2", user.get("registermode").getAsString());
        assertFalse(user.get("unionid").getAsString().isEmpty());

        MySharePreference.setUser(RuntimeEnvironment.getApplication(), null);
        LoginActivity again = signInFromMine(R.id.iv_qq);
        assertTrue(Net.until(again::isFinishing, 5000));
        assertEquals(uid, MySharePreference.getUserClass(again).getUid());
        assertEquals("QQ用户", MySharePreference.getUserClass(again).getUserDspName());
    }

    @Test
    public void forgottenPasswordIsResetWithASmsCodeAndResetWhileLoggedInToo() {
        Backend backend = Net.backend();
        account(backend, "20007", "13900000007", "abc12345");
        UserForgetActivity f = Robolectric.buildActivity(UserForgetActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.editText2)).setText("13900000007");
        f.findViewById(R.id.button11).performClick();
        ((EditText) f.findViewById(R.id.editText4)).setText(code(backend, "13900000007"));
        ((EditText) f.findViewById(R.id.editText3)).setText("new12345");
        f.findViewById(R.id.button7).performClick();
        assertTrue(Net.until(f::isFinishing, 5000));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("new12345", backend.store.find("users", "phone", "13900000007").get("password").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPSWActivity.class).putExtra("phone", "13900000007");
        ResetPSWActivity r = Robolectric.buildActivity(ResetPSWActivity.class, intent).setup().get();
        r.findViewById(R.id.tv_get_code).performClick();
        ((EditText) r.findViewById(R.id.et_code)).setText(code(backend, "13900000007"));
        ((EditText) r.findViewById(R.id.et_psw)).setText("reset1234");
        ((EditText) r.findViewById(R.id.et_psw_again)).setText("reset1234");
        r.findViewById(R.id.tv_commit).performClick();
        assertTrue(Net.until(() -> "reset1234".equals(backend.store.find("users", "phone", "13900000007").get("password").getAsString()), 5000));
    }

    @Test
    public void forgottenPasswordForAnUnknownPhoneSendsNoCode() {
        Backend backend = Net.backend();
        UserForgetActivity f = Robolectric.buildActivity(UserForgetActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.editText2)).setText("13900000008");
        f.findViewById(R.id.button11).performClick();
        assertTrue(Net.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(backend.store.find("smsCodes", "phone", "13900000008"));
    }
}
