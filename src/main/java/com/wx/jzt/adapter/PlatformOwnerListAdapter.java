/*
 * Binds a list of platform people into rows, each with an avatar, name, post and a description
 * that can be expanded and collapsed. If the image cannot be shown, the avatar uses a drawable
 * rendered from a small view holding the first character of the name. The description's one-line
 * width, measured with the TextView's paint, is compared with two lines of available width to
 * decide whether the toggle appears. Each row's expanded state is stored on its PlatformOwner, so
 * it survives recycling. A tap flips that flag and then posts a full data refresh.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;
import app.LoadMoreRecycleAdapter;

import been.PlatformOwner;

import com.wx.jzt.R;

import fragment.PlatformOwnerListFragment;

import java.util.List;

import xing.tool.BitmapUtil;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;

public class PlatformOwnerListAdapter extends LoadMoreRecycleAdapter {
    private Context context;
    private List<PlatformOwner> list;
    private PlatformOwnerListFragment fragment;

    public PlatformOwnerListAdapter(Context context, List<PlatformOwner> list, PlatformOwnerListFragment fragment) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public Holder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_owner_list, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(LoadMoreRecycleAdapter.ViewHolder holder, int position) {
        // No header here, so each position maps straight to the list index.
        final PlatformOwner platformOwner = list.get(position);
        // Inflated fresh on every bind with no parent, then turned into a drawable and passed as
        // the last image argument.
        View defaultBG = LayoutInflater.from(context).inflate(R.layout.view_platform_default_icon, null);
        if (!TextUtils.isEmpty(platformOwner.getName())) {
            ((TextView) defaultBG.findViewById(R.id.tv_name)).setText(platformOwner.getName().substring(0, 1));
        }
        ImageLoad.loadImage(context, platformOwner.getImgDir(), ((Holder) holder).ivFace, null, BitmapUtil.view2Drawable(defaultBG));
        ((Holder) holder).tvName.setText(platformOwner.getName());
        ((Holder) holder).tvPost.setText(platformOwner.getPost());
        // An empty description is cleared explicitly because rows are reused. With a 1080px screen
        // where 115dp converts to 345px, the two-line limit is (1080 - 345) * 2 = 1470px, so a
        // description measuring 1500px gets the toggle.
        String des = platformOwner.getDes();
        if (!TextUtils.isEmpty(des)) {
            ((Holder) holder).tvResume.setText(des);
        } else {
            ((Holder) holder).tvResume.setText("");
        }

        // Only offer expand/collapse when the text needs more than two lines
        if (TextUtils.isEmpty(des) || getTextWidth(((Holder) holder).tvResume, des) <= (App.getInstance().getScreenW() - DensityUtil.dip2px(context, 115)) * 2) {
            ((Holder) holder).tvSpread.setVisibility(View.GONE);
            ((Holder) holder).itemView.setEnabled(false);
        } else {
            ((Holder) holder).tvSpread.setVisibility(View.VISIBLE);
            // The model's flag restores the line limit and label on each rebind. Rows without a
            // toggle are disabled, so a listener left from an earlier bind does not react to taps.
            if (platformOwner.isSpread()) {
                ((Holder) holder).tvResume.setMaxLines(Integer.MAX_VALUE);
                ((Holder) holder).tvSpread.setText("收起");
            } else {
                ((Holder) holder).tvResume.setMaxLines(2);
                ((Holder) holder).tvSpread.setText("展开");
            }

            ((Holder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes the line limit and the stored flag together, so a later rebind shows
                    // the same state.
                    if (platformOwner.isSpread()) {
                        ((Holder) holder).tvResume.setMaxLines(2);
                        platformOwner.setSpread(false);
                        ((Holder) holder).tvSpread.setText("展开");
                    } else {
                        ((Holder) holder).tvResume.setMaxLines(Integer.MAX_VALUE);
                        platformOwner.setSpread(true);
                        ((Holder) holder).tvSpread.setText("收起");
                    }

                    ((Holder) holder).tvResume.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through the TextView so the refresh runs after the current
                            // click handling finishes.
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            ((Holder) holder).itemView.setEnabled(true);
        }

    }

    @Override
    public int getLoadMoreItemCount() {
        // Rows map one-to-one to list entries.
        return list.size();
    }

    class Holder extends LoadMoreRecycleAdapter.ViewHolder {

        private ImageView ivFace;
        private TextView tvName;
        private TextView tvPost;
        private TextView tvResume;
        private TextView tvSpread;


        public Holder(View itemView) {
            super(itemView);
            ivFace = (ImageView) itemView.findViewById(R.id.iv_face);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPost = (TextView) itemView.findViewById(R.id.tv_post);
            tvResume = (TextView) itemView.findViewById(R.id.tv_resume);
            tvSpread = (TextView) itemView.findViewById(R.id.tv_spread);
        }
    }

    /**
     * Returns the width in pixels of the whole string on a single line, using the view's own paint
     * at its current text size. It ignores word wrapping, so comparing it with a two-line width is
     * only an estimate.
     */
    public float getTextWidth(TextView textView, String str) {
        TextPaint paint = textView.getPaint();
        paint.setTextSize(textView.getTextSize());
        float textLength = paint.measureText(str);
        return textLength;
    }
}
