/*
 * Builds the home screen: search tabs, a news ticker, an ad banner, tool shortcuts, eight finance
 * and loan tiles, a ranking area with three child fragments, and an embedded web page with a retry
 * view. doNetworkInitRequest sends four GET requests, and their codes (1, 2, 3 and NET_NUM_COUNT)
 * route each reply in onRequestSucceed to its fill method. Pull-to-refresh repeats them, refreshes
 * the first ranking fragment and reloads the page. Every click first logs an analytics event in
 * switchUMEvent, then navigates in onClick. The tile clicks depend on the map that request 3
 * fills.
 */
package fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseFragment;

import been.Banner;
import been.HomeFianceAndLoanPic;
import been.HomeNumCount;
import been.HomeTopNews;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.ActionAllListActivity;
import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.ActionListActivity;
import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.FinanceMarketActivity;
import com.wx.jzt.FinanceSearchActivity;
import com.wx.jzt.IndustryDevelopmentWebActivity;
import com.wx.jzt.LittleToolCarActivity;
import com.wx.jzt.LittleToolExchangeActivity;
import com.wx.jzt.LittleToolHouseActivity;
import com.wx.jzt.LittleToolP2PActivity;
import com.wx.jzt.LoanListActivity;
import com.wx.jzt.PersonSearchActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.PlatformSearchActivity;
import com.wx.jzt.R;
import com.wx.jzt.RankingActivity;
import com.wx.jzt.RecommendFinanceActivity;
import com.wx.jzt.RecommendLoanActivity;
import com.wx.jzt.RelationshipActivity;
import com.wx.jzt.TopNewsListActivity;
import com.wx.jzt.WebX5Activity;
import com.wx.jzt.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.DotViewPage;
import xing.widget.UpDownTextView;

public class HomeFragment extends BaseFragment {

