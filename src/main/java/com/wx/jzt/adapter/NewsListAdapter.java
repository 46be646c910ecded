/*
 * Lists news items with title, source and date, and either no image, one image at the right or a
 * row of three, chosen by how many semicolon-separated URLs the icon field holds. A tap opens
 * NewsDetilActivity with an id taken from typeId when isSave is set, and from nid otherwise. Only
 * when built with a CallBack does each row get a touch listener that records its position and
 * feeds a shared GestureDetector. Its long press shows one popup relabeled "取消收藏", whose tap
 * reports that row's typeId and position. The context is cast to Activity, so it must be one.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.App;
import app.LoadMoreRecycleAdapter;

import been.NewsList;

import com.wx.jzt.NewsDetilActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;

/**
 * 描述：资讯适配器
 */
public class NewsListAdapter extends LoadMoreRecycleAdapter {
    private List<NewsList> list;
    private Context context;
    private boolean isSave;//用于区别 收藏模块页面
    /**
     * Position of the last touched row, read when the popup is tapped.
     */
    private int longClickedPosition;
    private PopupWindow popupWindow;
    private GestureDetector gestureDetector;
    /**
     * Null when built with the two-argument constructor, and then rows get no long-press handling.
     */
    private CallBack callBack;

    /**
     * Sets no CallBack and leaves isSave false, so taps open details by nid and long presses are
     * never wired.
     */
    public NewsListAdapter(Context context, List<NewsList> list) {
        super(context, list);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                showCancleForce((int) e.getRawX(), (int) e.getRawY());
            }
        });
        this.context = context;
        this.list = list;
    }

    public NewsListAdapter(Context context, List<NewsList> list, boolean isSave, CallBack callBack) {
        super(context, list);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                showCancleForce((int) e.getRawX(), (int) e.getRawY());
            }
        });
        this.context = context;
        this.list = list;
        this.isSave = isSave;
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.report_list_item_new, parent, false);
        Holder holder = new Holder(convertView);

        // Three thumbnails share the screen width minus 46dp. On a 1080px screen where 46dp is
        // 138px, each is (1080 - 138) / 3 = 314px, with integer division dropping any remainder.
        int imageWidth = (App.getInstance().getScreenW() - DensityUtil.dip2px(context, 46)) / 3;

        // Widths are set once per created holder, and every later bind reuses them.
        ViewGroup.LayoutParams layoutParams1 = holder.ivBottom1.getLayoutParams();
        layoutParams1.width = imageWidth;
        holder.ivBottom1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = holder.ivBottom2.getLayoutParams();
        layoutParams2.width = imageWidth;
        holder.ivBottom2.setLayoutParams(layoutParams2);


        ViewGroup.LayoutParams layoutParams3 = holder.ivBottom3.getLayoutParams();
        layoutParams3.width = imageWidth;
        holder.ivBottom3.setLayoutParams(layoutParams3);

        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final NewsList newsList = list.get(position);
        holder.tvTitle.setText(newsList.getTitle());
        holder.tvSaveCount.setText(newsList.getSourceSite());
        if (!TextUtils.isEmpty(newsList.getCreateDate())) {
            holder.tvTime.setText(newsList.getCreateDate());
        } else {
            holder.tvTime.setText("");
        }

        // An empty or null icon field gives zero icons, since splitting an empty string would
        // still return one empty entry.
        String[] icons;
        String iconlLenth = newsList.getIcon();
        if (TextUtils.isEmpty(iconlLenth)) {
            icons = new String[0];
        } else {
            icons = iconlLenth.split(";");
        }
        // The count picks the layout. "a;b" has two entries, so only the right image shows, loaded
        // from the first. Three or more show the bottom row from the first three, and any extras
        // are ignored.
        if (icons.length == 0) {
            holder.ivRight.setVisibility(View.GONE);
            holder.llBottomImage.setVisibility(View.GONE);
        } else if (icons.length == 1 || icons.length == 2) {
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.llBottomImage.setVisibility(View.GONE);
            ImageLoad.loadImage(context, icons[0], holder.ivRight, R.mipmap.icon_bg, R.mipmap.icon_bg);
        } else {
            holder.ivRight.setVisibility(View.GONE);
            holder.llBottomImage.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(context, icons[0], holder.ivBottom1, R.mipmap.icon_bg, R.mipmap.icon_bg);
            ImageLoad.loadImage(context, icons[1], holder.ivBottom2, R.mipmap.icon_bg, R.mipmap.icon_bg);
            ImageLoad.loadImage(context, icons[2], holder.ivBottom3, R.mipmap.icon_bg, R.mipmap.icon_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewsDetilActivity.class);
                Bundle bundle = new Bundle();
                // With isSave set the detail id is typeId, otherwise it is nid; both are converted
                // with String.valueOf.
                if (isSave) {
                    bundle.putString("id", String.valueOf(newsList.getTypeId()));
                } else {
                    bundle.putString("id", String.valueOf(newsList.getNid()));
                }
                i.putExtras(bundle);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
            }
        });
        // Long press is wired only when a CallBack exists, because the popup tap calls it.
        if (callBack != null) {
            setLongClick(holder.itemView, position);
        }
    }

    private void setLongClick(View view, final int position) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stored on every touch, so the long press, which the detector fires later, knows
                // which row it belongs to.
                longClickedPosition = position;
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 显示取消收藏框
     */
    private void showCancleForce(int x, int y) {
        if (popupWindow == null) {
            // Inflates the same popup layout as MyForceFinanceAdapter and changes its tv_cancel
            // text once, at creation.
            View view = LayoutInflater.from(context).inflate(R.layout.popup_cancle_force, null, false);
            ((TextView) view.findViewById(R.id.tv_cancel)).setText("取消收藏");
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports typeId, the same value used as the detail id when isSave is set,
                    // together with the recorded position.
                    callBack.cancelFavorite(list.get(longClickedPosition).getTypeId(), longClickedPosition);
                    popupWindow.dismiss();
                }
            });
        }
        // Same offset as MyForceFinanceAdapter: 100dp left of and 55dp above the press point.
        popupWindow.showAtLocation(((Activity) context).getWindow()
                .getDecorView(), Gravity.TOP | Gravity.LEFT, x - DensityUtil.dip2px(context, 100)
                , y - DensityUtil.dip2px(context, 55));
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up its views by id directly rather than through Butter Knife. llBottomImage is kept as
     * a plain View because only its visibility changes.
     */
    class Holder extends ViewHolder {
        private TextView tvTitle;
        private TextView tvSaveCount;
        private TextView tvTime;
        private ImageView ivBottom1;
        private ImageView ivBottom2;
        private ImageView ivBottom3;
        private ImageView ivRight;
        private View llBottomImage;

        public Holder(View root) {
            super(root);
            ivBottom1 = (ImageView) root.findViewById(R.id.iv_bottom_1);
            ivBottom2 = (ImageView) root.findViewById(R.id.iv_bottom_2);
            ivBottom3 = (ImageView) root.findViewById(R.id.iv_bottom_3);
            ivRight = (ImageView) root.findViewById(R.id.iv_right);
            tvTitle = (TextView) root.findViewById(R.id.tv_title);
            tvSaveCount = (TextView) root.findViewById(R.id.tv_save_count);
            tvTime = (TextView) root.findViewById(R.id.tv_time);
            llBottomImage = root.findViewById(R.id.ll_bottom_image);
        }
    }

    public interface CallBack {
        void cancelFavorite(String id, int position);
    }
}
