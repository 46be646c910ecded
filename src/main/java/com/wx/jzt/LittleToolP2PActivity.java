/*
 * Runs an interest calculator screen. Every edit to the principal, term, rate, bonus,
 * extra-principal and fee fields, the 360-day checkbox, the unit toggles and the repayment-type
 * dialog leads to sunMoney, which checks the three required inputs and either zeroes the results
 * or calls checkAllState. checkAllState turns the term into years and a daily rate into a yearly
 * one, using a 360- or 365-day year, reads the optional fields with 0 as default, and passes
 * everything to countInterest, which writes the effective rate and the formatted total earnings.
 * The unit choices live in the views themselves: the selected toggle is the disabled one, and the
 * repayment type is the text of tvPayType. The rate and fee fields are filtered by
 * checkDoubleDecimalMaxValue, which reverts a bad entry to the last accepted text held in lastRate
 * or lastManager.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import app.App;
import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import volley.Response;

import xing.tool.CalculatorUtil;
import xing.tool.DataCheckUtils;

/**
 * 小工具界面 - 计算器
 */

public class LittleToolP2PActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_final_rate)
    TextView tvFinalRate;

    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;

    @BindView(R.id.et_base_money)
    EditText etBaseMoney;

    @BindView(R.id.et_long_time)
    EditText etLongTime;

    /**
     * Its enabled flag stores the term unit: clicking it disables it and selects months, so
     * checkAllState treats an enabled month toggle as a term in days.
     */
    @BindView(R.id.tv_time_month)
    TextView tvTimeMonth;

    @BindView(R.id.tv_time_day)
    TextView tvTimeDay;

    /**
     * Checked means a 360-day year and unchecked means 365; the choice is used both for converting
     * a term in days and for turning a daily rate into a yearly one.
     */
    @BindView(R.id.cb_360)
    CheckBox cb360;

    @BindView(R.id.et_rate)
    EditText etRate;

    /**
     * Like the month toggle, the rate unit is kept in the enabled flag: while this one stays
     * enabled, the day rate is selected and the entry is multiplied by the days per year.
     */
    @BindView(R.id.tv_rate_year)
    TextView tvRateYear;

    @BindView(R.id.tv_rate_day)
    TextView tvRateDay;

    /**
     * Its text is the repayment-type state; countInterest compares it with the two constants
     * below, and a text equal to neither leaves the results unchanged.
     */
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;

    @BindView(R.id.et_give_money)
    EditText etGiveMoney;

    @BindView(R.id.et_give_base_money)
    EditText etGiveBaseMoney;

    @BindView(R.id.et_manager)
    EditText etManager;

    /**
     * These labels are both shown in the dialog and compared against tvPayType, so one edit
     * changes both the display and the matching.
     */
    private static final String LAST_ALL_PAY = "一次性还本付息";
    private static final String MONTH_PAY = "等额本息";
    /**
     * Last accepted text of the rate and fee fields, restored when a new entry is rejected; both
     * start null.
     */
    private String lastRate, lastManager;

    /**
     * Builds an explicit intent for this screen and hands it to the inherited start overload.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LittleToolP2PActivity.class);
        start(activity, intent);
    }

    /**
     * Left empty: this screen reacts only to its own inputs, not to request results.
     */
    @Override
    protected void onRequestSucceed(int key, Response response, Object[] args) {

    }

    @Override
    protected void onRequestError(int key, int failCode, String error, Object[] args) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tool_p2_p);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and it
        // must come before the listener setup below, which uses the bound fields.
        ButterKnife.bind(this);
        initWhiteTopBar("理财计算器");
        llPayType.setOnClickListener(this);
        tvTimeMonth.setOnClickListener(this);
        tvTimeDay.setOnClickListener(this);
        tvRateYear.setOnClickListener(this);
        tvRateDay.setOnClickListener(this);
        initEditText();
        initCheckbox();
    }

    /**
     * Each field recomputes the result after every change; the rate and fee fields first pass
     * through checkDoubleDecimalMaxValue and recompute only when the text is accepted.
     */
    private void initEditText() {
        etBaseMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sunMoney();
            }
        });
        etLongTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sunMoney();
            }
        });
        etLongTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sunMoney();
            }
        });
        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A rejected entry is replaced by lastRate through setText, which fires this
                // watcher again with the restored text; that second pass stores it and recomputes.
                if (checkDoubleDecimalMaxValue(lastRate, 99.99, etRate)) {
                    lastRate = s.toString();
                    sunMoney();
                }
            }
        });
        etGiveMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sunMoney();
            }
        });
        etGiveBaseMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sunMoney();
            }
        });
        etManager.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the rate: at most 99.99 with two decimals, so the fee percentage
                // stays below 100.
                if (checkDoubleDecimalMaxValue(lastManager, 99.99, etManager)) {
                    lastManager = s.toString();
                    sunMoney();
                }
            }
        });
    }

    private void initCheckbox() {
        // Switching between 360 and 365 days changes both conversions in checkAllState, so the
        // result is recomputed.
        cb360.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sunMoney();
            }
        });
    }

    /**
     * 检查数字是否有效，输入值需不大于默认value，最多保留两位小数
     * 注意: 返回true后调用方需要更新last值
     */
    private boolean checkDoubleDecimalMaxValue(String last, double defaultValue, EditText et) {
        boolean result = false;
        // A lone '.' becomes '0.' with the cursor at the end, and false is returned; the setText
        // fires the watcher again, and there '0.' passes the decimal check and is stored.
        if (".".equals(et.getText().toString())) {
            et.setText("0.");
            et.setSelection(et.getText().length());
        } else {
            if (DataCheckUtils.checkDouble(et.getText().toString())) {
                double tempDouble = Double.parseDouble(et.getText().toString());
                // Example: with last '12', typing '0' gives '120', which is above 99.99, so the
                // text goes back to '12' and the cursor moves to the end.
                if (tempDouble > defaultValue) {
                    et.setText(last);
                    et.setSelection(et.getText().length());
                    return result;
                }
            }
            if (!TextUtils.isEmpty(et.getText().toString())) {
                int temp = et.getText().toString().lastIndexOf(".");
                // temp < length - 3 means more than two digits follow the last point: '1.234' has
                // temp 1 and length 5, and 1 < 2, so it is reverted; '1.23' gives 1 < 1, which is
                // false, so it is kept.
                if (temp != -1 && (temp < et.getText().toString().length() - 3)) {
                    et.setText(last);
                    et.setSelection(et.getText().length());
                    return result;
                }
            }
            // Empty text also reaches here, so clearing the field is accepted and becomes the last
            // value.
            result = true;
        }
        return result;
    }

    private void sunMoney() {
        String totalMoney = etBaseMoney.getText().toString();
        String time = etLongTime.getText().toString();
        String rate = etRate.getText().toString();
        // Principal, term and rate are required; if any of them fails checkDouble or is not above
        // zero, both results show 0.00.
        if (DataCheckUtils.checkDouble(totalMoney) && DataCheckUtils.checkDouble(time) && DataCheckUtils.checkDouble(rate)) {
            double dMoney = Double.valueOf(totalMoney);
            double dTime = Double.valueOf(time);
            double dRate = Double.valueOf(rate);
            if (dMoney > 0 && dTime > 0 && dRate > 0) {
                checkAllState(dMoney, dTime, dRate);
            } else {
                tvFinalRate.setText("0.00");
                // Restores the 26sp size that resetTextSize may have shrunk for a long amount.
                tvEarnMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                tvEarnMoney.setText("0.00");
            }
        } else {
            tvFinalRate.setText("0.00");
            tvEarnMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tvEarnMoney.setText("0.00");
        }
    }

    private void checkAllState(double money, double time, double rate) {
        int allDay;
        if (cb360.isChecked()) {
            allDay = 360;
        } else {
            allDay = 365;
        }
        // The selected unit is the disabled toggle: an enabled month toggle means days, so the
        // term becomes years by dividing by 360 or 365, and otherwise months are divided by 12.
        // Example: 90 days on a 360-day year gives 0.25 years.
        if (tvTimeMonth.isEnabled()) {
            //天
            time = time / (double) allDay;
        } else {
            //月
            time = time / (double) 12;
        }
        // An enabled year toggle means a daily rate was entered; it is scaled to a yearly
        // percentage, e.g. 0.05 per day × 365 = 18.25.
        if (tvRateYear.isEnabled()) {
            //年化
            rate = rate * (double) allDay;
        }
        // The optional extras fall back to 0 when empty or not numeric, so they never block the
        // result.
        String sbaseMoney = etGiveBaseMoney.getText().toString();
        double dbasemoney = 0;
        if (DataCheckUtils.checkDouble(sbaseMoney)) {
            dbasemoney = Double.valueOf(sbaseMoney);
        }
        String sRewardMoney = etGiveMoney.getText().toString();
        double dRewardMoney = 0;
        if (DataCheckUtils.checkDouble(sRewardMoney)) {
            dRewardMoney = Double.valueOf(sRewardMoney);
        }
        String sManagerRate = etManager.getText().toString();
        double dManagerRate = 0;
        if (DataCheckUtils.checkDouble(sManagerRate)) {
            dManagerRate = Double.valueOf(sManagerRate);
        }
        // Argument order: the etGiveMoney value goes in as earn, the etGiveBaseMoney value as
        // addMoney, and the fee as manger.
        countInterest(money, time, rate, dRewardMoney, dbasemoney, dManagerRate);
    }

    private void countInterest(double money, double time, double rate, double earn, double addMoney, double manger) {
        if (LAST_ALL_PAY.equals(tvPayType.getText().toString())) {
            // Interest is earned on principal plus addMoney and reduced by the fee percentage;
            // then earn and addMoney are added on top. Example: 10000 for 1 year at 10 with a fee
            // of 10 and earn 50 gives 10000×1×10/100×0.9+50 = 950.
            double allEarn = (money + addMoney) * time * rate / 100 * (double) (1 - manger / 100) + earn + addMoney;
            // Effective yearly rate on the principal alone: 950/10000/1×100 = 9.50.
            double finalRate = allEarn / money / time * (double) 100;
            tvFinalRate.setText(String.format("%.2f", finalRate));
            String sAllEarn = addComma(String.format("%.2f", allEarn));
            // The amount is fitted into half the screen width, starting from 26sp.
            resetTextSize(tvEarnMoney, sAllEarn, App.getInstance().getScreenW() / 2, 26);
            tvEarnMoney.setText(sAllEarn);
        } else if (MONTH_PAY.equals(tvPayType.getText().toString())) {
            double allEarn = (money + addMoney) * time * rate / 100 * (double) (1 - manger / 100) + earn + addMoney;
            // The displayed rate uses the same simple-interest formula as the one-time branch;
            // only the total amount comes from fixPay.
            double finalRate = allEarn / money / time * (double) 100;
            // fixPay receives (money + addMoney) divided by 10000, the yearly rate, and the term
            // in months truncated by the int cast, so 1.5 years gives 18 and 0.99 years gives 11.
            Map map = CalculatorUtil.fixPay((money + addMoney) / 10000, rate, (int) (time * 12));
            // Reads the map's totalInterest entry and adds earn and addMoney, as in the other
            // branch.
            double totalInterest = (Double) map.get("totalInterest") + earn + addMoney;
            tvFinalRate.setText(String.format("%.2f", finalRate));
            String sAllEarn = addComma(String.format("%.2f", totalInterest));
            resetTextSize(tvEarnMoney, sAllEarn, App.getInstance().getScreenW() / 2, 26);
            tvEarnMoney.setText(sAllEarn);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_month:
                // Selecting months disables this toggle and enables the repayment-type row again.
                tvTimeMonth.setEnabled(false);
                tvTimeDay.setEnabled(true);
                llPayType.setEnabled(true);
                sunMoney();
                break;
            case R.id.tv_time_day:
                tvTimeMonth.setEnabled(true);
                tvTimeDay.setEnabled(false);
                // A term in days forces the one-time repayment type and disables its row, so the
                // dialog can't be opened from it.
                tvPayType.setText(LAST_ALL_PAY);
                llPayType.setEnabled(false);
                sunMoney();
                break;
            case R.id.tv_rate_year:
                tvRateYear.setEnabled(false);
                tvRateDay.setEnabled(true);
                sunMoney();
                break;
            case R.id.tv_rate_day:
                tvRateYear.setEnabled(true);
                tvRateDay.setEnabled(false);
                sunMoney();
                break;
            case R.id.ll_pay_type:
                showTypeDialog();
                break;
        }
    }

    /**
     * 弹出还款方式选择框
     */
    private void showTypeDialog() {
        final String[] items = {LAST_ALL_PAY, MONTH_PAY};
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen label becomes the text of tvPayType, which is the state
                        // countInterest reads; the result is then recomputed.
                        tvPayType.setText(items[which]);
                        sunMoney();
                        dialog.dismiss();
                    }
                });
        singleChoiceDialog.show();
    }

    /**
     * Inserts thousands separators into the integer part and keeps the decimal part as is. index
     * starts at length % 3, and when that is 0 the first pass only moves it on, so a 6-digit part
     * gets one comma. Example: '1234567.89' gives base '1234567', count 2 and index 1, then
     * '1,234567' with index 5, then '1,234,567', and finally '.89' is appended.
     */
    private String addComma(String baseValus) {
        if (!TextUtils.isEmpty(baseValus)) {
            // Values with fewer than four integer digits are returned unchanged.
            if (baseValus.length() >= 4) {
                String base = baseValus.split("\\.")[0];
                if (base.length() >= 4 && base.replaceAll("\\.", "").length() >= 4) {
                    base = base.replace(",", "");
                    int count = base.length() / 3;
                    int index = base.length() % 3;
                    for (int i = 0; i < count; i++) {
                        if (index == 0) {
                            index += 3;
                        } else {
                            base = base.substring(0, index) + "," + base.substring(index, base.length());
                            // Adding 3 plus 1 also steps over the comma just inserted.
                            index = index + 3 + 1;
                        }
                    }
                    if (baseValus.lastIndexOf(".") == -1) {
                        baseValus = base;
                    } else {
                        baseValus = base + baseValus.substring(baseValus.lastIndexOf("."), baseValus.length());
                    }
                }
            }
        }
        return baseValus;
    }

    /**
     * textView组件字体自动调整
     */
    private void resetTextSize(TextView textView, String content, int width, int size) {
        //1获取组件本身的画笔
        TextPaint paint = textView.getPaint();
        //2把文字的字号赋值给当前的画笔
        paint.setTextSize(textView.getTextSize());
        //获取画笔所绘制文字的大小
        float textLength = paint.measureText(content);
        //文字长度超出给定宽度时,缩小字号后再次测量
        if (textLength > width) {
            // The step counts down from the size argument, not from the view's current size, so
            // the first shrink always sets 25sp when called with 26.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size - 1);
            resetTextSize(textView, content, width, size - 1);
        }
    }

}
