package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.List;

/**
 * Monthly repayment schedule. Each loan list is empty or holds [capital[], interest[], remaining[]]
 * per month. nofityHouse adds the provident and commercial parts month by month; the first row is
 * the column heading, then one row per month with its payment, capital, interest and remaining
 * balance.
 */
public class LittleToolHouseDetailAdapter extends RecyclerView.Adapter<LittleToolHouseDetailAdapter.Holder> {
    private static final int HEAD = 1;
    private static final int MONTH = 2;

    private Context context;
    private List<Double[]> publicList;
    private List<Double[]> businessList;

    private double[] monthCapital = new double[0];
    private double[] monthInterest = new double[0];
    private double[] monthRemain = new double[0];

    public LittleToolHouseDetailAdapter(Context context, List<Double[]> publicList, List<Double[]> businessList) {
        this.context = context;
        this.publicList = publicList;
        this.businessList = businessList;
    }

    /**
     * Rebuilds the combined schedule from the two loan lists.
     */
    public void nofityHouse() {
        int months = 0;
        if (publicList.size() == 3) {
            months = Math.max(months, publicList.get(0).length);
        }
        if (businessList.size() == 3) {
            months = Math.max(months, businessList.get(0).length);
        }
        monthCapital = new double[months];
        monthInterest = new double[months];
        monthRemain = new double[months];
        addLoan(publicList);
        addLoan(businessList);
    }

    private void addLoan(List<Double[]> loan) {
        if (loan.size() != 3) {
            return;
        }
        Double[] capital = loan.get(0);
        Double[] interest = loan.get(1);
        Double[] remain = loan.get(2);
        for (int i = 0; i < capital.length; i++) {
            monthCapital[i] += capital[i];
            monthInterest[i] += interest[i];
            monthRemain[i] += remain[i];
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : MONTH;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_little_tool_house_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == HEAD) {
            holder.tvMonth.setText("期数");
            holder.tvMonthPay.setText("月供(元)");
            holder.tvCapital.setText("本金(元)");
            holder.tvInterest.setText("利息(元)");
            holder.tvRemain.setText("剩余(元)");
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.house_detail_head_bg));
        } else {
            int i = position - 1;
            holder.tvMonth.setText(String.valueOf(position));
            holder.tvMonthPay.setText(String.format("%.2f", monthCapital[i] + monthInterest[i]));
            holder.tvCapital.setText(String.format("%.2f", monthCapital[i]));
            holder.tvInterest.setText(String.format("%.2f", monthInterest[i]));
            holder.tvRemain.setText(String.format("%.2f", monthRemain[i]));
            holder.itemView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return monthCapital.length + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvMonth;
        private TextView tvMonthPay;
        private TextView tvCapital;
        private TextView tvInterest;
        private TextView tvRemain;

        public Holder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            tvMonthPay = (TextView) itemView.findViewById(R.id.tv_month_pay);
            tvCapital = (TextView) itemView.findViewById(R.id.tv_capital);
            tvInterest = (TextView) itemView.findViewById(R.id.tv_interest);
            tvRemain = (TextView) itemView.findViewById(R.id.tv_remain);
        }
    }
}
