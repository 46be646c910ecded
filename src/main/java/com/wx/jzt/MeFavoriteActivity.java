/*
 * Shows the user's favorites as three tabs, news, exposures and reports, over a ViewPager that
 * holds one MeFavoriteFragment for each type. The tabs and pages are matched by index, so the
 * order of the tab entries and of the fragments must stay the same. Selecting a tab moves the
 * pager, and swiping the pager updates the selected tab, keeping the two in step. This screen
 * makes no requests of its own, so both request callbacks are left empty.
 */
package com.wx.jzt;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.BaseActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import fragment.MeFavoriteFragment;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

public class MeFavoriteActivity extends BaseActivity {
    private CommonTabLayout tabTitle;
    private ViewPager vpContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_favorite);
        initTopBar("我的收藏");

        tabTitle = (CommonTabLayout) findViewById(R.id.tab_title);
        vpContent = (ViewPager) findViewById(R.id.vp_content);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Each tab gets a title and the checked and unchecked icons it shows when selected or not.
        CustomTabEntity newsTab = new MyCustomTabEntity("收藏的新闻", R.mipmap
                .ic_mine_save_news_checked, R.mipmap.ic_mine_save_news_unchecked);
        CustomTabEntity exposureTab = new MyCustomTabEntity("收藏的曝光", R.mipmap
                .ic_mine_save_exposure_checked, R.mipmap.ic_mine_save_exposure_unchecked);
        CustomTabEntity reportTab = new MyCustomTabEntity("收藏的报告", R.mipmap
                .ic_mine_save_report_checked, R.mipmap.ic_mine_save_report_unchecked);

        tabEntities.add(newsTab);
        tabEntities.add(exposureTab);
        tabEntities.add(reportTab);
        List<Fragment> fragments = new ArrayList<>();

        // Fragment order matches the tab entries above: index 0 news, 1 exposures, 2 reports.
        fragments.add(MeFavoriteFragment.newInstance(MeFavoriteFragment.NEWS));
        fragments.add(MeFavoriteFragment.newInstance(MeFavoriteFragment.EXPROSURE));
        fragments.add(MeFavoriteFragment.newInstance(MeFavoriteFragment.REPORT));

        vpContent.setAdapter(new BaseFragmentPagerAdapter(getFragmentManager(), fragments));
        tabTitle.setTabData(tabEntities);
        // A tap on a tab moves the pager to the same index; reselecting the current tab does
        // nothing.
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

            // A swipe selects the matching tab, so the header follows the pages either way.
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

    /**
     * Gives the tab layout a fixed title and two icon resource ids set in the constructor; the
     * selected icon is the checked image and the unselected icon the unchecked one.
     */
    public class MyCustomTabEntity implements CustomTabEntity {
        private String tabTitle;
        private int tabSelectedIcon;
        private int tabUnselectedIcon;

        public MyCustomTabEntity(String tabTitle, int tabSelectedIcon, int tabUnselectedIcon) {
            this.tabTitle = tabTitle;
            this.tabSelectedIcon = tabSelectedIcon;
            this.tabUnselectedIcon = tabUnselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return tabSelectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return tabUnselectedIcon;
        }
    }
}
