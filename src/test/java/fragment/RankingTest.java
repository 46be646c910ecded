package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.wx.jzt.MainActivity;
import com.wx.jzt.Net;
import com.wx.jzt.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
 * The ranking tab: P2P, bank and product rankings with their sub-tabs, province, sort and rank look-up. Stand-in state:
 * the seed's 15 P2P platforms (by score 鑫融宝 92.0, 安信贷 88.9…; lowest turnover 快易投; 北京: 鑫融宝, 普惠在线),
 * its 7 banks (国有: 华信银行, 国泰发展银行) and 30 products; user 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private MainActivity main;
    private ActivityController<MainActivity> controller;

    /** Ends the screen, so that its lists leave EventBus before the next test's search. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private RankingNewFragment open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((CommonTabLayout) main.findViewById(R.id.tl_table)).getChildAt(1).performClick();
        Net.until(() -> false, 100);
        return (RankingNewFragment) main.getFragmentManager().findFragmentByTag(RankingNewFragment.class.getSimpleName());
    }

    private static RankingSecondFragment group(RankingNewFragment ranking, int position) {
        for (Fragment f : ranking.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("POSITION") == position) {
                return (RankingSecondFragment) f;
            }
        }
        throw new AssertionError("no group " + position);
    }

    private static RankingThirdFragment list(RankingSecondFragment group, String tabName) {
        for (Fragment f : group.getChildFragmentManager().getFragments()) {
            if (tabName.equals(f.getArguments().getString("orderName"))) {
                return (RankingThirdFragment) f;
            }
        }
        throw new AssertionError("no tab " + tabName);
    }

    private static TabLayout.Tab tab(RankingSecondFragment group, int index) {
        return ((TabLayout) group.getView().findViewById(R.id.tab_table)).getTabAt(index);
    }

    private static List<String> rows(RankingThirdFragment list) {
        return Net.texts(list.getView().findViewById(R.id.lv_content));
    }

    private static List<String> names(RankingThirdFragment list) {
        return FinanceMarketTest.names(list.getView().findViewById(R.id.lv_content));
    }

    private static String label(RankingNewFragment ranking, int button) {
        return ((RadioButton) ranking.getView().findViewById(button)).getText().toString().replaceAll("/\\d+", "");
    }

    private static boolean first(RankingThirdFragment list, String name) {
        List<String> n = names(list);
        return !n.isEmpty() && n.get(0).equals(name);
    }

    private static void login(String uid) throws Exception {
        MySharePreference.setUser(App.getInstance(), new JSONObject().put("uid", uid));
    }

    @Test
    public void p2pRankingListsByScoreAndATappedTabFlipsItsOrder() {
        Backend backend = Net.backend();
        RankingNewFragment ranking = open();
        RankingSecondFragment p2p = group(ranking, 1);
        RankingThirdFragment overall = list(p2p, "综合排名");
        assertTrue(Net.until(() -> first(overall, "鑫融宝"), 5000));
        assertEquals("安信贷", names(overall).get(1));
        assertTrue(rows(overall).contains("发展指数:"));
        assertEquals("理财平台\n15家", label(ranking, R.id.btn1));
        assertTrue(backend.calls().contains("GET platform/queryappp2ps {order=1, startRow=0, pageSize=20}"));
        ((RecyclerView) overall.getView().findViewById(R.id.lv_content)).getChildAt(0).performClick();
        android.content.Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(com.wx.jzt.PlatformDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("0", detail.getStringExtra("type"));

        RankingThirdFragment turnover = list(p2p, "总成交量");
        tab(p2p, 1).select();
        assertTrue(Net.until(() -> first(turnover, "鑫融宝"), 5000));
        tab(p2p, 1).select();
        assertTrue(Net.until(() -> first(turnover, "快易投"), 5000));
        assertEquals(3, turnover.getOrder());

        tab(p2p, 3).select();
        Net.until(() -> false, 100);
        RankingThirdFragment state = list(p2p, "国资背景");
        assertTrue(Net.until(() -> names(state).size() == 2, 5000));
        assertEquals("鑫融宝", names(state).get(0));
        assertTrue(Net.texts(state.getView()).contains("华盛投资控股集团有限公司占股:20%"));
    }

    @Test
    public void provincePopupAndSortPopupReloadTheList() {
        Backend backend = Net.backend();
        RankingThirdFragment overall = list(group(open(), 1), "综合排名");
        assertTrue(Net.until(() -> first(overall, "鑫融宝"), 5000));

        overall.getView().findViewById(R.id.ll_province).performClick();
        RecyclerView provinces = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_province);
        Net.until(() -> provinces.getChildCount() > 0, 1000);
        tap(provinces, "北京");
        assertTrue(Net.until(() -> names(overall).equals(Arrays.asList("鑫融宝", "普惠在线")), 5000));
        assertEquals("北京", text(overall.getView(), R.id.tv_province));

        overall.getView().findViewById(R.id.ll_default).performClick();
        LinearLayout options = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_ranking_default);
        assertEquals("注册资金由低到高", Net.texts(options.getChildAt(2)).get(0));
        options.getChildAt(2).performClick();
        // 鑫融宝 5000万, 普惠在线 100000万
        assertTrue(Net.until(() -> backend.calls().contains(
                "GET platform/queryappp2ps {order=1, startRow=0, pageSize=20, province=2, dateorder=2}"), 5000));
        assertTrue(Net.until(() -> first(overall, "鑫融宝"), 5000));
        // the list already led with 鑫融宝: give this reply time to land before the next sort's
        Net.until(() -> false, 300);
        options.getChildAt(1).performClick();
        assertTrue(Net.until(() -> first(overall, "普惠在线"), 5000));
        assertEquals("注册资金由高到低", text(overall.getView(), R.id.tv_default));
    }

    @Test
    public void bankRankingWithItsTypeTabs() {
        Net.backend();
        RankingNewFragment ranking = open();
        ranking.getView().findViewById(R.id.btn2).performClick();
        RankingSecondFragment banks = group(ranking, 2);
        RankingThirdFragment overall = list(banks, "综合排名");
        assertTrue(Net.until(() -> first(overall, "华信银行"), 5000));
        assertTrue(rows(overall).contains("综合理财能力:"));
        assertTrue(rows(overall).contains("国有银行"));

        RankingThirdFragment rate = list(banks, "利率");
        tab(banks, 1).select();
        assertTrue(Net.until(() -> first(rate, "钱塘直销银行"), 5000));
        tab(banks, 1).select();
        assertTrue(Net.until(() -> first(rate, "华信银行"), 5000));

        tab(banks, 2).select();
        Net.until(() -> false, 100);
        RankingThirdFragment stateOwned = list(banks, "国有银行");
        assertTrue(Net.until(() -> names(stateOwned).equals(Arrays.asList("华信银行", "国泰发展银行")), 5000));
    }

    @Test
    public void productRankingOnSaleAndByRateBothWays() {
        Net.backend();
        RankingNewFragment ranking = open();
        ranking.getView().findViewById(R.id.btn3).performClick();
        RankingSecondFragment products = group(ranking, 3);
        RankingThirdFragment onSale = list(products, "在售");
        assertTrue(Net.until(() -> !names(onSale).isEmpty(), 5000));
        assertFalse(rows(onSale).contains("已完成"));
        assertTrue(label(ranking, R.id.btn3).startsWith("理财产品\n19"));

        RankingThirdFragment rate = list(products, "利率");
        tab(products, 1).select();
        assertTrue(Net.until(() -> first(rate, "家和贷优选计划8期"), 5000));
        tab(products, 1).select();
        assertTrue(Net.until(() -> first(rate, "华信银行天天利1号"), 5000));
        ((RecyclerView) rate.getView().findViewById(R.id.lv_content)).getChildAt(0).performClick();
        assertEquals(com.wx.jzt.FinanceDetailBankActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tab(products, 4).select();
        Net.until(() -> false, 100);
        RankingThirdFragment direct = list(products, "直销银行");
        assertTrue(Net.until(() -> names(direct).size() == 2, 5000));
    }

    @Test
    public void rankLookUpAsksAGuestToLogInThenShowsTheRowAtItsRankOrSaysItIsNotListed() throws Exception {
        Backend backend = Net.backend();
        RankingNewFragment ranking = open();
        RankingThirdFragment overall = list(group(ranking, 1), "综合排名");
        assertTrue(Net.until(() -> first(overall, "鑫融宝"), 5000));
        EditText search = ranking.getView().findViewById(R.id.et_search_content);
        search.setText("盈通");
        int before = backend.calls().size();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_phone) != null);
        assertEquals(before, backend.calls().size());

        login("10001");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(Net.until(() -> Net.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("盈通财富"), 5000));
        assertTrue(backend.calls().contains("GET platform/queryappp2ps {order=1, startRow=2, pageSize=1}"));

        search.setText("没有这家");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(Net.until(() -> "该平台不在当前榜单中".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void provincePromptHoldsTheListsUntilAnsweredThenLoadsThemForTheProvince() {
        Backend backend = Net.backend();
        App.getInstance().setProvince("广东省");
        int before = backend.calls().size();
        RankingNewFragment ranking = open();
        Net.until(() -> false, 500);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要定位到你所在的省市", shadowOf(prompt).getMessage().toString());
        assertFalse(backend.calls().subList(before, backend.calls().size()).stream().anyMatch(c -> c.contains("pageSize=20")));

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RankingThirdFragment overall = list(group(ranking, 1), "综合排名");
        // 广东: 盈通财富, 融金所, 速通贷
        assertTrue(Net.until(() -> first(overall, "盈通财富"), 5000));
        assertEquals("理财平台\n3家", label(ranking, R.id.btn1));
        assertTrue(backend.calls().contains("GET platform/queryappbanks {order=1, startRow=0, pageSize=20, province=6}"));
        assertEquals(1, MySharePreference.getProvincePermission());
    }

    /** Taps the shown item with that label (a chip's name, or the row). */
    public static void tap(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (Net.texts(item).contains(label)) {
                (item.findViewById(R.id.tv_name) != null ? item.findViewById(R.id.tv_name) : item).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void filterPanelChipsOfOneGroupAddUpAndGroupsNarrowDown() {
        Backend backend = Net.backend();
        RankingNewFragment ranking = open();
        RankingThirdFragment overall = list(group(ranking, 1), "综合排名");
        assertTrue(Net.until(() -> first(overall, "鑫融宝"), 5000));

        overall.getView().findViewById(R.id.ll_super_select).performClick();
        View panel = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        Net.until(() -> ((RecyclerView) panel.findViewById(R.id.lv_p2p_background)).getChildCount() == 5, 1000);
        tap(panel.findViewById(R.id.lv_money), "1000-3000万");
        tap(panel.findViewById(R.id.lv_p2p_background), "国资系");
        tap(panel.findViewById(R.id.lv_p2p_background), "民营系");
        ((EditText) panel.findViewById(R.id.et_min)).setText("9");
        panel.findViewById(R.id.tv_done).performClick();
        // 民营系 with 1000-3000万 at 9% or more: 家和贷 11.61, 财富港 9.13, 聚宝盆金服 10.39; no 国资系 one
        assertTrue(Net.until(() -> first(overall, "家和贷"), 5000));
        assertEquals("理财平台\n3家", label(ranking, R.id.btn1));
        assertTrue(backend.calls().contains("GET platform/queryappp2ps {order=1, startRow=0, pageSize=20, filter=12,22,24, minprofit=9}"));

        overall.getView().findViewById(R.id.ll_super_select).performClick();
        ((EditText) panel.findViewById(R.id.et_min)).setText("12");
        panel.findViewById(R.id.tv_done).performClick();
        assertTrue(Net.until(() -> overall.getView().findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE, 5000));
        assertEquals("筛选结果为空", text(overall.getView(), R.id.tv_no_message_line1));
    }

    @Test
    public void theProductPanelsBankDatePickerOpensOnTheDateNinetyDaysBackAndWritesIt() {
        Net.backend();
        RankingNewFragment ranking = open();
        ranking.getView().findViewById(R.id.btn3).performClick();
        RankingThirdFragment onSale = list(group(ranking, 3), "在售");
        assertTrue(Net.until(() -> !names(onSale).isEmpty(), 5000));
        onSale.getView().findViewById(R.id.ll_super_select).performClick();
        View panel = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.tv_min_bank_time).performClick();
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_done).performClick();
        String start = new SimpleDateFormat("yyyy-M-d").format(new Date(System.currentTimeMillis() - 7776000000L));
        assertEquals(start, text(panel, R.id.tv_min_bank_time));
    }
}
