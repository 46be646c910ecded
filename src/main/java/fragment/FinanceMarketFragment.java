/*
 * Builds a finance market screen. It has a banner carousel, paged recommended platforms,
 * recommendation images and a ranking of financial products that can be filtered and sorted.
 * initUI inflates the two header views and the footer, then starts the one-off loads in initNet
 * and the first ranking query in doRankingNet. Each response comes back to onRequestSucceed by
 * request code and fills the view holders or the lists that FinanceMarketRankingAdapter shares.
 * The ranking query is rebuilt from fields in two groups: the header dialogs ("outside") and the
 * side popup ("inside"). The two groups are kept exclusive, since applying one clears the other
 * before the query is sent again.
 */
package fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.App;
import app.BaseFragment;

import been.ActionDetail;
import been.Banner;
import been.FinanceMarketRecommendPlatform;
import been.HomeFianceAndLoanPic;
import been.HomeNumCount;
import been.RankingFinance;
import been.SearchSuperFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.ActionAllListActivity;
import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.FinanceMarketFinanceRankingActivity;
import com.wx.jzt.FinanceSearchActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;
import com.wx.jzt.RecommendFinanceActivity;
import com.wx.jzt.WebX5Activity;
import com.wx.jzt.adapter.BasePagerAdapter;
import com.wx.jzt.adapter.FinanceMarketRankingAdapter;
import com.wx.jzt.adapter.SearchSuperFilterAdater;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.MySharePreference;
import xing.tool.PopupWindowUtils;
import xing.tool.ProvinceUtils;
import xing.tool.ToastUtils;
import xing.view.CheckImageView;
import xing.view.DotViewPage;
import xing.view.NoScrollRecycleTouchView;
import xing.view.RoundView;

/**
 * The request codes passed to doGetRequest and doPostRequest here are 1, 2, 4, 5, 6, 7 and
 * NET_NUM_COUNT. onRequestSucceed has a case for each of them except 7, so a success reply to the
 * banner click report is ignored.
 */
public class FinanceMarketFragment extends BaseFragment {
    /**
     * Analytics event ids, passed to MobclickAgent through saveUMEvent. They are recorded before
     * navigation happens in onClick and bannerClick.
     */
    private static final String UM_EVENT_SEARCH = "marketAction01";
    private static final String UM_EVENT_BANNER = "marketAction02";
    private static final String UM_EVENT_PLATFORM_RECOMMEND = "marketAction03";
    private static final String UM_EVENT_ACTION_TOP = "marketAction04";
    private static final String UM_EVENT_FINANCE_RECOMMEND = "marketAction06";
    private static final String UM_EVENT_RANKING_SELECTOR = "marketAction07";
    private static final String UM_EVENT_RANKING_MORE = "marketAction09";
    /**
     * Province list loaded once when the fragment is built. The header province dialog shows these
     * names after a leading "whole country" entry, and maps the picked name back to a province id
     * by comparing names.
     */
    private List<ProvinceUtils.Province> provinces = ProvinceUtils.getProvince();
    /**
     * Starts at "1", so the very first ranking request is already filtered by sale state. The
     * header dialog sets it to the picked index or clears it to "", and the popup's Done clears
     * it.
     */
    private String state = "1";//是否销售
    private int sellTimeMul = 1;//销售时间输入的单位系数（日/月/年）
    private int valuesDayMul = 1;//可投天数输入的单位系数（日/月/年）
    /**
     * A separate code so the product total (code 10) can be told apart from the ranking reply
     * (code 4) in onRequestSucceed.
     */
    private static final int NET_NUM_COUNT = 10;//统计数量请求码
    /**
     * Both counters use -1 to mean "not received yet". The ranking title shows "current/total"
     * only after both the count in the ranking reply and the NET_NUM_COUNT total have arrived,
     * whichever comes last.
     */
    private int allFinanceCount = -1;//理财产品总个数
    private int currentFinanceCount = -1;//理财产品当前筛选列表个数

    public FinanceMarketFragment() {
    }

    /**
     * Attaches an empty Bundle, so getArguments() is non-null, but nothing reads from it.
     */
    public static FinanceMarketFragment newInstance() {
        FinanceMarketFragment fragment = new FinanceMarketFragment();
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

    /**
     * Left empty. The first requests are made from initUI through initNet and doRankingNet.
     */
    @Override
    public void doNetworkInitRequest() {
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // Each case parses the payload with org.json to pull out one field, then with fastjson
        // into bean lists. A JSONException is only logged, so the matching view keeps whatever it
        // showed before.
        switch (requestCode) {
            case 1:
                try {
                    // The banner list is read from the "ads" field of the payload. initBanner
                    // returns without doing anything for a null or empty list.
                    String bannerJson = new JSONObject(response.getData().toString()).getString("ads");
                    List<Banner> bannerList = com.alibaba.fastjson.JSONObject.parseArray(bannerJson, Banner.class);
                    initBanner(bannerList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String recommendJson = new JSONObject(response.getData().toString()).getString("ads");
                    List<FinanceMarketRecommendPlatform> recommendList = com.alibaba.fastjson.JSONObject.parseArray(recommendJson, FinanceMarketRecommendPlatform.class);
                    initRecommend(recommendList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The ranking reply carries the products and an optional "count". Example: count "37"
            // with allFinanceCount 500 gives the title suffix "(37/500)". If the total has not
            // arrived yet it shows "(37)". A non-integer count drops the suffix. If "count" is
            // absent, the title is left untouched.
            case 4:
                try {
                    JSONObject listJson = new JSONObject(response.getData().toString());
                    String rankingJson = listJson.getString("products");
                    if (listJson.has("count")) {
                        String count = listJson.getString("count");
                        if (DataCheckUtils.checkInteger(count)) {
                            currentFinanceCount = Integer.valueOf(count);
                            if (allFinanceCount != -1) {
                                secondHeadViewHolder.tvRankingTitle.setText("理财产品排行榜(" + count + "/" + allFinanceCount + ")");
                            } else {
                                secondHeadViewHolder.tvRankingTitle.setText("理财产品排行榜(" + count + ")");
                            }
                        } else {
                            secondHeadViewHolder.tvRankingTitle.setText("理财产品排行榜");
                        }
                    }
                    // The list is cleared and refilled rather than replaced, because
                    // FinanceMarketRankingAdapter holds this same list object from initRanking.
                    rankingList.clear();
                    rankingList.addAll(com.alibaba.fastjson.JSONObject.parseArray(rankingJson, RankingFinance.class));
                    rankingAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    // The activity records go into actionList, the second list the ranking adapter
                    // received. Both lists are rendered by that one adapter, so it is this adapter
                    // that gets notified.
                    String actionJson = new JSONObject(response.getData().toString()).getString("record");
                    actionList.clear();
                    actionList.addAll(com.alibaba.fastjson.JSONObject.parseArray(actionJson, ActionDetail.class));
                    rankingAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // If parsing fails, picList stays null and is still passed on. fillViewPic does
                // nothing unless it gets exactly twelve entries.
                List<HomeFianceAndLoanPic> picList = null;
                try {
                    picList = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), HomeFianceAndLoanPic.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewPic(picList);
                break;
            case NET_NUM_COUNT:
                // The reply body is parsed straight into HomeNumCount with no wrapper field. The
                // title is refreshed here only if the ranking count came first; otherwise case 4
                // combines the two later.
                HomeNumCount homeNumCount = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), HomeNumCount.class);

                allFinanceCount = homeNumCount.getCountProduct();
                if (currentFinanceCount != -1) {
                    secondHeadViewHolder.tvRankingTitle.setText("理财产品排行榜(" + currentFinanceCount + "/" + allFinanceCount + ")");
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failed request, including the banner click report, shows the server message as a
        // toast. Nothing else is rolled back.
        ToastUtils.showToastNomal(message);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_finance_market, container, false);
    }


    private Activity activity;
    private View firstHead;
    private View secondHead;
    private View foot;
    private FirstHeadViewHolder firstHeadViewHolder;
    private SecondHeadViewHolder secondHeadViewHolder;
    private AlertDialog dialog;
    private List<RankingFinance> rankingList;
    private FinanceMarketRankingAdapter rankingAdapter;
    private List<ActionDetail> actionList;
    private RecyclerView lvFinanceRanking;
    private PopupWindow popup;
    private TextView tvMoreRanking;

    @Override
    protected void initUI(View rootView) {
        // The order matters. Both headers and the footer are inflated before their holders bind to
        // them. The shadow view and the ranking adapter must exist before anything can call
        // showPopup or onRequestSucceed. setNativeProvince runs before doRankingNet so the first
        // ranking query already carries the home province.
        activity = getActivity();
        firstHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_finance_market_ranking_first_head, null, false);
        secondHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_finance_market_ranking_second_head, null, false);
        foot = LayoutInflater.from(getActivity()).inflate(R.layout.item_finance_market_ranking_foot, null, false);
        firstHeadViewHolder = new FirstHeadViewHolder(firstHead);
        secondHeadViewHolder = new SecondHeadViewHolder(secondHead);
        tvMoreRanking = (TextView) foot.findViewById(R.id.tv_more_ranking);
        // The state icon starts checked to match the default state "1", which the first request
        // already sends.
        secondHeadViewHolder.ivFinanceState.setChecked(true);
        lvFinanceRanking = (RecyclerView) rootView.findViewById(R.id.lv_finance_ranking);
        shadow = rootView.findViewById(R.id.shadow);
        initSecondHeadCommendImage();
        setNativeProvince();
        // A disabled sort icon marks the sort that is active. Disabling the rate icon here makes
        // rate the initial sort, and doRankingNet then defaults order to "1".
        secondHeadViewHolder.ivFinanceRate.setEnabled(false);
        initRanking();
        initNet();
        doRankingNet();
        firstHeadViewHolder.rlActionTitle.setOnClickListener(this);
        tvMoreRanking.setOnClickListener(this);
        secondHeadViewHolder.llFinanceTime.setOnClickListener(this);
        secondHeadViewHolder.llFinanceBackground.setOnClickListener(this);
        secondHeadViewHolder.llFinanceState.setOnClickListener(this);
        secondHeadViewHolder.llFinanceProvince.setOnClickListener(this);
        secondHeadViewHolder.llFinanceRate.setOnClickListener(this);
        secondHeadViewHolder.llFinanceLeftMoney.setOnClickListener(this);
        secondHeadViewHolder.llFinanceSellMoney.setOnClickListener(this);
        secondHeadViewHolder.llFinanceFilter.setOnClickListener(this);
        rootView.findViewById(R.id.rl_search).setOnClickListener(this);
    }

    /**
     * Sizes the recommendation block from the screen width and the fixed 172:80 pair, using
     * DensityUtil.setImageEqual.
     */
    private void initSecondHeadCommendImage() {
        int w = App.getInstance().getScreenW();//屏幕宽度
        DensityUtil.setImageEqual(secondHeadViewHolder.clCommend, w, 172, 80);
    }

    private String provinceInside;
    private String provinceOutside;

    /**
     * Takes the first province whose name appears anywhere inside the app's stored location string
     * (a substring test through indexOf). It highlights the header province filter and stores that
     * province id as provinceOutside. An empty location leaves the filter at its default.
     */
    private void setNativeProvince() {
        String nativeProvince = App.getInstance().getProvince();
        if (!TextUtils.isEmpty(nativeProvince)) {
            List<ProvinceUtils.Province> provinceList = ProvinceUtils.getProvince();
            for (ProvinceUtils.Province p : provinceList) {
                if (nativeProvince.indexOf(p.getName()) != -1) {
                    secondHeadViewHolder.tvFinanceProvince.setTextColor(Color.parseColor("#FF6128"));
                    secondHeadViewHolder.ivFinanceProvince.setChecked(true);
                    secondHeadViewHolder.tvFinanceProvince.setText(p.getName());
                    provinceOutside = p.getId();
                    break;
                }
            }
        }
    }

    /**
     * Sizes the pager from the screen width and the 990:435 pair. It then builds one
     * centre-cropped ImageView per banner and sets them on the pager through BasePagerAdapter.
     */
    private void initBanner(List<Banner> bannerList) {
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        int width = App.getInstance().getScreenW();//屏幕宽度
        DensityUtil.setImageEqual(firstHeadViewHolder.vpBanner, width, 990, 435);
        List<View> list = new ArrayList<>();
        for (final Banner banner : bannerList) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoad.loadImage(activity, banner.getImgPath(), iv);
            final String goType = banner.getGoType();
            final String goAddress = banner.getGoAddress();
            final String linkUrl = banner.getLinkUrl();
            final String aid = banner.getAid();
            // A tap first routes through bannerClick, which logs analytics and navigates. It then
            // reports the tap to the server as request code 7. The uid is left out of the JSON
            // when it equals "0", while the device IMEI and the banner's activity id are always
            // sent.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bannerClick(goType, goAddress, linkUrl, banner.getAid());
                    try {
                        JSONObject json = new JSONObject();
                        String uid = MySharePreference.getUserClass(getActivity()).getUid();
                        if (!"0".equals(uid)) {
                            json.put("uid", uid);
                        }
                        json.put("cid", App.getInstance().getIMEI_CODE());
                        json.put("actId", aid);
                        json.put("type", "1");
                        Map<String, String> map = new HashMap<>();
                        map.put("para",json.toString());
                        // The report is sent as one form field, "para", holding the JSON text.
                        doPostRequest(7, "https://api.example/app-api/rest/v1/activityProd/addUsrAct", map, StringParse.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            list.add(iv);
        }
        BasePagerAdapter adapter = new BasePagerAdapter(list);
        firstHeadViewHolder.vpBanner.setAdapter(adapter);
        // Starts the carousel one second after the adapter is set, on a Handler created on the
        // calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstHeadViewHolder.vpBanner.startCircle();
            }
        }, 1000);
    }
    /**
     * Recommendation pictures keyed by position code. The map is never cleared, so a later reply
     * overwrites entries with the same code and keeps the rest.
     */
    private Map<String, HomeFianceAndLoanPic> HomeFinanceAndLoanPicMap = new HashMap<>();

