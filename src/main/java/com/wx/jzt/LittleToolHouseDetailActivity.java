/*
 * Shows a repayment breakdown for a house loan split into a public-fund part and a business part,
 * using amounts, rates and a term in years taken from the launching intent. onCreate parses those
 * extras, wires the two top tabs and hands two shared lists to the adapter. sumMoney then fills
 * the lists and totals, and resetView refreshes the text and the adapter. The repayment method is
 * kept only in the tabs' enabled state, where the disabled tab marks the current choice; a click
 * on either tab flips that state and reruns the calculation.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.LittleToolHouseDetailAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import volley.Response;

import xing.tool.CalculatorUtil;
import xing.tool.DataCheckUtils;
import xing.tool.NumberFormat;

public class LittleToolHouseDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_top_interest)
    TextView tvTopInterest;
    @BindView(R.id.tv_top_principal)
    TextView tvTopPrincipal;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_interest_money)
    TextView tvTotalInterestMoney;
    @BindView(R.id.tv_total_borrow_money)
    TextView tvTotalBorrowMoney;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Term in years; multiplied by 12 to get the month count for the calculator and for the month
     * label.
     */
    private int year;

    private double businessRate;
    private double publicRate;

    /**
     * Each list holds three arrays, in the order monthly capital, monthly interest and monthly
     * remaining. The adapter receives these exact list objects, so they are refilled in place,
     * never replaced.
     */
    private List<Double[]> publicList;
    private List<Double[]> businessList;

    private LittleToolHouseDetailAdapter adapter;

    private double publicMoney;
    private double businessMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tool_house_detail);
        ButterKnife.bind(this);
        initWhiteTopBar("房贷计算器");
        // A missing year extra falls back to 1, which gives a 12-month term.
        year = getIntent().getIntExtra("year", 1);
        String sPublicMoney = getIntent().getStringExtra("publicMoney");
        String sBusinessMoney = getIntent().getStringExtra("businessMoney");
        // An amount that fails the check is treated as 0, and sumMoney then skips that loan part
        // entirely.
        if (DataCheckUtils.checkDouble(sPublicMoney)) {
            publicMoney = Double.valueOf(sPublicMoney);
        } else {
            publicMoney = 0;
        }
        if (DataCheckUtils.checkDouble(sBusinessMoney)) {
            businessMoney = Double.valueOf(sBusinessMoney);
        } else {
            businessMoney = 0;
        }
        publicRate = getIntent().getDoubleExtra("publicRate", 0);
        businessRate = getIntent().getDoubleExtra("businessRate", 0);
        // With the default true the tabs keep their layout state. Only false forces the principal
        // tab into the disabled, selected state, which sumMoney reads as the avgCapital method.
        boolean isInterest = getIntent().getBooleanExtra("isInterest", true);
        if (!isInterest) {
            tvTopInterest.setEnabled(true);
            tvTopPrincipal.setEnabled(false);
        }

        tvTopInterest.setOnClickListener(this);
        tvTopPrincipal.setOnClickListener(this);

        publicList = new ArrayList<>();
        businessList = new ArrayList<>();
        adapter = new LittleToolHouseDetailAdapter(this, publicList, businessList);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Must run after the lists and the adapter exist, because sumMoney fills publicList and
        // businessList and resetView notifies the adapter.
        sumMoney();
    }

    /**
     * The extra keys must match those read in onCreate; the amounts travel as strings and are
     * parsed there.
     */
    public static void start(Activity activity, int year, String publicMoney, String businessMoney, double publicRate, double businessRate, boolean isInterest) {
        Intent intent = new Intent(activity, LittleToolHouseDetailActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("publicMoney", publicMoney);
        intent.putExtra("businessMoney", businessMoney);
        intent.putExtra("publicRate", publicRate);
        intent.putExtra("businessRate", businessRate);
        intent.putExtra("isInterest", isInterest);
        start(activity, intent);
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
            case R.id.tv_top_interest:
                // Disabling the interest tab selects it, so the following sumMoney takes the
                // fixPay branch; the principal case below selects avgCapital.
                tvTopInterest.setEnabled(false);
                tvTopPrincipal.setEnabled(true);
                sumMoney();
                break;
            case R.id.tv_top_principal:
                tvTopInterest.setEnabled(true);
                tvTopPrincipal.setEnabled(false);
                sumMoney();
                break;
            default:
                break;
        }
    }


    /**
     * Runs the chosen calculator once for each non-zero loan part and adds up their totals; a
     * 20-year term passes 240 months. The result map must hold numbers under totalInterest and
     * totalRepay, because the unboxing cast throws if a value is missing. A part with amount 0 is
     * skipped, and its list keeps what it held before.
     */
    private void sumMoney() {
        double interestPay = 0;
        double totalPay = 0;
        double totalInterest;
        double totalRepay;
        Double[] monthRemain;
        Double[] monthInterest;
        Double[] monthCapital;
//计算公积金贷款
        if (publicMoney != 0) {
            // A disabled interest tab selects fixPay; an enabled one selects avgCapital.
            if (!tvTopInterest.isEnabled()) {
                Map map = CalculatorUtil.fixPay(publicMoney, publicRate, Integer.valueOf(year) * 12);
                totalInterest = (double) map.get("totalInterest");
                totalRepay = (double) map.get("totalRepay");

                interestPay += totalInterest;
                totalPay += totalRepay;

                monthInterest = (Double[]) map.get("monthInterest");
                monthCapital = (Double[]) map.get("monthCapital");
                monthRemain = (Double[]) map.get("monthRemain");

                // Clearing before adding keeps exactly three arrays in the list across repeated
                // tab clicks.
                publicList.clear();
                publicList.add(monthCapital);
                publicList.add(monthInterest);
                publicList.add(monthRemain);

            } else {
                Map map = CalculatorUtil.avgCapital(publicMoney, publicRate, Integer.valueOf(year) * 12);
                totalInterest = (double) map.get("totalInterest");
                totalRepay = (double) map.get("totalRepay");

                interestPay += totalInterest;
                totalPay += totalRepay;

                monthInterest = (Double[]) map.get("monthInterest");
                monthCapital = (Double[]) map.get("monthCapital");
                monthRemain = (Double[]) map.get("monthRemain");
                publicList.clear();
                publicList.add(monthCapital);
                publicList.add(monthInterest);
                publicList.add(monthRemain);
            }
        }

        //商业贷款
        if (businessMoney != 0) {
            // Same steps as the public part, with the business amount and rate. Its totals add to
            // the same running sums, so a loan with both parts shows combined totals.
            if (!tvTopInterest.isEnabled()) {
                Map map = CalculatorUtil.fixPay(businessMoney, businessRate, Integer.valueOf(year) * 12);
                totalInterest = (double) map.get("totalInterest");
                totalRepay = (double) map.get("totalRepay");

                interestPay += totalInterest;
                totalPay += totalRepay;

                monthCapital = (Double[]) map.get("monthCapital");
                monthInterest = (Double[]) map.get("monthInterest");
                monthRemain = (Double[]) map.get("monthRemain");

                businessList.clear();
                businessList.add(monthCapital);
                businessList.add(monthInterest);
                businessList.add(monthRemain);

            } else {
                Map map = CalculatorUtil.avgCapital(businessMoney, businessRate, Integer.valueOf(year) * 12);
                totalInterest = (double) map.get("totalInterest");
                totalRepay = (double) map.get("totalRepay");

                interestPay += totalInterest;
                totalPay += totalRepay;

                monthCapital = (Double[]) map.get("monthCapital");
                monthInterest = (Double[]) map.get("monthInterest");
                monthRemain = (Double[]) map.get("monthRemain");

                businessList.clear();
                businessList.add(monthCapital);
                businessList.add(monthInterest);
                businessList.add(monthRemain);
            }
        }
        resetView(interestPay, totalPay);
    }

    /**
     * Totals are divided by 10000 before formatting, so a totalPay of 1,500,000 becomes 150. The
     * borrowed figure is the plain sum of both amounts, and the month label is year * 12.
     */
    private void resetView(double interestPay, double totalPay) {
        tvTotalMoney.setText(NumberFormat.format(totalPay / 10000, 2));
        tvTotalInterestMoney.setText(NumberFormat.format(interestPay / 10000, 2));
        tvTotalBorrowMoney.setText(NumberFormat.format(businessMoney + publicMoney, 2));
        tvMonth.setText(String.valueOf(year * 12));
        // nofityHouse is called on the adapter before the standard notifyDataSetChanged refresh.
        adapter.nofityHouse();
        adapter.notifyDataSetChanged();
    }
}
