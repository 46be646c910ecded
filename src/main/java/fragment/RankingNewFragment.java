/*
 * Shows a three-tab ranking screen whose tabs are backed by three RankingSecondFragment pages in a
 * ViewPager and mirrored by three radio buttons. Tab labels combine a count that other code
 * reports through setAllCount with a total fetched once from the network in initUI;
 * setSelectorCount repaints all three labels from that shared state whenever either source changes
 * or the tab changes. The radio group and the pager drive each other: choosing a button moves the
 * pager, and swiping the pager checks the matching button. Both paths clear the search box and
 * change its hint. A search posted on the default EventBus carries the box's text to any
 * subscriber. On first use, a province-permission dialog may be shown, and its answer restarts the
 * children's loading.
 */
package fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import app.App;
import app.BaseFragment;

import been.HomeNumCount;
import been.eventbus.RankingSearchMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.R;
import com.wx.jzt.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

public class RankingNewFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn1)
    RadioButton btn1;
    @BindView(R.id.btn2)
    RadioButton btn2;
    @BindView(R.id.btn3)
    RadioButton btn3;

    /**
     * Keys accepted by setAllCount. Any other key is ignored.
     */
    public static final String P2P = "p2p";
    public static final String BANK = "bank";
    public static final String FINANCE = "finance";

    /**
     * Counts reported through setAllCount, one per tab. -1 means nothing has been reported yet,
     * and the tab label is then left untouched.
     */
    private int p2pCount = -1;
    private int bankCount = -1;
    private int financeCount = -1;

    private List<Fragment> fragmentList;
    /**
     * Read from the arguments in onCreate. They default to 0 when the single-argument newInstance
     * was used. In initUI, line1 picks the starting page and line2 is passed to the child pages.
     */
    private int line1;
    private int line2;
    /**
     * Height in dp that is subtracted when sizing the pager. See initUI.
     */
    private int bottomHeight;

    /**
     * Totals from the NET_NUM_COUNT response. They stay -1 until that request succeeds, and while
     * a total is not above 0 the label shows only the count.
     */
    private int allP2PCount = -1;
    private int allBankCount = -1;
    private int allFinanceCount = -1;

    private static final String UM_EVENT_FIRST_TAB = "financialAction02";
    private static final String UM_EVENT_SEARCH = "financialAction01";
    /**
     * Request code that tags the totals request, so onRequestSucceed can recognise its response.
     */
    private static final int NET_NUM_COUNT = 10;
    @BindView(R.id.root_view)
    View mRootView;

    /**
     * Stores only bottomHeight, so line1 and line2 read back as 0 in onCreate. The fragment then
     * opens on the first page and the children are created without a line2.
     */
    public static RankingNewFragment newInstance(int bottomHeight) {
        RankingNewFragment rankingNewFragment = new RankingNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bottomHeight", bottomHeight);
        rankingNewFragment.setArguments(bundle);
        return rankingNewFragment;
    }

    public static RankingNewFragment newInstance(int line1, int line2, int bottomHeight) {
        RankingNewFragment rankingNewFragment = new RankingNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("line1", line1);
        bundle.putInt("line2", line2);
        bundle.putInt("bottomHeight", bottomHeight);
        rankingNewFragment.setArguments(bundle);
        return rankingNewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive re-creation of the fragment, which is why the values are read here
        // rather than passed to a constructor.
        Bundle arguments = getArguments();
        if (arguments != null) {
            line1 = arguments.getInt("line1");
            line2 = arguments.getInt("line2");
            bottomHeight = arguments.getInt("bottomHeight");
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] requestArgs) {
        switch (requestCode) {
            case NET_NUM_COUNT:
                // The response data is turned into a string and parsed into HomeNumCount, whose
                // three counts map to the P2P, bank and product tabs.
                HomeNumCount homeNumCount = JSONObject.parseObject(response.getData().toString(), HomeNumCount.class);
                // Totals are stored and the labels repainted here, so counts already reported
                // show their totals at once.
                allP2PCount = homeNumCount.getCountP2p();
                allBankCount = homeNumCount.getCountBank();
                allFinanceCount = homeNumCount.getCountProduct();
                setSelectorCount();
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String errorMessage, Object[] requestArgs) {
        // Every failed request, whatever its code, only shows the error text as a toast.
        ToastUtils.showToastNomal(errorMessage);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ranking_new, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again. The resize is posted so that mRootView has
        // been laid out and reports a real height. The pager is only ever grown here, never
        // shrunk, so a taller height set earlier is kept.
        if (!hidden) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams vp = vpContent.getLayoutParams();
                    // Same formula as in initUI. It is the root height, minus the dp value of
                    // bottomHeight + 99, plus 75 dp.
                    int goalHeight = mRootView.getHeight() - DensityUtil.dip2px(getActivity(), (float) (bottomHeight + 55 + 44)) + DensityUtil.dip2px(getActivity(), 75f);
                    if (vp.height < goalHeight) {
                        vp.height = goalHeight;
                        vpContent.setLayoutParams(vp);
                    }
                }
            });
        }
    }

    /**
     * Stores the count for the tab named by frName and repaints the labels at once. An unknown
     * name changes nothing and triggers no repaint.
     */
    public void setAllCount(String frName, int count) {
        switch (frName) {
            case P2P:
                p2pCount = count;
                setSelectorCount();
                break;
            case BANK:
                bankCount = count;
                setSelectorCount();
                break;
            case FINANCE:
                financeCount = count;
                setSelectorCount();
                break;
        }
    }

    /**
     * Builds each label as a four-character title, a newline and the count line. Unchecked tabs
     * get gray text and the checked tab gets white and yellow text. For example, p2pCount 12 with
     * allP2PCount 80 gives "理财平台\n12/80家". If the total is still -1, it gives "理财平台\n12家". Spans
     * 0..4 cover the title and 4..end cover the newline and counts, so the titles must stay
     * exactly four characters. A tab whose count is -1 keeps its current text.
     */
    private void setSelectorCount() {
        if (p2pCount != -1) {
            if (!btn1.isChecked()) {
                SpannableString spannableString;
                if (allP2PCount > 0) {
                    spannableString = new SpannableString("理财平台\n" + p2pCount + "/" + allP2PCount + "家");
                } else {
                    spannableString = new SpannableString("理财平台\n" + p2pCount + "家");
                }
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btn1.setText(spannableString);
            }
        }
        if (bankCount != -1) {
            if (!btn2.isChecked()) {
                SpannableString spannableString;
                if (allBankCount > 0) {
                    spannableString = new SpannableString("银行机构\n" + bankCount + "/" + allBankCount + "家");
                } else {
                    spannableString = new SpannableString("银行机构\n" + bankCount + "家");
                }
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btn2.setText(spannableString);
            }
        }
        if (financeCount != -1) {
            if (!btn3.isChecked()) {
                SpannableString spannableString;
                if (allFinanceCount > 0) {
                    spannableString = new SpannableString("理财产品\n" + financeCount + "/" + allFinanceCount + "个");
                } else {
                    spannableString = new SpannableString("理财产品\n" + financeCount + "个");
                }
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btn3.setText(spannableString);
            }
        }
        // The checked tab is painted in a second pass with the highlight colours. Because of the
        // isChecked guards above, each button is written at most once per call.
        if (btn1.isChecked()) {
            if (p2pCount != -1) {
                SpannableString spannableString;
                if (allP2PCount > 0) {
                    spannableString = new SpannableString("理财平台\n" + p2pCount + "/" + allP2PCount + "家");
                } else {
                    spannableString = new SpannableString("理财平台\n" + p2pCount + "家");
                }
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF000")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btn1.setText(spannableString);
            }
        }
        if (btn2.isChecked()) {
            if (bankCount != -1) {
                SpannableString spannableString;
                if (allBankCount > 0) {
                    spannableString = new SpannableString("银行机构\n" + bankCount + "/" + allBankCount + "家");
                } else {
                    spannableString = new SpannableString("银行机构\n" + bankCount + "家");
                }
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF000")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btn2.setText(spannableString);
            }
        }
        if (btn3.isChecked()) {
            if (financeCount != -1) {
                SpannableString spannableString;
                if (allFinanceCount > 0) {
                    spannableString = new SpannableString("理财产品\n" + financeCount + "/" + allFinanceCount + "个");
                } else {
                    spannableString = new SpannableString("理财产品\n" + financeCount + "个");
                }
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF000")), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btn3.setText(spannableString);
            }
        }
    }

    @Override
    protected void initUI(View rootView) {
        // Binding must come first, because every step below uses the bound views.
        ButterKnife.bind(this, rootView);
        // The dialog's button callbacks read fragmentList. They can only run after this method
        // returns, by which time the list below has been built.
        showProvinceRequest();
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams vp = vpContent.getLayoutParams();
                // Sets the pager's height from the measured root. For example, with bottomHeight
                // 50 the height becomes root minus 149 dp plus 75 dp, a net reduction of 74 dp in
                // pixels after conversion by DensityUtil.dip2px.
                vp.height = mRootView.getHeight() - DensityUtil.dip2px(getActivity(), (float) (bottomHeight + 55 + 44)) + DensityUtil.dip2px(getActivity(), 75f);
                vpContent.setLayoutParams(vp);
            }
        });
        initSearch();
        fragmentList = new ArrayList<>();
        // Child n serves tab n, with 1 for platforms, 2 for banks and 3 for products. line2 is
        // forwarded only when it was supplied as non-zero.
        if (line2 == 0) {
            fragmentList.add(RankingSecondFragment.newInstance(1));
            fragmentList.add(RankingSecondFragment.newInstance(2));
            fragmentList.add(RankingSecondFragment.newInstance(3));
        } else {
            fragmentList.add(RankingSecondFragment.newInstance(1, line2));
            fragmentList.add(RankingSecondFragment.newInstance(2, line2));
            fragmentList.add(RankingSecondFragment.newInstance(3, line2));
        }
        vpContent.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        // A limit of 3 keeps all three pages alive while switching, so their loaded state survives
        // tab changes.
        vpContent.setOffscreenPageLimit(3);
        // The listener is attached before setCurrentItem below. Any later button check therefore
        // moves the pager.
        radioGroup.setOnCheckedChangeListener(this);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the radio buttons in step with swipes. The isChecked guard skips the work when
            // the button already matches, which stops the radio listener and this callback from
            // repeating each other. Checking the button also fires onCheckedChanged, which logs
            // the tab event.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (!btn1.isChecked()) {
                            btn1.setChecked(true);
                            btn2.setChecked(false);
                            btn3.setChecked(false);
                            etSearchContent.setText("");
                            etSearchContent.setHint("请输入您要查排名的平台名称");
                            setSelectorCount();
                        }
                        break;
                    case 1:
                        if (!btn2.isChecked()) {
                            btn1.setChecked(false);
                            btn2.setChecked(true);
                            btn3.setChecked(false);
                            etSearchContent.setText("");
                            etSearchContent.setHint("请输入您要查排名的银行名称");
                            setSelectorCount();
                        }
                        break;
                    case 2:
                        if (!btn3.isChecked()) {
                            btn1.setChecked(false);
                            btn2.setChecked(false);
                            btn3.setChecked(true);
                            etSearchContent.setText("");
                            etSearchContent.setHint("请输入您要查排名的产品名称");
                            setSelectorCount();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Hide the soft keyboard while paging if it is currently shown
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The difference between the decor view's height and the bottom of the visible
                // frame is the height of whatever covers the screen's lower edge.
                int bottom = r.bottom;
                int hidden = getActivity().getWindow().getDecorView().getHeight();
                int height = hidden - bottom;

                if (height != 0) {
                    InputMethodManager inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
                    // Hiding the keyboard needs the focused view's window token, so nothing is
                    // done when no view has focus.
                    if (getActivity().getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        // line1 counts from 1, so line1 2 opens page index 1, the bank tab. A value of 0 leaves
        // the pager on its first page.
        if (line1 != 0) {
            vpContent.setCurrentItem(line1 - 1);
        }
        // Fetches the totals once per initUI. The labels gain their "count/total" form only after
        // this succeeds.
        doGetRequest(NET_NUM_COUNT, "http://data.example/api/rest/v1/platform/indexStatistics", true, StringParse.class, new Object[0]);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Invoked for user taps and also for the programmatic checks in onPageSelected. Each case
     * moves the pager, resets the search box for that tab, repaints the labels and logs the tab
     * name as the memo.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.btn1:
                vpContent.setCurrentItem(0);
                etSearchContent.setText("");
                etSearchContent.setHint("请输入您要查排名的平台名称");
                setSelectorCount();
                saveUMEvent(UM_EVENT_FIRST_TAB, "理财平台");
                break;
            case R.id.btn2:
                vpContent.setCurrentItem(1);
                etSearchContent.setText("");
                etSearchContent.setHint("请输入您要查排名的银行名称");
                setSelectorCount();
                saveUMEvent(UM_EVENT_FIRST_TAB, "银行机构");
                break;
            case R.id.btn3:
                vpContent.setCurrentItem(2);
                etSearchContent.setText("");
                etSearchContent.setHint("请输入您要查排名的产品名称");
                setSelectorCount();
                saveUMEvent(UM_EVENT_FIRST_TAB, "理财产品");
                break;
        }
    }

    /**
     * Asks at most once: the dialog appears only while the stored permission is -1. It also needs
     * a non-empty province containing one of the four listed region names. The dialog cannot be
     * dismissed by tapping outside or pressing back, so the user must choose a button.
     */
    private void showProvinceRequest() {
        if (MySharePreference.getProvincePermission() == -1) {
            String province = App.getInstance().getProvince();
            if (!TextUtils.isEmpty(province)) {
                if (province.indexOf("北京") != -1 || province.indexOf("上海") != -1 || province.indexOf("广东") != -1 || province.indexOf("浙江") != -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("理财排行");
                    builder.setMessage("是否要定位到你所在的省市");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining stores 0 and clears the app's province before the children
                            // reload, so they load without a province.
                            MySharePreference.setProvincePermission(0);
                            App.getInstance().setProvince("");
                            for (Fragment rankingSecondFragment : fragmentList) {
                                if (rankingSecondFragment instanceof RankingSecondFragment) {
                                    ((RankingSecondFragment) rankingSecondFragment).startChildNet();
                                }
                            }
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepting stores 1 and keeps the province. Only entries that really
                            // are RankingSecondFragment are restarted.
                            MySharePreference.setProvincePermission(1);
                            for (Fragment rankingSecondFragment : fragmentList) {
                                if (rankingSecondFragment instanceof RankingSecondFragment) {
                                    ((RankingSecondFragment) rankingSecondFragment).startChildNet();
                                }
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }
        }
    }

    private void initSearch() {
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key release, so a single Enter press searches once. Returning
                // true consumes that event, while other keys pass through to the EditText.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    saveUMEvent(UM_EVENT_SEARCH, null);
                    doSearch();
                    return true;
                }

                return false;
            }
        });
    }

    private void doSearch() {
        String search = etSearchContent.getText().toString();
        // Only a completely empty box is rejected. Text made only of spaces is sent as it is.
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showToastNomal("搜索内容不能为空");
        } else {
            RankingSearchMessage rankingSearchMessage = new RankingSearchMessage();
            rankingSearchMessage.setSearchContent(search);
            // The message goes to whatever subscribers are registered on the default bus. This
            // fragment does not choose which page handles it.
            EventBus.getDefault().post(rankingSearchMessage);
        }
    }

    /**
     * An empty or null memo sends the event without a label, as in the search event, and otherwise
     * the memo is attached.
     */
    private void saveUMEvent(String eventId, String memo) {
        if (TextUtils.isEmpty(memo)) {
            MobclickAgent.onEvent(getActivity(), eventId);
        } else {
            MobclickAgent.onEvent(getActivity(), eventId, memo);
        }
    }
}
