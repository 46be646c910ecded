/*
 * Displays eight loan rates, a business value and a public-fund value for each of four rows, all
 * passed in through the launching intent. start packs the values under fixed keys, and onCreate
 * reads them back under the same keys and writes each one into its text view. Nothing is loaded
 * over the network, so the request callbacks stay empty.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import volley.Response;

import xing.tool.NumberFormat;

public class LittleToolHouseRateTableActivity extends BaseActivity {
    @BindView(R.id.tv_business_top)
    TextView tvBusinessTop;
    @BindView(R.id.tv_public_top)
    TextView tvPublicTop;
    @BindView(R.id.tv_business_3_and_5)
    TextView tvBusiness3And5;
    @BindView(R.id.tv_public_3_and_5)
    TextView tvPublic3And5;
    @BindView(R.id.tv_business_1_and_3)
    TextView tvBusiness1And3;
    @BindView(R.id.tv_public_1_and_3)
    TextView tvPublic1And3;
    @BindView(R.id.tv_business_bottom)
    TextView tvBusinessBottom;
    @BindView(R.id.tv_public_bottom)
    TextView tvPublicBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tool_house_rate_table);
        ButterKnife.bind(this);
        initWhiteTopBar("最新利率表");

        // A rate absent from the intent defaults to 0 and is shown as 0, so a key mismatch with
        // start appears as a zero rate, not as an error.
        double businessTop = getIntent().getDoubleExtra("businessTop", 0);
        double publicTop = getIntent().getDoubleExtra("publicTop", 0);
        double business3And5 = getIntent().getDoubleExtra("business3And5", 0);
        double public3And5 = getIntent().getDoubleExtra("public3And5", 0);
        double business1And3 = getIntent().getDoubleExtra("business1And3", 0);
        double public1And3 = getIntent().getDoubleExtra("public1And3", 0);
        double businessBottom = getIntent().getDoubleExtra("businessBottom", 0);
        double publicBottom = getIntent().getDoubleExtra("publicBottom", 0);

        // Each value is passed to NumberFormat.format with 2 as the second argument before
        // display.
        tvBusinessTop.setText(NumberFormat.format(businessTop, 2));
        tvPublicTop.setText(NumberFormat.format(publicTop, 2));
        tvBusiness3And5.setText(NumberFormat.format(business3And5, 2));
        tvPublic3And5.setText(NumberFormat.format(public3And5, 2));
        tvBusiness1And3.setText(NumberFormat.format(business1And3, 2));
        tvPublic1And3.setText(NumberFormat.format(public1And3, 2));
        tvBusinessBottom.setText(NumberFormat.format(businessBottom, 2));
        tvPublicBottom.setText(NumberFormat.format(publicBottom, 2));
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    /**
     * Argument order matters: all eight parameters are doubles, so swapping two still compiles but
     * puts those rates into the wrong cells.
     */
    public static void start(Activity activity, double businessTop, double publicTop, double business3And5, double public3And5, double business1And3, double public1And3, double businessBottom, double publicBottom) {
        Intent intent = new Intent(activity, LittleToolHouseRateTableActivity.class);
        intent.putExtra("businessTop", businessTop);
        intent.putExtra("publicTop", publicTop);
        intent.putExtra("business3And5", business3And5);
        intent.putExtra("public3And5", public3And5);
        intent.putExtra("business1And3", business1And3);
        intent.putExtra("public1And3", public1And3);
        intent.putExtra("businessBottom", businessBottom);
        intent.putExtra("publicBottom", publicBottom);
        start(activity, intent);
    }
}
