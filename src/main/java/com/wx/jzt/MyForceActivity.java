package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.BaseActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import fragment.MyForceFinanceFragment;
import fragment.MyForcePlatformFragment;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

import xing.common.CommonCustomTabEntity;

/**
 * The user's follows in two tabs: followed platforms and followed finance products.
 */
public class MyForceActivity extends BaseActivity {
    private CommonTabLayout tabTitle;
    private ViewPager vpContent;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyForceActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_force);
        initTopBar("我的关注");

        tabTitle = (CommonTabLayout) findViewById(R.id.tab_title);
        vpContent = (ViewPager) findViewById(R.id.vp_content);

        ArrayList<CustomTabEntity> titleDatas = new ArrayList<>();
        titleDatas.add(new CommonCustomTabEntity("关注的平台", R.mipmap.ic_force_platform_checked, R.mipmap.ic_force_platform_unchecked));
        titleDatas.add(new CommonCustomTabEntity("关注的理财", R.mipmap.ic_force_finance_checked, R.mipmap.ic_force_finance_unchecked));
        tabTitle.setTabData(titleDatas);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyForcePlatformFragment.newInstance());
        fragments.add(MyForceFinanceFragment.newInstance());
        vpContent.setAdapter(new BaseFragmentPagerAdapter(getFragmentManager(), fragments));

        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tabTitle.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }
}
