package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.App;
import backend.Backend;
import xing.tool.MySharePreference;

/**
 * Finance product search. Stand-in state: the seed's products (月月盈: 鑫融宝月月盈1期, 信达宝月月盈9期, 稳盈金服月月盈17期)
 * and the 8 hot product keywords (月月盈, 稳健宝, 天天利…).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FinanceSearchTest {

    private static FinanceSearchActivity open() {
        return Robolectric.buildActivity(FinanceSearchActivity.class).setup().get();
    }

    private static void search(FinanceSearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.et_search_content)).setText(keyword);
        a.findViewById(R.id.tv_search).performClick();
    }

    private static String text(FinanceSearchActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> results(FinanceSearchActivity a) {
        return Net.texts(a.findViewById(R.id.lv_result_content));
    }

    @Test
    public void keywordSearchListsMatchingProductsAndKeepsTheHistory() throws Exception {
        Backend backend = Net.backend();
        MySharePreference.setUser(App.getInstance(), new JSONObject().put("uid", "10001"));
        FinanceSearchActivity a = open();
        assertTrue(Net.until(() -> Net.texts(a.findViewById(R.id.tv_hot_lab)).containsAll(Arrays.asList("月月盈", "稳健宝", "天天利")), 5000));

        search(a, "月月盈");
        assertTrue(Net.until(() -> a.findViewById(R.id.ll_after_search).getVisibility() == View.VISIBLE
                && results(a).contains("信达宝月月盈9期"), 5000));
        assertEquals("3", text(a, R.id.tv_result_count));
        assertTrue(results(a).containsAll(Arrays.asList("鑫融宝月月盈1期", "稳盈金服月月盈17期")));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST product/listAll/key")
                && c.contains("\"keywords\":\"月月盈\"") && c.contains("\"startRow\":0")));
        assertEquals("月月盈", MySharePreference.getSearchFinanceCache(a)[0]);

        search(a, "没有这种产品");
        assertTrue(Net.until(() -> a.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE, 5000));
        assertEquals("请输入其他关键词试试", text(a, R.id.tv_no_message_line2));

        search(a, "天天利");
        assertTrue(Net.until(() -> results(a).contains("华信银行天天利1号"), 5000));
        assertEquals("2", text(a, R.id.tv_result_count));

        a.findViewById(R.id.ll_location_filter).performClick();
        RecyclerView provinces = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_province);
        Net.until(() -> provinces.getChildCount() > 0, 1000);
        assertEquals("北京", Net.texts(provinces.getChildAt(2)).get(0));
        provinces.getChildAt(2).performClick();
        // of 华信银行天天利1号 (北京) and 中原商业银行天天利9号 (湖北), the one in 北京
        assertTrue(Net.until(() -> "1".equals(text(a, R.id.tv_result_count)), 5000));
        assertTrue(results(a).contains("华信银行天天利1号"));
        assertTrue(backend.calls().stream().anyMatch(c -> c.contains("\"keywords\":\"天天利\"") && c.contains("\"province\":\"2\"")));
        ((RecyclerView) a.findViewById(R.id.lv_result_content)).getChildAt(0).performClick();
        assertEquals(FinanceDetailBankActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 条件搜索: bank type 城市商业银行 (id "62"), with 北京 still set, leaves nothing
        a.findViewById(R.id.tv_condition_search).performClick();
        a.findViewById(R.id.cb_bank).performClick();
        Net.until(() -> ((RecyclerView) a.findViewById(R.id.lv_bank_type)).getChildCount() == 7, 1000);
        fragment.RankingTest.tap(a.findViewById(R.id.lv_bank_type), "城市商业银行");
        a.findViewById(R.id.tv_done).performClick();
        assertTrue(Net.until(() -> a.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE, 5000));
        assertEquals("可以减少筛选条件试试", text(a, R.id.tv_no_message_line2));
        assertTrue(backend.calls().stream().anyMatch(c -> c.contains("\"province\":\"2\"") && c.contains("\"filter\":\"62\"")));
    }

    @Test
    public void aGuestGetsThreeSearchesADayThenTheLoginPrompt() {
        Backend backend = Net.backend();
        FinanceSearchActivity a = open();
        long before = backend.calls().size();
        for (int i = 0; i < 3; i++) {
            search(a, "稳健宝");
            int n = i + 1;
            assertTrue(Net.until(() -> backend.calls().subList((int) before, backend.calls().size()).stream()
                    .filter(c -> c.startsWith("POST product/listAll/key")).count() == n, 5000));
        }
        search(a, "稳健宝");
        Net.until(() -> false, 300);
        assertEquals("登录后可以搜索更多平台", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_phone) != null);
        assertEquals(3, backend.calls().subList((int) before, backend.calls().size()).stream()
                .filter(c -> c.startsWith("POST product/listAll/key")).count());
        assertFalse(results(a).isEmpty());
    }

    @Test
    public void theBankDatePickerOpensOnTheDateNinetyDaysBackAndWritesIt() {
        Net.backend();
        FinanceSearchActivity a = open();
        a.findViewById(R.id.tv_condition_search).performClick();
        a.findViewById(R.id.tv_min_bank_time).performClick();
        View picker = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.tv_done).performClick();
        String start = new SimpleDateFormat("yyyy-M-d").format(new Date(System.currentTimeMillis() - 7776000000L));
        assertEquals(start, text(a, R.id.tv_min_bank_time));
    }
}
