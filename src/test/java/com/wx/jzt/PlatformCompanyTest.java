package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A platform's company: related platforms, registration, change log, shareholders; the shareholder list. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCompanyTest {

    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return Net.texts(list);
    }

    @Test
    public void companyDetailListsRelatedPlatformsChangesAndShareholders() {
        Net.backend();
        PlatformDetailNewActivity detail = PlatformDetailTest.open("101", "1001", "0");
        detail.findViewById(R.id.ll_connect_platform_father).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        PlatformConnectActivity a = Robolectric.buildActivity(PlatformConnectActivity.class, next).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_shareholder);
        assertTrue(Net.until(() -> shown(list).containsAll(Arrays.asList("海纳理财", "跑路失联", "王建国", "有限责任公司", "5000.00万元")), 5000));
        list.findViewById(R.id.ll_change_log_detail).performClick();
        assertTrue(Net.until(() -> shown(list).containsAll(Arrays.asList("2016-05-20", "注册资本", "2500万元", "5000万元")), 5000));
        list.findViewById(R.id.ll_shareholder_info).performClick();
        assertTrue(Net.until(() -> shown(list).containsAll(Arrays.asList("鼎元资本管理有限公司", "企业法人", "35%", "自然人股东")), 5000));

        RecyclerView related = a.findViewById(R.id.lv_platform);
        for (int i = 0; i < related.getChildCount(); i++) {
            if (Net.texts(related.getChildAt(i)).contains("海纳理财")) {
                related.getChildAt(i).performClick();
            }
        }
        Intent platform = shadowOf(a).getNextStartedActivity();
        assertEquals("110", platform.getStringExtra(PlatformDetailNewActivity.ID));
        assertEquals("1010", platform.getStringExtra(PlatformDetailNewActivity.COMPANY_ID));
    }

    @Test
    public void shareholderListShowsEachHoldersTypePostAndShare() {
        Net.backend();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareholderActivity.class).putExtra("company", "1001");
        ShareholderActivity a = Robolectric.buildActivity(ShareholderActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        assertTrue(Net.until(() -> shown(list).containsAll(Arrays.asList("鼎元资本管理有限公司", "企业法人", "35%",
                "王建国", "自然人股东", "法人", "30%")), 5000));
    }
}
