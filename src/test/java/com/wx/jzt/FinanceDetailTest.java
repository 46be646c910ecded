package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.App;
import backend.Backend;
import backend.Store;
import xing.tool.MySharePreference;
import xing.view.CheckImageView;

/**
 * Product details with follow and footprint. Stand-in state: P2P product 5002 安信贷季季丰2期 (安信贷, plat 102, 8.33%,
 * 13% sold), bank product 6001 华信银行天天利1号 (华信银行, plat 201); users 10001 and 10002; no follows at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceDetailTest {

    private static void login(String uid) throws Exception {
        MySharePreference.setUser(App.getInstance(), new JSONObject().put("uid", uid));
    }

    /** The detail screen as its callers start it. */
    private static <T extends android.app.Activity> T open(Class<T> screen, String id) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        if (screen == FinanceDetailActivity.class) {
            FinanceDetailActivity.start(caller, id);
        } else {
            FinanceDetailBankActivity.start(caller, id);
        }
        return Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean footprint(Backend b, String uid, String id) {
        return !b.store.rows("footprints", r -> Store.str(r, "uid").equals(uid) && Store.str(r, "kind").equals("product")
                && Store.str(r, "id").equals(id)).isEmpty();
    }

    @Test
    public void p2pProductDetailFollowsUnfollowsAndLeadsToItsPlatform() throws Exception {
        Backend backend = Net.backend();
        login("10001");
        FinanceDetailActivity a = open(FinanceDetailActivity.class, "5002");
        assertTrue(Net.until(() -> text(a, R.id.tv_finance_name).equals("安信贷季季丰2期"), 5000));
        assertEquals("8.33", text(a, R.id.tv_rate));
        assertEquals("13%", text(a, R.id.tv_speed));
        assertEquals("2026-05-03", text(a, R.id.tv_end_time));
        assertEquals("本产品资金用于企业信贷，到期自动回款。", text(a, R.id.tv_describe));
        assertTrue(text(a, R.id.tv_belong).startsWith("安信贷("));
        assertTrue(footprint(backend, "10001", "5002"));
        CheckImageView force = a.findViewById(R.id.iv_force);
        assertFalse(force.isChecked());

        a.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "已经关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(force.isChecked());
        assertTrue(backend.calls().contains("GET attention/product/0/10001/5002 {}"));
        a.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "已经取消关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(force.isChecked());

        a.findViewById(R.id.rl_belong).performClick();
        Intent platform = shadowOf(a).getNextStartedActivity();
        assertEquals(PlatformDetailNewActivity.class.getName(), platform.getComponent().getClassName());
        assertTrue(platform.getExtras().toString().contains("102"));
    }

    @Test
    public void bankProductDetailRemembersTheFollowOnReopening() throws Exception {
        Backend backend = Net.backend();
        login("10002");
        FinanceDetailBankActivity a = open(FinanceDetailBankActivity.class, "6001");
        assertTrue(Net.until(() -> text(a, R.id.tv_finance_name).equals("华信银行天天利1号"), 5000));
        a.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "已经关注成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(footprint(backend, "10002", "6001"));

        FinanceDetailBankActivity again = open(FinanceDetailBankActivity.class, "6001");
        assertTrue(Net.until(() -> text(again, R.id.tv_finance_name).equals("华信银行天天利1号"), 5000));
        assertTrue(((CheckImageView) again.findViewById(R.id.iv_force)).isChecked());
    }

    @Test
    public void aGuestIsAskedToLogInAndLeavesNoFootprint() {
        Backend backend = Net.backend();
        int before = backend.store.rows("footprints", r -> true).size();
        FinanceDetailActivity a = open(FinanceDetailActivity.class, "5003");
        assertTrue(Net.until(() -> text(a, R.id.tv_finance_name).equals("盈通财富稳健宝3期"), 5000));
        assertEquals(before, backend.store.rows("footprints", r -> true).size());
        a.findViewById(R.id.ll_force).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_phone) != null);
    }

    @Test
    public void aRefusedFollowLeavesTheButtonUsable() throws Exception {
        Net.backend();
        login("99999");
        FinanceDetailActivity a = open(FinanceDetailActivity.class, "5004");
        assertTrue(Net.until(() -> text(a, R.id.tv_finance_name).equals("聚财猫新手专享4期"), 5000));
        a.findViewById(R.id.ll_force).performClick();
        assertTrue(Net.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(a.findViewById(R.id.ll_force).isEnabled());
        assertFalse(((CheckImageView) a.findViewById(R.id.iv_force)).isChecked());
    }
}
