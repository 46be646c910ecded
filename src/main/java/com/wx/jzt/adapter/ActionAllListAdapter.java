package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;
import app.LoadMoreRecycleAdapter;

import been.ActionAll;

import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.ActionListActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;

/**
 * Official activities as picture cards with their titles. Type "0" opens the activity page, type
 * "1" the activity group list.
 */
public class ActionAllListAdapter extends LoadMoreRecycleAdapter {
    private List<ActionAll> list;

    public ActionAllListAdapter(Context context, List<ActionAll> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_action_all_list, parent, false));
        int width = App.getInstance().getScreenW() - DensityUtil.dip2px(context, 30);
        DensityUtil.setImageEqual(holder.ivContent, width, 345.0, 145.0);
        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final ActionAll action = list.get(position);
        ImageLoad.loadImage(context, action.getActPic(), holder.ivContent, R.mipmap.icon_bg, R.mipmap.icon_bg);
        holder.tvTitle.setText(action.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(action.getType())) {
                    ActionDetailActivity.start((Activity) context, action.getId(), action.getLinkUrl());
                } else if ("1".equals(action.getType())) {
                    ActionListActivity.start((Activity) context, action.getId());
                }
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list == null ? 0 : list.size();
    }

    class Holder extends ViewHolder {
        private ImageView ivContent;
        private TextView tvTitle;

        public Holder(View root) {
            super(root);
            ivContent = (ImageView) root.findViewById(R.id.iv_content);
            tvTitle = (TextView) root.findViewById(R.id.tv_title);
        }
    }
}
