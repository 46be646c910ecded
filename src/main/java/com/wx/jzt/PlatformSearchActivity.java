/*
 * Drives a platform search screen: a keyword box with recent and hot terms, a paged result list, a
 * province picker and a side panel of category filters. A search starts in doSearch, which checks
 * input length and a daily quota for anonymous users, stores the term and posts a request with the
 * current filter state; onRequestSucceed and onRequestError route replies by request code to
 * fillViewSearch, fillViewMore or the hot-term labels. The filter fields (province, minProfit,
 * maxProfit, filterData) are written by the two popups and read again by every first-page and
 * load-more request, while nowPage tracks the page to fetch next. Both popups are built on their
 * first use, then kept and reshown, and their option lists live in closures shared by the Reset
 * and Done handlers.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import been.PlatformSearch;
import been.SearchSuperFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.PlatformSearchAdapter;
import com.wx.jzt.adapter.SearchCacheAdapter;
import com.wx.jzt.adapter.SearchLocationFilterAdapter;
import com.wx.jzt.adapter.SearchSuperFilterAdater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.tool.PopupWindowUtils;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.NoScrollRecycleTouchView;
import xing.view.RecycleLoadMoreListener;
import xing.view.SearchLabeAddLayout;
import xing.view.SearchSuperFilterLaberLatyou;

/**
 * 平台搜索页面
 */

