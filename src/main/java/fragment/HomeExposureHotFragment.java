/*
 * Hosts three ranking tabs in a ViewPager, each a HomeExposureHotChildFragment created with the
 * sort value week, month or year. initUI builds the pages, hands them to BaseFragmentPagerAdapter
 * through the child fragment manager and then binds the SlidingTabLayout with one title per page.
 * The network callbacks are empty because the child pages make their own requests.
 */
package fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.BaseFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.wx.jzt.R;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

/**
 * 首页 - 点击展光排行榜界面
 */
public class HomeExposureHotFragment extends BaseFragment {
    private Fragment weekFragment;
    private Fragment monthFragment;
    private Fragment yearFragment;
    private SlidingTabLayout tab;
    private ViewPager viewPage;

    /**
     * Passes an empty arguments Bundle, and onCreate reads nothing from it.
     */
    public static HomeExposureHotFragment newInstance() {
        HomeExposureHotFragment fragment = new HomeExposureHotFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object... objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object... objs) {

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_exposure_hot, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        tab = (SlidingTabLayout) rootView.findViewById(R.id.tab);
        List<Fragment> list = new ArrayList<>();
        viewPage = (ViewPager) rootView.findViewById(R.id.vp_content);
        // The page order here must match the title order in data below, since the tab layout pairs
        // pages and titles by position.
        weekFragment = HomeExposureHotChildFragment.newInstance("week");
        monthFragment = HomeExposureHotChildFragment.newInstance("month");
        yearFragment = HomeExposureHotChildFragment.newInstance("year");
        list.add(weekFragment);
        list.add(monthFragment);
        list.add(yearFragment);
        // Using the child fragment manager keeps the three pages nested under this fragment.
        viewPage.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), list));
        String[] data = {"周排行", "月排行", "年排行"};
        tab.setViewPager(viewPage, data);
    }


    @Override
    public void onClick(View v) {

    }
}
