package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    /** The latest popup's content, laid out as on a 1080px-wide screen. */
    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = p.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** The shown TextView under root whose text is text. */
    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String lastPara(Backend backend) {
        List<String> all = searches(backend);
        return all.get(all.size() - 1);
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

    @Test
    public void hotKeywordAndHistorySearchAndHistoryClears() {
        Backend backend = Net.backend();
        PlatformSearchActivity a = open();
        assertTrue(Net.until(() -> find(a.findViewById(R.id.tv_hot_lab), "安信贷") != null, 5000));
        find(a.findViewById(R.id.tv_hot_lab), "安信贷").performClick();
        assertTrue(Net.until(() -> lastPara(backend).contains("\"keywords\":\"安信贷\""), 5000));
        assertEquals("安信贷", ((EditText) a.findViewById(R.id.et_search_content)).getText().toString());
        RecyclerView history = layout(a.findViewById(R.id.lv_last_search));
        assertTrue(Net.texts(history).contains("安信贷"));

        search(a, backend, "华信");
        tapRow(layout(a.findViewById(R.id.lv_last_search)), 1);
        assertTrue(Net.until(() -> lastPara(backend).contains("\"keywords\":\"安信贷\"") && searches(backend).size() >= 3, 5000));

        a.findViewById(R.id.rl_clean_last_search).performClick();
        assertEquals(0, layout(a.findViewById(R.id.lv_last_search)).getAdapter().getItemCount());
    }

    @Test
    public void locationAndAdvancedFiltersNarrowTheResultAndShowTheirChips() {
        Backend backend = Net.backend();
        PlatformSearchActivity a = open();
        assertTrue(search(a, backend, "银行"));
        assertEquals("7", ((TextView) a.findViewById(R.id.tv_result_count)).getText().toString());

        a.findViewById(R.id.ll_location_filter).performClick();
        tapRow(popup().findViewById(R.id.lv_province), 2);
        assertEquals("北京", ((TextView) a.findViewById(R.id.tv_location_filter)).getText().toString());
        assertTrue(Net.until(() -> lastPara(backend).contains("\"province\":\"2\""), 5000));
        assertTrue(Net.until(() -> "2".equals(((TextView) a.findViewById(R.id.tv_result_count)).getText().toString()), 5000));

        a.findViewById(R.id.tv_condition_search).performClick();
        View panel = popup();
        panel.findViewById(R.id.cb_bank).performClick();
        panel = popup();
        ((EditText) panel.findViewById(R.id.et_min_bank)).setText("4.5");
        find(panel, "国有银行").performClick();
        panel.findViewById(R.id.tv_done).performClick();
        assertTrue(Net.until(() -> lastPara(backend).contains("\"filter\":\"71\""), 5000));
        assertTrue(lastPara(backend).contains("\"minProfit\":\"4.5\""));
        assertEquals(java.util.Arrays.asList("4.5%以上", "国有银行"), Net.texts(a.findViewById(R.id.lab_super_filter)));
        assertTrue(Net.until(() -> "1".equals(((TextView) a.findViewById(R.id.tv_result_count)).getText().toString()), 5000));
        assertTrue(Net.texts(layout(a.findViewById(R.id.lv_result_content))).contains("国泰发展银行"));
    }

    @Test
    public void aGuestGetsThreeSearchesADayThenTheLoginDialog() {
        Backend backend = Net.backend();
        PlatformSearchActivity a = open();
        ((EditText) a.findViewById(R.id.et_search_content)).setText("鑫");
        a.findViewById(R.id.tv_search).performClick();
        assertEquals("请至少输入两个关键字", ShadowToast.getTextOfLatestToast());
        for (String kw : new String[]{"鑫融", "安信", "盈通"}) {
            assertTrue(search(a, backend, kw));
        }
        int sent = searches(backend).size();
        ((EditText) a.findViewById(R.id.et_search_content)).setText("聚财");
        a.findViewById(R.id.tv_search).performClick();
        Net.until(() -> false, 300);
        assertEquals(sent, searches(backend).size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_phone));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录后可以搜索更多平台", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyResultHintsAtTheFiltersOnlyWhenSomeAreSetAndResetClearsTheRates() {
        Backend backend = Net.backend();
        PlatformSearchActivity a = open();
        assertTrue(search(a, backend, "无此平台"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals("请输入其他关键词试试", ((TextView) a.findViewById(R.id.tv_no_message_line2)).getText().toString());

        a.findViewById(R.id.tv_condition_search).performClick();
        View panel = popup();
        ((EditText) panel.findViewById(R.id.et_min_p2p)).setText("30");
        panel.findViewById(R.id.tv_done).performClick();
        ((EditText) a.findViewById(R.id.et_search_content)).setText("鑫融");
        assertTrue(Net.until(() -> lastPara(backend).contains("\"minProfit\":\"30\""), 5000));
        Net.until(() -> false, 300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals("可以减少筛选条件试试", ((TextView) a.findViewById(R.id.tv_no_message_line2)).getText().toString());

        a.findViewById(R.id.tv_condition_search).performClick();
        panel = popup();
        panel.findViewById(R.id.tv_reset).performClick();
        panel.findViewById(R.id.tv_done).performClick();
        assertTrue(Net.until(() -> lastPara(backend).contains("鑫融"), 5000));
        assertFalse(lastPara(backend).contains("minProfit"));
        assertTrue(Net.until(() -> Net.texts(layout(a.findViewById(R.id.lv_result_content))).contains("鑫融宝(鑫融网)"), 5000));
        assertTrue(Net.texts(a.findViewById(R.id.lab_super_filter)).isEmpty());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfTwenty() {
        Backend backend = Net.backend();
        PlatformSearchActivity a = open();
        assertTrue(search(a, backend, "有限公司"));
        assertEquals("27", ((TextView) a.findViewById(R.id.tv_result_count)).getText().toString());
        RecyclerView list = a.findViewById(R.id.lv_result_content);
        assertEquals(20 + 2, list.getAdapter().getItemCount());
        assertTrue(Net.until(() -> layout(list).getAdapter().getItemCount() == 27 + 2, 5000));
        assertTrue(searches(backend).stream().anyMatch(c -> c.contains("有限公司") && c.contains("\"startRow\":1")));
    }
}
