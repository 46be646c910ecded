package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.FinanceSearch;

import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.ImageLoad;

/**
 * Finance product search results. The keyword is shown in red in the product and platform names.
 * Type 0 (internet finance) opens the product detail, type 1 (bank) the bank product detail.
 */
public class FinanceSearchAdapter extends LoadMoreRecycleAdapter {
    private List<FinanceSearch.ListBean> list;
    private String keyWord;

    public FinanceSearchAdapter(Context context, List<FinanceSearch.ListBean> list) {
        super(context, list);
        this.list = list;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_finance_search, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final FinanceSearch.ListBean data = list.get(position);
        ImageLoad.loadImage(context, data.getPlat_icon(), holder.ivIcon, null, ImageLoad.getDefaultDrawable(context, data.getPlat_name()));
        setKeyWordText(holder.tvName, data.getProduct_name());
        setKeyWordText(holder.tvPlatformName, data.getPlat_name());
        holder.tvType.setText(data.getType() == 1 ? "银行理财" : "互联网理财");

        String minRate = data.getMin_profit();
        String maxRate = data.getMax_profit();
        if (DataCheckUtils.checkDouble(minRate) && DataCheckUtils.checkDouble(maxRate)
                && Double.valueOf(minRate).doubleValue() != Double.valueOf(maxRate).doubleValue()) {
            holder.tvRate.setText(String.format("%.2f", Double.valueOf(minRate)) + "~" + String.format("%.2f", Double.valueOf(maxRate)) + "%");
        } else if (DataCheckUtils.checkDouble(maxRate)) {
            holder.tvRate.setText(String.format("%.2f", Double.valueOf(maxRate)) + "%");
        } else if (DataCheckUtils.checkDouble(minRate)) {
            holder.tvRate.setText(String.format("%.2f", Double.valueOf(minRate)) + "%");
        } else {
            holder.tvRate.setText(R.string.default_show_line_line);
        }

        if (!TextUtils.isEmpty(data.getLimit_day())) {
            holder.tvLimitDay.setText(data.getLimit_day() + "天");
        } else {
            holder.tvLimitDay.setText(R.string.default_show_line_line);
        }
        if (!TextUtils.isEmpty(data.getStart_money())) {
            holder.tvStartMoney.setText(data.getStart_money() + "元");
        } else {
            holder.tvStartMoney.setText(R.string.default_show_line_line);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getType() == 1) {
                    FinanceDetailBankActivity.start((Activity) context, data.getProduct_id());
                } else {
                    FinanceDetailActivity.start((Activity) context, data.getProduct_id());
                }
            }
        });
    }

    private void setKeyWordText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else if (!TextUtils.isEmpty(keyWord)) {
            tv.setText(Html.fromHtml(text.replace(keyWord, "<font color='#ff0000' >" + keyWord + "</font>")));
        } else {
            tv.setText(text);
        }
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list == null ? 0 : list.size();
    }

    class Holder extends ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvPlatformName;
        private TextView tvType;
        private TextView tvRate;
        private TextView tvLimitDay;
        private TextView tvStartMoney;

        public Holder(View root) {
            super(root);
            ivIcon = (ImageView) root.findViewById(R.id.iv_icon);
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvPlatformName = (TextView) root.findViewById(R.id.tv_platform_name);
            tvType = (TextView) root.findViewById(R.id.tv_type);
            tvRate = (TextView) root.findViewById(R.id.tv_rate);
            tvLimitDay = (TextView) root.findViewById(R.id.tv_limit_day);
            tvStartMoney = (TextView) root.findViewById(R.id.tv_start_money);
        }
    }
}
