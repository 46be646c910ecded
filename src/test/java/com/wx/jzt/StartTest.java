package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import backend.Backend;

/** The start: splash, push-token binding, then the five-tab main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashPostsDeleteCidForAGuestAndOpensTheFiveTabMainScreen() {
        Backend backend = Net.backend();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("POST userinformation/deleteCid")), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logo.isFinishing());
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tl_table);
        assertEquals(Arrays.asList("首页", "排行榜", "理财超市", "新闻曝光", "未登录"), Net.texts(tabs));
        tabs.getChildAt(4).performClick();
        Net.until(() -> false, 200);
        assertTrue(main.getFragmentManager().findFragmentByTag(fragment.MineFragment.class.getSimpleName()).isVisible());
    }
}
