/*
 * Shows one paged ranking list of P2P platforms, banks or finance products, chosen by type, and
 * narrows it with a province drop-down, a sort drop-down and a side filter panel. Each choice is
 * saved in a field, page goes back to 0, and doNetworkInitRequest rebuilds the whole query from
 * those fields. onRequestSucceed dispatches on request code: 1 replaces the list, 2 appends a
 * scrolled-to page, 3 turns a keyword search into a rank, and 4 shows that single row in a dialog.
 * Searches arrive as EventBus messages between onResume and onPause. Counts go up to a
 * RankingNewFragment grandparent, which initAdapter casts to without checking, so the fragment
 * must be nested under one.
 */
package fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.App;
import app.BaseFragment;
import app.LoadMoreRecycleAdapter;

import been.RankingFinance;
import been.RankingP2PBank;
import been.SearchSuperFilter;
import been.eventbus.RankingSearchMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.LoginActivity;
import com.wx.jzt.MainActivity;
import com.wx.jzt.R;
import com.wx.jzt.RankingActivity;
import com.wx.jzt.adapter.RankingFinanceAdapter;
import com.wx.jzt.adapter.RankingP2PBankAdapter;
import com.wx.jzt.adapter.SearchLocationFilterAdapter;
import com.wx.jzt.adapter.SearchSuperFilterAdater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.loopview.LoopView;
import xing.loopview.OnItemSelectedListener;
import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.tool.PopupWindowUtils;
import xing.tool.ProvinceUtils;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.CheckImageView;
import xing.view.NoScrollRecycleTouchView;
import xing.view.RecycleLoadMoreListener;
import xing.view.RelationRecyclerView;

/**
 * The request code passed to doGetRequest is the value onRequestSucceed switches on, so the codes
 * 1 to 4 must stay in step between the senders (doNetworkInitRequest, loadMore, doSearch and case
 * 3) and the matching cases. context, itemView and the bound views are filled by loadRootView and
 * initUI and are then read by every later response handler and popup.
 */
public class RankingThirdFragment extends BaseFragment {

    /**
     * Analytics event ids passed to MobclickAgent by saveUMEvent, one for each header button;
     * switchUMEvent picks the id from the clicked view and adds a label built from the list type
     * and orderName.
     */
    private static final String UM_EVENT_PROVINCE = "financialAction06";
    private static final String UM_EVENT_ORDER = "financialAction07";
    private static final String UM_EVENT_FILTER = "financialAction08";

