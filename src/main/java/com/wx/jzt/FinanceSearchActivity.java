/*
 * Runs a keyword search for finance products, with a province dropdown, a slide-in advanced-filter
 * panel and paged results. onCreate binds views, fills the recent-search list from shared
 * preferences and asks the server for hot keywords. doSearch and the load-more listener post the
 * same JSON "para", built from the keyword and the filter fields held on the activity, and
 * onRequestSucceed routes replies by request code (1 first page, 2 next page, 3 hot keywords). The
 * filter fields are written only by the province popup and by the panel's done button, so every
 * later search and page request reuses them until they change. The panel and its popups are built
 * on first use and reused afterwards.
 */
package com.wx.jzt;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.FinanceSearch;
import been.SearchSuperFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.FinanceSearchAdapter;
import com.wx.jzt.adapter.SearchCacheAdapter;
import com.wx.jzt.adapter.SearchLocationFilterAdapter;
import com.wx.jzt.adapter.SearchSuperFilterAdater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.loopview.LoopView;
import xing.loopview.OnItemSelectedListener;
import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.tool.PopupWindowUtils;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.CheckImageView;
import xing.view.NoScrollRecycleTouchView;
import xing.view.RecycleLoadMoreListener;
import xing.view.SearchLabeAddLayout;
import xing.view.SearchSuperFilterLaberLatyou;

/**
 * Handles its own clicks for the search button, the clear-history row, the province row, the
 * filter button and the contact row in onClick below.
 */
