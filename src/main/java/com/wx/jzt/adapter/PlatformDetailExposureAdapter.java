/*
 * Binds a list of HomeExposure records into rows of a load-more recycler list. Each row shows an
 * icon, product name, title, view count and a date prefix, and tapping a row opens
 * HomeExposureDetilActivity with the record's eid. The same list object is handed to
 * LoadMoreRecycleAdapter and kept here. The base class drives creation, binding and counting
 * through the three onLoadMore/getLoadMore overrides, and Holder caches each row's views once per
 * inflated row.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.HomeExposure;

import com.wx.jzt.HomeExposureDetilActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.BitmapUtil;
import xing.tool.ImageLoad;

/**
 * 平台详情--风险曝光
 */

public class PlatformDetailExposureAdapter extends LoadMoreRecycleAdapter {
    private Context context;
    private List<HomeExposure> list;

    /**
     * nonePrompt is only forwarded to the base class; this adapter never reads it.
     */
    public PlatformDetailExposureAdapter(Context context, List<HomeExposure> list,String nonePrompt) {
        super(context, list,nonePrompt);
        this.context = context;
        this.list = list;
    }

    @Override
    protected Holder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.report_list_item, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the list directly, so the base class must only bind positions below
        // getLoadMoreItemCount. The created date is later cut to its first ten characters, so a
        // date string shorter than ten characters throws StringIndexOutOfBoundsException.
        final HomeExposure homeExposure = list.get(position);
        // With a non-empty name, a placeholder view holding the name's first character is built
        // (for example "ABC" gives "A"), turned into a drawable and passed to the icon load. The
        // emptiness check is what keeps substring(0,1) from throwing.
        if (!TextUtils.isEmpty(homeExposure.getProductName())) {
            View defaultBG = LayoutInflater.from(context).inflate(R.layout.view_platform_default_icon,null);

            ((TextView)defaultBG.findViewById(R.id.tv_name)).setText(homeExposure.getProductName().substring(0,1));

            ImageLoad.loadImage(context,homeExposure.getIcon(),((Holder)holder).ivIcon,null, BitmapUtil.view2Drawable(defaultBG));
        }else {
            // Without a name there is no letter to show, so the icon loads with no placeholder
            // drawable.
            ImageLoad.loadImage(context,homeExposure.getIcon(),((Holder)holder).ivIcon);
        }

        ((Holder)holder).tvName.setText(homeExposure.getProductName());
        ((Holder)holder).tvTitle.setText(homeExposure.getTitle());
        ((Holder)holder).tvVisit.setText(homeExposure.getClickCnt()+"人查看");

        ((Holder)holder).tvTime.setText(homeExposure.getCreatedDate().substring(0, 10));

        ((Holder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is captured as a final local, so each row's listener opens the record
                // it was bound with.
                Intent i = new Intent(PlatformDetailExposureAdapter.this.context,
                        HomeExposureDetilActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", homeExposure.getEid());
                i.putExtras(bundle);
                // After starting the detail screen, the context is cast to Activity to set the
                // slide transition, so this adapter must be built with an Activity context or the
                // click throws ClassCastException.
                PlatformDetailExposureAdapter.this.context.startActivity(i);
                ((Activity)PlatformDetailExposureAdapter.this.context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    class Holder extends ViewHolder{
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvVisit;
        private TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSource = (TextView) itemView.findViewById(R.id.tv_source);
            tvVisit = (TextView) itemView.findViewById(R.id.tv_visit);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
