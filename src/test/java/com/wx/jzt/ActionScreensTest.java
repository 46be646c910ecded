package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import xing.tool.MySharePreference;

/**
 * Official activities and the industry index page. Seed: top-level activities 501-503 (pages) and the newest, 510, a
 * group whose children are 511-514, its slogans in its title.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionScreensTest {

    @Test
    public void allActivitiesListOpensAGroupWhoseCardsNeedALogin() {
        Backend backend = Net.backend();
        ActionAllListActivity all = Robolectric.buildActivity(ActionAllListActivity.class).setup().get();
        RecyclerView rv = all.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> Net.texts(rv).contains("借款立减利息"), 5000));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST activityProd/allActivity") && c.contains("\"startRow\":0")));
        rv.getChildAt(0).performClick();
        Intent group = shadowOf(all).getNextStartedActivity();
        assertEquals(ActionListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("510", group.getStringExtra("id"));

        ActionListActivity list = Robolectric.buildActivity(ActionListActivity.class, group).setup().get();
        ViewGroup cards = list.findViewById(R.id.ll_content);
        assertTrue(Net.until(() -> cards.getChildCount() == 4, 5000));
        assertEquals("鑫融宝新春加息", Net.texts(cards.getChildAt(0)).get(0));
        assertTrue(Net.until(() -> ((RecyclerView) list.findViewById(R.id.rv_up_down)).getAdapter() != null, 5000));
        cards.getChildAt(0).performClick();
        assertTrue(Screens.loginAsked());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityPageReportsTheVisitOfTheUser() throws Exception {
        Backend backend = Net.backend();
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), new JSONObject("{\"uid\":\"b-act-1\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class)
                .putExtra("id", "511").putExtra("url", "www.site.example/jzt-h5/act/511.html");
        Robolectric.buildActivity(ActionDetailActivity.class, intent).setup();
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("POST activityProd/addUsrAct")
                && c.contains("\"uid\":\"b-act-1\"") && c.contains("\"actId\":\"511\"")), 5000));
    }

    @Test
    public void industryIndexSendsAGuestToLogin() {
        Net.backend();
        IndustryDevelopmentWebActivity web = Robolectric.buildActivity(IndustryDevelopmentWebActivity.class).setup().get();
        assertFalse(web.isLogin());
        web.login();
        Net.until(() -> false, 100);
        assertTrue(Screens.loginAsked());
        assertEquals("登录后可查看更多报告", ShadowToast.getTextOfLatestToast());
    }
}