    /**
     * Acts only when exactly twelve pictures arrive. Of these, only the codes TL1 to TL4 are
     * shown, in the four image slots. Slots whose code is missing keep their layout image.
     */
    private void fillViewPic(List<HomeFianceAndLoanPic> picList) {
        if (picList != null && picList.size() == 12) {
            for (HomeFianceAndLoanPic pic : picList) {
                HomeFinanceAndLoanPicMap.put(pic.getPositionCode(), pic);
            }
            if (HomeFinanceAndLoanPicMap.get("TL1") != null)
                ImageLoad.loadImage(getActivity(), HomeFinanceAndLoanPicMap.get("TL1").getImage(), secondHeadViewHolder.ivCommendItem1);
            if (HomeFinanceAndLoanPicMap.get("TL2") != null)
                ImageLoad.loadImage(getActivity(), HomeFinanceAndLoanPicMap.get("TL2").getImage(), secondHeadViewHolder.ivCommendItem2);
            if (HomeFinanceAndLoanPicMap.get("TL3") != null)
                ImageLoad.loadImage(getActivity(), HomeFinanceAndLoanPicMap.get("TL3").getImage(), secondHeadViewHolder.ivCommendItem3);
            if (HomeFinanceAndLoanPicMap.get("TL4") != null)
                ImageLoad.loadImage(getActivity(), HomeFinanceAndLoanPicMap.get("TL4").getImage(), secondHeadViewHolder.ivCommendItem4);
            // Click handling for the four slots is turned on only after a full reply. Before that,
            // taps on them do nothing here.
            secondHeadViewHolder.ivCommendItem1.setOnClickListener(this);
            secondHeadViewHolder.ivCommendItem2.setOnClickListener(this);
            secondHeadViewHolder.ivCommendItem3.setOnClickListener(this);
            secondHeadViewHolder.ivCommendItem4.setOnClickListener(this);
        }
    }

    /**
     * Logs the banner event with the activity id, then opens a screen chosen by goType. Each case
     * needs a non-empty goAddress. An unknown or empty goType only logs the event.
     */
    private void bannerClick(String goType, String goAddress, String linkUrl, String aid) {
        saveUMEvent(UM_EVENT_BANNER, aid);
        if (!TextUtils.isEmpty(goType))
            switch (goType) {
                case "0"://理财产品
                    if (!TextUtils.isEmpty(goAddress))
                        FinanceDetailActivity.start(activity, goAddress);
                    break;
                case "1"://银行理财
                    if (!TextUtils.isEmpty(goAddress))
                        FinanceDetailBankActivity.start(activity, goAddress);
                    break;
                case "2"://外链地址
                    if (!TextUtils.isEmpty(goAddress))
                        WebX5Activity.start(activity, goAddress, "示例理财");
                    break;
                // Types 3, 4 and 5 expect goAddress as "pid#cid", for example "123#456" giving pid
                // "123" and cid "456". Anything that does not split into exactly two parts is
                // ignored. The three types differ only in the last argument: "0", "1" or "3".
                case "3":
                    if (!TextUtils.isEmpty(goAddress)) {
                        String[] split = goAddress.split("#");
                        if (split.length == 2) {
                            String pid = split[0];
                            String cid = split[1];
                            PlatformDetailNewActivity.start(activity, pid, cid, "0");
                        }
                    }
                    break;
                case "4":
                    if (!TextUtils.isEmpty(goAddress)) {
                        String[] split = goAddress.split("#");
                        if (split.length == 2) {
                            String pid = split[0];
                            String cid = split[1];
                            PlatformDetailNewActivity.start(activity, pid, cid, "1");
                        }
                    }
                    break;
                case "5":
                    if (!TextUtils.isEmpty(goAddress)) {
                        String[] split = goAddress.split("#");
                        if (split.length == 2) {
                            String pid = split[0];
                            String cid = split[1];
                            PlatformDetailNewActivity.start(activity, pid, cid, "3");
                        }
                    }
                    break;
            }
    }

