package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import xing.tool.MySharePreference;
import xing.view.RelationshipLineView;

/**
 * Relationship search: slots filled through the search screen, 查关系, the overview and the graph.
 * Seed: 家和贷 (家和网络小额借贷有限公司, legal 黄晓东) and 闪电借 (闪电借网络小额贷款有限公司, legal 杨丽) share
 * no person, but 瑞丰实业投资有限公司 holds both; 信达宝 and 益众金融 have no link at all; 王建国 is legal
 * person of 鑫融宝's company and holds 10% of 盈通财富's; the example's 米庄理财 and 爱又米 companies
 * (89400, 89235) have the same legal person 张三.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationshipTest {

    private final List<ActivityController<RelationshipActivity>> homes = new ArrayList<>();

    /** Ends the slot screens, so their fragments leave the shared EventBus before the next test. */
    @After
    public void closeHomes() {
        homes.forEach(ActivityController::destroy);
    }

    private RelationshipActivity home() {
        homes.add(Robolectric.buildActivity(RelationshipActivity.class).setup());
        return homes.get(homes.size() - 1).get();
    }

    /** Taps a slot, searches the keyword and taps the "+" of one part of the first row. */
    private static RelationshipSearchActivity pick(Activity home, int slot, String keyword, int addId) {
        home.findViewById(slot).performClick();
        RelationshipSearchActivity search = Robolectric.buildActivity(RelationshipSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search_content)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = search.findViewById(R.id.lv_result_content);
        assertTrue(Net.until(() -> rows.getChildCount() > 0, 5000));
        rows.getChildAt(0).findViewById(addId).performClick();
        return search;
    }

    /** The slot screen with these platforms picked into its slots, in order. */
    private RelationshipActivity platforms(String... names) {
        RelationshipActivity home = home();
        int[] slots = {R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3};
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                home.findViewById(R.id.ll_add).performClick();
            }
            pick(home, slots[i], names[i], R.id.ll_add_platform);
        }
        return home;
    }

    /** Runs the list screen from the intent the caller started; returns the graph screen it opens, if any. */
    private static Activity list(Activity from, List<String> seen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RelationshipResultListActivity.class.getName(), intent.getComponent().getClassName());
        RelationshipResultListActivity list = Robolectric.buildActivity(RelationshipResultListActivity.class, intent).setup().get();
        Net.until(() -> list.isFinishing() || list.findViewById(R.id.tv_top_message).getVisibility() == View.VISIBLE, 5000);
        seen.addAll(Net.texts(list.findViewById(R.id.ll_father)));
        if (!list.isFinishing()) {
            return list;
        }
        Intent graph = shadowOf(list).getNextStartedActivity();
        ActivityController<RelationshipResultActivity> c = Robolectric.buildActivity(RelationshipResultActivity.class, graph).setup();
        c.windowFocusChanged(true);
        Net.until(() -> false, 100);
        return c.get();
    }

    /** The graph's lines as "begin -label- end". */
    private static List<String> lines(Activity graph) {
        ViewGroup content = graph.findViewById(R.id.view_relation_content);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RelationshipLineView) {
                RelationshipLineView l = (RelationshipLineView) content.getChildAt(i);
                out.add(((TextView) l.getBegin()).getText() + " -" + l.getText().trim() + "- " + ((TextView) l.getEnd()).getText());
            }
        }
        return out;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity example(List<String> seen) {
        RelationshipActivity home = home();
        home.findViewById(R.id.rl_example).performClick();
        return list(home, seen);
    }

    @Test
    public void twoPlatformsHeldByOneCompanyOpenTheGraphAndCleanEmptiesTheSlots() {
        Backend backend = Net.backend();
        RelationshipActivity home = home();
        assertTrue(pick(home, R.id.tv_name_1, "家和", R.id.ll_add_platform).isFinishing());
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_2, "闪电借", R.id.ll_add_platform);
        assertEquals("家和贷", ((TextView) home.findViewById(R.id.tv_name_1)).getText().toString());
        assertEquals("闪电借", ((TextView) home.findViewById(R.id.tv_name_2)).getText().toString());

        home.findViewById(R.id.tv_submit).performClick();
        Activity graph = list(home, new ArrayList<>());
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST relationshipsearch/relationship1")
                && c.contains("\"companyId\":\"1008\"") && c.contains("\"companyId\":\"3001\"")));
        assertTrue(graph instanceof RelationshipResultActivity);
        assertTrue(lines(graph).containsAll(Arrays.asList("家和贷 -平台- 家和网络小额借贷有限公司",
                "黄晓东 -法人- 家和网络小额借贷有限公司", "杨丽 -法人- 闪电借网络小额贷款有限公司",
                "家和网络小额借贷有限公司 -被控股>- 瑞丰实业投资有限公司", "瑞丰实业投资有限公司 -控股>- 闪电借网络小额贷款有限公司")));

        graph.findViewById(R.id.tv_clean).performClick();
        assertTrue(graph.isFinishing());
        assertEquals("", ((TextView) home.findViewById(R.id.tv_name_1)).getText().toString());
        assertEquals("", ((TextView) home.findViewById(R.id.tv_name_2)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.iv_one_del).getVisibility());
    }

    @Test
    public void onePickOpensItsShareholderGraph() {
        Backend backend = Net.backend();
        RelationshipActivity home = home();
        home.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入需要查询的对象", ShadowToast.getTextOfLatestToast());
        pick(home, R.id.tv_name_1, "鑫融宝", R.id.ll_add_platform);
        home.findViewById(R.id.tv_submit).performClick();
        Activity graph = list(home, new ArrayList<>());
        assertTrue(backend.calls().get(backend.calls().size() - 1).startsWith("POST relationshipsearch/companyRel"));
        assertTrue(lines(graph).toString(), lines(graph).containsAll(Arrays.asList("鑫融宝 -平台- 鑫融宝网络科技有限公司",
                "王建国 -法人、股东- 鑫融宝网络科技有限公司", "鼎元资本管理有限公司 -被控股>- 鑫融宝网络科技有限公司",
                "马骏 -高管、股东- 鑫融宝网络科技有限公司", "杨丽 -高管- 鑫融宝网络科技有限公司",
                "海纳互联网科技有限公司 -被控股>- 鼎元资本管理有限公司", "速通信息技术有限公司 -高管、股东- 马骏")));
    }

    @Test
    public void entitySearchShowsRowsHotLabelsAndHistoryAndRefusesRepeats() {
        Backend backend = Net.backend();
        RelationshipActivity home = home();
        home.findViewById(R.id.tv_name_1).performClick();
        RelationshipSearchActivity search = Robolectric.buildActivity(RelationshipSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup hot = search.findViewById(R.id.tv_hot_lab);
        assertTrue(Net.until(() -> Net.texts(hot).contains("王建国"), 5000));
        withText(hot, "王建国").performClick();
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("POST search/addRelation/key") && c.contains("王建国")), 5000));

        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("马");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请至少输入两个关键字", ShadowToast.getTextOfLatestToast());
        box.setText("马骏");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rows = search.findViewById(R.id.lv_result_content);
        assertTrue(Net.until(() -> "6".equals(((TextView) search.findViewById(R.id.tv_result_count)).getText().toString()), 5000));
        assertEquals(Arrays.asList("鑫融宝(鑫融网)", "公司:", "鑫融宝网络科技有限公司", "法人:", "王建国", "高管信息:", "马骏"),
                Net.texts(rows.getChildAt(0)));
        assertEquals(Arrays.asList("马骏", "王建国"), Arrays.asList(MySharePreference.getSearchRelationCache(search)));
        rows.getChildAt(0).findViewById(R.id.rl_platform).performClick();
        assertEquals("101", shadowOf(search).getNextStartedActivity().getStringExtra("id"));
        rows.getChildAt(0).findViewById(R.id.ll_company).performClick();
        assertEquals(PlatformConnectActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(0).findViewById(R.id.rl_search_format).performClick();
        assertEquals("P013", shadowOf(search).getNextStartedActivity().getStringExtra("code"));

        box.setText("没有这个名字");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(Net.until(() -> search.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE, 5000));
        assertEquals("请输入其他关键词试试", ((TextView) search.findViewById(R.id.tv_no_message_line2)).getText().toString());
        search.findViewById(R.id.rl_clean_last_search).performClick();
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.lv_last_search)).getAdapter().getItemCount());

        // the executive's "+" puts the person into the slot; the same person again in slot 2 is refused
        box.setText("马骏");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(Net.until(() -> rows.getChildCount() > 0 && search.findViewById(R.id.ll_no_message).getVisibility() == View.GONE, 5000));
        rows.getChildAt(0).findViewById(R.id.ll_search_format_add).performClick();
        assertEquals("马骏", ((TextView) home.findViewById(R.id.tv_name_1)).getText().toString());
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_2, "马骏", R.id.ll_search_format_add);
        assertEquals("不能搜索相同的对象", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) home.findViewById(R.id.tv_name_2)).getText().toString());
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST search/addRelation/key") && c.contains("马骏")));
    }

    @Test
    public void suggestionsComeFromHotKeywordsAndOpenASearch() {
        Backend backend = Net.backend();
        List<String> hot = Arrays.asList("鑫融宝", "安信贷", "王建国", "马骏", "融金所", "华信", "林志远", "聚财猫", "闪电借", "易贷花",
                "张伟", "刘芳", "普惠", "海纳", "李明华", "杨丽", "信达宝", "东海", "陈志强", "高峰");
        RelationshipActivity home = home();
        TextView first = home.findViewById(R.id.tv_log_first);
        assertTrue(Net.until(() -> hot.contains(first.getText().toString()), 5000));
        home.findViewById(R.id.tv_change_log).performClick();
        List<String> labels = Arrays.asList(first.getText().toString(),
                ((TextView) home.findViewById(R.id.tv_log_second)).getText().toString(),
                ((TextView) home.findViewById(R.id.tv_log_third)).getText().toString());
        assertTrue(hot.containsAll(labels));
        assertEquals(3, labels.stream().distinct().count());

        first.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        RelationshipSearchActivity search = Robolectric.buildActivity(RelationshipSearchActivity.class, intent).setup().get();
        assertTrue(Net.until(() -> ((RecyclerView) search.findViewById(R.id.lv_result_content)).getChildCount() > 0, 5000));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST search/addRelation/key") && c.contains(labels.get(0))));
    }

    @Test
    public void exampleLinksTheTwoPlatformsThroughTheirLegalPerson() {
        Net.backend();
        Activity graph = example(new ArrayList<>());
        assertTrue(graph instanceof RelationshipResultActivity);
        assertTrue(lines(graph).containsAll(Arrays.asList("米庄理财 -平台- 杭州信釜资产管理有限公司", "爱又米 -平台- 爱财科技有限公司",
                "张三 -法人- 杭州信釜资产管理有限公司", "张三 -法人- 爱财科技有限公司")));
    }

    @Test
    public void graphRestoresSavesSharesAndOpensTappedBalls() {
        Net.backend();
        Activity graph = example(new ArrayList<>());
        View content = graph.findViewById(R.id.view_relation_content);
        content.setX(120);
        content.setScaleX(0.5f);
        graph.findViewById(R.id.tv_restore).performClick();
        assertEquals(0f, content.getX(), 0);
        assertEquals(1f, content.getScaleX(), 0);

        File dir = new File(Environment.getExternalStorageDirectory(), "WOO");
        int before = dir.exists() ? dir.list().length : 0;
        graph.findViewById(R.id.ll_save).performClick();
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, dir.list().length);
        graph.findViewById(R.id.ll_share).performClick();
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").stream().anyMatch(l -> l.msg.contains("image=" + dir.getAbsolutePath())));
        assertEquals(View.INVISIBLE, graph.findViewById(R.id.rl_background).getVisibility());

        withText(graph.findViewById(R.id.view_relation_content), "张三").performClick();
        Intent person = shadowOf(graph).getNextStartedActivity();
        assertEquals(PersonSearchDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("2235892137-c2321274359", person.getStringExtra("code"));
        withText(graph.findViewById(R.id.view_relation_content), "爱财科技有限公司").performClick();
        Intent company = shadowOf(graph).getNextStartedActivity();
        assertEquals(PlatformConnectActivity.class.getName(), company.getComponent().getClassName());
    }

    @Test
    public void unrelatedCompaniesShowEachSideAndATapOpensItsShareholderGraph() {
        Net.backend();
        RelationshipActivity home = home();
        pick(home, R.id.tv_name_1, "信达宝", R.id.ll_add_platform);
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_2, "益众金融", R.id.ll_add_platform);
        home.findViewById(R.id.tv_submit).performClick();
        List<String> seen = new ArrayList<>();
        Activity list = list(home, seen);
        assertTrue(list instanceof RelationshipResultListActivity);
        assertTrue(seen.containsAll(Arrays.asList("信达宝与益众金融没有直接关系", "信达宝的关系图谱", "益众金融的关系图谱", "周敏", "何雪", "徐静")));

        ViewGroup father = list.findViewById(R.id.ll_father);
        father.getChildAt(3).performClick();
        ActivityController<RelationshipResultActivity> c = Robolectric.buildActivity(RelationshipResultActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        c.windowFocusChanged(true);
        assertTrue(lines(c.get()).containsAll(Arrays.asList("益众金融 -平台- 益众金融信息服务有限公司",
                "徐静 -法人、股东- 益众金融信息服务有限公司")));
    }

    @Test
    public void legalPersonOfOneCompanyIsLinkedAsShareholderOfAnother() {
        Net.backend();
        RelationshipActivity home = home();
        pick(home, R.id.tv_name_1, "鑫融宝", R.id.ll_add_artificial);
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_2, "盈通财富", R.id.ll_add_company);
        assertEquals("王建国", ((TextView) home.findViewById(R.id.tv_name_1)).getText().toString());
        home.findViewById(R.id.tv_submit).performClick();
        Activity graph = list(home, new ArrayList<>());
        assertTrue(graph instanceof RelationshipResultActivity);
        assertTrue(lines(graph).containsAll(Arrays.asList("王建国 -法人- 鑫融宝网络科技有限公司", "王建国 -股东- 盈通互联网金融服务有限公司")));
    }

    @Test
    public void threeSlotsNeedLoginAndTellWhichOneIsUnlinked() throws Exception {
        Backend backend = Net.backend();
        RelationshipActivity home = home();
        pick(home, R.id.tv_name_1, "家和", R.id.ll_add_platform);
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_2, "闪电借", R.id.ll_add_platform);
        home.findViewById(R.id.ll_add).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_add).getVisibility());
        pick(home, R.id.tv_name_3, "益众金融", R.id.ll_add_platform);
        int calls = backend.calls().size();
        home.findViewById(R.id.tv_submit).performClick();
        assertEquals(home.getString(R.string.no_login_notify), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(calls, backend.calls().size());

        MySharePreference.setUser(home, new JSONObject("{\"uid\":\"10001\",\"phone\":\"13800000001\"}"));
        home.findViewById(R.id.tv_submit).performClick();
        List<String> seen = new ArrayList<>();
        Activity list = list(home, seen);
        assertTrue(seen.contains("家和贷与闪电借存在关系，与益众金融没有直接关系"));
        assertTrue(seen.contains("家和贷和闪电借关系图谱"));
        assertTrue(seen.contains("益众金融的关系图谱"));
        assertFalse(list.isFinishing());
        String call = backend.calls().get(backend.calls().size() - 1);
        assertTrue(call.contains("\"companyId\":\"1011\""));
    }

    @Test
    public void aLongSecondNameKeepsThePairCaptionsEnding() throws Exception {
        Net.backend();
        RelationshipActivity home = home();
        MySharePreference.setUser(home, new JSONObject("{\"uid\":\"10001\",\"phone\":\"13800000001\"}"));
        pick(home, R.id.tv_name_1, "家和", R.id.ll_add_platform);
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_2, "闪电借", R.id.ll_add_company);
        home.findViewById(R.id.ll_add).performClick();
        pick(home, R.id.tv_name_3, "益众金融", R.id.ll_add_platform);
        home.findViewById(R.id.tv_submit).performClick();
        List<String> seen = new ArrayList<>();
        list(home, seen);
        assertTrue(seen.toString(), seen.contains("家和贷和闪电借网络...关系图谱"));
    }

    @Test
    public void theGraphGrowsToItsBallsSoPanAndSaveReachThemAll() {
        Net.backend();
        RelationshipActivity home = platforms("安信贷", "普惠在线");
        home.findViewById(R.id.tv_submit).performClick();
        Activity graph = list(home, new ArrayList<>());
        ViewGroup content = graph.findViewById(R.id.view_relation_content);
        View frame = graph.findViewById(R.id.rl_content);
        View linking = withText(content, "华盛投资控股集团有限公司");
        assertTrue(linking.getBottom() > frame.getHeight() && linking.getBottom() <= content.getHeight());

        // a drag upwards from empty space stops once the canvas' bottom is in view: 华盛 is then in the frame
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 130, 0));
        for (int y = 120; y > -300; y -= 10) {
            content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, -300, 0));
        assertTrue(linking.getBottom() + content.getTranslationY() <= frame.getHeight());

        // 保存 draws the canvas' parent: it holds the whole canvas, 华盛 included
        View saved = (View) content.getParent();
        assertTrue(saved.getWidth() >= content.getWidth() && saved.getHeight() >= linking.getBottom());
    }

    @Test
    public void aLineMergedFromTheOtherDirectionReadsItsOwnWay() throws Exception {
        Net.backend();
        RelationshipActivity home = platforms("安信贷", "普惠在线", "鑫融宝");
        MySharePreference.setUser(home, new JSONObject("{\"uid\":\"10001\",\"phone\":\"13800000001\"}"));
        home.findViewById(R.id.tv_submit).performClick();
        List<String> lines = lines(list(home, new ArrayList<>()));
        // the line from 华盛 to 普惠在线's company is met again from 普惠在线's side, held by 华盛
        assertTrue(lines.toString(), lines.contains("华盛投资控股集团有限公司 -控股>- 普惠在线互联网信息服务有限公司"));
        assertTrue(lines.toString(), lines.stream().noneMatch(l -> l.contains("控股>、 被控股>") || l.contains("被控股>、 控股>")));
    }
}
