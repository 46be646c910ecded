/*
 * Fills rows of a load-more recycler list with followed finance products and lets the user
 * unfollow one by long press. Each row shows the platform icon, name and problem tag, plus the
 * product name, rate, minimum amount and term. The product's ptype, 0 or 1, chooses which score,
 * ranking and state-code fields are read and which detail screen a tap opens. Each row's touch
 * listener records its position and feeds one shared GestureDetector, whose long press opens one
 * shared popup; tapping the popup hands that position's product id to the CallBack. The context is
 * cast to Activity, so it must be one.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.App;
import app.LoadMoreRecycleAdapter;

import been.MyForceFinance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;

/**
 * 描述：我关注的理财产品
 */
public class MyForceFinanceAdapter extends LoadMoreRecycleAdapter {
    /**
     * Same list passed to the superclass; binding, the item count and the popup's product id
     * lookup all read it by position.
     */
    private List<MyForceFinance> list;
    private Context context;
    /**
     * Position of the row most recently touched. Each row's touch listener writes it before a long
     * press can fire, and the popup tap reads it.
     */
    private int longClickedPosition;
    /**
     * Created on the first long press and reused for every later one, whichever row was pressed.
     */
    private PopupWindow popupWindow;
    private GestureDetector gestureDetector;
    private CallBack callBack;

