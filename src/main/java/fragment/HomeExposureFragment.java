/*
 * Home exposure tab that switches between a "newest" and a "hot" child fragment inside fl_content
 * using a radio group. initUI() first reuses child fragments found by tag, so those restored by
 * the fragment manager are not added twice. It then adds the hot fragment if it is missing; the
 * newest fragment is created only on first selection. The fragment is registered with EventBus
 * from onCreate to onDestroy. A hot-message event stores a keyword and checks the newest button,
 * and the resulting check change hands that keyword to a newly created newest fragment. A text
 * view click opens the exposure screen, or the login screen when no user is logged in.
 */
package fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.BaseFragment;

import been.eventbus.ExposureHotMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.ForExposureActivity;
import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import volley.Response;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

/**
 * 首页Exposure
 */
public class HomeExposureFragment extends BaseFragment {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_newest)
    RadioButton rbNewest;
    private FragmentManager childFragmentManager;
    private HomeExposureNewestFragment homeExposureNewestFragment;
    private HomeExposureHotFragment homeExposureHotFragment;
    /**
     * Keyword waiting to be passed to the newest fragment. It is set by setKeyword(), used once
     * when that fragment is created, and then cleared.
     */
    private String checkKeyword;


    @BindView(R.id.txt1)
    TextView mTxt;
    /**
     * Attaches an empty Bundle, so getArguments() is non-null in onCreate.
     */
    public static HomeExposureFragment newInstance() {
        HomeExposureFragment fragment = new HomeExposureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Registered here and unregistered in onDestroy, so setKeyword() can receive events for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No request is made when the fragment starts, and the two network callbacks below are left
     * empty to match.
     */
    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] flag) {

    }

    @Override
    protected void onRequestError(int requestCode, int resultCode, String msg, Object[] flag) {

    }

    @Override
    protected View loadRootView(LayoutInflater flater, ViewGroup container) {

        return flater.inflate(R.layout.fragment_home_exposure, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        ButterKnife.bind(this, rootView);
        childFragmentManager = getChildFragmentManager();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each branch builds one transaction that shows the chosen child and hides the
                // other, so only one is visible at a time.
                switch (checkedId) {
                    case R.id.rb_newest:
                        FragmentTransaction newestTran = childFragmentManager.beginTransaction();
                        // The newest fragment is created lazily. For example, after setKeyword()
                        // sets "abc", the first check of rb_newest creates it with "abc" and the
                        // keyword is then cleared.
                        if (homeExposureNewestFragment == null) {
                            homeExposureNewestFragment = HomeExposureNewestFragment.newInstance(checkKeyword);
                            checkKeyword = null;
                            newestTran.add(R.id.fl_content, homeExposureNewestFragment, homeExposureNewestFragment.getClass().getSimpleName());
                        }
                        // homeExposureHotFragment is non-null here because initUI() always finds
                        // or adds it before any check change can arrive.
                        newestTran.show(homeExposureNewestFragment).hide(homeExposureHotFragment).commit();

                        break;
                    case R.id.rb_hot:
                        FragmentTransaction hotTran = childFragmentManager.beginTransaction();
                        // The newest fragment may not exist yet if it was never selected, so it is
                        // hidden only when present.
                        if (homeExposureNewestFragment != null) {
                            hotTran.hide(homeExposureNewestFragment);
                        }
                        hotTran.show(homeExposureHotFragment).commit();
                        break;

                }
            }

        });
        // The tags are the classes' simple names, the same strings used in the add() calls, so
        // fragments restored after recreation are found again here.
        homeExposureNewestFragment = (HomeExposureNewestFragment) childFragmentManager.findFragmentByTag(HomeExposureNewestFragment.class.getSimpleName());
        homeExposureHotFragment = (HomeExposureHotFragment) childFragmentManager.findFragmentByTag(HomeExposureHotFragment.class.getSimpleName());
        if (homeExposureHotFragment == null) {
            homeExposureHotFragment = HomeExposureHotFragment.newInstance();
            // The hot fragment is added without a hide, so it is the child shown when the tab
            // first opens.
            childFragmentManager.beginTransaction().add(R.id.fl_content, homeExposureHotFragment, homeExposureHotFragment.getClass().getSimpleName()).commit();
        }

        mTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid of "0" is treated as no logged-in user, so the click goes to login with a
                // notice instead of the exposure screen.
                if ("0".equals(MySharePreference.getUserClass(getActivity()).getUid())) {
                    LoginActivity.start(getActivity());
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                } else {
                    Intent intent = new Intent(HomeExposureFragment.this.getActivity(), ForExposureActivity.class);
                    HomeExposureFragment.this.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.xing_in_from_right,R.anim.xing_out_to_left);
                }
            }
        });
    }

    /**
     * Left empty; the only click handling in this fragment is the listener set on mTxt in
     * initUI().
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Delivered on the main thread, so checking the radio button here is a UI-thread call.
     * setChecked only fires the group listener if rb_newest was not already checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setKeyword(ExposureHotMessage event) {
        checkKeyword = event.getKeyword();
        rbNewest.setChecked(true);
    }

}
