/*
 * Shows a side-by-side comparison of platforms passed in the launching Intent as a JSON array
 * string under either the "bank" or the "p2p" extra. onCreate picks the kind from whichever extra
 * is present, parses it into mPlatformJson and calls initView only when the array holds at least
 * two entries. initView sizes the horizontal content strip for one fixed-width column per entry
 * and hides the section of the other kind. It then inflates one column per JSON object, each
 * followed by a 1-pixel divider. Empty or "null" values show as "--", and numeric p2p money fields
 * are multiplied by 10000 and given a unit suffix.
 */
package com.wx.jzt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;

import volley.Response;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.NumberFormat;

public class HomePlatformCompareActivity extends BaseActivity {

    /**
     * Parsed array of platform objects shared by onCreate, initView and the click listener; it
     * stays null when the chosen extra cannot be parsed as a JSON array.
     */
    private JSONArray mPlatformJson = null;

    private LinearLayout llContent;
    private LinearLayout llP2P;
    private LinearLayout llBank;
    /**
     * Either "bank" or "p2p", set in onCreate before initView runs; initView reads it to choose
     * the item layout, the JSON keys and which section to hide.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_platform_compare);
        initTopBar("平台对比");
        // The "bank" extra is checked first, so when both extras are present the p2p data is
        // ignored.
        if (getIntent().hasExtra("bank")) {
            String bankStr = getIntent().getStringExtra("bank");
            type = "bank";
            try {
                mPlatformJson = new JSONArray(bankStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getIntent().hasExtra("p2p")) {
            String p2pStr = getIntent().getStringExtra("p2p");
            type = "p2p";
            try {
                mPlatformJson = new JSONArray(p2pStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With neither extra there is nothing to compare, so the method calls finishb and
            // returns before mPlatformJson is read.
            finishb();
            return;
        }

        // A comparison needs at least two entries; with zero or one entry no columns are built and
        // the layout stays as inflated.
        if (mPlatformJson.length() >= 2) {
            initView();
        }
    }

    private void initView() {
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llP2P = (LinearLayout) findViewById(R.id.ll_p2p);
        llBank = (LinearLayout) findViewById(R.id.ll_bank);

        ViewGroup.LayoutParams lp = llContent.getLayoutParams();
        // Width is one 126dp column per entry plus one pixel per divider plus one extra pixel; for
        // example, if dip2px returns 252 for three entries, 252 * 3 + 3 + 1 = 760 pixels.
        lp.width = DensityUtil.dip2px(this, 126) * mPlatformJson.length() + mPlatformJson.length() + 1; //each_width * count + line_width * count + 1
        llContent.setLayoutParams(lp);

        // The p2p branch fills ten value rows per column; the bank branch below fills eight.
        if ("p2p".equals(type)) {
            llBank.setVisibility(View.GONE);
            for (int i = 0; i < mPlatformJson.length(); i++) {
                // Inflating with llContent as parent but without attaching gives the item the
                // container's layout params, while the view is added only at the end of the try
                // block, after all its fields are set.
                View view = LayoutInflater.from(this).inflate(R.layout.item_home_platform_compare_p2p, llContent, false);
                try {
                    // Every key is read with getString, so a single missing key throws
                    // JSONException and drops this whole entry, including its divider.
                    String name = mPlatformJson.getJSONObject(i).getString("name");
                    String developmentRate = mPlatformJson.getJSONObject(i).getString("development_rate");
                    String totalTurnover = mPlatformJson.getJSONObject(i).getString("total_turnover");
                    String totalUnrepayAmount = mPlatformJson.getJSONObject(i).getString("total_unrepay_amount");
                    String avgInterestRate = mPlatformJson.getJSONObject(i).getString("avg_interest_rate");
                    String totalInvestment = mPlatformJson.getJSONObject(i).getString("total_investment");
                    String totalBorrower = mPlatformJson.getJSONObject(i).getString("total_borrower");
                    String avgRepayPeriod = mPlatformJson.getJSONObject(i).getString("avg_repay_period");
                    String borrowAmount = mPlatformJson.getJSONObject(i).getString("borrow_amount");
                    String monthNetIncome = mPlatformJson.getJSONObject(i).getString("month_net_income");
                    String ivestmentAmountPerPerson = mPlatformJson.getJSONObject(i).getString("ivestment_amount_per_person");

                    ((TextView) view.findViewById(R.id.tv_platform_name)).setText(name);

                    // Development rate is shown exactly as received; only empty text or the
                    // literal text "null" is replaced with "--".
                    if (!TextUtils.isEmpty(developmentRate) && !"null".equals(developmentRate)) {
                        ((TextView) view.findViewById(R.id.tv_line1)).setText(developmentRate);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line1)).setText("--");
                    }

                    // Values that pass checkDouble are taken as ten-thousands and multiplied by
                    // 10000 before formatting with two as the second argument and a 元 suffix, so
                    // "1.5" is formatted from 15000; text that is not numeric is shown unchanged.
                    if (!TextUtils.isEmpty(totalTurnover) && !"null".equals(totalTurnover)) {
                        if (DataCheckUtils.checkDouble(totalTurnover)) {
                            ((TextView) view.findViewById(R.id.tv_line2)).setText(NumberFormat.format(Double.valueOf(totalTurnover) * 10000, 2) + "元");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line2)).setText(totalTurnover);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line2)).setText("--");
                    }

                    if (!TextUtils.isEmpty(totalUnrepayAmount) && !"null".equals(totalUnrepayAmount)) {
                        if (DataCheckUtils.checkDouble(totalUnrepayAmount)) {
                            ((TextView) view.findViewById(R.id.tv_line3)).setText(NumberFormat.format(Double.valueOf(totalUnrepayAmount) * 10000, 2) + "元");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line3)).setText(totalUnrepayAmount);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line3)).setText("--");
                    }

                    // Rates are rounded to two decimals with String.format in the default locale,
                    // so "8.5" becomes "8.50%".
                    if (!TextUtils.isEmpty(avgInterestRate) && !"null".equals(avgInterestRate)) {
                        if (DataCheckUtils.checkDouble(avgInterestRate)) {
                            ((TextView) view.findViewById(R.id.tv_line4)).setText(String.format("%.2f", Double.valueOf(avgInterestRate)) + "%");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line4)).setText(avgInterestRate);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line4)).setText("--");
                    }

                    // Investor and borrower counts are not scaled; they go through
                    // NumberFormat.format with two as the second argument and get a 人 suffix.
                    if (!TextUtils.isEmpty(totalInvestment) && !"null".equals(totalInvestment)) {
                        if (DataCheckUtils.checkDouble(totalInvestment)) {
                            ((TextView) view.findViewById(R.id.tv_line5)).setText(NumberFormat.format(Double.valueOf(totalInvestment), 2) + "人");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line5)).setText(totalInvestment);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line5)).setText("--");
                    }

                    if (!TextUtils.isEmpty(totalBorrower) && !"null".equals(totalBorrower)) {
                        if (DataCheckUtils.checkDouble(totalBorrower)) {
                            ((TextView) view.findViewById(R.id.tv_line6)).setText(NumberFormat.format(Double.valueOf(totalBorrower), 2) + "人");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line6)).setText(totalBorrower);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line6)).setText("--");
                    }

                    // Repayment period is shown with two decimals and a 月 suffix, so "3" becomes
                    // "3.00月".
                    if (!TextUtils.isEmpty(avgRepayPeriod) && !"null".equals(avgRepayPeriod)) {
                        if (DataCheckUtils.checkDouble(avgRepayPeriod)) {
                            ((TextView) view.findViewById(R.id.tv_line7)).setText(String.format("%.2f", Double.valueOf(avgRepayPeriod)) + "月");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line7)).setText(avgRepayPeriod);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line7)).setText("--");
                    }

                    // Unlike the other amounts, borrowAmount is not checked for a number or
                    // scaled, and is shown as received.
                    if (!TextUtils.isEmpty(borrowAmount) && !"null".equals(borrowAmount)) {
                        ((TextView) view.findViewById(R.id.tv_line8)).setText(borrowAmount);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line8)).setText("--");
                    }

                    // Monthly net income and the per-person investment below use the same
                    // ten-thousand scaling and 元 suffix as the turnover row.
                    if (!TextUtils.isEmpty(monthNetIncome) && !"null".equals(monthNetIncome)) {
                        if (DataCheckUtils.checkDouble(monthNetIncome)) {
                            ((TextView) view.findViewById(R.id.tv_line9)).setText(NumberFormat.format(Double.valueOf(monthNetIncome) * 10000, 2) + "元");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line9)).setText(monthNetIncome);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line9)).setText("--");
                    }

                    if (!TextUtils.isEmpty(ivestmentAmountPerPerson) && !"null".equals(ivestmentAmountPerPerson)) {
                        if (DataCheckUtils.checkDouble(ivestmentAmountPerPerson)) {
                            ((TextView) view.findViewById(R.id.tv_line10)).setText(NumberFormat.format(Double.valueOf(ivestmentAmountPerPerson) * 10000, 2) + "元");
                        } else {
                            ((TextView) view.findViewById(R.id.tv_line10)).setText(ivestmentAmountPerPerson);
                        }
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line10)).setText("--");
                    }

                    // Each column is followed by its own divider, the last one included, which is
                    // why the width above adds one pixel per entry.
                    llContent.addView(view);
                    View bgView = new View(this);
                    bgView.setBackgroundColor(getResources().getColor(R.color.platform_compare_line));
                    // The divider is 1 pixel wide and as tall as the container, separating
                    // adjacent columns.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    bgView.setLayoutParams(llp);
                    llContent.addView(bgView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("bank".equals(type)) {
            // Bank columns show eight score fields as received, without numeric checks or unit
            // suffixes; only empty or "null" values become "--".
            llP2P.setVisibility(View.GONE);
            for (int i = 0; i < mPlatformJson.length(); i++) {
                // Same inflate-then-add order as the p2p branch, using the bank item layout.
                View view = LayoutInflater.from(this).inflate(R.layout.item_home_platform_compare_bank, llContent, false);
                try {
                    String name = mPlatformJson.getJSONObject(i).getString("name");
                    String releaseScore = mPlatformJson.getJSONObject(i).getString("release_score");
                    String profitScore = mPlatformJson.getJSONObject(i).getString("profit_score");
                    String riskScore = mPlatformJson.getJSONObject(i).getString("risk_score");
                    String productRichScore = mPlatformJson.getJSONObject(i).getString("product_rich_score");
                    String evaluateScore = mPlatformJson.getJSONObject(i).getString("evaluate_score");
                    String infoDisclosureScore = mPlatformJson.getJSONObject(i).getString("info_disclosure_score");
                    String totalScore = mPlatformJson.getJSONObject(i).getString("total_score");
                    String productCount = mPlatformJson.getJSONObject(i).getString("product_count");

                    ((TextView) view.findViewById(R.id.tv_platform_name)).setText(name);

                    if (!TextUtils.isEmpty(releaseScore) && !"null".equals(releaseScore)) {
                        ((TextView) view.findViewById(R.id.tv_line1)).setText(releaseScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line1)).setText("--");
                    }

                    if (!TextUtils.isEmpty(profitScore) && !"null".equals(profitScore)) {
                        ((TextView) view.findViewById(R.id.tv_line2)).setText(profitScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line2)).setText("--");
                    }

                    if (!TextUtils.isEmpty(riskScore) && !"null".equals(riskScore)) {
                        ((TextView) view.findViewById(R.id.tv_line3)).setText(riskScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line3)).setText("--");
                    }

                    if (!TextUtils.isEmpty(productRichScore) && !"null".equals(productRichScore)) {
                        ((TextView) view.findViewById(R.id.tv_line4)).setText(productRichScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line4)).setText("--");
                    }

                    if (!TextUtils.isEmpty(evaluateScore) && !"null".equals(evaluateScore)) {
                        ((TextView) view.findViewById(R.id.tv_line5)).setText(evaluateScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line5)).setText("--");
                    }

                    if (!TextUtils.isEmpty(infoDisclosureScore) && !"null".equals(infoDisclosureScore)) {
                        ((TextView) view.findViewById(R.id.tv_line6)).setText(infoDisclosureScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line6)).setText("--");
                    }

                    if (!TextUtils.isEmpty(totalScore) && !"null".equals(totalScore)) {
                        ((TextView) view.findViewById(R.id.tv_line7)).setText(totalScore);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line7)).setText("--");
                    }

                    if (!TextUtils.isEmpty(productCount) && !"null".equals(productCount)) {
                        ((TextView) view.findViewById(R.id.tv_line8)).setText(productCount);
                    } else {
                        ((TextView) view.findViewById(R.id.tv_line8)).setText("--");
                    }

                    // Column and divider are added in the same order as in the p2p branch, keeping
                    // the width formula valid.
                    llContent.addView(view);
                    View bgView = new View(this);
                    bgView.setBackgroundColor(getResources().getColor(R.color.platform_compare_line));
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    bgView.setLayoutParams(llp);
                    llContent.addView(bgView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Both request callbacks are empty because this screen builds everything from the Intent data.
     */
    @Override
    protected void onRequestSucceed(int requestcode, Response response, Object[] parent) {

    }

    @Override
    protected void onRequestError(int requestcode, int error, String msg, Object[] parent) {

    }

    /**
     * Reads the clicked view's tag as an entry index and looks that entry up in mPlatformJson.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag's text must parse as a decimal integer; an index outside the array makes
            // getJSONObject throw JSONException, which is caught and printed.
            int pos = Integer.parseInt(v.getTag().toString());
            try {
                mPlatformJson.getJSONObject(pos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
