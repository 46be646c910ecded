/*
 * Shows a product detail page inside one fragment. start passes the product id as the "id" extra,
 * and onCreate reads it back and places a LoanDetailFragment built from it into the fl_content
 * container. The request callbacks are left empty.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import app.BaseActivity;

import fragment.LoanDetailFragment;

import volley.Response;

public class LoanDetailActivity extends BaseActivity {
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, LoanDetailActivity.class);
        intent.putExtra("id", id);
        start(activity, intent);
    }

    @Override
    protected void onRequestSucceed(int key, Response response, Object[] args) {

    }

    @Override
    protected void onRequestError(int key, int failCode, String error, Object[] args) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail);
        initTopBar("消费金融产品详情");
        Fragment fragment = LoanDetailFragment.newInstance(getIntent().getStringExtra("id"));
        // replace leaves only this fragment in fl_content.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }
}
