package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.BaseActivity;

import been.Loan;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.adapter.LoanListAdapter;
import com.wx.jzt.adapter.SearchCacheAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;
import xing.view.CheckImageView;
import xing.view.RecycleLoadMoreListener;

/**
 * Loan market: cash-loan products in pages of 20, sorted by the ranking tab (综合/放款最快/额度最高/
 * 利率最低) and narrowed by the amount, identity and lending-time drop-downs and the tag filter.
 * A filter that is set shows its label in orange with a checked arrow; while a drop-down is open
 * its arrow is disabled and the shadow covers the list.
 */
public class LoanListActivity extends BaseActivity implements View.OnClickListener {
    private static final int PAGE_SIZE = 20;

    private static final String[] ORDER_ITEMS = new String[]{"综合排序", "放款最快", "额度最高", "利率最低"};
    private static final String[] MONEY_ITEMS = new String[]{"不限", "2000元以下", "2000-5000元", "5000-1万元", "1万-5万元", "5万元以上"};
    private static final String[] IDENTITY_ITEMS = new String[]{"不限", "上班族", "企业主", "个体户", "学生", "自由职业"};
    private static final String[] USE_TIME_ITEMS = new String[]{"不限", "1小时内", "1天内", "3天内", "3天以上"};
    private static final String[] TAG_ITEMS = new String[]{"无抵押", "放款快", "额度高", "利率低"};

