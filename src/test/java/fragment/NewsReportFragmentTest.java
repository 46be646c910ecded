package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wx.jzt.HomeExposureDetilActivity;
import com.wx.jzt.HomeReportDetilActivity;
import com.wx.jzt.MainActivity;
import com.wx.jzt.Net;
import com.wx.jzt.NewsDetilActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;
import com.wx.jzt.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.LoadMoreRecycleAdapter;
import backend.Backend;
import xing.tool.MySharePreference;

/**
 * The 新闻曝光 tab: news, reports, exposure rankings, newest exposures, problem platforms. Seed: 25 news (newest 8001
 * "鑫融宝完成银行存管系统上线"), 10 reports (newest 8501), 15 exposures (newest 2026-12-15; 速通贷 and 聚宝盆金服 twice
 * each within the year, 聚财猫 on 12-07 only in the month), 6 problem platforms, one per state (经侦介入: 通融网).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsReportFragmentTest {

    public static MainActivity main;

    public static Fragment newsTab(int section) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_table)).getChildAt(3).performClick();
        Net.until(() -> false, 100);
        Fragment tab = main.getFragmentManager().findFragmentByTag(NewsReportFragment.class.getSimpleName());
        main.findViewById(section).performClick();
        Net.until(() -> false, 100);
        return tab;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** The texts of the list's rows (the load-more footer left out). */
    static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (rv.getChildAdapterPosition(v) < ((LoadMoreRecycleAdapter) rv.getAdapter()).getItemCount() - 1) {
                out.add(Net.texts(v));
            }
        }
        return out;
    }

    /** The texts of every row, scrolling the list down to each in turn. */
    static List<List<String>> allRows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            rv.scrollToPosition(i);
            Net.until(() -> false, 20);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            out.add(Net.texts(row.itemView));
        }
        rv.scrollToPosition(0);
        Net.until(() -> false, 20);
        return out;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount() - 1;
    }

    static void search(View list, String keyword) {
        EditText box = list.findViewById(R.id.et_search_content);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    static String next() {
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName() + " " + i.getStringExtra("id");
    }

    @Test
    public void newsListPagesToTheEndSearchesRefreshesAndOpensTheNews() {
        Backend backend = Net.backend();
        int before = backend.calls().size();
        View list = child(child(newsTab(R.id.rb_news_report), NewsFragment.class), NewsListFragment.class).getView();
        RecyclerView rv = list.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> count(rv) == 10, 5000));
        assertEquals("鑫融宝完成银行存管系统上线", rows(rv).get(0).get(0));
        for (int n : new int[]{20, 25}) {
            rv.scrollToPosition(count(rv));
            assertTrue(Net.until(() -> count(rv) == n, 5000));
        }
        rv.scrollToPosition(count(rv));
        Net.until(() -> false, 300);
        List<String> pages = new ArrayList<>();
        backend.calls().subList(before, backend.calls().size()).stream().filter(c -> c.startsWith("POST news/listall/key"))
                .forEach(c -> pages.add(c.replaceAll(".*\"startRow\":(\\d+).*", "$1")));
        assertEquals(Arrays.asList("0", "1", "2"), pages);

        search(list, "银行");
        assertTrue(Net.until(() -> count(rv) == 8, 5000));
        rv.scrollToPosition(0);
        Net.until(() -> false, 100);
        assertTrue(rows(rv).stream().allMatch(r -> r.get(0).contains("银行")));
        search(list, "没有这样的新闻");
        assertTrue(Net.until(() -> count(rv) == 0, 5000));

        ((EditText) list.findViewById(R.id.et_search_content)).setText("");
        SwipeRefreshLayout refresh = list.findViewById(R.id.srl_refresh);
        Screens.refresh(refresh);
        assertTrue(Net.until(() -> count(rv) == 10 && !refresh.isRefreshing(), 5000));
        rv.scrollToPosition(0);
        Net.until(() -> false, 100);
        rv.getChildAt(0).performClick();
        assertEquals(NewsDetilActivity.class.getName() + " 8001", next());
    }

    @Test
    public void reportsListNewestFirstAndOpensTheReport() {
        Net.backend();
        Fragment news = child(newsTab(R.id.rb_news_report), NewsFragment.class);
        ((ViewGroup) news.getView().findViewById(R.id.tablayout)).getChildAt(1).performClick();
        RecyclerView rv = child(news, HomeReportFragment.class).getView().findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> count(rv) == 10 && rows(rv).size() > 0, 5000));
        List<String> first = rows(rv).get(0);
        assertEquals("2026年网贷行业年度报告", first.get(0));
        assertTrue(first.contains("2026-12-12"));
        rv.getChildAt(0).performClick();
        assertEquals(HomeReportDetilActivity.class.getName() + " 8501", next());
    }

    @Test
    public void aReportSearchWhoseReplyHasNoRecordsEndsAsAFailedOne() {
        Backend backend = Net.backend();
        Fragment news = child(newsTab(R.id.rb_news_report), NewsFragment.class);
        ((ViewGroup) news.getView().findViewById(R.id.tablayout)).getChildAt(1).performClick();
        View list = child(news, HomeReportFragment.class).getView();
        assertTrue(Net.until(() -> count(list.findViewById(R.id.rv_content)) == 10, 5000));
        Backend.Route reports = backend.route("report/listall/key", req -> "[]");
        try {
            search(list, "年度");
            assertTrue(Net.until(() -> "请求数据失败！".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            backend.route("report/listall/key", reports);
        }
    }

    @Test
    public void exposureRankingCountsPerSpanAndARowShowsThatPlatformsNewestExposures() {
        Net.backend();
        Fragment exposure = child(newsTab(R.id.rb_exprots), HomeExposureFragment.class);
        Fragment hot = child(exposure, HomeExposureHotFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hot.getView().findViewById(R.id.tab)).getChildAt(0);
        List<List<String>> bySpan = new ArrayList<>();
        for (int span = 0; span < 3; span++) {
            tabs.getChildAt(span).performClick();
            Net.until(() -> false, 100);
            Fragment f = hot.getChildFragmentManager().getFragments().stream()
                    .filter(c -> c instanceof HomeExposureHotChildFragment && c.isVisible() && c.getUserVisibleHint())
                    .findFirst().get();
            RecyclerView rv = f.getView().findViewById(R.id.rv_content);
            assertTrue(Net.until(() -> count(rv) > 0, 5000));
            List<String> names = new ArrayList<>();
            allRows(rv).forEach(r -> names.add(r.get(1) + " " + r.get(2)));
            bySpan.add(names);
        }
        assertTrue(bySpan.get(0).contains("速通贷 1条曝光"));
        assertFalse(bySpan.get(0).toString().contains("聚财猫"));
        assertTrue(bySpan.get(1).contains("聚财猫 1条曝光"));
        assertFalse(bySpan.get(1).toString().contains("易贷花"));
        assertEquals("速通贷 2条曝光", bySpan.get(2).get(0));
        assertEquals("聚宝盆金服 2条曝光", bySpan.get(2).get(1));

        RecyclerView year = hot.getChildFragmentManager().getFragments().stream()
                .filter(c -> c instanceof HomeExposureHotChildFragment && c.getUserVisibleHint()).findFirst().get()
                .getView().findViewById(R.id.rv_content);
        year.getChildAt(1).performClick();
        Net.until(() -> false, 100);
        HomeExposureNewestFragment newest = child(exposure, HomeExposureNewestFragment.class);
        RecyclerView rv = newest.getView().findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> count(rv) == 2 && rows(rv).size() == 2, 5000));
        assertEquals("聚宝盆金服", ((EditText) newest.getView().findViewById(R.id.et_search_content)).getText().toString());
        assertEquals("逾期未回款，客服不回复", rows(rv).get(0).get(1));
        rv.getChildAt(0).performClick();
        assertEquals(HomeExposureDetilActivity.class.getName() + " 9102", next());
    }

    @Test
    public void newestExposureSearchAndPublishingNeedALoginThenSearchFiltersByKeyword() throws Exception {
        Net.backend();
        Fragment exposure = child(newsTab(R.id.rb_exprots), HomeExposureFragment.class);
        main.findViewById(R.id.rb_newest).performClick();
        Net.until(() -> false, 100);
        View newest = child(exposure, HomeExposureNewestFragment.class).getView();
        RecyclerView rv = newest.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> count(rv) == 10, 5000));
        search(newest, "速通贷");
        assertTrue(Screens.loginAsked());
        exposure.getView().findViewById(R.id.txt1).performClick();
        assertTrue(Screens.loginAsked());
        Net.until(() -> false, 300);
        assertEquals(10, count(rv));

        MySharePreference.setUser(main, new JSONObject("{\"uid\":\"b-news-1\"}"));
        search(newest, "速通贷");
        assertTrue(Net.until(() -> count(rv) == 2, 5000));
    }

    @Test
    public void problemPlatformsFilterByStateAndOpenThePlatform() {
        Net.backend();
        View problem = child(newsTab(R.id.rb_problem_platform), ProblemPlatformFragment.class).getView();
        RecyclerView rv = problem.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> count(rv) == 6 && rows(rv).size() > 0, 5000));
        assertTrue(rows(rv).get(0).contains("马骏 | 500万元"));
        problem.findViewById(R.id.ll_sort).performClick();
        android.widget.ListView states = problem.findViewById(R.id.lv_holder_content);
        assertEquals("经侦介入", states.getAdapter().getItem(5));
        states.performItemClick(null, 5, 5);
        assertTrue(Net.until(() -> count(rv) == 1, 5000));
        Net.until(() -> false, 100);
        assertEquals("通融网", rows(rv).get(0).get(0));
        // its person, capital and company are null: shown as "--", not another row's values
        assertTrue(rows(rv).get(0).toString(), rows(rv).get(0).containsAll(Arrays.asList("-- | --", "--")));
        rv.getChildAt(0).performClick();
        Intent platform = shadowOf(main).getNextStartedActivity();
        assertEquals(PlatformDetailNewActivity.class.getName(), platform.getComponent().getClassName());
    }
}
