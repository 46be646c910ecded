/*
 * Shows the detail page of one platform of type P2P, bank or loan, chosen by the intent extras.
 * Once the id, company id and type are read, init adjusts the header for the type and initNet
 * fires GET requests. onRequestSucceed routes each result by request code into fillView,
 * fillViewBank or setLoanMessage. Those methods fill the header and then build the tabs and pager;
 * for P2P and bank this happens only after the product list (code 21) reports whether a finance
 * tab is needed. Child pages post EventBus messages saying whether their content is at its top,
 * and the activity keeps one flag per page and passes the visible page's flag to the outer
 * LimitScrollView.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseMiActivity;

import been.LoanDetail;
import been.PlatformBankScore;
import been.PlatformCreditDisclosure;
import been.PlatformDetail;
import been.PlatformFinance;
import been.eventbus.LoanDetailMessage;
import been.eventbus.PlatformFinanceMessage;
import been.eventbus.PlatformInfoMessage;
import been.eventbus.PlatformManageDateMessage;
import been.eventbus.PlatformNewsMessage;
import been.eventbus.PlatformOwnerMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.wx.jzt.adapter.BaseFragmentPagerAdapter;
import com.wx.jzt.adapter.HomePlatformPareAdapter;

import fragment.LoanDetailPlatformFragment;
import fragment.PlatformBankInfoFragment;
import fragment.PlatformDetailBankSorceFragment;
import fragment.PlatformFinanceFragment;
import fragment.PlatformInfoFragment;
import fragment.PlatformManageDateFragment;
import fragment.PlatformNewsAndBadFragment;
import fragment.PlatformOwnerFragment;
import fragment.PlatformRelationFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.BitmapUtil;
import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.DoubleClickLimitUtils;
import xing.tool.ImageLoad;
import xing.tool.MySharePreference;
import xing.tool.NumberFormat;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogListUtil;
import xing.util.dialog.DialogUtil;
import xing.view.CheckImageView;
import xing.view.LabelAddLayout;
import xing.view.LimitScrollView;

/**
 * The activity is its own click listener; init registers it on the connect, more-labels, follow,
 * compare and share views, and onClick dispatches on the view id.
 */