    /**
     * Used only as the request code of the statistics request, so it must differ from 1, 2, 3 and
     * 10, the other codes this class sends.
     */
    private static final int NET_NUM_COUNT = 20;//首页理财平台数目
    // 查询友盟常量参数
    private static final String UM_EVENT_SEARCH_TAB = "homeAction01";
    /**
     * Each event id here is passed to saveUMEvent with a label; UM_EVENT_SEARCH is logged when the
     * search bar is tapped, UM_EVENT_SEARCH_TAB when a tab is switched, and the rest pair with the
     * banner, ticker, tiles, ranking and tool clicks.
     */
    private static final String UM_EVENT_SEARCH = "homeAction02";
    private static final String UM_EVENT_BANNER = "homeAction03";
    private static final String UM_EVENT_TOP_NEWS = "homeAction04";
    private static final String UM_EVENT_FINANCE_MARKET = "homeAction05";
    private static final String UM_EVENT_LOAN = "homeAction06";
    private static final String UM_EVENT_MORE_RANKING = "homeAction07";
    private static final String UM_EVENT_RANKING_FIRST_TAB = "homeAction08";
    private static final String UM_EVENT_GLOBAL_RATE = "homeAction15";
    private static final String UM_EVENT_LITTLE_TOOL = "homeAction16";

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_search_platform)
    TextView tvSearchPlatform;
    @BindView(R.id.tv_search_shareholder)
    TextView tvSearchShareholder;
    @BindView(R.id.tv_search_finance)
    TextView tvSearchFinance;
    @BindView(R.id.tv_search_relation)
    TextView tvSearchRelation;
    @BindView(R.id.rl_search_bg)
    RelativeLayout rlSearchBg;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.tv_top_news)
    UpDownTextView tvTopNews;
    @BindView(R.id.vp_banner)
    DotViewPage vpBanner;
    @BindView(R.id.ll_tool_exchange)
    LinearLayout llToolExchange;
    @BindView(R.id.ll_tool_house)
    LinearLayout llToolHouse;
    @BindView(R.id.ll_tool_finance)
    LinearLayout llToolFinance;
    @BindView(R.id.ll_tool_car)
    LinearLayout llToolCar;
    @BindView(R.id.radioGroup)
    RadioGroup rgRadioGroup;
    @BindView(R.id.btn_p2p)
    RadioButton btnP2p;
    @BindView(R.id.btn_bank)
    RadioButton btnBank;
    @BindView(R.id.btn_finance)
    RadioButton btnFinance;
    @BindView(R.id.iv_p2p_bank_more)
    ImageView ivP2pBankMore;
    @BindView(R.id.tv_p2p_bank_more)
    TextView tvP2pBankMore;
    @BindView(R.id.iv_develop_rate)
    ImageView ivDevelopRate;
    @BindView(R.id.tv_develop_rate)
    TextView tvDevelopRate;
    @BindView(R.id.iv_finance_item1)
    ImageView ivFinanceItem1;
    @BindView(R.id.iv_finance_item2)
    ImageView ivFinanceItem2;
    @BindView(R.id.iv_finance_item3)
    ImageView ivFinanceItem3;
    @BindView(R.id.iv_finance_item4)
    ImageView ivFinanceItem4;
    @BindView(R.id.iv_loan_item1)
    ImageView ivLoanItem1;
    @BindView(R.id.iv_loan_item2)
    ImageView ivLoanItem2;
    @BindView(R.id.iv_loan_item3)
    ImageView ivLoanItem3;
    @BindView(R.id.iv_loan_item4)
    ImageView ivLoanItem4;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.cl_finance)
    ConstraintLayout clFinance;
    @BindView(R.id.cl_loan)
    ConstraintLayout clLoan;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.in_web_reset)
    View inWebReset;

    /**
     * Set in loadRootView from getActivity; several click paths and doSearch cast it to Activity,
     * so it must be the host activity.
     */
    private Context context;
    /**
     * Starts at 0, so before any tab is tapped the search bar opens platform search; only the four
     * tab clicks change it.
     */
    private int searchType;//0平台,1人员,2理财,3关系
    /**
     * Kept from request 1 so switchUMEvent can log the title the ticker shows; when parsing throws
     * it keeps its previous value, initially null.
     */
    private List<HomeTopNews> topNewsList = null;
    /**
     * Fixed three slots for ranking fragments: 0 platforms, 1 banks, 2 products. Slots 1 and 2
     * start as null placeholders and are filled the first time their tab is checked, so the
     * indexes never shift.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Latest counts from the NET_NUM_COUNT reply; while null, setSelectorCount leaves the tab
     * labels as they are.
     */
    private HomeNumCount homeNumCount;
    /**
     * Set by onReceivedError and read and cleared by onPageFinished, so a failed load keeps the
     * web view hidden while the retry view shows.
     */
    private boolean loadError = false;
    /**
     * Tile data keyed by position code; it is never cleared, so a later reply overwrites entries
     * with the same code and keeps the others.
     */
    private Map<String, HomeFianceAndLoanPic> HomeFinanceAndLoanPicMap = new HashMap<>();

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Called at start and by onRefresh; the first argument is the request code that
     * onRequestSucceed switches on, so a pull repeats all four loads and the first reply stops the
     * spinner.
     */
    @Override
    public void doNetworkInitRequest() {
        doGetRequest(1, "http://api.example/data-api/rest/v1/platform/news/0/10", true, StringParse.class);
        doGetRequest(2, "http://api.example/data-api/rest/v1/platform/ads1/0/3", true, StringParse.class);
        doGetRequest(3, "http://api.example/data-api/rest/v1/goconfig/selectall", true, StringParse.class);

        doGetRequest(NET_NUM_COUNT, "http://api.example/data-api/rest/v1/platform/indexStatistics", true, StringParse.class);

    }

    /**
     * context is stored here and used by initUI's dp conversion and by the fill methods, so it
     * must be set before either runs.
     */
    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        return view;
    }

    @Override
    protected void initUI(View rootView) {
        // Binds the view fields; everything after this line relies on them.
        ButterKnife.bind(this, rootView);

        ViewGroup.LayoutParams layoutParams = rlHead.getLayoutParams();
        // Height is screen width times 370/1125 plus 28 dp; for a 1080 px wide screen,
        // 1080*370/1125 is 355.2, which integer division cuts to 355 px, then the 28 dp in pixels
        // is added.
        layoutParams.height = App.getInstance().getScreenW() * 370 / 1125 + DensityUtil.dip2px(context, 28);
        rlHead.setLayoutParams(layoutParams);

        // These calls only set sizes, listeners and the web page; list data arrives later through
        // onRequestSucceed.
        initFinanceLoanSize();
        initP2PBank();
        initDevelopRate();
        initBanner();

        // All these views share this fragment's onClick, which dispatches by view id.
        tvSearchPlatform.setOnClickListener(this);
        tvSearchShareholder.setOnClickListener(this);
        tvSearchFinance.setOnClickListener(this);
        tvSearchRelation.setOnClickListener(this);
        tvP2pBankMore.setOnClickListener(this);
        ivP2pBankMore.setOnClickListener(this);
        tvDevelopRate.setOnClickListener(this);
        ivDevelopRate.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        inWebReset.setOnClickListener(this);

        llToolExchange.setOnClickListener(this);
        llToolHouse.setOnClickListener(this);
        llToolFinance.setOnClickListener(this);
        llToolCar.setOnClickListener(this);
        ivFinanceItem1.setOnClickListener(this);
        ivFinanceItem2.setOnClickListener(this);
        ivFinanceItem3.setOnClickListener(this);
        ivFinanceItem4.setOnClickListener(this);
        ivLoanItem1.setOnClickListener(this);
        ivLoanItem2.setOnClickListener(this);
        ivLoanItem3.setOnClickListener(this);
        ivLoanItem4.setOnClickListener(this);

        // The spinner stops in onRequestSucceed or onRequestError on whichever reply comes first,
        // not after all four.
        srlRefresh.setColorSchemeColors(Color.parseColor("#0093FF"));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doNetworkInitRequest();

                // Only the platform fragment in slot 0 is refreshed; bank and product fragments,
                // if created, keep their data.
                if (list.size() > 0 && list.get(0) != null && list.get(0) instanceof HomeP2PBankFragment) {
                    ((HomeP2PBankFragment) list.get(0)).refrush();
                }
                // Reloads the index page through initDevelopRate, which also reapplies its
                // settings and clients.
                initDevelopRate();
            }
        });
    }

    /**
     * 设置理财和贷款条目的宽
     */
    private void initFinanceLoanSize() {
        // Both tile containers are sized from the screen width with the 375:145 proportion passed
        // to setImageEqual.
        int w = App.getInstance().getScreenW();
        DensityUtil.setImageEqual(clFinance, w, 375, 145);
        DensityUtil.setImageEqual(clLoan, w, 375, 145);
    }

    /**
     * 平台排行部分
     */
    private void initP2PBank() {
        // Only the platform fragment is created now; the two nulls reserve slots 1 and 2 so
        // list.get(1) and list.get(2) stay in range.
        list.add(HomeP2PBankFragment.newInstance("p2p"));
        list.add(null);
        list.add(null);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Slot 0 is added to fl_ranking once; later tab changes hide and show fragments instead of
        // replacing them, so each keeps its state.
        fragmentTransaction.add(R.id.fl_ranking, list.get(0)).commit();

        rgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                // Restyles the three tab labels on each change so the newly checked one gets the
                // highlight colours; with no counts yet it does nothing.
                setSelectorCount(homeNumCount);//设置selector的文字颜色
                switch (checkedId) {
                    case R.id.btn_p2p:
                        saveUMEvent(UM_EVENT_RANKING_FIRST_TAB, "理财平台");
                        // Other slots are hidden only when they exist, since null means that tab
                        // was never opened.
                        if (list.get(1) != null) {
                            transaction.hide(list.get(1));
                        }
                        if (list.get(2) != null) {
                            transaction.hide(list.get(2));
                        }
                        transaction.show(list.get(0)).commit();
                        break;

                    case R.id.btn_bank:
                        saveUMEvent(UM_EVENT_RANKING_FIRST_TAB, "银行机构");
                        transaction.hide(list.get(0));
                        if (list.get(2) != null) {
                            transaction.hide(list.get(2));
                        }

                        // First visit to the bank tab: the placeholder is swapped for a new
                        // fragment at the same index, which is added and shown in one commit;
                        // remove then add keeps the list at three entries.
                        if (list.get(1) == null) {
                            list.remove(1);
                            list.add(1, HomeP2PBankFragment.newInstance("bank"));
                            transaction.add(R.id.fl_ranking, list.get(1));
                        }
                        transaction.show(list.get(1)).commit();
                        break;

                    case R.id.btn_finance:
                        saveUMEvent(UM_EVENT_RANKING_FIRST_TAB, "理财产品");
                        transaction.hide(list.get(0));
                        if (list.get(1) != null) {
                            transaction.hide(list.get(1));
                        }

                        // Same lazy creation as the bank tab, for the product slot at index 2.
                        if (list.get(2) == null) {
                            list.remove(2);
                            list.add(2, HomeP2PBankFragment.newInstance("finance"));
                            transaction.add(R.id.fl_ranking, list.get(2));
                        }
                        transaction.show(list.get(2)).commit();
                        break;
                }
            }

        });
    }

    /**
     * 行业发展指数
     */
    private void initDevelopRate() {
        // The page shown in the embedded web view; the retry click in onClick loads the same
        // address.
        String url = "https://www.web.example/data-web/exponentialH5/app_exponential3.html";

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //不在该webview中加载url
                return true;
            }
        });

        // Consuming long clicks stops the web view's default long-press handling, such as text
        // selection.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //声明WebSettings子类
        android.webkit.WebSettings webSettings = webview.getSettings();
        // Single-column layout, JavaScript and DOM storage are enabled for the page; LOAD_NO_CACHE
        // makes each load, including the refresh reload, go to the network.
        webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);//设置缓存模式
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        if (!TextUtils.isEmpty(url)) {
            webview.loadUrl(url);
        }

        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This client replaces the one set above, so its callbacks are the ones that handle the
        // load started just before.
        webview.setWebViewClient(new WebViewClient() {

            // Returning true blocks every link the page follows, so the view stays on the index
            // page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //不在该webview中加载url
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);

                // On a load error the page is hidden (INVISIBLE keeps its space) and the retry
                // view shown; the flag stops onPageFinished, which still fires after an error,
                // from showing the broken page.
                webview.setVisibility(View.INVISIBLE);
                inWebReset.setVisibility(View.VISIBLE);
                loadError = true;
            }

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                // An SSL error cancels the load rather than continuing.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // A clean finish shows the page; after an error the flag is only cleared so the
                // next load starts fresh.
                if (!loadError) {
                    webview.setVisibility(View.VISIBLE);
                } else {
                    loadError = false;
                }
            }
        });


    }

    /**
     * 初始化广告栏
     */
    private void initBanner() {
        // While the banner is dragged sideways, pull-to-refresh is turned off so the swipe layout
        // does not take the gesture; it comes back when scrolling goes idle or a page is selected.
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!srlRefresh.isEnabled()) {
                    srlRefresh.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && srlRefresh.isEnabled()) {
                    srlRefresh.setEnabled(false);
                }
                if (state == ViewPager.SCROLL_STATE_IDLE && !srlRefresh.isEnabled()) {
                    srlRefresh.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // Any reply, whatever its code, ends the refresh spinner.
        srlRefresh.setRefreshing(false);
        switch (requestCode) {
            case 1:// 置顶新闻
                try {
                    // org.json extracts the news array as a string, which fastjson maps to
                    // HomeTopNews; on JSONException topNewsList keeps its old value and
                    // fillViewTopNews ignores null or empty lists.
                    topNewsList = com.alibaba.fastjson.JSONObject.parseArray(new org.json.JSONObject(response.getData().toString()).getString("news"), HomeTopNews.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                fillViewTopNews(topNewsList);
                break;

            case 2://广告栏
                List<Banner> bannerList = null;
                try {
                    // bannerList stays null when the ads array cannot be read, so fillViewBanner
                    // leaves the current pages.
                    bannerList = com.alibaba.fastjson.JSONObject.parseArray(new org.json.JSONObject(response.getData().toString()).getString("ads"), Banner.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewBanner(bannerList);
                break;

            case 3://理财，贷款条目
                List<HomeFianceAndLoanPic> picList = null;
                try {
                    // This case catches any Exception, so a mapping failure also leaves picList
                    // null and the tiles unchanged.
                    picList = com.alibaba.fastjson.JSONObject.parseArray(new org.json.JSONObject(response.getData().toString()).getString("record"), HomeFianceAndLoanPic.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fillViewPic(picList);
                break;

            case NET_NUM_COUNT://首页排行处的理财平台数目
                // The whole body maps to HomeNumCount; it is kept so later tab changes can rebuild
                // the labels from it.
                homeNumCount = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), HomeNumCount.class);

                setSelectorCount(homeNumCount);//更新数量

                break;
        }

    }

    /**
     * homeNumCount有更新时更新该view
     * @param homeNumCount
     */
    private void setSelectorCount(HomeNumCount homeNumCount){
        // Each label is a four-character name, a newline and the count; for 120 platforms the text
        // has length 9, spans 0 to 4 style the name at 14 sp and 4 to 9 the newline and count at
        // 12 sp. Unchecked buttons get grey #999999 and #666666.
        if (homeNumCount != null) {
            if (!btnP2p.isChecked()) {
                SpannableString msp1 = new SpannableString("理财平台\n" + homeNumCount.getCountP2p() + "家");
                msp1.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp1.setSpan(new AbsoluteSizeSpan(12, true), 4, msp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 4, msp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnP2p.setText(msp1);
            }
            if (!btnBank.isChecked()) {
                SpannableString msp2 = new SpannableString("银行机构\n" + homeNumCount.getCountBank() + "家");
                msp2.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp2.setSpan(new AbsoluteSizeSpan(12, true), 4, msp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp2.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 4, msp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnBank.setText(msp2);
            }
            if (!btnFinance.isChecked()) {
                SpannableString msp3 = new SpannableString("理财产品\n" + homeNumCount.getCountProduct() + "个");
                msp3.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp3.setSpan(new AbsoluteSizeSpan(12, true), 4, msp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp3.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp3.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 4, msp3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnFinance.setText(msp3);
            }

            // The second pass gives the checked button a white name and #FFF000 count; isChecked
            // and its negation split the buttons, so each is written in only one of the two
            // passes.
            if (btnP2p.isChecked()) {
                SpannableString msp = new SpannableString("理财平台\n" + homeNumCount.getCountP2p() + "家");
                msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new AbsoluteSizeSpan(12, true), 4, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF000")), 4, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnP2p.setText(msp);
            }
            if (btnBank.isChecked()) {
                SpannableString msp = new SpannableString("银行机构\n" + homeNumCount.getCountBank() + "家");
                msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new AbsoluteSizeSpan(12, true), 4, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF000")), 4, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnBank.setText(msp);
            }
            if (btnFinance.isChecked()) {
                SpannableString msp = new SpannableString("理财产品\n" + homeNumCount.getCountProduct() + "个");
                msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new AbsoluteSizeSpan(12, true), 4, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF000")), 4, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnFinance.setText(msp);
            }
        }
    }

    /**
     * Any failed request shows its message as a toast and stops the spinner; views keep what they
     * showed before.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
        srlRefresh.setRefreshing(false);
    }

    /**
     * 置顶新闻
     *
     * @param topNewsList
     */
    private void fillViewTopNews(List<HomeTopNews> topNewsList) {
        // Titles are copied in list order; the ticker shows the first at once and continues from
        // index 1, which is why switchUMEvent subtracts one from getCurrentIndex.
        if (topNewsList != null && topNewsList.size() > 0) {
            List<String> sList = new ArrayList<>();
            for (HomeTopNews homeTopNews : topNewsList) {
                sList.add(homeTopNews.getTitle());
            }

            tvTopNews.setTextList(sList);
            tvTopNews.setText(sList.get(0));
            tvTopNews.setCurrentIndex(1);
            tvTopNews.startAutoScroll();
            // The ticker becomes clickable only once it has titles.
            tvTopNews.setOnClickListener(this);
        }

    }

    /**
     * 广告栏
     *
     * @param bannerList
     */
    private void fillViewBanner(List<Banner> bannerList) {
        // A null or empty list leaves the banner as it was.
        if (bannerList != null && bannerList.size() > 0) {
            int width = App.getInstance().getScreenW();
            // The pager is sized from the screen width with the 1125:240 proportion passed to
            // setImageEqual.
            DensityUtil.setImageEqual(vpBanner, width, 1125, 240);

            List<View> viewList = new ArrayList<>();
            for (Banner banner : bannerList) {
                // Copied into finals so each page's click listener keeps its own banner's values.
                final String goType = banner.getGoType();
                final String goAddress = banner.getGoAddress();
                final String linkUrl = banner.getLinkUrl();
                final String aid = banner.getAid();
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoad.loadImage(context, banner.getImgPath(), view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation comes first; the click report below is sent afterwards, and
                        // its reply code 10 matches no case in onRequestSucceed beyond stopping
                        // the spinner.
                        bannerClick(goType, goAddress, linkUrl, aid);

                        try {
                            org.json.JSONObject json = new org.json.JSONObject();
                            String uid = MySharePreference.getUserClass(getActivity()).getUid();
                            // A uid of "0" counts as no user, so the uid key is left out; cid,
                            // actId and type are put every time.
                            if (!"0".equals(uid)) {
                                json.put("uid", uid);
                            }
                            json.put("cid", App.getInstance().getIMEI_CODE());
                            json.put("actId", aid);
                            json.put("type", "1");
                            Map<String, String> map = new HashMap<>();
                            // The whole JSON object is sent as one form field named para.
                            map.put("para", json.toString());
                            doPostRequest(10, "https://api.example/data-api/rest/v1/activityProd/addUsrAct", map, StringParse.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                viewList.add(view);
            }
            vpBanner.setAdapter(new BasePagerAdapter(viewList));
            vpBanner.startCircle();
        }
    }

    /**
     * 理财，贷款条目图片
     *
     * @param picList
     */
    private void fillViewPic(List<HomeFianceAndLoanPic> picList) {
        // Only a reply with exactly 12 records is used; any other count leaves the map and tiles
        // unchanged. Records are stored under their position code, and SL1 to SL4 and SX1 to SX4
        // drive the tiles.
        if (picList != null && picList.size() == 12) {
            for (HomeFianceAndLoanPic pic : picList) {
                HomeFinanceAndLoanPicMap.put(pic.getPositionCode(), pic);
            }
            // Each image loads only if its code came back; a missing code keeps that tile's
            // current image.
            if (HomeFinanceAndLoanPicMap.get("SL1") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SL1").getImage(), ivFinanceItem1);
            }
            if (HomeFinanceAndLoanPicMap.get("SL2") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SL2").getImage(), ivFinanceItem2);
            }
            if (HomeFinanceAndLoanPicMap.get("SL3") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SL3").getImage(), ivFinanceItem3);
            }
            if (HomeFinanceAndLoanPicMap.get("SL4") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SL4").getImage(), ivFinanceItem4);
            }

            if (HomeFinanceAndLoanPicMap.get("SX1") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SX1").getImage(), ivLoanItem1);
            }
            if (HomeFinanceAndLoanPicMap.get("SX2") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SX2").getImage(), ivLoanItem2);
            }
            if (HomeFinanceAndLoanPicMap.get("SX3") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SX3").getImage(), ivLoanItem3);
            }
            if (HomeFinanceAndLoanPicMap.get("SX4") != null) {
                ImageLoad.loadImage(context, HomeFinanceAndLoanPicMap.get("SX4").getImage(), ivLoanItem4);
            }
        }
    }

    /**
     * 点击广告栏后处理的事件
     *
     * @param goType
     * @param goAddress
     * @param linkUrl
     * @param aid
     */
    private void bannerClick(String goType, String goAddress, String linkUrl, String aid) {
        // The event is logged with the banner id before the type check, so it is logged even when
        // goType is empty or unknown and nothing opens.
        saveUMEvent(UM_EVENT_BANNER, aid);
        if (!TextUtils.isEmpty(goType)) {
            // goType chooses how goAddress is read: 0 and 1 pass it as a product id, 2 as a web
            // address, 3 to 5 as a pid#cid pair.
            switch (goType) {
                case "0"://理财产品详情
                    if (!TextUtils.isEmpty(goAddress)) {
                        FinanceDetailActivity.start(getActivity(), goAddress);
                    }
                    break;

                case "1"://银行产品详情
                    if (!TextUtils.isEmpty(goAddress)) {
                        FinanceDetailBankActivity.start(getActivity(), goAddress);
                    }
                    break;

                case "2"://网页
                    if (!TextUtils.isEmpty(goAddress)) {
                        WebX5Activity.start(getActivity(), goAddress, "示例金融");
                    }
                    break;

                case "3"://平台详情
                    if (!TextUtils.isEmpty(goAddress)) {
                        // For "123#45" split gives pid "123" and cid "45"; any other number of
                        // parts opens nothing. Cases 3, 4 and 5 differ only in the last argument,
                        // "0", "1" or "3".
                        String[] split = goAddress.split("#");
                        if (split.length == 2) {//格式为 pid#cid
                            String pid = split[0];
                            String cid = split[1];
                            PlatformDetailNewActivity.start(getActivity(), pid, cid, "0");
                        }
                    }
                    break;

                case "4"://互金平台详情
                    if (!TextUtils.isEmpty(goAddress)) {
                        String[] split = goAddress.split("#");

                        if (split.length == 2) {//格式为 pid#cid
                            String pid = split[0];
                            String cid = split[1];

                            PlatformDetailNewActivity.start(getActivity(), pid, cid, "1");
                        }
                    }
                    break;

                case "5"://银行详情
                    if (!TextUtils.isEmpty(goAddress)) {
                        String[] split = goAddress.split("#");

                        if (split.length == 2) {//格式为 pid#cid
                            String pid = split[0];
                            String cid = split[1];

                            PlatformDetailNewActivity.start(getActivity(), pid, cid, "3");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Logging runs before the handlers below and reads the same searchType and ticker index
        // they see.
        switchUMEvent(v.getId());
        switch (v.getId()) {
            case R.id.ll_search://搜索
                doSearch();
                break;

            case R.id.tv_search_platform://平台搜索
                // Each tab sets the bar colour, hint and searchType; nothing opens until ll_search
                // is tapped.
                rlSearchBg.setBackgroundColor(getResources().getColor(R.color.home_top_search_platform));
                searchType = 0;
                tvSearchHint.setText("输入公司、平台、人名");
                break;

            case R.id.tv_search_shareholder://人员搜索
                rlSearchBg.setBackgroundColor(getResources().getColor(R.color.home_top_search_person));
                searchType = 1;
                tvSearchHint.setText("输入高管，股东，法人");
                break;

            case R.id.tv_search_finance://理财搜索
                rlSearchBg.setBackgroundColor(getResources().getColor(R.color.home_top_search_finance));
                searchType = 2;
                tvSearchHint.setText("输入公司、平台、人、产品名");
                break;

            case R.id.tv_search_relation://关系搜索
                rlSearchBg.setBackgroundColor(getResources().getColor(R.color.home_top_search_relation));
                searchType = 3;
                tvSearchHint.setText("输入公司、平台、人名");
                break;

            case R.id.tv_top_news://置顶新闻
                TopNewsListActivity.start(getActivity());

                break;

            case R.id.iv_finance_item1://理财超市
                FinanceMarketActivity.start((Activity) context);
                break;

            case R.id.iv_finance_item2://理财活动
                // goType picks the target: 1 opens an activity detail with id and url from
                // goParaJson, 2 an activity list by id, 3 all activities; other values, or a tap
                // before request 3 filled the map, do nothing.
                HomeFianceAndLoanPic sl2 = HomeFinanceAndLoanPicMap.get("SL2");
                if (sl2 != null) {
                    String goType = sl2.getGoType();
                    HomeFianceAndLoanPic.GoParaBean financePara = sl2.getGoParaJson();
                    if (!TextUtils.isEmpty(goType)) {
                        switch (goType) {
                            case "1"://活动详情
                                ActionDetailActivity.start(getActivity(), financePara.getId(), financePara.getUrl());
                                break;

                            case "2"://活动列表
                                String id = financePara.getId();
                                ActionListActivity.start(getActivity(), id);
                                break;

                            case "3"://全部活动
                                ActionAllListActivity.start(getActivity());
                                break;
                        }
                    }
                }
                break;

            case R.id.iv_finance_item3://理财推荐
                // The SL3, SL4, SX3 and SX4 tiles open a recommendation list with the id from
                // goParaJson; without a map entry the tap does nothing.
                HomeFianceAndLoanPic sl3 = HomeFinanceAndLoanPicMap.get("SL3");
                if (sl3 != null) {
                    String id = sl3.getGoParaJson().getId();
                    RecommendFinanceActivity.start(getActivity(), id);
                }
                break;

            case R.id.iv_finance_item4://理财推荐
                HomeFianceAndLoanPic sl4 = HomeFinanceAndLoanPicMap.get("SL4");
                if (sl4 != null) {
                    String id = sl4.getGoParaJson().getId();
                    RecommendFinanceActivity.start(getActivity(), id);
                }
                break;

            case R.id.iv_loan_item1://贷款超市
                LoanListActivity.start((Activity) context);
                break;

            case R.id.iv_loan_item2://贷款活动
                HomeFianceAndLoanPic sx2 = HomeFinanceAndLoanPicMap.get("SX2");
                if (sx2 != null) {
                    String goType = sx2.getGoType();
                    HomeFianceAndLoanPic.GoParaBean goPara = sx2.getGoParaJson();

                    if (!TextUtils.isEmpty(goType)) {
                        switch (goType) {
                            case "1"://活动详情
                                ActionDetailActivity.start(getActivity(), goPara.getId(), goPara.getUrl());
                                break;

                            case "2"://活动列表
                                String id = goPara.getId();
                                ActionListActivity.start(getActivity(), id);
                                break;

                            case "3"://全部活动
                                ActionAllListActivity.start(getActivity());
                                break;
                        }
                    }
                }
                break;

            case R.id.iv_loan_item3://贷款推荐
                HomeFianceAndLoanPic sx3 = HomeFinanceAndLoanPicMap.get("SX3");
                if (sx3 != null) {
                    String id = sx3.getGoParaJson().getId();
                    RecommendLoanActivity.start(getActivity(), id);
                }
                break;

            case R.id.iv_loan_item4://贷款推荐
                HomeFianceAndLoanPic sx4 = HomeFinanceAndLoanPicMap.get("SX4");
                if (sx4 != null) {
                    String id = sx4.getGoParaJson().getId();
                    RecommendLoanActivity.start(getActivity(), id);
                }
                break;

            case R.id.tv_p2p_bank_more://平台排行榜
            case R.id.iv_p2p_bank_more:
                RankingActivity.start(getActivity());
                break;

            case R.id.tv_develop_rate://行业发展指数
            case R.id.iv_develop_rate:
                IndustryDevelopmentWebActivity.start((Activity) context);
                break;

            case R.id.in_web_reset:
                // Retry reloads the page and hides the retry view; the web view stays invisible
                // until onPageFinished sees no error, while a new error shows the retry view
                // again.
                webview.loadUrl("https://www.web.example/data-web/exponentialH5/app_exponential3.html");
                inWebReset.setVisibility(View.GONE);
                break;

            case R.id.ll_tool_exchange://汇率
                LittleToolExchangeActivity.start(getActivity());
                break;

            case R.id.ll_tool_house://房贷
                LittleToolHouseActivity.start(getActivity());
                break;

            case R.id.ll_tool_finance://理财
                LittleToolP2PActivity.start(getActivity());
                break;

            case R.id.ll_tool_car://车贷
                LittleToolCarActivity.start((Activity) context);
                break;
        }
    }

    /**
     * 友盟事件统计
     */
    private void switchUMEvent(int id) {
        // Maps a clicked view id to an event and label; tiles log their entry's getPosition value,
        // so they log nothing before request 3 fills the map.
        switch (id) {
            case R.id.ll_search://搜索
                // The search bar logs the tab currently chosen; a searchType outside 0 to 3 logs
                // nothing.
                switch (searchType) {
                    case 0:
                        saveUMEvent(UM_EVENT_SEARCH, "查平台");
                        break;
                    case 1:
                        saveUMEvent(UM_EVENT_SEARCH, "查人员");
                        break;
                    case 2:
                        saveUMEvent(UM_EVENT_SEARCH, "查理财");
                        break;
                    case 3:
                        saveUMEvent(UM_EVENT_SEARCH, "查关系");
                        break;
                }
                break;

            case R.id.tv_search_platform://平台搜索
                saveUMEvent(UM_EVENT_SEARCH_TAB, "查平台");
                break;

            case R.id.tv_search_shareholder://人员搜索
                saveUMEvent(UM_EVENT_SEARCH_TAB, "查人员");
                break;

            case R.id.tv_search_finance://理财搜索
                saveUMEvent(UM_EVENT_SEARCH_TAB, "查理财");
                break;

            case R.id.tv_search_relation://关系搜索
                saveUMEvent(UM_EVENT_SEARCH_TAB, "查关系");
                break;

            case R.id.tv_top_news://置顶新闻
                // The ticker's index is one past the title it shows, so index 1 maps to entry 0 of
                // topNewsList; an index below 1 logs nothing.
                int topNewsIndex = tvTopNews.getCurrentIndex() - 1;
                if (topNewsIndex >= 0) {
                    saveUMEvent(UM_EVENT_TOP_NEWS, topNewsList.get(topNewsIndex).getTitle());
                }
                break;

            case R.id.iv_finance_item1://理财超市
                HomeFianceAndLoanPic sl1 = HomeFinanceAndLoanPicMap.get("SL1");
                if (sl1 != null) {
                    saveUMEvent(UM_EVENT_FINANCE_MARKET, sl1.getPosition());
                }
                break;

            case R.id.iv_finance_item2://理财活动
                HomeFianceAndLoanPic sl2 = HomeFinanceAndLoanPicMap.get("SL2");
                if (sl2 != null) {
                    saveUMEvent(UM_EVENT_FINANCE_MARKET, sl2.getPosition());
                }
                break;

            case R.id.iv_finance_item3://理财推荐
                HomeFianceAndLoanPic sl3 = HomeFinanceAndLoanPicMap.get("SL3");
                if (sl3 != null) {
                    saveUMEvent(UM_EVENT_FINANCE_MARKET, sl3.getPosition());
                }
                break;

            case R.id.iv_finance_item4://理财推荐
                HomeFianceAndLoanPic sl4 = HomeFinanceAndLoanPicMap.get("SL4");
                if (sl4 != null) {
                    saveUMEvent(UM_EVENT_FINANCE_MARKET, sl4.getPosition());
                }
                break;

            case R.id.iv_loan_item1://贷款超市
                HomeFianceAndLoanPic sx1 = HomeFinanceAndLoanPicMap.get("SX1");
                if (sx1 != null) {
                    saveUMEvent(UM_EVENT_LOAN, sx1.getPosition());
                }
                break;

            case R.id.iv_loan_item2://贷款活动
                HomeFianceAndLoanPic sx2 = HomeFinanceAndLoanPicMap.get("SX2");
                if (sx2 != null) {
                    saveUMEvent(UM_EVENT_LOAN, sx2.getPosition());
                }
                break;

            case R.id.iv_loan_item3://贷款推荐
                HomeFianceAndLoanPic sx3 = HomeFinanceAndLoanPicMap.get("SX3");
                if (sx3 != null) {
                    saveUMEvent(UM_EVENT_LOAN, sx3.getPosition());
                }
                break;

            case R.id.iv_loan_item4://贷款推荐
                HomeFianceAndLoanPic sx4 = HomeFinanceAndLoanPicMap.get("SX4");
                if (sx4 != null) {
                    saveUMEvent(UM_EVENT_LOAN, sx4.getPosition());
                }
                break;

            case R.id.tv_p2p_bank_more://平台排行榜
            case R.id.iv_p2p_bank_more://平台排行榜
                // Text and arrow share one event and label, so the log does not tell them apart.
                saveUMEvent(UM_EVENT_MORE_RANKING, "右上");
                break;

            case R.id.tv_develop_rate://行业发展指数
            case R.id.iv_develop_rate://行业发展指数
                saveUMEvent(UM_EVENT_GLOBAL_RATE, "右上");
                break;

            case R.id.ll_tool_exchange://汇率
                saveUMEvent(UM_EVENT_LITTLE_TOOL, "汇率");
                break;
            case R.id.ll_tool_house://房贷
                saveUMEvent(UM_EVENT_LITTLE_TOOL, "房贷");
                break;
            case R.id.ll_tool_finance://理财
                saveUMEvent(UM_EVENT_LITTLE_TOOL, "理财");
                break;

            case R.id.ll_tool_car://车贷
                saveUMEvent(UM_EVENT_LITTLE_TOOL, "车贷");
                break;
        }
    }

    /**
     * 保存友盟点击事件
     *
     * @param id       事件id
     * @param describe 描述
     */
    private void saveUMEvent(String id, String describe) {
        // The event id and label are passed with the host activity to the analytics agent.
        MobclickAgent.onEvent(getActivity(), id, describe);
    }

    /**
     * 执行选中的搜索
     */
    private void doSearch() {
        // Cases 0 to 2 start their search activity with a right-to-left slide, case 3 uses
        // RelationshipActivity.start; any other value opens nothing, and only 0 to 3 are ever
        // assigned.
        switch (searchType) {
            case 0: {
                context.startActivity(new Intent(context, PlatformSearchActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            }
            case 1: {
                context.startActivity(new Intent(context, PersonSearchActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            }
            case 2: {
                context.startActivity(new Intent(context, FinanceSearchActivity.class));
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            }
            case 3: {
                RelationshipActivity.start(getActivity());
                break;
            }
        }
    }
}
