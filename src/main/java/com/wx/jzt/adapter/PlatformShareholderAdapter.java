/*
 * Binds each shareholder in the list to one row, showing the name as given and the type, position
 * and stake percentage. Each of those three fields falls back to the placeholder "未公示" when it is
 * empty. There is no header row, so adapter positions index the list directly.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.PlatformShareholder;

import com.wx.jzt.R;

import java.util.List;

public class PlatformShareholderAdapter extends LoadMoreRecycleAdapter {
    private Context context;
    /**
     * The same list passed to the superclass; the row count and the binding both read it.
     */
    private List<PlatformShareholder> list;

    public PlatformShareholderAdapter(Context context, List<PlatformShareholder> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_shareholder, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder holder, int position) {
        Holder holders = (Holder) holder;
        // Position maps one-to-one to the list index because getLoadMoreItemCount adds no extra
        // rows.
        PlatformShareholder platformShareholder = list.get(position);

        holders.tvName.setText(platformShareholder.getName());
        // An empty or null value shows the placeholder rather than blank text; the name has no
        // such fallback.
        if (TextUtils.isEmpty(platformShareholder.getType())) {
            holders.tvType.setText("未公示");
        } else {
            holders.tvType.setText(platformShareholder.getType());
        }
        if (TextUtils.isEmpty(platformShareholder.getPosition())) {
            holders.tvShareJob.setText("未公示");
        } else {
            holders.tvShareJob.setText(platformShareholder.getPosition());
        }
        if (TextUtils.isEmpty(platformShareholder.getOccupiesCompared())) {
            holders.tvShareCount.setText("未公示");
        } else {
            holders.tvShareCount.setText(platformShareholder.getOccupiesCompared());
        }
    }

    @Override
    protected int getLoadMoreItemCount() {
        // Exactly the list size, so an empty list produces no shareholder rows.
        return list.size();
    }

    class Holder extends LoadMoreRecycleAdapter.ViewHolder {
        private TextView tvName;     //姓名
        private TextView tvType;     //类别
        private TextView tvShareCount; //占股状况
        private TextView tvShareJob; //职务

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvShareCount = (TextView) itemView.findViewById(R.id.tv_share_count);
            tvShareJob = (TextView) itemView.findViewById(R.id.tv_share_job);
        }
    }

}
