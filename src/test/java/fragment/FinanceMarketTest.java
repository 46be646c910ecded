package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.wx.jzt.ActionListActivity;
import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceMarketFinanceRankingActivity;
import com.wx.jzt.FinanceSearchActivity;
import com.wx.jzt.MainActivity;
import com.wx.jzt.Net;
import com.wx.jzt.R;
import com.wx.jzt.RecommendFinanceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/**
 * The finance-market tab, its full list and a recommended block. Stand-in state: the seed's 30 products, 19 on sale
 * (highest rate 家和贷优选计划8期 12.11, lowest 华信银行天天利1号 3.6, most left to invest 稳盈金服月月盈17期), 4 market
 * banners (the first opens product 5002), 8 recommended platforms, 4 market activities (501, 502, 510 a group, 514),
 * block b1 新手专享 of 4 products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class FinanceMarketTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The market tab, once its top five have arrived. */
    private View open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) controller.get().findViewById(R.id.tl_table)).getChildAt(2).performClick();
        Net.until(() -> false, 100);
        View market = controller.get().getFragmentManager().findFragmentByTag(FinanceMarketFragment.class.getSimpleName()).getView();
        assertTrue(Net.until(() -> names(market.findViewById(R.id.lv_finance_ranking)).size() == 5, 5000));
        return market;
    }

    /** Whether a market list request carried all these fields. */
    private static boolean sent(Backend backend, String... fields) {
        return backend.calls().stream().anyMatch(c -> c.startsWith("POST platform/queryappproductMarket")
                && Arrays.stream(fields).allMatch(c::contains));
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private static ViewPager banners(View market) {
        return (ViewPager) ((ViewGroup) market.findViewById(R.id.vp_banner)).getChildAt(0);
    }

    private static String title(View market) {
        return RankingTest.text(market, R.id.tv_ranking_title);
    }

    @Test
    public void marketHomeShowsBannersPlatformsActivitiesAndTheTopFiveOnSale() {
        Backend backend = Net.backend();
        View market = open();
        RecyclerView list = market.findViewById(R.id.lv_finance_ranking);
        assertEquals("家和贷优选计划8期", names(list).get(0));
        assertTrue(title(market).startsWith("理财产品排行榜(19"));
        assertTrue(backend.calls().contains("POST platform/queryappproductMarket {startRow=0, pageSize=5, state=1, order=1}"));
        assertTrue(Net.until(() -> banners(market).getAdapter() != null, 5000));
        assertEquals(4, banners(market).getAdapter().getCount());
        assertEquals(2, ((ViewPager) market.findViewById(R.id.vp_recommend)).getAdapter().getCount());
        assertTrue(Net.texts(market.findViewById(R.id.vp_recommend)).containsAll(Arrays.asList("鑫融宝", "安信贷", "盈通财富", "华信银行")));
        // the 4 market activities sit between the first header and the ranking header
        assertEquals(5 + 4 + 3, list.getAdapter().getItemCount());
        // 510, a group of activities: the list screen gets its tab titles
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_content).performClick();
        Intent group = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ActionListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("新春理财季;稳健收益 安心过年;限时加息0.5%", group.getStringExtra("titles"));

        market.findViewById(R.id.rl_search).performClick();
        assertEquals(FinanceSearchActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortsAndHeaderFiltersReloadTheTopFive() {
        Net.backend();
        View market = open();
        RecyclerView list = market.findViewById(R.id.lv_finance_ranking);

        market.findViewById(R.id.ll_finance_rate).performClick();
        assertTrue(Net.until(() -> names(list).get(0).equals("华信银行天天利1号"), 5000));
        market.findViewById(R.id.ll_finance_left_money).performClick();
        assertTrue(Net.until(() -> names(list).get(0).equals("稳盈金服月月盈17期"), 5000));

        market.findViewById(R.id.ll_finance_background).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("银行", dialog.getListView().getAdapter().getItem(5));
        dialog.getListView().performItemClick(null, 5, 5);
        assertTrue(Net.until(() -> names(list).size() == 5 && names(list).stream().allMatch(n -> n.contains("银行")), 5000));
        assertFalse(market.findViewById(R.id.ll_finance_left_money).isEnabled());
        assertTrue(title(market).startsWith("理财产品排行榜(5"));
    }

    @Test
    public void moreOpensTheFullListWithTheHomeFilters() {
        Backend backend = Net.backend();
        View market = open();
        RecyclerView list = market.findViewById(R.id.lv_finance_ranking);
        market.findViewById(R.id.ll_finance_rate).performClick();
        assertTrue(Net.until(() -> names(list).get(0).equals("华信银行天天利1号"), 5000));

        market.findViewById(R.id.tv_more_ranking).performClick();
        Intent more = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FinanceMarketFinanceRankingActivity.class.getName(), more.getComponent().getClassName());
        FinanceMarketFinanceRankingActivity full = Robolectric.buildActivity(FinanceMarketFinanceRankingActivity.class, more).setup().get();
        RecyclerView rows = full.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> names(rows).size() >= 10, 5000));
        assertEquals("华信银行天天利1号", names(rows).get(0));
        // the footer in sight asks for the next page of 10: 19 on sale in all
        assertTrue(Net.until(() -> rows.getAdapter().getItemCount() == 19 + 1, 5000));
        assertTrue(sent(backend, "startRow=1", "pageSize=10"));
        assertTrue(title(full.getWindow().getDecorView()).startsWith("理财产品排行榜(19"));
        assertTrue(sent(backend, "startRow=0", "pageSize=10", "state=1", "order=2"));
    }

    @Test
    public void aBannerOpensItsProductAndLogsTheClickWithoutTouchingTheTotals() {
        Backend backend = Net.backend();
        View market = open();
        ViewPager banners = banners(market);
        assertTrue(Net.until(() -> banners.getAdapter() != null && banners.getChildCount() > 0, 5000));
        String before = title(market);

        banners.getChildAt(0).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FinanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("POST activityProd/addUsrAct")
                && c.contains("\"actId\":\"611\"")), 5000));
        Net.until(() -> false, 300);
        assertEquals(before, title(market));
    }

    @Test
    public void aRecommendationTileOpensItsBlockWithTitleAndProducts() {
        Net.backend();
        View market = open();
        MainActivity main = controller.get();
        assertTrue(Net.until(() -> {
            View tile = market.findViewById(R.id.iv_commend_item2);
            if (tile != null) {
                tile.performClick();
            }
            return shadowOf(main).peekNextStartedActivity() != null;
        }, 5000));
        RecommendFinanceActivity block = Robolectric.buildActivity(RecommendFinanceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = block.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> names(rows).size() == 4, 5000));
        assertEquals("短期灵活", RankingTest.text(block.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void filterPanelSendsItsIdsWithATrailingCommaAndTheListFollows() {
        Backend backend = Net.backend();
        View market = open();
        RecyclerView list = market.findViewById(R.id.lv_finance_ranking);

        market.findViewById(R.id.ll_finance_filter).performClick();
        View panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Net.until(() -> ((RecyclerView) panel.findViewById(R.id.lv_finance_long)).getChildCount() == 7, 1000);
        RankingTest.tap(panel.findViewById(R.id.lv_finance_long), "0-1月");
        RankingTest.tap(panel.findViewById(R.id.lv_finance_long), "6-12月");
        RankingTest.tap(panel.findViewById(R.id.lv_p2p_background), "国资系");
        panel.findViewById(R.id.tv_done).performClick();
        // 国资系 products of up to 1 month or 6-12 months, on sale or not, by rate
        assertTrue(Net.until(() -> names(list).equals(Arrays.asList("普惠在线短期宝7期", "鑫融宝月月盈1期", "鑫融宝年年红13期")), 5000));
        assertTrue(sent(backend, "filter=11,14,52,"));
        assertTrue(title(market).startsWith("理财产品排行榜(3"));
    }

    @Test
    public void aResetPanelCountsTheSaleTimeInDaysAgain() {
        Backend backend = Net.backend();
        View market = open();
        market.findViewById(R.id.ll_finance_filter).performClick();
        View panel = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(R.id.ll_max_sell_time_unit).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_month).performClick();
        panel.findViewById(R.id.tv_reset).performClick();
        ((EditText) panel.findViewById(R.id.et_min_sell_time)).setText("7");
        panel.findViewById(R.id.tv_done).performClick();
        assertTrue(Net.until(() -> sent(backend, "minSaleDate=7,") || sent(backend, "minSaleDate=7}"), 5000));
    }
}