    /**
     * The three type values pick the backing list and adapter, the JSON key read from responses
     * ("p2pplat", "bankplat" or "products"), the sort options, the analytics label and which super
     * filter panel opens. Only TYPE_FINANCE adds the date, term and platform-age parameters to a
     * query.
     */
    public static final int TYPE_P2P = 1;
    public static final int TYPE_BANK = 2;
    public static final int TYPE_FINANCE = 3;
    /**
     * Rows requested per page. A response with fewer rows than this is taken as the last page: 0
     * rows shows the empty notice, 1 to 19 rows mark the end, and exactly 20 turns load-more back
     * on.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Read from the arguments once in onCreate and never changed, so one instance keeps one list
     * type, one adapter and one super filter layout for its whole life.
     */
    private int type;
    /**
     * Gets a 139dp head height and the grandparent's scroll view in initAdapter; its single
     * scroll-listener slot is replaced after every first-page load to drive paging.
     */
    @BindView(R.id.lv_content)
    RelationRecyclerView lvContent;

    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.iv_province)
    CheckImageView ivProvince;
    @BindView(R.id.ll_province)
    LinearLayout llProvince;
    @BindView(R.id.iv_default)
    CheckImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.ll_super_select)
    LinearLayout llSuperSelect;
    @BindView(R.id.iv_super_select)
    ImageView ivSuperSelect;
    @BindView(R.id.tv_super_select)
    TextView tvSuperSelect;

    /**
     * Each popup is built on its first opening and then reused, so its rows, listeners and check
     * states carry over between openings. superFilterPopup is built by whichever super filter
     * method matches type, and because type never changes only one of the two layouts is ever
     * created per instance.
     */
    private PopupWindow superFilterYearPopup, provincePopup, defaultPopup, superFilterPopup, superFilterMaxDayPopup;
    /**
     * Date wheels made by createPopupWindow; until that runs they are null and setDateTime does
     * nothing.
     */
    private LoopView loopYear, loopMonth, loopDay;

    /**
     * Only the list matching type is created in initAdapter; the other stays null, and every
     * access to it sits behind the same type checks.
     */
    private List<RankingP2PBank> rankingP2PBankList;
    private List<RankingFinance> rankingFinaceList;

    private RankingP2PBankAdapter rankingP2PBankAdapter;
    private RankingFinanceAdapter rankingFinanceAdapter;

    /**
     * url plus order starts every list request, and searchUrl plus order starts a search. Each
     * parameter is then added with a leading "&", and this class inserts no "?". orderName only
     * feeds the analytics label.
     */
    private String url, searchUrl, orderName;
    /**
     * page is sent as startRow and goes up by one per load-more; filter and order changes set it
     * back to 0. itemCount stays -1 until a numeric count arrives, and setUserVisibleHint skips
     * forwarding while it is -1.
     */
    private int order, page, itemCount = -1;
    /**
     * Root view saved in initUI, used to find the empty-result notice and its two text lines.
     */
    private View itemView;
    /**
     * The host activity, stored in loadRootView and used later for inflating popups, converting dp
     * and getting the input method service.
     */
    private Context context;

    // 选择筛选条件时保存
    private String province, defaultFilter, filterData, minProfit, maxProfit, startDate, endDate, minLimitDay, maxLimitDay, minPlatStartTime, maxPlatStartTime;
    /**
     * Term unit multipliers for the finance filter, set together by the unit picker to 1, 30 or
     * 365. The typed term is multiplied before sending, so "6" with months gives minday=180.
     */
    private int minDayMul = 1, maxDayMul = 1;
    /**
     * The date currently chosen on the wheels. The wheel listeners, setDateTime and
     * createPopupWindow write it and the picker's done button reads it; these start values are
     * overwritten before the picker is first shown.
     */
    private int year = 2017, month = 1, day = 1;
    /**
     * Which of the two date labels the shared date picker writes into; each label's click sets it
     * before the picker opens, so one popup serves both labels.
     */
    private TextView nowCheckedYear;


    /**
     * Packs the values into fragment arguments, which the framework keeps across fragment
     * re-creation; onCreate reads them back under the same five keys.
     */
    public static RankingThirdFragment newInstance(int type, String url, String searchUrl, int order, String orderName) {
        RankingThirdFragment fragment1 = new RankingThirdFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("url", url);
        args.putInt("order", order);
        args.putString("searchUrl", searchUrl);
        args.putString("orderName", orderName);
        fragment1.setArguments(args);
        return fragment1;
    }

    /**
     * Without arguments type stays 0, which matches none of the TYPE constants, so initAdapter
     * then creates no list or adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
            this.url = getArguments().getString("url");
            this.order = getArguments().getInt("order");
            this.searchUrl = getArguments().getString("searchUrl");
            this.orderName = getArguments().getString("orderName");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while the fragment is resumed, so paused instances get no search
        // messages. Each register is paired with the unregister in onPause, because EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every resumed instance receives the message. Requiring both this fragment's and its parent's
     * user-visible hint leaves the search to the tab the user is looking at.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(RankingSearchMessage event) {
        if (getParentFragment() != null && getParentFragment().getUserVisibleHint() && getUserVisibleHint()) {
            doSearch(event.getSearchContent());
        }
    }

    @Override
    public void doNetworkInitRequest() {
        // 无省份权限且定位在北京、上海、广东、浙江时不请求
        String pro = App.getInstance().getProvince();
        // The request is sent when the province permission value is anything but -1, when no
        // location is known, or when the location names none of the four regions. With permission
        // -1 and a location containing "广东", nothing is sent and the list keeps what it showed
        // before.
        if (MySharePreference.getProvincePermission() != -1 || TextUtils.isEmpty(pro) || (pro.indexOf("北京") == -1 && pro.indexOf("上海") == -1 && pro.indexOf("广东") == -1 && pro.indexOf("浙江") == -1)) {
            List<String> paraList = new ArrayList<>();
            String finalURL;
            // loadMore, doSearch and the single-row fetch in case 3 build the same parameters, so
            // a new filter field has to be added in all four places to keep the results
            // consistent.
            finalURL = url + order;
            // page is sent as startRow as it stands; callers reset it to 0 before a new filter or
            // order.
            paraList.add("startRow=" + page);
            paraList.add("pageSize=" + PAGE_SIZE);
            // Null or empty fields are left out of the query, so a cleared filter drops its
            // parameter instead of sending an empty value.
            if (!TextUtils.isEmpty(province)) { // 地区
                paraList.add("province=" + province);
            }
            if (!TextUtils.isEmpty(defaultFilter)) { // 默认筛选
                paraList.add("dateorder=" + defaultFilter);
            }
            if (!TextUtils.isEmpty(filterData)) { // 超级筛选 筛选id
                paraList.add("filter=" + filterData);
            }
            if (!TextUtils.isEmpty(minProfit)) { // 最小年收益率
                paraList.add("minprofit=" + minProfit);
            }
            if (!TextUtils.isEmpty(maxProfit)) { // 最大年收益率
                paraList.add("maxprofit=" + maxProfit);
            }
            if (type == TYPE_FINANCE) { // 理财产品才有
                if (!TextUtils.isEmpty(startDate)) { // 成立开始时间
                    paraList.add("startdate=" + startDate);
                }
                if (!TextUtils.isEmpty(endDate)) { // 成立结束时间
                    paraList.add("enddate=" + endDate);
                }
                if (!TextUtils.isEmpty(minLimitDay)) { // 最小期限
                    // The typed term is multiplied by the chosen unit, so "2" in years gives
                    // minday=730. Integer.valueOf throws NumberFormatException for text that is
                    // not a whole number, and nothing in this method catches it.
                    paraList.add("minday=" + Integer.valueOf(minLimitDay) * minDayMul);
                }
                if (!TextUtils.isEmpty(maxLimitDay)) { // 最大期限
                    paraList.add("maxday=" + Integer.valueOf(maxLimitDay) * maxDayMul);
                }
                if (!TextUtils.isEmpty(minPlatStartTime)) { // 平台最小运营时间
                    paraList.add("platminruntime=" + minPlatStartTime);
                }
                if (!TextUtils.isEmpty(maxPlatStartTime)) { // 平台最大运营时间
                    paraList.add("platmaxruntime=" + maxPlatStartTime);
                }
            }
            // Joins the parameters after url plus order; with no filters set the tail is
            // "&startRow=0&pageSize=20".
            for (String s : paraList) {
                finalURL += ("&" + s);
            }
            // Request code 1 makes onRequestSucceed replace the list rather than append to it.
            doGetRequest(1, "http://ranking.example/api/rest/v1/" + finalURL, StringParse.class);
        }
    }

    /**
     * All four codes parse response.getData() as a JSON object. A JSONException inside a case is
     * printed and the rest of that case is skipped, leaving the list as it was.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                try {
                    // The count is read in its own try block, so a response without "count" still
                    // has its rows parsed below.
                    String sCount = new JSONObject(response.getData().toString()).getString("count");
                    setCount(type, sCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Runs on every first-page result, including those not started by a search.
                    DialogUtil.getInstance().dismissDialog(getActivity());
                    if (type == TYPE_P2P || type == TYPE_BANK) {
                        String json = null;
                        if (type == TYPE_P2P) {
                            json = new JSONObject(response.getData().toString()).getString("p2pplat");
                        } else {
                            json = new JSONObject(response.getData().toString()).getString("bankplat");
                        }
                        // The first page replaces every row, so a filter change never mixes old
                        // rows with new ones.
                        rankingP2PBankList.clear();
                        rankingP2PBankList.addAll(com.alibaba.fastjson.JSONObject.parseArray(json, RankingP2PBank.class));
                        rankingP2PBankAdapter.notifyDataSetChanged();
                        // 0 rows shows the empty notice asking for other filters; 1 to 19 rows
                        // hide it and call noMoreMessage; a full page of 20 hides it and calls
                        // startLoadMore. For example, 7 rows give the "no more" footer.
                        if (rankingP2PBankList.size() < PAGE_SIZE) {
                            if (rankingP2PBankList.size() == 0) {
                                itemView.findViewById(R.id.ll_no_message).setVisibility(View.VISIBLE);
                                ((TextView) itemView.findViewById(R.id.tv_no_message_line2)).setText("请重新选择筛选条件");
                                ((TextView) itemView.findViewById(R.id.tv_no_message_line1)).setText("筛选结果为空");
                            } else {
                                itemView.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
                                rankingP2PBankAdapter.noMoreMessage();
                            }
                        } else {
                            itemView.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
                            rankingP2PBankAdapter.startLoadMore();
                        }
                    } else if (type == TYPE_FINANCE) {
                        // Same page-size rules as above, applied to finance products read from
                        // "products".
                        String json = new JSONObject(response.getData().toString()).getString("products");
                        rankingFinaceList.clear();
                        rankingFinaceList.addAll(com.alibaba.fastjson.JSONObject.parseArray(json, RankingFinance.class));
                        rankingFinanceAdapter.notifyDataSetChanged();
                        if (rankingFinaceList.size() < PAGE_SIZE) {
                            if (rankingFinaceList.size() == 0) {
                                itemView.findViewById(R.id.ll_no_message).setVisibility(View.VISIBLE);
                                ((TextView) itemView.findViewById(R.id.tv_no_message_line2)).setText("请重新选择筛选条件");
                                ((TextView) itemView.findViewById(R.id.tv_no_message_line1)).setText("筛选结果为空");
                            } else {
                                itemView.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
                                rankingFinanceAdapter.noMoreMessage();
                            }
                        } else {
                            itemView.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
                            rankingFinanceAdapter.startLoadMore();
                        }
                    }
                    // When objs holds an item, the first one is taken as a 1-based row number, so
                    // 5 scrolls to position 4.
                    if (objs != null && objs.length > 0) {
                        int num = (Integer) objs[0];
                        lvContent.smoothScrollToPosition(num - 1);
                    }

                    // setOnScrollListener has a single slot, so setting it after each first page
                    // replaces the old paging listener instead of stacking another. The keyboard
                    // listener added with addOnScrollListener in initAdapter stays in place.
                    // onLoadMore raises page before loadMore reads it.
                    lvContent.setOnScrollListener(new RecycleLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            page++;
                            loadMore();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // For the next page, the footer state is decided from the new batch alone, before the
            // batch is appended: a batch of 20 keeps load-more on and a batch of 3 ends it.
            case 2:
                try {
                    if (type == TYPE_P2P || type == TYPE_BANK) {
                        String json = null;
                        if (type == TYPE_P2P) {
                            json = new JSONObject(response.getData().toString()).getString("p2pplat");
                        } else {
                            json = new JSONObject(response.getData().toString()).getString("bankplat");
                        }
                        List<RankingP2PBank> rankingP2PBanks = com.alibaba.fastjson.JSONObject.parseArray(json, RankingP2PBank.class);
                        if (rankingP2PBanks.size() < PAGE_SIZE) {
                            rankingP2PBankAdapter.noMoreMessage();
                        } else {
                            rankingP2PBankAdapter.startLoadMore();
                        }
                        rankingP2PBankList.addAll(rankingP2PBanks);
                        if (null != rankingP2PBankAdapter) {
                            rankingP2PBankAdapter.notifyDataSetChanged();
                        }
                    } else if (type == TYPE_FINANCE) {
                        String json = new JSONObject(response.getData().toString()).getString("products");
                        List<RankingFinance> rankingFinaces = com.alibaba.fastjson.JSONObject.parseArray(json, RankingFinance.class);
                        if (rankingFinaces.size() < PAGE_SIZE) {
                            rankingFinanceAdapter.noMoreMessage();
                        } else {
                            rankingFinanceAdapter.startLoadMore();
                        }
                        rankingFinaceList.addAll(rankingFinaces);
                        if (null != rankingFinanceAdapter) {
                            rankingFinanceAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The search answer carries the matching item's rank in "num". An absent, empty or
            // literal "null" value means no match: the loading dialog is closed here and a toast
            // is shown, because no code-4 request follows to close it.
            case 3:
                String num = null;
                try {
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    if (jsonObject.has("num")) {
                        num = jsonObject.getString("num");
                    }
                    if (TextUtils.isEmpty(num) || "null".equals(num)) {
                        DialogUtil.getInstance().dismissDialog(getActivity());
                        if (type == TYPE_BANK || type == TYPE_P2P) {
                            ToastUtils.showToastCenter("该平台不在当前榜单中");
                        } else if (type == TYPE_FINANCE) {
                            ToastUtils.showToastCenter("该理财产品不在当前榜单中");
                        }
                        return;
                    }
                    // A rank that is not a whole number throws NumberFormatException, which the
                    // JSONException handler below does not catch.
                    int position = Integer.valueOf(num);
                    List<String> paraList = new ArrayList<>();
                    String finalURL;
                    finalURL = url + order;
                    // Fetches just the one row at that rank under the same filters, so a rank of
                    // 15 requests startRow=14&pageSize=1.
                    paraList.add("startRow=" + (position - 1));
                    paraList.add("pageSize=1");
                    if (!TextUtils.isEmpty(province)) { // 地区
                        paraList.add("province=" + province);
                    }
                    if (!TextUtils.isEmpty(defaultFilter)) { // 默认筛选
                        paraList.add("dateorder=" + defaultFilter);
                    }
                    if (!TextUtils.isEmpty(filterData)) { // 超级筛选 筛选id
                        paraList.add("filter=" + filterData);
                    }
                    if (!TextUtils.isEmpty(minProfit)) { // 最小年收益率
                        paraList.add("minprofit=" + minProfit);
                    }
                    if (!TextUtils.isEmpty(maxProfit)) { // 最大年收益率
                        paraList.add("maxprofit=" + maxProfit);
                    }
                    if (type == TYPE_FINANCE) { // 理财产品才有
                        if (!TextUtils.isEmpty(startDate)) { // 成立开始时间
                            paraList.add("startdate=" + startDate);
                        }
                        if (!TextUtils.isEmpty(endDate)) { // 成立结束时间
                            paraList.add("enddate=" + endDate);
                        }
                        if (!TextUtils.isEmpty(minLimitDay)) { // 最小期限
                            paraList.add("minday=" + Integer.valueOf(minLimitDay) * minDayMul);
                        }
                        if (!TextUtils.isEmpty(maxLimitDay)) { // 最大期限
                            paraList.add("maxday=" + Integer.valueOf(maxLimitDay) * maxDayMul);
                        }
                        if (!TextUtils.isEmpty(minPlatStartTime)) { // 平台最小运营时间
                            paraList.add("platminruntime=" + minPlatStartTime);
                        }
                        if (!TextUtils.isEmpty(maxPlatStartTime)) { // 平台最大运营时间
                            paraList.add("platmaxruntime=" + maxPlatStartTime);
                        }
                    }
                    for (String s : paraList) {
                        finalURL += ("&" + s);
                    }
                    // Request code 4 hands the single row to the dialog case below.
                    doGetRequest(4, "http://ranking.example/api/rest/v1/" + finalURL, StringParse.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Builds one row view with the adapter's own load-more view holder methods,
                    // binds the first parsed item to it and shows it in a dialog. The match looks
                    // like a list row, and the list itself is not changed.
                    DialogUtil.getInstance().dismissDialog(getActivity());
                    if (type == TYPE_P2P || type == TYPE_BANK) {
                        String json = null;
                        if (type == TYPE_P2P) {
                            json = new JSONObject(response.getData().toString()).getString("p2pplat");
                        } else {
                            json = new JSONObject(response.getData().toString()).getString("bankplat");
                        }
                        List<RankingP2PBank> rankingP2PBanks = com.alibaba.fastjson.JSONObject.parseArray(json, RankingP2PBank.class);
                        if (null != rankingP2PBankAdapter) {
                            LoadMoreRecycleAdapter.ViewHolder viewHolder = rankingP2PBankAdapter.onLoadMoreCreateViewHolder(null, 0);
                            rankingP2PBankAdapter.onLoadMoreBindViewHolder(viewHolder, rankingP2PBanks.get(0));
                            View item = viewHolder.itemView;
                            DialogUtil.getInstance().showDialogWithView(context, item);
                        }
                    } else if (type == TYPE_FINANCE) {
                        String json = new JSONObject(response.getData().toString()).getString("products");
                        List<RankingFinance> rankingFinaces = com.alibaba.fastjson.JSONObject.parseArray(json, RankingFinance.class);
                        if (null != rankingFinanceAdapter) {
                            LoadMoreRecycleAdapter.ViewHolder viewHolder = rankingFinanceAdapter.onLoadMoreCreateViewHolder(null, 0);
                            rankingFinanceAdapter.onLoadMoreBindViewHolder(viewHolder, rankingFinaces.get(0));
                            View item = viewHolder.itemView;
                            DialogUtil.getInstance().showDialogWithView(context, item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Any failed request, whatever its code, closes the loading dialog and toasts the server
     * message; the list and the filter fields stay as they were.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        DialogUtil.getInstance().dismissDialog(getActivity());
        ToastUtils.showToastNomal(message);
    }

    /**
     * Stores the count only when it is a whole number, so a failed check leaves itemCount
     * unchanged (-1 at first). The count goes to the grandparent only while this tab is visible; a
     * hidden tab forwards its count later from setUserVisibleHint.
     */
    private void setCount(int type, String sCount) {
        if (DataCheckUtils.checkInteger(sCount)) {
            itemCount = Integer.parseInt(sCount);
            if (getUserVisibleHint()) {
                // The grandparent is reached through two getParentFragment calls; any grandparent
                // other than RankingNewFragment is skipped by the instanceof check.
                Fragment grandParent = getParentFragment().getParentFragment();
                if (grandParent instanceof RankingNewFragment) {
                    RankingNewFragment rankingNewFragment = (RankingNewFragment) grandParent;
                    switch (type) {
                        case TYPE_P2P:
                            rankingNewFragment.setAllCount("p2p", itemCount);
                            break;
                        case TYPE_BANK:
                            rankingNewFragment.setAllCount("bank", itemCount);
                            break;
                        case TYPE_FINANCE:
                            rankingNewFragment.setAllCount("finance", itemCount);
                            break;
                    }
                }
            }
        }
    }

    /**
     * When a tab becomes visible and already holds a count, the count is sent again under that
     * tab's key ("p2p", "bank" or "finance"). A value of -1 means no count has arrived yet, so
     * nothing is sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && itemCount != -1) {
            Fragment grandParent = getParentFragment().getParentFragment();
            if (grandParent instanceof RankingNewFragment) {
                RankingNewFragment rankingNewFragment = (RankingNewFragment) grandParent;
                switch (type) {
                    case TYPE_P2P:
                        rankingNewFragment.setAllCount("p2p", itemCount);
                        break;
                    case TYPE_BANK:
                        rankingNewFragment.setAllCount("bank", itemCount);
                        break;
                    case TYPE_FINANCE:
                        rankingNewFragment.setAllCount("finance", itemCount);
                        break;
                }
            }
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // context is captured here because popups and the keyboard handling built later read it.
        context = getActivity();
        return inflater.inflate(R.layout.fragment_ranking_thrid, container, false);
    }

    /**
     * Order matters here: the views must be bound before setNativeProvince writes tvProvince, and
     * initAdapter needs lvContent. The three header rows report their clicks to onClick through
     * this fragment.
     */
    @Override
    protected void initUI(View rootView) {
        itemView = rootView;
        ButterKnife.bind(this, rootView);
        setNativeProvince();
        initAdapter();
        llProvince.setOnClickListener(this);
        llDefault.setOnClickListener(this);
        llSuperSelect.setOnClickListener(this);
    }

    /**
     * Picks the province by checking which name from the province list appears inside the app's
     * located name; a location containing "广东" takes that entry's id and name, and the first match
     * wins. With no match, province and its label keep their previous values. With no location the
     * filter becomes nationwide ("全国") with an empty id, which doNetworkInitRequest leaves out of
     * the query.
     */
    private void setNativeProvince() {
        String localProvince = App.getInstance().getProvince();
        if (!TextUtils.isEmpty(localProvince)) {
            List<ProvinceUtils.Province> provinceList = ProvinceUtils.getProvince();
            for (ProvinceUtils.Province p : provinceList) {
                if (localProvince.indexOf(p.getName()) != -1) {
                    province = p.getId();
                    tvProvince.setText(p.getName());
                    // An entry with an empty id shows grey like the nationwide default; any real
                    // id shows blue.
                    if (TextUtils.isEmpty(province)) {
                        tvProvince.setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                    } else {
                        tvProvince.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                    }
                    break;
                }
            }
        } else {
            province = "";
            tvProvince.setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
            tvProvince.setText("全国");
        }
    }

    private void initAdapter() {
        // The list gets a 139dp head height and the grandparent's scroll view. The cast throws if
        // the fragment is not nested under RankingNewFragment.
        lvContent.setHeadHeight(DensityUtil.dip2px(getActivity(), 139));
        lvContent.setScrollView(((RankingNewFragment) getParentFragment().getParentFragment()).scrollView); //获取父布局的滚动控件
        if (type == TYPE_P2P || type == TYPE_BANK) {
            rankingP2PBankList = new ArrayList<>();
            rankingP2PBankAdapter = new RankingP2PBankAdapter(getActivity(), rankingP2PBankList, type, order);
            lvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            lvContent.setAdapter(rankingP2PBankAdapter);
        } else if (type == TYPE_FINANCE) {
            rankingFinaceList = new ArrayList<>();
            rankingFinanceAdapter = new RankingFinanceAdapter(getActivity(), rankingFinaceList, order);
            lvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            lvContent.setAdapter(rankingFinanceAdapter);
        }
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll-state change checks whether the window's visible frame ends above the
            // bottom of the decor view. A nonzero gap is taken as an open keyboard, which is then
            // hidden from the focused view. For example, a decor height of 1920 with a visible
            // bottom of 1200 gives a gap of 720.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Rect r = new Rect();
                //获取当前界面可视部分
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取窗口根视图的高度
                int screenHeight = getActivity().getWindow().getDecorView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                //不可视区域高度不为0时视为键盘显示，滚动时收起键盘
                if (heightDifference != 0 && getActivity().getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null) {
                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * An empty or all-space keyword only shows a toast. A stored uid of "0" counts as signed out
     * and opens login. Otherwise a loading dialog is shown and the search goes out with code 3,
     * carrying the same filters as the list but no startRow or pageSize. That dialog is closed by
     * case 3 on no match, by case 4 on a match, or by onRequestError.
     */
    private void doSearch(String keyword) {
        try {
            if (TextUtils.isEmpty(keyword.trim())) {
                ToastUtils.showToastNomal("搜索内容不能为空");
            } else if ("0".equals(MySharePreference.getUserClass(getActivity()).getUid())) {
                LoginActivity.start(getActivity());
                ToastUtils.showToastNomal(getString(R.string.no_login_notify));
            } else {
                DialogUtil.getInstance().showDialog(getActivity());
                // The keyword is URL-encoded as UTF-8, so a space becomes "+" and each Chinese
                // character becomes three %XX bytes. UnsupportedEncodingException is caught below,
                // though Java always supports UTF-8.
                String finalURL = searchUrl + order + "&keyword=" + URLEncoder.encode(keyword, "utf-8");
                List<String> paraList = new ArrayList<>();
                if (!TextUtils.isEmpty(province)) { // 地区
                    paraList.add("province=" + province);
                }
                if (!TextUtils.isEmpty(defaultFilter)) { // 默认筛选
                    paraList.add("dateorder=" + defaultFilter);
                }
                if (!TextUtils.isEmpty(filterData)) { // 超级筛选 筛选id
                    paraList.add("filter=" + filterData);
                }
                if (!TextUtils.isEmpty(minProfit)) { // 最小年收益率
                    paraList.add("minprofit=" + minProfit);
                }
                if (!TextUtils.isEmpty(maxProfit)) { // 最大年收益率
                    paraList.add("maxprofit=" + maxProfit);
                }
                if (type == TYPE_FINANCE) { // 理财产品才有
                    if (!TextUtils.isEmpty(startDate)) { // 成立开始时间
                        paraList.add("startdate=" + startDate);
                    }
                    if (!TextUtils.isEmpty(endDate)) { // 成立结束时间
                        paraList.add("enddate=" + endDate);
                    }
                    if (!TextUtils.isEmpty(minLimitDay)) { // 最小期限
                        paraList.add("minday=" + Integer.valueOf(minLimitDay) * minDayMul);
                    }
                    if (!TextUtils.isEmpty(maxLimitDay)) { // 最大期限
                        paraList.add("maxday=" + Integer.valueOf(maxLimitDay) * maxDayMul);
                    }
                    if (!TextUtils.isEmpty(minPlatStartTime)) { // 平台最小运营时间
                        paraList.add("platminruntime=" + minPlatStartTime);
                    }
                    if (!TextUtils.isEmpty(maxPlatStartTime)) { // 平台最大运营时间
                        paraList.add("platmaxruntime=" + maxPlatStartTime);
                    }
                }
                for (String s : paraList) {
                    finalURL += ("&" + s);
                }
                doGetRequest(3, "http://ranking.example/api/rest/v1/" + finalURL, StringParse.class);
                // The keyboard is hidden after sending, and only when a view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getActivity().getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Next-page request with code 2. It runs only from the paging listener set in case 1, which
     * has already raised page, and it builds the same finance-aware query as doNetworkInitRequest.
     */
    private void loadMore() {
        List<String> paraList = new ArrayList<>();
        String finalURL;
        finalURL = url + order;
        paraList.add("startRow=" + page);
        paraList.add("pageSize=" + PAGE_SIZE);
        if (!TextUtils.isEmpty(province)) { // 地区
            paraList.add("province=" + province);
        }
        if (!TextUtils.isEmpty(defaultFilter)) { // 默认筛选
            paraList.add("dateorder=" + defaultFilter);
        }
        if (!TextUtils.isEmpty(filterData)) { // 超级筛选 筛选id
            paraList.add("filter=" + filterData);
        }
        if (!TextUtils.isEmpty(minProfit)) { // 最小年收益率
            paraList.add("minprofit=" + minProfit);
        }
        if (!TextUtils.isEmpty(maxProfit)) { // 最大年收益率
            paraList.add("maxprofit=" + maxProfit);
        }
        if (type == TYPE_FINANCE) { // 理财产品才有
            if (!TextUtils.isEmpty(startDate)) { // 成立开始时间
                paraList.add("startdate=" + startDate);
            }
            if (!TextUtils.isEmpty(endDate)) { // 成立结束时间
                paraList.add("enddate=" + endDate);
            }
            if (!TextUtils.isEmpty(minLimitDay)) { // 最小期限
                paraList.add("minday=" + Integer.valueOf(minLimitDay) * minDayMul);
            }
            if (!TextUtils.isEmpty(maxLimitDay)) { // 最大期限
                paraList.add("maxday=" + Integer.valueOf(maxLimitDay) * maxDayMul);
            }
            if (!TextUtils.isEmpty(minPlatStartTime)) { // 平台最小运营时间
                paraList.add("platminruntime=" + minPlatStartTime);
            }
            if (!TextUtils.isEmpty(maxPlatStartTime)) { // 平台最大运营时间
                paraList.add("platmaxruntime=" + maxPlatStartTime);
            }
        }
        for (String s : paraList) {
            finalURL += ("&" + s);
        }
        doGetRequest(2, "http://ranking.example/api/rest/v1/" + finalURL, StringParse.class);
    }

    @Override
    public void onClick(View v) {
        // The click is logged before the popup opens, so opening a popup and closing it without a
        // choice still counts as one event.
        switchUMEvent(v.getId());
        switch (v.getId()) {
            case R.id.ll_province:
                showProvince();
                break;
            case R.id.ll_default:
                showDefault();
                break;
            case R.id.ll_super_select:
                // The super filter layout follows type: P2P and bank share one panel, and finance
                // products have their own.
                if (type == TYPE_P2P || type == TYPE_BANK) { // p2p-bank
                    showP2PBankSuperSelect();
                } else if (type == TYPE_FINANCE) {
                    showFianceSuperFilter();
                }
                break;
        }
    }

    /**
     * The label is the type's prefix joined to orderName, so TYPE_BANK with orderName "A" gives
     * "银行机构_A". A null orderName is appended as the text "null". Clicks on any view other than the
     * three header rows log nothing.
     */
    private void switchUMEvent(int id) {
        StringBuilder builder = new StringBuilder();
        switch (type) {
            case TYPE_P2P:
                builder.append("理财平台_");
                break;
            case TYPE_BANK:
                builder.append("银行机构_");
                break;
            case TYPE_FINANCE:
                builder.append("理财产品_");
                break;
        }
        builder.append(orderName);
        switch (id) {
            case R.id.ll_province:
                saveUMEvent(UM_EVENT_PROVINCE, builder.toString());
                break;
            case R.id.ll_default:
                saveUMEvent(UM_EVENT_ORDER, builder.toString());
                break;
            case R.id.ll_super_select:
                saveUMEvent(UM_EVENT_FILTER, builder.toString());
                break;
        }
    }

    private void saveUMEvent(String id, String describe) {
        // The label is dropped only when it is empty, which happens only when type matches no
        // constant and orderName is empty.
        if (TextUtils.isEmpty(describe)) {
            MobclickAgent.onEvent(getActivity(), id);
        } else {
            MobclickAgent.onEvent(getActivity(), id, describe);
        }
    }

    public int getOrder() {
        return order;
    }

    /**
     * Changing the sort sets page back to 0 and fetches the first page at once under the current
     * filters.
     */
    public void setOrder(int order) {
        this.order = order;
        this.page = 0;
        doNetworkInitRequest();
    }

    /**
     * Does nothing when the fragment is detached, because setNativeProvince needs the activity for
     * colours. Otherwise it re-reads the located province, which can replace one picked in the
     * popup, keeps the other filters and reloads from page 0.
     */
    public void reRequestNet() {
        if (getActivity() != null) {
            setNativeProvince();
            page = 0;
            doNetworkInitRequest();
        }
    }

    /**
     * The arrow is checked and the shadow shown on every opening; the dismiss listener undoes
     * both, so any way of closing the popup restores the header.
     */
    private void showProvince() {
        ivProvince.setChecked(true);
        showShadow();
        if (provincePopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_search_location_filter, null);
            RecyclerView lv = (RecyclerView) view.findViewById(R.id.lv_province);
            lv.setLayoutManager(new LinearLayoutManager(getActivity()));
            lv.setAdapter(new SearchLocationFilterAdapter(getActivity(), new SearchLocationFilterAdapter.CallBack() {
                @Override
                public void itemClick(String id, String name) {
                    // A pick stores the id, closes the popup, relabels the header and reloads from
                    // page 0. An empty id (nationwide) shows grey and adds no province parameter.
                    province = id;
                    provincePopup.dismiss();
                    tvProvince.setText(name);
                    page = 0;
                    doNetworkInitRequest();
                    if (TextUtils.isEmpty(province)) {
                        tvProvince.setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                    } else {
                        tvProvince.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                    }
                }
            }));
            // Full width and 280dp tall, dropping down under the province header row.
            provincePopup = PopupWindowUtils.creatPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 280), R.style.anim_popup_drop);
            provincePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivProvince.setChecked(false);
                    hideShadow();
                }
            });
        }
        provincePopup.showAsDropDown(llProvince);
    }

    /**
     * Sort choices are inflated as rows into one LinearLayout on the first opening. Because the
     * popup is reused, the last tapped row keeps its blue check on later openings.
     */
    private void showDefault() {
        ivDefault.setChecked(true);
        showShadow();
        if (defaultPopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_ranking_default_filter, null);
            final LinearLayout fatherView = (LinearLayout) view.findViewById(R.id.ll_ranking_default);
            if (type == TYPE_P2P || type == TYPE_BANK) {
                String[] d = new String[]{
                        "默认",
                        "注册资金由高到低",
                        "注册资金由低到高",
                        "运营时间由短到长",
                        "运营时间由长到短"};
                int tempJ;
                // Displayed order and sent values differ here: positions 3 and 4 are swapped, so
                // the rows read 0, 1, 2, 4, 3. The fourth row (i = 3) shows "运营时间由长到短" and sends
                // dateorder=4; the fifth shows "运营时间由短到长" and sends 3.
                for (int i = 0; i < d.length; i++) {
                    switch (i) {
                        case 3:
                            tempJ = 4;
                            break;
                        case 4:
                            tempJ = 3;
                            break;
                        default:
                            tempJ = i;
                            break;
                    }
                    final int position = tempJ;
                    View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_ranking_default, null);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                    final View ivCheck = item.findViewById(R.id.iv_checked);
                    tvName.setText(d[position]);
                    // Row 0 starts checked to match defaultFilter being null at first.
                    if (i == 0) {
                        tvName.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                        ivCheck.setVisibility(View.VISIBLE);
                    }

                    fatherView.addView(item);
                    // The row was inflated with no parent, so its layout params exist only after
                    // addView; the 44dp height is therefore set afterwards.
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(getActivity(), 44);
                    item.setLayoutParams(layoutParams);

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every row is recoloured: the tapped row turns blue with its check
                            // shown, and the rest turn grey with their checks gone.
                            for (int i = 0; i < fatherView.getChildCount(); i++) {
                                View child = fatherView.getChildAt(i);
                                if (child.equals(v)) {
                                    ((TextView) (child.findViewById(R.id.tv_name))).setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                                    (child.findViewById(R.id.iv_checked)).setVisibility(View.VISIBLE);
                                } else {
                                    ((TextView) (child.findViewById(R.id.tv_name))).setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                                    (child.findViewById(R.id.iv_checked)).setVisibility(View.GONE);
                                }
                            }
                            // Tapping the choice already in use sends nothing. Choosing default
                            // clears defaultFilter to null, so no dateorder is sent; any other row
                            // stores its position as text, such as "2", and reloads from page 0.
                            if (position == 0) { // 默认
                                if (defaultFilter != null) {
                                    defaultFilter = null;
                                    page = 0;
                                    doNetworkInitRequest();
                                    tvDefault.setText("默认");
                                }
                            } else {
                                if (!String.valueOf(position).equals(defaultFilter)) {
                                    defaultFilter = String.valueOf(position);
                                    page = 0;
                                    doNetworkInitRequest();
                                    tvDefault.setText(d[position]);
                                }
                            }
                            // Closing in every branch lets the dismiss listener recolour the
                            // header.
                            defaultPopup.dismiss();
                        }
                    });
                }
            } else if (type == TYPE_FINANCE) {
                String[] d = new String[]{
                        "默认",
                        "理财产品上线由长到短",
                        "理财产品上线由短到长"};
                // Finance rows keep their natural order, so row i sends dateorder=i.
                for (int i = 0; i < d.length; i++) {
                    final int position = i;
                    View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_ranking_default, null);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                    final View ivCheck = item.findViewById(R.id.iv_checked);
                    tvName.setText(d[position]);
                    if (i == 0) {
                        tvName.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                        ivCheck.setVisibility(View.VISIBLE);
                    }

                    fatherView.addView(item);
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    layoutParams.height = DensityUtil.dip2px(getActivity(), 44);
                    item.setLayoutParams(layoutParams);

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < fatherView.getChildCount(); i++) {
                                View child = fatherView.getChildAt(i);
                                if (child.equals(v)) {
                                    ((TextView) (child.findViewById(R.id.tv_name))).setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                                    (child.findViewById(R.id.iv_checked)).setVisibility(View.VISIBLE);
                                } else {
                                    ((TextView) (child.findViewById(R.id.tv_name))).setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                                    (child.findViewById(R.id.iv_checked)).setVisibility(View.GONE);
                                }
                            }
                            if (position == 0) { // 默认
                                if (defaultFilter != null) {
                                    defaultFilter = null;
                                    page = 0;
                                    doNetworkInitRequest();
                                    tvDefault.setText("默认");
                                }
                            } else {
                                if (!String.valueOf(position).equals(defaultFilter)) {
                                    defaultFilter = String.valueOf(position);
                                    page = 0;
                                    doNetworkInitRequest();
                                    // The header shows the choice without its first four
                                    // characters, "理财产品", so "理财产品上线由长到短" becomes "上线由长到短".
                                    tvDefault.setText(d[position].substring(4));
                                }
                            }
                            defaultPopup.dismiss();
                        }
                    });
                }
            }

            // The dismiss listener unchecks the arrow and colours the header blue when a
            // non-default sort is in use, grey otherwise.
            defaultPopup = PopupWindowUtils.creatPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.anim_popup_drop);
            defaultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivDefault.setChecked(false);
                    if (TextUtils.isEmpty(defaultFilter)) {
                        tvDefault.setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                    } else {
                        tvDefault.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                    }
                    hideShadow();
                }
            });
        }
        defaultPopup.showAsDropDown(llDefault);
    }

    /**
     * Builds the P2P/bank filter panel once. Each chip id is a group digit followed by the 1-based
     * item index: money 1, background 2, work type 3, risk mode 4, age 5, guarantees 6, and bank
     * type also 2. Bank type shares its digit with background, but Done reads only one of those
     * two groups, chosen by which block is visible. The third money chip, for example, gets id
     * "13".
     */
    private void showP2PBankSuperSelect() {
        showShadow();
        if (superFilterPopup == null) {
            View superFilterView = LayoutInflater.from(context).inflate(R.layout.popup_platform_search_super_filter, null);
            final P2PBankViewHolder holder = new P2PBankViewHolder(superFilterView);

            List<SearchSuperFilter> moneyList = new ArrayList<>(); // 注册资金
            String[] moneys = new String[]{"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
            for (int i = 0; i < moneys.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(moneys[i]);
                filter.setId("1" + (i + 1));
                moneyList.add(filter);
            }
            // Each chip group is a three-column grid. Check state lives on the SearchSuperFilter
            // items, which Reset and Done read directly.
            holder.lvMoney.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvMoney.setAdapter(new SearchSuperFilterAdater(context, moneyList));
            List<SearchSuperFilter> p2pWorkTypeList = new ArrayList<>(); // 业务类型
            String[] p2pWorkTypes = new String[]{"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
            for (int i = 0; i < p2pWorkTypes.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(p2pWorkTypes[i]);
                filter.setId("3" + (i + 1));
                p2pWorkTypeList.add(filter);
            }
            holder.lvP2pWorkType.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvP2pWorkType.setAdapter(new SearchSuperFilterAdater(context, p2pWorkTypeList));
            List<SearchSuperFilter> p2pTimeList = new ArrayList<>(); // 成立时间
            String[] p2pTimes = new String[]{"1年以内", "1-3年", "3-5年", "5-10年", "10年以上"};
            for (int i = 0; i < p2pTimes.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(p2pTimes[i]);
                filter.setId("5" + (i + 1));
                p2pTimeList.add(filter);
            }
            holder.lvP2pTime.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvP2pTime.setAdapter(new SearchSuperFilterAdater(context, p2pTimeList));
            List<SearchSuperFilter> p2pTypeList = new ArrayList<>(); // 叠加保障
            String[] p2pTypes = new String[]{"银行存管", "获ICP许可", "加入协会", "加入第三方征信"};
            for (int i = 0; i < p2pTypes.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(p2pTypes[i]);
                filter.setId("6" + (i + 1));
                p2pTypeList.add(filter);
            }
            holder.lvP2pType.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvP2pType.setAdapter(new SearchSuperFilterAdater(context, p2pTypeList));
            List<SearchSuperFilter> p2pBackgroundList = new ArrayList<>(); // 平台背景
            String[] p2pBackgrounds = new String[]{"银行系", "国资系", "上市系", "民营系", "风投系"};
            for (int i = 0; i < p2pBackgrounds.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(p2pBackgrounds[i]);
                filter.setId("2" + (i + 1));
                p2pBackgroundList.add(filter);
            }
            holder.lvP2pBackground.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvP2pBackground.setAdapter(new SearchSuperFilterAdater(context, p2pBackgroundList));
            List<SearchSuperFilter> p2pModeList = new ArrayList<>(); // 风控模式
            String[] p2pModes = new String[]{"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债卷回购", "第三方机构担保", "其他"};
            for (int i = 0; i < p2pModes.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(p2pModes[i]);
                filter.setId("4" + (i + 1));
                p2pModeList.add(filter);
            }
            holder.lvP2pMode.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvP2pMode.setAdapter(new SearchSuperFilterAdater(context, p2pModeList));
            List<SearchSuperFilter> bankTypeList = new ArrayList<>(); // 银行类型
            String[] bankTypes = new String[]{"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"};
            for (int i = 0; i < bankTypes.length; i++) {
                SearchSuperFilter filter = new SearchSuperFilter();
                filter.setName(bankTypes[i]);
                filter.setId("2" + (i + 1));
                bankTypeList.add(filter);
            }
            holder.lvBankType.setLayoutManager(new GridLayoutManager(context, 3));
            holder.lvBankType.setAdapter(new SearchSuperFilterAdater(context, bankTypeList));

            // P2P shows only the P2P block. Banks hide that block, and also hide the bank-type
            // block when order is 4 or 5, which leaves just the money chips and the profit range.
            // Chips in a hidden block cannot be tapped, so they add nothing to the filter.
            if (TYPE_P2P == type) { // p2p
                holder.llP2p.setVisibility(View.VISIBLE);
                holder.llBank.setVisibility(View.GONE);
            } else if (TYPE_BANK == type) {
                holder.llP2p.setVisibility(View.GONE);
                if (order == 4 || order == 5) {
                    holder.llBank.setVisibility(View.GONE);
                } else {
                    holder.llBank.setVisibility(View.VISIBLE);
                }
            }
            // The switch bar is hidden for both of these types; only the finance panel uses it.
            holder.rgGroup.setVisibility(View.GONE); // p2p与bank机构隐藏掉切换栏

            // 300dp wide and full height, shown at the right edge of the window.
            superFilterPopup = PopupWindowUtils.creatPopupWindow(superFilterView, DensityUtil.dip2px(context, 300), ViewGroup.LayoutParams.MATCH_PARENT, R.style.anim_popup_right);
            superFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideShadow();
                    // Runs on every close. The header turns blue with the checked icon when any
                    // filter id or profit bound is set, and grey with the plain icon otherwise.
                    if (TextUtils.isEmpty(filterData) && TextUtils.isEmpty(minProfit) && TextUtils.isEmpty(maxProfit)) {
                        tvSuperSelect.setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                        ivSuperSelect.setImageResource(R.mipmap.ic_ranking_super_filter);
                    } else {
                        tvSuperSelect.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                        ivSuperSelect.setImageResource(R.mipmap.ic_ranking_super_filter_checked);
                    }
                }
            });

            // Reset only clears the inputs and chips in the panel; the stored filter fields and
            // the list stay as they are until Done is tapped.
            holder.tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.etMin.setText("");
                    holder.etMax.setText("");
                    for (SearchSuperFilter filter : moneyList) {
                        filter.setChecked(false);
                    }
                    holder.lvMoney.getAdapter().notifyDataSetChanged();
                    for (SearchSuperFilter filter : p2pWorkTypeList) {
                        filter.setChecked(false);
                    }
                    holder.lvP2pWorkType.getAdapter().notifyDataSetChanged();
                    for (SearchSuperFilter filter : p2pTimeList) {
                        filter.setChecked(false);
                    }
                    holder.lvP2pTime.getAdapter().notifyDataSetChanged();
                    for (SearchSuperFilter filter : p2pBackgroundList) {
                        filter.setChecked(false);
                    }
                    holder.lvP2pBackground.getAdapter().notifyDataSetChanged();
                    for (SearchSuperFilter filter : p2pModeList) {
                        filter.setChecked(false);
                    }
                    holder.lvP2pMode.getAdapter().notifyDataSetChanged();
                    for (SearchSuperFilter filter : p2pTypeList) {
                        filter.setChecked(false);
                    }
                    holder.lvP2pType.getAdapter().notifyDataSetChanged();
                    for (SearchSuperFilter filter : bankTypeList) {
                        filter.setChecked(false);
                    }
                    holder.lvBankType.getAdapter().notifyDataSetChanged();
                }
            });

            holder.tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Done rebuilds filterData from scratch each time as the comma-separated ids
                    // of the checked chips. Checking the first money chip and the third work-type
                    // chip gives "11,33,", and the trailing comma is then cut to give "11,33".
                    // Profit bounds are taken as typed, and an empty box sends no parameter.
                    filterData = "";
                    minProfit = holder.etMin.getText().toString();
                    maxProfit = holder.etMax.getText().toString();
                    for (SearchSuperFilter filter : moneyList) {
                        if (filter.isChecked()) {
                            filterData += (filter.getId() + ",");
                        }
                    }
                    // The visible block, not type, decides which groups are read; for banks the
                    // P2P block is gone, so the money and bank-type chips are read.
                    if (holder.llP2p.getVisibility() == View.VISIBLE) { // p2p
                        for (SearchSuperFilter filter : p2pWorkTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pTimeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pBackgroundList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pModeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                    } else { // bank
                        for (SearchSuperFilter filter : bankTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(filterData)) {
                        filterData = filterData.substring(0, filterData.length() - 1);
                    }
                    // The popup is closed before the reload, so the dismiss listener already sees
                    // the new fields when it recolours the header.
                    superFilterPopup.dismiss();
                    page = 0;
                    doNetworkInitRequest();
                }
            });
        }
        // Shown on every tap. Since the popup is reused, its chips and inputs show their last
        // state, including changes made before a close without Done.
        superFilterPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * Builds the finance filter panel once. Each chip id is a group digit plus the 1-based index:
     * money 1, product state 2, earning type 3, bank type 4, work type 6, background 7, risk mode
     * 8, guarantees 9, so the second state chip is "22". The panel also has a rate range, a term
     * range with a shared unit, a platform-age range and a two-label date range.
     */
    private void showFianceSuperFilter() {
        showShadow();
        if (superFilterPopup == null) {
            View superFilterView = LayoutInflater.from(context).inflate(R.layout.popup_finance_search_super_filter, null);
            final FinanceViewHolder holder = new FinanceViewHolder(superFilterView);

            List<SearchSuperFilter> moneyList = new ArrayList<>(); // 注册资金
            String[] moneys = new String[]{"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
            setSuperFilterData(moneyList, moneys, holder.lvMoney, "1");
            List<SearchSuperFilter> p2pWorkTypeList = new ArrayList<>(); // 业务类型
            String[] p2pWorkTypes = new String[]{"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
            setSuperFilterData(p2pWorkTypeList, p2pWorkTypes, holder.lvP2pWorkType, "6");
            List<SearchSuperFilter> p2pTypeList = new ArrayList<>(); // 叠加保障
            String[] p2pTypes = new String[]{"银行存管", "获ICP许可", "加入协会", "加入第三方征信"};
            setSuperFilterData(p2pTypeList, p2pTypes, holder.lvP2pType, "9");
            List<SearchSuperFilter> p2pBackgroundList = new ArrayList<>(); // 平台背景
            String[] p2pBackgrounds = new String[]{"银行系", "国资系", "上市系", "民营系", "风投系"};
            setSuperFilterData(p2pBackgroundList, p2pBackgrounds, holder.lvP2pBackground, "7");
            List<SearchSuperFilter> p2pModeList = new ArrayList<>(); // 风控模式
            String[] p2pModes = new String[]{"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债卷回购", "第三方机构担保", "其他"};
            setSuperFilterData(p2pModeList, p2pModes, holder.lvP2pMode, "8");
            List<SearchSuperFilter> bankTypeList = new ArrayList<>(); // 银行类型
            String[] bankTypes = new String[]{"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"};
            setSuperFilterData(bankTypeList, bankTypes, holder.lvBankType, "4");
            List<SearchSuperFilter> bankStateList = new ArrayList<>(); // 产品状态
            String[] bankStates = new String[]{"在售", "存续", "结束"};
            setSuperFilterData(bankStateList, bankStates, holder.lvBankState, "2");
            List<SearchSuperFilter> bankEarnTypeList = new ArrayList<>(); // 收益类型
            String[] bankEarnTypes = new String[]{"非保本浮动收益", "保本收益", "保本浮动收益"};
            setSuperFilterData(bankEarnTypeList, bankEarnTypes, holder.lvBankEarnType, "3");

            // order为1时隐藏产品状态
            if (order == 1) {
                // With the state group hidden its chips cannot be checked, so no "2x" ids are
                // sent.
                holder.llBankState.setVisibility(View.GONE);
            }
            // order为6或7时隐藏切换栏，只显示银行筛选
            if (order == 6 || order == 7) {
                // Without the bar the bank block is the only one shown, so Done always reads the
                // bank groups and the date range.
                holder.rgGroup.setVisibility(View.GONE);
                holder.llP2p.setVisibility(View.GONE);
                holder.llBank.setVisibility(View.VISIBLE);
            } else {
                // Switching tabs only toggles visibility. Chips checked in the hidden block keep
                // their state, but Done ignores them.
                holder.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.cb_p2p: // p2p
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
            }

            holder.llMaxLimitTimeUnit.setOnClickListener(new View.OnClickListener() {
                // Only the max-term unit row opens this picker. A choice sets both unit labels and
                // both multipliers at once, so the two bounds always share a unit: years with 1
                // and 3 send minday=365 and maxday=1095.
                @Override
                public void onClick(View v) {
                    if (superFilterMaxDayPopup == null) {
                        View view = LayoutInflater.from(context).inflate(R.layout.popup_super_filter_day, null);
                        superFilterMaxDayPopup = PopupWindowUtils.creatPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.anim_popup_drop);
                        view.findViewById(R.id.tv_day).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                superFilterMaxDayPopup.dismiss();
                                holder.tvMaxLimitTimeUnit.setText("日");
                                holder.tvMinLimitTimeUnit.setText("日");
                                minDayMul = 1;
                                maxDayMul = 1;
                            }
                        });
                        view.findViewById(R.id.tv_month).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                superFilterMaxDayPopup.dismiss();
                                holder.tvMaxLimitTimeUnit.setText("月");
                                holder.tvMinLimitTimeUnit.setText("月");
                                minDayMul = 30;
                                maxDayMul = 30;
                            }
                        });
                        view.findViewById(R.id.tv_year).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                superFilterMaxDayPopup.dismiss();
                                holder.tvMaxLimitTimeUnit.setText("年");
                                holder.tvMinLimitTimeUnit.setText("年");
                                minDayMul = 365;
                                maxDayMul = 365;
                            }
                        });
                    }
                    // The small picker opens at the max-term box's screen position, 35dp lower, so
                    // it sits just under the box. getLocationOnScreen and LEFT|TOP gravity both
                    // use screen coordinates, so x and y line up.
                    int[] location = new int[2];
                    holder.etMaxLimitTime.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    superFilterMaxDayPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, x, y + DensityUtil.dip2px(context, 35));
                }
            });

            holder.tvMinBankTime.setOnClickListener(new View.OnClickListener() {
                // Points the shared date picker at the start-date label and opens it at a date a
                // fixed span before now. The "yyyy-MM-dd" text is split into year, month and day,
                // and Integer.valueOf turns "03" into 3. The first opening builds the picker;
                // later openings move the wheels with setDateTime.
                @Override
                public void onClick(View v) {
                    nowCheckedYear = holder.tvMinBankTime;

                    if (superFilterYearPopup == null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis() - 7776000000L)).split("-");
                        // The year wheel holds 2000 to the current year, and its index is year - 2000.
                        // For a year outside that range the click returns early and no picker
                        // opens.
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear()) {
                            return;
                        }
                        // createPopupWindow also assigns superFilterYearPopup, and the show call
                        // below depends on that.
                        createPopupWindow(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis() - 7776000000L)).split("-");
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear()) {
                            return;
                        }
                        setDateTime(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    }
                    superFilterYearPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            holder.tvMaxBankTime.setOnClickListener(new View.OnClickListener() {
                // Works like the start-date label, except that the picker starts at the current
                // date and writes into the end-date label.
                @Override
                public void onClick(View v) {
                    nowCheckedYear = holder.tvMaxBankTime;

                    if (superFilterYearPopup == null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis())).split("-");
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear()) {
                            return;
                        }
                        createPopupWindow(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis())).split("-");
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear()) {
                            return;
                        }
                        setDateTime(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    }
                    superFilterYearPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            holder.tvReset.setOnClickListener(new View.OnClickListener() {
                // Clears every finance input, both date labels and all chips, and sets the units
                // back to days. The two multipliers are set back to 1 here, and later requests
                // read them directly; the other stored filter fields change only on Done.
                @Override
                public void onClick(View v) {
                    holder.etRateMin.setText("");
                    holder.etRateMax.setText("");
                    holder.etMinLimitTime.setText("");
                    holder.etMaxLimitTime.setText("");
                    holder.tvMinLimitTimeUnit.setText("日");
                    holder.tvMaxLimitTimeUnit.setText("日");
                    maxDayMul = 1;
                    minDayMul = 1;
                    holder.etMinWorkTime.setText("");
                    holder.etMaxWorkTime.setText("");
                    holder.tvMinBankTime.setText("");
                    holder.tvMaxBankTime.setText("");
                    for (SearchSuperFilter filter : moneyList) {
                        filter.setChecked(false);
                        holder.lvMoney.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : p2pWorkTypeList) {
                        filter.setChecked(false);
                        holder.lvP2pWorkType.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : p2pBackgroundList) {
                        filter.setChecked(false);
                        holder.lvP2pBackground.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : p2pModeList) {
                        filter.setChecked(false);
                        holder.lvP2pMode.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : p2pTypeList) {
                        filter.setChecked(false);
                        holder.lvP2pType.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : bankTypeList) {
                        filter.setChecked(false);
                        holder.lvBankType.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : bankStateList) {
                        filter.setChecked(false);
                        holder.lvBankState.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter filter : bankEarnTypeList) {
                        filter.setChecked(false);
                        holder.lvBankEarnType.getAdapter().notifyDataSetChanged();
                    }
                }
            });

            holder.tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Done clears the platform-age and date fields, then refills only the fields
                    // of the visible block, so values from the hidden block are never sent. With
                    // the bank block visible, startdate and enddate take the label text, such as
                    // "2017-3-5", and no platform age is sent; with the P2P block visible the
                    // reverse holds.
                    filterData = "";
                    minProfit = holder.etRateMin.getText().toString();
                    maxProfit = holder.etRateMax.getText().toString();
                    minLimitDay = holder.etMinLimitTime.getText().toString();
                    maxLimitDay = holder.etMaxLimitTime.getText().toString();
                    minPlatStartTime = null;
                    maxPlatStartTime = null;
                    startDate = null;
                    endDate = null;
                    for (SearchSuperFilter filter : moneyList) {
                        if (filter.isChecked()) {
                            filterData += (filter.getId() + ",");
                        }
                    }
                    if (holder.llP2p.getVisibility() == View.VISIBLE) { // p2p
                        minPlatStartTime = holder.etMinWorkTime.getText().toString();
                        maxPlatStartTime = holder.etMaxWorkTime.getText().toString();
                        for (SearchSuperFilter filter : p2pWorkTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pBackgroundList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pModeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : p2pTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                    } else { // bank
                        startDate = holder.tvMinBankTime.getText().toString();
                        endDate = holder.tvMaxBankTime.getText().toString();
                        for (SearchSuperFilter filter : bankTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : bankStateList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                        for (SearchSuperFilter filter : bankEarnTypeList) {
                            if (filter.isChecked()) {
                                filterData += (filter.getId() + ",");
                            }
                        }
                    }
                    // Same trailing-comma trim as the P2P panel. With nothing checked, filterData
                    // stays "" and no filter parameter goes out.
                    if (!TextUtils.isEmpty(filterData)) {
                        filterData = filterData.substring(0, filterData.length() - 1);
                    }
                    superFilterPopup.dismiss();
                    page = 0;
                    doNetworkInitRequest();
                }
            });
            // Created after the listeners above. They read superFilterPopup only when tapped, and
            // by then it is set.
            superFilterPopup = PopupWindowUtils.creatPopupWindow(superFilterView, DensityUtil.dip2px(context, 300), ViewGroup.LayoutParams.MATCH_PARENT, R.style.anim_popup_right);
            superFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideShadow();
                    // The header counts as active when any of the nine stored finance filter
                    // fields is non-empty.
                    if (TextUtils.isEmpty(filterData) && TextUtils.isEmpty(minProfit) && TextUtils.isEmpty(maxProfit)
                            && TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(minLimitDay) && TextUtils.isEmpty(maxLimitDay)
                            && TextUtils.isEmpty(minPlatStartTime) && TextUtils.isEmpty(maxPlatStartTime)) {
                        tvSuperSelect.setTextColor(getActivity().getResources().getColor(R.color.base_middle_color));
                        ivSuperSelect.setImageResource(R.mipmap.ic_ranking_super_filter);
                    } else {
                        tvSuperSelect.setTextColor(getActivity().getResources().getColor(R.color.base_blue));
                        ivSuperSelect.setImageResource(R.mipmap.ic_ranking_super_filter_checked);
                    }
                }
            });
        }
        superFilterPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * Fills list with one chip per label, each id being firstType followed by the 1-based index,
     * so "9" with four labels gives "91" to "94". The chips are then shown in a three-column grid.
     * Inside this method, the parameter named lvContent hides the field of the same name.
     */
    private void setSuperFilterData(List<SearchSuperFilter> list, String[] datas, NoScrollRecycleTouchView lvContent, String firstType) {
        for (int i = 0; i < datas.length; i++) {
            SearchSuperFilter filter = new SearchSuperFilter();
            filter.setName(datas[i]);
            filter.setId(firstType + (i + 1));
            list.add(filter);
        }
        lvContent.setLayoutManager(new GridLayoutManager(context, 3));
        lvContent.setAdapter(new SearchSuperFilterAdater(context, list));
    }

    /**
     * Moves the existing wheels to a date and copies it into year, month and day, so the done
     * button works without scrolling. The wheel indexes are year minus 2000, month minus 1 and day
     * minus 1: year 2017, month 3 and day 5 give positions 17, 2 and 4. Before the wheels exist,
     * nothing happens.
     */
    private void setDateTime(int startYear, int startMonth, int startDay) {
        if (loopYear == null || loopMonth == null || loopDay == null) {
            return;
        }
        loopYear.setInitPosition(startYear - 2000);
        loopMonth.setInitPosition(startMonth - 1);
        loopDay.setInitPosition(startDay - 1);
        year = startYear;
        month = startMonth;
        day = startDay;
    }

    /**
     * Latest year offered on the year wheel, read from the device clock on each call.
     */
    private int maxYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Builds the date picker popup and its three wheels, then seeds them with the start date. It
     * is called only while superFilterYearPopup is null, so later openings go through setDateTime.
     * The popup is focusable and closes on outside touches. A background drawable is set because
     * PopupWindow on older platform versions handles outside touches only when it has one.
     */
    private void createPopupWindow(int startYear, int startMonth, int startDay) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.popup_check_birthday, null);
        superFilterYearPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        superFilterYearPopup.setFocusable(true);
        superFilterYearPopup.setOutsideTouchable(true);
        superFilterYearPopup.update();
        superFilterYearPopup.setBackgroundDrawable(new BitmapDrawable());

        View tvDone = popupView.findViewById(R.id.tv_done);
        final LinearLayout llYear = (LinearLayout) popupView.findViewById(R.id.ll_year);
        final LinearLayout llMonth = (LinearLayout) popupView.findViewById(R.id.ll_month);
        final LinearLayout llDay = (LinearLayout) popupView.findViewById(R.id.ll_day);

        // 创建滚动控件并添加View到相应容器中
        loopYear = new LoopView(context);
        loopMonth = new LoopView(context);
        loopDay = new LoopView(context);
        final List<String> listYear = new ArrayList<>();
        final List<String> listMonth = new ArrayList<>();
        final List<String> listDay = new ArrayList<>();
        // The wheels stop at their ends instead of wrapping round.
        loopYear.setNotLoop();
        loopMonth.setNotLoop();
        loopDay.setNotLoop();
        loopYear.setTextSize(14);
        loopMonth.setTextSize(14);
        loopDay.setTextSize(14);

        // Each wheel takes a third of the screen width, so the three fill one row.
        loopYear.setWidth(App.getInstance().getScreenW() / 3);
        loopMonth.setWidth(App.getInstance().getScreenW() / 3);
        loopDay.setWidth(App.getInstance().getScreenW() / 3);

        // Years run from 2000 to the current year inclusive, so a year's index is the year minus
        // 2000; index 17 is "2017年".
        for (int i = 2000; i <= maxYear(); i++) {
            listYear.add(i + "年");
        }
        // Twelve months and, to start, 31 days. The day list is rebuilt whenever the month
        // changes, and also when the year changes while February is shown.
        for (int i = 1; i < 13; i++) {
            listMonth.add(i + "月");
        }
        for (int i = 1; i < 32; i++) {
            listDay.add(i + "日");
        }
        loopYear.setItems(listYear);
        loopMonth.setItems(listMonth);
        loopDay.setItems(listDay);
        // Each wheel is inserted as the second child of its container, so each container's layout
        // must already hold at least one child, or addView throws.
        llYear.addView(loopYear, 1);
        llMonth.addView(loopMonth, 1);
        llDay.addView(loopDay, 1);

        // 滚动监听
        loopYear.setListener(new OnItemSelectedListener() {
            // The year is read back from the first four characters of its label. If February is
            // showing, the day list is rebuilt for that year and the day reset to 1; other months
            // are left alone. Leap years are those divisible by 4 but not by 100, or divisible by
            // 400, so 2000 gets 29 days and 2017 gets 28.
            @Override
            public void onItemSelected(int index) {
                year = Integer.parseInt(listYear.get(index).substring(0, 4));
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    if (month == 2) {
                        loopDay.setInitPosition(0);
                        day = 1;
                        listDay.clear();
                        for (int i = 1; i < 30; i++) {
                            listDay.add(i + "日");
                        }
                        loopDay.setItems(listDay);
                    }
                } else {
                    if (month == 2) {
                        loopDay.setInitPosition(0);
                        day = 1;
                        listDay.clear();
                        for (int i = 1; i < 29; i++) {
                            listDay.add(i + "日");
                        }
                        loopDay.setItems(listDay);
                    }
                }
            }
        });
        loopMonth.setListener(new OnItemSelectedListener() {
            // Any month change resets the day wheel to day 1 and rebuilds its list. Months 1, 3,
            // 5, 7, 8, 10 and 12 get 31 days; months 4, 6, 9 and 11 get 30; February gets 28 or 29
            // by the leap rule. Index 3, for example, is month 4 with 30 days.
            @Override
            public void onItemSelected(int index) {
                month = index + 1;
                loopDay.setInitPosition(0);
                day = 1;
                listDay.clear();
                // 处理平年闰年的天数
                switch (month) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        for (int i = 1; i < 32; i++) {
                            listDay.add(i + "日");
                        }
                        loopDay.setItems(listDay);
                        break;
                    case 2:
                        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) { // 闰年
                            for (int i = 1; i < 30; i++) {
                                listDay.add(i + "日");
                            }
                        } else { // 平年
                            for (int i = 1; i < 29; i++) {
                                listDay.add(i + "日");
                            }
                        }
                        loopDay.setItems(listDay);
                        break;
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        for (int i = 1; i < 31; i++) {
                            listDay.add(i + "日");
                        }
                        loopDay.setItems(listDay);
                        break;
                }
            }
        });
        loopDay.setListener(new OnItemSelectedListener() {
            // Wheel index 0 is day 1, so index 4 gives day 5.
            @Override
            public void onItemSelected(int index) {
                day = index + 1;
            }
        });
        // 设置初始选中的年月日
        loopYear.setInitPosition(startYear - 2000);
        // Seeds the wheels and fields with the start date, so Done without scrolling writes that
        // date.
        loopMonth.setInitPosition(startMonth - 1);
        loopDay.setInitPosition(startDay - 1);
        year = startYear;
        month = startMonth;
        day = startDay;

        tvDone.setOnClickListener(new View.OnClickListener() {
            // Writes year, month and day joined by "-" with no zero padding into the label that
            // opened the picker; month 3 and day 5 come out as "-3-5". The finance Done button
            // later sends this text as startdate or enddate.
            @Override
            public void onClick(View view) {
                superFilterYearPopup.dismiss();
                nowCheckedYear.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Dims the screen behind the three header popups through the host activity; only the two known
     * host activities are handled, and any other host gets no shadow. Each popup's dismiss
     * listener calls hideShadow, which keeps the two calls paired.
     */
    private void showShadow() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).shadowStatus(true);
        } else if (activity instanceof RankingActivity) {
            ((RankingActivity) activity).shadowStatus(true);
        }
    }

    /**
     * Undoes showShadow; it is called from the header popups' dismiss listeners.
     */
    private void hideShadow() {
        Activity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).shadowStatus(false);
        } else if (activity instanceof RankingActivity) {
            ((RankingActivity) activity).shadowStatus(false);
        }
    }

    class P2PBankViewHolder {
        @BindView(R.id.rg_group)
        RadioGroup rgGroup;
        @BindView(R.id.cb_p2p)
        RadioButton cbP2p;
        @BindView(R.id.cb_bank)
        RadioButton cbBank;
        @BindView(R.id.et_min)
        EditText etMin;
        @BindView(R.id.et_max)
        EditText etMax;
        @BindView(R.id.lv_money)
        NoScrollRecycleTouchView lvMoney;
        @BindView(R.id.lv_p2p_work_type)
        NoScrollRecycleTouchView lvP2pWorkType;
        @BindView(R.id.lv_p2p_time)
        NoScrollRecycleTouchView lvP2pTime;
        @BindView(R.id.lv_p2p_type)
        NoScrollRecycleTouchView lvP2pType;
        @BindView(R.id.lv_p2p_background)
        NoScrollRecycleTouchView lvP2pBackground;
        @BindView(R.id.lv_p2p_mode)
        NoScrollRecycleTouchView lvP2pMode;
        @BindView(R.id.lv_bank_type)
        NoScrollRecycleTouchView lvBankType;
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.tv_done)
        TextView tvDone;
        @BindView(R.id.ll_p2p)
        LinearLayout llP2p;
        @BindView(R.id.ll_bank)
        LinearLayout llBank;

        P2PBankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the finance filter layout, bound in the constructor the same way, so every listed
     * id must exist in that layout. The unit, date-label and range views here are the ones the
     * listeners in showFianceSuperFilter read and write.
     */
    class FinanceViewHolder {
        @BindView(R.id.rg_group)
        RadioGroup rgGroup;
        @BindView(R.id.cb_p2p)
        RadioButton cbP2p;
        @BindView(R.id.cb_bank)
        RadioButton cbBank;
        @BindView(R.id.et_rate_min)
        EditText etRateMin;
        @BindView(R.id.et_rate_max)
        EditText etRateMax;
        @BindView(R.id.et_min_limit_time)
        EditText etMinLimitTime;
        @BindView(R.id.et_max_limit_time)
        EditText etMaxLimitTime;
        @BindView(R.id.tv_min_limit_time_unit)
        TextView tvMinLimitTimeUnit;
        @BindView(R.id.tv_max_limit_time_unit)
        TextView tvMaxLimitTimeUnit;
        @BindView(R.id.et_min_work_time)
        EditText etMinWorkTime;
        @BindView(R.id.et_max_work_time)
        EditText etMaxWorkTime;
        @BindView(R.id.lv_money)
        NoScrollRecycleTouchView lvMoney;
        @BindView(R.id.lv_p2p_work_type)
        NoScrollRecycleTouchView lvP2pWorkType;
        @BindView(R.id.lv_p2p_type)
        NoScrollRecycleTouchView lvP2pType;
        @BindView(R.id.lv_p2p_background)
        NoScrollRecycleTouchView lvP2pBackground;
        @BindView(R.id.lv_p2p_mode)
        NoScrollRecycleTouchView lvP2pMode;
        @BindView(R.id.lv_bank_type)
        NoScrollRecycleTouchView lvBankType;
        @BindView(R.id.lv_bank_state)
        NoScrollRecycleTouchView lvBankState;
        @BindView(R.id.lv_bank_earn_type)
        NoScrollRecycleTouchView lvBankEarnType;
        @BindView(R.id.tv_min_bank_time)
        TextView tvMinBankTime;
        @BindView(R.id.tv_max_bank_time)
        TextView tvMaxBankTime;
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.tv_done)
        TextView tvDone;
        @BindView(R.id.ll_bank_state)
        LinearLayout llBankState;
        @BindView(R.id.ll_p2p)
        LinearLayout llP2p;
        @BindView(R.id.ll_bank)
        LinearLayout llBank;
        @BindView(R.id.im_min_limit_time_unit)
        CheckImageView imMinLimitTimeUnit;
        @BindView(R.id.im_max_limit_time_unit)
        CheckImageView imMaxLimitTimeUnit;
        @BindView(R.id.ll_max_limit_time_unit)
        LinearLayout llMaxLimitTimeUnit;
        @BindView(R.id.ll_mim_limit_time_unit)
        LinearLayout llMimLimitTimeUnit;

        FinanceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
