/*
 * Car loan calculator. The car price, an optional rate, the down-payment share (3 to 6 tenths),
 * the term in years and the engine volume band all feed sumMoney, which reruns on every edit or
 * dialog choice. sumMoney turns the financed part into a monthly payment, total interest and total
 * repayment, using CalculatorUtil.fixPay or an even split when the rate is zero. It also adds an
 * up-front cost made of a tax on the price, fixed fees, an insurance amount per volume band and
 * the down payment. Results are formatted to two decimals with thousand separators, and their text
 * is shrunk to fit a third of the screen width.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import volley.Response;

import xing.tool.CalculatorUtil;
import xing.tool.DataCheckUtils;

public class LittleToolCarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_first_money)
    TextView tvFirstMoney;
    @BindView(R.id.tv_first_money_count)
    TextView tvFirstMoneyCount;
    @BindView(R.id.tv_borrow_money_time)
    TextView tvBorrowMoneyTime;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_interest_money)
    TextView tvInterestMoney;
    @BindView(R.id.tv_repay_money)
    TextView tvRepayMoney;
    @BindView(R.id.et_car_money)
    EditText etCarMoney;
    @BindView(R.id.rl_first_money_count)
    RelativeLayout rlFirstMoneyCount;
    @BindView(R.id.rl_borrow_money_time)
    RelativeLayout rlBorrowMoneyTime;
    @BindView(R.id.rl_volume)
    RelativeLayout rlVolume;
    @BindView(R.id.rl_rate)
    RelativeLayout rlRate;
    @BindView(R.id.et_rate)
    EditText etRate;
    /**
     * Index into both the volume dialog items and the insurance table in sumMoney. It starts at 1
     * and is changed only by the volume dialog, to a value from 0 to 6.
     */
    private int volumePosition = 1;
    /**
     * Used whenever the rate field's text fails DataCheckUtils.checkDouble, for example when the
     * field is empty.
     */
    private static final double DEFAULT_RATE = 6.15;
    /**
     * Last accepted rate text. Rejected input is replaced by it.
     */
    private String lastRate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tool_car);
        ButterKnife.bind(this);
        initWhiteTopBar("车贷计算器");

        rlFirstMoneyCount.setOnClickListener(this);
        rlBorrowMoneyTime.setOnClickListener(this);
        rlVolume.setOnClickListener(this);

        etCarMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sumMoney();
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
                // Setting text here calls this watcher again, so the replacement is checked in
                // turn; a restored lastRate passes and triggers sumMoney. A lone "." becomes "0.".
                if (".".equals(s.toString())) {
                    etRate.setText("0.");
                    etRate.setSelection(etRate.getText().length());
                } else if (DataCheckUtils.checkDouble(s.toString()) && Double.parseDouble(s.toString()) > 99.99) {
                    etRate.setText(lastRate);
                    etRate.setSelection(etRate.getText().length());
                } else if (!TextUtils.isEmpty(s.toString())) {
                    int index = s.toString().lastIndexOf(".");
                    // Allows at most two digits after the point. In "6.15" the point is at 1 and 1
                    // >= 4 - 3, so it is accepted; in "6.155" the test 1 >= 2 fails and the text
                    // reverts.
                    if (index == -1 || index >= (s.toString().length() - 3)) {
                        lastRate = s.toString();
                        sumMoney();
                    } else {
                        etRate.setText(lastRate);
                        etRate.setSelection(etRate.getText().length());
                    }
                } else {
                    // An empty field is accepted, and sumMoney then falls back to DEFAULT_RATE.
                    lastRate = s.toString();
                    sumMoney();
                }
            }
        });
    }

    public static void start(Activity activity) {
        Intent in = new Intent(activity, LittleToolCarActivity.class);
        start(activity, in);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_first_money_count:
                // sumMoney reads back only the first character of the chosen item, so each label
                // must start with a single digit. The same holds for yearItems.
                final String[] firstItems = {"3成", "4成", "5成", "6成"};
                AlertDialog.Builder firstBuilder = new AlertDialog.Builder(this);
                firstBuilder.setItems(firstItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvFirstMoneyCount.setText(firstItems[which]);
                        sumMoney();
                        dialog.dismiss();
                    }
                });
                firstBuilder.show();
                break;
            case R.id.rl_borrow_money_time:
                final String[] yearItems = {"1年", "2年", "3年", "4年", "5年"};
                AlertDialog.Builder yearBuilder = new AlertDialog.Builder(this);
                yearBuilder.setItems(yearItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvBorrowMoneyTime.setText(yearItems[which]);
                        sumMoney();
                        dialog.dismiss();
                    }
                });
                yearBuilder.show();
                break;
            case R.id.rl_volume:
                // The order must match the insurance array in sumMoney, since the chosen index is
                // stored in volumePosition and used there.
                final String[] volumeItems = {"1.0L(含)以下", "1.0-1.6L(含)", "1.6-2.0L(含)", "2.0-2.5L(含)", "2.5-3.0L(含)", "3.0-4.0L(含)", "4.0L以上"};
                AlertDialog.Builder volumeBuilder = new AlertDialog.Builder(this);
                volumeBuilder.setItems(volumeItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvVolume.setText(volumeItems[which]);
                        volumePosition = which;
                        sumMoney();
                        dialog.dismiss();
                    }
                });
                volumeBuilder.show();
                break;
        }
    }


    private void sumMoney() {
        String sMoney = etCarMoney.getText().toString();
        // A price that fails the check resets all four results to "0.00".
        if (DataCheckUtils.checkDouble(sMoney)) {
            Double money = Double.valueOf(sMoney);
            double haveRate = 0;
            String sRate = etRate.getText().toString();
            if (DataCheckUtils.checkDouble(sRate)) {
                haveRate = Double.valueOf(sRate);
            } else {
                haveRate = DEFAULT_RATE;
            }
            // Takes the first digit of the down-payment label: "3成" gives 3 tenths.
            Double dRate = Double.valueOf(tvFirstMoneyCount.getText().toString().substring(0, 1));
            // The financed amount is divided by 10000. A price of 100000 with 3 tenths down gives
            // (10 - 3) * 100000 / 10 / 10000 = 7.
            double shouldPay = (10 - dRate) * money / 10 / 10000;
            int year = Integer.valueOf(tvBorrowMoneyTime.getText().toString().substring(0, 1));

            Double monthSum = 0.0;
            Double inStrestSum = 0.0;
            Double paySum = 0.0;

            // With a zero rate, the financed amount is split evenly with no interest: 7 over 1
            // year gives 10000 * 7 / 1 / 12 = 5833.33 a month, and 70000 is repaid.
            if (haveRate == 0) {
                monthSum = (10000 * shouldPay / year / 12.0);
                inStrestSum = 0.0;
                paySum = 10000 * shouldPay;
            } else {
                // fixPay gets the financed amount in the same scaled unit, the rate and the number
                // of months. It returns the monthly, interest and total figures under the keys
                // read below.
                Map counts = CalculatorUtil.fixPay(shouldPay, haveRate, year * 12);
                monthSum = (Double) counts.get("monthRepaySum");
                inStrestSum = (Double) counts.get("totalInterest");
                paySum = (Double) counts.get("totalRepay");
            }
            Double fistMoney = 0.0;
            // Bands 0 and 1 take 0.075 of the price divided by 1.17, and every other band takes
            // 0.10. A price of 100000 in band 1 gives 85470.09 * 0.075 = 6410.26.
            if (volumePosition != 0 && volumePosition != 1) {
                double vatTax = money / 1.17;
                fistMoney += vatTax * 0.10;
            } else {
                double vatTax = money / 1.17;
                fistMoney += vatTax * 0.075;
            }
            //1购置税；2临牌费；3保险费
            fistMoney += 500;
            fistMoney += 650 + 300;
            double[] insurance = {180, 300, 360, 660, 1500, 3000, 4500};
            // Continuing the example, band 1 adds 300 after the fixed 500 and 950, and the
            // 3-tenths down payment adds 30000, for 38160.26 up front.
            fistMoney += insurance[volumePosition];
            fistMoney += Double.valueOf(tvFirstMoneyCount.getText().toString().substring(0, 1)) * money / 10;

            String sPayMonthSum = String.format("%.2f", monthSum);
            sPayMonthSum = addComma(sPayMonthSum);
            tvMonthMoney.setText(sPayMonthSum);

            String firstMoney = String.format("%.2f", fistMoney);
            firstMoney = addComma(firstMoney);
            resetTextSize(tvFirstMoney, firstMoney, 20);
            tvFirstMoney.setText(firstMoney);

            String totalInStrestSum = String.format("%.2f", inStrestSum);
            totalInStrestSum = addComma(totalInStrestSum);
            resetTextSize(tvInterestMoney, totalInStrestSum, 20);
            tvInterestMoney.setText(totalInStrestSum);

            // The total repayment shown includes the up-front cost: 70000 + 38160.26 = 108160.26
            // in the zero-rate example.
            paySum += fistMoney;
            String sTotalPaySum = String.format("%.2f", paySum);
            sTotalPaySum = addComma(sTotalPaySum);
            resetTextSize(tvRepayMoney, sTotalPaySum, 20);
            tvRepayMoney.setText(sTotalPaySum);
        } else {
            tvMonthMoney.setText("0.00");
            tvFirstMoney.setText("0.00");
            tvInterestMoney.setText("0.00");
            tvRepayMoney.setText("0.00");
        }
    }

    /**
     * 文字宽度超过屏幕宽度的三分之一时逐步缩小textSize
     */
    private void resetTextSize(TextView textView, String str, int size) {
        // Each recursive call lowers size by one dip and measures again. The final size is
        // therefore the largest whole dip value, up to the starting size, at which the text fits.
        int screeW = App.getInstance().getScreenW() / 3;
        TextPaint textPaint = textView.getPaint();
        float tSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        // The paint is set to the view's new size in pixels so that measureText matches what will
        // be drawn.
        textPaint.setTextSize(textView.getTextSize());

        tSize = textPaint.measureText(str);
        if (tSize > screeW) {
            size -= 1;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            resetTextSize(textView, str, size);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    private String addComma(String str) {
        // Expects a number with two decimals. Strings under seven characters, that is below
        // 1000.00, need no separator.
        if (TextUtils.isEmpty(str) || str.length() < 7) {
            return str;
        }
        // Because the string ends in a point and two decimals, its length mod 3 equals the integer
        // digits mod 3, which gives the first comma position. Each insertion moves the next
        // position 4 on, past the comma and three digits. "38160.26" has y = 2 and one pass,
        // giving "38,160.26"; "108160.26" has y = 0, so the first pass only moves index to 3 and
        // the second gives "108,160.26".
        int x = str.length() / 3;
        int y = str.length() % 3;
        int index = y;
        for (int i = 0; i < x - 1; i++) {
            if (index == 0) {
                index += 3;
            } else {
                str = str.substring(0, index) + "," + str.substring(index, str.length());
                index += 4;
            }
        }
        return str;
    }

}
