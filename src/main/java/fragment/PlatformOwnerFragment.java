/*
 * Hosts two child lists for one company, executives and shareholders, in a ViewPager, with two
 * checkboxes acting as tabs. Both children are built in initUI from company_id, which is read from
 * the arguments in onCreate. Tab taps go through onClick, which calls select() and then moves the
 * pager. Swipes go through the page listener, which calls select() as well, so the checkbox state
 * follows the visible page either way. The id argument is stored next to company_id.
 */
package fragment;

import android.app.Fragment;
import android.content.Context;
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

public class PlatformOwnerFragment extends BaseFragment {

    private static final String ID = "id";
    /**
     * Key for the company id in the arguments. This value, not id, is what reaches the child
     * lists.
     */
    private static final String COMPANY_ID = "company_id";

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    @BindView(R.id.cb_executive)
    CheckBox cbExecutive;

    @BindView(R.id.cb_shareholder)
    CheckBox cbShareholder;

    Unbinder unbinder;

    private String id;

    private String company_id;

    private Context context;

    /**
     * Both values are stored in the arguments so that onCreate can restore them when the fragment
     * is re-created.
     */
    public static PlatformOwnerFragment newInstance(String id,String company_id) {
        PlatformOwnerFragment f = new PlatformOwnerFragment();
        Bundle args = new Bundle();
        args.putString(COMPANY_ID, company_id);
        args.putString(ID,id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null, and the children are created with a null
        // company id.
        if (getArguments() != null) {
            company_id = getArguments().getString(COMPANY_ID);
            id  = getArguments().getString(ID);
        }

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // The context is captured only when the view is inflated, so it is null before
        // loadRootView runs.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_owner, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        List<Fragment> list = new ArrayList<>();
        // Page 0 is the executives list and page 1 the shareholder list. The indices in onClick
        // and select rely on this order.
        list.add(PlatformOwnerListFragment.newInstance(company_id));
        list.add(PlatformShareholderFragment.newInstance(company_id));
        vpContent.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), list));
        // Swiping between pages calls select with the new index, so the matching checkbox becomes
        // checked.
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
        // The fragment handles both checkbox clicks in onClick below.
        cbExecutive.setOnClickListener(this);
        cbShareholder.setOnClickListener(this);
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
        switch (v.getId()){
            case  R.id.cb_executive:
                // The tapped box has already toggled itself by the time this runs. select forces
                // it back to checked, for example when the user taps the executive box while it is
                // already checked.
                select(0);
                vpContent.setCurrentItem(0);
                break;
            case R.id.cb_shareholder:
                select(1);
                vpContent.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
    /**
     * Sets exactly one box checked for index 0 or 1. Other values change nothing.
     */
    private void select(int i){
        switch (i){
            case 0:
                cbExecutive.setChecked(true);
                cbShareholder.setChecked(false);
                break;
            case 1:
                cbExecutive.setChecked(false);
                cbShareholder.setChecked(true);
                break;
            default:
                break;
        }
    }
}