public class FinanceSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as pageSize with every request. A first page shorter than this is taken as the whole
     * result set, and paging is not set up for it.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.top_head)
    ImageView topHead;

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_edit_clean)
    ImageView ivEditClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.rl_father)
    RelativeLayout rlFather;

    @BindView(R.id.ll_before_search)
    LinearLayout llBeforeSearch;
    @BindView(R.id.ll_after_search)
    LinearLayout llAfterSearch;
    @BindView(R.id.tv_last_search_describe)
    TextView tvLastSearchDescribe;
    @BindView(R.id.rl_clean_last_search)
    RelativeLayout rlCleanLastSearch;
    @BindView(R.id.tv_clean_last_search)
    TextView tvCleanLastSearch;
    @BindView(R.id.ll_location_filter)
    LinearLayout llLocationFilter;
    @BindView(R.id.tv_location_filter)
    TextView tvLocationFilter;
    @BindView(R.id.cb_location_more)
    CheckBox cbLocationMore;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.tv_condition_search)
    TextView tvConditionSearch;
    @BindView(R.id.ll_search_count)
    View llSearchCount;
    @BindView(R.id.lab_super_filter)
    SearchSuperFilterLaberLatyou labSuperFilter;

    @BindView(R.id.ll_contact)
    View llContact;
    /**
     * Each popup is built the first time it is needed and kept for reuse; onDestroy dismisses any
     * that are still showing.
     */
    private PopupWindow locationFilterPopup;
    private PopupWindow superFilterYearPopup;
    /**
     * Wheels of the date picker. They are null until createPopupWindow first runs, and setDateTime
     * checks for that.
     */
    private LoopView loopYear;
    private LoopView loopMonth;
    private LoopView loopDay;

    @BindView(R.id.lv_last_search)
    RecyclerView lvLastSearch;
    @BindView(R.id.tv_hot_lab)
    SearchLabeAddLayout tvHotLab;
    @BindView(R.id.lv_result_content)
    RecyclerView lvResultContent;

    private SearchCacheAdapter searchCacheAdapter;
    private FinanceSearchAdapter searchAdapter;
    private List<FinanceSearch.ListBean> searchResultList;
    private View superFilterView;
    /**
     * The bank date field that opened the date picker; the picker's done button writes the chosen
     * date into it.
     */
    private TextView nowCheckedYear;
    private PopupWindow superFilterMinDayPopup;
    private PopupWindow superFilterMaxDayPopup;
    /**
     * Filter values that go into each search request when non-empty. The panel's done button
     * rewrites all of them; province is set only by the province popup. A null or empty value
     * leaves that condition out of the request.
     */
    private String startDate;
    private String endDate;
    private String maxLimitDay;
    private String minLimitDay;
    private String maxProfit;
    private String minProfit;
    private String province;
    /**
     * Days per unit of the term inputs: 1 for day, 30 for month, 365 for year. The typed term is
     * multiplied by it before sending, e.g. 3 months becomes 90.
     */
    private int minDayMul = 1;
    private int maxDayMul = 1;
    /**
     * Values shown by the picker wheels and written out by its done button. They are set when
     * the picker opens and whenever a wheel reports a selection.
     */
    private int year = 2017;
    private int month = 1;
    private int day = 1;
    private String minPlatStartTime;
    private String maxPlatStartTime;
    /**
     * Page index sent as startRow. doSearch resets it to 0 and each load-more increments it first,
     * so the second page goes out as 1.
     */
    private int nowPage;
    /**
     * Comma-separated ids of the ticked option chips, e.g. "10,62". filterDataName holds the
     * matching label text shown as chips under the search bar.
     */
    private String filterData;
    private String filterDataName;

    /**
     * Order matters: views must be bound before the adapters and listeners use them, and the
     * adapters must exist before doSearch, which refreshes the history list and fills the result
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_search);
        ButterKnife.bind(this);
        initTableBar();
        initAdapter();
        initNet();

        shadow.setVisibility(View.GONE);
        tvSearch.setOnClickListener(this);
        rlCleanLastSearch.setOnClickListener(this);
        llLocationFilter.setOnClickListener(this);
        tvConditionSearch.setOnClickListener(this);
        llContact.setOnClickListener(this);

        // When started with a keyword extra, the search runs at once. The two-character minimum
        // and the guest limit in doSearch still apply.
        String inputKeyWord = getIntent().getStringExtra("inputKeyWord");
        if (!TextUtils.isEmpty(inputKeyWord)) {
            etSearchContent.setText(inputKeyWord);
            doSearch();
        }
    }

    /**
     * Launches without a keyword, so the screen opens on the history and hot-keyword view.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FinanceSearchActivity.class);
        start(activity, intent);
    }

    public static void start(Activity activity, String inputKeyWord) {
        Intent intent = new Intent(activity, FinanceSearchActivity.class);
        intent.putExtra("inputKeyWord", inputKeyWord);
        start(activity, intent);
    }

    /**
     * Only popups still showing are dismissed and set to null; popups already closed are left as
     * they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationFilterPopup != null && locationFilterPopup.isShowing()) {
            locationFilterPopup.dismiss();
            locationFilterPopup = null;
        }
        if (superFilterMinDayPopup != null && superFilterMinDayPopup.isShowing()) {
            superFilterMinDayPopup.dismiss();
            superFilterMinDayPopup = null;
        }
        if (superFilterMaxDayPopup != null && superFilterMaxDayPopup.isShowing()) {
            superFilterMaxDayPopup.dismiss();
            superFilterMaxDayPopup = null;
        }
        if (superFilterYearPopup != null && superFilterYearPopup.isShowing()) {
            superFilterYearPopup.dismiss();
            superFilterYearPopup = null;
        }
    }

    private void initTableBar() {
        tvSearch.setText("查理财");
        topHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishb();
            }
        });
        // Shows the clear icon only while the box has text. Clearing through the icon fires this
        // watcher again, which hides the icon.
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivEditClean.setVisibility(View.INVISIBLE);
                } else {
                    ivEditClean.setVisibility(View.VISIBLE);
                }
            }
        });
        ivEditClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setText("");
            }
        });
        // Searches only when Enter is released. Returning true consumes that event, while every
        // other key event, including the Enter key-down, is passed on.
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                final boolean result;
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    doSearch();
                    result = true;
                } else
                    result = false;
                return result;
            }
        });
        etSearchContent.setHint("输入公司、平台、人、产品名");
    }

    /**
     * The history list starts from the cached entries; tapping one puts it in the box, moves the
     * cursor to its end and searches. searchResultList is the single list handed to
     * FinanceSearchAdapter, so later code changes it in place and notifies the adapter instead of
     * replacing it.
     */
    private void initAdapter() {
        String[] cache = MySharePreference.getSearchFinanceCache(this);
        lvLastSearch.setLayoutManager(new LinearLayoutManager(this));
        searchCacheAdapter = new SearchCacheAdapter(this, cache, new SearchCacheAdapter.OnItemClick() {
            @Override
            public void onItemClick(String name) {
                etSearchContent.setText(name);
                etSearchContent.setSelection(name.length());
                doSearch();
            }
        });
        lvLastSearch.setAdapter(searchCacheAdapter);
        searchResultList = new ArrayList<>();
        searchAdapter = new FinanceSearchAdapter(this, searchResultList);
        lvResultContent.setLayoutManager(new LinearLayoutManager(this));
        lvResultContent.setAdapter(searchAdapter);
    }

    /**
     * Asks for eight product hot keywords under request code 3; onRequestSucceed turns the reply
     * into tappable labels.
     */
    private void initNet() {
        Map<String, String> map = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("type", "product");
            json.put("count", "8");
            map.put("para", json.toString());
            doPostRequest(3, "http://search.example/api/rest/v1/search/hotkeyword", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the request code given to doPostRequest. For code 1, objs[0] carries the
     * keyword that doSearch passed as its extra argument, and fillView hands it to the adapter.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                DialogUtil.getInstance().dismissDialog(this);
                // fastjson maps the reply body onto FinanceSearch. A null result leaves the screen
                // unchanged, because fillView checks for it.
                FinanceSearch finance = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), FinanceSearch.class);
                fillView(finance, (String) objs[0]);
                break;
            case 2:
                // startLoadMore is called on the adapter before fillViewLoadMore appends the page
                // or marks the end.
                searchAdapter.startLoadMore();
                FinanceSearch financeLoadMore = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), FinanceSearch.class);
                fillViewLoadMore(financeLoadMore);
                break;
            case 3:
                try {
                    // The record value is read as a string shaped like a JSON array. The outer
                    // brackets are cut off, quotes are removed and the rest is split on commas, so
                    // ["a","b"] becomes the labels a and b. The length check keeps substring from
                    // failing on strings shorter than two characters.
                    String json = new JSONObject(response.getData().toString()).getString("record");
                    if (!TextUtils.isEmpty(json) && json.length() > 1) {
                        String[] datas = json.substring(1, json.length() - 1).replace("\"", "").split(",");
                        // Tapping a label puts it in the box with the cursor at its end and
                        // searches for it.
                        tvHotLab.setData(datas, App.getInstance().getScreenW(), new SearchLabeAddLayout.OnItemClick() {
                            @Override
                            public void onClick(int position) {
                                etSearchContent.setText(datas[position]);
                                etSearchContent.setSelection(datas[position].length());
                                doSearch();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Switches from the pre-search view to the results and replaces the list contents with this
     * page. With no records, the empty message is shown instead. With fewer than PAGE_SIZE
     * records, the adapter is told there is no more data; otherwise a scroll listener is installed
     * that requests the next page on each load-more.
     */
    private void fillView(FinanceSearch finance, final String keyWord) {
        if (finance != null) {
            llAfterSearch.setVisibility(View.VISIBLE);
            llBeforeSearch.setVisibility(View.GONE);
            searchAdapter.startLoadMore();
            // The count label shows finance.getCount(), which is separate from the number of rows
            // in this page.
            tvResultCount.setText(String.valueOf(finance.getCount()));
            searchResultList.clear();
            if (finance.getRecord() != null) {
                searchResultList.addAll(finance.getRecord());
            }
            searchAdapter.setKeyWord(keyWord);
            if (searchResultList.size() == 0) {//没有搜索结果
                lvResultContent.setVisibility(View.GONE);
                llSearchCount.setVisibility(View.GONE);
                findViewById(R.id.ll_no_message).setVisibility(View.VISIBLE);
                // If any single filter value is set, the hint switches from trying other keywords
                // to removing filters.
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(minProfit) && TextUtils.isEmpty(maxProfit) && TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(minLimitDay) && TextUtils.isEmpty(maxLimitDay) && TextUtils.isEmpty(minPlatStartTime) && TextUtils.isEmpty(maxPlatStartTime) && TextUtils.isEmpty(filterData)) {
                    ((TextView) findViewById(R.id.tv_no_message_line2)).setText("请输入其他关键词试试");
                } else {
                    ((TextView) findViewById(R.id.tv_no_message_line2)).setText("可以减少筛选条件试试");
                }
            } else {
                lvResultContent.setVisibility(View.VISIBLE);
                llSearchCount.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_no_message).setVisibility(View.GONE);
                // e.g. 12 records lead to noMoreMessage and no load-more listener; 20 records lead
                // to a listener being set up.
                if (searchResultList.size() < PAGE_SIZE) {
                    searchAdapter.noMoreMessage();
                } else {
                    searchAdapter.notifyDataSetChanged();
                    // This listener replaces any earlier one and captures this search's keyword,
                    // so later pages keep that keyword even if the box has changed. The filters,
                    // by contrast, are read from the fields on each call.
                    lvResultContent.setOnScrollListener(new RecycleLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // Incremented before sending, so the first load-more asks for page 1
                            // after doSearch sent 0.
                            nowPage++;
                            try {
                                JSONObject json = new JSONObject();
                                json.put("keywords", keyWord);
                                json.put("startRow", nowPage);
                                json.put("pageSize", PAGE_SIZE);
                                if (!TextUtils.isEmpty(province))
                                    json.put("province", province);
                                if (!TextUtils.isEmpty(minProfit))
                                    json.put("minProfit", minProfit);
                                if (!TextUtils.isEmpty(maxProfit))
                                    json.put("maxProfit", maxProfit);
                                if (!TextUtils.isEmpty(startDate))
                                    json.put("startDate", startDate);
                                if (!TextUtils.isEmpty(endDate))
                                    json.put("endDate", endDate);
                                if (!TextUtils.isEmpty(minLimitDay))
                                    json.put("minLimitDay", Integer.valueOf(minLimitDay) * minDayMul);
                                if (!TextUtils.isEmpty(maxLimitDay))
                                    json.put("maxLimitDay", Integer.valueOf(maxLimitDay) * maxDayMul);
                                if (!TextUtils.isEmpty(minPlatStartTime))
                                    json.put("minPlatStartTime", minPlatStartTime);
                                if (!TextUtils.isEmpty(maxPlatStartTime))
                                    json.put("maxPlatStartTime", maxPlatStartTime);
                                if (!TextUtils.isEmpty(filterData))
                                    json.put("filter", filterData);
                                Map<String, String> map = new HashMap<>();
                                map.put("para", json.toString());
                                doPostRequest(2, "http://search.example/api/rest/v1/product/listAll/key", map, StringParse.class);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * A missing or empty record list marks the end; otherwise the page is appended to the shared
     * list and the adapter is notified.
     */
    private void fillViewLoadMore(FinanceSearch finance) {
        List<FinanceSearch.ListBean> moreList = finance.getRecord();
        if (moreList == null || moreList.size() == 0) {
            searchAdapter.noMoreMessage();
        } else {
            searchResultList.addAll(moreList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the first-page search shows the progress dialog, so only code 1 dismisses it. Every
     * failure shows the server message as a toast.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        if (requestCode == 1)
            DialogUtil.getInstance().dismissDialog(this);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_location_filter:
                locationFilter();
                break;
            case R.id.ll_contact:
                ContactListActivity.start(this);
                break;
            // Clears the stored history, then reloads the adapter from preferences so the list
            // matches what is stored.
            case R.id.rl_clean_last_search:
                MySharePreference.cleanSearchFinanceCache(this);
                searchCacheAdapter.setData(MySharePreference.getSearchFinanceCache(this));
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.tv_condition_search:
                superFilter();
                break;
        }
    }

    /**
     * Checks the arrow and darkens the screen, then shows the province list below the row. The
     * popup is built once, and its dismiss listener undoes both changes, so closing it by any
     * means restores the row. Picking a province stores its id as the province filter, shows its
     * name and searches again.
     */
    private void locationFilter() {
        cbLocationMore.setChecked(true);
        showShadow();
        if (locationFilterPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_search_location_filter, null);
            RecyclerView lv = (RecyclerView) view.findViewById(R.id.lv_province);
            lv.setLayoutManager(new LinearLayoutManager(this));
            lv.setAdapter(new SearchLocationFilterAdapter(this, new SearchLocationFilterAdapter.CallBack() {
                @Override
                public void itemClick(String id, String name) {
                    province = id;
                    locationFilterPopup.dismiss();
                    tvLocationFilter.setText(name);
                    doSearch();
                }
            }));
            // The height is fixed at 280dp, converted to pixels for the device density.
            locationFilterPopup = PopupWindowUtils.creatPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 280), R.style.anim_popup_drop);
            locationFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cbLocationMore.setChecked(false);
                    hindShadow();
                }
            });
        }
        locationFilterPopup.showAsDropDown(llLocationFilter);
    }

    /**
     * Toggles the advanced-filter panel. The first call inflates the panel, fills the option
     * lists, wires its controls, adds it to rlFather at 300dp wide on the right and slides it in.
     * Later calls slide it in or out depending on its current translationX. The keyboard is hidden
     * first so it does not cover the panel.
     */
    private void superFilter() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.etSearchContent.getWindowToken(), 0);

        if (superFilterView == null) {
            superFilterView = LayoutInflater.from(this).inflate(R.layout.popup_finance_search_super_filter, null);
            // The holder and the option lists below are captured by the panel's listeners, so they
            // live as long as the panel does.
            final ViewHolder holder = new ViewHolder(superFilterView);

            //-----------内容赋值-------------------------
            List<SearchSuperFilter> moneyList = new ArrayList<>();
            String[] moneys = new String[]{"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
            // Each group gets its own one-character prefix from 1 to 8, which becomes the first
            // character of every option id in that group.
            setSuperFilterData(moneyList, moneys, holder.lvMoney, "1");

            List<SearchSuperFilter> p2pWorkTypeList = new ArrayList<>();
            String[] p2pWorkTypes = new String[]{"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
            setSuperFilterData(p2pWorkTypeList, p2pWorkTypes, holder.lvP2pWorkType, "2");


            List<SearchSuperFilter> p2pTypeList = new ArrayList<>();
            String[] p2pTypes = new String[]{"银行存管", "获ICP许可", "加入协会", "加入第三方征信", "停业及问题平台"};
            setSuperFilterData(p2pTypeList, p2pTypes, holder.lvP2pType, "3");


            List<SearchSuperFilter> p2pBackgroundList = new ArrayList<>();
            String[] p2pBackgrounds = new String[]{"银行系", "国资系", "上市系", "民营系", "风投系"};
            setSuperFilterData(p2pBackgroundList, p2pBackgrounds, holder.lvP2pBackground, "4");

            List<SearchSuperFilter> p2pModeList = new ArrayList<>();
            String[] p2pModes = new String[]{"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债券回购", "第三方机构担保", "其他"};
            setSuperFilterData(p2pModeList, p2pModes, holder.lvP2pMode, "5");


            List<SearchSuperFilter> bankTypeList = new ArrayList<>();
            String[] bankTypes = new String[]{"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"};
            setSuperFilterData(bankTypeList, bankTypes, holder.lvBankType, "6");

            List<SearchSuperFilter> bankStateList = new ArrayList<>();
            String[] bankStates = new String[]{"在售", "存续", "结束"};
            setSuperFilterData(bankStateList, bankStates, holder.lvBankState, "7");

            List<SearchSuperFilter> bankEarnTypeList = new ArrayList<>();
            String[] bankEarnTypes = new String[]{"非保本浮动收益", "保本收益", "保本浮动收益"};
            setSuperFilterData(bankEarnTypeList, bankEarnTypes, holder.lvBankEarnType, "8");

            //------------设置：设置监听-------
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

            // Only the max-term unit row opens the unit popup, and each choice sets both unit
            // labels and both multipliers together, so min and max always share one unit.
            holder.llMaxLimitTimeUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (superFilterMaxDayPopup == null) {
                        final View view = LayoutInflater.from(FinanceSearchActivity.this).inflate(R.layout.popup_super_filter_day, null);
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
                    // Shown 4dp below the max-term input.
                    superFilterMaxDayPopup.showAsDropDown(holder.etMaxLimitTime, 0, DensityUtil.dip2px(FinanceSearchActivity.this, 4));
                }
            });

            // Opens the date picker for the start date, which defaults to today minus 90 days
            // (1000L*60*60*24*30*3 = 7,776,000,000 ms). The L suffix keeps the product in long
            // arithmetic, because it exceeds the int range.
            holder.tvMinBankTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nowCheckedYear = holder.tvMinBankTime;
                    if (superFilterYearPopup == null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 30 * 3)).split("-");
                        // The year wheel lists 2000 to the current year. Outside that range the
                        // wheel position would fall outside the list, so the handler returns
                        // without showing the picker.
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear())
                            return;
                        // The first use builds the picker; later uses only reposition its wheels.
                        createPopupWindow(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 30 * 3)).split("-");
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear())
                            return;
                        setDateTime(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    }
                    // The picker is anchored to the bottom of the window, whichever field opened
                    // it.
                    superFilterYearPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            // Works like the start date, but the default date is today.
            holder.tvMaxBankTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nowCheckedYear = holder.tvMaxBankTime;
                    if (superFilterYearPopup == null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis())).split("-");
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear())
                            return;
                        createPopupWindow(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        String[] times = formatter.format(new Date(System.currentTimeMillis())).split("-");
                        if (Integer.valueOf(times[0]) < 2000 || Integer.valueOf(times[0]) > maxYear())
                            return;
                        setDateTime(Integer.valueOf(times[0]), Integer.valueOf(times[1]), Integer.valueOf(times[2]));
                    }
                    superFilterYearPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });


            // Clears the inputs, resets the unit to days and unticks every option. It does not
            // touch the stored filter fields, which change only when done is pressed, and it
            // leaves the P2P/bank choice as it is.
            holder.tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.etRateMin.setText("");
                    holder.etRateMax.setText("");
                    holder.etMinLimitTime.setText("");
                    holder.etMaxLimitTime.setText("");
                    holder.tvMinLimitTimeUnit.setText("日");
                    holder.tvMaxLimitTimeUnit.setText("日");
                    minDayMul = 1;
                    maxDayMul = 1;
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
            // Closes the panel, rebuilds every filter field from the panel's current state, then
            // searches. filterData collects the ids of the ticked options, and filterDataName
            // collects their labels plus readable text for the rate, term and year or date ranges.
            // Money options always count. Of the P2P and bank groups, only the visible one counts,
            // and the other section's fields are set to null so the request leaves them out.
            holder.tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hindSuperFilter();
                    filterData = "";
                    filterDataName = "";
                    minProfit = holder.etRateMin.getText().toString();
                    maxProfit = holder.etRateMax.getText().toString();
                    minLimitDay = holder.etMinLimitTime.getText().toString();
                    maxLimitDay = holder.etMaxLimitTime.getText().toString();
                    minPlatStartTime = null;
                    maxPlatStartTime = null;
                    startDate = null;
                    endDate = null;

                    String profit = "";
                    String limitDay = "";
                    // e.g. min 5 and max 8 give 5%~8%; only min 5 gives 5% and above; only max 8
                    // gives 8% and below.
                    if (!TextUtils.isEmpty(minProfit) && !TextUtils.isEmpty(maxProfit)) {
                        profit = minProfit + "%" + "~" + maxProfit + "%";
                    } else if (!TextUtils.isEmpty(minProfit) && TextUtils.isEmpty(maxProfit)) {
                        profit = minProfit + "%以上";
                    } else if (TextUtils.isEmpty(minProfit) && !TextUtils.isEmpty(maxProfit)) {
                        profit = maxProfit + "%以下";
                    }

                    if (!TextUtils.isEmpty(profit)) {
                        filterDataName += profit + ",";
                    }

                    // The label unit comes from maxDayMul, which every assignment in this class
                    // sets equal to minDayMul.
                    if (!TextUtils.isEmpty(minLimitDay)) {
                        switch (maxDayMul) {
                            case 1:
                                limitDay = minLimitDay + "日";
                                break;
                            case 30:
                                limitDay = minLimitDay + "月";
                                break;
                            case 365:
                                limitDay = minLimitDay + "年";
                                break;
                        }
                    }

                    // e.g. 3 and 12 in months give 3月~12月; if only one side is filled, the label
                    // shows just that side.
                    if (!TextUtils.isEmpty(maxLimitDay)) {
                        if (!TextUtils.isEmpty(limitDay)) {
                            limitDay += "~";
                        }
                        switch (maxDayMul) {
                            case 1:
                                limitDay += maxLimitDay + "日";
                                break;
                            case 30:
                                limitDay += maxLimitDay + "月";
                                break;
                            case 365:
                                limitDay += maxLimitDay + "年";
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(limitDay))
                        filterDataName += limitDay + ",";

                    // Money options are read whichever section is visible.
                    for (SearchSuperFilter filter : moneyList) {
                        if (filter.isChecked()) {
                            filterData += filter.getId() + ",";
                            filterDataName += filter.getName() + ",";
                        }
                    }
                    // Visibility is how this button tells which type is selected in rgGroup.
                    if (holder.llP2p.getVisibility() == View.VISIBLE) {

                        minPlatStartTime = holder.etMinWorkTime.getText().toString();
                        maxPlatStartTime = holder.etMaxWorkTime.getText().toString();
                        String platStartTime = "";
                        // The operating-years range is labelled like the term, e.g. 2 and 5 give
                        // 2年~5年.
                        if (!TextUtils.isEmpty(minPlatStartTime)) {
                            platStartTime = minPlatStartTime + "年";
                        }

                        if (!TextUtils.isEmpty(maxPlatStartTime)) {
                            if (!TextUtils.isEmpty(platStartTime)) {
                                platStartTime += "~";
                            }
                            platStartTime += maxPlatStartTime + "年";
                        }
                        if (!TextUtils.isEmpty(platStartTime))
                            filterDataName += platStartTime + ",";

                        for (SearchSuperFilter filter : p2pWorkTypeList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pBackgroundList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pModeList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : p2pTypeList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                    } else {
                        // Bank dates come from the picker text, which is year-month-day without
                        // zero padding, and are sent exactly as shown in those fields.
                        startDate = holder.tvMinBankTime.getText().toString();
                        endDate = holder.tvMaxBankTime.getText().toString();
                        String date = "";
                        if (!TextUtils.isEmpty(startDate)) {
                            date = startDate;
                        }
                        if (!TextUtils.isEmpty(endDate)) {
                            if (!TextUtils.isEmpty(date)) {
                                date += "~";
                            }
                            date += endDate;
                        }
                        if (!TextUtils.isEmpty(date))
                            filterDataName += date + ",";
                        for (SearchSuperFilter filter : bankTypeList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : bankStateList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter filter : bankEarnTypeList) {
                            if (filter.isChecked()) {
                                filterData += filter.getId() + ",";
                                filterDataName += filter.getName() + ",";
                            }
                        }
                    }

                    // Drops the trailing comma, e.g. "10,62," becomes "10,62".
                    if (!TextUtils.isEmpty(filterData))
                        filterData = filterData.substring(0, filterData.length() - 1);
                    // doSearch runs before the chips are rebuilt and uses the fields just set.
                    doSearch();
                    labSuperFilter.init(null);
                    // filterDataName also ends with a comma when non-empty. After trimming, it is
                    // split back into one chip per part, and the filter button turns blue to show
                    // that filters are active.
                    if (!TextUtils.isEmpty(filterDataName)) {
                        filterDataName = filterDataName.substring(0, filterDataName.length() - 1);
                        labSuperFilter.setData(filterDataName.split(","));
                        tvConditionSearch.setTextColor(getResources().getColor(R.color.base_blue));
                    } else {
                        labSuperFilter.setData(null);
                        tvConditionSearch.setTextColor(getResources().getColor(R.color.base_font_color));
                    }
                }
            });

            // The panel width must match the 300dp used by the slide animations, so that a
            // translationX of 300dp puts it just past the right edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 300), RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            superFilterView.setLayoutParams(layoutParams);
            rlFather.addView(superFilterView);
            // Tapping the darkened area closes the panel.
            shadow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hindSuperFilter();
                }
            });
            //-------------动画----------------
            showSuperFilter();
        } else {
            // translationX is 0 only when the panel is fully shown, so a tap while it is shown
            // hides it, and any other position slides it in.
            if (superFilterView.getTranslationX() == 0) {//已显示，需要隐藏
                hindSuperFilter();
            } else {
                showSuperFilter();
            }
        }
    }

    /**
     * Slides the panel from 300dp to 0 over 300ms and shows the shadow, whose click listener hides
     * the panel again.
     */
    private void showSuperFilter() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(superFilterView, "translationX",
                new float[]{DensityUtil.dip2px(this, 300), 0});
        anim.setDuration(300);
        anim.start();
        showShadow();
    }

    /**
     * The reverse of showSuperFilter: slides the panel back to 300dp and hides the shadow.
     */
    private void hindSuperFilter() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(superFilterView, "translationX",
                new float[]{0, DensityUtil.dip2px(this, 300)});
        anim.setDuration(300);
        anim.start();
        hindShadow();
    }

    /**
     * Holds the advanced-filter panel's views. The constructor fills them through ButterKnife and
     * the matching ViewHolder_ViewBinding class, which throws if any id is missing from the
     * inflated panel.
     */
    static
    class ViewHolder {
        @BindView(R.id.et_rate_min)
        EditText etRateMin;
        @BindView(R.id.et_rate_max)
        EditText etRateMax;
        @BindView(R.id.et_min_limit_time)
        EditText etMinLimitTime;
        @BindView(R.id.tv_min_limit_time_unit)
        TextView tvMinLimitTimeUnit;
        @BindView(R.id.im_min_limit_time_unit)
        CheckImageView imMinLimitTimeUnit;
        @BindView(R.id.ll_mim_limit_time_unit)
        LinearLayout llMimLimitTimeUnit;
        @BindView(R.id.et_max_limit_time)
        EditText etMaxLimitTime;
        @BindView(R.id.tv_max_limit_time_unit)
        TextView tvMaxLimitTimeUnit;
        @BindView(R.id.im_max_limit_time_unit)
        CheckImageView imMaxLimitTimeUnit;
        @BindView(R.id.ll_max_limit_time_unit)
        LinearLayout llMaxLimitTimeUnit;
        @BindView(R.id.lv_money)
        NoScrollRecycleTouchView lvMoney;
        @BindView(R.id.cb_p2p)
        RadioButton cbP2p;
        @BindView(R.id.cb_bank)
        RadioButton cbBank;
        @BindView(R.id.rg_group)
        RadioGroup rgGroup;
        @BindView(R.id.lv_p2p_work_type)
        NoScrollRecycleTouchView lvP2pWorkType;
        @BindView(R.id.et_min_work_time)
        EditText etMinWorkTime;
        @BindView(R.id.et_max_work_time)
        EditText etMaxWorkTime;
        @BindView(R.id.lv_p2p_type)
        NoScrollRecycleTouchView lvP2pType;
        @BindView(R.id.lv_p2p_background)
        NoScrollRecycleTouchView lvP2pBackground;
        @BindView(R.id.lv_p2p_mode)
        NoScrollRecycleTouchView lvP2pMode;
        @BindView(R.id.ll_p2p)
        LinearLayout llP2p;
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
        @BindView(R.id.ll_bank)
        LinearLayout llBank;
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.tv_done)
        TextView tvDone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Creates one SearchSuperFilter per label and shows them three per row. Each id is the group
     * prefix plus the index in upper-case hex, e.g. prefix "2" and index 10 give "2A", so a group
     * of up to sixteen labels keeps one-character suffixes.
     */
    private void setSuperFilterData(List<SearchSuperFilter> list, String[] datas, NoScrollRecycleTouchView lvContent, String firstType) {
        for (int i = 0; i < datas.length; i++) {
            SearchSuperFilter filter = new SearchSuperFilter();
            filter.setName(datas[i]);
            filter.setId(firstType + Integer.toHexString(i).toUpperCase());
            list.add(filter);
        }
        lvContent.setLayoutManager(new GridLayoutManager(this, 3));
        lvContent.setAdapter(new SearchSuperFilterAdater(this, list));
    }

    private void showShadow() {
        shadow.setVisibility(View.VISIBLE);
    }

    private void hindShadow() {
        shadow.setVisibility(View.GONE);
    }

    /**
     * 设置时间初始值
     */
    private void setDateTime(int startYear, int startMonth, int startDay) {
        // For a reused picker, moves the three wheels to the given date and stores it in year,
        // month and day, so pressing done without scrolling writes this date. Does nothing if the
        // wheels were never created.
        if (loopYear == null || loopMonth == null || loopDay == null) {
            return;
        }
        // 设置初始位置
        loopYear.setInitPosition(startYear - 2000);
        loopMonth.setInitPosition(startMonth - 1);
        loopDay.setInitPosition(startDay - 1);
        year = startYear;
        month = startMonth;
        day = startDay;
    }

    /**
     * 创建一个PopupWindow
     *
     * @param startYear  设置开始年
     * @param startMonth 设置开始月
     * @param startDay   设置开始日
     */
    private void createPopupWindow(int startYear, int startMonth, int startDay) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_check_birthday, null);
        superFilterYearPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获得焦点
        superFilterYearPopup.setFocusable(true);
        // 设置可触摸弹出框以外的区域
        superFilterYearPopup.setOutsideTouchable(true);
        // 更新popupwindow的状态
        superFilterYearPopup.update();
        // A background drawable is set so that the outside touch configured above can close the
        // popup.
        superFilterYearPopup.setBackgroundDrawable(new BitmapDrawable());

        View tvDone = popupView.findViewById(R.id.tv_done);
        LinearLayout llYear = (LinearLayout) popupView.findViewById(R.id.ll_year);
        LinearLayout llMonth = (LinearLayout) popupView.findViewById(R.id.ll_month);
        LinearLayout llDay = (LinearLayout) popupView.findViewById(R.id.ll_day);

        // New wheels replace any earlier ones; this runs only while superFilterYearPopup is null.
        loopYear = new LoopView(this);
        loopMonth = new LoopView(this);
        loopDay = new LoopView(this);

        List<String> listYear = new ArrayList<>();
        final List<String> listMonth = new ArrayList<>();
        final List<String> listDay = new ArrayList<>();

        loopYear.setNotLoop();
        loopMonth.setNotLoop();
        loopDay.setNotLoop();

        loopYear.setTextSize(14);
        loopMonth.setTextSize(14);
        loopDay.setTextSize(14);
        // Each wheel gets a third of the screen width, so the three wheels fill one row.
        loopYear.setWidth(App.getInstance().getScreenW() / 3);
        loopMonth.setWidth(App.getInstance().getScreenW() / 3);
        loopDay.setWidth(App.getInstance().getScreenW() / 3);

        //添加数据
        int i;
        // Years 2000 to the current year, so a position equals the year minus 2000.
        for (i = 2000; i <= maxYear(); i++) {
            listYear.add(i + "年");
        }
        for (i = 1; i < 13; i++) {
            listMonth.add(i + "月");
        }


        for (i = 1; i < 32; i++) {
            listDay.add(i + "日");
        }
        // The month and day lists are final because the listeners below clear and refill listDay
        // in place.
        loopYear.setItems(listYear);
        loopMonth.setItems(listMonth);
        loopDay.setItems(listDay);

        //将自定义的滑动组件显示出来
        llYear.addView(loopYear, 1);
        // Index 1 places each wheel after the first child of its container.
        llMonth.addView(loopMonth, 1);
        llDay.addView(loopDay, 1);

        /**
         * 滚动监听
         */
        loopYear.setListener(new OnItemSelectedListener() {
            // A year change matters only in February: the day list becomes 1 to 29 in a leap year
            // and 1 to 28 otherwise, and the day resets to 1. Other months keep their current
            // list.
            @Override
            public void onItemSelected(int index) {
                // Reads the year back from the first four characters of its label, e.g. 2020年
                // gives 2020.
                year = Integer.parseInt(listYear.get(index).substring(0, 4));
                //是否是闰年
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    //闰年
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
            @Override
            public void onItemSelected(int index) {
                // Each month change resets the day to 1 and rebuilds the list using the year last
                // selected, e.g. month 4 gives 30 days and month 2 in 2020 gives 29.
                month = index + 1;
                loopDay.setInitPosition(0);
                day = 1;
                listDay.clear();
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
                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        for (int i = 1; i < 31; i++) {
                            listDay.add(i + "日");
                        }
                        loopDay.setItems(listDay);
                        break;
                    case 2:
                        if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                            //闰年
                            for (int i = 1; i < 30; i++) {
                                listDay.add(i + "日");
                            }
                        } else {
                            for (int i = 1; i < 29; i++) {
                                listDay.add(i + "日");
                            }
                        }
                        loopDay.setItems(listDay);
                        break;
                }
            }
        });

        loopDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Positions are 0-based, so index 4 is day 5.
                day = index + 1;
            }
        });

        // The caller's range check keeps the year position within the year list.
        loopYear.setInitPosition(startYear - 2000);
        loopMonth.setInitPosition(startMonth - 1);
        loopDay.setInitPosition(startDay - 1);
        year = startYear;
        month = startMonth;
        day = startDay;

        /**
         * 确定按钮
         */
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                superFilterYearPopup.dismiss();
                // Writes the date without zero padding, e.g. 2017-3-5, into whichever bank date
                // field opened the picker.
                nowCheckedYear.setText(year + "-" + month + "-" + day);
            }
        });
    }


    /**
     * The upper bound of the year wheel and of the range check in the date handlers, read from the
     * device clock on each call.
     */
    private int maxYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * A trimmed keyword shorter than two characters only shows a toast. Otherwise, unless the
     * guest limit blocks it, the keyword is saved to history, a progress dialog is shown and the
     * first page is requested under code 1 with every non-empty filter. The keyboard is hidden
     * once that request has been built.
     */
    private void doSearch() {
        String searchContent = this.etSearchContent.getText().toString().trim();
        if (searchContent.length()<2){
            Toast.makeText(this, "请至少输入两个关键字", Toast.LENGTH_SHORT).show();
        }else if (!addSearchLimit(this)) {
            // Only a search that is actually sent starts again from page 0.
            nowPage = 0;
            // History is saved and the list reloaded before the request, so a search that later
            // fails still appears in history.
            MySharePreference.setSearchFinanceCache(this, searchContent);
            DialogUtil.getInstance().showDialog(this);
            searchCacheAdapter.setData(MySharePreference.getSearchFinanceCache(this));
            try {
                JSONObject json = new JSONObject();
                json.put("keywords", searchContent);
                json.put("startRow", nowPage);
                json.put("pageSize", PAGE_SIZE);
                if (!TextUtils.isEmpty(province))
                    json.put("province", province);
                if (!TextUtils.isEmpty(minProfit))
                    json.put("minProfit", minProfit);
                if (!TextUtils.isEmpty(maxProfit))
                    json.put("maxProfit", maxProfit);
                if (!TextUtils.isEmpty(startDate))
                    json.put("startDate", startDate);
                if (!TextUtils.isEmpty(endDate))
                    json.put("endDate", endDate);
                // The term is sent in days: the typed number times its unit, e.g. 2 years gives
                // 730.
                if (!TextUtils.isEmpty(minLimitDay))
                    json.put("minLimitDay", Integer.valueOf(minLimitDay) * minDayMul);
                if (!TextUtils.isEmpty(maxLimitDay))
                    json.put("maxLimitDay", Integer.valueOf(maxLimitDay) * maxDayMul);
                if (!TextUtils.isEmpty(minPlatStartTime))
                    json.put("minPlatStartTime", minPlatStartTime);
                if (!TextUtils.isEmpty(maxPlatStartTime))
                    json.put("maxPlatStartTime", maxPlatStartTime);
                if (!TextUtils.isEmpty(filterData))
                    json.put("filter", filterData);
                Map<String, String> map = new HashMap<>();
                map.put("para", json.toString());
                // The trailing searchContent comes back as objs[0] in onRequestSucceed for code 1.
                doPostRequest(1, "http://search.example/api/rest/v1/product/listAll/key", map, StringParse.class, searchContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.etSearchContent.getWindowToken(), 0);
        }
    }

    /**
     * search limit add 新增一条
     * 0 means 没登录
     */
    private boolean addSearchLimit(Activity activity) {
        // Returns true when the search must not go ahead. For uid "0", it reads the count stored
        // for today's yyyy-MM-dd date. Above 2, it opens login and blocks; otherwise it calls
        // setThreeSearchLimit and allows the search. Any other uid is never limited here.
        if ("0".equals(MySharePreference.getUserClass(activity).getUid())) {
            long time = System.currentTimeMillis();
            String sTime = new SimpleDateFormat("yyyy-MM-dd").format(time);
            int checkViewtimes = MySharePreference.getThreeSearchLimit(activity, sTime);
            // e.g. with a stored count of 3 for today, the search is blocked and the login screen
            // opens.
            if (checkViewtimes > 2) {
                LoginActivity.start(activity);
                ToastUtils.showToastNomal("登录后可以搜索更多平台");
                return true;
            }
            MySharePreference.setThreeSearchLimit(activity);
        }
        return false;
    }
}
