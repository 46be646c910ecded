package com.wx.jzt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.HomeExposureHot;
import been.eventbus.ExposureHotMessage;

import com.wx.jzt.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xing.tool.ImageLoad;

/**
 * Platforms ranked by how often they were exposed in the period. The first three ranks are drawn
 * in the highlight colour. Tapping a row posts the platform name as an ExposureHotMessage, which
 * switches the exposure tab to the newest exposures filtered by that name.
 */
public class HomeExposureHotChildAdapter extends LoadMoreRecycleAdapter {
    private List<HomeExposureHot> list;

    public HomeExposureHotChildAdapter(Context context, List<HomeExposureHot> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_exposure_hot, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final HomeExposureHot hot = list.get(position);
        holder.tvRanking.setText(String.valueOf(position + 1));
        if (position < 3) {
            holder.tvRanking.setTextColor(Color.parseColor("#FF6128"));
        } else {
            holder.tvRanking.setTextColor(Color.parseColor("#999999"));
        }
        ImageLoad.loadImage(context, hot.getIcon(), holder.ivIcon, null, ImageLoad.getDefaultDrawable(context, hot.getProductName()));
        holder.tvName.setText(hot.getProductName());
        holder.tvCount.setText((TextUtils.isEmpty(hot.getCount()) ? "0" : hot.getCount()) + "条曝光");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ExposureHotMessage(hot.getProductName()));
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list == null ? 0 : list.size();
    }

    class Holder extends ViewHolder {
        private TextView tvRanking;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvCount;

        public Holder(View root) {
            super(root);
            tvRanking = (TextView) root.findViewById(R.id.tv_ranking);
            ivIcon = (ImageView) root.findViewById(R.id.iv_icon);
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvCount = (TextView) root.findViewById(R.id.tv_count);
        }
    }
}
