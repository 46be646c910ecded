package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Backend;
import xing.tool.CalculatorUtil;
import xing.tool.MySharePreference;

/** The car, house (with its schedule and rate table) and P2P calculators. */
@RunWith(RobolectricTestRunner.class)
public class ToolsCalculatorTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps row `which` of the list dialog shown last. */
    private static void pick(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView()
                : ((android.support.v7.app.AlertDialog) d).getListView();
        lv.performItemClick(null, which, which);
    }

    @Test
    public void carLoanFromPriceWithDefaultRateThenOtherDownPaymentTermAndEngine() {
        Net.backend();
        LittleToolCarActivity car = Robolectric.buildActivity(LittleToolCarActivity.class).setup().get();
        type(car, R.id.et_car_money, "100000");
        // 3成 down, 3 years, 1.0-1.6L, empty rate = 6.15 %: 70000 over 36 months
        assertEquals("2,134.30", text(car, R.id.tv_month_money));
        assertEquals("38,160.26", text(car, R.id.tv_first_money));
        assertEquals("6,834.67", text(car, R.id.tv_interest_money));
        assertEquals("114,994.93", text(car, R.id.tv_repay_money));

        car.findViewById(R.id.rl_first_money_count).performClick();
        pick(2);
        car.findViewById(R.id.rl_borrow_money_time).performClick();
        pick(4);
        car.findViewById(R.id.rl_volume).performClick();
        pick(6);
        type(car, R.id.et_rate, "0");
        assertEquals("5成", text(car, R.id.tv_first_money_count));
        assertEquals("4.0L以上", text(car, R.id.tv_volume));
        // no interest: 50000 evenly over 60 months; 10 % purchase tax and the top vehicle tax band
        assertEquals("833.33", text(car, R.id.tv_month_money));
        assertEquals("0.00", text(car, R.id.tv_interest_money));
        assertEquals("64,497.01", text(car, R.id.tv_first_money));
        assertEquals("114,497.01", text(car, R.id.tv_repay_money));
    }

    @Test
    public void houseLoanUsesTheFetchedBandsThenCombinedAndEqualPrincipalWithScheduleAndRateTable() {
        Backend backend = Net.backend();
        JsonObject rates = backend.store.table("baseRates").get(0).getAsJsonObject();
        double before = rates.get("businessMore5").getAsDouble();
        rates.addProperty("businessMore5", 4.65);
        try {
            LittleToolHouseActivity house = Robolectric.buildActivity(LittleToolHouseActivity.class).setup().get();
            assertTrue(Net.until(() -> MySharePreference.getHouseRate(house).getBusinessMore5() == 4.65, 5000));
            type(house, R.id.et_year, "20");
            type(house, R.id.et_business_money, "100");
            assertEquals("4.65", text(house, R.id.tv_business_rate));
            assertEquals("6,407.75", text(house, R.id.tv_month_pay));
            assertEquals("537,859.76", text(house, R.id.tv_interest_pay));
            assertEquals("1,537,859.76", text(house, R.id.tv_total_pay));

            house.findViewById(R.id.tv_table_rate).performClick();
            Intent table = shadowOf(house).getNextStartedActivity();
            LittleToolHouseRateTableActivity rateTable = Robolectric.buildActivity(LittleToolHouseRateTableActivity.class, table).setup().get();
            assertEquals("4.65", text(rateTable, R.id.tv_business_top));
            assertEquals("3.25", text(rateTable, R.id.tv_public_top));
            assertEquals("4.35", text(rateTable, R.id.tv_business_bottom));

            house.findViewById(R.id.tv_type3).performClick();
            type(house, R.id.et_public_money, "50");
            // the two parts add up: 6407.75 at 4.65 % plus 2835.98 at 3.25 %
            assertEquals("9,243.73", text(house, R.id.tv_month_pay));
            assertEquals("2,218,494.67", text(house, R.id.tv_total_pay));

            house.findViewById(R.id.tv_top_principal).performClick();
            assertEquals(View.VISIBLE, house.findViewById(R.id.ll_month_pay_del).getVisibility());
            assertEquals("11,479.17", text(house, R.id.tv_month_pay));
            assertEquals("21.79", text(house, R.id.tv_month_pay_del));

            house.findViewById(R.id.tv_see_detail).performClick();
            Intent detailIntent = shadowOf(house).getNextStartedActivity();
            LittleToolHouseDetailActivity detail = Robolectric.buildActivity(LittleToolHouseDetailActivity.class, detailIntent).setup().get();
            assertEquals("240", text(detail, R.id.tv_month));
            assertEquals("150.00", text(detail, R.id.tv_total_borrow_money));
            RecyclerView rows = detail.findViewById(R.id.rv_content);
            assertEquals(241, rows.getAdapter().getItemCount());
            List<String> shown = Net.texts(rows);
            assertEquals("期数", shown.get(0));
            // month 1: payment, capital 4166.67 + 2083.33, interest, remaining
            assertEquals("1", shown.get(5));
            assertEquals("11479.17", shown.get(6));
            assertEquals("6250.00", shown.get(7));

            detail.findViewById(R.id.tv_top_interest).performClick();
            assertEquals("221.85", text(detail, R.id.tv_total_money));
            assertEquals("71.85", text(detail, R.id.tv_total_interest_money));
        } finally {
            rates.addProperty("businessMore5", before);
        }
    }

    @Test
    public void p2pReturnsLumpSumWithFeeThenInstalmentsThenADayTerm() {
        Net.backend();
        LittleToolP2PActivity p2p = Robolectric.buildActivity(LittleToolP2PActivity.class).setup().get();
        type(p2p, R.id.et_base_money, "10000");
        type(p2p, R.id.et_long_time, "12");
        type(p2p, R.id.et_rate, "10");
        assertEquals("1,000.00", text(p2p, R.id.tv_earn_money));
        assertEquals("10.00", text(p2p, R.id.tv_final_rate));
        type(p2p, R.id.et_manager, "10");
        assertEquals("900.00", text(p2p, R.id.tv_earn_money));
        assertEquals("9.00", text(p2p, R.id.tv_final_rate));

        type(p2p, R.id.et_manager, "");
        p2p.findViewById(R.id.ll_pay_type).performClick();
        pick(1);
        assertEquals("等额本息", text(p2p, R.id.tv_pay_type));
        assertEquals("549.91", text(p2p, R.id.tv_earn_money));

        // a day term forces the lump sum; 90 days of a 360-day year at 10 %
        p2p.findViewById(R.id.tv_time_day).performClick();
        ((android.widget.CheckBox) p2p.findViewById(R.id.cb_360)).setChecked(true);
        type(p2p, R.id.et_long_time, "90");
        assertEquals("一次性还本付息", text(p2p, R.id.tv_pay_type));
        assertEquals("250.00", text(p2p, R.id.tv_earn_money));
    }

    @Test
    public void calculatorUtilMatchesKnownFiguresAndCarGuardsAZeroRate() {
        Map fix = CalculatorUtil.fixPay(100.0, 4.9, 240);
        assertEquals(6544.44, (Double) fix.get("monthRepaySum"), 0.005);
        assertEquals(570665.72, (Double) fix.get("totalInterest"), 0.01);
        Double[] capital = (Double[]) fix.get("monthCapital");
        double sum = 0;
        for (Double c : capital) {
            sum += c;
        }
        assertEquals(1000000, sum, 1e-6);

        Map avg = CalculatorUtil.avgCapital(100.0, 4.9, 240);
        assertEquals(8250.00, ((Double[]) avg.get("monthRepaySum"))[0], 0.005);
        assertEquals(17.01, (Double) avg.get("monthRepaySub"), 0.005);
        assertEquals(492041.67, (Double) avg.get("totalInterest"), 0.005);
        assertEquals(0, ((Double[]) avg.get("monthRemain"))[239], 1e-6);

        Net.backend();
        LittleToolCarActivity car = Robolectric.buildActivity(LittleToolCarActivity.class).setup().get();
        type(car, R.id.et_rate, "0");
        type(car, R.id.et_car_money, "36000");
        // 7/10 of 36000 over 36 months, no interest
        assertEquals("700.00", text(car, R.id.tv_month_money));
        assertEquals("0.00", text(car, R.id.tv_interest_money));
    }
}