    /**
     * All rows feed this one detector, which passes the raw screen coordinates of a long press to
     * showCancleForce.
     */
    public MyForceFinanceAdapter(Context context, List<MyForceFinance> list, CallBack callBack) {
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
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_force_finance, parent, false));
        // Caps the platform name width at the screen width minus 254dp, leaving the rest of the
        // row for the other views. It is set once per created holder, not on each bind.
        holder.tvName.setMaxWidth(App.getInstance().getScreenW() - DensityUtil.dip2px(context, 254));
        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final MyForceFinance data = list.get(position);
        ImageLoad.platformIconLoad(context, data.getPicon(), holder.ivIcon,
                ImageLoad.getDefaultWhiteDrawable(context, data.getPname()));
        holder.tvName.setText(data.getPname());
        String pstate = data.getPstate();
        // The problem tag shows only for a non-empty state other than "正常"; an empty state or that
        // value hides it.
        if (!TextUtils.isEmpty(pstate) && !"正常".equals(pstate)) {
            holder.tvProblemType.setVisibility(View.VISIBLE);
            holder.tvProblemType.setText(pstate);
        } else {
            holder.tvProblemType.setVisibility(View.GONE);
        }
        holder.tvFinanceName.setText(data.getProduct_name());
        // With no rate, a placeholder string replaces it and the percent sign is hidden, so the
        // sign does not trail the placeholder.
        if (!TextUtils.isEmpty(data.getProduct_interest_rate())) {
            holder.tvRate.setText(data.getProduct_interest_rate());
            holder.tvRatePercent.setVisibility(View.VISIBLE);
        } else {
            holder.tvRate.setText(R.string.default_show);
            holder.tvRatePercent.setVisibility(View.GONE);
        }
        // The amount is parsed only after checkDouble accepts it. For example, "1000" goes through
        // NumberFormat.format with 2 as the second argument and gets "元" appended, while a
        // rejected value shows the placeholder.
        if (DataCheckUtils.checkDouble(data.getProduct_purchase_amount())) {
            holder.tvFinanceLessMoney.setText(NumberFormat.format(Double.valueOf(data.getProduct_purchase_amount()), 2) + "元");
        } else {
            holder.tvFinanceLessMoney.setText(R.string.default_show);
        }
        if (!TextUtils.isEmpty(data.getProduct_limit_day())) {
            holder.tvFinanceLimitDay.setText(data.getProduct_limit_day() + "天");
        } else {
            holder.tvFinanceLimitDay.setText(R.string.default_show);
        }
        // These stay null unless ptype is 0 or 1. Any other type leaves score, ranking and state
        // empty, which blanks the score texts and hides the arrow, ranking block and state label
        // below.
        String score = null;
        String lastScore = null;
        String ranking = null;
        String lastRanking = null;
        String financeState = null;

        if (data.getPtype() == 0) { //资管
            score = data.getPdevelopment_rate1();
            lastScore = data.getPdevelopment_rate2();
            holder.tvScoreDescribe.setText("发展指数");
            ranking = data.getPsum1();
            lastRanking = data.getPsum2();
            if (!TextUtils.isEmpty(data.getProduct_state())) {
                // State codes not listed leave financeState null, so the label is hidden. The two
                // types use different code sets, and "0" maps to a different label in each.
                switch (data.getProduct_state()) {
                    case "0":
                        financeState = "未完成";
                        break;
                    case "1":
                        financeState = "已完成";
                        break;
                }
            }
        } else if (data.getPtype() == 1) { //银行
            score = data.getBtotal_score1();
            lastScore = data.getBtotal_score2();
            holder.tvScoreDescribe.setText("综合理财能力");
            ranking = data.getBsum1();
            lastRanking = data.getBsum2();
            if (!TextUtils.isEmpty(data.getProduct_state())) {
                switch (data.getProduct_state()) {
                    case "0":
                        financeState = "在售";
                        break;
                    case "5":
                        financeState = "存续";
                        break;
                    case "6":
                        financeState = "已完成";
                        break;
                }
            }
        }

        // 综合评分
        if (!TextUtils.isEmpty(score)) {
            holder.tvScore.setText(score);
        } else {
            holder.tvScore.setText("");
            holder.tvScoreDescribe.setText("");
        }

        // 综合评分箭头
        if (DataCheckUtils.checkDouble(score) && DataCheckUtils.checkDouble(lastScore)) {
            Double dScore = Double.valueOf(score);
            Double dLastScore = Double.valueOf(lastScore);
            if (dScore > dLastScore) {
                holder.ivScoreUpDown.setVisibility(View.VISIBLE);
                holder.ivScoreUpDown.setImageResource(R.mipmap.ic_trail_up);
            } else if (dScore < dLastScore) {
                holder.ivScoreUpDown.setVisibility(View.VISIBLE);
                holder.ivScoreUpDown.setImageResource(R.mipmap.ic_trail_down);
            } else {
                holder.ivScoreUpDown.setVisibility(View.GONE);
            }
        } else {
            holder.ivScoreUpDown.setVisibility(View.GONE);
        }
        // 排名
        if (!TextUtils.isEmpty(ranking)) {
            holder.llRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking);
        } else {
            holder.llRanking.setVisibility(View.GONE);
        }
        // 排名上升下降
        if (DataCheckUtils.checkInteger(ranking) &&
                DataCheckUtils.checkInteger(lastRanking)) {
            int iRanking = Integer.valueOf(ranking);
            int iLastRanking = Integer.valueOf(lastRanking);
            if (iRanking < iLastRanking) {
                holder.tvUpDown.setText("比上期上升");
                holder.tvRankingNum.setText(String.valueOf(Math.abs(iRanking - iLastRanking)));
                holder.tvRankingNum.setVisibility(View.VISIBLE);
                holder.tvWei.setVisibility(View.VISIBLE);
            } else if (iRanking > iLastRanking) {
                holder.tvUpDown.setText("比上期下降");
                holder.tvRankingNum.setText(String.valueOf(Math.abs(iRanking - iLastRanking)));
                holder.tvRankingNum.setVisibility(View.VISIBLE);
                holder.tvWei.setVisibility(View.VISIBLE);
            } else {
                holder.tvUpDown.setText("与上期相同");
                holder.tvRankingNum.setVisibility(View.GONE);
                holder.tvWei.setVisibility(View.GONE);
            }
        }
        //理财状态

        if (!TextUtils.isEmpty(financeState)) {
            holder.tvFinanceType.setVisibility(View.VISIBLE);
            holder.tvFinanceType.setText(financeState);
        } else {
            holder.tvFinanceType.setVisibility(View.GONE);
        }

        // The tap target depends on ptype: 0 opens FinanceDetailActivity and 1 opens
        // FinanceDetailBankActivity, each only when the product id is non-empty. This method sets
        // no click listener for other types.
        if (data.getPtype() == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //资管
                    if (!TextUtils.isEmpty(data.getProduct_id())) {
                        FinanceDetailActivity.start((Activity) context, data.getProduct_id());
                    }
                }
            });
        } else if (data.getPtype() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //银行
                    if (!TextUtils.isEmpty(data.getProduct_id())) {
                        FinanceDetailBankActivity.start((Activity) context
                                , data.getProduct_id());
                    }
                }
            });
        }
        // Installed on every bind, so the row's touch listener carries the position it is
        // currently bound to.
        setOnLongClickListener(holder.itemView, position);
    }

    /**
     * Each touch event first stores this row's position and then goes to the shared detector; the
     * detector's return value becomes the listener's result.
     */
    private void setOnLongClickListener(View view, final int position) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                longClickedPosition = position;
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 显示取消关注框
     */
    private void showCancleForce(int x, int y) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.popup_cancle_force, null, false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable, together with the background set below, lets a
            // touch outside the popup dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Attached once, at creation. It reads longClickedPosition at tap time instead of
            // capturing a position, so the single popup serves every row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.cancelForce(list.get(longClickedPosition).getProduct_id(),
                            longClickedPosition);
                    popupWindow.dismiss();
                }
            });
        }
        // Placed on the activity's decor view, up and to the left of the press. With a press at
        // (500, 900), and say 100dp = 300px and 55dp = 165px, the popup's top-left lands at (200,
        // 735).
        popupWindow.showAtLocation(((Activity) context).getWindow()
                .getDecorView(), Gravity.TOP | Gravity.LEFT, x - DensityUtil.dip2px(context, 100)
                , y - DensityUtil.dip2px(context, 55));
    }

    @Override
    protected int getLoadMoreItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Row views filled by ButterKnife.bind through MyForceFinanceAdapter$Holder_ViewBinding, which
     * assigns these fields directly, so renaming one means changing that class too.
     */
    class Holder extends ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_score_describe)
        TextView tvScoreDescribe;
        @BindView(R.id.iv_score_up_down)
        ImageView ivScoreUpDown;
        @BindView(R.id.tv_problem_type)
        TextView tvProblemType;
        @BindView(R.id.tv_ranking)
        TextView tvRanking;
        @BindView(R.id.tv_up_down)
        TextView tvUpDown;
        @BindView(R.id.tv_ranking_num)
        TextView tvRankingNum;
        @BindView(R.id.tv_wei)
        TextView tvWei;
        @BindView(R.id.ll_ranking)
        LinearLayout llRanking;
        @BindView(R.id.ll_item2)
        LinearLayout llItem2;
        @BindView(R.id.tv_finance_name)
        TextView tvFinanceName;
        @BindView(R.id.tv_finance_type)
        TextView tvFinanceType;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_rate_percent)
        TextView tvRatePercent;
        @BindView(R.id.tv_finance_less_money)
        TextView tvFinanceLessMoney;
        @BindView(R.id.tv_finance_limit_day)
        TextView tvFinanceLimitDay;
        @BindView(R.id.ll_item1)
        LinearLayout llItem1;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner to unfollow a product. It receives the product id and the adapter
     * position of the long-pressed row; this adapter does not remove the item itself.
     */
    public interface CallBack {
        void cancelForce(String productId, int position);
    }
}
