package com.wx.jzt.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import been.Loan;

import com.wx.jzt.R;

import java.util.List;

/**
 * The loan detail header at position 0, then the similar products as loan rows, the first one
 * under the heading 相似产品.
 */
public class LoanDetailAdapter extends RecyclerView.Adapter<LoanDetailAdapter.Holder> {
    private static final int HEAD = 1;
    private static final int LOAN = 2;

    private Activity activity;
    private List<Loan> list;
    private View head;

    public LoanDetailAdapter(Activity activity, List<Loan> list, View head) {
        this.activity = activity;
        this.list = list;
        this.head = head;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : LOAN;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(head);
        }
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_loan_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == LOAN) {
            holder.itemView.findViewById(R.id.tv_group_title).setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            LoanListAdapter.fillLoanRow(activity, holder.itemView, list.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return (list == null ? 0 : list.size()) + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
