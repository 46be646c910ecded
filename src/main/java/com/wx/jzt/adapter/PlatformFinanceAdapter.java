/*
 * Renders PlatformFinance products in a load-more recycler list using one row layout filled in two
 * ways. Items whose type is "p2p" show interest rate, term and purchase amount; every other type
 * shows a profit range, days, start money and a bank tag. Missing or unusable values fall back to
 * R.string.default_show. Tapping a row opens FinanceDetailActivity for p2p items or
 * FinanceDetailBankActivity otherwise, passing the item id. The base class supplies the context
 * field and calls the three onLoadMore/getLoadMore overrides.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.PlatformFinance;

import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xing.tool.DataCheckUtils;

public class PlatformFinanceAdapter extends LoadMoreRecycleAdapter {
    private List<PlatformFinance> list;

    /**
     * The context field is declared in the base class; assigning it here makes it available to
     * inflation and to the click handler.
     */
    public PlatformFinanceAdapter(Context context, List<PlatformFinance> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_finance,parent,false));
    }

    @Override
    public void onLoadMoreBindViewHolder(ViewHolder holders, int position) {
        Holder holder = (Holder) holders;
        // Declared final so the click listener below can read the same item's type and id.
        final PlatformFinance date=list.get(position);
        holder.tvName.setText(date.getName());
        // The literal is compared first, so a null type takes the non-p2p branch instead of
        // throwing.
        if ("p2p".equals(date.getType())) {
            if (TextUtils.isEmpty(date.getInterestRate())) {
                holder.tvRate.setText(R.string.default_show);
                holder.tvRateDescribe.setVisibility(View.GONE);
            }else {
                // A numeric rate is shown with two decimals, e.g. "8.5" becomes "8.50", and the
                // rate label is made visible. Text that is not numeric is shown unchanged with the
                // label hidden. String.format uses the device default locale for the decimal
                // separator.
                if (DataCheckUtils.checkDouble(date.getInterestRate())) {
                    holder.tvRate.setText(String.format("%.2f", Double.valueOf(date.getInterestRate())));
                    holder.tvRateDescribe.setVisibility(View.VISIBLE);
                }else {
                    holder.tvRate.setText(date.getInterestRate());
                    holder.tvRateDescribe.setVisibility(View.GONE);
                }
            }
            // The term is a day count with "天" appended, e.g. "30" shows "30天".
            if (!TextUtils.isEmpty(date.getLimitTime())) {
                holder.tvFinanceDeadline.setText(date.getLimitTime() + "天");
            }else {
                holder.tvFinanceDeadline.setText(R.string.default_show);
            }
            // The amount is shown as given with "元" appended; it is not parsed or formatted.
            if (!TextUtils.isEmpty(date.getPurchaseAmount())) {
                holder.tvFinanceLessMoney.setText(date.getPurchaseAmount()  + "元");
            }else {
                holder.tvFinanceLessMoney.setText(R.string.default_show);
            }
        }else {
            // Non-p2p rows relabel the rate description and shrink the rate text to 15dip so a
            // two-number range fits.
            holder.tvRateDescribe.setText("预期年化");
            holder.tvRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            String minProfit = date.getMinProfit();
            String maxProfit = date.getMaxProfit();
            //都为空
            if (TextUtils.isEmpty(minProfit) && TextUtils.isEmpty(maxProfit)) {
                holder.tvRatePercent.setVisibility(View.GONE);
                holder.tvRate.setText(R.string.default_show);
                //都不为空
            }else if (!TextUtils.isEmpty(minProfit) && !TextUtils.isEmpty(maxProfit)){
                //都是数字
                if (DataCheckUtils.checkDouble(minProfit) && DataCheckUtils.checkDouble(maxProfit)) {
                    holder.tvRatePercent.setVisibility(View.VISIBLE);
                    holder.tvRate.setText(String.format("%.2f", Double.valueOf(minProfit))+"~"+String.format("%.2f",Double.valueOf(maxProfit)));
                }else {
                    holder.tvRatePercent.setVisibility(View.GONE);
                    holder.tvRate.setText(R.string.default_show);
                }
            }else if (!TextUtils.isEmpty(minProfit)) {
                if (DataCheckUtils.checkDouble(minProfit)) {
                    holder.tvRatePercent.setVisibility(View.VISIBLE);
                    holder.tvRate.setText(String.format("%.2f", Double.valueOf(minProfit)));
                }else {
                    holder.tvRatePercent.setVisibility(View.GONE);
                    holder.tvRate.setText(R.string.default_show);
                }

            }else {
                // Reached only when the minimum is empty and the maximum is not, so the maximum is
                // shown alone.
                if (DataCheckUtils.checkDouble(maxProfit)) {
                    holder.tvRatePercent.setVisibility(View.VISIBLE);
                    holder.tvRate.setText(String.format("%.2f", Double.valueOf(maxProfit)));
                }else {
                    holder.tvRatePercent.setVisibility(View.GONE);
                    holder.tvRate.setText(R.string.default_show);
                }
            }
            //理财期限
            if (!TextUtils.isEmpty(date.getDays())) {
                holder.tvFinanceDeadline.setText(date.getDays() + "天");
            }else {
                holder.tvFinanceDeadline.setText(R.string.default_show);
            }
            //起投金额
            if (!TextUtils.isEmpty(date.getStartMoney())) {
                holder.tvFinanceLessMoney.setText(date.getStartMoney()  + "元");
            }else {
                holder.tvFinanceLessMoney.setText(R.string.default_show);
            }
            // The tag appears only when the whole disbank value matches the pattern; an empty
            // value hides it.
            if (!TextUtils.isEmpty(date.getDisbank())) {
                // matches() must cover the whole string and \S* excludes whitespace, so a value
                // containing a space fails even when it includes 直销.
                String regEx="\\S*直销\\S*";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(date.getDisbank());
                if (matcher.matches()) {
                    holder.tvTagBank.setVisibility(View.VISIBLE);
                }else {
                    holder.tvTagBank.setVisibility(View.GONE);
                }
            }else {
                holder.tvTagBank.setVisibility(View.GONE);
            }

        }

        // The target screen depends on the type check repeated at click time, and the context is
        // cast to Activity, so the adapter needs an Activity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("p2p".equals(date.getType())) {
                    FinanceDetailActivity.start((Activity) context,date.getId());
                }else {
                    FinanceDetailBankActivity.start((Activity) context ,date.getId());
                }
            }
        });
    }

    @Override
    public int getLoadMoreItemCount() {
        return list.size();
    }

    /**
     * Caches the row's text views, including the percent sign, rate label and bank tag whose
     * visibility the bind logic switches.
     */
    public class Holder extends ViewHolder{
        private TextView tvName;
        private TextView tvRate;
        private TextView tvFinanceDeadline;
        private TextView tvFinanceLessMoney;
        private TextView tvRatePercent;
        private TextView tvRateDescribe;
        private TextView tvTagBank;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
            tvFinanceDeadline = (TextView) itemView.findViewById(R.id.tv_finance_deadline);
            tvFinanceLessMoney = (TextView) itemView.findViewById(R.id.tv_finance_less_money);
            tvRatePercent = (TextView) itemView.findViewById(R.id.tv_rate_percent);
            tvRateDescribe = (TextView) itemView.findViewById(R.id.tv_rate_describe);
            tvTagBank = (TextView) itemView.findViewById(R.id.tv_bank_tag);
        }
    }
}
