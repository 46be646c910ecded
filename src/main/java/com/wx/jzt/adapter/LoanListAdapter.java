package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.Loan;

import com.wx.jzt.LoanDetailActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.ImageLoad;
import xing.tool.NumberFormat;

/**
 * Loan product rows: icon, platform, amount range, term range and rate. Tapping a
 * row opens the product detail.
 */
public class LoanListAdapter extends LoadMoreRecycleAdapter {
    private List<Loan> list;

    public LoanListAdapter(Context context, List<Loan> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loan_list, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder holder, int position) {
        fillLoanRow(context, holder.itemView, list.get(position));
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Fills one item_loan_list row and makes it open the loan detail. Amounts under 10000 are shown
     * as they are and larger ones through NumberFormat; rates are fractions shown as percentages.
     */
    static void fillLoanRow(final Context context, View row, final Loan loan) {
        ImageView ivIcon = (ImageView) row.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) row.findViewById(R.id.tv_name);
        TextView tvAmount = (TextView) row.findViewById(R.id.tv_amount);
        TextView tvTerm = (TextView) row.findViewById(R.id.tv_term);
        TextView tvInterest = (TextView) row.findViewById(R.id.tv_interest);

        ImageLoad.loadImage(context, loan.getIcon(), ivIcon, null, ImageLoad.getDefaultDrawable(context, loan.getPlatform()));
        tvName.setText(loan.getPlatform());

        StringBuilder amount = new StringBuilder();
        if (loan.getMinAmount() < 10000) {
            amount.append(loan.getMinAmount());
        } else {
            amount.append(NumberFormat.format(loan.getMinAmount()));
        }
        amount.append("-");
        if (loan.getMaxAmount() < 10000) {
            amount.append(loan.getMaxAmount());
        } else {
            amount.append(NumberFormat.format(loan.getMaxAmount()));
        }
        amount.append("元");
        tvAmount.setText(amount.toString());

        StringBuilder term = new StringBuilder();
        if (!TextUtils.isEmpty(loan.getMinTerms())) {
            term.append(loan.getMinTerms());
        }
        if (!TextUtils.isEmpty(loan.getMinTerms()) && !TextUtils.isEmpty(loan.getMaxTerms())) {
            term.append("-");
        }
        if (!TextUtils.isEmpty(loan.getMaxTerms())) {
            term.append(loan.getMaxTerms());
        }
        if (term.length() > 0) {
            term.append("天");
            tvTerm.setText(term.toString());
        } else {
            tvTerm.setText(R.string.default_show_line_line);
        }

        StringBuilder interest = new StringBuilder();
        if (!TextUtils.isEmpty(loan.getInterestUnit())) {
            interest.append(loan.getInterestUnit());
            interest.append("费率");
        }
        interest.append(String.format("%.2f", loan.getMinInterest() * 100));
        interest.append("-");
        interest.append(String.format("%.2f", loan.getMaxInterest() * 100));
        interest.append("%");
        tvInterest.setText(interest.toString());

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailActivity.start((Activity) context, loan.getId());
            }
        });
    }
}
