/*
 * Shows picked image paths as cells followed by one add cell, capped at maxSize cells (6 unless
 * the three-argument constructor sets it). The path list is the caller's own list object, so a
 * deletion here changes it directly, and notifyDataSetChanged redraws every cell. Tapping the add
 * cell calls addImage on the host when the context is a ForExposureActivity or a FeedbackActivity;
 * any other context does nothing.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wx.jzt.FeedbackActivity;
import com.wx.jzt.ForExposureActivity;
import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import xing.tool.ImageLoad;

public class ForExposureImageAdapter extends RecyclerView.Adapter<ForExposureImageAdapter.Holder> {

    private Context context;
    private List<String> path = new ArrayList<>();
    private JSONArray jsonArray;
    private int maxSize = 6;

    public ForExposureImageAdapter(Context context, List<String> path) {
        this.context = context;
        this.path = path;
    }

    public ForExposureImageAdapter(Context context, List<String> path,int maxSize) {
        this.context = context;
        this.path = path;
        this.maxSize = maxSize;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.list_item_for_exposure_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // The cell right after the last path is the add cell. Once path.size() reaches maxSize,
        // that position falls outside getItemCount and is never shown.
        if (position == path.size()) {
            holder.ivContent.setImageResource(R.mipmap.ic_for_exposure_image_add);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof ForExposureActivity) {
                        ((ForExposureActivity) context).addImage();
                    } else if (context instanceof FeedbackActivity) {
                        ((FeedbackActivity) context).addImage();
                    }
                }
            });
        } else {
            // Clears the add listener that a reused holder may still carry.
            holder.ivContent.setOnClickListener(null);
            ImageLoad.loadImage(context, path.get(position), holder.ivContent, R.mipmap.icon_bg, R.mipmap.icon_bg);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position was fixed at bind time. The full refresh rebinds every cell, so
                    // later taps use current positions.
                    path.remove(position);
                    ForExposureImageAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // With maxSize 6, three paths give 4 cells with the add cell last. Six or more paths give
        // 6 cells, all of them images.
        return Math.min(maxSize,path.size() + 1);
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView ivContent;
        private View ivDel;

        public Holder(View view) {
            super(view);
            ivContent = (ImageView) view.findViewById(R.id.iv_content);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }
}
