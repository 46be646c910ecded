package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.ActionListActivity;
import com.wx.jzt.LoanListActivity;
import com.wx.jzt.MainActivity;
import com.wx.jzt.Net;
import com.wx.jzt.NewsDetilActivity;
import com.wx.jzt.TopNewsListActivity;
import com.wx.jzt.PersonSearchActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.Screens;
import com.wx.jzt.PlatformSearchActivity;
import com.wx.jzt.FinanceSearchActivity;
import com.wx.jzt.R;
import com.wx.jzt.RankingActivity;
import com.wx.jzt.RecommendFinanceActivity;
import com.wx.jzt.RelationshipActivity;
import com.wx.jzt.WebX5Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import xing.tool.MySharePreference;

/** The home tab: dashboard, search kinds, banners and tiles. Seed: ads slot ads1 = 601 (web page), 602, 603; 12 goconfig tiles, SL2 the group 510, SX2 the activity 503. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static MainActivity home(Backend backend) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0);
        assertTrue(Net.until(() -> banner.getAdapter() != null
                && backend.calls().stream().anyMatch(c -> c.startsWith("GET goconfig/selectall")), 5000));
        Net.until(() -> false, 300);
        return main;
    }

    /** The first shown view of a type (and id, unless NO_ID) under root. */
    static View child(View root, Class<?> type, int id) {
        if (type.isInstance(root) && root.isShown() && (id == View.NO_ID || root.getId() == id)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = child(((ViewGroup) root).getChildAt(i), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void dashboardShowsBannersCountsAndRefreshesOnPull() {
        Backend backend = Net.backend();
        MainActivity main = home(backend);
        ViewGroup banner = main.findViewById(R.id.vp_banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertTrue(Net.until(() -> ((TextView) main.findViewById(R.id.btn_bank)).getText().toString().matches("银行机构\n\\d+家"), 5000));
        assertEquals("银行机构\n7家", ((TextView) main.findViewById(R.id.btn_bank)).getText().toString());
        assertEquals("理财产品\n30个", ((TextView) main.findViewById(R.id.btn_finance)).getText().toString());
        assertEquals("理财平台\n15家", ((TextView) main.findViewById(R.id.btn_p2p)).getText().toString());
        assertTrue(Net.until(() -> "鑫融宝完成银行存管系统上线".equals(((TextView) main.findViewById(R.id.tv_top_news)).getText().toString()), 5000));

        // the ranking preview: the top 3 platforms and 查看更多; a row opens its platform
        ViewGroup rows = (ViewGroup) child(main.findViewById(R.id.fl_ranking), LinearLayout.class, R.id.ll_content);
        assertTrue(Net.until(() -> rows.getChildCount() == 4, 5000));
        assertTrue(Net.texts(rows.getChildAt(3)).contains("查看更多"));
        rows.getChildAt(0).performClick();
        assertEquals(PlatformDetailNewActivity.class.getName(), next(main));
        // a category shows its tabs; a tab opens that ranking
        main.findViewById(R.id.btn_bank).performClick();
        Net.until(() -> false, 100);
        assertTrue(Net.texts(main.findViewById(R.id.fl_ranking)).containsAll(Arrays.asList("综合排名", "利率", "国有银行", "城商行")));
        main.findViewById(R.id.btn_finance).performClick();
        Net.until(() -> false, 100);
        List<String> finance = Net.texts(main.findViewById(R.id.fl_ranking));
        assertTrue(finance.toString(), finance.contains("直销银行") && !finance.contains("国有银行"));
        TabLayout tabs = (TabLayout) child(main.findViewById(R.id.fl_ranking), TabLayout.class, View.NO_ID);
        tabs.getTabAt(4).select();
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(3, ranking.getIntExtra("line1", 0));
        assertEquals(5, ranking.getIntExtra("line2", 0));

        // a pull reloads the counts, the news and the ranking preview
        View first = rows.getChildAt(0);
        int before = backend.calls().size();
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_refresh);
        Screens.refresh(refresh);
        assertTrue(Net.until(() -> backend.calls().subList(before, backend.calls().size()).stream()
                .filter(c -> c.startsWith("GET platform/ads1/0/3") || c.startsWith("GET goconfig/selectall")
                        || c.startsWith("GET platform/indexStatistics") || c.startsWith("GET platform/news/0/10")
                        || c.startsWith("GET platform/queryappp2ps")).count() == 5, 5000));
        assertTrue(Net.until(() -> !refresh.isRefreshing(), 5000));
        assertTrue(Net.until(() -> rows.getChildCount() == 4 && rows.getChildAt(0) != first, 5000));
    }

    @Test
    public void headlineTickerOpensTheHeadlinesWhoseRowOpensTheNews() {
        MainActivity main = home(Net.backend());
        TextView ticker = main.findViewById(R.id.tv_top_news);
        assertTrue(Net.until(() -> ticker.getText().length() > 0, 5000));
        ticker.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopNewsListActivity.class.getName(), intent.getComponent().getClassName());
        TopNewsListActivity top = Robolectric.buildActivity(TopNewsListActivity.class, intent).setup().get();
        RecyclerView rows = top.findViewById(R.id.rl_content);
        assertTrue(Net.until(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0, 5000));
        assertEquals(Arrays.asList("1", "鑫融宝完成银行存管系统上线"), Net.texts(rows.getChildAt(0)));
        rows.getChildAt(0).performClick();
        Intent news = shadowOf(top).getNextStartedActivity();
        assertEquals(NewsDetilActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("8001", news.getStringExtra("id"));
    }

    @Test
    public void eachSearchKindOpensItsSearchScreen() {
        MainActivity main = home(Net.backend());
        int[] kinds = {R.id.tv_search_platform, R.id.tv_search_shareholder, R.id.tv_search_finance, R.id.tv_search_relation};
        Class<?>[] screens = {PlatformSearchActivity.class, PersonSearchActivity.class, FinanceSearchActivity.class, RelationshipActivity.class};
        String[] hints = {"输入公司、平台、人名", "输入高管，股东，法人", "输入公司、平台、人、产品名", "输入公司、平台、人名"};
        for (int k = 0; k < kinds.length; k++) {
            main.findViewById(kinds[k]).performClick();
            assertEquals(hints[k], ((TextView) main.findViewById(R.id.tv_search_hint)).getText().toString());
            main.findViewById(R.id.ll_search).performClick();
            assertEquals(screens[k].getName(), next(main));
        }
    }

    @Test
    public void bannerAndTilesOpenWhatTheirGoTypeNamesAndTheClickIsLogged() throws Exception {
        Backend backend = Net.backend();
        MainActivity main = home(backend);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0);
        View first = banner.getChildAt(0);
        first.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebX5Activity.class.getName(), web.getComponent().getClassName());
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("POST activityProd/addUsrAct")
                && c.contains("\"actId\":\"601\"") && c.contains("\"type\":\"1\"") && !c.contains("uid")), 5000));

        main.findViewById(R.id.iv_finance_item2).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("510", list.getStringExtra("id"));
        main.findViewById(R.id.iv_finance_item3).performClick();
        Intent recommend = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendFinanceActivity.class.getName(), recommend.getComponent().getClassName());
        main.findViewById(R.id.iv_loan_item1).performClick();
        assertEquals(LoanListActivity.class.getName(), next(main));

        // an activity detail needs a login
        main.findViewById(R.id.iv_loan_item2).performClick();
        assertTrue(Screens.loginAsked());
        assertEquals(null, next(main));
        MySharePreference.setUser(main, new JSONObject("{\"uid\":\"b-home-1\"}"));
        main.findViewById(R.id.iv_loan_item2).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getStringExtra("id"));
    }
}
