package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.wx.jzt.adapter.PersonSearchDetailAdapter;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import xing.tool.MySharePreference;

/**
 * Person search and a person's detail. Seed: 王建国 (P001, 北京市) is legal person of 鑫融宝's company;
 * 张伟 (广东省) and 张三 (浙江省) both have 张 in their names; 马骏 (P013) is legal person of 2 companies
 * (速通贷's company, whose platform has the state 跑路失联, and 华盛投资), holds shares of 4 and holds 3
 * posts (董事长 of 安信贷's company among them).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonSearchTest {

    private static void login() throws Exception {
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), new JSONObject("{\"uid\":\"10001\",\"phone\":\"13800000001\"}"));
    }

    private static PersonSearchActivity open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonSearchActivity.class);
        if (keyword != null) {
            intent.putExtra("key", keyword);
        }
        return Robolectric.buildActivity(PersonSearchActivity.class, intent).setup().get();
    }

    private static void search(PersonSearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.et_search_content)).setText(keyword);
        a.findViewById(R.id.tv_search).performClick();
    }

    private static List<String> row(RecyclerView rows, int i) {
        assertTrue(Net.until(() -> rows.getChildCount() > i, 5000));
        return Net.texts(rows.getChildAt(i));
    }

    private static void province(PersonSearchActivity a, String name) {
        a.findViewById(R.id.ll_location_filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.lv_province);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Net.until(() -> false, 30);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (Net.texts(list.getChildAt(c)).contains(name)) {
                    list.getChildAt(c).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no province " + name);
    }

    @Test
    public void searchShowsPersonsHotLabelsAndHistoryAndOpensTheDetail() throws Exception {
        Backend backend = Net.backend();
        login();
        PersonSearchActivity a = open(null);
        assertTrue(Net.until(() -> Net.texts(a.findViewById(R.id.tv_hot_lab)).containsAll(Arrays.asList("王建国", "高峰")), 5000));
        search(a, "王建国");
        RecyclerView rows = a.findViewById(R.id.lv_result_content);
        assertEquals(Arrays.asList("王", "王建国", "法人", "鑫融宝网络科技有限公司"), row(rows, 0));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_result_count)).getText().toString());
        assertTrue(Net.texts(a.findViewById(R.id.lv_last_search)).contains("王建国"));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST search/boss/list1")
                && c.contains("\"keyword\":\"王建国\"") && c.contains("\"businessmanStartRow\":0")));

        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonSearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P001", detail.getStringExtra("code"));
    }

    @Test
    public void platformSearchKeywordSkipsTheLengthRuleAndProvinceFilterNarrows() throws Exception {
        Net.backend();
        login();
        PersonSearchActivity a = open("张");
        RecyclerView rows = a.findViewById(R.id.lv_result_content);
        TextView count = a.findViewById(R.id.tv_result_count);
        assertTrue(Net.until(() -> "2".equals(count.getText().toString()), 5000));
        assertEquals(Arrays.asList("张伟", "张三"), Arrays.asList(row(rows, 0).get(1), row(rows, 1).get(1)));

        search(a, "马骏");
        assertTrue(Net.until(() -> "1".equals(count.getText().toString()), 5000));
        province(a, "广东");
        assertTrue(Net.until(() -> a.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE, 5000));
        assertEquals("可以减少筛选条件试试", ((TextView) a.findViewById(R.id.tv_no_message_line2)).getText().toString());
        assertEquals("广东", ((TextView) a.findViewById(R.id.tv_location_filter)).getText().toString());
        province(a, "北京");
        assertTrue(Net.until(() -> a.findViewById(R.id.ll_no_message).getVisibility() == View.GONE, 5000));
        assertEquals("马骏", row(rows, 0).get(1));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Backend backend = Net.backend();
        login();
        // 25 more persons named 测评员NN, each 董事 of 鑫融宝's company, for the length of this test
        for (int i = 1; i <= 25; i++) {
            backend.store.add("persons", JsonParser.parseString(String.format(
                    "{\"certificate\":\"T%02d\",\"name\":\"测评员%02d\",\"province\":\"北京市\"}", i, i)).getAsJsonObject());
            backend.store.add("posts", JsonParser.parseString(String.format(
                    "{\"personId\":\"T%02d\",\"companyId\":\"1001\",\"post\":\"董事\"}", i)).getAsJsonObject());
        }
        try {
            PersonSearchActivity a = open(null);
            search(a, "测评员");
            RecyclerView rows = a.findViewById(R.id.lv_result_content);
            assertTrue(Net.until(() -> "25".equals(((TextView) a.findViewById(R.id.tv_result_count)).getText().toString()), 5000));
            assertEquals(21, rows.getAdapter().getItemCount());
            rows.scrollToPosition(20);
            assertTrue(Net.until(() -> rows.getAdapter().getItemCount() == 26, 5000));
            assertTrue(backend.calls().stream().anyMatch(c -> c.contains("\"keyword\":\"测评员\"") && c.contains("\"businessmanStartRow\":1")));
        } finally {
            backend.store.remove("persons", r -> r.get("certificate").getAsString().startsWith("T"));
            backend.store.remove("posts", r -> r.get("personId").getAsString().startsWith("T"));
        }
    }

    @Test
    public void guestGetsThreeSearchesADay() {
        Backend backend = Net.backend();
        PersonSearchActivity a = open(null);
        long before = backend.calls().stream().filter(c -> c.startsWith("POST search/boss/list1")).count();
        for (int i = 0; i < 3; i++) {
            search(a, "马骏");
        }
        assertTrue(Net.until(() -> backend.calls().stream().filter(c -> c.startsWith("POST search/boss/list1")).count() == before + 3, 5000));
        search(a, "马骏");
        assertEquals("登录后可以搜索更多平台", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Net.until(() -> false, 300);
        assertEquals(before + 3, backend.calls().stream().filter(c -> c.startsWith("POST search/boss/list1")).count());
    }

    @Test
    public void detailListsTheRolesAndItsTabsJumpToTheirSection() {
        Net.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonSearchDetailActivity.class);
        intent.putExtra("code", "P013");
        intent.putExtra("name", "马骏");
        PersonSearchDetailActivity a = Robolectric.buildActivity(PersonSearchDetailActivity.class, intent).setup().get();
        ViewGroup tabs = a.findViewById(R.id.table);
        assertTrue(Net.until(() -> tabs.getChildCount() == 3, 5000));
        assertEquals(Arrays.asList("作为法人(2)", "作为股东(4)", "作为高管(3)"), Net.texts(tabs));
        RecyclerView rows = a.findViewById(R.id.lv_content);
        assertEquals("作为法人的平台机构(2)", row(rows, 0).get(0));
        List<String> first = row(rows, 1);
        assertTrue(first.toString(), first.containsAll(Arrays.asList("速通贷", "跑路失联", "速通信息技术有限公司", "马骏")));

        tabs.getChildAt(2).performClick();
        assertTrue(Net.until(() -> "作为高管的平台机构(3)".equals(((TextView) a.findViewById(R.id.tv_top_show)).getText().toString()), 5000));

        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.tv_company_name).performClick();
        assertEquals(PlatformConnectActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        intent.putExtra("code", "P999");
        Robolectric.buildActivity(PersonSearchDetailActivity.class, intent).setup();
        assertTrue(Net.until(() -> "未找到该人员".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** 马骏's detail page with its card drawn as an image in the preview. */
    private static PersonSearchDetailActivity cardPreview() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonSearchDetailActivity.class);
        intent.putExtra("code", "P013");
        intent.putExtra("name", "马骏");
        PersonSearchDetailActivity a = Robolectric.buildActivity(PersonSearchDetailActivity.class, intent).setup().get();
        View save = a.findViewById(R.id.tv_save_pic);
        assertTrue(Net.until(save::isEnabled, 5000));
        save.performClick();
        assertTrue(Net.until(() -> a.findViewById(R.id.ll_photo_view).getVisibility() == View.VISIBLE, 10000));
        return a;
    }

    @Test
    public void aCardImageThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        Net.backend();
        // a file where the save folder should be: nothing can be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WOO").createNewFile());
        PersonSearchDetailActivity a = cardPreview();
        ShadowToast.reset();
        a.findViewById(R.id.ll_pic_save).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardImageIsPreviewedSavedAndShared() {
        Net.backend();
        PersonSearchDetailActivity a = cardPreview();
        a.findViewById(R.id.ll_pic_save).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存") && new File(toast.substring(5)).length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.ll_photo_view).getVisibility());
        // the image's rows are the adapter's own, filled by fillView: a holding's capital reads as on the screen
        RecyclerView rows = a.findViewById(R.id.lv_content);
        PersonSearchDetailAdapter adapter = (PersonSearchDetailAdapter) rows.getAdapter();
        PersonSearchDetailAdapter.Holder image = adapter.onCreateViewHolder(adapter.getItemViewType(4));
        adapter.fillView(image, 4);
        rows.scrollToPosition(4);
        assertTrue(Net.until(() -> rows.findViewHolderForAdapterPosition(4) != null, 5000));
        String capital = ((TextView) rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_have_money)).getText().toString();
        assertTrue(capital, capital.endsWith("元"));
        assertEquals(capital, ((TextView) image.itemView.findViewById(R.id.tv_have_money)).getText().toString());

        a.findViewById(R.id.iv_share).performClick();
        assertTrue(Net.until(() -> ShadowLog.getLogsForTag("OnekeyShare").stream().anyMatch(l -> l.msg.contains("image=/")), 10000));
    }
}
