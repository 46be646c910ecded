/*
 * Screen for picking a currency. It loads the currency list from a rate endpoint, groups and sorts
 * the entries by a first letter derived from each name, and shows them in a `RecyclerView` with a
 * sticky group title. `onRequestSucceed` fills `requestList` and copies it into `list`, the same
 * list instance the adapter was built with, so edits followed by `notifyData` refresh the display.
 * The search box filters `requestList` into `list`, and the letter sidebar scrolls to a group's
 * first row. Jumps to off-screen rows finish in `onScrolled` through the `move` and `mIndex`
 * fields.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.BaseActivity;

import been.LittleToolExchangeChangeCurrency;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.LittleToolExchangeChangeCurrencyAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.CharacterParser;
import xing.tool.CurrencyComparator;
import xing.tool.ToastUtils;
import xing.view.SliderBar;

public class LittleToolExchangeChangeCurrencyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the currency list fetch. It selects the parsing branch in
     * `onRequestSucceed`.
     */
    public static final int FIRST = 1; // 获取数据
    public static final int SECOND = 2;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_search_button)
    LinearLayout llSearchButton;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_top_item)
    TextView tvTopItem;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.sb_right)
    SliderBar sbRight;
    private int index; // 1 是 第一个选择的对应 列表 2 是第二个选择的
    private String shortName; //点击列表的英文简写
    private LittleToolExchangeChangeCurrencyAdapter adapter;
    private List<LittleToolExchangeChangeCurrency> list; //所有列表的数据
    private List<LittleToolExchangeChangeCurrency> requestList; //网络请求到的数据，用来搜索
    /**
     * Adapter position of the row the sidebar last asked to jump to. It is read in `onScrolled`
     * when `move` is set.
     */
    private int mIndex;
    /**
     * Set when the jump target was off-screen, so the next `onScrolled` call aligns it to the top
     * and then clears the flag.
     */
    private boolean move = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tool_exchange_change_currency);
        ButterKnife.bind(this);
        initWhiteTopBar("币种切换");
        // Defaults to 0 when the caller passed no index, and is handed to the adapter together
        // with `shortName`.
        index = getIntent().getIntExtra("index", 0);
        shortName = getIntent().getStringExtra("shortName");
        initAdapter();
        initNet();
        initEditText();
        llSearchButton.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    /**
     * Launches this screen with the slot number and the currency short name. `onCreate` reads both
     * back from the intent.
     */
    public static void start(Activity activity, int index, String shortName) {
        Intent intent = new Intent(activity, LittleToolExchangeChangeCurrencyActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("shortName", shortName);
        start(activity, intent);
    }

    private void initAdapter() {
        list = new ArrayList<>();
        // The adapter receives `list` itself. Later code never reassigns `list`; it only clears
        // and refills it, so the adapter keeps seeing the current data.
        adapter = new LittleToolExchangeChangeCurrencyAdapter(this, list, shortName, index);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(llManager);
        rvContent.setAdapter(adapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
                // The adapter has more rows than `list`. The difference, `itemCount -
                // list.size()`, is the number of rows before the first list entry. With 25 rows
                // and 20 entries, positions 0 to 4 get the title 常用币种, and position 7 takes its
                // title from entry 2.
                int itemCount = adapter.getItemCount();
                if (firstVisibleItemPosition < itemCount - list.size()) {
                    if (!"常用币种".equals(tvTopItem.getText())){
                        tvTopItem.setText("常用币种");
                    }
                } else {
                    // The title is set only when the group letter changes, which avoids resetting
                    // the text on every scroll pixel.
                    if (!list.get(firstVisibleItemPosition - (itemCount - list.size())).getFirstName().equals(tvTopItem.getText())) {
                        tvTopItem.setText(list.get(firstVisibleItemPosition - (itemCount - list.size())).getFirstName());
                    }
                }
                if (move) {
                    move = false;
                    // Converts the target's adapter position into a child index among the visible
                    // rows. It then scrolls by that child's top so the row lands at the top edge.
                    // The range check skips the step if the row is still not laid out.
                    int n = mIndex - lm.findFirstVisibleItemPosition();
                    if (0 <= n && n < rvContent.getChildCount()) {
                        int top = rvContent.getChildAt(n).getTop();
                        rvContent.scrollBy(0, top);
                    }
                }
            }
        });
        sbRight.setOnTouchingLetterChangedListener(new SliderBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                ToastUtils.showMyToast(LittleToolExchangeChangeCurrencyActivity.this,s);
                // Touching the sidebar before data arrives, or after a search with no results,
                // does nothing beyond the toast.
                if (list.size() == 0) {
                    return;
                }
                // `#` maps to position 0 rather than to the `#` group. Names without a letter get
                // that group, and `CurrencyComparator` decides where they sort.
                if ("#".equals(s)) {
                    rvContent.scrollToPosition(0);
                    return;
                }
                // Because `list` is sorted by group, the first entry whose letter matches is the
                // group's first row. The loop returns at that entry.
                for (int i = 0; i < list.size(); i++) {
                    LittleToolExchangeChangeCurrency data = list.get(i);
                    if (s.equals(data.getFirstName())) {
                        // Adds the leading-row offset. For example, with 25 rows, 20 entries and a
                        // match at entry 3, the target is 25 + 3 - 20 = 8.
                        mIndex = adapter.getItemCount() + i - list.size(); //真正滑动到当前分类的首个位置
                        int firstItem = ((LinearLayoutManager) rvContent.getLayoutManager()).findFirstVisibleItemPosition();
                        int lastItem = ((LinearLayoutManager) rvContent.getLayoutManager()).findLastVisibleItemPosition();
                        // A target above or at the first visible row can be brought into view with
                        // `scrollToPosition` alone.
                        if (mIndex <= firstItem) {
                            rvContent.scrollToPosition(mIndex);
                        } else {
                            if (mIndex <= lastItem) {
                                // A visible target is scrolled to the top by the pixel offset of
                                // its child view, counted from the first visible row.
                                int top = rvContent.getChildAt(mIndex - firstItem).getTop();
                                rvContent.scrollBy(0, top);
                            } else {
                                /** 如果要跳转的项没有显示在屏幕上，先调用scrollToPosition，等待RecyclerView再次调用OnScrollListener中的onScrolled方法后，再使用滑动距离的方法 **/
                                move = true;
                                rvContent.scrollToPosition(mIndex);
                            }
                        }
                        return;
                    }
                }
            }
        });
    }

    private void initNet() {
        // The answer arrives in `onRequestSucceed` under `FIRST`, or in `onRequestError` on
        // failure.
        doGetRequest(FIRST, "http://rates.example/api/rest/v1/tool/calculateRate", StringParse.class);
    }

    private void initEditText() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 模糊查询
                if (requestList == null) {
                    return;
                }
                String sSearch = etSearch.getText().toString();
                // Every keystroke rebuilds `list` from the full `requestList`, so narrowing and
                // widening a query both work.
                list.clear();
                if (TextUtils.isEmpty(sSearch)) {
                    // 搜索为空
                    list.addAll(requestList);
                } else {
                    Pattern firstP = Pattern.compile("[a-z]|[A-Z]");
                    // Only the first character decides the mode. A Latin letter searches the short
                    // name and the initials string built at load time, and the query is
                    // uppercased. For example, "us" matches short name "USD".
                    if (firstP.matcher(sSearch.substring(0, 1)).matches()) {
                        // 搜英文简写
                        for (LittleToolExchangeChangeCurrency data : requestList) {
                            if (data.getShortname().indexOf(sSearch.toUpperCase()) != -1 || data.getAllName().indexOf(sSearch.toUpperCase()) != -1) {
                                list.add(data);
                            }
                        }
                    } else {
                        // 搜中文
                        for (LittleToolExchangeChangeCurrency data : requestList) {
                            // Any other first character searches the display name by substring,
                            // still with the uppercased query.
                            if (data.getName().indexOf(sSearch.toUpperCase()) != -1) {
                                list.add(data);
                            }
                        }
                    }
                }
                if (list.size() == 0) {
                    // 空界面
                    rvContent.setVisibility(View.GONE);
                    tvTopItem.setVisibility(View.GONE);
                } else {
                    rvContent.setVisibility(View.VISIBLE);
                    tvTopItem.setVisibility(View.VISIBLE);
                    adapter.notifyData();
                }
            }
        });
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case FIRST:
                try {
                    // The payload's `record` field holds the JSON array of currencies. A missing
                    // field or bad JSON throws `JSONException`, which is only printed, and the
                    // list stays as before.
                    String json = new JSONObject(response.getData().toString()).getString("record");
                    list.clear();
                    requestList = com.alibaba.fastjson.JSONObject.parseArray(json, LittleToolExchangeChangeCurrency.class);
                    for (LittleToolExchangeChangeCurrency con : requestList){
                        if (!TextUtils.isEmpty(con.getName()) && con.getName().length() > 0){
                            // The group letter is the first character of the name's first
                            // character as converted by `CharacterParser`, uppercased. If that is
                            // not A–Z, the entry goes to `#`.
                            String firstChar = CharacterParser.getInstance().convert(con.getName().substring(0, 1)).substring(0, 1).toUpperCase();
                            // 排序使用
                            if (firstChar.matches("[A-Z]")){
                                con.setFirstName(firstChar);
                            } else {
                                con.setFirstName("#");
                            }
                            // Builds the initials string used by the Latin search: one uppercased
                            // letter per name character whose conversion is non-empty. A
                            // three-character name yields up to three letters.
                            char names[] = con.getName().toCharArray();
                            String allChar = "";
                            for (char name : names){
                                if (!TextUtils.isEmpty(CharacterParser.getInstance().convert(String.valueOf(name)))){
                                    allChar = allChar + CharacterParser.getInstance().convert(String.valueOf(name)).substring(0, 1).toUpperCase();
                                }
                            }
                            con.setAllName(allChar);
                        } else {
                            // Entries without a name get `#` both as group and as initials, so the
                            // Latin search matches them only for the query "#"; a `#` first
                            // character goes to the name search instead.
                            con.setFirstName("#");
                            con.setAllName("#");
                        }
                    }
                    // `requestList` is sorted before it is copied into `list`, so later searches
                    // also keep this order.
                    Collections.sort(requestList, new CurrencyComparator());
                    list.addAll(requestList);
                    adapter.notifyData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Only shows the error message. The list is left empty, or at its previous content.
        ToastUtils.showToastNomal(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Clearing the text fires `afterTextChanged`, which restores the full list before
                // the search bar is hidden and the keyboard is closed.
                etSearch.setText("");
                llSearch.setVisibility(View.GONE);
                llSearchButton.setVisibility(View.VISIBLE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.ll_search_button:
                llSearch.setVisibility(View.VISIBLE);
                llSearchButton.setVisibility(View.GONE);
                // Focus is requested before `showSoftInput`, because the keyboard only opens for a
                // focused view.
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                InputMethodManager inputManager2 = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager2.showSoftInput(etSearch, 0);
                break;
        }
    }

}
