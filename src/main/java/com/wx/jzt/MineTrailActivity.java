/*
 * Shows two history pages in a pager under a two-entry tab bar and runs an edit mode across them.
 * Selecting a tab moves the pager and selecting a page moves the tab, so both stay on the same
 * index. Each page registers itself through one of the two setters. A tap on the edit icon or the
 * cancel text asks the callback of the current page, and only when that callback returns true does
 * the activity switch its header into or out of edit mode. While editing, paging is locked and a
 * cover view is shown.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.BaseActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import fragment.MineTrailFragment;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

import xing.common.CommonCustomTabEntity;
import xing.view.NoScrollViewPager;

public class MineTrailActivity extends BaseActivity implements View.OnClickListener {
    private CommonTabLayout tabTitle;
    private NoScrollViewPager vpContent;
    private View viewCover;
    private TextView tvEditCancel;
    private ImageView ivEdit;
    /**
     * Runs the delayed enable and disable toggles of the edit controls, and onDestroy clears its
     * queue.
     */
    private Handler handler = new Handler();

    /**
     * Launches through the base class start with an intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineTrailActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_trail);
        initTopBar("我的足迹");
        tvEditCancel = (TextView) findViewById(R.id.tv_edit_cancel);
        ivEdit = (ImageView) findViewById(R.id.iv_edit);
        tabTitle = (CommonTabLayout) findViewById(R.id.tab_title);
        vpContent = (NoScrollViewPager) findViewById(R.id.vp_content);
        viewCover = findViewById(R.id.view_cover);

        tvEditCancel.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        viewCover.setOnClickListener(this);
        // initTable must run after the views are bound, since it uses tabTitle and vpContent.
        initTable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, including edit toggles posted
        // in the last 300 ms, so none of them touches the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void initTable() {
        CommonCustomTabEntity titlePlatform = new CommonCustomTabEntity("我看过的平台", R.mipmap.ic_force_platform_checked, R.mipmap.ic_force_platform_unchecked);
        CommonCustomTabEntity titleFinance = new CommonCustomTabEntity("我看过的理财", R.mipmap.ic_force_finance_checked, R.mipmap.ic_force_finance_unchecked);

        // Tab order must match the fragment order below: index 0 is the platform list and index 1
        // is the finance list, which onClick relies on.
        ArrayList<CustomTabEntity> titleDatas = new ArrayList<>();
        titleDatas.add(titlePlatform);
        titleDatas.add(titleFinance);
        tabTitle.setTabData(titleDatas);


        List<Fragment> trailFragments = new ArrayList<>();
        // Both pages use the same fragment class, told apart only by the number each is built
        // with.
        trailFragments.add(MineTrailFragment.newInstance(10));
        trailFragments.add(MineTrailFragment.newInstance(11));

        vpContent.setAdapter(new BaseFragmentPagerAdapter(getFragmentManager(), trailFragments));

        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager to the same index.
                vpContent.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change, for example a swipe, moves the tab highlight back in step.
                tabTitle.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Paging starts unlocked, and openEdit and closeEdit toggle this lock.
        vpContent.setCanScroll(true);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String msg, Object[] objs) {

    }

    /**
     * Implemented by each page: each method returns whether the page accepted the change, and a
     * false return leaves the activity header unchanged.
     */
    public interface CallBack {
        boolean closeEdit();

        boolean openEdit();
    }

    /**
     * These stay null until a page registers, and until then onClick ignores taps meant for that
     * page.
     */
    private CallBack platformCallBack;
    private CallBack financeCallBack;

    public void setPlatformCallBack(CallBack platformCallBack) {
        this.platformCallBack = platformCallBack;
    }

    public void setFinanceCallBack(CallBack financeCallBack) {
        this.financeCallBack = financeCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_cancel:
                // Any index other than 0 is routed to the finance callback.
                if (vpContent.getCurrentItem() == 0) {
                    if (platformCallBack != null && platformCallBack.closeEdit()) {
                        closeEdit();
                    }
                } else {
                    if (financeCallBack != null && financeCallBack.closeEdit()) {
                        closeEdit();
                    }
                }
                break;
            case R.id.iv_edit:
                if (vpContent.getCurrentItem() == 0) {
                    if (platformCallBack != null && platformCallBack.openEdit()) {
                        openEdit();
                    }
                } else {
                    if (financeCallBack != null && financeCallBack.openEdit()) {
                        openEdit();
                    }
                }
                break;
        }
    }

    /**
     * Reverses openEdit by showing the edit icon, hiding the cancel text and cover, and unlocking
     * paging. Visibility changes at once, but the enabled flags switch only after 300 ms on the
     * shared handler.
     */
    public void closeEdit() {
        tvEditCancel.setVisibility(View.GONE);
        ivEdit.setVisibility(View.VISIBLE);
        vpContent.setCanScroll(true);
        viewCover.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivEdit.setEnabled(true);
                tvEditCancel.setEnabled(false);
            }
        }, 300);
    }

    /**
     * Locks the pager and shows the cover so the other page cannot be reached while editing. The
     * cover's click listener routes to onClick, where its id matches neither case, so taps on the
     * cover are absorbed. The enabled flags follow 300 ms later.
     */
    public void openEdit() {
        tvEditCancel.setVisibility(View.VISIBLE);
        ivEdit.setVisibility(View.GONE);
        vpContent.setCanScroll(false);
        viewCover.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivEdit.setEnabled(false);
                tvEditCancel.setEnabled(true);
            }
        }, 300);
    }
}
