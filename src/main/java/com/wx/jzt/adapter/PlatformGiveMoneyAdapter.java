/*
 * Shows a company's financing rounds in a plain RecyclerView. Each row shows a formatted date, the
 * round, the amount and an investor section. Missing amounts show "未透露". Tapping the investor
 * header toggles a CheckImageView and shows or hides the investor details within that row. The
 * item count is the list size, with no header, footer or load-more handling.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import been.CompanyFinance;

import com.wx.jzt.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import xing.view.CheckImageView;

/**
 * 平台详情--融资情况
 *
 */

public class PlatformGiveMoneyAdapter extends RecyclerView.Adapter<PlatformGiveMoneyAdapter.Holder>{
    private Context context;
    private List<CompanyFinance> companyFinanceList;
    /**
     * Built once per adapter and reused on every bind, so every row's date has the same dotted
     * year.month.day layout.
     */
    private SimpleDateFormat format;

    public PlatformGiveMoneyAdapter(Context context, List<CompanyFinance> companyFinanceList) {
        this.context = context;
        this.companyFinanceList = companyFinanceList;
        format = new SimpleDateFormat("yyyy.MM.dd");
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_give_money,parent,false));
    }

    @Override
    public  void onBindViewHolder(final Holder holder, int position) {
        CompanyFinance companyFinance = companyFinanceList.get(position);
        // The financing date is passed through new Date and printed with the shared dotted
        // pattern.
        holder.tvGiveMoneyTime.setText(format.format(new Date(companyFinance.getFinancingDate())));
        holder.tvGiveMoneyLun.setText(companyFinance.getRoundOfFinancing());
        if (TextUtils.isEmpty(companyFinance.getFinancingValue())) {
            holder.tvGiveMoneyMoney.setText("未透露");
        }else {
            holder.tvGiveMoneyMoney.setText(companyFinance.getFinancingValue());
        }
        // A colon is appended to the investor type so it reads as a label in front of the investor
        // name.
        holder.tvVcType.setText(companyFinance.getInvestorType() + ":");
        holder.tvVcName.setText(companyFinance.getInvestor());
        // The holder is final so the listener reaches this row's own icon and detail view. Each
        // tap flips the icon's checked state and switches llVc between VISIBLE and GONE, keeping
        // the two in step.
        holder.llGiveMoneyPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imGiveMoneyPerson.toggle();
                if (holder.llVc.getVisibility() == View.VISIBLE) {
                    holder.llVc.setVisibility(View.GONE);
                }else {
                    holder.llVc.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list given to the constructor, so that list must not be null.
        return companyFinanceList.size();
    }

    /**
     * Looks up the row's views once; llGiveMoneyPerson is the tappable header and llVc the
     * investor section it expands.
     */
    class Holder extends RecyclerView.ViewHolder{
        private TextView tvGiveMoneyTime;
        private TextView tvGiveMoneyLun;
        private TextView tvGiveMoneyMoney;
        private View llGiveMoneyPerson;
        private View llVc;
        private CheckImageView imGiveMoneyPerson;
        private TextView tvVcType;
        private TextView tvVcName;
        public Holder(View itemView) {
            super(itemView);
            tvGiveMoneyTime = (TextView) itemView.findViewById(R.id.tv_give_money_time);
            tvGiveMoneyLun = (TextView) itemView.findViewById(R.id.tv_give_money_lun);
            tvGiveMoneyMoney = (TextView) itemView.findViewById(R.id.tv_give_money_money);
            llGiveMoneyPerson = itemView.findViewById(R.id.ll_give_money_person);
            llVc = itemView.findViewById(R.id.ll_vc);
            imGiveMoneyPerson = (CheckImageView) itemView.findViewById(R.id.im_give_money_person);
            tvVcType = (TextView) itemView.findViewById(R.id.tv_vc_type);
            tvVcName = (TextView) itemView.findViewById(R.id.tv_vc_name);
        }
    }
}
