/*
 * Shows the finance market screen by hosting one FinanceMarketFragment in R.id.fl_content, under a
 * header whose back icon closes the activity. onCreate sets the layout, binds the back button,
 * then adds the fragment only when none is registered under its class-name tag. start builds an
 * explicit intent and hands it to the inherited start(from, intent).
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.BaseMiActivity;

import fragment.FinanceMarketFragment;

import volley.Response;

/**
 * 功能：财富大盘
 */
public class FinanceMarketActivity extends BaseMiActivity implements View.OnClickListener {

    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_market);
        //初始化界面
        initView();

        FragmentManager fragmentManager = getFragmentManager();
        // Looking up by tag first means a fragment the system restored after recreation is reused,
        // and a second copy is not added on top of it.
        Fragment financeMarketFragment = fragmentManager.findFragmentByTag(FinanceMarketFragment.class.getSimpleName());
        if (financeMarketFragment == null) {
            financeMarketFragment = FinanceMarketFragment.newInstance();

            // The tag given here must equal the one used in the lookup above, or each onCreate
            // with saved state would stack another fragment into fl_content.
            fragmentManager.beginTransaction().add(R.id.fl_content, financeMarketFragment, financeMarketFragment.getClass().getSimpleName()).commit();
        }

    }

    private void initView() {

        ivBack = (ImageView) findViewById(R.id.iv_head_back);
        // The activity itself is the click listener; onClick tells sources apart by view id.
        ivBack.setOnClickListener(this);
    }

    /**
     * 从指定的Activity启动当前Activity。
     */
    public static void start(Activity from) {
        // An explicit intent naming this class, so the launch goes straight to this screen.
        Intent intent = new Intent(from, FinanceMarketActivity.class);
        //跳转
        start(from, intent);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finishb();
                break;
            default:
                break;

        }
    }

    /**
     * Both request callbacks do nothing, so any request result delivered to this activity is
     * ignored.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int httpCode, String message, Object[] objs) {

    }
}
