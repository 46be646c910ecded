/*
 * Runs the person search screen: a keyword field, hot-keyword labels and recent-search history
 * before a search, and a paged result list with a province filter after one. The hot keywords are
 * requested in onCreate; doSearch sends the first page of results, and a scroll listener fetches
 * further pages. All three requests return through onRequestSucceed, which tells them apart by
 * request code. The province, the page counter and the result list are fields shared by the
 * first-page and later-page paths. Guests with uid "0" pass a per-day counter check before every
 * search.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.PersonSearch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.PersonSearchAdapter;
import com.wx.jzt.adapter.SearchCacheAdapter;
import com.wx.jzt.adapter.SearchLocationFilterAdapter;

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
import xing.view.RecycleLoadMoreListener;
import xing.view.SearchLabeAddLayout;

/**
 * Implements View.OnClickListener so one onClick handles the search button, history clearing, the
 * location filter and the contact entry.
 */
public class PersonSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page size for both the first and the later requests; a first page shorter than this is taken
     * to mean there are no more pages.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.top_head)
    ImageView topHead;
    @BindView(R.id.tv_condition_search)
    TextView tvConditionSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_edit_clean)
    ImageView ivEditClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_location_filter)
    TextView tvLocationFilter;
    @BindView(R.id.cb_location_more)
    CheckBox cbLocationMore;
    @BindView(R.id.ll_location_filter)
    LinearLayout llLocationFilter;
    @BindView(R.id.tv_result_count)
    TextView tvResultCount;
    @BindView(R.id.lv_result_content)
    RecyclerView lvResultContent;
    @BindView(R.id.ll_after_search)
    LinearLayout llAfterSearch;
    @BindView(R.id.tv_hot_lab)
    SearchLabeAddLayout tvHotLab;
    @BindView(R.id.tv_last_search_describe)
    TextView tvLastSearchDescribe;
    @BindView(R.id.lv_last_search)
    RecyclerView lvLastSearch;
    @BindView(R.id.tv_clean_last_search)
    TextView tvCleanLastSearch;
    @BindView(R.id.rl_clean_last_search)
    RelativeLayout rlCleanLastSearch;
    @BindView(R.id.ll_before_search)
    LinearLayout llBeforeSearch;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.rl_father)
    RelativeLayout rlFather;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.ll_search_count)
    View llSearchCount;
    /**
     * Created on first use in locationFilter and then reused, so the province list is inflated
     * only once.
     */
    private PopupWindow locationFilterPopup;
    /**
     * Null or empty means no province filter; set from the popup and read by both the first-page
     * and the load-more requests.
     */
    private String province;
    private PersonSearchAdapter searchAdapter;
    /**
     * The same list instance is handed to searchAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PersonSearch.BossListBean> searchResultList;
    private SearchCacheAdapter searchCacheAdapter;
    /**
     * Reset to 0 by every new search and incremented before each load-more request, then sent as
     * businessmanStartRow.
     */
    private int nowPage;
    private static final String KEY = "key";
    private static final String ACCURATE = "Accurate";
    /**
     * Read from the launching intent; when true the first-page request also carries "id" = "1".
     */
    private boolean isAccurate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before any bound view is used;
        // initAdapter must run before doSearch, which uses searchCacheAdapter.
        setContentView(R.layout.activity_person_search);
        ButterKnife.bind(this);
        initTableBar();
        initAdapter();
        initNet();
        shadow.setVisibility(View.GONE);
        tvSearch.setOnClickListener(this);
        rlCleanLastSearch.setOnClickListener(this);
        llLocationFilter.setOnClickListener(this);
        llContact.setOnClickListener(this);
        String key = getIntent().getStringExtra(KEY);
        isAccurate = getIntent().getBooleanExtra(ACCURATE, false);
        // A keyword passed by start searches at once with the two-character check skipped, though
        // the guest limit still applies.
        if (!TextUtils.isEmpty(key)) {
            etSearchContent.setText(key);
            etSearchContent.setSelection(key.length());
            doSearch(false);
        }
    }

    /**
     * Opens the screen with a keyword in fuzzy mode; isAccurate defaults to false.
     */
    public static void start(Activity activity,String keyword){
        start(activity,keyword,false);
    }

    public static void start(Activity activity,String keyword,boolean isAccurate){
        Intent intent=new Intent(activity,PersonSearchActivity.class);
        intent.putExtra(KEY,keyword);
        intent.putExtra(ACCURATE,isAccurate);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationFilterPopup != null && locationFilterPopup.isShowing()) {
            locationFilterPopup.dismiss();
            locationFilterPopup = null;
        }
    }

    /**
     * 标题栏
     */
    private void initTableBar() {
        tvSearch.setText("查人员");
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

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the text field does
                // not shift as text appears or vanishes.
                if (s.length() == 0) {
                    ivEditClean.setVisibility(View.INVISIBLE);
                } else {
                    ivEditClean.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearchContent.setHint("输入高管，股东，法人");
        ivEditClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setText("");
            }
        });
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_UP triggers the search, so one Enter press (down plus up) searches
                // once; returning true consumes it.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        tvConditionSearch.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {

        // Recent searches come from shared preferences and are shown in lvLastSearch; tapping one
        // fills the field and runs a checked search.
        String[] cache = MySharePreference.getSearchPersonCache(this);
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

        // The result list and its adapter are built empty here and filled by fillView and
        // fillViewLoadMore.
        searchResultList = new ArrayList<>();
        searchAdapter = new PersonSearchAdapter(this, searchResultList);
        lvResultContent.setLayoutManager(new LinearLayoutManager(this));
        lvResultContent.setAdapter(searchAdapter);
    }

    /**
     * Requests the hot keywords (type person, count "8") with request code 0x3; the reply is
     * handled in onRequestSucceed.
     */
    private void initNet() {
        Map<String, String> map = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("type", "person");
            json.put("count", "8");
            map.put("para", json.toString());
            doPostRequest(0x3, "http://data.example/api/rest/v1/search/hotkeyword", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // 0x1 is a first-page search, 0x2 a further page and 0x3 the hot-keyword list.
        switch (requestCode) {
            case 0x1:
                DialogUtil.getInstance().dismissDialog(this);
                // objs[0] is the keyword given as the trailing argument of the 0x1 request in
                // doSearch, so the adapter gets the keyword these results belong to even if the
                // field has changed since.
                PersonSearch personSearch = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), PersonSearch.class);
                fillView(personSearch, (String) objs[0]);
                break;
            case 0x2:
                searchAdapter.startLoadMore();
                personSearch = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), PersonSearch.class);
                fillViewLoadMore(personSearch);
                break;
            case 0x3:
                try {
                    JSONObject resultJson = new JSONObject(response.getData().toString());
                    String data = resultJson.getString("record");
                    // The "record" value is handled as a string; when it is longer than two
                    // characters, the ends are cut, the quotes removed and the rest split on
                    // commas into labels.
                    if (!TextUtils.isEmpty(data) && data.length() > 2) {
                        final String[] datas = data.substring(1, data.length() - 2).replace("\"", "").split(",");
                        // Each label click fills the field with that keyword and runs a checked
                        // search, so hot keywords also count toward the guest limit.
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
     * Switches from the pre-search panel to the results panel, replaces the list with the new
     * first page and decides whether paging is possible.
     */
    private void fillView(PersonSearch companySearch, final String keyword) {
        llAfterSearch.setVisibility(View.VISIBLE);
        llBeforeSearch.setVisibility(View.GONE);
        searchAdapter.startLoadMore();
        // The count shown is the server's getCountByProvince, not the number of rows loaded.
        tvResultCount.setText(String.valueOf(companySearch.getCountByProvince()));
        searchResultList.clear();
        // A null boss list is treated as zero results.
        if (companySearch.getBossList() != null) {
            searchResultList.addAll(companySearch.getBossList());
        }
        searchAdapter.setKeyWords(keyword);
        searchAdapter.notifyDataSetChanged();
        if (searchResultList.size() == 0) {
            lvResultContent.setVisibility(View.GONE);
            llSearchCount.setVisibility(View.GONE);
            findViewById(R.id.ll_no_message).setVisibility(View.VISIBLE);
            // The empty-result hint depends on whether a province filter is active.
            if (TextUtils.isEmpty(province)) {
                ((TextView) findViewById(R.id.tv_no_message_line2)).setText("请输入其他关键词试试");
            } else {
                ((TextView) findViewById(R.id.tv_no_message_line2)).setText("可以减少筛选条件试试");
            }
        } else {
            lvResultContent.setVisibility(View.VISIBLE);
            llSearchCount.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_no_message).setVisibility(View.GONE);
            // Example: 13 rows on the first page is below 20, so the footer shows no more; exactly
            // 20 installs the load-more listener.
            if (searchResultList.size() < PAGE_SIZE) {
                searchAdapter.noMoreMessage();
            } else {
                // The listener replaces any earlier one and keeps this search's keyword, but reads
                // province when it fires; unlike the first page, it never sends "id".
                lvResultContent.setOnScrollListener(new RecycleLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        nowPage++;
                        try {
                            JSONObject json = new JSONObject();
                            json.put("keyword", keyword);
                            json.put("businessmanStartRow", nowPage);
                            json.put("businessmanPageSize", PAGE_SIZE);
                            if (!TextUtils.isEmpty(province)) {
                                json.put("province", province);
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("para", json.toString());
                            doPostRequest(0x2, "http://data.example/api/rest/v1/search/boss/list1", map, StringParse.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Appends one further page; a null or empty page ends paging, so a result count that is a
     * multiple of 20 ends after one more empty request.
     */
    private void fillViewLoadMore(PersonSearch companySearch) {
        List<PersonSearch.BossListBean> companyResultList = companySearch.getBossList();
        if (companyResultList == null || companyResultList.size() == 0) {
            searchAdapter.noMoreMessage();
        } else {
            searchResultList.addAll(companyResultList);
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Runs for every request code, including 0x2 and 0x3, which do not show the dialog
        // themselves.
        DialogUtil.getInstance().dismissDialog(this);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Searches typed or tapped in the screen require at least two characters after trimming.
     */
    private void doSearch() {
        doSearch(true);
    }

    private void doSearch(boolean checkKeyword) {
        final String searchContent = etSearchContent.getText().toString().trim();
        if (checkKeyword && searchContent.length() < 2) {
            Toast.makeText(this, "请至少输入两个关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        // addSearchLimit returns true when the search is blocked, so the whole body runs only when
        // it is allowed.
        if (!addSearchLimit(this)) {
            nowPage = 0;

            // The keyword enters the history before the request is sent, so it is kept even if the
            // request fails.
            MySharePreference.setSearchPersonCache(this, searchContent);

            DialogUtil.getInstance().showDialog(this);
            // Reloads the history list right away so the new keyword appears without leaving the
            // screen.
            searchCacheAdapter.setData(MySharePreference.getSearchPersonCache(this));


            try {
                JSONObject json = new JSONObject();
                json.put("keyword", searchContent);
                json.put("businessmanStartRow", nowPage);
                json.put("businessmanPageSize", PAGE_SIZE);
                if (!TextUtils.isEmpty(province)) {
                    json.put("province", province);
                }
                if (isAccurate) {
                    json.put("id", "1");
                }
                Map<String, String> map = new HashMap<>();
                map.put("para", json.toString());
                doPostRequest(0x1, "http://data.example/api/rest/v1/search/boss/list1", map, StringParse.class, searchContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Hides the soft keyboard after a search that was allowed to run.
            InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
        }
    }

    /**
     * Guests get a limited number of searches per day; returns true when the search is blocked.
     */
    private boolean addSearchLimit(Activity activity) {
        // Only uid "0" is counted; any other uid skips the check and returns false.
        if ("0".equals(MySharePreference.getUserClass(activity).getUid())) {
            long time = System.currentTimeMillis();
            // The counter key is today's local date, so the count starts again each calendar day;
            // a stored count above 2 sends the user to login instead of searching.
            String sTime = new SimpleDateFormat("yyyy-MM-dd").format(time);
            if (MySharePreference.getThreeSearchLimit(activity, sTime) > 2) {
                LoginActivity.start(activity);
                ToastUtils.showToastNomal("登录后可以搜索更多平台");
                return true;
            }
            // Reached only when the search is allowed, before the caller sends its request.
            MySharePreference.setThreeSearchLimit(activity);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_location_filter:
                locationFilter();
                break;
            case R.id.rl_clean_last_search:
                // Clears the stored history, then reloads it so the adapter shows the now empty
                // list.
                MySharePreference.cleanSearchPersonCache(this);
                searchCacheAdapter.setData(MySharePreference.getSearchPersonCache(this));
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.ll_contact:
                // The contact list is opened only for a uid other than "0"; a guest is sent to
                // login with a notice.
                if ("0".equals(MySharePreference.getUserClass(this).getUid())) {
                    LoginActivity.start(this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                } else {
                    ContactListActivity.start(this);
                }
                break;
        }
    }

    /**
     * Marks the filter check box, dims the screen behind the popup and drops the province list
     * below the filter bar.
     */
    private void locationFilter() {
        cbLocationMore.setChecked(true);
        showShadow();
        if (locationFilterPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_search_location_filter, null);
            RecyclerView lv = ((RecyclerView) view.findViewById(R.id.lv_province));
            lv.setLayoutManager(new LinearLayoutManager(this));
            lv.setAdapter(new SearchLocationFilterAdapter(this, new SearchLocationFilterAdapter.CallBack() {
                @Override
                public void itemClick(String id, String name) {
                    // Picking 全国 clears the province filter; any other name becomes the filter.
                    if (!"全国".equals(name)) {
                        province = name;
                    } else {
                        province = null;
                    }
                    // Dismissing first fires the dismiss listener, which unchecks the box and
                    // hides the shadow before the new search starts.
                    locationFilterPopup.dismiss();
                    tvLocationFilter.setText(name);
                    doSearch();
                }
            }));
            // Full width, with a height of 280 dp converted to pixels for this screen's density.
            locationFilterPopup = PopupWindowUtils.creatPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 280), R.style.anim_popup_drop);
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

    private void showShadow() {
        shadow.setVisibility(View.VISIBLE);
    }

    private void hindShadow() {
        shadow.setVisibility(View.GONE);
    }
}
