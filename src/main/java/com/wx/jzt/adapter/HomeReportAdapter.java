/*
 * Binds HomeReport items to rows of a load-more recycler list showing a title, a favorite count, a
 * date and zero, one or three thumbnails taken from a semicolon-separated icon string. With
 * isSave, rows also show a source, read the date as epoch milliseconds and open by typeId instead
 * of id. A row click starts HomeReportDetilActivity with a slide-in transition. When a CallBack is
 * supplied, rows feed one shared GestureDetector, and its long press opens a single reusable popup
 * whose tap reports the last-touched row through cancelFavorite.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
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

import been.HomeReport;

import com.wx.jzt.HomeReportDetilActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;

public class HomeReportAdapter extends LoadMoreRecycleAdapter {
    private List<HomeReport> homeReportList;
    /**
     * Shadows the base adapter's context; the constructors set it, and the methods here other than
     * the detector's initializer read this one.
     */
    private Context context;
    private boolean isSave;
    private CallBack callBack;

    /**
     * Leaves isSave false and callBack null: no source line, string dates, navigation by id and no
     * long press.
     */
    public HomeReportAdapter(Context context, List<HomeReport> jsonarr) {
        super(context, jsonarr);
        this.context = context;
        this.homeReportList = jsonarr;
    }

    public HomeReportAdapter(Context context, List<HomeReport> jsonarr, boolean isSave, CallBack callBack) {
        super(context, jsonarr);
        this.context = context;
        this.homeReportList = jsonarr;
        this.isSave = isSave;
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.report_list_item_new, parent, false);
        Holder holder = new Holder(convertView);
        // The three bottom images split the screen width minus 46 dp of margins. If 46 dp came to
        // 138 px on a 1080 px screen, each image would be (1080 - 138) / 3 = 314 px wide. This is
        // set once per inflated row, not on every bind.
        int imageWidth = (App.getInstance().getScreenW() - DensityUtil.dip2px(context, 46)) / 3;
        ViewGroup.LayoutParams layoutParams1 = holder.ivBottom1.getLayoutParams();
        layoutParams1.width = imageWidth;
        holder.ivBottom1.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = holder.ivBottom2.getLayoutParams();
        layoutParams2.width = imageWidth;
        holder.ivBottom2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = holder.ivBottom3.getLayoutParams();
        layoutParams3.width = imageWidth;
        holder.ivBottom3.setLayoutParams(layoutParams3);
        // Decided at creation, since isSave is only assigned in the constructor.
        if (isSave) holder.tvSource.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, final int position) {
        Holder holder = (Holder) oldHolder;
        final HomeReport homeReport = homeReportList.get(position);
        holder.tvTitle.setText(homeReport.getTitle());
        // The count comes before the suffix, so 7 becomes "7人收藏".
        holder.tvSaveCount.setText(homeReport.getFavorites() + "人收藏");
        if (isSave) {
            // Saved items hold the creation time as epoch milliseconds. Other items keep the first
            // ten characters of a date string, and a shorter string throws.
            CharSequence format = DateFormat.format("yyyy-MM-dd", Long.valueOf(homeReport.getCreateTime()));
            holder.tvTime.setText(format);
            holder.tvSource.setText(homeReport.getSource());
        } else {
            holder.tvTime.setText(homeReport.getCreateTime().substring(0, 10));
        }
        String iconlLenth = homeReport.getIcon();
        String[] icons;
        // The empty check matters because splitting an empty string gives one empty element, which
        // would count as one icon.
        if (TextUtils.isEmpty(iconlLenth)) {
            icons = new String[]{};
        } else {
            icons = iconlLenth.split(";");
        }
        // No icons hides both image areas. One or two icons show only the first, on the right.
        // Three or more fill the bottom row with the first three and ignore the rest.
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
                Intent i = new Intent(context, HomeReportDetilActivity.class);
                Bundle bundle = new Bundle();
                // The id extra is typeId for saved items and id otherwise. The transition override
                // below needs context to be an Activity.
                if (isSave)
                    bundle.putString("id", homeReport.getTypeId());
                else
                    bundle.putString("id", homeReport.getId());
                i.putExtras(bundle);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
            }
        });
        // The popup's tap calls cancelFavorite, so long press is wired only when a callback
        // exists.
        if (callBack != null) {
            setLongClick(holder.itemView, position);
        }
    }

    @Override
    protected int getLoadMoreItemCount() {
        // A null list counts as empty.
        return homeReportList == null ? 0 : homeReportList.size();
    }

    class Holder extends ViewHolder {
        private ImageView ivBottom1;
        private ImageView ivBottom2;
        private ImageView ivBottom3;
        private ImageView ivRight;
        private TextView tvTitle;
        private TextView tvSaveCount;
        private TextView tvTime;
        private TextView tvSource;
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
            tvSource = (TextView) root.findViewById(R.id.tv_source);
            llBottomImage = root.findViewById(R.id.ll_bottom_image);
        }

    }

    public interface CallBack {
        void cancelFavorite(String id, int position);
    }

    /**
     * Field initializers run before the constructor body, so this class's context is still null
     * here; the base adapter's is already set. One detector serves every row.
     */
    private GestureDetector gestureDetector = new GestureDetector(super.context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            showCancleForce((int) e.getRawX(), (int) e.getRawY());
        }
    });

    private void setLongClick(final View view, final int position) {
        // Each touch stores this row's position in the shared longClickedPosition before the
        // detector sees the event. Returning the detector's result lets events it does not consume
        // reach the view, so the row click still fires.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                longClickedPosition = position;
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Built on the first long press and reused. Its click handler reads longClickedPosition when
     * tapped, so it targets the most recently touched row.
     */
    private PopupWindow popupWindow;
    private int longClickedPosition;

    /**
     * 显示取消收藏
     */
    private void showCancleForce(int x, final int y) {
        // Focusable, outside-touchable and given a background so a tap outside or the back key
        // closes it; the click handler is attached only once.
        if (popupWindow == null) {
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
                    callBack.cancelFavorite(homeReportList.get(longClickedPosition).getTypeId(), longClickedPosition);
                    popupWindow.dismiss();
                }
            });
        }
        // Anchored to the Activity's decor view at the press's raw screen point, shifted 100 dp
        // left and 55 dp up through DensityUtil.dip2px.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, x - DensityUtil.dip2px(context, 100), y - DensityUtil.dip2px(context, 55));
    }

}
