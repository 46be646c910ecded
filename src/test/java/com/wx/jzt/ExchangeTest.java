package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.Backend;
import backend.Store;
import been.LittleToolExchangeChangeCurrency;
import been.eventbus.LittleToolExchangeCurrencyMessage;

/** Currency conversion with its rate chart, the currency picker and the live rates. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The row of a list whose texts include the given one. */
    private static View row(RecyclerView rv, String shown) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Net.texts(rv.getChildAt(i)).contains(shown)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(shown + " not in " + Net.texts(rv));
    }

    private static LittleToolExchangeActivity openConverter() {
        LittleToolExchangeActivity ex = Robolectric.buildActivity(LittleToolExchangeActivity.class).setup().get();
        EditText second = ex.findViewById(R.id.et_second_country);
        // 100 CNY = 100 * 100 / 712.35 USD today
        assertTrue(Net.until(() -> "14.04".equals(String.valueOf(second.getHint())), 5000));
        return ex;
    }

    @Test
    public void convertsBothWaysAndShowsATappedPointOfTheRateChart() {
        Net.backend();
        LittleToolExchangeActivity ex = openConverter();
        EditText first = ex.findViewById(R.id.et_first_country);
        EditText second = ex.findViewById(R.id.et_second_country);
        first.requestFocus();
        first.setText("1000");
        assertEquals("1,000", first.getText().toString());
        assertEquals("140.38", second.getText().toString());
        second.requestFocus();
        second.setText("1000");
        assertEquals("7,123.52", first.getText().toString());

        View chart = ex.findViewById(R.id.chart);
        assertEquals(View.VISIBLE, ex.findViewById(R.id.rl_chart).getVisibility());
        // a week: the newest of the seven points is on the right, the oldest on the left
        touch(chart, MotionEvent.ACTION_DOWN, chart.getWidth() - 1, 10);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(ex, R.id.tv_time));
        assertEquals("14.04", text(ex, R.id.tv_value));
        touch(chart, MotionEvent.ACTION_DOWN, 0, 10);
        assertEquals("2026-12-11", text(ex, R.id.tv_time));
        assertEquals("13.99", text(ex, R.id.tv_value));
        assertEquals(View.VISIBLE, ex.findViewById(R.id.view_blue_dot).getVisibility());

        ex.findViewById(R.id.tv_type5).performClick();
        assertEquals(View.VISIBLE, ex.findViewById(R.id.rl_chart).getVisibility());
        assertEquals(View.GONE, ex.findViewById(R.id.view_blue_dot).getVisibility());
    }

    @Test
    public void pickerGroupsSearchesJumpsAndSendsTheChoiceBack() {
        Backend backend = Net.backend();
        LittleToolExchangeActivity ex = openConverter();
        ex.findViewById(R.id.ll_second_country).performClick();
        Intent intent = shadowOf(ex).getNextStartedActivity();
        LittleToolExchangeChangeCurrencyActivity picker = Robolectric.buildActivity(LittleToolExchangeChangeCurrencyActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_content);
        // six common currencies, then the twelve in letter groups
        assertTrue(Net.until(() -> rv.getAdapter().getItemCount() == 18, 5000));
        Net.until(() -> rv.getChildCount() > 0, 1000);
        assertEquals("常用币种", Net.texts(rv.getChildAt(0)).get(0));
        assertEquals(View.VISIBLE, row(rv, "USD").findViewById(R.id.iv_check).getVisibility());
        assertEquals("A", Net.texts(rv.getChildAt(6)).get(0));

        View bar = picker.findViewById(R.id.sb_right);
        touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 13.5f / 27);
        Net.until(() -> false, 200);
        assertEquals("M", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0 && lm.findLastVisibleItemPosition() >= 10);
        touch(bar, MotionEvent.ACTION_UP, 5, 0);

        picker.findViewById(R.id.ll_search_button).performClick();
        EditText search = picker.findViewById(R.id.et_search);
        search.setText("zz");
        assertEquals(View.GONE, rv.getVisibility());
        search.setText("美");
        Net.until(() -> rv.getChildCount() == 2, 1000);
        assertEquals(2, rv.getAdapter().getItemCount());
        search.setText("oy");
        Net.until(() -> rv.getChildCount() == 2, 1000);
        assertTrue(Net.texts(rv).contains("欧元"));
        rv.getChildAt(1).findViewById(R.id.ll_content).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("欧元 EUR", text(ex, R.id.tv_second_country));
        assertTrue(Net.until(() -> backend.calls().stream().anyMatch(c -> c.startsWith("GET tool/compareRate {source=CNY, currency=EUR}")), 5000));
    }

    @Test
    public void liveRatesShowEachAgainstCnyAndATapConvertsItToCny() {
        Backend backend = Net.backend();
        LittleToolExchangeActivity ex = openConverter();
        ex.findViewById(R.id.tv_top_right).performClick();
        Intent intent = shadowOf(ex).getNextStartedActivity();
        LittleToolExchangeCurrentStateActivity live = Robolectric.buildActivity(LittleToolExchangeCurrentStateActivity.class, intent).setup().get();
        RecyclerView rv = live.findViewById(R.id.rv_content);
        // A 澳大利亚元, G 港元, H 韩元, J 加拿大元, M 美元, ...
        assertTrue(Net.until(() -> rv.getChildCount() >= 5, 5000));
        assertEquals("[A, 澳大利亚元, AUD, 498.30]", Net.texts(rv.getChildAt(0)).toString());
        assertTrue(Net.texts(row(rv, "USD")).contains("712.35"));
        row(rv, "USD").findViewById(R.id.ll_content).performClick();
        assertTrue(live.isFinishing());
        assertEquals("美元 USD", text(ex, R.id.tv_first_country));
        assertEquals("人民币 CNY", text(ex, R.id.tv_second_country));
        // 100 USD = 712.35 CNY
        assertTrue(Net.until(() -> "712.35".equals(String.valueOf(((EditText) ex.findViewById(R.id.et_second_country)).getHint())), 5000));
        assertTrue(backend.calls().stream().anyMatch(c -> c.startsWith("GET tool/compareRate {source=USD, currency=CNY}")));
    }

    @Test
    public void aRangeLongerThanThePairsHistoryHidesTheChart() {
        Backend backend = Net.backend();
        Store s = backend.store;
        // a currency quoted for the last 40 days only
        JsonObject tst = new JsonObject();
        tst.addProperty("shortname", "TST");
        tst.addProperty("name", "测试币");
        tst.addProperty("rate", "50");
        s.add("currencies", tst);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 40; i++) {
            day.add(Calendar.DATE, -1);
            JsonObject h = new JsonObject();
            h.addProperty("code", "TST");
            h.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            h.addProperty("rate", 50);
            s.add("rateHistory", h);
        }
        try {
            LittleToolExchangeActivity ex = openConverter();
            ex.findViewById(R.id.tv_type3).performClick();
            assertEquals(View.VISIBLE, ex.findViewById(R.id.rl_chart).getVisibility());
            LittleToolExchangeChangeCurrency currency = new LittleToolExchangeChangeCurrency();
            currency.setName("测试币");
            currency.setShortname("TST");
            LittleToolExchangeCurrencyMessage message = new LittleToolExchangeCurrencyMessage();
            message.setPosition(1);
            message.setLittleToolExchangeChangeCurrency(currency);
            EventBus.getDefault().post(message);
            // 41 days of TST/USD: too few for three months, enough for one
            assertTrue(Net.until(() -> ex.findViewById(R.id.tv_no_chart).getVisibility() == View.VISIBLE, 5000));
            assertEquals(View.GONE, ex.findViewById(R.id.rl_chart).getVisibility());
            assertEquals("7.02", String.valueOf(((EditText) ex.findViewById(R.id.et_second_country)).getHint()));
            ex.findViewById(R.id.tv_type2).performClick();
            assertEquals(View.VISIBLE, ex.findViewById(R.id.rl_chart).getVisibility());
            assertEquals(View.GONE, ex.findViewById(R.id.tv_no_chart).getVisibility());
        } finally {
            s.remove("currencies", r -> "TST".equals(Store.str(r, "shortname")));
            s.remove("rateHistory", r -> "TST".equals(Store.str(r, "code")));
        }
    }
}
