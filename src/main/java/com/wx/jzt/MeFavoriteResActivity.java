/*
 * Shows a risk-assessment result handed over by the screen that launched it. onCreate parses the
 * "record" extra as a JSON string and copies its investorGrade, financeGrade and investAdvice
 * fields into three text views, each only when its key is present. Both request callbacks are
 * empty, so this screen makes no network calls of its own.
 */
package com.wx.jzt;

import android.os.Bundle;
import android.widget.TextView;

import app.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;

public class MeFavoriteResActivity extends BaseActivity {
    private JSONObject mResJson = null;
    private TextView mTxt1 = null;
    private TextView mTxt2 = null;
    private TextView mTxt3 = null;
    private TextView mTxt4 = null;
    @Override
    protected void onRequestSucceed(int responseCode, Response response, Object[] obj) {

    }

    @Override
    protected void onRequestError(int responseCode, int errorCode, String msg, Object[] obj) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_favorite_res);
        initTopBar("");

        // The extra is written by MeFinanceActivity after a successful save. A parse failure is
        // only logged.
        if(getIntent().hasExtra("record")) {
            try {
                mResJson = new JSONObject(getIntent().getStringExtra("record"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mTxt1 = (TextView) findViewById(R.id.textView16);
        mTxt2 = (TextView) findViewById(R.id.textView17);
        mTxt3 = (TextView) findViewById(R.id.textView18);

        try {
            // financeGrade is shown after a fixed label prefix, while the other two fields are
            // shown exactly as sent.
            if(mResJson.has("investorGrade"))mTxt1.setText(mResJson.getString("investorGrade"));
            if(mResJson.has("financeGrade"))
                mTxt2.setText("适合你的理财产品风险等级 ： "+mResJson.getString("financeGrade"));

            if(mResJson.has("investAdvice"))mTxt3.setText(mResJson.getString("investAdvice"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
