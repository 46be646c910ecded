/*
 * Shows a paged, sortable ranking of finance products fetched by POST, with two filter sets that
 * exclude each other: the header dropdowns (period, background, state, province) and a slide-in
 * advanced filter popup. onCreate restores sort and filter fields from the launching Intent, and
 * initDefault paints the header to match them. Every later change sets page to 0 and calls
 * initNet, which builds the request map from the shared fields; onRequestSucceed then replaces or
 * appends rows depending on page. Choosing a header dropdown clears the popup's fields, and
 * confirming a non-empty popup clears the header ones. A separate request fetches the overall
 * product total, which the title shows beside the filtered count.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.BaseActivity;

import been.HomeNumCount;
import been.RankingFinance;
import been.SearchSuperFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.FinanceMarketFinanceRankingAdapter;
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
import xing.tool.PopupWindowUtils;
import xing.tool.ProvinceUtils;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.CheckImageView;
import xing.view.NoScrollRecycleTouchView;
import xing.view.RecycleLoadMoreListener;

/**
 * Sort state lives in the three column icons. The active column's icon is disabled and its label
 * orange, and its checked flag picks between that column's two order codes: rate 1/2, left money
 * 3/4, sell money 5/6. onClick, initDefault and initNet all keep to this encoding.
 */
public class FinanceMarketFinanceRankingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.tv_ranking_title)
    TextView tvRankingTitle;
    @BindView(R.id.iv_head_back)
    ImageView ivHeadBack;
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

    /**
     * popup is the advanced filter panel; the other two are the day/month/year unit pickers inside
     * it. All three are built lazily on first use and then reused, so their listeners and the
     * state of their views persist between openings.
     */
    private PopupWindow popup, maxSellTimePopup, maxValuesDayPopup;
    /**
     * Starts at -1 so that the first onLoadMore increment makes it 0, the value initNet and
     * onRequestSucceed treat as a fresh first page. Every user-driven reload sets it to 0
     * directly.
     */
    private int page = -1;
    private static final int PAGE_SIZE = 10;
    private FinanceMarketFinanceRankingAdapter adapter;
    private List<RankingFinance> list;
    /**
     * term, state, sFilterOutside and provinceOutside belong to the header dropdowns;
     * sFilterInside is a comma-terminated list of the popup's checked ids, such as "12,21,".
     * initNet sends the inside filter in preference to the outside one.
     */
    private String order, term, state, sFilterOutside, sFilterInside;//排序方式 筛选
    private String provinceInside;//存储省份id
    private String provinceOutside;
    /**
     * Range limits from the popup's text fields. The date values are already multiplied into days
     * by sellTimeMul or valuesDayMul, and null or "" means no limit.
     */
    private String minSaleDate, maxSaleDate, minprofit, maxprofit, minValueDate, maxValueDate, platMinRuntime, platMaxRuntime;
    private List<ProvinceUtils.Province> provinces = ProvinceUtils.getProvince();
    /**
     * Binds the popup's views; it stays null until showPopup runs once, which is why showDialog
     * and resetFilter check it first.
     */
    private FinanceViewHolder holder;
    /**
     * -1 means the matching response has not arrived yet. Whichever of the two requests finishes
     * second writes the combined "current/all" title.
     */
    private int allFinanceCount = -1, currentFinanceCount = - 1;
    /**
     * Doubles as the request code of the total-count request, so onRequestSucceed can tell its
     * response from the list response, which uses code 1.
     */
    private static final int NET_NUM_COUNT = 10;
    /**
     * Multipliers that turn the typed duration into days: 1 for day, 30 for month, 365 for year.
     * Each applies to both the min and the max field of its row.
     */
    private int sellTimeMul = 1, valuesDayMul = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_market_finance_ranking);
        ButterKnife.bind(this);


        // Makes rate the active sort column, which matches the default order "1" that initNet
        // falls back to.
        ivFinanceRate.setEnabled(false);

        // The map carries the previous screen's sort and filter values; isOutside picks which
        // field group it fills, and an absent extra counts as true (header filters).
        HashMap<String, String> inMap = (HashMap<String, String>) getIntent().getSerializableExtra("inMap");
        boolean isOutside = getIntent().getBooleanExtra("isOutside", true);

        if (inMap != null) {
            order = inMap.get("order");

            // Only the header group is read here; the popup's range and filter fields stay null.
            if (isOutside) {
                term = inMap.get("term");
                state = inMap.get("state");
                sFilterOutside = inMap.get("filter");
                provinceOutside = inMap.get("province");
            } else {
                minSaleDate = inMap.get("minSaleDate");
                maxSaleDate = inMap.get("maxSaleDate");
                minprofit = inMap.get("minprofit");
                maxprofit = inMap.get("maxprofit");
                minValueDate = inMap.get("minValueDate");
                maxValueDate = inMap.get("maxValueDate");
                platMinRuntime = inMap.get("platMinRuntime");
                platMaxRuntime = inMap.get("platMaxRuntime");
                sFilterInside = inMap.get("filter");
                provinceInside = inMap.get("province");
            }
        }

        // Must run after the fields above are filled, because it paints the header from them.
        initDefault();
        ivHeadBack.setOnClickListener(this);
        llFinanceTime.setOnClickListener(this);
        llFinanceBackground.setOnClickListener(this);
        llFinanceState.setOnClickListener(this);
        llFinanceProvince.setOnClickListener(this);
        llFinanceRate.setOnClickListener(this);
        llFinanceLeftMoney.setOnClickListener(this);
        llFinanceSellMoney.setOnClickListener(this);
        llFinanceFilter.setOnClickListener(this);

        list = new ArrayList<>();

        adapter = new FinanceMarketFinanceRankingAdapter(this, list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        // Loading starts here: each onLoadMore raises page and posts a request, so the first call
        // turns -1 into page 0.
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                initNet();
            }
        });

        // Independent of the list; its count fills the "/total" part of the title.
        doGetRequest(NET_NUM_COUNT, "http://ranking-data.example/data-api/rest/v1/platform/indexStatistics", StringParse.class);
    }

    /**
     * Entry point for other screens. inMap uses the same keys that onCreate reads, and isOutside
     * tells whether they are header values or popup values.
     */
    public static void start(Activity activity, HashMap<String, String> inMap, boolean isOutside) {
        Intent intent = new Intent(activity, FinanceMarketFinanceRankingActivity.class);
        intent.putExtra("inMap", inMap);
        intent.putExtra("isOutside", isOutside);
        start(activity, intent);
    }

    /**
     * Makes the header reflect the restored fields without sending any request; a missing value
     * leaves that header element as the layout defines it.
     */
    private void initDefault() {
        if (!TextUtils.isEmpty(order)) {
            switch (order) {
                // Rate is already the active column from onCreate, so the default direction needs
                // no change.
                case "1":

                    break;
                // Rate active, descending flag: the checked icon gives order "2".
                case "2":
                    ivFinanceRate.setChecked(true);
                    break;
                // Moves the active state from rate to the left-money column: rate's icon is
                // enabled again and grey, while left money turns disabled and orange.
                case "3":
                    tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    ivFinanceRate.setEnabled(true);

                    tvFinanceLeftMoney.setTextColor(Color.parseColor("#FF6128"));
                    ivFinanceLeftMoney.setEnabled(false);
                    break;
                case "4":
                    tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    ivFinanceRate.setEnabled(true);

                    tvFinanceLeftMoney.setTextColor(Color.parseColor("#FF6128"));
                    ivFinanceLeftMoney.setEnabled(false);
                    ivFinanceLeftMoney.setChecked(true);
                    break;
                case "5":
                    tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    ivFinanceRate.setEnabled(true);

                    tvFinanceSellMoney.setTextColor(Color.parseColor("#FF6128"));
                    ivFinanceSellMoney.setEnabled(false);
                    break;
                case "6":
                    tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    ivFinanceRate.setEnabled(true);

                    tvFinanceSellMoney.setTextColor(Color.parseColor("#FF6128"));
                    ivFinanceSellMoney.setEnabled(false);
                    ivFinanceSellMoney.setChecked(true);
                    break;
            }
        }

        // Each restored header value is a string whose last character indexes that dropdown's item
        // list, as initOutsideItems expects.
        if (!TextUtils.isEmpty(sFilterOutside)) {
            String[] timeItems = new String[]{"默认", "0-1月", "1-3月", "3-6月", "6-12月", "12-24月","24月-36月", "36月以上"};
            initOutsideItems(timeItems, sFilterOutside, tvFinanceTime, ivFinanceTime);
        }

        if (!TextUtils.isEmpty(term)) {
            String[] backgroundItems = new String[]{"全部", "国资背景", "上市公司背景", "风投背景", "直销银行", "银行"};
            initOutsideItems(backgroundItems, term, tvFinanceBackground, ivFinanceBackground);
        }

        if (!TextUtils.isEmpty(state)) {
            String[] stateItems = new String[]{"全部", "在售", "结束"};
            initOutsideItems(stateItems, state, tvFinanceState, ivFinanceState);
        }

        // The name list puts "全国" at index 0 and the provinces after it, so the id is used
        // directly as the index. The right name shows only when provinceOutside is a number from 1
        // to provinces.size() and province id n is the n-th list entry.
        if (!TextUtils.isEmpty(provinceOutside)) {
            String[] provinceItems = new String[provinces.size() + 1];
            provinceItems[0] = "全国";
            for (int i = 0; i < provinces.size(); i++) {
                provinceItems[i + 1] = provinces.get(i).getName();
            }
            tvFinanceProvince.setText(provinceItems[Integer.valueOf(provinceOutside)]);
            tvFinanceProvince.setTextColor(Color.parseColor("#FF6128"));
            ivFinanceProvince.setChecked(true);
        }

        // Any non-empty popup value marks the filter button as active, even though none of the
        // popup's views exist yet.
        if (!TextUtils.isEmpty(sFilterInside) ||
                !TextUtils.isEmpty(provinceInside) ||
                !TextUtils.isEmpty(minSaleDate) ||
                !TextUtils.isEmpty(maxSaleDate) ||
                !TextUtils.isEmpty(minprofit) ||
                !TextUtils.isEmpty(maxprofit) ||
                !TextUtils.isEmpty(minValueDate) ||
                !TextUtils.isEmpty(maxValueDate) ||
                !TextUtils.isEmpty(platMinRuntime) ||
                !TextUtils.isEmpty(platMaxRuntime)) {
            tvFinanceFilter.setTextColor(Color.parseColor("#FF6128"));
            ivFinanceFilter.setChecked(true);
        }
    }

    /**
     * Takes the last character of target as an index into items. For example, sFilterOutside "13"
     * gives '3' and shows "3-6月", and term "4" shows "直销银行". When the character is not an integer
     * the header is left untouched.
     */
    private void initOutsideItems(String[] items, String target, TextView tv, CheckImageView iv) {
        String item = target.substring(target.length() - 1, target.length());

        if (DataCheckUtils.checkInteger(item)) {
            tv.setText(items[Integer.valueOf(item)]);
            tv.setTextColor(Color.parseColor("#FF6128"));
            iv.setChecked(true);
        }
    }

    /**
     * Reconciles the sort columns with the current filters, then posts one page of results using
     * the shared fields, with page as startRow.
     */
    private void initNet() {
        // Terms 4 and 5 are the last two background items, both bank kinds.
        if ("4".equals(term) || "5".equals(term)) {
            //直销银行，银行 不加入金额排行方式
            if (ivFinanceRate.isEnabled()) {
                order = "1";
                tvFinanceRate.setTextColor(Color.parseColor("#FF6128"));
                ivFinanceRate.setEnabled(false);
                ivFinanceRate.setChecked(false);
            }
            // The money columns are disabled so onClick never fires for them. Their icons are set
            // enabled, which is the inactive look.
            llFinanceLeftMoney.setEnabled(false);
            llFinanceSellMoney.setEnabled(false);
            tvFinanceLeftMoney.setTextColor(Color.parseColor("#999999"));
            tvFinanceSellMoney.setTextColor(Color.parseColor("#999999"));
            ivFinanceLeftMoney.setEnabled(true);
            ivFinanceSellMoney.setEnabled(true);
        } else {
            // Matches when the filter string has one of the characters 0, | or 9 followed by at
            // least one digit. For example, "11,91," matches because "91" holds a bank-type id,
            // and "11,21," does not. Bank type ids start with 9 and bank earn-type ids with 0, as
            // built in showPopup.
            String temp = "\\S*[0|9]\\d+\\S*";
            Pattern pattern = Pattern.compile(temp);
            if (!TextUtils.isEmpty(sFilterInside) && pattern.matcher(sFilterInside).matches()) {
                //筛选了银行类型或银行收益类型时不加入金额排行方式
                if (ivFinanceRate.isEnabled()) {
                    order = "1";
                    tvFinanceRate.setTextColor(Color.parseColor("#FF6128"));
                    ivFinanceRate.setEnabled(false);
                    ivFinanceRate.setChecked(false);
                }
                llFinanceLeftMoney.setEnabled(false);
                llFinanceSellMoney.setEnabled(false);
                tvFinanceLeftMoney.setTextColor(Color.parseColor("#999999"));
                tvFinanceSellMoney.setTextColor(Color.parseColor("#999999"));
                ivFinanceLeftMoney.setEnabled(true);
                ivFinanceSellMoney.setEnabled(true);
            } else {
                // No bank filter is active, so money sorting is allowed again. The check leaves
                // colours alone when the columns were never disabled, so an orange active column
                // is kept.
                if (!llFinanceLeftMoney.isEnabled()) {
                    llFinanceLeftMoney.setEnabled(true);
                    llFinanceSellMoney.setEnabled(true);
                    tvFinanceLeftMoney.setTextColor(Color.parseColor("#333333"));
                    tvFinanceSellMoney.setTextColor(Color.parseColor("#333333"));
                }
            }
        }

        Map<String, String> map = new HashMap<>();

        // Guards the first request when no order came from the Intent or a click.
        if (TextUtils.isEmpty(order))
            order = "1";
        map.put("order", order);
        // Unset fields go into the map as null values; what the request layer does with them is
        // outside this class.
        map.put("term", term);
        map.put("state", state);
        map.put("minSaleDate", minSaleDate);
        map.put("maxSaleDate", maxSaleDate);
        map.put("minprofit", minprofit);
        map.put("maxprofit", maxprofit);
        map.put("minValueDate", minValueDate);
        map.put("maxValueDate", maxValueDate);
        map.put("platMinRuntime", platMinRuntime);
        map.put("platMaxRuntime", platMaxRuntime);
        // Header and popup filters never both hold values after a user choice, but the popup's
        // value wins if both are set.
        if (!TextUtils.isEmpty(sFilterInside))
            map.put("filter", sFilterInside);
        else if (!TextUtils.isEmpty(sFilterOutside))
            map.put("filter", sFilterOutside);

        if (!TextUtils.isEmpty(provinceInside))
            map.put("province", provinceInside);
        else if (!TextUtils.isEmpty(provinceOutside))
            map.put("province", provinceOutside);
        // page is sent as startRow unchanged, so the second page goes out as startRow 1 with
        // pageSize 10.
        map.put("startRow", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGE_SIZE));

        // Only a first-page load blocks the screen with a progress dialog; load-more requests run
        // quietly.
        if (page == 0) {
            DialogUtil.getInstance().showDialog(FinanceMarketFinanceRankingActivity.this);
        }

        // Request code 1 routes the response to the list case of onRequestSucceed.
        doPostRequest(1, "http://ranking-data.example/data-api/rest/v1/platform/queryappproductMarket", map, StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                DialogUtil.getInstance().dismissDialog(this);
                try {
                    JSONObject listJson = new JSONObject(response.getData().toString());
                    // A numeric count updates the title. For example, count 57 and total 1200 give
                    // "理财产品排行榜(57/1200)", and before the total arrives only "(57)" is shown.
                    if (listJson.has("count")) {
                        String count = listJson.getString("count");
                        if (DataCheckUtils.checkInteger(count)) {
                            currentFinanceCount = Integer.valueOf(count);
                            if (allFinanceCount != -1)
                                tvRankingTitle.setText("理财产品排行榜(" + currentFinanceCount + "/" + allFinanceCount + ")");
                            else
                                tvRankingTitle.setText("理财产品排行榜(" + count + ")");
                        } else {
                            tvRankingTitle.setText("理财产品排行榜");
                        }
                    }

                    // The products array is parsed with fastjson into RankingFinance rows that the
                    // adapter renders from the shared list.
                    String rankingJson = listJson.getString("products");
                    List<RankingFinance> rankingFinaces = com.alibaba.fastjson.JSONObject.parseArray(rankingJson, RankingFinance.class);

                    // A first page replaces the old rows; later pages are appended.
                    if (page == 0) {
                        list.clear();

                        if (rankingFinaces == null || rankingFinaces.size() == 0) {
                            adapter.noMessage();
                            // Leaves the switch, so an empty first page shows the adapter's empty
                            // state and none of the paging calls below run.
                            break;
                        }
                    }
                    list.addAll(rankingFinaces);

                    // A short page means the server has no more rows. For example, 7 rows with
                    // PAGE_SIZE 10 stops load-more, while 10 rows allow another request.
                    if (rankingFinaces.size() < PAGE_SIZE) {
                        adapter.noMoreMessage();
                    } else {
                        adapter.startLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Only fills the title when the list count is already known; otherwise the list
            // response builds the full title later.
            case NET_NUM_COUNT:
                HomeNumCount homeNumCount = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), HomeNumCount.class);

                allFinanceCount = homeNumCount.getCountProduct();

                if (currentFinanceCount != -1)
                    tvRankingTitle.setText("理财产品排行榜(" + currentFinanceCount + "/" + allFinanceCount + ")");
                break;
        }

    }

    /**
     * Shows the server message and closes the progress dialog whichever request failed. page keeps
     * the value it was advanced to.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);

        DialogUtil.getInstance().dismissDialog(FinanceMarketFinanceRankingActivity.this);
    }

    /**
     * Header dropdowns open a list dialog; sort columns change order and reload from the first
     * page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_back:
                finishb();
                break;
            case R.id.ll_finance_time:
                // The dropdown's arrow icon is disabled while its dialog is open and enabled again
                // by the dialog's dismiss listener.
                ivFinanceTime.setEnabled(false);
                String[] timeItems = new String[]{"默认", "0-1月", "1-3月", "3-6月", "6-12月", "12-24月","24月-36月", "36月以上"};
                showDialog(timeItems, 1);
                break;
            case R.id.ll_finance_background:
                ivFinanceBackground.setEnabled(false);
                String[] backgroundItems = new String[]{"全部", "国资背景", "上市公司背景", "风投背景", "直销银行", "银行"};
                showDialog(backgroundItems, 2);
                break;
            case R.id.ll_finance_state:
                ivFinanceState.setEnabled(false);
                String[] stateItems = new String[]{"全部", "在售", "结束"};
                showDialog(stateItems, 3);
                break;
            case R.id.ll_finance_province:
                ivFinanceProvince.setEnabled(false);
                String[] provinceItems = new String[provinces.size() + 1];
                provinceItems[0] = "全国";
                for (int i = 0; i < provinces.size(); i++) {
                    provinceItems[i + 1] = provinces.get(i).getName();
                }
                showDialog(provinceItems, 4);
                break;
            // Sort-column rule: if this column is inactive (icon enabled), activate it and
            // deactivate the other two, keeping its old checked direction; if it is already
            // active, flip its direction.
            case R.id.ll_finance_rate:
                if (ivFinanceRate.isEnabled()) {
                    ivFinanceRate.setEnabled(false);
                    ivFinanceLeftMoney.setEnabled(true);
                    ivFinanceSellMoney.setEnabled(true);

                    tvFinanceRate.setTextColor(Color.parseColor("#FF6128"));
                    tvFinanceLeftMoney.setTextColor(Color.parseColor("#333333"));
                    tvFinanceSellMoney.setTextColor(Color.parseColor("#333333"));
                } else {
                    ivFinanceRate.toggle();
                }
                // Reads the direction after any toggle, so a second tap on an active rate column
                // switches between order "1" and "2".
                if (!ivFinanceRate.isChecked()) {
                    order = "1";
                } else {
                    order = "2";
                }

                // A new sort order invalidates loaded pages, so loading restarts from page 0.
                page = 0;
                initNet();
                break;
            // Same rule as the rate column, with order codes "3" and "4".
            case R.id.ll_finance_left_money:
                if (ivFinanceLeftMoney.isEnabled()) {
                    ivFinanceRate.setEnabled(true);
                    ivFinanceLeftMoney.setEnabled(false);
                    ivFinanceSellMoney.setEnabled(true);

                    tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    tvFinanceLeftMoney.setTextColor(Color.parseColor("#FF6128"));
                    tvFinanceSellMoney.setTextColor(Color.parseColor("#333333"));
                } else {
                    ivFinanceLeftMoney.toggle();
                }

                if (!ivFinanceLeftMoney.isChecked()) {
                    order = "3";
                } else {
                    order = "4";
                }
                page = 0;
                initNet();
                break;
            // Same rule, with order codes "5" and "6".
            case R.id.ll_finance_sell_money:
                if (ivFinanceSellMoney.isEnabled()) {
                    ivFinanceRate.setEnabled(true);
                    ivFinanceLeftMoney.setEnabled(true);
                    ivFinanceSellMoney.setEnabled(false);

                    tvFinanceRate.setTextColor(Color.parseColor("#333333"));
                    tvFinanceLeftMoney.setTextColor(Color.parseColor("#333333"));
                    tvFinanceSellMoney.setTextColor(Color.parseColor("#FF6128"));
                } else {
                    ivFinanceSellMoney.toggle();
                }

                if (!ivFinanceSellMoney.isChecked()) {
                    order = "5";
                } else {
                    order = "6";
                }
                page = 0;
                initNet();
                break;
            case R.id.ll_finance_filter:
                showPopup();
                break;
        }
    }

    /**
     * Shows items as a list dialog; index selects which header dropdown the choice updates (1
     * period, 2 background, 3 state, 4 province). Item 0 always means "no filter" and restores
     * that header's default label.
     */
    private void showDialog(final String[] items, final int index) {
        final android.support.v7.app.AlertDialog.Builder listDialog;
        listDialog = new android.support.v7.app.AlertDialog.Builder(this);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (index) {
                    case 1:
                        if (which == 0) {
                            tvFinanceTime.setTextColor(Color.parseColor("#333333"));
                            ivFinanceTime.setChecked(false);
                            tvFinanceTime.setText("理财周期");
                            sFilterOutside = "";
                        } else {
                            tvFinanceTime.setTextColor(Color.parseColor("#FF6128"));
                            ivFinanceTime.setChecked(true);
                            tvFinanceTime.setText(items[which]);
                            // Prefixes "1" so initOutsideItems can later read the index from the
                            // last character. For example, choosing "6-12月" (which 4) stores "14".
                            sFilterOutside = "1" + which;
                        }
                        break;
                    case 2:
                        if (which == 0) {
                            tvFinanceBackground.setTextColor(Color.parseColor("#333333"));
                            ivFinanceBackground.setChecked(false);
                            tvFinanceBackground.setText("平台背景");
                            term = "";
                        } else {
                            tvFinanceBackground.setTextColor(Color.parseColor("#FF6128"));
                            ivFinanceBackground.setChecked(true);
                            tvFinanceBackground.setText(items[which]);
                            // The item index is the term code, so "直销银行" stores "4" and "银行"
                            // stores "5", the two values initNet treats as bank terms.
                            term = String.valueOf(which);
                        }
                        break;
                    case 3:
                        if (which == 0) {
                            tvFinanceState.setTextColor(Color.parseColor("#333333"));
                            ivFinanceState.setChecked(false);
                            tvFinanceState.setText("全部");
                            state = "";
                        } else {
                            tvFinanceState.setTextColor(Color.parseColor("#FF6128"));
                            ivFinanceState.setChecked(true);
                            tvFinanceState.setText(items[which]);
                            state = String.valueOf(which);
                        }
                        break;
                    case 4:
                        if (which == 0) {
                            tvFinanceProvince.setTextColor(Color.parseColor("#333333"));
                            ivFinanceProvince.setChecked(false);
                            tvFinanceProvince.setText("全国");
                            provinceOutside = "";
                        } else {
                            tvFinanceProvince.setTextColor(Color.parseColor("#FF6128"));
                            ivFinanceProvince.setChecked(true);
                            tvFinanceProvince.setText(items[which]);

                            // The id is found by matching the displayed name. If no province
                            // matches, provinceOutside keeps its previous value.
                            for (ProvinceUtils.Province pro : provinces) {
                                if (pro.getName().equals(items[which])) {
                                    provinceOutside = pro.getId();
                                    break;
                                }
                            }
                        }

                        break;
                }

                // Every header choice runs this block, so a header filter and the popup filter are
                // never sent together.
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Clears the popup filter only when something was set, which also resets
                        // the popup's widgets if the popup has been built.
                        if (!TextUtils.isEmpty(sFilterInside) ||
                                !TextUtils.isEmpty(provinceInside) ||
                                !TextUtils.isEmpty(minSaleDate) ||
                                !TextUtils.isEmpty(maxSaleDate) ||
                                !TextUtils.isEmpty(minprofit) ||
                                !TextUtils.isEmpty(maxprofit) ||
                                !TextUtils.isEmpty(minValueDate) ||
                                !TextUtils.isEmpty(maxValueDate) ||
                                !TextUtils.isEmpty(platMinRuntime) ||
                                !TextUtils.isEmpty(platMaxRuntime)) {
                            tvFinanceFilter.setTextColor(Color.parseColor("#333333"));
                            ivFinanceFilter.setChecked(false);
                            // resetFilter only clears the popup's widgets and unit multipliers, so
                            // the fields are emptied here as well.
                            resetFilter();
                            sFilterInside = "";
                            provinceInside = "";
                            minSaleDate = "";
                            maxSaleDate = "";
                            minprofit = "";
                            maxprofit = "";
                            minValueDate = "";
                            maxValueDate = "";
                            platMinRuntime = "";
                            platMaxRuntime = "";

                            // resetFilter already does this when holder exists; the repeat is
                            // harmless.
                            if (holder != null) {
                                holder.tvProvince.setText("不限");
                                holder.tvProvince.setBackgroundResource(R.drawable.shape_grey_corner_3);
                            }
                        }

                        // Every choice, including item 0, reloads from the first page.
                        page = 0;
                        initNet();
                        break;
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Runs after both a choice and a cancel, so the dropdown's arrow is re-enabled either way.
        listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (index) {
                    case 1:
                        ivFinanceTime.setEnabled(true);
                        break;
                    case 2:
                        ivFinanceBackground.setEnabled(true);
                        break;
                    case 3:
                        ivFinanceState.setEnabled(true);
                        break;
                    case 4:
                        ivFinanceProvince.setEnabled(true);
                        break;
                }
            }
        });
        listDialog.show();
    }

    /**
     * Builds the advanced filter panel on first call and only shows it on later calls, so checked
     * items and typed values stay until reset or overwritten.
     */
    private void showPopup() {
        if (popup == null) {
            View superFilterView = LayoutInflater.from(this).inflate(R.layout.popup_finance_market_filter, null);
            holder = new FinanceViewHolder(superFilterView);

            // Prefills the fields from the current values. These may already be multiplied into
            // days, and the unit label starts at day, so a restored 90 shows as 90 days.
            if (!TextUtils.isEmpty(minSaleDate))
                holder.etMinSellTime.setText(minSaleDate);
            if (!TextUtils.isEmpty(maxSaleDate))
                holder.etMaxSellTime.setText(maxSaleDate);
            if (!TextUtils.isEmpty(minprofit))
                holder.etRateMin.setText(minprofit);
            if (!TextUtils.isEmpty(maxprofit))
                holder.etRateMax.setText(maxprofit);
            if (!TextUtils.isEmpty(minValueDate))
                holder.etMinValuesDay.setText(minValueDate);
            if (!TextUtils.isEmpty(maxValueDate))
                holder.etMaxValuesDay.setText(maxValueDate);
            if (!TextUtils.isEmpty(platMinRuntime))
                holder.etMinWorkTime.setText(platMinRuntime);
            if (!TextUtils.isEmpty(platMaxRuntime))
                holder.etMaxWorkTime.setText(platMaxRuntime);
            // Marks the province button and shows the name whose id equals provinceInside; with no
            // match the button keeps its checked background and default text.
            if (!TextUtils.isEmpty(provinceInside)) {
                holder.tvProvince.setBackgroundResource(R.drawable.ic_super_filter_checked);
                for (ProvinceUtils.Province p : provinces) {
                    if (provinceInside.equals(p.getId())) {
                        holder.tvProvince.setText(p.getName());
                        break;
                    }
                }
            }

            // Each group gets ids made of a one-character type prefix plus a 1-based position. For
            // example, "0-1月" is "11" and "36月以上" is "17". The lists are final so the Done
            // listener can read their checked flags.
            final List<SearchSuperFilter> longList = new ArrayList<>();
            String[] longs = new String[]{"0-1月", "1-3月", "3-6月", "6-12月", "12-24月","24月-36月", "36月以上"};
            setSuperFilterData(longList, longs, holder.lvFinanceLong, "1");

            final List<SearchSuperFilter> stateList = new ArrayList<>();
            String[] states = new String[]{"在售", "结束"};
            setSuperFilterData(stateList, states, holder.lvFinanceState, "2");

            final List<SearchSuperFilter> moneyList = new ArrayList<>();
            String[] moneys = new String[]{"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
            setSuperFilterData(moneyList, moneys, holder.lvMoney, "3");

            final List<SearchSuperFilter> p2pWorkTypeList = new ArrayList<>();
            String[] p2pWorkTypes = new String[]{"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融",
                    "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
            setSuperFilterData(p2pWorkTypeList, p2pWorkTypes, holder.lvP2pWorkType, "4");

            final List<SearchSuperFilter> p2pBackgroundList = new ArrayList<>();
            String[] p2pBackgrounds = new String[]{"银行系", "国资系", "上市系", "民营系", "风投系"};
            setSuperFilterData(p2pBackgroundList, p2pBackgrounds, holder.lvP2pBackground, "5");

            final List<SearchSuperFilter> p2pTypeList = new ArrayList<>();
            String[] p2pTypes = new String[]{"银行存管", "获ICP许可", "加入协会", "加入第三方征信", "停业及问题平台"};
            setSuperFilterData(p2pTypeList, p2pTypes, holder.lvP2pType, "6");

            final List<SearchSuperFilter> p2pModeList = new ArrayList<>();
            String[] p2pModes = new String[]{"风险准备金", "平台垫付", "融资性担保公司",
                    "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债券回购", "第三方机构担保", "其他"};
            setSuperFilterData(p2pModeList, p2pModes, holder.lvP2pMode, "7");

            final List<SearchSuperFilter> p2pGetMoneyList = new ArrayList<>();
            String[] p2pGetMoney = new String[]{"按日收益，到期还本", "按周收益，到期还本", "按月收益，到期还本",
                    "按季收益，到期还本","到期一次性还本付息", "按月等额本息", "其他"};
            // Uses the two-column grid because these labels are long.
            setSuperFilterDataTwoItem(p2pGetMoneyList, p2pGetMoney, holder.lvP2pGetMoneyType, "8");

            final List<SearchSuperFilter> bankTypeList = new ArrayList<>();
            String[] bankTypes = new String[]{"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构",
                    "政策性银行", "民营银行", "外资银行"};
            setSuperFilterData(bankTypeList, bankTypes, holder.lvBankType, "9");

            final List<SearchSuperFilter> bankEarnTypeList = new ArrayList<>();
            String[] bankEarnTypes = new String[]{"非保本浮动收益", "保本收益", "保本浮动收益"};
            // Prefix "0" gives ids "01" to "03", which initNet's pattern treats as a bank filter.
            setSuperFilterData(bankEarnTypeList, bankEarnTypes, holder.lvBankEarnType, "0");

            // Switching tabs only changes visibility; Done reads the groups of whichever section
            // is visible.
            holder.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.cb_p2p://P2P
                            holder.llP2p.setVisibility(View.VISIBLE);
                            holder.llBank.setVisibility(View.GONE);
                            break;
                        case R.id.cb_bank://银行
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
            // Turns the panel's state into the shared fields, clears the header filters when
            // anything is set, closes the panel and reloads page 0.
            holder.tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A numeric entry becomes days. For example, 3 with unit month gives 3 * 30 =
                    // 90; anything that is not an integer becomes null, which means no limit.
                    minSaleDate = holder.etMinSellTime.getText().toString();
                    if (DataCheckUtils.checkInteger(minSaleDate))
                        minSaleDate = String.valueOf(Integer.valueOf(minSaleDate) * sellTimeMul);
                    else
                        minSaleDate = null;

                    maxSaleDate = holder.etMaxSellTime.getText().toString();
                    if (DataCheckUtils.checkInteger(maxSaleDate))
                        maxSaleDate = String.valueOf(Integer.valueOf(maxSaleDate) * sellTimeMul);
                    else
                        maxSaleDate = null;

                    // Rate bounds are sent as typed, without any numeric check, so an empty box
                    // yields "".
                    minprofit = holder.etRateMin.getText().toString();
                    maxprofit = holder.etRateMax.getText().toString();

                    minValueDate = holder.etMinValuesDay.getText().toString();
                    if (DataCheckUtils.checkInteger(minValueDate))
                        minValueDate = String.valueOf(Integer.valueOf(minValueDate) * valuesDayMul);
                    else
                        minValueDate = null;

                    maxValueDate = holder.etMaxValuesDay.getText().toString();
                    if (DataCheckUtils.checkInteger(maxValueDate))
                        maxValueDate = String.valueOf(Integer.valueOf(maxValueDate) * valuesDayMul);
                    else
                        maxValueDate = null;

                    // "不限" or a name that matches no province both leave provinceInside null.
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

                    // Rebuilt from scratch each time; every checked id is appended with a trailing
                    // comma, giving for example "12,21,31,".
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

                    // Run-time bounds and P2P groups are read only while the P2P section is
                    // visible; in the bank section platMinRuntime and platMaxRuntime keep their
                    // previous values.
                    if (holder.llP2p.getVisibility() == View.VISIBLE) {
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

                    // Everything empty means no popup filter, so the filter button goes back to
                    // grey and the header filters stay as they were.
                    if (TextUtils.isEmpty(sFilterInside) &&
                            TextUtils.isEmpty(provinceInside) &&
                            TextUtils.isEmpty(minSaleDate) &&
                            TextUtils.isEmpty(maxSaleDate) &&
                            TextUtils.isEmpty(minprofit) &&
                            TextUtils.isEmpty(maxprofit) &&
                            TextUtils.isEmpty(minValueDate) &&
                            TextUtils.isEmpty(maxValueDate) &&
                            TextUtils.isEmpty(platMinRuntime) &&
                            TextUtils.isEmpty(platMaxRuntime)) {
                        tvFinanceFilter.setTextColor(Color.parseColor("#333333"));
                        ivFinanceFilter.setChecked(false);
                    } else {
                        sFilterInside = sFilterInside.substring(0, sFilterInside.length());

                        // A non-empty popup filter replaces the header filters, whose labels
                        // return to their defaults.
                        sFilterOutside = "";
                        term = "";
                        state = "";
                        provinceOutside = "";
                        tvFinanceTime.setText("理财周期");
                        tvFinanceTime.setTextColor(Color.parseColor("#333333"));
                        ivFinanceTime.setChecked(false);
                        tvFinanceBackground.setText("平台背景");
                        tvFinanceBackground.setTextColor(Color.parseColor("#333333"));
                        ivFinanceBackground.setChecked(false);
                        tvFinanceState.setText("全部");
                        tvFinanceState.setTextColor(Color.parseColor("#333333"));
                        ivFinanceState.setChecked(false);
                        tvFinanceProvince.setText("全国");
                        tvFinanceProvince.setTextColor(Color.parseColor("#333333"));
                        ivFinanceProvince.setChecked(false);

                        tvFinanceFilter.setTextColor(Color.parseColor("#FF6128"));
                        ivFinanceFilter.setChecked(true);
                    }
                    // Dismissing triggers the popup's listener, which hides the shadow.
                    popup.dismiss();
                    page = 0;
                    initNet();
                }
            });

            // The unit chooser's result only changes the label and sellTimeMul; the values are
            // converted when Done is pressed.
            holder.llMaxSellTimeUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built once and reused; each item sets the label and the multiplier used by
                    // Done.
                    if (maxSellTimePopup == null) {
                        View view = LayoutInflater.from(FinanceMarketFinanceRankingActivity.this)
                                .inflate(R.layout.popup_super_filter_day, null);

                        maxSellTimePopup = PopupWindowUtils.creatPopupWindow(view, -2, -2,
                                R.style.anim_popup_drop);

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

                    // Places the chooser 35dp below the max field's on-screen top-left corner, so
                    // it drops just beneath that field.
                    int[] location = new int[2];
                    holder.etMaxSellTime.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    maxSellTimePopup.showAtLocation(getWindow().getDecorView(),
                            Gravity.TOP | Gravity.LEFT, x, y + DensityUtil.dip2px(FinanceMarketFinanceRankingActivity.this, 35));
                }
            });

            // Same chooser for the value-day row, writing valuesDayMul instead.
            holder.llMaxValuesDayUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (maxValuesDayPopup == null) {
                        View view = LayoutInflater.from(FinanceMarketFinanceRankingActivity.this)
                                .inflate(R.layout.popup_super_filter_day, null);

                        maxValuesDayPopup = PopupWindowUtils.creatPopupWindow(view, -2, -2,
                                R.style.anim_popup_drop);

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
                    maxValuesDayPopup.showAtLocation(getWindow().getDecorView(),
                            Gravity.TOP | Gravity.LEFT, x, y + DensityUtil.dip2px(FinanceMarketFinanceRankingActivity.this, 35));
                }
            });

            // Offers every province plus "不限" at index 0; the chosen name is only shown here, and
            // Done maps it back to an id.
            holder.tvProvince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ProvinceUtils.Province> provinceList = ProvinceUtils.getProvince();
                    final String[] provinces = new String[provinceList.size() + 1];
                    for (int i = 0; i < provinceList.size(); i++) {
                        ProvinceUtils.Province province = provinceList.get(i);
                        provinces[i + 1] = province.getName();
                    }

                    // Index 0 is filled after the loop, which writes from index 1 upward.
                    provinces[0] = "不限";

                    android.support.v7.app.AlertDialog.Builder listDialog;
                    listDialog = new android.support.v7.app.AlertDialog.Builder(FinanceMarketFinanceRankingActivity.this);
                    listDialog.setItems(provinces, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            holder.tvProvince.setText(provinces[which]);
                            if (which == 0)
                                holder.tvProvince.setBackgroundResource(R.drawable.shape_grey_corner_3);
                            else
                                holder.tvProvince.setBackgroundResource(R.drawable.ic_super_filter_checked);
                            dialog.dismiss();
                        }
                    });

                    listDialog.show();
                }
            });

            // A 300dp wide, full-height panel that slides in from the right; the shadow view dims
            // the screen while it is open.
            popup = PopupWindowUtils.creatPopupWindow(superFilterView,
                    DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.MATCH_PARENT,
                    R.style.anim_popup_right);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hideShadow();
                }
            });
        }

        // Anchored to the window's right edge; showShadow pairs with the hideShadow call in the
        // dismiss listener.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        showShadow();
    }

    /**
     * Fills list with one entry per label, id = firstType + 1-based position, and checks any entry
     * whose id appears in sFilterInside. For example, "12,21," splits into "12" and "21", and
     * String.split drops the trailing empty part. It then shows the entries in a three-column
     * grid.
     */
    private void setSuperFilterData(List<SearchSuperFilter> list, String[] datas, NoScrollRecycleTouchView lvContent, String firstType) {
        for (int i = 0; i < datas.length; i++) {
            SearchSuperFilter filter = new SearchSuperFilter();
            filter.setName(datas[i]);
            filter.setId(firstType + (i + 1));

            // Only runs during the first showPopup, so later checked state lives in the entries
            // themselves and no longer in sFilterInside.
            if (!TextUtils.isEmpty(sFilterInside)) {
                String[] tempFilter = sFilterInside.split(",");
                for (String f : tempFilter) {
                    if (filter.getId().equals(f))
                        filter.setChecked(true);
                }
            }
            list.add(filter);
        }
        lvContent.setLayoutManager(new GridLayoutManager(this, 3));
        lvContent.setAdapter(new SearchSuperFilterAdater(this, list));
    }

    /**
     * Same as setSuperFilterData but with a two-column grid for longer labels.
     */
    private void setSuperFilterDataTwoItem(List<SearchSuperFilter> list, String[] datas, NoScrollRecycleTouchView lvContent, String firstType) {
        for (int i = 0; i < datas.length; i++) {
            SearchSuperFilter filter = new SearchSuperFilter();
            filter.setName(datas[i]);
            filter.setId(firstType + (i + 1));

            if (!TextUtils.isEmpty(sFilterInside)) {
                String[] tempFilter = sFilterInside.split(",");
                for (String f : tempFilter) {
                    if (filter.getId().equals(f))
                        filter.setChecked(true);
                }
            }
            list.add(filter);
        }
        lvContent.setLayoutManager(new GridLayoutManager(this, 2));
        lvContent.setAdapter(new SearchSuperFilterAdater(this, list));
    }

    /**
     * Clears every check, text box, unit label and multiplier in the popup and refreshes the
     * grids. It does not touch the shared filter fields, and it does nothing before the popup has
     * been built.
     */
    private void resetFilter() {
        // Each grid's adapter is cast to SearchSuperFilterAdater, the only adapter that
        // setSuperFilterData and setSuperFilterDataTwoItem assign.
        if (holder != null) {
            List<SearchSuperFilter> list;
            SearchSuperFilterAdater adapter;

            adapter = (SearchSuperFilterAdater) holder.lvFinanceLong.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvFinanceState.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvMoney.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvP2pWorkType.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvP2pBackground.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvP2pType.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvP2pMode.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvP2pGetMoneyType.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvBankType.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            adapter = (SearchSuperFilterAdater) holder.lvBankEarnType.getAdapter();
            list = adapter.getList();
            if (list != null) {
                for (SearchSuperFilter filter : list) {
                    filter.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            // The units go back to day with multiplier 1, so a later Done converts numbers as days
            // until a unit is chosen again.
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
     * Holds the popup's views, bound through ButterKnife to the inflated filter layout and shared
     * by all of the popup's listeners.
     */
    static class FinanceViewHolder {
        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.tv_done)
        TextView tvDone;
        @BindView(R.id.lv_finance_long)
        NoScrollRecycleTouchView lvFinanceLong;
        @BindView(R.id.lv_finance_state)
        NoScrollRecycleTouchView lvFinanceState;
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
        @BindView(R.id.lv_p2p_background)
        NoScrollRecycleTouchView lvP2pBackground;
        @BindView(R.id.lv_p2p_type)
        NoScrollRecycleTouchView lvP2pType;
        @BindView(R.id.lv_p2p_mode)
        NoScrollRecycleTouchView lvP2pMode;
        @BindView(R.id.lv_p2p_get_money_type)
        NoScrollRecycleTouchView lvP2pGetMoneyType;
        @BindView(R.id.lv_bank_type)
        NoScrollRecycleTouchView lvBankType;
        @BindView(R.id.lv_bank_earn_type)
        NoScrollRecycleTouchView lvBankEarnType;
        @BindView(R.id.ll_bank)
        LinearLayout llBank;
        @BindView(R.id.ll_p2p)
        LinearLayout llP2p;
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
        @BindView(R.id.et_min_work_time)
        EditText etMinWorkTime;
        @BindView(R.id.et_max_work_time)
        EditText etMaxWorkTime;
        @BindView(R.id.tv_province)
        TextView tvProvince;

        FinanceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The shadow view dims the page while the filter panel is visible; hideShadow runs from the
     * panel's dismiss listener.
     */
    private void showShadow() {
        shadow.setVisibility(View.VISIBLE);
    }

    private void hideShadow() {
        shadow.setVisibility(View.GONE);
    }
}