    @BindView(R.id.tab_ranking)
    TabLayout tabRanking;
    @BindView(R.id.tv_top_money)
    TextView tvTopMoney;
    @BindView(R.id.iv_top_money)
    CheckImageView ivTopMoney;
    @BindView(R.id.ll_top_money)
    LinearLayout llTopMoney;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.iv_identity)
    CheckImageView ivIdentity;
    @BindView(R.id.ll_identity)
    LinearLayout llIdentity;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.iv_use_time)
    CheckImageView ivUseTime;
    @BindView(R.id.ll_use_time)
    LinearLayout llUseTime;
    @BindView(R.id.tv_super_filter)
    TextView tvSuperFilter;
    @BindView(R.id.iv_super_filter)
    CheckImageView ivSuperFilter;
    @BindView(R.id.ll_super_filter)
    LinearLayout llSuperFilter;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;

    /**
     * -1 until the first load-more; a new sort, filter or refresh asks for page 0 again.
     */
    private int page = -1;
    private String order = "1";
    private String amount, identity, loanTime, tag;
    private List<Loan> list;
    private LoanListAdapter adapter;
    private PopupWindow popupWindow;
    private PopupWindow superFilterPopup;
    private List<CheckBox> tagBoxes = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoanListActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_list);
        ButterKnife.bind(this);
        initTopBar("贷款超市");

        for (String item : ORDER_ITEMS) {
            tabRanking.addTab(tabRanking.newTab().setText(item));
        }
        tabRanking.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                order = String.valueOf(tab.getPosition() + 1);
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        llTopMoney.setOnClickListener(this);
        llIdentity.setOnClickListener(this);
        llUseTime.setOnClickListener(this);
        llSuperFilter.setOnClickListener(this);

        list = new ArrayList<>();
        adapter = new LoanListAdapter(this, list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        rvContent.setOnScrollListener(new RecycleLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                initNet();
            }
        });

        srlContent.setColorSchemeColors(getResources().getColor(R.color.base_blue));
        srlContent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                initNet();
            }
        });
    }

    private void reload() {
        page = 0;
        DialogUtil.getInstance().showDialog(this);
        initNet();
    }

    private void initNet() {
        try {
            JSONObject json = new JSONObject();
            json.put("startRow", page);
            json.put("pageSize", PAGE_SIZE);
            json.put("order", order);
            if (!TextUtils.isEmpty(amount))
                json.put("amount", amount);
            if (!TextUtils.isEmpty(identity))
                json.put("identity", identity);
            if (!TextUtils.isEmpty(loanTime))
                json.put("loanTime", loanTime);
            if (!TextUtils.isEmpty(tag))
                json.put("tag", tag);
            Map<String, String> map = new HashMap<>();
            map.put("para", json.toString());
            doPostRequest(1, "http://api.example/loan-api/rest/v1/xjd/list", map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                DialogUtil.getInstance().dismissDialog(this);
                srlContent.setRefreshing(false);
                try {
                    String loanJson = new JSONObject(response.getData().toString()).getString("record");
                    List<Loan> loans = com.alibaba.fastjson.JSONObject.parseArray(loanJson, Loan.class);
                    if (page == 0) {
                        list.clear();
                        rvContent.scrollToPosition(0);
                        if (loans == null || loans.size() == 0) {
                            adapter.noMessage();
                            break;
                        }
                    }
                    list.addAll(loans);
                    if (loans.size() < PAGE_SIZE) {
                        adapter.noMoreMessage();
                    } else {
                        adapter.startLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
        DialogUtil.getInstance().dismissDialog(this);
        srlContent.setRefreshing(false);
        if (page == 0) {
            list.clear();
            adapter.noMessage();
        } else {
            adapter.noMoreMessage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_money:
                showFilterPopup(MONEY_ITEMS, llTopMoney, tvTopMoney, ivTopMoney, "金额");
                break;
            case R.id.ll_identity:
                showFilterPopup(IDENTITY_ITEMS, llIdentity, tvIdentity, ivIdentity, "身份");
                break;
            case R.id.ll_use_time:
                showFilterPopup(USE_TIME_ITEMS, llUseTime, tvUseTime, ivUseTime, "放款时间");
                break;
            case R.id.ll_super_filter:
                showSuperFilter();
                break;
        }
    }

    /**
     * Drop-down list under a filter bar. Row 0 (不限) clears that filter and restores the bar's
     * label; any other row is sent as the row index, except identity, which is sent as its text.
     */
    private void showFilterPopup(final String[] items, final LinearLayout anchor, final TextView tv, final CheckImageView iv, final String defaultText) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_loan_list_filter, null);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.rv_items);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setAdapter(new SearchCacheAdapter(this, items, new SearchCacheAdapter.OnItemClick() {
            @Override
            public void onItemClick(String text) {
                int which = 0;
                for (int i = 0; i < items.length; i++) {
                    if (items[i].equals(text)) {
                        which = i;
                        break;
                    }
                }
                String value = which == 0 ? null : String.valueOf(which);
                if (anchor == llTopMoney) {
                    amount = value;
                } else if (anchor == llIdentity) {
                    identity = which == 0 ? null : text;
                } else {
                    loanTime = value;
                }
                if (which == 0) {
                    tv.setText(defaultText);
                    tv.setTextColor(Color.parseColor("#333333"));
                    iv.setChecked(false);
                } else {
                    tv.setText(text);
                    tv.setTextColor(Color.parseColor("#FF6128"));
                    iv.setChecked(true);
                }
                popupWindow.dismiss();
                reload();
            }
        }));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv.setEnabled(true);
                shadow.setVisibility(View.GONE);
            }
        });
        iv.setEnabled(false);
        shadow.setVisibility(View.VISIBLE);
        popupWindow.showAsDropDown((View) anchor.getParent());
    }

    /**
     * Tag filter: any number of tags, sent comma-separated. 重置 unticks them all; 确定 applies the
     * ticks and reloads.
     */
    private void showSuperFilter() {
        if (superFilterPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_loan_list_super_filter, null);
            LinearLayout llTags = (LinearLayout) view.findViewById(R.id.ll_tags);
            for (String item : TAG_ITEMS) {
                CheckBox cb = (CheckBox) LayoutInflater.from(this).inflate(R.layout.item_loan_list_tag, llTags, false);
                cb.setText(item);
                llTags.addView(cb);
                tagBoxes.add(cb);
            }
            view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CheckBox cb : tagBoxes) {
                        cb.setChecked(false);
                    }
                }
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder tags = new StringBuilder();
                    for (CheckBox cb : tagBoxes) {
                        if (cb.isChecked()) {
                            if (tags.length() > 0) {
                                tags.append(",");
                            }
                            tags.append(cb.getText());
                        }
                    }
                    tag = tags.toString();
                    if (TextUtils.isEmpty(tag)) {
                        tvSuperFilter.setTextColor(Color.parseColor("#333333"));
                        ivSuperFilter.setChecked(false);
                    } else {
                        tvSuperFilter.setTextColor(Color.parseColor("#FF6128"));
                        ivSuperFilter.setChecked(true);
                    }
                    superFilterPopup.dismiss();
                    reload();
                }
            });
            superFilterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            superFilterPopup.setFocusable(true);
            superFilterPopup.setOutsideTouchable(true);
            superFilterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            superFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivSuperFilter.setEnabled(true);
                    shadow.setVisibility(View.GONE);
                }
            });
        }
        for (CheckBox cb : tagBoxes) {
            cb.setChecked(!TextUtils.isEmpty(tag) && ("," + tag + ",").contains("," + cb.getText() + ","));
        }
        ivSuperFilter.setEnabled(false);
        shadow.setVisibility(View.VISIBLE);
        superFilterPopup.showAsDropDown((View) llSuperFilter.getParent());
    }
}