    /**
     * Splits the platforms into pages of four for vpRecommend, and adds one dot per page to
     * llRecommendDot, with the first dot highlighted. Each filled slot gets a name, an icon, a
     * visible item view and a click handler that calls initRecommendClicked.
     */
    private void initRecommend(final List<FinanceMarketRecommendPlatform> recommendList) {
        if (recommendList == null || recommendList.size() == 0) return;
        List<View> list = new ArrayList<>();
        // Page i starts at item i*4. The loop runs while such a first item exists, so 9 platforms
        // give pages 0, 1 and 2.
        for (int i = 0; i < recommendList.size() && recommendList.size() > i * 4; i++) {
            View baseView = LayoutInflater.from(activity).inflate(R.layout.item_finance_market_recommend, null);
            // The remainder decides how many slots the last page fills. A page is full if more
            // items follow it, or if the remainder is 0. Otherwise slots 2 to 4 need a remainder
            // of at least 2, 3 and 0 in turn. Example: with 6 platforms, page 0 is full, and page
            // 1 has remainder 2, so it shows items 4 and 5 only.
            int index = recommendList.size() % 4;
            final FinanceMarketRecommendPlatform platform1 = recommendList.get(i * 4);
            ((TextView) baseView.findViewById(R.id.tv_name1)).setText(platform1.getPlatName());
            ImageLoad.loadImage(activity, platform1.getIcon(), (ImageView) baseView.findViewById(R.id.iv_icon1));
            baseView.findViewById(R.id.view_item1).setVisibility(View.VISIBLE);
            baseView.findViewById(R.id.ll_item1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initRecommendClicked(platform1);
                }
            });
            if (recommendList.size() > (i + 1) * 4 || index == 0 || index == 3 || index == 2) {
                final FinanceMarketRecommendPlatform platform2 = recommendList.get(i * 4 + 1);
                ((TextView) baseView.findViewById(R.id.tv_name2)).setText(platform2.getPlatName());
                ImageLoad.loadImage(activity, platform2.getIcon(), (ImageView) baseView.findViewById(R.id.iv_icon2));
                baseView.findViewById(R.id.view_item2).setVisibility(View.VISIBLE);
                baseView.findViewById(R.id.ll_item2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRecommendClicked(platform2);
                    }
                });
            }
            if (recommendList.size() > (i + 1) * 4 || index == 0 || index == 3) {
                final FinanceMarketRecommendPlatform platform3 = recommendList.get(i * 4 + 2);
                ((TextView) baseView.findViewById(R.id.tv_name3)).setText(platform3.getPlatName());
                ImageLoad.loadImage(activity, platform3.getIcon(), (ImageView) baseView.findViewById(R.id.iv_icon3));
                baseView.findViewById(R.id.view_item3).setVisibility(View.VISIBLE);
                baseView.findViewById(R.id.ll_item3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRecommendClicked(platform3);
                    }
                });
            }
            if (recommendList.size() > (i + 1) * 4 || index == 0) {
                final FinanceMarketRecommendPlatform platform4 = recommendList.get(i * 4 + 3);
                ((TextView) baseView.findViewById(R.id.tv_name4)).setText(platform4.getPlatName());
                ImageLoad.loadImage(activity, platform4.getIcon(), (ImageView) baseView.findViewById(R.id.iv_icon4));
                baseView.findViewById(R.id.view_item4).setVisibility(View.VISIBLE);
                baseView.findViewById(R.id.ll_item4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRecommendClicked(platform4);
                    }
                });
            }
            list.add(baseView);
            // One dot per page, 6dp across with 3dp side margins. Only the first page's dot is
            // drawn in the highlight colour.
            RoundView roundView = new RoundView(activity);
            roundView.setRoundSize(DensityUtil.dip2px(activity, 6));
            if (i == 0) {
                roundView.setRvBackground(Color.parseColor("#FF6128"));
            } else {
                roundView.setRvBackground(Color.parseColor("#E0E0E0"));
            }
            firstHeadViewHolder.llRecommendDot.addView(roundView);
            // The layout params are read after addView, so the LinearLayout has already given the
            // dot its own LinearLayout.LayoutParams, which makes this cast valid.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) roundView.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(activity, 3), 0, DensityUtil.dip2px(activity, 3), 0);
            layoutParams.height = DensityUtil.dip2px(activity, 6);
            layoutParams.width = DensityUtil.dip2px(activity, 6);
            roundView.setLayoutParams(layoutParams);
        }
        BasePagerAdapter adapter = new BasePagerAdapter(list);
        firstHeadViewHolder.vpRecommend.setAdapter(adapter);
        firstHeadViewHolder.vpRecommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < firstHeadViewHolder.llRecommendDot.getChildCount(); i++) {
                    if (i == position) {
                        RoundView childAt = (RoundView) firstHeadViewHolder.llRecommendDot.getChildAt(i);
                        childAt.setRvBackground(Color.parseColor("#FF6128"));
                    } else {
                        RoundView childAt = (RoundView) firstHeadViewHolder.llRecommendDot.getChildAt(i);
                        childAt.setRvBackground(Color.parseColor("#E0E0E0"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Logs the platform name, then branches on goType. "0" opens the platform detail with the
     * platform's own type "0", "1" or "3"; any other type does nothing. "1" opens search prefilled
     * with the name. "2" opens goAddress in the web screen.
     */
    private void initRecommendClicked(FinanceMarketRecommendPlatform platform1) {
        saveUMEvent(UM_EVENT_PLATFORM_RECOMMEND, platform1.getPlatName());
        if (!TextUtils.isEmpty(platform1.getGoType())) {
            switch (platform1.getGoType()) {
                case "0"://进入推荐位选中的平台详细的信息详情页
                    if (!TextUtils.isEmpty(platform1.getType())) {
                        switch (platform1.getType()) {
                            case "0":
                                PlatformDetailNewActivity.start(activity, platform1.getPlatId(), platform1.getCompany(), "0");
                                break;
                            case "1":
                                PlatformDetailNewActivity.start(activity, platform1.getPlatId(), platform1.getCompany(), "1");
                                break;
                            case "3":
                                PlatformDetailNewActivity.start(activity, platform1.getPlatId(), platform1.getCompany(), "3");
                                break;
                        }
                    }
                    break;
                case "1"://搜索添加选中的平台名
                    FinanceSearchActivity.start(activity, platform1.getPlatName());
                    break;
                case "2"://进入配置里面的链接地址
                    WebX5Activity.start(activity, platform1.getGoAddress(), "示例理财");
                    break;
            }
        }
    }

    /**
     * Creates the two lists that the adapter keeps by reference. onRequestSucceed must refill
     * these same objects for the rows to change. The three header and footer views are handed to
     * the adapter here.
     */
    private void initRanking() {
        rankingList = new ArrayList<>();
        actionList = new ArrayList<>();
        rankingAdapter = new FinanceMarketRankingAdapter(activity, rankingList, actionList, firstHead, secondHead, foot);
        lvFinanceRanking.setLayoutManager(new LinearLayoutManager(activity));
        lvFinanceRanking.setAdapter(rankingAdapter);
    }

    /**
     * One-off loads: banners (1), recommended platforms (2), activity records (5, a POST with no
     * body map), recommendation pictures (6) and the product total (NET_NUM_COUNT). The total uses
     * an overload with an extra true flag and an empty argument array.
     */
    private void initNet() {
        doGetRequest(1, "http://api.example/app-api/rest/v1/product/ads/0/100", StringParse.class);
        doGetRequest(2, "http://api.example/app-api/rest/v1/platform/adsPlat/0/100", StringParse.class);
        doPostRequest(5, "http://api.example/app-api/rest/v1/activityProd/marketActivity", null, StringParse.class);
        doGetRequest(6, "http://api.example/app-api/rest/v1/goconfig/selectall", StringParse.class);
        doGetRequest(NET_NUM_COUNT, "http://api.example/app-api/rest/v1/platform/indexStatistics", true, StringParse.class, new Object[0]);
    }

    /**
     * Query fields shared by the header controls, the popup and doRankingNet. Null or "" means the
     * filter is not set.
     */
    private String order;
    private String term, minSaleDate, maxSaleDate, minprofit, maxprofit, minValueDate, maxValueDate, platMinRuntime, platMaxRuntime;
    private HashMap<String, String> netMap;
    /**
     * Adjusts which sort buttons may be used, then rebuilds netMap from the current fields and
     * posts it as request 4. Every filter, sort and popup change ends by calling this.
     */
    private void doRankingNet() {
        // When the background choice is index 4 or 5, the rate sort is forced: order becomes "1"
        // if another sort was active. The two amount sorts are disabled and greyed, and their
        // icons are re-enabled so that neither shows as the active sort.
        if ("4".equals(term)||"5".equals(term)) {
            if (secondHeadViewHolder.ivFinanceRate.isEnabled()) {
                order="1";
                secondHeadViewHolder.tvFinanceRate.setTextColor(Color.parseColor("#FF6128"));
                secondHeadViewHolder.ivFinanceRate.setEnabled(false);
                secondHeadViewHolder.ivFinanceRate.setChecked(false);
            }
            secondHeadViewHolder.llFinanceLeftMoney.setEnabled(false);
            secondHeadViewHolder.llFinanceSellMoney.setEnabled(false);
            secondHeadViewHolder.tvFinanceLeftMoney.setTextColor(Color.parseColor("#999999"));
            secondHeadViewHolder.tvFinanceSellMoney.setTextColor(Color.parseColor("#999999"));
            secondHeadViewHolder.ivFinanceLeftMoney.setEnabled(true);
            secondHeadViewHolder.ivFinanceSellMoney.setEnabled(true);
        }else {
            // The same restriction applies when the popup filter id list matches this pattern: any
            // run of non-space text that holds one of the characters 0, | or 9 followed by at
            // least one digit. For example "91," matches and "11,21," does not.
            String temp = "\\S*[0|9]\\d+\\S*";
            Pattern pattern = Pattern.compile(temp);
            if (!TextUtils.isEmpty(sFilterInside) && pattern.matcher(sFilterInside).matches()) {
                if (secondHeadViewHolder.ivFinanceRate.isEnabled()) {
                    order="1";
                    secondHeadViewHolder.tvFinanceRate.setTextColor(Color.parseColor("#FF6128"));
                    secondHeadViewHolder.ivFinanceRate.setEnabled(false);
                    secondHeadViewHolder.ivFinanceRate.setChecked(false);
                }
                secondHeadViewHolder.llFinanceLeftMoney.setEnabled(false);
                secondHeadViewHolder.llFinanceSellMoney.setEnabled(false);
                secondHeadViewHolder.tvFinanceLeftMoney.setTextColor(Color.parseColor("#999999"));
                secondHeadViewHolder.tvFinanceSellMoney.setTextColor(Color.parseColor("#999999"));
                secondHeadViewHolder.ivFinanceLeftMoney.setEnabled(true);
                secondHeadViewHolder.ivFinanceSellMoney.setEnabled(true);
            } else {
                // When neither condition holds, the two amount sorts are re-enabled and shown in
                // the normal text colour again, if they had been disabled.
                if (!secondHeadViewHolder.llFinanceLeftMoney.isEnabled()) {
                    secondHeadViewHolder.llFinanceLeftMoney.setEnabled(true);
                    secondHeadViewHolder.llFinanceSellMoney.setEnabled(true);
                    secondHeadViewHolder.tvFinanceLeftMoney.setTextColor(Color.parseColor("#333333"));
                    secondHeadViewHolder.tvFinanceSellMoney.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
        // The same map object is reused and cleared. tv_more_ranking passes it on to the full
        // ranking screen, so it always holds the last query sent.
        if (netMap == null) {
            netMap = new HashMap<>();
        } else {
            netMap.clear();
        }
        // Order falls back to "1", the ascending rate sort, if no sort has been chosen yet.
        if (TextUtils.isEmpty(order)) {
            order="1";
        }
        netMap.put("order", order);
        netMap.put("term", term);
        netMap.put("state", state);
        netMap.put("minSaleDate", minSaleDate);
        netMap.put("maxSaleDate", maxSaleDate);
        netMap.put("minprofit", minprofit);
        netMap.put("maxprofit", maxprofit);
        netMap.put("minValueDate", minValueDate);
        netMap.put("maxValueDate", maxValueDate);
        netMap.put("platMinRuntime", platMinRuntime);
        netMap.put("platMaxRuntime", platMaxRuntime);
        // Popup values take precedence over header values for both filter and province. The two
        // are normally exclusive anyway, because applying either group clears the other.
        if (!TextUtils.isEmpty(sFilterInside)){
            netMap.put("filter", sFilterInside);
        }else if (!TextUtils.isEmpty(sFilterOutside)){
            netMap.put("filter", sFilterOutside);
        }
        if (!TextUtils.isEmpty(provinceInside)){
            netMap.put("province", provinceInside);
        }else if (!TextUtils.isEmpty(provinceOutside)){
            netMap.put("province", provinceOutside);
        }
        // This request asks only for the first page of five products. The full list is reached
        // through tv_more_ranking.
        netMap.put("startRow", "0");
        netMap.put("pageSize", "5");
        doPostRequest(4, "http://api.example/app-api/rest/v1/platform/queryappproductMarket", netMap, StringParse.class);
    }

    @Override
    public void onClick(View v) {
        // Analytics for the tapped view are recorded first, through switchUMEvent, before any
        // navigation or dialog.
        switchUMEvent(v.getId());
        switch (v.getId()) {
            case R.id.ll_finance_time://期数
                // The arrow icon is disabled while its dialog is open. The dialog's dismiss
                // listener enables it again.
                secondHeadViewHolder.ivFinanceTime.setEnabled(false);
                String[] timeItems = new String[]{"默认", "0-1月", "1-3月", "3-6月", "6-12月", "12-24月", "24月-36月", "36月以上"};
                showDialog(timeItems, 1);
                break;
            case R.id.ll_finance_background:
                secondHeadViewHolder.ivFinanceBackground.setEnabled(false);
                String[] backgroundItems = new String[]{"全部", "国资背景", "上市公司背景", "风投背景", "直销银行", "银行"};
                showDialog(backgroundItems, 2);
                break;
            case R.id.ll_finance_state:
                secondHeadViewHolder.ivFinanceState.setEnabled(false);
                String[] stateItems = new String[]{"全部", "在售", "结束"};
                showDialog(stateItems, 3);
                break;
            case R.id.ll_finance_province:
                secondHeadViewHolder.ivFinanceProvince.setEnabled(false);
                // Item 0 is "whole country", so province item k+1 is provinces.get(k). showDialog
                // maps the pick back to an id by name.
                String[] provinceItems = new String[provinces.size() + 1];
                provinceItems[0] = "全国";
                for (int i = 0; i < provinces.size(); i++) {
                    provinceItems[i + 1] = provinces.get(i).getName();
                }
                showDialog(provinceItems, 4);
                break;
            case R.id.ll_finance_rate:
                // Tapping an inactive sort makes it active: its icon is disabled, the other two
                // are enabled, and its label is highlighted. Tapping the active sort flips its
                // icon's checked state instead. The checked state then gives the order: rate
                // "1"/"2", remaining amount "3"/"4", sold progress "5"/"6".
                if (secondHeadViewHolder.ivFinanceRate.isEnabled()) {
                    secondHeadViewHolder.ivFinanceRate.setEnabled(false);
                    secondHeadViewHolder.ivFinanceLeftMoney.setEnabled(true);
                    secondHeadViewHolder.ivFinanceSellMoney.setEnabled(true);
                    secondHeadViewHolder.tvFinanceRate.setTextColor(Color.parseColor("#FF6128"));
                    secondHeadViewHolder.tvFinanceLeftMoney.setTextColor(Color.parseColor("#333333"));
                    secondHeadViewHolder.tvFinanceSellMoney.setTextColor(Color.parseColor("#333333"));
                } else {
                    secondHeadViewHolder.ivFinanceRate.toggle();
                }
                if (!secondHeadViewHolder.ivFinanceRate.isChecked()) {
                    order="1";
                } else {
                    order="2";
                }
                doRankingNet();
                break;
            case R.id.ll_finance_left_money:
                if (secondHeadViewHolder.ivFinanceLeftMoney.isEnabled()) {
                    secondHeadViewHolder.ivFinanceRate.setEnabled(true);
                    secondHeadViewHolder.ivFinanceLeftMoney.setEnabled(false);
                    secondHeadViewHolder.ivFinanceSellMoney.setEnabled(true);
                    secondHeadViewHolder.tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    secondHeadViewHolder.tvFinanceLeftMoney.setTextColor(Color.parseColor("#FF6128"));
                    secondHeadViewHolder.tvFinanceSellMoney.setTextColor(Color.parseColor("#333333"));
                } else {
                    secondHeadViewHolder.ivFinanceLeftMoney.toggle();
                }
                if (!secondHeadViewHolder.ivFinanceLeftMoney.isChecked()) {
                    order="3";
                } else {
                    order="4";
                }
                doRankingNet();
                break;
            case R.id.ll_finance_sell_money:
                if (secondHeadViewHolder.ivFinanceSellMoney.isEnabled()) {
                    secondHeadViewHolder.ivFinanceRate.setEnabled(true);
                    secondHeadViewHolder.ivFinanceLeftMoney.setEnabled(true);
                    secondHeadViewHolder.ivFinanceSellMoney.setEnabled(false);
                    secondHeadViewHolder.tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    secondHeadViewHolder.tvFinanceLeftMoney.setTextColor(Color.parseColor("#333333"));
                    secondHeadViewHolder.tvFinanceSellMoney.setTextColor(Color.parseColor("#FF6128"));
                } else {
                    secondHeadViewHolder.ivFinanceSellMoney.toggle();
                }
                if (!secondHeadViewHolder.ivFinanceSellMoney.isChecked()) {
                    order="5";
                } else {
                    order="6";
                }
                doRankingNet();
                break;
            case R.id.ll_finance_filter:
                showPopup();
                break;
            case R.id.rl_search:
                FinanceSearchActivity.start(activity);
                break;
            case R.id.rl_action_title:
                ActionAllListActivity.start(getActivity());
                break;
            case R.id.tv_more_ranking:
                // The final flag is false only when no header filter is set. Since state starts at
                // "1", the flag is true until the user picks "all" in the state dialog.
                if (TextUtils.isEmpty(sFilterOutside) && TextUtils.isEmpty(term) && TextUtils.isEmpty(state) && TextUtils.isEmpty(provinceOutside)){
                    FinanceMarketFinanceRankingActivity.start(activity, netMap, false);
                }else {
                    FinanceMarketFinanceRankingActivity.start(activity, netMap, true);
                }
                break;
            //页面的点击参数用 HomeCommendGoParaJson 中的 id 参数传参
            case R.id.iv_commend_item1:
                if (HomeFinanceAndLoanPicMap.get("TL1") != null) {
                    String id = HomeFinanceAndLoanPicMap.get("TL1").getGoParaJson().getId();
                    RecommendFinanceActivity.start(getActivity(), id);
                }
                break;
            case R.id.iv_commend_item2:
                if (HomeFinanceAndLoanPicMap.get("TL2") != null) {
                    String id = HomeFinanceAndLoanPicMap.get("TL2").getGoParaJson().getId();
                    RecommendFinanceActivity.start(getActivity(), id);
                }
                break;
            case R.id.iv_commend_item3:
                if (HomeFinanceAndLoanPicMap.get("TL3") != null) {
                    String id = HomeFinanceAndLoanPicMap.get("TL3").getGoParaJson().getId();
                    RecommendFinanceActivity.start(getActivity(), id);
                }
                break;
            case R.id.iv_commend_item4:
                if (HomeFinanceAndLoanPicMap.get("TL4") != null){
                    String id = HomeFinanceAndLoanPicMap.get("TL4").getGoParaJson().getId();
                    RecommendFinanceActivity.start(getActivity(), id);
                }
                break;
        }
    }

    /**
     * Maps each tapped view to its analytics event. The header filters and sorts share one event
     * id and differ only by a label. A recommendation slot is logged with its picture's position
     * only if that picture has loaded.
     */
    private void switchUMEvent(int id) {
        switch (id) {
            case R.id.ll_finance_time://期数
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "外部筛选_理财周期");
                break;
            case R.id.ll_finance_background:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "外部筛选_平台背景");
                break;
            case R.id.ll_finance_state:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "外部筛选_销售状态");
                break;
            case R.id.ll_finance_province:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "外部筛选_省份");
                break;
            case R.id.ll_finance_rate:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "排序_利率");
                break;
            case R.id.ll_finance_left_money:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "排序_可投金额");
                break;
            case R.id.ll_finance_sell_money:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "排序_已售进度");
                break;
            case R.id.ll_finance_filter:
                saveUMEvent(UM_EVENT_RANKING_SELECTOR, "排序_筛选");
                break;
            case R.id.rl_search:
                saveUMEvent(UM_EVENT_SEARCH, null);
                break;
            case R.id.rl_action_title:
                saveUMEvent(UM_EVENT_ACTION_TOP, null);
                break;
            case R.id.tv_more_ranking:
                saveUMEvent(UM_EVENT_RANKING_MORE, null);
                break;
            case R.id.iv_commend_item1:
                if (HomeFinanceAndLoanPicMap.get("TL1") != null) {
                    String position = HomeFinanceAndLoanPicMap.get("TL1").getPosition();
                    saveUMEvent(UM_EVENT_FINANCE_RECOMMEND, position);
                }
                break;
            case R.id.iv_commend_item2:
                if (HomeFinanceAndLoanPicMap.get("TL2") != null) {
                    String position = HomeFinanceAndLoanPicMap.get("TL2").getPosition();
                    saveUMEvent(UM_EVENT_FINANCE_RECOMMEND, position);
                }
                break;
            case R.id.iv_commend_item3:
                if (HomeFinanceAndLoanPicMap.get("TL3") != null) {
                    String position = HomeFinanceAndLoanPicMap.get("TL3").getPosition();
                    saveUMEvent(UM_EVENT_FINANCE_RECOMMEND, position);
                }
                break;
            case R.id.iv_commend_item4:
                if (HomeFinanceAndLoanPicMap.get("TL4") != null) {
                    String position = HomeFinanceAndLoanPicMap.get("TL4").getPosition();
                    saveUMEvent(UM_EVENT_FINANCE_RECOMMEND, position);
                }
                break;
        }
    }

    /**
     * An empty or null label sends the event id alone. Otherwise the label is passed as the
     * event's extra value.
     */
    private void saveUMEvent(String id, String describe) {
        if (TextUtils.isEmpty(describe))
            MobclickAgent.onEvent(getActivity(), id);
        else
            MobclickAgent.onEvent(getActivity(), id, describe);
    }

    /**
     * Shows a list dialog for header filter index 1 (period), 2 (background), 3 (state) or 4
     * (province). Item 0 clears that filter and restores the default label. Any other item
     * highlights the label and stores a value. Every choice then clears the popup filters if any
     * are set, and refreshes the ranking.
     */
    private void showDialog(final String[] items, final int index) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (index) {
                    case 1:
                        if (which == 0) {
                            secondHeadViewHolder.tvFinanceTime.setTextColor(Color.parseColor("#333333"));
                            secondHeadViewHolder.ivFinanceTime.setChecked(false);
                            secondHeadViewHolder.tvFinanceTime.setText("理财周期");
                            sFilterOutside="";
                        } else {
                            secondHeadViewHolder.tvFinanceTime.setTextColor(Color.parseColor("#FF6128"));
                            secondHeadViewHolder.ivFinanceTime.setChecked(true);
                            secondHeadViewHolder.tvFinanceTime.setText(items[which]);
                            // The period is sent as "1" plus the item index. Item 3 gives "13",
                            // the same id the popup builds for its third period chip ("1" +
                            // (2+1)), because this dialog has one extra leading item.
                            sFilterOutside= "1" + which;
                        }
                        break;
                    case 2:
                        if (which == 0) {
                            secondHeadViewHolder.tvFinanceBackground.setTextColor(Color.parseColor("#333333"));
                            secondHeadViewHolder.ivFinanceBackground.setChecked(false);
                            secondHeadViewHolder.tvFinanceBackground.setText("平台背景");
                            term="";
                        } else {
                            secondHeadViewHolder.tvFinanceBackground.setTextColor(Color.parseColor("#FF6128"));
                            secondHeadViewHolder.ivFinanceBackground.setChecked(true);
                            secondHeadViewHolder.tvFinanceBackground.setText(items[which]);
                            // Background and state store the bare item index, for example "2" for
                            // the second real choice. Item 0 stores "".
                            term= String.valueOf(which);
                        }
                        break;
                    case 3:
                        if (which == 0) {
                            secondHeadViewHolder.tvFinanceState.setTextColor(Color.parseColor("#333333"));
                            secondHeadViewHolder.ivFinanceState.setChecked(false);
                            secondHeadViewHolder.tvFinanceState.setText("全部");
                            state="";
                        } else {
                            secondHeadViewHolder.tvFinanceState.setTextColor(Color.parseColor("#FF6128"));
                            secondHeadViewHolder.ivFinanceState.setChecked(true);
                            secondHeadViewHolder.tvFinanceState.setText(items[which]);
                            state= String.valueOf(which);
                        }
                        break;
                    case 4:
                        if (which == 0) {
                            secondHeadViewHolder.tvFinanceProvince.setTextColor(Color.parseColor("#333333"));
                            secondHeadViewHolder.ivFinanceProvince.setChecked(false);
                            secondHeadViewHolder.tvFinanceProvince.setText("全国");
                            provinceOutside="";
                        } else {
                            secondHeadViewHolder.tvFinanceProvince.setTextColor(Color.parseColor("#FF6128"));
                            secondHeadViewHolder.ivFinanceProvince.setChecked(true);
                            secondHeadViewHolder.tvFinanceProvince.setText(items[which]);
                            // Looks the province id up by the picked name. If no name matches,
                            // provinceOutside keeps its previous value.
                            for (ProvinceUtils.Province pro : provinces) {
                                if (pro.getName().equals(items[which])) {
                                    provinceOutside= pro.getId();
                                    break;
                                }
                            }
                        }
                        break;
                }
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Header and popup filters exclude each other. If any popup value is set,
                        // the popup widgets are reset, every popup field is blanked, and the
                        // filter badge turns back to normal before the new query is sent.
                        if (!TextUtils.isEmpty(sFilterInside) || !TextUtils.isEmpty(provinceInside) || !TextUtils.isEmpty(minSaleDate) || !TextUtils.isEmpty(maxSaleDate) || !TextUtils.isEmpty(minprofit) || !TextUtils.isEmpty(maxprofit) || !TextUtils.isEmpty(minValueDate) || !TextUtils.isEmpty(maxValueDate) || !TextUtils.isEmpty(platMinRuntime) || !TextUtils.isEmpty(platMaxRuntime)) {
                            secondHeadViewHolder.tvFinanceFilter.setTextColor(Color.parseColor("#333333"));
                            secondHeadViewHolder.ivFinanceFilter.setChecked(false);
                            resetFilter();
                            sFilterInside="";
                            provinceInside="";
                            minSaleDate="";
                            maxSaleDate="";
                            minprofit="";
                            maxprofit="";
                            minValueDate="";
                            maxValueDate="";
                            platMinRuntime="";
                            platMaxRuntime="";
                            // holder exists only after the popup has been opened once. Before
                            // that, there are no popup widgets to reset.
                            if (holder != null) {
                                holder.tvProvince.setText("不限");
                                holder.tvProvince.setBackgroundResource(R.drawable.shape_grey_corner_3);
                            }
                        }
                        doRankingNet();
                }
                // dialog is the field set when the dialog was shown, not this method's parameter.
                // Dismissing it fires the dismiss listener below.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        // Re-enables the arrow icon that onClick disabled for this filter. This runs whether an
        // item was picked or the dialog was cancelled.
        listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (index) {
                    case 1:
                        secondHeadViewHolder.ivFinanceTime.setEnabled(true);
                        break;
                    case 2:
                        secondHeadViewHolder.ivFinanceBackground.setEnabled(true);
                        break;
                    case 3:
                        secondHeadViewHolder.ivFinanceState.setEnabled(true);
                        break;
                    case 4:
                        secondHeadViewHolder.ivFinanceProvince.setEnabled(true);
                        break;
                }
            }
        });
        dialog = listDialog.show();
    }

    /**
     * shadow dims the screen while the popup is open. holder and the two unit popups are created
     * lazily and reused. sFilterInside is the comma-joined chip id list from the popup, and
     * sFilterOutside is the header period id.
     */
    private View shadow;
    private FinanceViewHolder holder;
    private String sFilterInside, sFilterOutside;
    private PopupWindow maxSellTimePopup;
    private PopupWindow maxValuesDayPopup;

    /**
     * Builds the side filter popup once, on first use, with its chip grids, listeners and the
     * popup window. Later calls only show it again, so chip states and typed text carry over
     * between openings.
     */
    private void showPopup() {
        if (popup == null) {
            View superFilterView = LayoutInflater.from(activity).inflate(R.layout.popup_finance_market_filter, null);
            holder = new FinanceViewHolder(superFilterView);
            List<SearchSuperFilter> longList = new ArrayList<>();
            String[] longs = new String[]{"0-1月", "1-3月", "3-6月", "6-12月", "12-24月", "24月-36月", "36月以上"};
            // Each group gets its own id prefix: period 1, state 2, amount 3, P2P groups 4 to 8,
            // bank type 9, bank earn type 0. The chip at position i gets the prefix followed by
            // i+1, so the third amount chip is "33".
            setSuperFilterData(longList, longs, holder.lvFinanceLong, "1");
            List<SearchSuperFilter> stateList = new ArrayList<>();
            String[] states = new String[]{"在售", "结束"};
            setSuperFilterData(stateList, states, holder.lvFinanceState, "2");
            List<SearchSuperFilter> moneyList = new ArrayList<>();
            String[] moneys = new String[]{"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
            setSuperFilterData(moneyList, moneys, holder.lvMoney, "3");
            List<SearchSuperFilter> p2pWorkTypeList = new ArrayList<>();
            String[] p2pWorkTypes = new String[]{"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
            setSuperFilterData(p2pWorkTypeList, p2pWorkTypes, holder.lvP2pWorkType, "4");
            List<SearchSuperFilter> p2pBackgroundList = new ArrayList<>();
            String[] p2pBackgrounds = new String[]{"银行系", "国资系", "上市系", "民营系", "风投系"};
            setSuperFilterData(p2pBackgroundList, p2pBackgrounds, holder.lvP2pBackground, "5");
            List<SearchSuperFilter> p2pTypeList = new ArrayList<>();
            String[] p2pTypes = new String[]{"银行存管", "获ICP许可", "加入协会", "加入第三方征信", "停业及问题平台"};
            setSuperFilterData(p2pTypeList, p2pTypes, holder.lvP2pType, "6");
            List<SearchSuperFilter> p2pModeList = new ArrayList<>();
            String[] p2pModes = new String[]{"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债券回购", "第三方机构担保", "其他"};
            setSuperFilterData(p2pModeList, p2pModes, holder.lvP2pMode, "7");
            List<SearchSuperFilter> p2pGetMoneyList = new ArrayList<>();
            String[] p2pGetMoney = new String[]{"按日收益，到期还本", "按周收益，到期还本", "按月收益，到期还本", "按季收益，到期还本", "到期一次性还本付息", "按月等额本息", "其他"};
            setSuperFilterDataTwoItem(p2pGetMoneyList, p2pGetMoney, holder.lvP2pGetMoneyType, "8");
            List<SearchSuperFilter> bankTypeList = new ArrayList<>();
            String[] bankTypes = new String[]{"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"};
            setSuperFilterData(bankTypeList, bankTypes, holder.lvBankType, "9");
            List<SearchSuperFilter> bankEarnTypeList = new ArrayList<>();
            String[] bankEarnTypes = new String[]{"非保本浮动收益", "保本收益", "保本浮动收益"};
            setSuperFilterData(bankEarnTypeList, bankEarnTypes, holder.lvBankEarnType, "0");
            // Switches between the P2P and bank sections. Only the section that is visible at Done
            // time adds its chips to the filter.
            holder.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.cb_p2p:
                            holder.llP2p.setVisibility(View.VISIBLE);
                            holder.llBank.setVisibility(View.GONE);
                            break;
                        case R.id.cb_bank:
                            holder.llP2p.setVisibility(View.GONE);
                            holder.llBank.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            holder.tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetFilter();
                }
            });
            holder.tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whole-number inputs are multiplied by the unit factor for their row. For
                    // example, 2 with unit "month" becomes "60" and with "year" becomes "730".
                    // Blank or non-integer text becomes null, so it is not set.
                    minSaleDate = holder.etMinSellTime.getText().toString();
                    if (DataCheckUtils.checkInteger(minSaleDate)) {
                        minSaleDate = String.valueOf(Integer.valueOf(minSaleDate) * sellTimeMul);
                    } else {
                        minSaleDate = null;
                    }
                    maxSaleDate = holder.etMaxSellTime.getText().toString();
                    if (DataCheckUtils.checkInteger(maxSaleDate)) {
                        maxSaleDate = String.valueOf(Integer.valueOf(maxSaleDate) * sellTimeMul);
                    } else {
                        maxSaleDate = null;
                    }
                    // Rate bounds are sent as typed, with no integer check. Blank fields give "",
                    // which still counts as unset.
                    minprofit = holder.etRateMin.getText().toString();
                    maxprofit = holder.etRateMax.getText().toString();
                    minValueDate = holder.etMinValuesDay.getText().toString();
                    if (DataCheckUtils.checkInteger(minValueDate)) {
                        minValueDate = String.valueOf(Integer.valueOf(minValueDate) * valuesDayMul);
                    } else {
                        minValueDate = null;
                    }
                    maxValueDate = holder.etMaxValuesDay.getText().toString();
                    if (DataCheckUtils.checkInteger(maxValueDate)) {
                        maxValueDate = String.valueOf(Integer.valueOf(maxValueDate) * valuesDayMul);
                    } else {
                        maxValueDate = null;
                    }
                    // The province label text is the source of the selection. The first-item label
                    // means no province. Any other name is mapped to its id by name, and stays
                    // null if nothing matches.
                    String sProvince = holder.tvProvince.getText().toString();
                    if (!"不限".equals(sProvince)) {
                        provinceInside = null;
                        List<ProvinceUtils.Province> provinceList = ProvinceUtils.getProvince();
                        for (ProvinceUtils.Province pro : provinceList) {
                            if (sProvince.equals(pro.getName())) {
                                provinceInside = pro.getId();
                                break;
                            }
                        }
                    } else {
                        provinceInside = null;
                    }
                    // Joins the ids of checked chips, each followed by a comma. For example,
                    // period chip 2 plus state chip 1 gives "12,21,". The period, state and amount
                    // groups always count.
                    sFilterInside = "";
                    for (SearchSuperFilter filter : longList) {
                        if (filter.isChecked()) {
                            sFilterInside += filter.getId() + ",";
                        }
                    }
                    for (SearchSuperFilter filter : stateList) {
                        if (filter.isChecked()) {
                            sFilterInside += filter.getId() + ",";
                        }
                    }
                    for (SearchSuperFilter filter : moneyList) {
                        if (filter.isChecked()) {
                            sFilterInside += filter.getId() + ",";
                        }
                    }
                    if (holder.llP2p.getVisibility() == View.VISIBLE) {
                        // Run-time bounds and P2P chips are read only while the P2P section is
                        // showing. When the bank section is visible, platMinRuntime and
                        // platMaxRuntime keep their earlier values.
                        platMinRuntime = holder.etMinWorkTime.getText().toString();
                        platMaxRuntime = holder.etMaxWorkTime.getText().toString();
                        for (SearchSuperFilter filter : p2pWorkTypeList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pBackgroundList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pTypeList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pModeList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pGetMoneyList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                    } else if (holder.llBank.getVisibility() == View.VISIBLE) {
                        for (SearchSuperFilter filter : bankTypeList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : bankEarnTypeList) {
                            if (filter.isChecked()) {
                                sFilterInside += filter.getId() + ",";
                            }
                        }
                    }
                    // If nothing at all is set, only the filter badge goes back to normal. The
                    // header filters stay as they were.
                    if (TextUtils.isEmpty(sFilterInside) && TextUtils.isEmpty(provinceInside) && TextUtils.isEmpty(minSaleDate) && TextUtils.isEmpty(maxSaleDate) && TextUtils.isEmpty(minprofit) && TextUtils.isEmpty(maxprofit) && TextUtils.isEmpty(minValueDate) && TextUtils.isEmpty(maxValueDate) && TextUtils.isEmpty(platMinRuntime) && TextUtils.isEmpty(platMaxRuntime)) {
                        secondHeadViewHolder.tvFinanceFilter.setTextColor(Color.parseColor("#333333"));
                        secondHeadViewHolder.ivFinanceFilter.setChecked(false);
                    } else {
                        sFilterInside = sFilterInside.substring(0, sFilterInside.length());
                        // Applying popup filters clears every header filter, including the default
                        // state, and restores each header label and icon. This matches the
                        // clearing done the other way round in showDialog.
                        sFilterOutside="";
                        term="";
                        state="";
                        provinceOutside="";
                        secondHeadViewHolder.tvFinanceTime.setText("理财周期");
                        secondHeadViewHolder.tvFinanceTime.setTextColor(Color.parseColor("#333333"));
                        secondHeadViewHolder.ivFinanceTime.setChecked(false);
                        secondHeadViewHolder.tvFinanceBackground.setText("平台背景");
                        secondHeadViewHolder.tvFinanceBackground.setTextColor(Color.parseColor("#333333"));
                        secondHeadViewHolder.ivFinanceBackground.setChecked(false);
                        secondHeadViewHolder.tvFinanceState.setText("全部");
                        secondHeadViewHolder.tvFinanceState.setTextColor(Color.parseColor("#333333"));
                        secondHeadViewHolder.ivFinanceState.setChecked(false);
                        secondHeadViewHolder.tvFinanceProvince.setText("全国");
                        secondHeadViewHolder.tvFinanceProvince.setTextColor(Color.parseColor("#333333"));
                        secondHeadViewHolder.ivFinanceProvince.setChecked(false);
                        secondHeadViewHolder.tvFinanceFilter.setTextColor(Color.parseColor("#FF6128"));
                        secondHeadViewHolder.ivFinanceFilter.setChecked(true);
                    }
                    // Dismissing the popup fires its dismiss listener, which hides the shadow. The
                    // ranking is then queried with the new fields.
                    popup.dismiss();
                    doRankingNet();
                }
            });
            // The unit menu for the sale-time row is built once. Its day, month and year choices
            // set the factor to 1, 30 or 365. That factor applies to both the min and max
            // sale-time inputs, although only the max row shows the unit.
            holder.llMaxSellTimeUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (maxSellTimePopup == null) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.popup_super_filter_day, null);
                        maxSellTimePopup = PopupWindowUtils.creatPopupWindow(view, -2, -2, R.style.anim_popup_drop);
                        view.findViewById(R.id.tv_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                maxSellTimePopup.dismiss();
                                holder.tvMaxSellTimeUnit.setText("日");
                                sellTimeMul = 1;
                            }
                        });
                        view.findViewById(R.id.tv_month).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                maxSellTimePopup.dismiss();
                                holder.tvMaxSellTimeUnit.setText("月");
                                sellTimeMul = 30;
                            }
                        });
                        view.findViewById(R.id.tv_year).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                maxSellTimePopup.dismiss();
                                holder.tvMaxSellTimeUnit.setText("年");
                                sellTimeMul = 365;
                            }
                        });
                    }
                    int[] location = new int[2];
                    // Places the menu 35dp below the top-left corner of the max input, in screen
                    // coordinates, over the activity's decor view.
                    holder.etMaxSellTime.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    maxSellTimePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, x, y + DensityUtil.dip2px(activity, 35));
                }
            });
            // Same menu for the value-day row. It drives valuesDayMul and the max value-day unit
            // label.
            holder.llMaxValuesDayUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (maxValuesDayPopup == null) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.popup_super_filter_day, null);
                        maxValuesDayPopup = PopupWindowUtils.creatPopupWindow(view, -2, -2, R.style.anim_popup_drop);
                        view.findViewById(R.id.tv_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                maxValuesDayPopup.dismiss();
                                holder.tvMaxValuesDayUnit.setText("日");
                                valuesDayMul = 1;
                            }
                        });
                        view.findViewById(R.id.tv_month).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                maxValuesDayPopup.dismiss();
                                holder.tvMaxValuesDayUnit.setText("月");
                                valuesDayMul = 30;
                            }
                        });
                        view.findViewById(R.id.tv_year).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                maxValuesDayPopup.dismiss();
                                holder.tvMaxValuesDayUnit.setText("年");
                                valuesDayMul = 365;
                            }
                        });
                    }
                    int[] location = new int[2];
                    holder.etMaxValuesDay.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    maxValuesDayPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, x, y + DensityUtil.dip2px(activity, 35));
                }
            });
            // Province picker inside the popup. The chosen name is written into tvProvince, and
            // Done reads that text back. Item 0 restores the plain background; any other item
            // shows the checked background.
            holder.tvProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<ProvinceUtils.Province> provinceList = ProvinceUtils.getProvince();
                    final String[] provinces = new String[provinceList.size() + 1];
                    for (int i = 0; i < provinceList.size(); i++) {
                        ProvinceUtils.Province province = provinceList.get(i);
                        provinces[i + 1] = province.getName();
                    }
                    provinces[0] = "不限";
                    AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
                    listDialog.setItems(provinces, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holder.tvProvince.setText(provinces[which]);
                            if (which == 0) {
                                holder.tvProvince.setBackgroundResource(R.drawable.shape_grey_corner_3);
                            } else {
                                holder.tvProvince.setBackgroundResource(R.drawable.ic_super_filter_checked);
                            }
                            dialog.dismiss();
                        }
                    });
                    listDialog.show();
                }
            });
            // Creates the popup 300dp wide at full window height with the right-slide animation.
            // Its dismiss listener hides the shadow on every close, whether from Done or from a
            // tap outside.
            popup = PopupWindowUtils.creatPopupWindow(superFilterView, DensityUtil.dip2px(activity, 300), WindowManager.LayoutParams.MATCH_PARENT, R.style.anim_popup_right);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideShadow();
                }
            });
        }
        // Shows the popup against the right edge of the decor view, then reveals the shadow behind
        // it.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        showShadow();
    }

    /**
     * Appends one unchecked chip per label, with id firstType + (i+1), to the given list. It lays
     * the chips out in three columns. The list is shared with the adapter, so Done and resetFilter
     * see the checked states the adapter changes.
     */
    private void setSuperFilterData(List<SearchSuperFilter> list, String[] datas, NoScrollRecycleTouchView lvContent, String firstType) {
        for (int i = 0; i < datas.length; i++) {
            SearchSuperFilter filter = new SearchSuperFilter();
            filter.setName(datas[i]);
            filter.setId(firstType + (i + 1));
            list.add(filter);
        }
        lvContent.setLayoutManager(new GridLayoutManager(activity, 3));
        lvContent.setAdapter(new SearchSuperFilterAdater(activity, list));
    }

    /**
     * Same as setSuperFilterData but in two columns, used for the repayment-method group with its
     * longer labels.
     */
    private void setSuperFilterDataTwoItem(List<SearchSuperFilter> list, String[] datas, NoScrollRecycleTouchView lvContent, String firstType) {
        for (int i = 0; i < datas.length; i++) {
            SearchSuperFilter filter = new SearchSuperFilter();
            filter.setName(datas[i]);
            filter.setId(firstType + (i + 1));
            list.add(filter);
        }
        lvContent.setLayoutManager(new GridLayoutManager(activity, 2));
        lvContent.setAdapter(new SearchSuperFilterAdater(activity, list));
    }

    /**
     * Clears the popup widgets only: it unchecks every chip in each grid's adapter list, empties
     * the inputs, and sets both units back to day with factor 1. The stored query fields are not
     * touched. Reset changes them at the next Done, and showDialog blanks them itself. It does
     * nothing before the popup exists.
     */
    private void resetFilter() {
        if (holder != null) {
            SearchSuperFilterAdater longAdapter = (SearchSuperFilterAdater) holder.lvFinanceLong.getAdapter();
            List<SearchSuperFilter> longList = longAdapter.getList();
            if (longList != null) {
                for (SearchSuperFilter filter : longList) {
                    filter.setChecked(false);
                }
                longAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater stateAdapter = (SearchSuperFilterAdater) holder.lvFinanceState.getAdapter();
            List<SearchSuperFilter> stateList = stateAdapter.getList();
            if (stateList != null) {
                for (SearchSuperFilter filter : stateList) {
                    filter.setChecked(false);
                }
                stateAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater moneyAdapter = (SearchSuperFilterAdater) holder.lvMoney.getAdapter();
            List<SearchSuperFilter> moneyList = moneyAdapter.getList();
            if (moneyList != null) {
                for (SearchSuperFilter filter : moneyList) {
                    filter.setChecked(false);
                }
                moneyAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater workTypeAdapter = (SearchSuperFilterAdater) holder.lvP2pWorkType.getAdapter();
            List<SearchSuperFilter> workTypeList = workTypeAdapter.getList();
            if (workTypeList != null) {
                for (SearchSuperFilter filter : workTypeList) {
                    filter.setChecked(false);
                }
                workTypeAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater backgroundAdapter = (SearchSuperFilterAdater) holder.lvP2pBackground.getAdapter();
            List<SearchSuperFilter> backgroundList = backgroundAdapter.getList();
            if (backgroundList != null) {
                for (SearchSuperFilter filter : backgroundList) {
                    filter.setChecked(false);
                }
                backgroundAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater p2pTypeAdapter = (SearchSuperFilterAdater) holder.lvP2pType.getAdapter();
            List<SearchSuperFilter> p2pTypeList = p2pTypeAdapter.getList();
            if (p2pTypeList != null) {
                for (SearchSuperFilter filter : p2pTypeList) {
                    filter.setChecked(false);
                }
                p2pTypeAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater p2pModeAdapter = (SearchSuperFilterAdater) holder.lvP2pMode.getAdapter();
            List<SearchSuperFilter> p2pModeList = p2pModeAdapter.getList();
            if (p2pModeList != null) {
                for (SearchSuperFilter filter : p2pModeList) {
                    filter.setChecked(false);
                }
                p2pModeAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater getMoneyTypeAdapter = (SearchSuperFilterAdater) holder.lvP2pGetMoneyType.getAdapter();
            List<SearchSuperFilter> getMoneyTypeList = getMoneyTypeAdapter.getList();
            if (getMoneyTypeList != null) {
                for (SearchSuperFilter filter : getMoneyTypeList) {
                    filter.setChecked(false);
                }
                getMoneyTypeAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater bankTypeAdapter = (SearchSuperFilterAdater) holder.lvBankType.getAdapter();
            List<SearchSuperFilter> bankTypeTypeList = bankTypeAdapter.getList();
            if (bankTypeTypeList != null) {
                for (SearchSuperFilter filter : bankTypeTypeList) {
                    filter.setChecked(false);
                }
                bankTypeAdapter.notifyDataSetChanged();
            }
            SearchSuperFilterAdater bankEarnTypeAdapter = (SearchSuperFilterAdater) holder.lvBankEarnType.getAdapter();
            List<SearchSuperFilter> bankEarnTypeTypeList = bankEarnTypeAdapter.getList();
            if (bankEarnTypeTypeList != null) {
                for (SearchSuperFilter filter : bankEarnTypeTypeList) {
                    filter.setChecked(false);
                }
                bankEarnTypeAdapter.notifyDataSetChanged();
            }
            holder.etMinSellTime.setText("");
            holder.etMaxSellTime.setText("");
            holder.tvMaxSellTimeUnit.setText("日");
            sellTimeMul = 1;
            holder.etRateMin.setText("");
            holder.etRateMax.setText("");
            holder.etMinValuesDay.setText("");
            holder.etMaxValuesDay.setText("");
            holder.tvMaxValuesDayUnit.setText("日");
            valuesDayMul = 1;
            holder.etMinWorkTime.setText("");
            holder.etMaxWorkTime.setText("");
            holder.tvProvince.setText("不限");
            holder.tvProvince.setBackgroundResource(R.drawable.shape_grey_corner_3);
        }
    }

    /**
     * Shadow visibility follows the popup: shown in showPopup and hidden from the popup's dismiss
     * listener.
     */
    private void showShadow() {
        shadow.setVisibility(View.VISIBLE);
    }

    private void hideShadow() {
        shadow.setVisibility(View.GONE);
    }

    /**
     * ButterKnife bindings for the first header: banner pager, recommend pager, its dot row and
     * the activity title.
     */
    static class FirstHeadViewHolder {
        @BindView(R.id.vp_banner)
        DotViewPage vpBanner;
        @BindView(R.id.ll_recommend_dot)
        LinearLayout llRecommendDot;
        @BindView(R.id.vp_recommend)
        ViewPager vpRecommend;
        @BindView(R.id.rl_action_title)
        View rlActionTitle;

        public FirstHeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bindings for the second header: the four filter and three sort controls, the filter badge,
     * the ranking title and the four recommendation slots. Each sort control's icon holds both the
     * active flag (disabled means active) and the sort direction (its checked state).
     */
    static class SecondHeadViewHolder {
        @BindView(R.id.tv_finance_time)
        TextView tvFinanceTime;
        @BindView(R.id.iv_finance_time)
        CheckImageView ivFinanceTime;
        @BindView(R.id.ll_finance_time)
        LinearLayout llFinanceTime;
        @BindView(R.id.tv_finance_background)
        TextView tvFinanceBackground;
        @BindView(R.id.iv_finance_background)
        CheckImageView ivFinanceBackground;
        @BindView(R.id.ll_finance_background)
        LinearLayout llFinanceBackground;
        @BindView(R.id.tv_finance_state)
        TextView tvFinanceState;
        @BindView(R.id.iv_finance_state)
        CheckImageView ivFinanceState;
        @BindView(R.id.ll_finance_state)
        LinearLayout llFinanceState;
        @BindView(R.id.tv_finance_province)
        TextView tvFinanceProvince;
        @BindView(R.id.iv_finance_province)
        CheckImageView ivFinanceProvince;
        @BindView(R.id.ll_finance_province)
        LinearLayout llFinanceProvince;
        @BindView(R.id.tv_finance_rate)
        TextView tvFinanceRate;
        @BindView(R.id.iv_finance_rate)
        CheckImageView ivFinanceRate;
        @BindView(R.id.ll_finance_rate)
        LinearLayout llFinanceRate;
        @BindView(R.id.tv_finance_left_money)
        TextView tvFinanceLeftMoney;
        @BindView(R.id.iv_finance_left_money)
        CheckImageView ivFinanceLeftMoney;
        @BindView(R.id.ll_finance_left_money)
        LinearLayout llFinanceLeftMoney;
        @BindView(R.id.tv_finance_sell_money)
        TextView tvFinanceSellMoney;
        @BindView(R.id.iv_finance_sell_money)
        CheckImageView ivFinanceSellMoney;
        @BindView(R.id.ll_finance_sell_money)
        LinearLayout llFinanceSellMoney;
        @BindView(R.id.tv_finance_filter)
        TextView tvFinanceFilter;
        @BindView(R.id.iv_finance_filter)
        CheckImageView ivFinanceFilter;
        @BindView(R.id.ll_finance_filter)
        LinearLayout llFinanceFilter;
        @BindView(R.id.tv_ranking_title)
        TextView tvRankingTitle;
        @BindView(R.id.cl_commend)
        ConstraintLayout clCommend;
        @BindView(R.id.iv_commend_item1)
        ImageView ivCommendItem1;
        @BindView(R.id.iv_commend_item2)
        ImageView ivCommendItem2;
        @BindView(R.id.iv_commend_item3)
        ImageView ivCommendItem3;
        @BindView(R.id.iv_commend_item4)
        ImageView ivCommendItem4;
        @BindView(R.id.guideline6)
        Guideline guideline6;
        @BindView(R.id.guideline5)
        Guideline guideline5;

        public SecondHeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bindings for the side filter popup: the reset and done actions, the P2P and bank toggle, the
     * chip grids, the range inputs with their unit selectors, and the province label.
     */
    static class FinanceViewHolder {
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.tv_done)
        TextView tvDone;
        @BindView(R.id.cb_p2p)
        RadioButton cbP2p;
        @BindView(R.id.cb_bank)
        RadioButton cbBank;
        @BindView(R.id.rg_group)
        RadioGroup rgGroup;

        @BindView(R.id.lv_finance_long)
        NoScrollRecycleTouchView lvFinanceLong;
        @BindView(R.id.lv_finance_state)
        NoScrollRecycleTouchView lvFinanceState;
        @BindView(R.id.lv_money)
        NoScrollRecycleTouchView lvMoney;
        @BindView(R.id.et_min_sell_time)
        EditText etMinSellTime;
        @BindView(R.id.et_max_sell_time)
        EditText etMaxSellTime;
        @BindView(R.id.tv_max_sell_time_unit)
        TextView tvMaxSellTimeUnit;
        @BindView(R.id.im_max_sell_time_unit)
        CheckImageView imMaxSellTimeUnit;
        @BindView(R.id.ll_max_sell_time_unit)
        LinearLayout llMaxSellTimeUnit;
        @BindView(R.id.et_rate_min)
        EditText etRateMin;
        @BindView(R.id.et_rate_max)
        EditText etRateMax;

        @BindView(R.id.et_min_values_day)
        EditText etMinValuesDay;
        @BindView(R.id.et_max_values_day)
        EditText etMaxValuesDay;
        @BindView(R.id.tv_max_values_day_unit)
        TextView tvMaxValuesDayUnit;
        @BindView(R.id.im_max_values_day_unit)
        CheckImageView imMaxValuesDayUnit;
        @BindView(R.id.ll_max_values_day_unit)
        LinearLayout llMaxValuesDayUnit;
        @BindView(R.id.lv_p2p_work_type)
        NoScrollRecycleTouchView lvP2pWorkType;
        @BindView(R.id.lv_p2p_background)
        NoScrollRecycleTouchView lvP2pBackground;
        @BindView(R.id.lv_p2p_type)
        NoScrollRecycleTouchView lvP2pType;
        @BindView(R.id.lv_p2p_mode)
        NoScrollRecycleTouchView lvP2pMode;
        @BindView(R.id.lv_p2p_get_money_type)
        NoScrollRecycleTouchView lvP2pGetMoneyType;
        @BindView(R.id.et_min_work_time)
        EditText etMinWorkTime;
        @BindView(R.id.et_max_work_time)
        EditText etMaxWorkTime;
        @BindView(R.id.tv_province)
        TextView tvProvince;
        @BindView(R.id.ll_bank)
        LinearLayout llBank;
        @BindView(R.id.ll_p2p)
        LinearLayout llP2p;
        @BindView(R.id.lv_bank_type)
        NoScrollRecycleTouchView lvBankType;
        @BindView(R.id.lv_bank_earn_type)
        NoScrollRecycleTouchView lvBankEarnType;

        FinanceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
