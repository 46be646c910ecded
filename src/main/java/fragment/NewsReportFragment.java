/*
 * Switches among three child screens stacked in one frame, chosen with a radio group: news/report,
 * exposure and problem platform. initUI looks the children up by class-name tag so restored
 * instances are reused. If any one is missing, it creates all three, adds them to the frame and
 * hides the last two, so news shows first. Each checked radio button gets a new transaction in
 * which hideAll hides every child and the chosen one is then shown, leaving one visible after
 * commit. The network callbacks and the click handler do nothing.
 */
package fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.jzt.R;

import volley.Response;

/**
 * 新闻、报告、与曝光、问题平台页面切换
 */
public class NewsReportFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_news_report)
    RadioButton rbNews;
    @BindView(R.id.rb_exprots)
    RadioButton rbExprots;

    /**
     * Kept in fields because the radio listener and hideAll use them after initUI returns.
     */
    private FragmentManager childFragmentManager;
    private NewsFragment newsFragment;
    private HomeExposureFragment homeExposureFragment;
    private ProblemPlatformFragment problemPlatformFragment;

    public static NewsReportFragment newInstance() {
        NewsReportFragment fragment = new NewsReportFragment();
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
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news_report, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        childFragmentManager = getChildFragmentManager();
        // Each tag is the class simple name, matching the tags used when adding below, so the
        // casts pair each tag with its own class.
        newsFragment = (NewsFragment) childFragmentManager.findFragmentByTag(NewsFragment.class.getSimpleName());
        homeExposureFragment = (HomeExposureFragment) childFragmentManager.findFragmentByTag(HomeExposureFragment.class.getSimpleName());
        problemPlatformFragment = (ProblemPlatformFragment) childFragmentManager.findFragmentByTag(ProblemPlatformFragment.class.getSimpleName());

        // Unless all three are found, all three are created and added again.
        if (newsFragment == null || homeExposureFragment == null || problemPlatformFragment == null) {
            newsFragment = NewsFragment.newInstance();
            homeExposureFragment = HomeExposureFragment.newInstance();
            problemPlatformFragment = ProblemPlatformFragment.newInstance();
            // News is the only child added without a hide, so it is the one visible at first.
            childFragmentManager.beginTransaction().add(R.id.fl_content, newsFragment, newsFragment.getClass().getSimpleName())
                    .add(R.id.fl_content, homeExposureFragment, homeExposureFragment.getClass().getSimpleName())
                    .add(R.id.fl_content, problemPlatformFragment, problemPlatformFragment.getClass().getSimpleName())
                    .hide(homeExposureFragment)
                    .hide(problemPlatformFragment).commit();
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_news_report:
                        //新闻报告
                        hideAll(childFragmentManager.beginTransaction()).show(newsFragment).commit();
                        break;
                    case R.id.rb_exprots:
                        //曝光
                        hideAll(childFragmentManager.beginTransaction()).show(homeExposureFragment).commit();
                        break;
                    case R.id.rb_problem_platform:
                        //问题平台
                        hideAll(childFragmentManager.beginTransaction()).show(problemPlatformFragment).commit();
                        break;
                }
            }
        });
    }

    /**
     * Hides all three children on the given transaction and returns that same transaction so the
     * caller can chain show and commit. The fields are set in initUI before the listener can fire.
     */
    private FragmentTransaction hideAll(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.hide(newsFragment);
        fragmentTransaction.hide(homeExposureFragment);
        fragmentTransaction.hide(problemPlatformFragment);
        return fragmentTransaction;
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objects) {

    }

    @Override
    protected void onRequestError(int requestCode, int error, String msg, Object[] objects) {

    }

    @Override
    public void onClick(View view) {

    }
}
