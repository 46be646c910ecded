package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import xing.tool.MySharePreference;

/** The compare basket on a platform's detail, and the side-by-side comparison. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCompareTest {

    /** The basket dialog's rows as shown. */
    private static List<String> basket() {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 900, list.getMeasuredHeight());
        return Net.texts(list);
    }

    private static PlatformDetailNewActivity addToBasket(String id, String company, String type) {
        PlatformDetailNewActivity a = PlatformDetailTest.open(id, company, type);
        a.findViewById(R.id.ll_contrast).performClick();
        return a;
    }

    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void twoP2pPlatformsAreComparedSideBySide() throws Exception {
        Backend backend = Net.backend();
        PlatformDetailTest.login("10001");
        addToBasket("101", "1001", "0");
        assertEquals(Arrays.asList("鑫融宝"), basket());
        tap(R.id.txt_add);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        PlatformDetailNewActivity a = addToBasket("102", "1002", "0");
        assertEquals(Arrays.asList("鑫融宝", "安信贷"), basket());
        tap(R.id.txt_pare);
        assertTrue(Net.until(() -> shadowOf(a).peekNextStartedActivity() != null, 5000));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST platform/comparePlatform {para=[101,102]}")));
        Intent compare = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePlatformCompareActivity.class.getName(), compare.getComponent().getClassName());

        HomePlatformCompareActivity c = Robolectric.buildActivity(HomePlatformCompareActivity.class, compare).setup().get();
        List<String> shown = Net.texts(c.findViewById(R.id.ll_content));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("鑫融宝", "安信贷", "7.20%")));
    }

    @Test
    public void theBasketKeepsOnePerPlatformAndComparesTwoToFive() throws Exception {
        Net.backend();
        PlatformDetailTest.login("10001");
        addToBasket("101", "1001", "0");
        tap(R.id.txt_pare);
        assertEquals("必须两个平台以上才可以对比！", ShadowToast.getTextOfLatestToast());

        ArrayList<JSONObject> five = new ArrayList<>();
        for (String id : new String[]{"101", "102", "103", "104", "105"}) {
            five.add(new JSONObject("{\"id\":" + id + ",\"name\":\"p" + id + "\"}"));
        }
        MySharePreference.savePlatformlist(RuntimeEnvironment.getApplication(), five);
        PlatformDetailNewActivity a = addToBasket("106", "1006", "0");
        a.findViewById(R.id.ll_contrast).performClick();
        assertEquals(Arrays.asList("p101", "p102", "p103", "p104", "p105", "融金所"), basket());
        tap(R.id.txt_pare);
        assertEquals("必须5个平台以下才可以对比！", ShadowToast.getTextOfLatestToast());

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.iv_del).performClick();
        assertEquals(Arrays.asList("p102", "p103", "p104", "p105", "融金所"), basket());
        assertEquals(5, MySharePreference.getPlatformlist(a).size());
    }

    @Test
    public void aBankIsNotComparedWithAP2pPlatform() throws Exception {
        Net.backend();
        PlatformDetailTest.login("10001");
        MySharePreference.savePlatformlist(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new JSONObject("{\"id\":101,\"name\":\"鑫融宝\"}"))));
        PlatformDetailNewActivity a = addToBasket("201", "2001", "1");
        tap(R.id.txt_pare);
        assertTrue(Net.until(() -> "银行系和互金系平台不能对比，请输入其他平台名称".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
