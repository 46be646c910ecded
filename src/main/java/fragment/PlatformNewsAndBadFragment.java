/*
 * Shows two child pages for the same id, a news page and an exposure page, in a ViewPager, and
 * uses two checkboxes as tabs kept in step with it. Tapping a checkbox marks it checked, unchecks
 * the other and moves the pager. Swiping the pager reaches the same select() through the page
 * listener, so both paths leave the same checkbox state. The id arrives through the arguments set
 * by newInstance and is read in onCreate, before initUI hands it to both children.
 */
package fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.jzt.R;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

public class PlatformNewsAndBadFragment extends BaseFragment {

    /**
     * Key under which the id is stored in the arguments Bundle; newInstance and onCreate must use
     * the same key.
     */
    private static final String ID = "id";

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.cb_middle_news)
    CheckBox cbMiddleNews;

    @BindView(R.id.cb_bad_news)
    CheckBox cbBadNews;

    Unbinder unbinder;

    private String id;

    /**
     * The id goes into the arguments rather than a field, so it is still there when Android
     * re-creates the fragment from its arguments.
     */
    public static PlatformNewsAndBadFragment newInstance(String id) {
        PlatformNewsAndBadFragment f = new PlatformNewsAndBadFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance. In that case id
        // stays null and null is passed to both children.
        if (getArguments() != null) {
            id = getArguments().getString(ID);
        }
    }


    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_platform_news, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Binding must come first, because vpContent and both checkboxes are used right after.
        unbinder = ButterKnife.bind(this, rootView);
        // List order fixes the page indices: 0 is the news page and 1 is the exposure page,
        // matching the indices used in onClick and select.
        List<Fragment> list = new ArrayList<>();
        list.add(PlatformDetailNewsFragment.newInstance(id));
        list.add(PlatformDetailExposureFragment.newInstance(id));
        vpContent.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), list));
        // Keeps the checkboxes following the pager when the user swipes instead of tapping.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The fragment itself receives the clicks, so onClick below handles both checkboxes.
        cbBadNews.setOnClickListener(this);
        cbMiddleNews.setOnClickListener(this);
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] obj) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] obj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_middle_news:
                // A CheckBox toggles itself before its click listener runs. Tapping the already
                // checked news box would therefore uncheck it, and select(0) checks it again.
                select(0);
                // If this changes the page, onPageSelected runs and calls select(0) again, which
                // sets the same state.
                vpContent.setCurrentItem(0);
                break;
            case R.id.cb_bad_news:
                select(1);
                vpContent.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    /**
     * Keeps exactly one of the two boxes checked for index 0 or 1. Any other index leaves both
     * boxes untouched.
     */
    private void select(int i) {
        switch (i) {
            case 0:
                cbMiddleNews.setChecked(true);
                cbBadNews.setChecked(false);
                break;
            case 1:
                cbMiddleNews.setChecked(false);
                cbBadNews.setChecked(true);
                break;
            default:
                break;
        }
    }
}
