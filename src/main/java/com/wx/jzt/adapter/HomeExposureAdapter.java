/*
 * Binds a list of HomeExposure entries to rows of a load-more recycler list, filling an icon,
 * name, title, view count, date and, when showTag is set, a review-state label. The isSave flag
 * decides how the created date is read, either as epoch milliseconds or as a date-prefixed string,
 * and which id a row click passes to HomeExposureDetilActivity. When a CallBack is supplied, each
 * row's touch listener feeds one shared GestureDetector. A long press on a row opens a single
 * lazily built popup, and tapping that popup reports the row through cancelFavorite.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

import app.LoadMoreRecycleAdapter;

import been.HomeExposure;

import com.wx.jzt.HomeExposureDetilActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.BitmapUtil;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;

public class HomeExposureAdapter extends LoadMoreRecycleAdapter {
    private boolean showTag;
    private boolean isSave;
    private CallBack callBack;
    private Context mContext;
    private List<HomeExposure> list;

    /**
     * Leaves isSave false and callBack null, so rows read dates as strings, open by eid and get no
     * long-press popup.
     */
    public HomeExposureAdapter(Context context, List<HomeExposure> list, boolean showTag) {
        super(context, list);
        mContext = context;
        this.list = list;
        this.showTag = showTag;
    }

    public HomeExposureAdapter(Context mContext, List<HomeExposure> list, boolean showTag, boolean isSave, CallBack callBack) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
        this.showTag = showTag;
        this.isSave = isSave;
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.report_list_item, null);
        Holder holder = new Holder(convertView);
        if (showTag) {

        }
        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, final int position) {
        Holder holder = (Holder) oldHolder;
        final HomeExposure homeExposure = list.get(position);
        // With a product name, a placeholder view showing its first character is rendered into a
        // drawable and handed to ImageLoad with the icon URL. An empty or null name takes the
        // plain load, which also keeps substring(0, 1) off an empty string.
        if (!TextUtils.isEmpty(homeExposure.getProductName())) {
            View defaultBG = LayoutInflater.from(mContext).inflate(R.layout.view_platform_default_icon, null);
            TextView tv_name = (TextView) defaultBG.findViewById(R.id.tv_name);
            tv_name.setText(homeExposure.getProductName().substring(0, 1));
            ImageLoad.loadImage(mContext, homeExposure.getIcon(), holder.ivIcon, null, BitmapUtil.view2Drawable(defaultBG));
        } else {
            ImageLoad.loadImage(mContext, homeExposure.getIcon(), holder.ivIcon);
        }
        holder.tvName.setText(homeExposure.getProductName());
        holder.tvTitle.setText(homeExposure.getTitle());
        // The count comes before the suffix, so 12 becomes "12人查看".
        holder.tvVisit.setText(homeExposure.getClickCnt() + "人查看");
        // Saved entries hold the date as epoch milliseconds, which Long.valueOf parses and
        // DateFormat renders as yyyy-MM-dd; a non-numeric value throws here. Other entries keep
        // the first ten characters, and a shorter string throws.
        if (isSave) {
            holder.tvTime.setText(DateFormat.format("yyyy-MM-dd", Long.valueOf(homeExposure.getCreatedDate())));
        } else {
            holder.tvTime.setText(homeExposure.getCreatedDate().substring(0, 10));
        }
        if (showTag) {
            // An empty or null state skips the switch, so the label keeps what this holder showed
            // last; unknown codes clear it.
            if (!TextUtils.isEmpty(homeExposure.getState())) {
                switch (homeExposure.getState()) {
                    case "0":
                        holder.tvState.setText("未审核");
                        break;
                    case "1":
                        holder.tvState.setText("审核通过");
                        break;
                    case "-1":
                        holder.tvState.setText("审核不通过");
                        break;
                    case "2":
                        holder.tvState.setText("已关闭");
                        break;
                    default:
                        holder.tvState.setText("");
                        break;
                }
            }
            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The cast needs an Activity context. Saved entries open by typeId, others by eid.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSave) {
                    HomeExposureDetilActivity.start((Activity) context, homeExposure.getTypeId());
                } else
                    HomeExposureDetilActivity.start((Activity) context, homeExposure.getEid());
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
        return list == null ? 0 : list.size();
    }

    class Holder extends ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvVisit;
        private TextView tvTime;
        private TextView tvState;
        private ImageView ivMore;

        public Holder(View root) {
            super(root);
            ivIcon = (ImageView) root.findViewById(R.id.iv_icon);
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvTitle = (TextView) root.findViewById(R.id.tv_title);
            tvSource = (TextView) root.findViewById(R.id.tv_source);
            tvVisit = (TextView) root.findViewById(R.id.tv_visit);
            tvTime = (TextView) root.findViewById(R.id.tv_time);
            tvState = (TextView) root.findViewById(R.id.tv_state);
            ivMore = (ImageView) root.findViewById(R.id.iv_more);
        }
    }


    public interface CallBack {
        void cancelFavorite(String id, int position);
    }

    /**
     * context is the field inherited from LoadMoreRecycleAdapter, since this class declares only
     * mContext. One detector serves every row, and the row comes from longClickedPosition rather
     * than from the event.
     */
    private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            showCancleForce((int) e.getRawX(), (int) e.getRawY());
        }
    });

    private void setLongClick(final View view, final int position) {
        // Every touch overwrites longClickedPosition before the detector sees the event, so the
        // popup acts on the row that got the gesture. Returning the detector's result lets events
        // it does not consume reach the view, so the row click still fires.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                longClickedPosition = position;
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Built on the first long press and reused; its handler reads longClickedPosition at tap time.
     */
    private PopupWindow popupWindow;
    private int longClickedPosition;

    /**
     * 显示取消收藏
     */
    private void showCancleForce(int x, final int y) {
        // Focusable, outside-touchable and given a background so a tap outside or the back key
        // closes it; the click handler is attached once.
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
                    callBack.cancelFavorite(list.get(longClickedPosition).getTypeId(), longClickedPosition);
                    popupWindow.dismiss();
                }
            });
        }
        // Shown at the press's raw screen point, shifted 100 dp left and 55 dp up, against the
        // Activity's decor view.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, x - DensityUtil.dip2px(context, 100), y - DensityUtil.dip2px(context, 55));
    }
}
