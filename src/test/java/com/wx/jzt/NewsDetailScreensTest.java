package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import fragment.HomeExposureFragment;
import fragment.HomeExposureNewestFragment;
import fragment.NewsReportFragmentTest;
import xing.tool.MySharePreference;
import xing.view.CheckImageView;

/**
 * News, report and exposure details (favourite, share with a plain-text abstract) and publishing an exposure. Seed:
 * news 8002, report 8502, exposure 9103, none of them a favourite of the test users; platform 101 "鑫融宝", the only
 * name containing "鑫融".
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailScreensTest {

    static void login(String uid) throws Exception {
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), new JSONObject().put("uid", uid));
    }

    static <T extends Activity> T open(Class<T> type, String id) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup().get();
    }

    @Test
    public void favouriteFollowsTheServerAndShareCarriesTheItem() throws Exception {
        Backend backend = Net.backend();
        login("b-fav-1");
        Object[][] screens = {
                {NewsDetilActivity.class, "8002", R.id.bar, R.id.img_gz, "news/detail/8002/b-fav-1", "news.html?nid=8002"},
                {HomeReportDetilActivity.class, "8502", R.id.re_bar_2, R.id.img_gz, "report/detail/8502/b-fav-1", "reports.html?id=8502"},
                {HomeExposureDetilActivity.class, "9103", R.id.rl_favorites, R.id.iv_favorites, "exposure/detail/9103/b-fav-1", "exposures.html?eid=9103"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity detail = open((Class<Activity>) s[0], (String) s[1]);
            assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("GET " + s[4])), 5000));
            Net.until(() -> false, 200);
            CheckImageView mark = detail.findViewById((Integer) s[3]);
            assertFalse(mark.isChecked());
            detail.findViewById((Integer) s[2]).performClick();
            assertTrue(Net.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertTrue(mark.isChecked());

            ShadowLog.clear();
            ReflectionHelpers.setStaticField(xing.tool.DoubleClickLimitUtils.class, "times", new long[2]);
            detail.findViewById(R.id.top_ly_right).performClick();
            String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
            assertTrue(shared, shared.contains((String) s[5]));
            String text = shared.substring(shared.indexOf(", text="), shared.indexOf(", url="));
            assertTrue(shared, text.contains("。") && !text.contains("<"));

            Activity again = open((Class<Activity>) s[0], (String) s[1]);
            CheckImageView mark2 = again.findViewById((Integer) s[3]);
            assertTrue(Net.until(mark2::isChecked, 5000));
            again.findViewById((Integer) s[2]).performClick();
            assertTrue(Net.until(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertFalse(mark2.isChecked());
        }
    }

    @Test
    public void aGuestIsAskedToLoginAndAFailedFavouriteLeavesTheButtonUsable() throws Exception {
        Backend backend = Net.backend();
        NewsDetilActivity news = open(NewsDetilActivity.class, "8003");
        Net.until(() -> false, 300);
        int before = backend.calls().size();
        news.findViewById(R.id.bar).performClick();
        assertTrue(Screens.loginAsked());
        Net.until(() -> false, 300);
        assertTrue(backend.calls().subList(before, backend.calls().size()).stream().noneMatch(c -> c.contains("favorite")));

        login("b-fav-2");
        HomeReportDetilActivity report = open(HomeReportDetilActivity.class, "8999");
        assertTrue(Net.until(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ShadowToast.reset();
        View button = report.findViewById(R.id.re_bar_2);
        button.performClick();
        assertTrue(Net.until(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(button.isEnabled());
    }

    @Test
    public void aPlatformPickedFromTheFilteredDropDownIsTheOneAttached() throws Exception {
        Backend backend = Net.backend();
        ForExposureActivity form = Robolectric.buildActivity(ForExposureActivity.class).setup().get();
        login("b-exp-2");
        ((EditText) form.findViewById(R.id.edt1)).setText("b-exp-2 提现一直审核中");
        ((EditText) form.findViewById(R.id.edt3)).setText("提现申请三周未到账。");
        AutoCompleteTextView name = form.findViewById(R.id.edt2);
        name.setText("融");
        assertTrue(Net.until(() -> name.getAdapter() != null && name.getAdapter().getCount() == 3, 5000));
        // the drop-down filters the shown names by prefix before the next search answers
        ((ArrayAdapter<?>) name.getAdapter()).getFilter().filter("融");
        assertTrue(Net.until(() -> name.getAdapter().getCount() == 1, 5000));
        assertEquals("融金所", name.getAdapter().getItem(0));
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        form.findViewById(R.id.txt1).performClick();
        assertTrue(Net.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST /exposure/platform")
                && c.contains("\"authorId\":\"b-exp-2\"") && c.contains("\"platId\":\"106\"")));
    }

    @Test
    public void publishedExposureNeedsALoginThenShowsFirstInTheNewestList() throws Exception {
        Backend backend = Net.backend();
        ForExposureActivity form = Robolectric.buildActivity(ForExposureActivity.class).setup().get();
        EditText title = form.findViewById(R.id.edt1);
        AutoCompleteTextView name = form.findViewById(R.id.edt2);
        EditText content = form.findViewById(R.id.edt3);
        form.findViewById(R.id.txt1).performClick();
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());

        login("b-exp-1");
        title.setText("b-exp-1 回款一再拖延");
        name.setText("鑫融");
        assertTrue(Net.until(() -> name.getAdapter() != null && name.getAdapter().getCount() == 1, 5000));
        assertEquals("鑫融宝", name.getAdapter().getItem(0));
        name.setText("鑫融宝");
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        content.setText("   ");
        form.findViewById(R.id.txt1).performClick();
        assertTrue(Net.until(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(form.isFinishing());

        // a photo from the gallery goes up through Qiniu
        RecyclerView photos = form.findViewById(R.id.rv_view_add);
        MineRowsTest.pickPhoto(form);
        assertTrue(Net.until(() -> photos.getAdapter().getItemCount() == 2, 10000));

        content.setText("说好的月底回款，一再拖延。");
        form.findViewById(R.id.txt1).performClick();
        assertTrue(Net.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(form.isFinishing());
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST /exposure/platform") && c.contains("\"platId\":\"101\"")
                && c.contains("\"authorId\":\"b-exp-1\"") && c.contains("\"exposureImage\":[{\"url\":\"http:\\/\\/images.example\\/upload-")));

        android.app.Fragment exposure = NewsReportFragmentTest.child(NewsReportFragmentTest.newsTab(R.id.rb_exprots), HomeExposureFragment.class);
        exposure.getView().findViewById(R.id.txt1).performClick();
        assertEquals(ForExposureActivity.class.getName(),
                shadowOf(NewsReportFragmentTest.main).getNextStartedActivity().getComponent().getClassName());
        exposure.getView().findViewById(R.id.rb_newest).performClick();
        Net.until(() -> false, 100);
        View newest = NewsReportFragmentTest.child(exposure, HomeExposureNewestFragment.class).getView();
        assertTrue(Net.until(() -> Net.texts(newest).contains("b-exp-1 回款一再拖延"), 5000));
    }
}
