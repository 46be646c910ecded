package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.LoadMoreRecycleAdapter;
import backend.Backend;
import xing.tool.MySharePreference;

/** The Mine tab and the screens its rows open: counters, favourites, follows, footprints, exposures. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Stores the user as the login screens do, from the stand-in's account without its password. */
    static JsonObject loginAs(Backend backend, String uid) {
        JsonObject u = AccountTest.account(backend, uid, "137" + uid + "00", "abc12345");
        JsonObject shown = u.deepCopy();
        shown.remove("password");
        try {
            MySharePreference.setUser(RuntimeEnvironment.getApplication(), new JSONObject(shown.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return u;
    }

    static void row(Backend backend, String table, String uid, String kind, String id, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("kind", kind);
        r.addProperty("id", id);
        r.addProperty("time", time);
        backend.store.add(table, r);
    }

    /** MainActivity on its Mine tab. */
    static ActivityController<MainActivity> mine() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) c.get().findViewById(R.id.tl_table)).getChildAt(4).performClick();
        Net.until(() -> false, 200);
        return c;
    }

    static View mineView(MainActivity main) {
        return main.getFragmentManager().findFragmentByTag(fragment.MineFragment.class.getSimpleName()).getView();
    }

    /** Opens the activity the last click started, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static boolean shows(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return Net.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** A long press on a list row, then a tap on the popup it opens. */
    static void longPressAndConfirm(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
    }

    @Test
    public void aGuestTappingAGuardedRowIsSentToCodeLogin() {
        Net.backend();
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), null);
        MainActivity main = mine().get();
        View mine = mineView(main);
        assertEquals("0", ((android.widget.TextView) mine.findViewById(R.id.tv_save)).getText().toString());
        mine.findViewById(R.id.ll_follow).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivity.LOGIN_CODE, next.getIntExtra("position", 0));
        mine.findViewById(R.id.ll_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesAreListedAndRemovingOneLowersMinesCounter() {
        Backend backend = Net.backend();
        loginAs(backend, "20101");
        row(backend, "favorites", "20101", "news", "8001", "2026-12-10 10:00:00");
        row(backend, "favorites", "20101", "news", "8002", "2026-12-11 10:00:00");
        row(backend, "favorites", "20101", "report", "8501", "2026-12-12 10:00:00");
        row(backend, "favorites", "20101", "exposure", "9101", "2026-12-16 10:00:00");
        ActivityController<MainActivity> c = mine();
        View mine = mineView(c.get());
        assertTrue(Net.until(() -> "4".equals(((android.widget.TextView) mine.findViewById(R.id.tv_save)).getText().toString()), 5000));
        mine.findViewById(R.id.ll_save).performClick();
        MeFavoriteActivity fav = next(c.get(), MeFavoriteActivity.class);
        assertTrue(Net.until(() -> shows(fav, "鑫融宝完成银行存管系统上线") && shows(fav, "安信贷发布年度信息披露报告"), 5000));
        RecyclerView list = fav.findViewById(R.id.rv_content);
        longPressAndConfirm(list.getChildAt(0));
        assertTrue(Net.until(() -> backend.store.rows("favorites", r -> r.get("uid").getAsString().equals("20101")).size() == 3, 5000));
        assertFalse(shows(fav, "安信贷发布年度信息披露报告"));
        // the 曝光 and 报告 tabs list theirs with the item's date
        ViewPager tabs = fav.findViewById(R.id.vp_content);
        tabs.setCurrentItem(1);
        assertTrue(Net.until(() -> Net.texts(tabs).containsAll(Arrays.asList("提现一直显示处理中", "2026-12-15")), 5000));
        tabs.setCurrentItem(2);
        assertTrue(Net.until(() -> Net.texts(tabs).containsAll(Arrays.asList("2026年网贷行业年度报告", "2026-12-12")), 5000));

        c.pause().resume();
        assertTrue(Net.until(() -> "3".equals(((android.widget.TextView) mine.findViewById(R.id.tv_save)).getText().toString()), 5000));
    }

    @Test
    public void anEmptyPageAfterAFullPageOfFavouritesEndsTheListWithoutTheEmptyView() {
        Backend backend = Net.backend();
        loginAs(backend, "20105");
        for (int i = 1; i <= 10; i++) {
            row(backend, "favorites", "20105", "news", String.valueOf(8000 + i), "2026-12-" + (10 + i) + " 10:00:00");
        }
        MeFavoriteActivity fav = Robolectric.buildActivity(MeFavoriteActivity.class).setup().get();
        RecyclerView list = fav.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> list.getAdapter().getItemCount() == 11, 5000));
        list.scrollToPosition(10);
        assertTrue(Net.until(() -> backend.calls().contains("GET news/favorList/20105/1/10 {}"), 5000));
        LoadMoreRecycleAdapter adapter = (LoadMoreRecycleAdapter) list.getAdapter();
        assertTrue(Net.until(() -> adapter.getLoadState() == LoadMoreRecycleAdapter.NO_MORE_MESSAGE, 5000));
        assertEquals(11, adapter.getItemCount());
    }

    @Test
    public void followedPlatformsAreListedAndALongPressUnfollows() {
        Backend backend = Net.backend();
        loginAs(backend, "20102");
        row(backend, "follows", "20102", "platform", "101", "2026-12-10 10:00:00");
        row(backend, "follows", "20102", "product", "5002", "2026-12-11 10:00:00");
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_follow).performClick();
        MyForceActivity force = next(c.get(), MyForceActivity.class);
        assertTrue(Net.until(() -> shows(force, "鑫融宝"), 5000));
        RecyclerView list = force.findViewById(R.id.lv_content);
        longPressAndConfirm(list.getChildAt(0));
        assertTrue(Net.until(() -> backend.calls().contains("GET attention/platform/cancel/20102/101 {}"), 5000));
        List<JsonObject> left = backend.store.rows("follows", r -> r.get("uid").getAsString().equals("20102"));
        assertEquals(1, left.size());
        assertEquals("5002", left.get(0).get("id").getAsString());
    }

    @Test
    public void footprintsAreGroupedByDayAndTheSelectedOnesDeleted() {
        Backend backend = Net.backend();
        loginAs(backend, "20103");
        row(backend, "footprints", "20103", "platform", "101", "2026-12-10 10:00:00");
        row(backend, "footprints", "20103", "platform", "102", "2026-12-09 09:00:00");
        row(backend, "footprints", "20103", "product", "5001", "2026-12-09 09:30:00");
        ActivityController<MainActivity> c = mine();
        mineView(c.get()).findViewById(R.id.ll_trail).performClick();
        MineTrailActivity trail = next(c.get(), MineTrailActivity.class);
        assertTrue(Net.until(() -> shows(trail, "鑫融宝") && shows(trail, "安信贷"), 5000));
        assertTrue(shows(trail, "12月10日"));
        trail.findViewById(R.id.iv_edit).performClick();
        trail.findViewById(R.id.ll_select).performClick();
        trail.findViewById(R.id.tv_del).performClick();
        assertTrue(Net.until(() -> backend.store.rows("footprints", r -> r.get("uid").getAsString().equals("20103")).size() == 1, 5000));
        assertEquals("5001", backend.store.rows("footprints", r -> r.get("uid").getAsString().equals("20103")).get(0).get("id").getAsString());
    }

    @Test
    public void myExposuresListsWhatTheUserPublished() {
        Backend backend = Net.backend();
        loginAs(backend, "20104");
        JsonObject e = backend.store.find("exposures", "eid", "9101").deepCopy();
        e.addProperty("eid", "9901");
        e.addProperty("title", "我的曝光测试");
        e.addProperty("authorId", "20104");
        backend.store.add("exposures", e);
        try {
            ActivityController<MainActivity> c = mine();
            mineView(c.get()).findViewById(R.id.ll_export).performClick();
            MeExposureActivity mine = next(c.get(), MeExposureActivity.class);
            assertTrue(Net.until(() -> shows(mine, "我的曝光测试"), 5000));
            assertFalse(shows(mine, "充值后无法投资"));
        } finally {
            backend.store.remove("exposures", r -> "9901".equals(r.get("eid").getAsString()));
        }
    }
}