public class PlatformDetailNewActivity extends BaseMiActivity implements View.OnClickListener {
    //平台连接
    @BindView(R.id.ll_connect_platform_father)
    LinearLayout getLlConnectPlatformFather;
    @BindView(R.id.ll_connect_platform) LinearLayout llConnectPlatform;
    @BindView(R.id.tab_bottom_title)
    TabLayout tabBottomTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_force)
    CheckImageView ivForce;
    @BindView(R.id.ll_force)
    LinearLayout llForce;
    @BindView(R.id.ll_money_type)
    LinearLayout llMoneyType;
    /**
     * Outer scroller of the page; onWindowFocusChanged caps its scroll range, and
     * notifyScrollViewChildTop tells it whether the visible page's own content is at its top.
     */
    @BindView(R.id.scrollview)
    LimitScrollView scrollView;
    @BindView(R.id.ll_topview)
    LinearLayout llTopview;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.tv_all_borrow_money)
    TextView tvAllBorrowMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_invest_count)
    TextView tvInvestCount;
    @BindView(R.id.tv_borrow_count)
    TextView tvBorrowCount;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_problem_time)
    TextView tvProblemTime;
    @BindView(R.id.tv_online_time)
    TextView tvOnlineTime;
    @BindView(R.id.tv_platform_name)
    TextView tvPlatformName;
    @BindView(R.id.ll_ranking)
    LinearLayout llRanking;
    @BindView(R.id.ll_problem_time)
    LinearLayout llProblemTime;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_ranking_describe)
    TextView tvRankingDescribe;
    @BindView(R.id.tv_platform_top_label)
    TextView tvPlatformTopLabel;
    @BindView(R.id.tv_developer_count)
    TextView tvDeveloperCount;
    /**
     * Label container; init caps its width at the screen width minus 50dp, and iv_more_label
     * switches it between one line and all lines.
     */
    @BindView(R.id.ll_labels)
    LabelAddLayout llLabels;
    @BindView(R.id.ll_label_all)
    LinearLayout llLabelAll;
    @BindView(R.id.iv_platform_icon)
    ImageView ivPlatformIcon;
    @BindView(R.id.ll_contrast)
    LinearLayout llContrast;
    @BindView(R.id.tv_developer_count_describe)
    TextView tvDeveloperCountDescribe;
    @BindView(R.id.line_contrast)
    View lineContrast;
    @BindView(R.id.iv_more_label)
    CheckImageView ivMoreLabel;
    @BindView(R.id.tv_company_location)
    TextView tvCompanyLocation;
    //公司名字
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    //公司所在地
    @BindView(R.id.iv_company_location)
    ImageView ivCompanyLocation;
    //公司注册资本
    @BindView(R.id.tv_company_money)
    TextView tvCompanyMoney;
    @BindView(R.id.view_label_top)
    View viewLabelTop;
    /**
     * Horizontal strip of money figures; init hides it for bank and loan, and for P2P
     * fillView(PlatformCreditDisclosure) prunes the children of llMoneyType.
     */
    @BindView(R.id.hsv_money_message)
    HorizontalScrollView hsvMoneyMessage;
    /**
     * Loan-only block, filled by setLoanMessage from request 32; init makes it visible just for
     * the loan type.
     */
    @BindView(R.id.ll_loan_message)
    View llLoanMessage;
    @BindView(R.id.tv_loan_top_money)
    TextView tvLoanTopMoney;
    @BindView(R.id.tv_loan_borrow_time)
    TextView tvLoanBorrowTime;
    @BindView(R.id.tv_loan_use_time)
    TextView tvLoanUseTime;
    @BindView(R.id.tv_loan_tag)
    TextView tvLoanTag;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * Intent extra keys written by the start methods and read back in initIntentValue.
     */
    public static final String COMPANY_ID = "company";
    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * INDEX carries FINANCE or NEWS, and initViewPager uses it to open on that tab.
     */
    public static final String INDEX = "index";
    public static final String FINANCE = "finance";
    public static final String NEWS = "news";
    private String companyId, id, type, index;
    /**
     * Values of the type extra. init, initTab, initViewPager and showShare branch on them, and
     * initNet compares against the same literals "0" and "1".
     */
    public static final String BANK = "1", P2P = "0", LOAN = "3";
    /**
     * Pages of the ViewPager in tab order; initViewPager fills it once, and setViewPagerState
     * reads it to find the class of the page at a position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles; stays null until initTab runs, and setViewPagerState returns early while it is
     * null. The two int arrays below are sized alongside it in initTab.
     */
    private String[] tableName = null;
    private int[] tableChecked = null;
    private int[] tableUnChecked = null;
    /**
     * One "content is at its top" flag per kind of page, each updated by its own EventBus handler.
     * All start true, so the outer scroller treats a page as at its top until told otherwise.
     */
    private boolean infoIsTop = true, financeIsTop = true, manageDateIsTop = true, ownerIsTop = true, newsIsTop = true, loanDetailIsTop = true;

    /**
     * Simple class name of the page now shown; notifyScrollViewChildTop switches on it to pick
     * which flag to forward.
     */
    private String nowPosition;
    //界面初始化标志
    boolean hasInit = false;

    /**
     * Registers with EventBus before reading the intent, so messages posted by the pages once they
     * exist reach this activity; onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_detail_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTopBar("平台详情");
        initIntentValue(getIntent());
    }

    /**
     * Builds the page only when company id, id and type are all non-empty. If any is missing, the
     * activity keeps its bare layout and sends no request.
     */
    @Override
    protected void initIntentValue(Intent intent) {
        super.initIntentValue(intent);
        companyId = intent.getStringExtra(COMPANY_ID);
        id = intent.getStringExtra(ID);
        type = intent.getStringExtra(TYPE);
        index = intent.getStringExtra(INDEX);
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            init();
        }

    }


    /**
     * Runs once, on the first focus gain, when view heights have been measured. The pager is made
     * as tall as the scroller minus 50dp and 2px; a 1800px scroller at density 3 gives 1800 - 150
     * - 2 = 1648px. The scroller's maximum scroll is the top view's height minus the pager height,
     * 50dp and 2px. hasInit stops later focus changes from redoing this.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !hasInit) {
            //设置viewpager技能位置设置初始化界面。
            int viewpagerHeight = scrollView.getHeight() - DensityUtil.dip2px(this, 50) - 2;

            ViewGroup.LayoutParams layoutParams = vpContent.getLayoutParams();
            layoutParams.height = viewpagerHeight;
            vpContent.setLayoutParams(layoutParams);
            int maxScroll = llTopview.getHeight() - vpContent.getHeight() - DensityUtil.dip2px(this, 50) - 2;
            scrollView.setScrollMax(maxScroll);
            hasInit = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the page without a starting tab; isReadLimit may refuse and send a logged-out user to
     * login instead.
     */
    public static void start(Activity activity, String id, String companyId, String type) {
        if (isReadLimit(activity)) {
            return;
        }
        Intent intent = new Intent(activity, PlatformDetailNewActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(COMPANY_ID, companyId);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    /**
     * Same as the four-argument start, but also passes INDEX so the pager opens on the finance or
     * news tab.
     */
    public static void start(Activity activity, String id, String companyId, String type, String index) {
        if (isReadLimit(activity)) {
            return;
        }
        Intent intent = new Intent(activity, PlatformDetailNewActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(COMPANY_ID, companyId);
        intent.putExtra(TYPE, type);
        intent.putExtra(INDEX, index);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);

    }

    /**
     * Returns true when the start must be refused, and only a user whose stored uid is "0" is
     * counted. The count stored under today's date, formatted yyyy-MM-dd, is read; above 2 the
     * login screen opens with a toast. Otherwise setThreePlatformLimit records this view and the
     * page opens. A stored count of 2 still lets the page open, while 3 blocks it. Any other uid
     * returns false at once.
     */
    private static boolean isReadLimit(Activity activity) {
        //未登陆的判断
        if ("0".equals(MySharePreference.getUserClass(activity).getUid())) {
            long time = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String sTime = format.format(time);
            if (MySharePreference.getThreePlatformLimit(activity, sTime) > 2) {
                //三个截断
                LoginActivity.start(activity);
                ToastUtils.showToastNomal("登录后可以查看更多平台");
                return true;
            } else {
                MySharePreference.setThreePlatformLimit(activity);
            }
        }
        return false;
    }

    /**
     * Adjusts the header for the type before any data arrives, wires the click listeners and
     * starts the requests. Bank hides the money strip and replaces the caption beside
     * tvDeveloperCount. Loan hides ranking, compare and the money strip and shows the loan block.
     * P2P only shows the tag label with its own text.
     */
    private void init() {
        llLabels.setMaxWidth(App.getInstance().getScreenW() - DensityUtil.dip2px(this, 50));
        if (BANK.equals(type)) {
            hsvMoneyMessage.setVisibility(View.GONE);
            tvDeveloperCountDescribe.setText("综合理财能力:");
        }
        if (LOAN.equals(type)) {
            llRanking.setVisibility(View.GONE);
            llContrast.setVisibility(View.GONE);
            lineContrast.setVisibility(View.GONE);
            hsvMoneyMessage.setVisibility(View.GONE);
            llLoanMessage.setVisibility(View.VISIBLE);
            tvLoanTag.setVisibility(View.VISIBLE);
        }
        // Uses the literal "0", the same value as P2P.
        if ("0".equals(type)) {
            tvLoanTag.setVisibility(View.VISIBLE);
            tvLoanTag.setText("理财平台");
        }

        getLlConnectPlatformFather.setOnClickListener(this);
        ivMoreLabel.setOnClickListener(this);
        llForce.setOnClickListener(this);
        llContrast.setOnClickListener(this);
        llShare.setOnClickListener(this);
        initNet();
    }

    /**
     * Creates the tab titles for size 5 or 6 and adds that many tabs. Size 6 has a finance tab at
     * position 1 and is chosen for P2P and bank only when the product list is non-empty; size 5
     * leaves it out, matching the page removed in initViewPager. For loan, the five titles are set
     * before the size check, which then matches neither P2P nor bank and leaves them. The order
     * must match fragmentList, because a tab position is used directly as a pager position.
     */
    private void initTab(int size) {
        //默认显示简介内容
        tableName = new String[size];
        tableChecked = new int[size];
        tableUnChecked = new int[size];
        if (LOAN.equals(type)) {
            tableName[0] = "简介";
            tableName[1] = "产品";
            tableName[2] = "关系";
            tableName[3] = "新闻";
            tableName[4] = "股东";
        }
        if (size == 6) {
            if (P2P.equals(type)) {
                tableName[0] = "简介";
                tableName[1] = "理财";
                tableName[2] = "数据";
                tableName[3] = "关系";
                tableName[4] = "新闻";
                tableName[5] = "股东";
            } else if (BANK.equals(type)) {
                tableName[0] = "能力";
                tableName[1] = "理财";
                tableName[2] = "简介";
                tableName[3] = "关系";
                tableName[4] = "新闻";
                tableName[5] = "股东";
            }
        } else if (size == 5) {
            if (P2P.equals(type)) {
                tableName[0] = "简介";
                tableName[1] = "数据";
                tableName[2] = "关系";
                tableName[3] = "新闻";
                tableName[4] = "股东";
            } else if (BANK.equals(type)) {
                tableName[0] = "能力";
                tableName[1] = "简介";
                tableName[2] = "关系";
                tableName[3] = "新闻";
                tableName[4] = "股东";
            }
        }
        // Five tabs are always added, and the sixth only when the title array has six slots.
        tabBottomTitle.addTab(tabBottomTitle.newTab().setText(tableName[0]));
        tabBottomTitle.addTab(tabBottomTitle.newTab().setText(tableName[1]));
        tabBottomTitle.addTab(tabBottomTitle.newTab().setText(tableName[2]));
        tabBottomTitle.addTab(tabBottomTitle.newTab().setText(tableName[3]));
        tabBottomTitle.addTab(tabBottomTitle.newTab().setText(tableName[4]));
        if (tableName.length == 6) {
            tabBottomTitle.addTab(tabBottomTitle.newTab().setText(tableName[5]));
        }

        // The first page starts as the info page. For bank the first page is the bank-score page,
        // which notifyScrollViewChildTop maps to the same infoIsTop flag, so this one value serves
        // both.
        nowPosition = "PlatformInfoFragment";
        notifyScrollViewChildTop();
        // Selecting a tab moves the pager and updates the scroll state. The page listener in
        // initViewPager selects the matching tab only if it is not already selected, so the two
        // listeners never call each other in a loop.
        tabBottomTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContent.setCurrentItem(tab.getPosition());
                setViewPagerState(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds one page per tab in the same order as initTab and attaches the adapter. It must run
     * after initTab, because it selects tabs by position. It reads companyName, platformName and
     * artificialName, so fillView or fillViewBank must have set them before this runs.
     */
    private void initViewPager(int size) {

        if (P2P.equals(type)) {
            fragmentList.add(PlatformInfoFragment.newInstance(id, companyId));
            fragmentList.add(PlatformFinanceFragment.newInstance(id));
            fragmentList.add(PlatformManageDateFragment.newInstance(id));
            fragmentList.add(PlatformRelationFragment.newInstance(companyName, platformName, companyId, id, artificialName));
            fragmentList.add(PlatformNewsAndBadFragment.newInstance(id));
            fragmentList.add(PlatformOwnerFragment.newInstance(id, companyId));
        } else if (BANK.equals(type)) {
            fragmentList.add(PlatformDetailBankSorceFragment.newInstance(id));
            fragmentList.add(PlatformFinanceFragment.newInstance(id));
            fragmentList.add(PlatformBankInfoFragment.newInstance(id));
            fragmentList.add(PlatformRelationFragment.newInstance(companyName, platformName, companyId, id, artificialName));
            fragmentList.add(PlatformNewsAndBadFragment.newInstance(id));
            fragmentList.add(PlatformOwnerFragment.newInstance(id, companyId));
        } else if (LOAN.equals(type)) {
            fragmentList.add(PlatformInfoFragment.newInstance(id, companyId, true));
            fragmentList.add(LoanDetailPlatformFragment.newInstance(id));
            fragmentList.add(PlatformRelationFragment.newInstance(companyName, platformName, companyId, id, artificialName));
            fragmentList.add(PlatformNewsAndBadFragment.newInstance(id));
            fragmentList.add(PlatformOwnerFragment.newInstance(id, companyId));
        }
        // With five tabs, the finance page at index 1 is dropped for P2P and bank, shifting the
        // rest down one to match the titles. For P2P that leaves info, data, relation, news and
        // owner.
        if (size == 5 && !LOAN.equals(type)) {
            fragmentList.remove(1);
        }


        vpContent.setAdapter(new BaseFragmentPagerAdapter(getFragmentManager(), fragmentList));

        // A starting index only opens a tab that exists for this size. Finance is honoured only
        // with six tabs, at position 1. News is position 4 with six tabs and 3 with five. Any
        // other value leaves the first tab.
        if (!TextUtils.isEmpty(index)) {
            if (size == 6) {
                switch (index) {
                    case FINANCE:
                        vpContent.setCurrentItem(1);
                        tabBottomTitle.getTabAt(1).select();
                        setViewPagerState(1);
                        break;
                    case NEWS:
                        vpContent.setCurrentItem(4);
                        tabBottomTitle.getTabAt(4).select();
                        setViewPagerState(4);
                        break;
                }
            } else if (size == 5) {
                switch (index) {
                    case NEWS:
                        vpContent.setCurrentItem(3);
                        tabBottomTitle.getTabAt(3).select();
                        setViewPagerState(3);
                        break;
                }
            }

        }

        // Keeps the tab strip in step when the user swipes the pager.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabBottomTitle.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fires the first requests for the type, and the results arrive in onRequestSucceed under the
     * same codes. P2P asks for detail (1) and credit disclosure (2), bank for detail (11) and bank
     * score (12), and loan for detail (1) and the loan product (32). Loan reuses code 1, so its
     * detail goes through fillView, which builds the loan tabs directly. The detail path includes
     * the user's uid, and the follow state is read from that response.
     */
    private void initNet() {
        if ("0".equals(type)) {
            doGetRequest(1, "http://data.example/api/rest/v1/platform/detailModify/" + id + "/" + MySharePreference.getUserClass(this).getUid(), null, StringParse.class);
            doGetRequest(2, "http://data.example/api/rest/v1/platform/creditDisclosure/" + id, null, StringParse.class);
        } else if ("1".equals(type)) {
            doGetRequest(11, "http://data.example/api/rest/v1/platform/detailModify/" + id + "/" + MySharePreference.getUserClass(this).getUid(), null, StringParse.class);
            doGetRequest(12, "http://data.example/api/rest/v1/platform/bankscore/" + id, null, StringParse.class);
        } else if (LOAN.equals(type)) {
            doGetRequest(1, "http://data.example/api/rest/v1/platform/detailModify/" + id + "/" + MySharePreference.getUserClass(this).getUid(), null, StringParse.class);
            doGetRequest(32, "http://data.example/api/rest/v1/product/xjd/" + id + "/" + MySharePreference.getUserClass(this).getUid(), StringParse.class);
        }
    }

    /**
     * 滚动信息变化
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformInfoChange(PlatformInfoMessage message) {
        // Stores the flag and forwards it at once if this page is showing; the handlers below work
        // the same way for their own pages. ThreadMode.MAIN makes them run on the main thread,
        // where touching the scroller is allowed.
        infoIsTop = message.isTop();
        notifyScrollViewChildTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformFinanceChange(PlatformFinanceMessage message) {
        financeIsTop = message.isTop();
        notifyScrollViewChildTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformManageDateChange(PlatformManageDateMessage message) {
        manageDateIsTop = message.isTop();
        notifyScrollViewChildTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformOwnerChange(PlatformOwnerMessage message) {
        ownerIsTop = message.isTop();
        notifyScrollViewChildTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlatformNewsChange(PlatformNewsMessage message) {
        newsIsTop = message.isTop();
        notifyScrollViewChildTop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanDetailChange(LoanDetailMessage message) {
        loanDetailIsTop = message.isTop();
        notifyScrollViewChildTop();
    }

    /**
     * Switches to the page at position and keeps the outer scroller in step. It returns early
     * before initTab has filled tableName, when fragmentList is still empty. If the outer scroller
     * is at its top, it is smooth-scrolled to a very large offset, which asks for its furthest
     * position, so the header scrolls away and the new page takes the view.
     */
    private void setViewPagerState(int position) {
        if (tableName == null) {
            return;
        }
        nowPosition = fragmentList.get(position).getClass().getSimpleName();
        notifyScrollViewChildTop();
        // Moves the pager only when it is elsewhere; when called from onTabSelected, the pager is
        // already there.
        if (vpContent.getCurrentItem() != position) {
            vpContent.setCurrentItem(position);
        }
        if (scrollView.getIsTop()) {
            scrollView.smoothScrollTo(0,100000);
            scrollView.setTop(false);
        }
    }

    /**
     * Forwards the visible page's flag to the outer scroller. Pages that share a tab slot share a
     * flag: info and bank-score use infoIsTop, and data and bank-info use manageDateIsTop. A name
     * not listed, such as the relation page, leaves the scroller unchanged. nowPosition must be
     * non-null here, since a switch on a null String throws; initTab sets it before its own call.
     */
    private void notifyScrollViewChildTop() {
        switch (nowPosition) {
            case "PlatformInfoFragment":
            case "PlatformDetailBankSorceFragment":
                scrollView.setChildIsTop(infoIsTop);
                break;
            case "PlatformFinanceFragment":
                scrollView.setChildIsTop(financeIsTop);
                break;
            case "PlatformManageDateFragment":
            case "PlatformBankInfoFragment":
                scrollView.setChildIsTop(manageDateIsTop);
                break;
            case "PlatformOwnerFragment":
                scrollView.setChildIsTop(ownerIsTop);
                break;
            case "PlatformNewsAndBadFragment":
                scrollView.setChildIsTop(newsIsTop);
                break;
            case "LoanDetailPlatformFragment":
                scrollView.setChildIsTop(loanDetailIsTop);
                break;
        }
    }

    /**
     * Dispatches clicks by view id. The follow and compare actions need a logged-in user,
     * recognised by a stored uid other than "0".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is disabled while a follow or unfollow request is out, and re-enabled in
            // onRequestSucceed codes 4 and 5 or in onRequestError, so a second tap cannot send a
            // duplicate. Nothing happens before the detail response has set platformDetail. The
            // uid here is read from the stored user JSON, so a JSONException is caught.
            case R.id.ll_force:
                //非法访问的判断
                if ("0".equals(MySharePreference.getUserClass(this).getUid())) {
                    LoginActivity.start(this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                    return;
                }
                if (platformDetail != null) {
                    try {
                        if (platformDetail.isAttention()) {
                            llForce.setEnabled(false);
                            doGetRequest(5, "http://data.example/api/rest/v1/attention/platform/cancel/" + MySharePreference.getUser(this).getString("uid") + "/" + platformDetail.getId(), null, StringParse.class);
                        } else {
                            llForce.setEnabled(false);
                            doGetRequest(4, "http://data.example/api/rest/v1/attention/platform/" + MySharePreference.getUser(this).getString("uid") + "/" + platformDetail.getId(), null, StringParse.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_connect_platform_father:
                PlatformConnectActivity.start(this, id, companyId);
                break;
            // Toggles the check state and shows all labels when it becomes checked, or one line
            // when it becomes unchecked.
            case R.id.iv_more_label:
                if (ivMoreLabel.isChecked()) {
                    ivMoreLabel.toggle();
                    llLabels.setSingerLine(true);
                } else {
                    ivMoreLabel.toggle();
                    llLabels.setSingerLine(false);
                }
                break;
            case R.id.ll_contrast:
                // Works only after a detail response has stored jdata.
                if (jdata != null) {
                    //非法访问的判断
                    if ("0".equals(MySharePreference.getUserClass(this).getUid())) {
                        LoginActivity.start(this);
                        ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                        return;
                    }

                    // Adds the current platform to the saved compare list, then walks backwards
                    // from the entry before it and removes older entries with the same id. The
                    // platform thus appears once, at the end. For example, [A id 7, B id 9] plus C
                    // id 7: i=1 keeps B, i=0 removes A, and the result is [B, C]. Walking
                    // backwards keeps the indices still to visit valid after a removal.
                    ArrayList<JSONObject> l = MySharePreference.getPlatformlist(this);
                    l.add(jdata);
                    for (int i = l.size() - 2; i >= 0; i--) {
                        try {
                            if (l.get(i).getInt("id") == jdata.getInt("id")) {
                                l.remove(i);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    MySharePreference.savePlatformlist(this, l);
                    openDialog();
                }
                break;
            // DoubleClickLimitUtils keeps quick repeated taps from opening the share panel twice.
            case R.id.ll_share:
                if (!DoubleClickLimitUtils.isDoubleClick()) {
                    showShare(type, id, platformName);
                }
                break;
        }
    }

    /**
     * Builds a one-key share for this platform. Title and text fall back to fixed wording while
     * the platform name is still unknown. The image falls back to a fixed icon until the detail
     * supplies one. The link page is picked by type, and a type other than the three constants
     * leaves the links unset.
     */
    private void showShare(String jumpType, String id, String title) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        if (TextUtils.isEmpty(title)) {
            oks.setTitle("示例财经");
        } else {
            oks.setTitle(title + "档案分享");
        }
        if (TextUtils.isEmpty(title)) {
            oks.setText("示例财经APP，提供银行理财、互联网理财第三方权威查询！为您的投资理财保驾护航！");
        } else {
            oks.setText("下载示例财经APP，查看" + title + "等更多平台档案，为你的投资理财保驾护航。");
        }
        if (platformDetail != null && !TextUtils.isEmpty(platformDetail.getIcon())) {
            oks.setImageUrl(platformDetail.getIcon());
        } else {
            oks.setImageUrl("http://cdn.example/icon_share.jpg");
        }
        oks.setSite(getString(R.string.app_name));

        switch (jumpType) {
            case P2P:
                oks.setTitleUrl("http://www.data.example/h5/platform_detail/detail.html?platform_id=" + id);
                oks.setUrl("http://www.data.example/h5/platform_detail/detail.html?platform_id=" + id);
                oks.setSiteUrl("http://www.data.example/h5/platform_detail/detail.html?platform_id=" + id);
                break;
            case BANK:
                oks.setTitleUrl("http://www.data.example/h5/detailyh_detail/detailyh.html?platform_id=" + id);
                oks.setUrl("http://www.data.example/h5/detailyh_detail/detailyh.html?platform_id=" + id);
                oks.setSiteUrl("http://www.data.example/h5/detailyh_detail/detailyh.html?platform_id=" + id);
                break;
            case LOAN:
                oks.setTitleUrl("http://www.data.example/h5/loan_detail/detailLoan.html?platid=" + id);
                oks.setUrl("http://www.data.example/h5/loan_detail/detailLoan.html?platid=" + id);
                oks.setSiteUrl("http://www.data.example/h5/loan_detail/detailLoan.html?platid=" + id);
                break;
        }
        oks.show(this);
    }

    /**
     * Routes each response by request code. Codes 1 and 11 are the platform detail for P2P/loan
     * and for bank, 2 is credit disclosure, 12 the bank score, 21 the product list that decides
     * the tab count, 32 the loan product, 3 the compare result, and 4 and 5 follow and unfollow.
     * Parse failures are caught and printed, leaving the view as it was.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                try {
                    // Keeps both the raw JSON object, used by the compare list, and a typed
                    // PlatformDetail, used for the header, the follow button and the share panel.
                    JSONObject json = new JSONObject(response.getData().toString());
                    jdata = json.getJSONObject("platform");
                    platformDetail = com.alibaba.fastjson.JSONObject.parseObject(json.getString("platform"), PlatformDetail.class);
                    fillView(platformDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    PlatformCreditDisclosure platformCreditDisclosure = com.alibaba.fastjson.JSONObject.parseObject(new JSONObject(response.getData().toString()).getString("platform"), PlatformCreditDisclosure.class);
                    fillView(platformCreditDisclosure);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Closes the loading dialog shown by the compare button, then opens the compare screen
            // with the bank or p2p array as a string extra; if both keys are present, two screens
            // start. An info key only produces a toast and opens nothing.
            case 3:
                DialogUtil.getInstance().dismissDialog(this);
                try {
                    JSONObject json = new JSONObject(response.getData().toString());
                    if (json.has("bank")) {
                        JSONArray jsona = json.getJSONArray("bank");
                        Intent i = new Intent(this, HomePlatformCompareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bank", jsona.toString());
                        i.putExtras(bundle);
                        startActivity(i);
                        overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                    }
                    if (json.has("p2p")) {
                        JSONArray jsona = json.getJSONArray("p2p");
                        Intent i = new Intent(this, HomePlatformCompareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("p2p", jsona.toString());
                        i.putExtras(bundle);
                        startActivity(i);
                        overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                    }
                    if (json.has("info")) {
                        json.getString("info");
                        Toast.makeText(this.getBaseContext(), "银行系和互金系平台不能对比，请输入其他平台名称", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                ToastUtils.showToastNomal("已经关注成功");
                ivForce.setChecked(true);
                llForce.setEnabled(true);
                if (platformDetail != null) {
                    platformDetail.setAttention(true);
                }
                break;
            case 5:
                ToastUtils.showToastNomal("已经取消关注成功");
                ivForce.setChecked(false);
                llForce.setEnabled(true);
                if (platformDetail != null) {
                    platformDetail.setAttention(false);
                }
                break;
            case 11:
                try {
                    JSONObject json = new JSONObject(response.getData().toString());
                    jdata = json.getJSONObject("platform");
                    platformDetail = com.alibaba.fastjson.JSONObject.parseObject(json.getString("platform"), PlatformDetail.class);
                    fillViewBank(platformDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 12:
                // Declared outside the try, so a failed parse still reaches fillViewBank with
                // null, which then does nothing.
                PlatformBankScore platformBankScore = null;
                try {
                    platformBankScore = com.alibaba.fastjson.JSONObject.parseObject(new JSONObject(response.getData().toString()).getString("platform"), PlatformBankScore.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewBank(platformBankScore);
                break;
            // Decides the tab count from the product list: a missing or empty list gives five tabs
            // without finance, and any product gives six. Only the P2P and bank paths send this
            // request.
            case 21:
                try {
                    List<PlatformFinance> platformFinances = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("platform"), PlatformFinance.class);
                    if (platformFinances == null || platformFinances.size() == 0) {
                        initTab(5);
                        initViewPager(5);
                    } else {
                        initTab(6);
                        initViewPager(6);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 32:
                try {
                    String detailJson = new JSONObject(response.getData().toString()).getString("product");
                    LoanDetail loanDetail = com.alibaba.fastjson.JSONObject.parseObject(detailJson, LoanDetail.class);
                    setLoanMessage(loanDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Shows the server message and undoes the waiting state of the failed request: the loading
     * dialog for compare, and the disabled follow button for follow and unfollow.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (requestCode == 3) {
            DialogUtil.getInstance().dismissDialog(this);
        } else if (requestCode == 4 || requestCode == 5) {
            llForce.setEnabled(true);
        }
    }

    /**
     * Writes the loan amount range, term range and processing time. Amounts below 10000 are
     * appended as they are, and larger ones go through NumberFormat.format with 2 places; bounds
     * 500 and 20000 give "500-", then the formatted 20000, then the unit. Terms show as "7-30"
     * when both bounds exist and "30" with only a maximum, each followed by the day unit. With
     * neither bound, or with no processing time, the placeholder string resource is shown.
     */
    private void setLoanMessage(LoanDetail loanDetail) {
        //设置钱数范围
        StringBuilder amount = new StringBuilder();
        if (loanDetail.getMinAmount() < 10000) {
            amount.append(loanDetail.getMinAmount());
        } else {
            amount.append(NumberFormat.format(loanDetail.getMinAmount(), 2));
        }
        amount.append("-");
        if (loanDetail.getMaxAmount() < 10000) {
            amount.append(loanDetail.getMaxAmount());
        } else {
            amount.append(NumberFormat.format(loanDetail.getMaxAmount(), 2));
        }
        amount.append("元");
        tvLoanTopMoney.setText(amount.toString());
        //设置借款时间范围和放款时间
        StringBuilder term = new StringBuilder();
        if (!TextUtils.isEmpty(loanDetail.getMinTerms())) {
            term.append(loanDetail.getMinTerms());
        }
        if (!TextUtils.isEmpty(loanDetail.getMinTerms()) && !TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append("-");
        }
        if (!TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append(loanDetail.getMaxTerms());
        }
        if (!TextUtils.isEmpty(loanDetail.getMinTerms()) || !TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append("天");
        }
        if (TextUtils.isEmpty(term.toString())) {
            tvLoanBorrowTime.setText(R.string.default_show_line_line);
        } else {
            tvLoanBorrowTime.setText(term.toString());
        }
        if (TextUtils.isEmpty(loanDetail.getProcessingTime())) {
            tvLoanUseTime.setText(R.string.default_show_line_line);
        } else {
            tvLoanUseTime.setText(loanDetail.getProcessingTime());
        }
    }

    /**
     * Sets the rank and shows its caption only for a non-empty value; an empty value leaves the
     * layout defaults.
     */
    private void setRanking(String ranking) {
        if (!TextUtils.isEmpty(ranking)) {
            tvRanking.setText(ranking);
            tvRankingDescribe.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Typed detail from request 1 or 11; it stays null until then, and the follow and share code
     * check for that.
     */
    private PlatformDetail platformDetail;

    /**
     * Fills the header from a P2P or loan detail. The fallback icon is a small layout showing the
     * first character of the name, turned into a drawable for both the placeholder and the error
     * image. The online date swaps "-" for ".", so "2015-06-01" becomes "2015.06.01". The
     * development rate is shown with two decimals, so "3.456" becomes "3.46".
     */
    private void fillView(PlatformDetail platformDetail) {
        setRanking(platformDetail.getJztRank());

        View defaultBG = LayoutInflater.from(this).inflate(R.layout.view_platform_default_icon_60, null);
        if (!TextUtils.isEmpty(platformDetail.getName())) {
            ((TextView) defaultBG.findViewById(R.id.tv_name)).setText(platformDetail.getName().substring(0, 1));
        }
        ImageLoad.loadImage(this, platformDetail.getIcon(), ivPlatformIcon, BitmapUtil.view2Drawable(defaultBG), BitmapUtil.view2Drawable(defaultBG));
        platformName = platformDetail.getName();
        tvPlatformName.setText(platformDetail.getName());
        // A state other than the normal one is shown as a label; the normal one hides the label.
        if ("正常".equals(platformDetail.getState())) {
            tvPlatformTopLabel.setVisibility(View.GONE);
        } else {
            tvPlatformTopLabel.setText(platformDetail.getState());
        }
        if (!TextUtils.isEmpty(platformDetail.getStart_time())) {
            tvOnlineTime.setText("上线日期:" + platformDetail.getStart_time().replace("-", "."));
        }
        if (TextUtils.isEmpty(platformDetail.getEnd_time())) {
            llProblemTime.setVisibility(View.GONE);
        } else {
            tvProblemTime.setText(platformDetail.getEnd_time());
        }
        if (DataCheckUtils.checkDouble(platformDetail.getDevelopment_rate())) {
            tvDeveloperCount.setText(String.format("%.2f", Double.valueOf(platformDetail.getDevelopment_rate())));
        } else {
            tvDeveloperCountDescribe.setVisibility(View.GONE);
            tvDeveloperCount.setVisibility(View.GONE);
        }
        // A missing rate, or the literal "0", hides the whole rate block.
        if (!TextUtils.isEmpty(platformDetail.getAvg_interest_rate()) && !"0".equals(platformDetail.getAvg_interest_rate())) {
            tvRate.setText(platformDetail.getAvg_interest_rate() + "%");
        } else {
            tvRate.setVisibility(View.GONE);
            llRate.setVisibility(View.GONE);
        }
        tvCompanyName.setText(platformDetail.getCompany_name());
        if (TextUtils.isEmpty(platformDetail.getCity_name())) {
            tvCompanyLocation.setVisibility(View.GONE);
            ivCompanyLocation.setVisibility(View.GONE);
        } else {
            tvCompanyLocation.setText(platformDetail.getCity_name());
        }
        // Registered capital is multiplied by 10000 before formatting, so "500" is formatted as
        // 5000000.
        if (!TextUtils.isEmpty(platformDetail.getRegistered_capital())) {
            double money = Double.valueOf(platformDetail.getRegistered_capital());
            String sMoney = NumberFormat.format(money * 10000, 2);
            tvCompanyMoney.setText("注册资本" + sMoney + "元");
        }
        if (TextUtils.isEmpty(platformDetail.getTag_name())) {
            viewLabelTop.setVisibility(View.GONE);
            llLabelAll.setVisibility(View.GONE);
        } else {
            String[] labels = platformDetail.getTag_name().split(",");
            llLabels.setLabel(labels);
            llLabels.setSingerLine(true);
        }
        // The follow icon is only ever set to checked here; an unfollowed platform keeps the
        // layout default.
        if (platformDetail.isAttention()) {
            ivForce.setChecked(true);
        }

        // companyName and artificialName must be stored before the tabs are built, because
        // initViewPager passes them to the relation page. For P2P, request 21 is sent after this;
        // for loan, the tabs are built right below.
        companyName = platformDetail.getCompany_name();
        artificialName = platformDetail.getArtificial_person();

        if ("0".equals(type)) {
            doGetRequest(21, "http://data.example/api/rest/v1/platform/product/" + id + "/0/10", null, StringParse.class);
        } else if (LOAN.equals(type)) {
            initTab(5);
            initViewPager(5);
        }
    }

    /**
     * Fills the money strip from the credit disclosure. Each figure that is empty or "0" removes
     * its child view; otherwise the value is written, with amounts multiplied by 10000 and counts
     * left as they are. Children are removed from index 4 down to 0, so a removal never shifts an
     * index still to be checked. If figures 4 and 1 are both empty, removing 4 first leaves child
     * 1 still the second child. The layout's children must stay in the order these branches
     * assume.
     */
    private void fillView(PlatformCreditDisclosure platformCreditDisclosure) {
        if (TextUtils.isEmpty(platformCreditDisclosure.getMonth_net_income()) || "0".equals(platformCreditDisclosure.getMonth_net_income())) {
            llMoneyType.removeViewAt(4);
        } else {
            double earnMonry = Double.valueOf(platformCreditDisclosure.getMonth_net_income());
            tvEarnMoney.setText(NumberFormat.format(earnMonry * 10000, 2) + "元");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_unrepay_amount()) || "0".equals(platformCreditDisclosure.getTotal_unrepay_amount())) {
            llMoneyType.removeViewAt(3);
        } else {
            double totalUnrepayAmount = Double.valueOf(platformCreditDisclosure.getTotal_unrepay_amount());
            tvAllBorrowMoney.setText(NumberFormat.format(totalUnrepayAmount * 10000, 2) + "元");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_borrower()) || "0".equals(platformCreditDisclosure.getTotal_borrower())) {
            llMoneyType.removeViewAt(2);
        } else {
            double totalBorrower = Double.valueOf(platformCreditDisclosure.getTotal_borrower());
            tvBorrowCount.setText(NumberFormat.format(totalBorrower, 2) + "人");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_investment()) || "0".equals(platformCreditDisclosure.getTotal_investment())) {
            llMoneyType.removeViewAt(1);
        } else {
            double totalInvestment = Double.valueOf(platformCreditDisclosure.getTotal_investment());
            tvInvestCount.setText(NumberFormat.format(totalInvestment, 2) + "人");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_turnover()) || "0".equals(platformCreditDisclosure.getTotal_turnover())) {
            llMoneyType.removeViewAt(0);
        } else {
            double turnover = Double.valueOf(platformCreditDisclosure.getTotal_turnover());
            tvAllMoney.setText(NumberFormat.format(turnover * 10000, 2) + "元");
        }
        // When every figure has been removed, the strip's parent is hidden as well.
        if (llMoneyType.getChildCount() == 0) {
            ((View) llMoneyType.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Compare-list adapter, created on the first openDialog and reused on later openings.
     */
    private HomePlatformPareAdapter mAdapter;

    /**
     * Shows the saved compare list in a dialog and reloads it from storage on each opening, so
     * changes made by the compare button appear.
     */
    private void openDialog() {
        if (mAdapter == null) {
            mAdapter = new HomePlatformPareAdapter(this);
            mAdapter.setJsonarr(MySharePreference.getPlatformlist(this));
            mAdapter.setmOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag holds the list index. The entry is removed from the
                    // stored list, saved, and the adapter refreshed with the new list.
                    int index = Integer.parseInt(v.getTag().toString());
                    ArrayList<JSONObject> l = MySharePreference.getPlatformlist(PlatformDetailNewActivity.this);
                    l.remove(index);
                    MySharePreference.savePlatformlist(PlatformDetailNewActivity.this, l);
                    mAdapter.setJsonarr(l);
                    mAdapter.notifyDataSetChanged();

                }
            });
        }
        DialogListUtil.getInstance().showDialog(this, mAdapter);
        mAdapter.setJsonarr(MySharePreference.getPlatformlist(this));
        mAdapter.notifyDataSetChanged();
        DialogListUtil.getInstance().setDialogClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.txt_add:
                        DialogListUtil.getInstance().dismissDialog(PlatformDetailNewActivity.this);
                        break;
                    case R.id.txt_pare:
                        ArrayList<JSONObject> l = MySharePreference.getPlatformlist(PlatformDetailNewActivity.this);
                        // Comparing needs between 2 and 5 saved platforms; outside that range only
                        // a toast is shown.
                        if (l.size() < 2) {
                            Toast.makeText(PlatformDetailNewActivity.this, "必须两个平台以上才可以对比！", Toast.LENGTH_SHORT).show();
                        } else if (l.size() > 5) {
                            Toast.makeText(PlatformDetailNewActivity.this, "必须5个平台以下才可以对比！", Toast.LENGTH_SHORT).show();
                        } else {
                            DialogListUtil.getInstance().dismissDialog(PlatformDetailNewActivity.this);
                            DialogUtil.getInstance().showDialog(PlatformDetailNewActivity.this);

                            try {
                                // Posts the ids as a bracketed list, so ids 7 and 9 give "[7,9]",
                                // under the key para with request code 3. The loading dialog shown
                                // just above is closed in onRequestSucceed or onRequestError.
                                String s = "[" + l.get(0).getInt("id");
                                for (int i = 1; i < l.size(); i++) {
                                    s += "," + l.get(i).getInt("id");
                                }
                                s += "]";
                                Map<String, String> map = new HashMap<>();
                                map.put("para", s);
                                doPostRequest(3, "http://data.example/api/rest/v1/platform/comparePlatform", map, StringParse.class);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Raw platform JSON from the detail response, added to the compare list by ll_contrast. The
     * three names below are copied from the detail and passed to the relation page and the share
     * panel.
     */
    private JSONObject jdata = null;
    private String companyName, artificialName, platformName;

    /**
     * Fills the header from a bank detail. Unlike fillView, the online date comes from the bank
     * score instead, the rate is hidden only when empty, and the city is always written. It always
     * requests the product list (code 21) to decide the tab count. The icon loads through
     * ImageLoad.platformIconLoad with a single fallback drawable.
     */
    private void fillViewBank(PlatformDetail platformDetail) {
        setRanking(platformDetail.getJztRank());

        View defaultBG = LayoutInflater.from(this).inflate(R.layout.view_platform_default_icon_60, null);
        if (!TextUtils.isEmpty(platformDetail.getName())) {
            ((TextView) defaultBG.findViewById(R.id.tv_name)).setText(platformDetail.getName().substring(0, 1));
        }
        ImageLoad.platformIconLoad(this, platformDetail.getIcon(), ivPlatformIcon, BitmapUtil.view2Drawable(defaultBG));
        platformName = platformDetail.getName();
        tvPlatformName.setText(platformDetail.getName());
        if ("正常".equals(platformDetail.getState())) {
            tvPlatformTopLabel.setVisibility(View.GONE);
        } else {
            tvPlatformTopLabel.setText(platformDetail.getState());
        }
        if (TextUtils.isEmpty(platformDetail.getEnd_time())) {
            llProblemTime.setVisibility(View.GONE);
        } else {
            tvProblemTime.setText(platformDetail.getEnd_time());
        }
        if (TextUtils.isEmpty(platformDetail.getAvg_interest_rate())) {
            tvRate.setVisibility(View.GONE);
            llRate.setVisibility(View.GONE);
        } else {
            tvRate.setText(platformDetail.getAvg_interest_rate() + "%");
        }
        tvCompanyName.setText(platformDetail.getCompany_name());
        tvCompanyLocation.setText(platformDetail.getCity_name());
        if (!TextUtils.isEmpty(platformDetail.getRegistered_capital())) {
            double money = Double.valueOf(platformDetail.getRegistered_capital());
            String sMoney = NumberFormat.format(money * 10000, 2);
            tvCompanyMoney.setText("注册资本" + sMoney + "元");
        }
        if (TextUtils.isEmpty(platformDetail.getTag_name())) {
            viewLabelTop.setVisibility(View.GONE);
            llLabelAll.setVisibility(View.GONE);
        } else {
            String[] labels = platformDetail.getTag_name().split(",");
            llLabels.setLabel(labels);
            llLabels.setSingerLine(true);
        }
        if (platformDetail.isAttention()) {
            ivForce.setChecked(true);
        }

        companyName = platformDetail.getCompany_name();
        artificialName = platformDetail.getArtificial_person();
        doGetRequest(21, "http://data.example/api/rest/v1/platform/product/" + id + "/0/10", null, StringParse.class);
    }

    /**
     * Handles the bank score and skips null from a failed parse. The total score is shown with two
     * decimals, so "87.5" becomes "87.50". Both this method and the bank detail call setRanking,
     * so of the two responses, the later one with a non-empty rank sets the rank text.
     */
    private void fillViewBank(PlatformBankScore platformBankScore) {
        if (platformBankScore != null) {
            tvOnlineTime.setText("上线日期:" + platformBankScore.getOpening_date().replace("-", "."));
            tvDeveloperCount.setText(String.format("%.2f", Double.valueOf(platformBankScore.getTotal_score())));
            setRanking(platformBankScore.getJztRank());
        }
    }

}
