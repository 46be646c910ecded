package com.wx.jzt;

import static com.wx.jzt.MineTest.loginAs;
import static com.wx.jzt.MineTest.mine;
import static com.wx.jzt.MineTest.mineView;
import static com.wx.jzt.MineTest.next;
import static com.wx.jzt.MineTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;
import backend.Store;
import xing.tool.MySharePreference;

/** The Mine tab's other rows: profile, messages, risk preference, invite, activities, settings, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class MineRowsTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The count of the last launcher-badge broadcast. */
    private static int badge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void profileNicknameSexBirthdayAndPlaceAreSavedWithSaveOrUpdate() {
        Backend backend = Net.backend();
        loginAs(backend, "20301");
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_info).performClick();
        WoUserActivity user = next(c.get(), WoUserActivity.class);
        assertEquals("用户20301", text(user.getWindow().getDecorView(), R.id.txtname));

        user.findViewById(R.id.rl_user_2).performClick();
        ChangeNickNameActivity nick = next(user, ChangeNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("新昵称");
        nick.findViewById(R.id.tv_done).performClick();
        assertTrue(Net.until(() -> "新昵称".equals(text(user.getWindow().getDecorView(), R.id.txtname)), 5000));

        user.findViewById(R.id.rl_user_3).performClick();
        ChangeSexActivity sex = next(user, ChangeSexActivity.class);
        sex.findViewById(R.id.rl_female).performClick();
        assertTrue(Net.until(() -> "女".equals(text(user.getWindow().getDecorView(), R.id.txtsex)), 5000));
        user.findViewById(R.id.rl_user_4).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_done).performClick();
        String birthday = text(user.getWindow().getDecorView(), R.id.txtage);
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
        assertTrue(Net.until(() -> birthday.equals(MySharePreference.getUserClass(user).getBirthday()), 5000));

        user.findViewById(R.id.rl_user_5).performClick();
        View city = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.listView1, R.id.listView2, R.id.listView3}) {
            ListView level = city.findViewById(id);
            level.performItemClick(level.getAdapter().getView(0, null, level), 0, 0);
        }
        assertTrue(Net.until(() -> !Store.str(backend.store.find("users", "uid", "20301"), "district").isEmpty()
                && !text(user.getWindow().getDecorView(), R.id.txtloc).isEmpty(), 5000));
        JsonObject stored = backend.store.find("users", "uid", "20301");
        assertEquals(birthday, stored.get("birthday").getAsString());
        assertEquals(stored.get("province").getAsString() + stored.get("city").getAsString() + stored.get("district").getAsString(),
                text(user.getWindow().getDecorView(), R.id.txtloc).replace(" ", ""));
        assertEquals("新昵称", stored.get("userDspName").getAsString());
        assertEquals("女", stored.get("sex").getAsString());
        assertEquals("新昵称", MySharePreference.getUserClass(user).getUserDspName());
    }

    @Test
    public void avatarPickedAndCroppedIsUploadedThroughQiniuAndSaved() throws Exception {
        Backend backend = Net.backend();
        loginAs(backend, "20302");
        WoUserActivity user = Robolectric.buildActivity(WoUserActivity.class).setup().get();
        user.findViewById(R.id.rl_user_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(user).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        assertTrue(Net.until(() -> Store.str(backend.store.find("users", "uid", "20302"), "imgpath").startsWith("http://cdn.example/upload-"), 10000));
        try (java.io.InputStream png = new java.net.URL(Store.str(backend.store.find("users", "uid", "20302"), "imgpath")).openStream()) {
            assertEquals(0x89, png.read());
        }
    }

    /** Adds a gallery photo through the screen's add-photo tile (feedback and exposure share it). */
    static void pickPhoto(Activity a) throws Exception {
        ((RecyclerView) a.findViewById(R.id.rv_view_add)).getChildAt(0).findViewById(R.id.iv_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void anUploadWhoseTokenOrTransferFailsClosesItsDialog() throws Exception {
        Backend backend = Net.backend();
        loginAs(backend, "20302");
        String avatar = Store.str(backend.store.find("users", "uid", "20302"), "imgpath");
        Backend.Route token = backend.route("qiniu/getUpToken", req -> {
            throw new Backend.Fail(1, "令牌获取失败");
        });
        try {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            pickPhoto(feedback);
            assertTrue(Net.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
            pickPhoto(Robolectric.buildActivity(ForExposureActivity.class).setup().get());
            assertTrue(Net.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
            WoUserActivity user = Robolectric.buildActivity(WoUserActivity.class).setup().get();
            user.findViewById(R.id.rl_user_1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
            shadowOf(user).receiveResult(shadowOf(user).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/1")));
            shadowOf(user).receiveResult(shadowOf(user).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
            assertTrue(Net.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
            assertEquals(avatar, Store.str(backend.store.find("users", "uid", "20302"), "imgpath"));

            // a token Qiniu can't read: the transfer ends with no reply
            backend.route("qiniu/getUpToken", req -> null);
            pickPhoto(feedback);
            assertTrue(Net.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
            assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.rv_view_add)).getAdapter().getItemCount());
        } finally {
            backend.route("qiniu/getUpToken", token);
        }
    }

    @Test
    public void noticesShowUnreadBadgesAndReadingOneLowersThem() {
        Backend backend = Net.backend();
        loginAs(backend, "20401");
        ActivityController<MainActivity> c = mine();
        View mine = mineView(c.get());
        // unread for everyone: notices 9503, 9504, 9508 and recommendations 9505, 9506; system 9501, 9502
        assertTrue(Net.until(() -> "5".equals(text(mine, R.id.tv_invest_message)), 5000));
        assertEquals("2", text(mine, R.id.tv_system_message));
        assertEquals(7, badge());
        mine.findViewById(R.id.ll_invest_message).performClick();
        ActivityController<MinePersonMessageActivity> mc = Robolectric.buildActivity(MinePersonMessageActivity.class,
                shadowOf(c.get()).getNextStartedActivity()).setup();
        MinePersonMessageActivity messages = mc.get();
        assertTrue(Net.until(() -> "3".equals(text(messages.getWindow().getDecorView(), R.id.tv_notification))
                && shows(messages, "平台公告：鑫融宝存管升级"), 5000));
        assertEquals("2", text(messages.getWindow().getDecorView(), R.id.tv_invest));
        RecyclerView list = messages.findViewById(R.id.rv_content);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetilActivity.class.getName(), detail.getComponent().getClassName());
        // tapping the second picture of the message's page opens the pictures at it
        MessageDetilActivity page = Robolectric.buildActivity(MessageDetilActivity.class, detail).setup().get();
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertEquals("wst.startFunction(\"http://images.example/msg/9503-2.png\",1)",
                org.jsoup.Jsoup.parse(html).select("img").get(1).attr("onclick"));
        ((MessageDetilActivity) shadowOf(web).getJavascriptInterface("wst")).startFunction("http://images.example/msg/9503-2.png", 1);
        ShowBitmapActivity pictures = Robolectric.buildActivity(ShowBitmapActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("2 / 2", ((TextView) pictures.findViewById(R.id.tv_number)).getText().toString());
        assertTrue(Net.until(() -> backend.store.find("messageReads", "uid", "20401") != null, 5000));
        assertEquals("9503", backend.store.find("messageReads", "uid", "20401").get("id").getAsString());
        mc.pause().resume();
        assertTrue(Net.until(() -> "2".equals(text(messages.getWindow().getDecorView(), R.id.tv_notification)), 5000));
        assertEquals(6, badge());
    }

    @Test
    public void systemMessagesAreTheUsersOwnAndOthersToAll() {
        Backend backend = Net.backend();
        loginAs(backend, "20402");
        MineAboutActivity about = Robolectric.buildActivity(MineAboutActivity.class).setup().get();
        about.findViewById(R.id.ll_system_message).performClick();
        SQMessageActivity sq = next(about, SQMessageActivity.class);
        assertTrue(Net.until(() -> shows(sq, "系统升级通知") && shows(sq, "账户安全提醒"), 5000));
        assertFalse(shows(sq, "隐私政策更新"));
    }

    @Test
    public void systemMessagesLoadTheirNextPageAfterAFullOne() {
        Backend backend = Net.backend();
        loginAs(backend, "20403");
        for (int i = 10; i < 31; i++) {
            JsonObject m = backend.store.find("messages", "id", "9501").deepCopy();
            m.addProperty("id", "94" + i);
            m.addProperty("title", "第" + i + "条");
            m.addProperty("sendTime", "2026-11-" + i + " 08:00:00");
            m.addProperty("userId", "20403");
            backend.store.add("messages", m);
        }
        SQMessageActivity sq = Robolectric.buildActivity(SQMessageActivity.class).setup().get();
        RecyclerView list = sq.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> list.getAdapter().getItemCount() > 20, 5000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.contains("\"userId\":\"20403\",\"startPage\":1")), 5000));
        assertTrue(Net.until(() -> list.getAdapter().getItemCount() > 23, 5000));
    }

    @Test
    public void riskPreferenceOpensTheQuestionnaireUntilAssessedThenTheResult() {
        Backend backend = Net.backend();
        loginAs(backend, "20501");
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_hobby).performClick();
        assertTrue(Net.until(() -> shadowOf(c.get()).peekNextStartedActivity() != null, 5000));
        MeFinanceActivity form = next(c.get(), MeFinanceActivity.class);
        assertTrue(Net.until(() -> shows(form, "1、您的年龄是？") && shows(form, "30岁以下"), 5000));

        for (int q = 1; q <= 6; q++) {
            JsonObject a = new JsonObject();
            a.addProperty("uid", "20501");
            a.addProperty("oid", q);
            a.addProperty("fid", q * 10 + 1);
            backend.store.add("financeAnswers", a);
        }
        mineView(c.get()).findViewById(R.id.ll_hobby).performClick();
        assertTrue(Net.until(() -> shadowOf(c.get()).peekNextStartedActivity() != null, 5000));
        MeFavoriteResActivity result = next(c.get(), MeFavoriteResActivity.class);
        assertTrue(shows(result, "保守型"));
    }

    @Test
    public void inviteCodePageCarriesTheUsersCodeAndMyActivitiesAreListed() {
        Backend backend = Net.backend();
        loginAs(backend, "20601");
        // the user opens activity 502's page
        Robolectric.buildActivity(ActionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class)
                .putExtra("id", "502").putExtra("url", "www.site.example/jzt-h5/act/502.html")).setup();
        assertTrue(Net.until(() -> backend.store.find("userActs", "actId", "502") != null, 5000));
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_code).performClick();
        MeYQMActivity invite = next(c.get(), MeYQMActivity.class);
        assertTrue(shadowOf((WebView) invite.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("?inviteCode=JZT20601"));
        invite.findViewById(R.id.top_ly_right).performClick();
        assertFalse(invite.isFinishing());

        mineView(c.get()).findViewById(R.id.ll_action).performClick();
        MineActionActivity actions = next(c.get(), MineActionActivity.class);
        assertTrue(Net.until(() -> shows(actions, "邀请好友赚奖励"), 5000));
        assertFalse(shows(actions, "新手注册送体验金"));
    }

    @Test
    public void settingsTogglePushClearCacheOfferTheUpdateAndLogOutToHome() {
        Backend backend = Net.backend();
        loginAs(backend, "20701");
        JsonObject v = backend.store.find("appVersions", "platform", "0").deepCopy();
        v.addProperty("id", "35");
        v.addProperty("newVersion", "25");
        v.addProperty("updateContent", "修复若干问题");
        backend.store.add("appVersions", v);
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_set).performClick();
        WoSetActivity set = next(c.get(), WoSetActivity.class);
        assertEquals("13720701" + "00", text(set.getWindow().getDecorView(), R.id.tv_phone));
        assertTrue(set.findViewById(R.id.img_push).isSelected());
        set.findViewById(R.id.img_push).performClick();
        assertFalse(set.findViewById(R.id.img_push).isSelected());
        assertFalse(MySharePreference.getOpenPush(set));
        set.findViewById(R.id.rl_set_3).performClick();
        assertEquals("清空成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(text(set.getWindow().getDecorView(), R.id.tv_cache_size).isEmpty());

        try {
            set.findViewById(R.id.rl_version).performClick();
            assertTrue(Net.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && Net.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("修复若干问题"), 5000));
        } finally {
            backend.store.remove("appVersions", r -> "35".equals(r.get("id").getAsString()));
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        set.findViewById(R.id.button10).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Net.until(set::isFinishing, 2000));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", MySharePreference.getUserClass(set).getUid());
        assertFalse(c.get().getFragmentManager().findFragmentByTag(fragment.MineFragment.class.getSimpleName()).isVisible());
    }

    @Test
    public void aGuestSendsFeedbackAndTheAboutPagesOpen() {
        Backend backend = Net.backend();
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), null);
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = next(c.get(), FeedbackActivity.class);
        feedback.findViewById(R.id.tv_commit).performClick();
        assertEquals("请填写反馈内容或添加图片", ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.tv_advice).performClick();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_commit).performClick();
        assertTrue(Net.until(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        JsonObject row = backend.store.find("feedbacks", "content", "希望增加夜间模式");
        assertEquals("0", row.get("uid").getAsString());
        assertEquals("2", row.get("type").getAsString());

        mineView(c.get()).findViewById(R.id.ll_about).performClick();
        MineAboutActivity about = next(c.get(), MineAboutActivity.class);
        assertEquals(View.GONE, about.findViewById(R.id.tv_system_message).getVisibility());
        about.findViewById(R.id.ll_about).performClick();
        MineAboutAboutActivity page = next(about, MineAboutAboutActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("weixin/share/app2.html"));
        about.findViewById(R.id.ll_call_us).performClick();
        CallUsActivity call = next(about, CallUsActivity.class);
        call.findViewById(R.id.rl_phone).performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }
}
