package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** Platform search: keyword, history, hot keywords, location and advanced filters, the guest's daily limit. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSearchTest {

    private PlatformSearchActivity open() {
        return Robolectric.buildActivity(PlatformSearchActivity.class).setup().get();
    }

    private static List<String> searches(Backend backend) {
        return backend.calls().stream().filter(c -> c.startsWith("POST search/platform/key")).collect(Collectors.toList());
    }

    private static boolean search(PlatformSearchActivity a, Backend backend, String keyword) {
        int before = searches(backend).size();
        ((EditText) a.findViewById(R.id.et_search_content)).setText(keyword);
        a.findViewById(R.id.tv_search).performClick();
        return Net.until(() -> searches(backend).size() > before
                && a.findViewById(R.id.ll_after_search).getVisibility() == View.VISIBLE, 5000);
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void tapRow(RecyclerView list, int position) {
        layout(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        Net.until(() -> false, 100);
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    @Test
    public void keywordFindsPlatformsByNameAndLegalPersonWithPersonsRowAndOpensDetail() {
        Backend backend = Net.backend();
        PlatformSearchActivity a = open();
        assertTrue(Net.until(() -> Net.texts(a.findViewById(R.id.tv_hot_lab)).contains("鑫融宝"), 5000));

        assertTrue(search(a, backend, "王建国"));
        RecyclerView list = layout(a.findViewById(R.id.lv_result_content));
        List<String> shown = Net.texts(list);
        assertTrue(shown.toString(), shown.contains("鑫融宝(鑫融网)"));
        assertTrue(shown.contains("位王建国"));
        assertTrue(shown.contains("股东信息:"));
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_result_count)).getText().toString());

        tapRow(list, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonSearchActivity.class.getName(), detail.getComponent().getClassName());
        tapRow(list, 1);
        detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PlatformDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(PlatformDetailNewActivity.ID));
        assertEquals("1001", detail.getStringExtra(PlatformDetailNewActivity.COMPANY_ID));
    }
}
