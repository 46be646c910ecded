/*
 * Shows a paged list of followed entries in a RecyclerView and lets the user open details or
 * unfollow one by long-pressing. Each row is bound by its ptype: 0 and 1 fill a platform card with
 * score, ranking, volume, rate, a finance product and a news item, while 3 fills a loan card with
 * amount, term and interest. Touches on the long-pressable views record the row position in shared
 * state and feed one gesture detector. A long press shows a single lazily created popup whose
 * click hands that position's pid and position to the CallBack. Clicks open
 * PlatformDetailNewActivity with the pid, company id and a type code.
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

import app.LoadMoreRecycleAdapter;

import been.MyForcePlatform;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;

/**
 * Item count and holder creation come from the superclass's load-more hooks; this class supplies
 * only the data rows.
 */
public class MyForcePlatformAdapter extends LoadMoreRecycleAdapter {

    private Context context;
    /**
     * Backing list shared with the superclass constructor; positions given to binding and to the
     * unfollow callback index into it.
     */
    private List<MyForcePlatform> list;
    /**
     * Single unfollow popup, created on the first long press and reused for every later one.
     */
    private PopupWindow popupWindow;
    private CallBack callBack;
    /**
     * Position of the row last touched; written on every touch event and read when the popup is
     * clicked, so it decides which entry is unfollowed.
     */
    private int longClickedPosition;
    //为了获取点击位置
    private GestureDetector gestureDetector = new GestureDetector(super.context,
            new GestureDetector.SimpleOnGestureListener(){
                // A long press only opens the popup at the raw screen coordinates; the row it
                // applies to comes from longClickedPosition, which the touch listener set just
                // before.
                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                    showCancleForce((int) e.getRawX(), (int) e.getRawY());
                }
            });


    /**
     * The callback is required for unfollowing: the popup click calls it without a null check.
     */
    public MyForcePlatformAdapter(Context context, List<MyForcePlatform> list, CallBack callBack) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.callBack = callBack;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout holds both card types; binding shows one set of sections and hides the other.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_force_platform, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, final int position) {
        final Holder holder = (Holder) oldHolder;
        final MyForcePlatform data = list.get(position);

        if (data.getPtype() == 0 || data.getPtype() == 1){
            holder.llLoan.setVisibility(View.GONE);
            holder.llPlatform.setVisibility(View.VISIBLE);
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.llPlatformFinance.setVisibility(View.VISIBLE);
            holder.llPlatformNews.setVisibility(View.VISIBLE);
            doBankP2PContent(holder, data);
            // Holders are recycled, so a row bound earlier as a loan card may still have
            // item-level click and touch listeners; clearing them stops taps on a platform row
            // from opening the loan detail or arming the long press there.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnTouchListener(null);
            // Long press is armed on the three sections separately, each recording this position,
            // since each section also has its own click listener.
            setOnLongClickListener(holder.llPlatform, position);
            setOnLongClickListener(holder.llPlatformFinance, position);
            setOnLongClickListener(holder.llPlatformNews, position);
        }else if (data.getPtype() == 3){
            holder.llLoan.setVisibility(View.VISIBLE);
            holder.llPlatform.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.GONE);
            holder.llPlatformFinance.setVisibility(View.GONE);
            holder.llPlatformNews.setVisibility(View.GONE);
            doLoanContent(holder,data);
            // For loan rows the whole item view takes both the long-press touch listener and,
            // through setListener, the click that opens the detail.
            setOnLongClickListener(holder.itemView, position);
        }
    }


    /**
     * Fills the platform card: shared fields first, then ptype-specific source fields are picked
     * into local strings, so the score, ranking, money, rate and state blocks below run the same
     * way for both types.
     */
    private void doBankP2PContent(Holder holder, final MyForcePlatform data) {
        ImageLoad.loadImage(context, data.getPicon(), holder.ivIcon, null, ImageLoad.getDefaultWhiteDrawable(context,data.getPname()));
        holder.tvName.setText(data.getPname());
        holder.tvFinanceName.setText(data.getProduct_name());
        if (!TextUtils.isEmpty(data.getProduct_interest_rate())){
            holder.tvFinanceRate.setText(data.getProduct_interest_rate() + "%");
        }else {
            holder.tvFinanceRate.setText(R.string.default_show);
        }
        if (!TextUtils.isEmpty(data.getProduct_limit_day())){
            holder.tvFinanceLimitDay.setText(data.getProduct_limit_day()+"天");
        }else {
            holder.tvFinanceLimitDay.setText(R.string.default_show_line_line);
        }
        holder.tvNewsTitle.setText(data.getNtitle());
        if (!TextUtils.isEmpty(data.getNfavorites())){
            holder.tvSaveCount.setText(data.getNfavorites()+"收藏");
        }else {
            holder.tvSaveCount.setText("0收藏");
        }
        // Only the first ten characters of the date are shown; empty or shorter strings show
        // nothing.
        if (!TextUtils.isEmpty(data.getNdate()) && data.getNdate().length() >= 10){
            holder.tvNewsTime.setText(data.getNdate().substring(0, 10));
        }else{
            holder.tvNewsTime.setText("");
        }

        String score = null;
        String lastScore = null;
        String ranking = null;
        String lastRanking = null;
        String allMoney = null;
        String rate = null;
        String lastRate = null;
        String financeState = null;

        // Type 0 reads development rate, sum, turnover and two interest rates; product state "0"
        // and "1" are mapped to labels, and any other state leaves financeState null.
        if (data.getPtype() == 0){
            score = data.getPdevelopment_rate1();
            lastScore = data.getPdevelopment_rate2();
            ranking = data.getPsum1();
            lastRanking = data.getPsum2();
            allMoney = data.getPturnover();
            holder.tvTotalMoneyDescribe.setText("总成交量:");
            rate = data.getPinterest_rate1();
            lastRate = data.getPinterest_rate2();
            if (!TextUtils.isEmpty(data.getProduct_state())){
                switch (data.getProduct_state()){
                    case "0":
                        financeState = "未完成";
                        break;
                    case "1":
                        financeState = "已完成";
                        break;
                }
            }
        }else if (data.getPtype() == 1){
            score = data.getBtotal_score1();
            lastScore = data.getBtotal_score2();
            ranking = data.getBsum1();
            lastRanking = data.getBsum2();
            allMoney = data.getRegistered_capital();
            holder.tvTotalMoneyDescribe.setText("注册资本:");
            rate = data.getAvg_interest_rate();

            if (!TextUtils.isEmpty(data.getProduct_state())){
                switch (data.getProduct_state()){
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

        //设置得分 涨跌排行
        if (DataCheckUtils.checkDouble(score)){
            // Score is shown with two decimals, for example "87.456" becomes "87.46"; a value that
            // fails the number check shows empty text.
            holder.tvScore.setText(String.format("%.2f",Double.valueOf(score)));
        }else {
            holder.tvScore.setText("");
        }
        // The arrow needs both scores numeric: higher than last period shows up, lower shows down,
        // equal hides it.
        if (DataCheckUtils.checkDouble(score) && DataCheckUtils.checkDouble(lastScore)){
            Double dScore = Double.valueOf(score);
            Double dLastScore = Double.valueOf(lastScore);
            if (dScore > dLastScore){
                holder.ivScoreUpDown.setVisibility(View.VISIBLE);
                holder.ivScoreUpDown.setImageResource(R.mipmap.ic_force_up);
            }else if(dScore < dLastScore){
                holder.ivScoreUpDown.setVisibility(View.VISIBLE);
                holder.ivScoreUpDown.setImageResource(R.mipmap.ic_force_down);
            }else {
                holder.ivScoreUpDown.setVisibility(View.GONE);
            }
        }else {
            holder.ivScoreUpDown.setVisibility(View.GONE);
        }

        //设置排名
        if (DataCheckUtils.checkInteger(ranking) && DataCheckUtils.checkInteger(lastRanking)){
            // With both rankings numeric, a smaller number counts as a rise: current 3 and last 7
            // show "risen" with the difference 4 plus the unit text; 7 against 3 shows "fallen" by
            // 4; equal values hide the difference.
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("排名第");

            holder.tvRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking);

            holder.tvRankingDescribe.setVisibility(View.VISIBLE);

            int iRanking = Integer.valueOf(ranking);
            int iLastRanking = Integer.valueOf(lastRanking);
            if (iRanking < iLastRanking){
                holder.tvRankingDescribe.setText("比上期上升");
                holder.tvRankingUp.setText(String.valueOf(Math.abs(iRanking - iLastRanking)));
                holder.tvRankingUp.setVisibility(View.VISIBLE);
                holder.tvWei.setVisibility(View.VISIBLE);
            }else if(iRanking > iLastRanking){
                holder.tvRankingDescribe.setText("比上期下降");
                holder.tvRankingUp.setText(String.valueOf(Math.abs(iRanking - iLastRanking)));
                holder.tvRankingUp.setVisibility(View.VISIBLE);
                holder.tvWei.setVisibility(View.VISIBLE);
            }else {
                holder.tvRankingDescribe.setText("与上期相同");
                holder.tvRankingUp.setVisibility(View.GONE);
                holder.tvWei.setVisibility(View.GONE);
            }

        }else if(DataCheckUtils.checkInteger(ranking)){
            // Only the current ranking is numeric: the rank is shown with a note that the entry
            // was not ranked last period.
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("排名第");

            holder.tvRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking);

            holder.tvRankingDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingDescribe.setText(" 上期未入榜");

            holder.tvRankingUp.setVisibility(View.GONE);
            holder.tvWei.setVisibility(View.GONE);
        }else if (DataCheckUtils.checkInteger(lastRanking)){
            // Only last period's ranking is numeric: the text says not ranked now and reuses
            // tvRankingUp to show the old rank number.
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("本期未入榜 ");

            holder.tvRanking.setVisibility(View.GONE);

            holder.tvRankingDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingDescribe.setText("上期排名第");

            holder.tvRankingUp.setVisibility(View.VISIBLE);
            holder.tvRankingUp.setText(lastRanking);

            holder.tvWei.setVisibility(View.GONE);

        }else {
            // Neither ranking is numeric, so the whole ranking line is hidden.
            holder.tvRankingFirstDescribe.setVisibility(View.GONE);
            holder.tvRanking.setVisibility(View.GONE);
            holder.tvRankingDescribe.setVisibility(View.GONE);
            holder.tvRankingUp.setVisibility(View.GONE);
            holder.tvWei.setVisibility(View.GONE);
        }

        //设置日成交量或者注册资本
        if (DataCheckUtils.checkDouble(allMoney)){
            double dAllMoney = Double.valueOf(allMoney);
            // The amount is multiplied by 10000 before formatting with two places, so a source
            // value of 1.5 is formatted as 15000 and suffixed with the yuan sign.
            holder.tvDayTotalMoney.setText(NumberFormat.format(dAllMoney * 10000,2)+"元");
        }else {
            holder.tvDayTotalMoney.setText(R.string.default_show);
        }
        //设置利率
        if (!TextUtils.isEmpty(rate)){
            // The rate is shown as stored with a percent sign and only needs to be non-empty,
            // while the trend arrow below also requires both rates to pass the number check.
            holder.tvRate.setText(rate+"%");
        }else {
            holder.tvRate.setText(R.string.default_show);
        }
        //设置利率涨跌
        if (DataCheckUtils.checkDouble(rate) && DataCheckUtils.checkDouble(lastRate)){
            double dRate = Double.valueOf(rate);
            double dLastRate = Double.valueOf(lastRate);
            // A lower rate than last period shows the down icon, a higher one the up icon, and an
            // equal one hides it.
            if ( dRate < dLastRate){
                holder.ivRateUpDown.setVisibility(View.VISIBLE);
                holder.ivRateUpDown.setImageResource(R.mipmap.ic_force_down);
            }else if (dRate > dLastRate){
                holder.ivRateUpDown.setVisibility(View.VISIBLE);
                holder.ivRateUpDown.setImageResource(R.mipmap.ic_force_up);
            }else {
                holder.ivRateUpDown.setVisibility(View.GONE);
            }
        }else{
            holder.ivRateUpDown.setVisibility(View.GONE);
        }
        //设置产品状态
        if (!TextUtils.isEmpty(financeState)){
            // A state that was not mapped above, or a product with no state, shows the double-dash
            // placeholder.
            holder.tvFinanceState.setText(financeState);
        }else {
            holder.tvFinanceState.setText(R.string.default_show_line_line);
        }

        // The platform section opens the detail screen with the ptype as a string code; the
        // context is cast to Activity, so the adapter must be built with an Activity context.
        holder.llPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pid = data.getPid();
                String companyId = data.getCompany_id();
                if (data.getPtype() == 0){
                    PlatformDetailNewActivity.start((Activity) context, pid, companyId, "0");
                }else if (data.getPtype() == 1){
                    PlatformDetailNewActivity.start((Activity) context, pid, companyId, "1");
                }else if (data.getPtype() == 3){
                    //小贷
                    PlatformDetailNewActivity.start((Activity) context, pid, companyId, "3");
                }
            }
        });

        // The finance section is hidden when there is no product id, even though the ptype branch
        // in onLoadMoreBindViewHolder made it visible.
        if (TextUtils.isEmpty(data.getProduct_id())){
            holder.llPlatformFinance.setVisibility(View.GONE);
        }else {
            holder.llPlatformFinance.setVisibility(View.VISIBLE);
            // Passes "finance" as the extra argument for the finance product; only types 0 and 1
            // start the activity, and other types do nothing on click.
            holder.llPlatformFinance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pid = data.getPid();
                    String companyId = data.getCompany_id();
                    if (data.getPtype() == 0){
                        PlatformDetailNewActivity.start((Activity) context, pid, companyId, "0", "finance");
                    }else if (data.getPtype() == 1){
                        PlatformDetailNewActivity.start((Activity) context, pid, companyId, "1", "finance");
                    }
                }
            });
        }

        // The news section is likewise hidden when there is no news id; its click passes "news"
        // along with the type code.
        if (TextUtils.isEmpty(data.getnId())){
            holder.llPlatformNews.setVisibility(View.GONE);
        }else {
            holder.llPlatformNews.setVisibility(View.VISIBLE);
            holder.llPlatformNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pid = data.getPid();
                    String companyId = data.getCompany_id();
                    if (data.getPtype() == 0){
                        PlatformDetailNewActivity.start((Activity) context, pid, companyId, "0", "news");
                    }else if (data.getPtype() == 1){
                        PlatformDetailNewActivity.start((Activity) context, pid, companyId, "1", "news");
                    }else if (data.getPtype() == 3){
                        //小贷
                        PlatformDetailNewActivity.start((Activity) context, pid, companyId, "3", "news");
                    }

                }
            });
        }

    }

    /**
     * Fills the loan card in a fixed set of steps, each writing only its own views, and finishes
     * by setting the item click.
     */
    private void doLoanContent(Holder holder, final MyForcePlatform data) {
        loadIcon(holder, data);
        setPlatformName(holder, data);
        setAmount(holder, data);
        setTerm(holder, data);
        setInterest(holder, data);
        setListener(holder, data);
    }

    private void loadIcon(Holder holder, MyForcePlatform data) {
        ImageLoad.loadImage(context, data.getPicon(),
                holder.ivLoanIcon, null,
                ImageLoad.getDefaultDrawable(context, data.getPname()));
    }

    private void setPlatformName(Holder holder, MyForcePlatform data) {
        holder.tvLoanName.setText(data.getPname());
    }

    private void setAmount(Holder holder, MyForcePlatform data) {
        StringBuilder amount = new StringBuilder();
        // Amounts below 10000 are appended as they are, larger ones go through
        // NumberFormat.format: with min 5000 and max 20000 the text is "5000-" followed by the
        // formatted 20000.
        if (data.getMin_amount() < 10000){
            amount.append(data.getMin_amount());
        }else {
            amount.append(NumberFormat.format(data.getMin_amount()));
        }
        amount.append("-");
        if (data.getMax_amount() < 10000){
            amount.append(data.getMax_amount());
        }else {
            amount.append(NumberFormat.format(data.getMax_amount()));
        }
        holder.tvAmount.setText(amount.toString());
    }

    private void setTerm(Holder holder, MyForcePlatform data) {
        StringBuilder term = new StringBuilder();
        if (!TextUtils.isEmpty(data.getMin_terms())){
            term.append(data.getMin_terms());
        }
        // The dash is added only when both ends exist: min "7" and max "30" give "7-30天", and max
        // "30" alone gives "30天".
        if (!TextUtils.isEmpty(data.getMin_terms()) && !TextUtils.isEmpty(data.getMax_terms())){
            term.append("-");
        }
        if (!TextUtils.isEmpty(data.getMax_terms())){
            term.append(data.getMax_terms());
        }
        if (!TextUtils.isEmpty(data.getMin_terms()) || !TextUtils.isEmpty(data.getMax_terms())){
            term.append("天");
        }
        // With neither term present the builder stays empty and the placeholder resource is shown
        // instead.
        if (TextUtils.isEmpty(term.toString())){
            holder.tvTerm.setText(R.string.default_show_line_line);
        }else {
            holder.tvTerm.setText(term.toString());
        }
    }

    private void setInterest(Holder holder, MyForcePlatform data) {
        StringBuilder interest = new StringBuilder();
        if (!TextUtils.isEmpty(data.getInterest_unit())){
            interest.append(data.getInterest_unit());
            interest.append("费率");
        }
        // The maximum interest is treated as a fraction and shown as a percent with two decimals:
        // 0.005 becomes "0.50%", prefixed by the unit and "费率" when a unit is set.
        interest.append(String.format("%.2f", data.getMax_interest() * 100));
        interest.append("%");
        holder.tvInterest.setText(interest.toString());
    }

    private void setListener(Holder holder, final MyForcePlatform data) {
        // Loan rows open the detail with type code "3"; this listener is later cleared by the
        // platform branch if the holder is rebound as a platform row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //小贷
                PlatformDetailNewActivity.start((Activity) context, data.getPid(), data.getCompany_id(), "3");
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        // A null list counts as zero data rows.
        return list == null ? 0 : list.size();
    }


    private void setOnLongClickListener(View view, final int position) {
        // Touch listener rather than long-click listener, because the popup is placed at the
        // finger's raw coordinates, which only the MotionEvent supplies.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event overwrites the shared position, so the popup always acts on
                // the row most recently touched.
                longClickedPosition = position;
                // Returns whatever the detector reports, so events it does not consume still reach
                // the view's own click handling.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * View fields filled by Butter Knife in the constructor from the ids in the annotations; the
     * binding class looks up every one of them when the holder is created.
     */
    class Holder extends ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.iv_score_up_down)
        ImageView ivScoreUpDown;
        @BindView(R.id.tv_ranking_first_describe)
        TextView tvRankingFirstDescribe;
        @BindView(R.id.tv_ranking)
        TextView tvRanking;
        @BindView(R.id.tv_ranking_describe)
        TextView tvRankingDescribe;
        @BindView(R.id.tv_ranking_up)
        TextView tvRankingUp;
        @BindView(R.id.tv_wei)
        TextView tvWei;
        @BindView(R.id.ll_ranking)
        LinearLayout llRanking;
        @BindView(R.id.tv_total_money_describe)
        TextView tvTotalMoneyDescribe;
        @BindView(R.id.tv_day_total_money)
        TextView tvDayTotalMoney;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.iv_rate_up_down)
        ImageView ivRateUpDown;
        @BindView(R.id.ll_platform)
        LinearLayout llPlatform;
        @BindView(R.id.tv_finance_name)
        TextView tvFinanceName;
        @BindView(R.id.tv_finance_rate)
        TextView tvFinanceRate;
        @BindView(R.id.tv_finance_state)
        TextView tvFinanceState;
        @BindView(R.id.tv_finance_limit_day)
        TextView tvFinanceLimitDay;
        @BindView(R.id.ll_platform_finance)
        LinearLayout llPlatformFinance;
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_save_count)
        TextView tvSaveCount;
        @BindView(R.id.tv_news_time)
        TextView tvNewsTime;
        @BindView(R.id.ll_platform_news)
        LinearLayout llPlatformNews;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.iv_loan_icon)
        ImageView ivLoanIcon;
        @BindView(R.id.tv_loan_name)
        TextView tvLoanName;
        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.tv_tag2)
        TextView tvTag2;
        @BindView(R.id.tv_day_give_money)
        TextView tvDayGiveMoney;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_term)
        TextView tvTerm;
        @BindView(R.id.tv_interest)
        TextView tvInterest;
        @BindView(R.id.ll_loan)
        LinearLayout llLoan;

        public Holder(View itemView) {
            super(itemView);
            // Binding at construction means every view field is ready before
            // onLoadMoreBindViewHolder first sees this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 弹出取消关注
     * @param xRawX
     * @param yRawY
     */
    private void showCancleForce(int xRawX, int yRawY) {
        // The popup and its click listener are built only once and later long presses just show it
        // again, placed with its top-left corner 100dp left of and 55dp above the touch point,
        // measured against the activity's decor view. Focusable plus a background drawable lets a
        // touch outside dismiss it.
        if(popupWindow == null){
            View view = LayoutInflater.from(context).inflate(R.layout.popup_cancle_force,null,false);
            popupWindow = new PopupWindow(view,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and position are read when the popup is clicked, not when it is
                    // shown, so they come from longClickedPosition at that time.
                    callBack.cancelForce(list.get(longClickedPosition).getPid(),longClickedPosition);
                    popupWindow.dismiss();
                }
            });
        }

        //设置点击的位置为弹出框的右上角
        popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(),Gravity.TOP | Gravity.LEFT,
                xRawX - DensityUtil.dip2px(context,100),yRawY - DensityUtil.dip2px(context,55));
    }

    /**
     * Receives an unfollow request with the entry's pid and its list position; the adapter itself
     * does not change the list.
     */
    public interface CallBack{
        void cancelForce(String id,int position);
    }
}