public class PlatformSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as pageSize and also used as the test for more data: a first page with fewer rows than
     * this ends paging at once.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Request codes passed to doPostRequest and handed back to onRequestSucceed and onRequestError
     * to pick the reply branch.
     */
    private static final int REQUEST_SEARCH = 1;
    private static final int REQUEST_SEARCH_MORE = 2;
    private static final int REQUEST_HOT_SEARCH = 3;
    @BindView(R.id.top_head)
    ImageView topHead;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_edit_clean)
    ImageView ivEditClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_before_search)
    LinearLayout llBeforeSearch;
    @BindView(R.id.lv_last_search)
    RecyclerView lvLastSearch;
    @BindView(R.id.tv_last_search_describe)
    TextView tvLastSearchDescribe;
    @BindView(R.id.tv_clean_last_search) TextView tvCleanLastSearch;
    @BindView(R.id.rl_clean_last_search)
    RelativeLayout rlCleanLastSearch;
    @BindView(R.id.tv_hot_lab)
    SearchLabeAddLayout tvHotLab;
    @BindView(R.id.ll_location_filter)
    LinearLayout llLocationFilter;
    @BindView(R.id.tv_location_filter)
    TextView tvLocationFilter;
    @BindView(R.id.cb_location_more)
    CheckBox cbLocationMore;
    @BindView(R.id.tv_condition_search)
    TextView tvConditionSearch;
    @BindView(R.id.tv_person_count)
    TextView tvPersonCount;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.ll_person_count)
    LinearLayout llPersonCount;
    @BindView(R.id.ll_platform_count)
    LinearLayout llPlatformCount;
    @BindView(R.id.lv_result_content)
    RecyclerView lvResultContent;
    @BindView(R.id.lab_super_filter)
    SearchSuperFilterLaberLatyou labSuperFilter;
    @BindView(R.id.ll_after_search)
    LinearLayout llAfterSearch;
    @BindView(R.id.rl_father)
    RelativeLayout rlFather;
    @BindView(R.id.shadow)
    View shadow;

    private SearchCacheAdapter searchCacheAdapter;
    private PopupWindow locationFilterPopup;
    private PopupWindow superFilterPopup;
    private PlatformSearchAdapter searchAdapter;
    /**
     * Same list instance the result adapter was built with; it is cleared and refilled in place so
     * the adapter keeps seeing the current rows.
     */
    private List<PlatformSearch> searchResultList;
    /**
     * Profit range text typed in the P2P or bank section; empty strings mean no bound and are left
     * out of the request.
     */
    private String minProfit;
    private String maxProfit;
    /**
     * Province id chosen in the location popup; null until a choice is made, and omitted from
     * requests while empty.
     */
    private String province;
    /**
     * Page index sent as startRow: reset to 0 for each new search, raised by one before each
     * load-more request and lowered again if that request fails.
     */
    private int nowPage;
    /**
     * filterData is the comma-joined ids of checked options sent as "filter"; filterDataName is
     * the matching comma-joined labels shown as chips.
     */
    private String filterData, filterDataName;

    /**
     * Builds an explicit intent for this screen and hands it to the base class start method.
     */
    public static void start(Activity mActivity) {
        Intent mIntent = new Intent(mActivity, PlatformSearchActivity.class);
        start(mActivity, mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_search);
        // Binding has to come before the init methods, because they set listeners and adapters on
        // the bound views.
        ButterKnife.bind(this);
        initTableBar();
        initAdapter();
        initNet();
        // The dim overlay starts fully transparent and is raised only while a popup is open.
        shadow.setAlpha(0);
        tvSearch.setOnClickListener(this);
        rlCleanLastSearch.setOnClickListener(this);
        llLocationFilter.setOnClickListener(this);
        tvConditionSearch.setOnClickListener(this);
        llContact.setOnClickListener(this);
    }

    /**
     * Popups that are still showing are dismissed so neither stays attached to a window of a
     * finished activity.
     */
    @Override

    protected void onDestroy() {
        super.onDestroy();
        if (locationFilterPopup != null && locationFilterPopup.isShowing()) {
            locationFilterPopup.dismiss();
            locationFilterPopup = null;
        }
        if (superFilterPopup != null && superFilterPopup.isShowing()) {
            superFilterPopup.dismiss();
            superFilterPopup = null;
        }
    }

    /**
     * 设置头部的搜索栏
     */
    private void initTableBar() {
        topHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishb();
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // INVISIBLE rather than GONE keeps the clear icon's space, so the search box does not
            // shift as text appears.
            @Override
            public void afterTextChanged(Editable s) {
                //控制清空内容按钮的显示
                if (s.length() == 0) {
                    ivEditClean.setVisibility(View.INVISIBLE);
                } else {
                    ivEditClean.setVisibility(View.VISIBLE);
                }
            }
        });
        tvSearch.setText("查平台");
        etSearchContent.setHint("输入公司、平台、人名");
        ivEditClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setText("");
            }
        });
        // Only the ENTER release starts a search, so one key press searches once; the matching
        // key-down still returns false and is left to the default handling.
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {//如果用户抬起enter键，开始搜索
                    doSearch();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        //缓存内容列表
        String[] cache = MySharePreference.getSearchPlatformCache(this);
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
        //结果内容列表
        searchResultList = new ArrayList<>();
        searchAdapter = new PlatformSearchAdapter(this, searchResultList);
        lvResultContent.setLayoutManager(new LinearLayoutManager(this));
        lvResultContent.setAdapter(searchAdapter);
        //结果list的滑动监听
        lvResultContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the list keeps the LinearLayoutManager set just above; any other manager
                // would fail this cast.
                int firstItem = ((LinearLayoutManager) lvResultContent.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstItem == 0) {
                    if (llPersonCount.getVisibility() == View.GONE) {
                        llPersonCount.setVisibility(View.VISIBLE);
                        llPlatformCount.setVisibility(View.GONE);
                    }
                } else {
                    if (recyclerView.getAdapter().getItemCount() == 2) {
                        llPlatformCount.setVisibility(View.GONE);
                        llPersonCount.setVisibility(View.GONE);
                    } else {
                        if (llPlatformCount.getVisibility() == View.GONE) {
                            llPlatformCount.setVisibility(View.VISIBLE);
                            llPersonCount.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化网络
     */
    private void initNet() {
        Map<String, String> map = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("type", "platform");
            object.put("count", "8");
            map.put("para", object.toString());
            doPostRequest(REQUEST_HOT_SEARCH, "http://platform-data.example/data-api/rest/v1/search/hotkeyword", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objects) {
        switch (requestCode) {
            case REQUEST_SEARCH:
                llBeforeSearch.setVisibility(View.GONE);
                llAfterSearch.setVisibility(View.VISIBLE);
                DialogUtil.getInstance().dismissDialog(this);
                // doSearch passes the searched text as the extra argument, so objects[0] is that
                // keyword; a call without extras leaves it null.
                String keyWord = null;
                if (objects != null && objects.length > 0) {
                    keyWord = (String) objects[0];
                }
                try {
                    JSONObject object = new JSONObject(response.getData().toString());
                    int count = object.getInt("count");
                    int countPerson = object.getInt("countPerson");
                    // The record array is turned into PlatformSearch objects with fastjson, while
                    // count and countPerson come from org.json; a missing key raises JSONException
                    // and the screen stays as it was.
                    List<PlatformSearch> newList = com.alibaba.fastjson.JSONObject.parseArray(object.getString("record"), PlatformSearch.class);
                    fillViewSearch(count, newList, keyWord, countPerson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_SEARCH_MORE:
                searchAdapter.startLoadMore();
                List<PlatformSearch> newList;
                try {
                    newList = com.alibaba.fastjson.JSONObject.parseArray(new JSONObject(response.getData().toString()).getString("record"), PlatformSearch.class);
                    fillViewMore(newList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The record value is a string holding a JSON array, cut up by hand: for ["a","b"]
            // (length 9) substring(1, 7) gives "a","b, removing quotes leaves a,b, and the split
            // yields two labels.
            case REQUEST_HOT_SEARCH:
                try {
                    JSONObject object = new JSONObject(response.getData().toString());
                    String dataString = object.getString("record");
                    // A record of length 2 or less, such as [], is skipped; length 3 would already
                    // produce one empty label.
                    if (!TextUtils.isEmpty(dataString) && dataString.length() > 2) {
                        final String datas[] = dataString.substring(1, dataString.length() - 2).replace("\"", "").split(",");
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
     * Replaces the old results with the first page, sets both counts and the keyword on the header
     * and adapter, then either shows the empty-state view or the list with paging.
     */
    private void fillViewSearch(int count, List<PlatformSearch> newList, final String keyWord, int countPerson) {
        searchAdapter.startLoadMore();
        tvResultCount.setText(String.valueOf(count));
        tvPersonCount.setText(String.valueOf(countPerson));
        // The keyword is shown with a fixed character in front of it; keyWord may be null if no
        // extra argument was passed.
        tvKeyword.setText("位" + keyWord);
        searchResultList.clear();
        searchResultList.addAll(newList);
        searchAdapter.setKeyWord(keyWord);
        searchAdapter.setPersonCount(countPerson);
        searchAdapter.setPlatformCount(count);
        if (newList.size() == 0) {//没有搜到平台
            llPlatformCount.setVisibility(View.GONE);
            llPersonCount.setVisibility(View.GONE);
            lvResultContent.setVisibility(View.GONE);
            findViewById(R.id.ll_no_message).setVisibility(View.VISIBLE);
            // The empty-state hint depends on filters: with no province, profit bound or category
            // filter it suggests another keyword, otherwise it suggests removing filters.
            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(minProfit) && TextUtils.isEmpty(maxProfit) && TextUtils.isEmpty(filterData)) {
                ((TextView) findViewById(R.id.tv_no_message_line2)).setText("请输入其他关键词试试");
            } else {
                ((TextView) findViewById(R.id.tv_no_message_line2)).setText("可以减少筛选条件试试");
            }
        } else {
            llPlatformCount.setVisibility(View.GONE);
            llPersonCount.setVisibility(View.GONE);
            lvResultContent.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_no_message).setVisibility(View.GONE);
            // A first page shorter than PAGE_SIZE means no further pages, so no load-more listener
            // is installed for this search.
            if (searchResultList.size()<PAGE_SIZE) {
                searchAdapter.noMoreMessage();
            } else {
                searchAdapter.notifyDataSetChanged();
                // setOnScrollListener holds a single listener separate from the ones added with
                // addOnScrollListener, so each full page replaces the previous load-more listener
                // while the sticky-header listener stays.
                lvResultContent.setOnScrollListener(new RecycleLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // nowPage rises before the request is sent; onRequestError lowers it again
                        // so a failed page is asked for on the next scroll.
                        nowPage++;
                        try {
                            JSONObject object = new JSONObject();
                            // keyWord is the one captured from the first page, so more pages
                            // follow that search even if the box text has changed since; the
                            // filter fields are read as they stand now.
                            object.put("keywords", keyWord);
                            object.put("startRow", nowPage);
                            object.put("pageSize", PAGE_SIZE);
                            if (!TextUtils.isEmpty(province)) {
                                object.put("province", province);
                            }
                            if (!TextUtils.isEmpty(minProfit)) {
                                object.put("minProfit", minProfit);
                            }
                            if (!TextUtils.isEmpty(maxProfit)) {
                                object.put("maxProfit", maxProfit);
                            }
                            if (!TextUtils.isEmpty(filterData)) {
                                object.put("filter", filterData);
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("para", object.toString());
                            doPostRequest(REQUEST_SEARCH_MORE, "http://platform-data.example/data-api/rest/v1/search/platform/key", map, StringParse.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }

    }

    /**
     * Null or empty pages end paging; otherwise rows are appended to the shared list and the
     * adapter is refreshed.
     */
    private void fillViewMore(List<PlatformSearch> newList) {
        if (newList == null || newList.size() == 0) {
            searchAdapter.noMoreMessage();
        } else {
            searchResultList.addAll(newList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every failure shows the server message; only a first search has a loading dialog to close,
     * and only load-more has a page counter to undo.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objects) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        switch (requestCode) {
            case REQUEST_SEARCH:
                DialogUtil.getInstance().dismissDialog(this);
                break;
            case REQUEST_SEARCH_MORE:
                // Example: if page 3 fails, nowPage goes back to 2, and the next onLoadMore raises
                // it to 3 and requests it again.
                nowPage--;
                break;
        }
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // Trimmed text must keep at least two characters: " a " becomes "a" (length 1) and is
        // rejected with a toast.
        String searchContent = etSearchContent.getText().toString().trim();
        if (searchContent.length()<2) {
            Toast.makeText(this, "请至少输入两个关键字", Toast.LENGTH_SHORT).show();
        } else if (!addSearchLimit(this)) {
            // Only a search that is actually sent starts again from page 0.
            nowPage = 0;
            // The quota check runs before this, so a blocked anonymous search is neither cached
            // nor sent.
            MySharePreference.setSearchPlatformCache(this, searchContent);
            DialogUtil.getInstance().showDialog(this);
            // The recent-term list is reloaded from preferences right after storing, so the new
            // term shows up next time that view is visible.
            searchCacheAdapter.setData(MySharePreference.getSearchPlatformCache(this));
            try {
                JSONObject object = new JSONObject();
                object.put("keywords", searchContent);
                object.put("startRow", nowPage);
                object.put("pageSize", PAGE_SIZE);
                if (!TextUtils.isEmpty(province)) {
                    object.put("province", province);
                }
                if (!TextUtils.isEmpty(minProfit)) {
                    object.put("minProfit", minProfit);
                }
                if (!TextUtils.isEmpty(maxProfit)) {
                    object.put("maxProfit", maxProfit);
                }
                if (!TextUtils.isEmpty(filterData)) {
                    object.put("filter", filterData);
                }
                Map<String, String> map = new HashMap<>();
                map.put("para", object.toString());
                // searchContent is passed as the extra argument, which returns as objects[0] in
                // onRequestSucceed and becomes the keyword shown with the results.
                doPostRequest(REQUEST_SEARCH, "http://platform-data.example/data-api/rest/v1/search/platform/key", map, StringParse.class, searchContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The keyboard is hidden only when a request was actually sent.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
        }

    }

    /**
     * 添加查询次数的限制，匿名用户只有3次的搜索机会 , return true if 搜索次数尽了
     */
    private boolean addSearchLimit(Activity activity) {
        if ("0".equals(MySharePreference.getUserClass(activity).getUid())) {
            long date = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String dateFormat = format.format(date);
            int dataThreeSearch = MySharePreference.getThreeSearchLimit(activity, dateFormat);
            if (dataThreeSearch > 2) {//当天搜索次数尽了
                LoginActivity.start(activity);
                ToastUtils.showToastNomal("登录后可以搜索更多平台");
                return true;
            } else {
                MySharePreference.setThreeSearchLimit(activity);
                return false;
            }
        }
        return false;
    }

    /**
     * Single handler for the click listeners registered in onCreate, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_location_filter:
                locationFilter();
                break;
            case R.id.ll_contact:
                // The contact entry needs login: anonymous users get the login screen and a toast
                // instead.
                if ("0".equals(MySharePreference.getUserClass(this).getUid())) {
                    LoginActivity.start(this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                } else {
                    ContactListActivity.start(this);
                }
                //调用通讯录录入
                break;
            case R.id.rl_clean_last_search:
                // Clears stored terms, then reloads the now-empty set into the adapter so the list
                // updates at once.
                MySharePreference.cleanSearchPlatformCache(this);
                searchCacheAdapter.setData(MySharePreference.getSearchPlatformCache(this));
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
     * 所在地过滤
     */
    private void locationFilter() {
        // The checkbox only mirrors the popup state; the dismiss listener unchecks it however the
        // popup closes.
        cbLocationMore.setChecked(true);
        showShadow();
        if (locationFilterPopup == null) {
            View locationFilterPView = LayoutInflater.from(this).inflate(R.layout.popup_search_location_filter, null);
            RecyclerView lv = (RecyclerView) locationFilterPView.findViewById(R.id.lv_province);
            lv.setLayoutManager(new LinearLayoutManager(this));
            lv.setAdapter(new SearchLocationFilterAdapter(this, new SearchLocationFilterAdapter.CallBack() {
                @Override
                public void itemClick(String id, String name) {
                    province = id;
                    locationFilterPopup.dismiss();
                    tvLocationFilter.setText(name);
                    String searchContent = etSearchContent.getText().toString().trim();
                    if (searchContent.length()>1) {
                        doSearch();
                    }
                }
            }));
            // Full width and 280dp high, dropping down below the location bar.
            locationFilterPopup = PopupWindowUtils.creatPopupWindow(locationFilterPView, ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 280), R.style.anim_popup_drop);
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
     * 复杂筛选
     */
    private void superFilter() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
        showShadow();
        if (superFilterPopup == null) {
            View superFilterView = LayoutInflater.from(this).inflate(R.layout.popup_platform_search_super_filter, null);
            final ViewHolder holder = new ViewHolder(superFilterView);
            // The general rate row is hidden here, while the P2P and bank sections show their own
            // rate rows.
            holder.tvRateDescribe.setVisibility(View.GONE);
            holder.rlRate.setVisibility(View.GONE);
            holder.tvRateDescribeP2p.setVisibility(View.VISIBLE);
            holder.rlRateP2p.setVisibility(View.VISIBLE);
            holder.tvRateDescribeBank.setVisibility(View.VISIBLE);
            holder.rlRateBank.setVisibility(View.VISIBLE);

            String money[] = {"1000万以下", "1000-3000万", "3000万-1亿", "1-10亿", "10-100亿", "100亿以上"};
            final List<SearchSuperFilter> moneyList = new ArrayList<>();
            for (int i = 0; i < money.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(money[i]);
                // The money ids use a decimal index: "11" to "16" for six items.
                superFilter.setId("1" + (i + 1));
                moneyList.add(superFilter);
            }
            holder.lvMoney.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvMoney.setAdapter(new SearchSuperFilterAdater(this, moneyList));

            String p2pWorkType[] = {"个人信贷", "企业信贷", "车贷", "房贷", "供应链金融", "融资租赁", "票据", "艺术品质押", "农村金融", "消费金融", "其他"};
            final List<SearchSuperFilter> p2pWorkTypeList = new ArrayList<>();
            for (int i = 0; i < p2pWorkType.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(p2pWorkType[i]);
                // The other groups use a hex index, so the eleven work types get "21" to "29",
                // then "2A" and "2B".
                superFilter.setId("2" + Integer.toHexString(i + 1).toUpperCase());
                p2pWorkTypeList.add(superFilter);
            }
            holder.lvP2pWorkType.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvP2pWorkType.setAdapter(new SearchSuperFilterAdater(this, p2pWorkTypeList));

            String p2pTime[] = {"1年以内", "1-3年", "3-5年", "5-10年", "10年以上"};
            final List<SearchSuperFilter> p2pTimeList = new ArrayList<>();
            for (int i = 0; i < p2pTime.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(p2pTime[i]);
                superFilter.setId("3" + Integer.toHexString(i + 1).toUpperCase());
                p2pTimeList.add(superFilter);
            }
            holder.lvP2pTime.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvP2pTime.setAdapter(new SearchSuperFilterAdater(this, p2pTimeList));

            String p2pType[] = {"银行存管", "获ICP许可", "加入协会", "加入第三方征信", "停业及问题平台"};
            final List<SearchSuperFilter> p2pTypeList = new ArrayList<>();
            for (int i = 0; i < p2pType.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(p2pType[i]);
                superFilter.setId("4" + Integer.toHexString(i + 1).toUpperCase());
                p2pTypeList.add(superFilter);

            }
            holder.lvP2pType.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvP2pType.setAdapter(new SearchSuperFilterAdater(this, p2pTypeList));

            String p2pBackground[] = {"银行系", "国资系", "上市系", "民营系", "风投系"};
            final List<SearchSuperFilter> p2pBackgroundList = new ArrayList<>();
            for (int i = 0; i < p2pBackground.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(p2pBackground[i]);
                superFilter.setId("5" + Integer.toHexString(i + 1).toUpperCase());
                p2pBackgroundList.add(superFilter);
            }
            holder.lvP2pBackground.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvP2pBackground.setAdapter(new SearchSuperFilterAdater(this, p2pBackgroundList));

            String p2pMode[] = {"风险准备金", "平台垫付", "融资性担保公司", "非融资性担保公司", "小贷公司", "保险公司", "保理公司", "融资租赁", "债卷回购", "第三方机构担保", "其他"};
            final List<SearchSuperFilter> p2pModeList = new ArrayList<>();
            for (int i = 0; i < p2pMode.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(p2pMode[i]);
                superFilter.setId("6" + Integer.toHexString(i + 1).toUpperCase());
                p2pModeList.add(superFilter);
            }
            holder.lvP2pMode.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvP2pMode.setAdapter(new SearchSuperFilterAdater(this, p2pModeList));

            String bankType[] = {"国有银行", "全国性商业银行", "城市商业银行", "农村金融机构", "政策性银行", "民营银行", "外资银行"};
            final List<SearchSuperFilter> bankTypeList = new ArrayList<>();
            for (int i = 0; i < bankType.length; i++) {
                SearchSuperFilter superFilter = new SearchSuperFilter();
                superFilter.setName(bankType[i]);
                superFilter.setId("7" + Integer.toHexString(i + 1).toUpperCase());
                bankTypeList.add(superFilter);
            }
            holder.lvBankType.setLayoutManager(new GridLayoutManager(this, 3));
            holder.lvBankType.setAdapter(new SearchSuperFilterAdater(this, bankTypeList));

            String topMoney[] = {"100-5000", "5000-2万", "2万-5万", "5万-10万", "10万以上"};
            // Groups 8 to C go through setSuperFilterAdapter; they keep the same layout and id
            // scheme as the inline groups above.
            final List<SearchSuperFilter> topMoneyList = setSuperFilterAdapter(topMoney, "8", holder.lvTopMoney);

            String identity[] = {"个体户", "自由职业者", "上班族", "学生"};
            final List<SearchSuperFilter> identityList = setSuperFilterAdapter(identity, "9", holder.lvIdentity);

            String personState[] = {"有营业执照", "有商业保险", "有公积金", "有社保", "有打卡工资", "有车", "有房", "有信用卡", "有淘宝/京东账号", "有芝麻信用分", "手机已实名认证"};
            final List<SearchSuperFilter> personStateList = setSuperFilterAdapter(personState, "A", holder.lvPersonState);

            String useTime[] = {"当天放款", "1-3天", "3天以上"};
            final List<SearchSuperFilter> useTimeList = setSuperFilterAdapter(useTime, "B", holder.lvUseTime);

            String borrowTime[] = {"一个月内", "1-6个月", "6个月以上"};
            final List<SearchSuperFilter> borrowTimeList = setSuperFilterAdapter(borrowTime, "C", holder.lvBorrowTime);

            // 300dp wide and full height, entering from the right; closing it by any route removes
            // the dim overlay.
            superFilterPopup = PopupWindowUtils.creatPopupWindow(superFilterView, DensityUtil.dip2px(this, 300), ViewGroup.LayoutParams.MATCH_PARENT, R.style.anim_popup_right);
            superFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    hindShadow();
                }
            });
            // Only one of the P2P, bank or loan sections is visible at a time, and Done reads that
            // visibility to decide which section's choices count.
            holder.rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (checkedId) {
                        case R.id.cb_p2p:
                            holder.llP2p.setVisibility(View.VISIBLE);
                            holder.llBank.setVisibility(View.GONE);
                            holder.llLoan.setVisibility(View.GONE);
                            break;
                        case R.id.cb_bank:
                            holder.llP2p.setVisibility(View.GONE);
                            holder.llBank.setVisibility(View.VISIBLE);
                            holder.llLoan.setVisibility(View.GONE);
                            break;
                        case R.id.cb_loan:
                            holder.llP2p.setVisibility(View.GONE);
                            holder.llBank.setVisibility(View.GONE);
                            holder.llLoan.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Reset clears the checked flags and the P2P and bank range boxes but does not touch
            // filterData or rerun the search; those change only on Done.
            holder.tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //全部重置
                    holder.etMinP2p.setText("");
                    holder.etMaxP2p.setText("");
                    holder.etMinBank.setText("");
                    holder.etMaxBank.setText("");
                    for (SearchSuperFilter superFilter : moneyList) {
                        superFilter.setChecked(false);
                        holder.lvMoney.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter superFilter : p2pWorkTypeList) {
                        superFilter.setChecked(false);
                        holder.lvP2pWorkType.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter superFilter : p2pTimeList) {
                        superFilter.setChecked(false);
                        holder.lvP2pTime.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter superFilter : p2pBackgroundList) {
                        superFilter.setChecked(false);
                        holder.lvP2pBackground.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter superFilter : p2pModeList) {
                        superFilter.setChecked(false);
                        holder.lvP2pMode.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter superFilter : p2pTypeList) {
                        superFilter.setChecked(false);
                        holder.lvP2pType.getAdapter().notifyDataSetChanged();
                    }
                    for (SearchSuperFilter superFilter : bankTypeList) {
                        superFilter.setChecked(false);
                        holder.lvBankType.getAdapter().notifyDataSetChanged();
                    }
                    resetFilter(topMoneyList, holder.lvTopMoney);
                    resetFilter(identityList, holder.lvIdentity);
                    resetFilter(personStateList, holder.lvPersonState);
                    resetFilter(useTimeList, holder.lvUseTime);
                    resetFilter(borrowTimeList, holder.lvBorrowTime);
                }
            });
            // Done rebuilds every filter field from scratch: money choices always count, then only
            // the visible section's range and options are added.
            holder.tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterData = "";
                    filterDataName = "";
                    minProfit = "";
                    maxProfit = "";
                    for (SearchSuperFilter superFilter : moneyList) {
                        if (superFilter.isChecked()) {
                            filterData += superFilter.getId() + ",";
                            filterDataName += superFilter.getName() + ",";
                        }
                    }
                    if (holder.llP2p.getVisibility() == View.VISIBLE) {
                        minProfit = holder.etMinP2p.getText().toString();
                        maxProfit = holder.etMaxP2p.getText().toString();
                        // Range label: min 8 and max 12 give "8%~12%", only min 8 gives "8%" plus
                        // an above suffix, only max 12 gives "12%" plus a below suffix, and
                        // neither adds no label.
                        String profit = "";
                        if (!TextUtils.isEmpty(minProfit)) {
                            if (!TextUtils.isEmpty(maxProfit)) {
                                profit = minProfit + "%";
                            } else {
                                profit = minProfit + "%以上";
                            }
                        }
                        if (!TextUtils.isEmpty(maxProfit)) {
                            if (!TextUtils.isEmpty(profit)) {
                                profit += "~" + maxProfit + "%";
                            } else {
                                profit += maxProfit + "%以下";
                            }
                        }
                        if (!TextUtils.isEmpty(profit)) {
                            filterDataName += profit + ",";
                        }
                        for (SearchSuperFilter superFilter : p2pWorkTypeList) {
                            if (superFilter.isChecked()) {
                                filterData += superFilter.getId() + ",";
                                filterDataName += superFilter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter superFilter : p2pTimeList) {
                            if (superFilter.isChecked()) {
                                filterData += superFilter.getId() + ",";
                                filterDataName += superFilter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter superFilter : p2pBackgroundList) {
                            if (superFilter.isChecked()) {
                                filterData += superFilter.getId() + ",";
                                filterDataName += superFilter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter superFilter : p2pModeList) {
                            if (superFilter.isChecked()) {
                                filterData += superFilter.getId() + ",";
                                filterDataName += superFilter.getName() + ",";
                            }
                        }
                        for (SearchSuperFilter superFilter : p2pTypeList) {
                            if (superFilter.isChecked()) {
                                filterData += superFilter.getId() + ",";
                                filterDataName += superFilter.getName() + ",";
                            }
                        }
                    } else if (holder.llBank.getVisibility() == View.VISIBLE) {
                        minProfit = holder.etMinBank.getText().toString();
                        maxProfit = holder.etMaxBank.getText().toString();
                        String profit = "";
                        if (!TextUtils.isEmpty(minProfit)) {
                            if (!TextUtils.isEmpty(maxProfit)) {
                                profit = minProfit + "%";
                            } else {
                                profit = minProfit + "%以上";
                            }
                        }
                        if (!TextUtils.isEmpty(maxProfit)) {
                            if (!TextUtils.isEmpty(profit)) {
                                profit += "~" + maxProfit + "%";
                            } else {
                                profit += maxProfit + "%以下";
                            }
                        }
                        if (!TextUtils.isEmpty(profit)) {
                            filterDataName += profit + ",";
                        }
                        for (SearchSuperFilter superFilter : bankTypeList) {
                            if (superFilter.isChecked()) {
                                filterData += superFilter.getId() + ",";
                                filterDataName += superFilter.getName() + ",";
                            }
                        }

                    } else if (holder.llLoan.getVisibility() == View.VISIBLE) {
                        addFilter(topMoneyList);
                        addFilter(identityList);
                        addFilter(personStateList);
                        addFilter(useTimeList);
                        addFilter(borrowTimeList);
                    }
                    // The trailing comma is dropped here: "11,23," becomes "11,23". This must
                    // happen before doSearch, which sends filterData as is.
                    if (!TextUtils.isEmpty(filterData)) {
                        filterData = filterData.substring(0, filterData.length() - 1);
                    }
                    superFilterPopup.dismiss();
                    // doSearch may still refuse with the length toast or the quota check, and in
                    // that case the new filters are stored but no request is sent.
                    doSearch();
                    labSuperFilter.init(null);
                    // Labels are trimmed the same way and split back into chips; with any filter
                    // active the condition button turns blue, otherwise it returns to the base
                    // font color.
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
        }
        superFilterPopup.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * Appends each checked option's id and label with a trailing comma; it relies on Done having
     * reset both strings to "" first.
     */
    private void addFilter(List<SearchSuperFilter> list) {
        for (SearchSuperFilter superFilter : list) {
            if (superFilter.isChecked()) {
                filterData += superFilter.getId() + ",";
                filterDataName += superFilter.getName() + ",";
            }
        }
    }


    /**
     * Holds the views of the filter popup; its fields stay valid for as long as the popup is kept.
     */
    static class ViewHolder {
        @BindView(R.id.tv_rate_describe)
        TextView tvRateDescribe;
        @BindView(R.id.et_min)
        EditText etMin;
        @BindView(R.id.et_max)
        EditText etMax;
        @BindView(R.id.rl_rate)
        RelativeLayout rlRate;
        @BindView(R.id.lv_money)
        NoScrollRecycleTouchView lvMoney;

        @BindView(R.id.cb_p2p)
        RadioButton cbP2p;
        @BindView(R.id.cb_bank)
        RadioButton cbBank;
        @BindView(R.id.cb_loan)
        RadioButton cbLoan;
        @BindView(R.id.rg_group)
        RadioGroup rgGroup;
        @BindView(R.id.tv_rate_describe_p2p)
        TextView tvRateDescribeP2p;
        @BindView(R.id.et_min_p2p)
        EditText etMinP2p;
        @BindView(R.id.et_max_p2p)
        EditText etMaxP2p;
        @BindView(R.id.rl_rate_p2p)
        RelativeLayout rlRateP2p;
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
        @BindView(R.id.ll_p2p)
        LinearLayout llP2p;

        @BindView(R.id.tv_rate_describe_bank)
        TextView tvRateDescribeBank;
        @BindView(R.id.et_min_bank)
        EditText etMinBank;
        @BindView(R.id.et_max_bank)
        EditText etMaxBank;
        @BindView(R.id.rl_rate_bank)
        RelativeLayout rlRateBank;
        @BindView(R.id.lv_bank_type)
        NoScrollRecycleTouchView lvBankType;
        @BindView(R.id.ll_bank)
        LinearLayout llBank;

        @BindView(R.id.lv_top_money)
        NoScrollRecycleTouchView lvTopMoney;
        @BindView(R.id.lv_identity)
        NoScrollRecycleTouchView lvIdentity;
        @BindView(R.id.lv_person_state)
        NoScrollRecycleTouchView lvPersonState;
        @BindView(R.id.lv_use_time)
        NoScrollRecycleTouchView lvUseTime;
        @BindView(R.id.lv_borrow_time)
        NoScrollRecycleTouchView lvBorrowTime;
        @BindView(R.id.ll_loan)
        LinearLayout llLoan;

        @BindView(R.id.tv_reset)
        TextView tvReset;
        @BindView(R.id.tv_done)
        TextView tvDone;

        /**
         * Binds the annotated fields from the inflated popup view; any missing id fails here,
         * before a field is used.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds one option group. Ids are idPrefix plus the 1-based uppercase hex index ("A1".."AB"
     * for eleven items), laid out in a three-column grid. The returned list is the one handed to
     * the adapter, and its checked flags are what reset and Done read.
     */
    private List<SearchSuperFilter> setSuperFilterAdapter(String names[], String idPrefix, RecyclerView rl) {
        List<SearchSuperFilter> list = new ArrayList<>();
        for (int index = 0; index < names.length; index++) {
            SearchSuperFilter superFilter = new SearchSuperFilter();
            superFilter.setName(names[index]);
            superFilter.setId(idPrefix + Integer.toHexString(index + 1).toUpperCase());
            list.add(superFilter);
        }
        rl.setLayoutManager(new GridLayoutManager(this, 3));
        rl.setAdapter(new SearchSuperFilterAdater(this, list));
        return list;
    }

    /**
     * Clears every flag, then refreshes the grid once so the unchecked state is redrawn.
     */
    private void resetFilter(List<SearchSuperFilter> filterList, RecyclerView rl) {
        for (SearchSuperFilter superFilter : filterList) {
            superFilter.setChecked(false);
        }
        rl.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only the alpha changes: the overlay stays in the layout, and 1 dims the screen while a popup
     * is open.
     */
    private void showShadow() {
        shadow.setAlpha(1f);
    }

    /**
     * Alpha 0 makes the overlay fully transparent again; both popups call this from their dismiss
     * listeners.
     */
    private void hindShadow() {
        shadow.setAlpha(0f);
    }
}
