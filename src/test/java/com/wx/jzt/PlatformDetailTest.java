package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Store;
import xing.tool.MySharePreference;
import xing.view.CheckImageView;

/** A platform's detail: header and tabs by type, the guest's daily limit, follow, compare and share. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDetailTest {

    static void login(String uid) throws Exception {
        MySharePreference.setUser(RuntimeEnvironment.getApplication(), new JSONObject("{\"uid\":\"" + uid + "\",\"phone\":\"13800000001\"}"));
    }

    static PlatformDetailNewActivity open(String id, String company, String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlatformDetailNewActivity.class);
        i.putExtra(PlatformDetailNewActivity.ID, id);
        i.putExtra(PlatformDetailNewActivity.COMPANY_ID, company);
        i.putExtra(PlatformDetailNewActivity.TYPE, type);
        PlatformDetailNewActivity a = Robolectric.buildActivity(PlatformDetailNewActivity.class, i).setup().get();
        assertTrue(Net.until(() -> ((TabLayout) a.findViewById(R.id.tab_bottom_title)).getTabCount() > 0, 5000));
        return a;
    }

    static List<String> tabs(Activity a) {
        TabLayout t = a.findViewById(R.id.tab_bottom_title);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) {
            out.add(t.getTabAt(i).getText().toString());
        }
        return out;
    }

    static boolean tabShows(Activity a, int tab, String text) {
        ((TabLayout) a.findViewById(R.id.tab_bottom_title)).getTabAt(tab).select();
        View pager = a.findViewById(R.id.vp_content);
        return Net.until(() -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1800);
            return Net.texts(pager).stream().anyMatch(t -> t.contains(text));
        }, 5000);
    }

    @Test
    public void p2pDetailShowsHeaderAndTabsAndRecordsTheSignedInViewersFootprint() throws Exception {
        Backend backend = Net.backend();
        login("10001");
        PlatformDetailNewActivity a = open("101", "1001", "0");
        List<String> header = Net.texts(a.findViewById(R.id.ll_topview));
        assertTrue(header.toString(), header.containsAll(Arrays.asList("鑫融宝", "上线日期:2012.01.05", "鑫融宝网络科技有限公司", "7.2%")));
        assertEquals(Arrays.asList("简介", "理财", "数据", "关系", "新闻", "股东"), tabs(a));
        assertFalse(backend.store.rows("footprints", r -> Store.str(r, "uid").equals("10001") && Store.str(r, "id").equals("101")).isEmpty());

        assertTrue(tabShows(a, 0, "2016.03.25加入中国互联网金融协会担任会员单位"));
        assertTrue(tabShows(a, 1, "鑫融宝月月盈1期"));
        assertTrue(tabShows(a, 1, "30天") && !tabShows(a, 1, "30天天"));
        assertTrue(tabShows(a, 5, "王建国"));
    }

    @Test
    public void bankAndLoanDetailsHaveTheirOwnTabs() {
        Backend backend = Net.backend();
        PlatformDetailNewActivity bank = open("201", "2001", "1");
        assertEquals(Arrays.asList("能力", "理财", "简介", "关系", "新闻", "股东"), tabs(bank));
        assertTrue(backend.store.rows("footprints", r -> Store.str(r, "uid").equals("0")).isEmpty());
        assertTrue(Net.until(() -> Net.texts(bank.findViewById(R.id.ll_topview)).contains("华信银行"), 5000));
        assertTrue(tabShows(bank, 0, "95.00"));
        assertTrue(tabShows(bank, 2, "95510"));
        PlatformDetailNewActivity loan = open("301", "3001", "3");
        assertEquals(Arrays.asList("简介", "产品", "关系", "新闻", "股东"), tabs(loan));
        assertTrue(Net.until(() -> Net.texts(loan.findViewById(R.id.ll_loan_message)).contains("500-5000元"), 5000));
        assertEquals(View.GONE, loan.findViewById(R.id.ll_contrast).getVisibility());
    }

    @Test
    public void newsTabShowsEveryNewsItemOfThePlatformAndItsExposures() {
        Net.backend();
        PlatformDetailNewActivity a = open("101", "1001", "0");
        assertTrue(tabShows(a, 4, "鑫融宝完成银行存管系统上线"));
        a.findViewById(R.id.cb_bad_news).performClick();
        assertTrue(tabShows(a, 4, "平台擅自修改合同条款"));
    }

    @Test
    public void aGuestMayOpenThreePlatformsADayThenTheLoginDialog() {
        Net.backend();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String id : new String[]{"101", "102", "103"}) {
            PlatformDetailNewActivity.start(host, id, "1" + id.substring(1), "0");
            assertEquals(id, shadowOf(host).getNextStartedActivity().getStringExtra(PlatformDetailNewActivity.ID));
        }
        PlatformDetailNewActivity.start(host, "104", "1004", "0", PlatformDetailNewActivity.NEWS);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录后可以查看更多平台", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followAndUnfollowAPlatform() throws Exception {
        Backend backend = Net.backend();
        login("10001");
        PlatformDetailNewActivity a = open("102", "1002", "0");
        CheckImageView star = a.findViewById(R.id.iv_force);
        assertFalse(star.isChecked());
        a.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "已经关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(star.isChecked());
        assertEquals(1, backend.store.rows("follows", r -> Store.str(r, "uid").equals("10001") && Store.str(r, "id").equals("102")
                && Store.str(r, "kind").equals("platform")).size());

        PlatformDetailNewActivity again = open("102", "1002", "0");
        assertTrue(Net.until(() -> ((CheckImageView) again.findViewById(R.id.iv_force)).isChecked(), 5000));
        again.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "已经取消关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(((CheckImageView) again.findViewById(R.id.iv_force)).isChecked());
        assertTrue(backend.store.rows("follows", r -> Store.str(r, "uid").equals("10001") && Store.str(r, "id").equals("102")).isEmpty());
    }

    @Test
    public void aGuestIsAskedToLogInAndAFailedFollowLeavesTheButtonUsable() throws Exception {
        Net.backend();
        PlatformDetailNewActivity guest = open("103", "1003", "0");
        guest.findViewById(R.id.ll_force).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(guest.getString(R.string.no_login_notify), ShadowToast.getTextOfLatestToast());

        login("99999");
        PlatformDetailNewActivity a = open("103", "1003", "0");
        a.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(((CheckImageView) a.findViewById(R.id.iv_force)).isChecked());
        assertTrue(a.findViewById(R.id.ll_force).isEnabled());
    }

    @Test
    public void sharePassesThePlatformsTitleAndPage() {
        Net.backend();
        PlatformDetailNewActivity a = open("201", "2001", "1");
        a.findViewById(R.id.ll_share).performClick();
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shared, shared.contains("title=华信银行档案分享"));
        assertTrue(shared, shared.contains("url=http://www.data.example/h5/detailyh_detail/detailyh.html?platform_id=201"));
    }

    @Test
    public void relationTabDrawsTheCompanysShareholdersAndOpensTheFullGraph() {
        Backend backend = Net.backend();
        PlatformDetailNewActivity a = open("101", "1001", "0");
        assertTrue(tabShows(a, 3, "鼎元资本管理有限公司"));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("POST relationshipsearch/companyRel {para=[{\"name\":\"鑫融宝网络科技有限公司\"")));
        a.findViewById(R.id.tv_see_all).performClick();
        assertEquals(RelationshipResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
