/*
 * Binds a load-more list of MineTrail records into three row layouts: loan rows when ptype is "3",
 * finance-product rows when ftype is 2 or 3, and platform rows otherwise. Each bind shows a date
 * header only when the record's ftime differs from the row above, fills the type-specific views,
 * and then moves the row into or out of edit position. Edit state lives in show and beginAnni,
 * which openEdit and closeEdit set. While show is true, a row click flips that record's checked
 * flag and tells the fragment whether the whole list is checked. Otherwise a click opens a detail
 * activity chosen by ptype.
 */
package com.wx.jzt.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.MineTrail;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import fragment.MineTrailFragment;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;

/**
 * "我"的足迹列表适配器
 */
public class MineTrailAdapter extends LoadMoreRecycleAdapter {

    /**
     * Used to inflate rows and load images, and cast to Activity when a click starts a detail
     * screen, so clicks need an Activity here.
     */
    private Context context;
    /**
     * Receives setCheckBox(true/false) from checkUpAllSelect after each toggle in edit mode.
     */
    private MineTrailFragment fragment;
    /**
     * The same list handed to the base adapter; rows are read by position, and changeCheckBox
     * flips each item's checked flag in place.
     */
    private List<MineTrail> list;
    /**
     * Edit-mode flag: decides where startAnim parks each row and whether a click toggles selection
     * or navigates.
     */
    private boolean show = false;
    /**
     * True for 300 ms after openEdit or closeEdit; rows bound inside that window animate, and rows
     * bound later jump straight to place.
     */
    private boolean beginAnni;//开始编辑

    /**
     * Slide distance in pixels: edit mode shifts llContent right by this amount, and the checkbox
     * rests at minus this amount when hidden.
     */
    private int moveSize;//移动的距离

    /**
     * View-type codes returned by getItemViewType and switched on in create and bind.
     */
    private static final int FINANCE = 1;//理财
    private static final int PLATFORM = 2;//平台
    private static final int LOAN = 3;//网贷产品

    /**
     * Used only to clear beginAnni after a delay; it is created on the thread that constructs the
     * adapter.
     */
    private Handler handler = new Handler();

    public MineTrailAdapter(Context context, List list, MineTrailFragment fragment) {
        super(context, list);
        this.context = context;
        this.fragment = fragment;
        this.list = list;
        // Holds the pixel value DensityUtil.dip2px returns for 35, computed once and reused by
        // every row and animation.
        moveSize = DensityUtil.dip2px(context, 35);
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder;
        if (viewType == FINANCE) {//理财
            holder = new FinanceHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_trail_finance, parent, false));
        } else if (viewType == PLATFORM) {//平台
            holder = new PlatformHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_trail_platform, parent, false));
        } else {//借贷
            holder = new LoanHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_trail_loan, parent, false));
        }
        // Each new row starts with its checkbox hidden off to the left, the non-edit rest state
        // that startAnim compares against.
        holder.cbCheck.setTranslationX(-this.moveSize);
        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, final int position) {
        Holder holder = (Holder) oldHolder;
        final MineTrail data = list.get(position);

        // Hides the header for an ftime shorter than ten characters. Otherwise characters 5-6
        // become the month and everything from index 8 becomes the day. For example, a
        // ten-character value with "03" at 5-6 and "15" at 8-9 shows 03月15日.
        if (TextUtils.isEmpty(data.getFtime()) || data.getFtime().length() < 10) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            // The first row has no predecessor, so it always shows a valid header.
            if (position == 0) {//第一条显示
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(data.getFtime().substring(5, 7) + "月" + data.getFtime().substring(8) + "日");
            } else {
                // Compares the whole ftime string with the record just above, so only runs of
                // equal consecutive values share one header.
                if (data.getFtime().equals(list.get(position - 1).getFtime())) {//时间相同
                    holder.tvTime.setVisibility(View.GONE);
                } else {//时间不同
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(data.getFtime().substring(5, 7) + "月" + data.getFtime().substring(8) + "日");
                }
            }
        }

        // Recomputes the view type for the same position, so each cast matches the holder class
        // created for that type.
        switch (getItemViewType(position)) {
            case FINANCE:
                financeView((FinanceHolder) holder, data);
                break;
            case PLATFORM:
                platformView((PlatformHolder) holder, data);
                break;
            case LOAN:
                bindLoanView((LoanHolder) holder, data);
                break;
        }
        // The checkbox is restored from the model every time, because the recycled holder may
        // still show another record's state.
        holder.cbCheck.setChecked(data.isChecked());
        // Called after the content is filled so the row ends in the position matching the current
        // edit state.
        startAnim(holder);
    }

    /**
     * Moves a row only from one of its two rest positions. Entering edit mode requires llContent
     * at 0, and leaving it requires llContent at moveSize. A row caught mid-animation at any other
     * offset is left alone. When beginAnni is set, both views animate over 300 ms; otherwise they
     * jump.
     */
    private void startAnim(Holder holder) {
        //进入编辑
        if (show && holder.llContent.getTranslationX() == 0) {
            if (beginAnni) {
                ObjectAnimator.ofFloat(holder.llContent, "translationX", 0, moveSize).setDuration(300).start();
                ObjectAnimator.ofFloat(holder.cbCheck, "translationX", -moveSize, 0).setDuration(300).start();
            } else {
                holder.llContent.setTranslationX(moveSize);
                holder.cbCheck.setTranslationX(0);
            }
        }
        // Leaving edit mode reverses the move: content back to 0 and the checkbox out to
        // -moveSize.
        if (!show && holder.llContent.getTranslationX() == moveSize) {
            if (beginAnni) {
                ObjectAnimator.ofFloat(holder.llContent, "translationX", moveSize, 0).setDuration(300).start();
                ObjectAnimator.ofFloat(holder.cbCheck, "translationX", 0, -moveSize).setDuration(300).start();
            } else {
                holder.llContent.setTranslationX(0);
                holder.cbCheck.setTranslationX(-moveSize);
            }
        }
    }

    //////////////////////////////////////////////////////平台//////////////////////////////////////////////////////////////////////

    class PlatformHolder extends Holder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_problem_type)
        TextView tvProblemType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.iv_score_up_down)
        ImageView ivScoreUpDown;
        @BindView(R.id.tv_score_describe)
        TextView tvScoreDescribe;
        @BindView(R.id.tv_ranking_first_describe)
        TextView tvRankingFirstDescribe;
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
        @BindView(R.id.tv_total_money_describe)
        TextView tvTotalMoneyDescribe;
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.tv_ave_rate)
        TextView tvAveRate;
        @BindView(R.id.iv_rate_up_down)
        ImageView ivRateUpDown;

        /**
         * ButterKnife binds this subclass's views together with the inherited cbCheck, tvTime and
         * llContent. Holder's own constructor does not bind, so each subclass must make this call.
         */
        public PlatformHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void platformView(PlatformHolder holder, MineTrail data) {
        // For ptype "0", rate1 is shown with a percent sign. The arrow compares rate1 with rate2:
        // lower shows the down icon, higher shows the up icon, and equal or an unparsable rate2
        // hides it.
        if ("0".equals(data.getPtype())) {
            if (DataCheckUtils.checkDouble(data.getPinterest_rate1())) {
                holder.tvAveRate.setText(data.getPinterest_rate1() + "%");
                if (DataCheckUtils.checkDouble(data.getPinterest_rate2())) {
                    if (Double.valueOf(data.getPinterest_rate1()) < Double.valueOf(data.getPinterest_rate2())) {
                        holder.ivRateUpDown.setVisibility(View.VISIBLE);
                        holder.ivRateUpDown.setImageResource(R.mipmap.ic_trail_down);
                    } else if (Double.valueOf(data.getPinterest_rate1()) > Double.valueOf(data.getPinterest_rate2())) {
                        holder.ivRateUpDown.setVisibility(View.VISIBLE);
                        holder.ivRateUpDown.setImageResource(R.mipmap.ic_trail_up);
                    } else {
                        holder.ivRateUpDown.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivRateUpDown.setVisibility(View.GONE);
                }
            } else {
                holder.ivRateUpDown.setVisibility(View.GONE);
                holder.tvAveRate.setText(R.string.default_show);
            }

            // The label is set on every bind because ptype "0" and "1" rows share this layout with
            // different captions.
            holder.tvTotalMoneyDescribe.setText("交易量:");
            if (DataCheckUtils.checkDouble(data.getPturnover())) {
                // The turnover value is scaled by 10000 before formatting to two decimals, so a
                // value of "1.5" is formatted as 15000.
                holder.tvTotalMoney.setText(NumberFormat.format(Double.valueOf(data.getPturnover()) * 10000, 2) + "元");
            } else {
                holder.tvTotalMoney.setText(R.string.default_show);
            }
        } else if ("1".equals(data.getPtype())) {
            // For ptype "1" there is no trend arrow. The average rate string is shown as given,
            // and registered capital is scaled by 10000 like turnover.
            holder.ivRateUpDown.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getAvg_interest_rate())) {
                holder.tvAveRate.setText(data.getAvg_interest_rate() + "%");
            } else {
                holder.tvAveRate.setText(R.string.default_show);
            }
            holder.tvTotalMoneyDescribe.setText("注册资本:");
            if (DataCheckUtils.checkDouble(data.getRegistered_capital())) {
                holder.tvTotalMoney.setText(NumberFormat.format(Double.valueOf(data.getRegistered_capital()) * 10000, 2) + "元");
            } else {
                holder.tvTotalMoney.setText(R.string.default_show);
            }
        }
        // After the type-specific figures, the click handler and the shared platform header (icon,
        // name, score, ranking) are set.
        setPlatformListener(holder, data);
        initPlatformPlat(holder, data);
    }

    /**
     * 理财平台点击事件
     *
     * @param holder
     * @param data
     */
    private void setPlatformListener(final PlatformHolder holder, final MineTrail data) {
        // The listener is replaced on each bind so it captures this row's record. In edit mode it
        // toggles selection. Otherwise it opens the platform detail with the record's pid, company
        // id and a type string matching ptype "0", "1" or "3"; any other ptype does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show) {
                    changeCheckBox(holder, data);
                } else {
                    if ("0".equals(data.getPtype())) {
                        PlatformDetailNewActivity.start((Activity) context, data.getPid(), data.getCompany_id(), "0");
                    } else if ("1".equals(data.getPtype())) {
                        PlatformDetailNewActivity.start((Activity) context, data.getPid(), data.getCompany_id(), "1");
                    } else if ("3".equals(data.getPtype()))
                        PlatformDetailNewActivity.start((Activity) context, data.getPid(), data.getCompany_id(), "3");
                }
            }
        });
    }

    /**
     * 理财平台view
     *
     * @param holder
     * @param data
     */
    private void initPlatformPlat(PlatformHolder holder, MineTrail data) {
        // The icon falls back to a default drawable built from the platform name.
        ImageLoad.platformIconLoad(context, data.getPicon(), holder.ivIcon, ImageLoad.getDefaultDrawable(context, data.getPname()));
        holder.tvName.setText(data.getPname());
        // A state tag appears only for a non-empty pstate other than "正常".
        if (!TextUtils.isEmpty(data.getPstate()) && !"正常".equals(data.getPstate())) {
            holder.tvProblemType.setVisibility(View.VISIBLE);
            holder.tvProblemType.setText(data.getPstate());
        } else {
            holder.tvProblemType.setVisibility(View.GONE);
        }

        String score1 = null;
        String score2 = null;
        String ranking1 = null;
        String ranking2 = null;

        String scoredescribe = null;

        // Picks which current and previous score and ranking fields to use, and the caption text,
        // by ptype. Suffix 1 is the current period and suffix 2 the previous one.
        if ("0".equals(data.getPtype())) {
            score1 = data.getPdevelopment_rate1();
            score2 = data.getPdevelopment_rate2();
            ranking1 = data.getPsum1();
            ranking2 = data.getPsum2();
            scoredescribe = "(发展指数)";
        } else if ("1".equals(data.getPtype())) {
            score1 = data.getBtotal_score1();
            score2 = data.getBtotal_score2();
            ranking1 = data.getBsum1();
            ranking2 = data.getBsum2();
            scoredescribe = "(综合理财能力)";
        }

        // The score is printed with two decimals using String.format and the default locale. The
        // arrow points up when the current score exceeds the previous one, down when it is lower,
        // and is hidden when they are equal or the previous score is missing or unparsable.
        if (DataCheckUtils.checkDouble(score1)) {
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(String.format("%.2f", Double.valueOf(score1)));
            holder.tvScoreDescribe.setVisibility(View.VISIBLE);
            holder.tvScoreDescribe.setText(scoredescribe);
            if (!TextUtils.isEmpty(score2)) {
                if (DataCheckUtils.checkDouble(score1) && DataCheckUtils.checkDouble(score2)) {
                    holder.ivScoreUpDown.setVisibility(View.VISIBLE);
                    if (Double.valueOf(score1) > Double.valueOf(score2)) {
                        holder.ivScoreUpDown.setImageResource(R.mipmap.ic_trail_up);
                    } else if (Double.valueOf(score1) < Double.valueOf(score2)) {
                        holder.ivScoreUpDown.setImageResource(R.mipmap.ic_trail_down);
                    } else {
                        holder.ivScoreUpDown.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivScoreUpDown.setVisibility(View.GONE);
                }
            } else {
                holder.ivScoreUpDown.setVisibility(View.GONE);
            }
        } else {
            holder.tvScore.setVisibility(View.GONE);
            holder.ivScoreUpDown.setVisibility(View.GONE);
            holder.tvScoreDescribe.setVisibility(View.GONE);
        }

        // Four ranking layouts, depending on whether the current and previous ranks each parse:
        // both, current only, previous only, or neither.
        if (DataCheckUtils.checkDouble(ranking1) && DataCheckUtils.checkDouble(ranking2)) {
            //都有排名
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("排名第");
            holder.tvRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking1);

            holder.tvUpDown.setVisibility(View.VISIBLE);
            holder.tvRankingNum.setVisibility(View.VISIBLE);
            // A smaller rank number is a better position, so a negative difference means the rank
            // rose. For example, ranking1 "5" and ranking2 "8" give num = -3, shown as 比上期上升 3
            // with tvWei visible. Integer.valueOf needs whole-number strings here.
            int num = Integer.valueOf(ranking1) - Integer.valueOf(ranking2);
            if (num < 0) {
                holder.tvUpDown.setText("比上期上升");
                holder.tvRankingNum.setText(String.valueOf(Math.abs(num)));
                holder.tvWei.setVisibility(View.VISIBLE);
            } else if (num > 0) {
                holder.tvUpDown.setText("比上期下降");
                holder.tvRankingNum.setText(String.valueOf(Math.abs(num)));
                holder.tvWei.setVisibility(View.VISIBLE);
            } else {
                holder.tvUpDown.setText("与上期排名相同");
                holder.tvRankingNum.setText("");
                holder.tvWei.setVisibility(View.GONE);
            }
        } else if (DataCheckUtils.checkDouble(ranking1)) {
            //只有本期
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("排名第");
            holder.tvRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking1);

            holder.tvUpDown.setVisibility(View.VISIBLE);
            holder.tvUpDown.setText(" 上期未入榜");
            holder.tvRankingNum.setVisibility(View.GONE);
            holder.tvWei.setVisibility(View.GONE);
        } else if (DataCheckUtils.checkDouble(ranking2)) {
            //只有上期
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("本期未入榜 ");
            holder.tvRanking.setVisibility(View.GONE);

            holder.tvUpDown.setVisibility(View.VISIBLE);
            holder.tvUpDown.setText("上期排名第");
            holder.tvRankingNum.setVisibility(View.VISIBLE);
            holder.tvRankingNum.setText(ranking2);

            holder.tvWei.setVisibility(View.GONE);
        } else {
            //都没有
            holder.tvRankingFirstDescribe.setVisibility(View.GONE);
            holder.tvRanking.setVisibility(View.GONE);
            holder.tvUpDown.setVisibility(View.GONE);
            holder.tvRankingNum.setVisibility(View.GONE);
            holder.tvWei.setVisibility(View.GONE);
        }
    }

    //////////////////////////////////////////////////////理财//////////////////////////////////////////////////////////////////////

    class FinanceHolder extends Holder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_problem_type)
        TextView tvProblemType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.iv_score_up_down)
        ImageView ivScoreUpDown;
        @BindView(R.id.tv_score_describe)
        TextView tvScoreDescribe;
        @BindView(R.id.tv_ranking_first_describe)
        TextView tvRankingFirstDescribe;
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

        public FinanceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 理财产品view
     *
     * @param holder
     * @param data
     */
    private void financeView(FinanceHolder holder, MineTrail data) {
        //产品名称
        holder.tvFinanceName.setText(data.getProduct_name());
        //产品状态
        if (!TextUtils.isEmpty(data.getProduct_state())) {
            // Made visible first, then hidden again by the default branches. ptype "0" knows state
            // codes 0 and 1, and ptype "1" knows 0, 5 and 6; any other code hides the tag.
            holder.tvFinanceType.setVisibility(View.VISIBLE);
            if ("0".equals(data.getPtype())) {
                switch (data.getProduct_state()) {
                    case "0":
                        holder.tvFinanceType.setText("未完成");
                        break;
                    case "1":
                        holder.tvFinanceType.setText("已完成");
                        break;
                    default:
                        holder.tvFinanceType.setVisibility(View.GONE);
                        break;
                }
            } else if ("1".equals(data.getPtype())) {
                switch (data.getProduct_state()) {
                    case "0":
                        holder.tvFinanceType.setText("在售");
                        break;
                    case "5":
                        holder.tvFinanceType.setText("存续");
                        break;
                    case "6":
                        holder.tvFinanceType.setText("已完成");
                        break;
                    default:
                        holder.tvFinanceType.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            holder.tvFinanceType.setVisibility(View.GONE);
        }

        //预期年化率
        if (!TextUtils.isEmpty(data.getProduct_interest_rate()) && DataCheckUtils.checkDouble(data.getProduct_interest_rate())) {
            holder.tvRatePercent.setVisibility(View.VISIBLE);
            holder.tvRate.setText(String.format("%.2f", Double.valueOf(data.getProduct_interest_rate())));
        } else {
            holder.tvRate.setText(R.string.default_show);
            holder.tvRatePercent.setVisibility(View.GONE);
        }

        //最低投资额
        if (!TextUtils.isEmpty(data.getProduct_purchase_amount()) && DataCheckUtils.checkDouble(data.getProduct_purchase_amount())) {
            // The minimum purchase is formatted with zero decimals and, unlike the platform
            // totals, is not scaled by 10000.
            holder.tvFinanceLessMoney.setText(NumberFormat.format(Double.valueOf(data.getProduct_purchase_amount()), 0) + "元");
        } else {
            holder.tvFinanceLessMoney.setText(R.string.default_show);
        }

        //理财期限
        if (!TextUtils.isEmpty(data.getProduct_limit_day())) {
            // The term string is shown as given with 天 appended; it is not parsed.
            holder.tvFinanceLimitDay.setText(data.getProduct_limit_day() + "天");
        } else {
            holder.tvFinanceLimitDay.setText(R.string.default_show);
        }

        // Then the click handler and the platform header above the product.
        setFinanceListener(holder, data);
        initFinancePlat(holder, data);
    }

    /**
     * 理财产品点击事件
     *
     * @param holder
     * @param data
     */
    private void setFinanceListener(final FinanceHolder holder, final MineTrail data) {
        // In edit mode a click toggles selection. Otherwise ptype "0" opens FinanceDetailActivity
        // and ptype "1" opens FinanceDetailBankActivity, both keyed by product id; other ptypes do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show) {
                    changeCheckBox(holder, data);
                } else {
                    if ("0".equals(data.getPtype())) {
                        FinanceDetailActivity.start((Activity) context, data.getProduct_id());
                    } else if ("1".equals(data.getPtype())) {
                        FinanceDetailBankActivity.start((Activity) context, data.getProduct_id());
                    }
                }
            }
        });
    }

    /**
     * 理财平台view
     *
     * @param holder
     * @param data
     */
    private void initFinancePlat(FinanceHolder holder, MineTrail data) {
        // Same header logic as initPlatformPlat, applied to FinanceHolder's separately bound
        // fields; a change to one should be matched in the other.
        ImageLoad.platformIconLoad(context, data.getPicon(), holder.ivIcon, ImageLoad.getDefaultDrawable(context, data.getPname()));
        holder.tvName.setText(data.getPname());
        if (!TextUtils.isEmpty(data.getPstate()) && !"正常".equals(data.getPstate())) {
            holder.tvProblemType.setVisibility(View.VISIBLE);
            holder.tvProblemType.setText(data.getPstate());
        } else {
            holder.tvProblemType.setVisibility(View.GONE);
        }

        String score1 = null;
        String score2 = null;
        String ranking1 = null;
        String ranking2 = null;

        String scoredescribe = null;

        if ("0".equals(data.getPtype())) {
            score1 = data.getPdevelopment_rate1();
            score2 = data.getPdevelopment_rate2();
            ranking1 = data.getPsum1();
            ranking2 = data.getPsum2();
            scoredescribe = "(发展指数)";
        } else if ("1".equals(data.getPtype())) {
            score1 = data.getBtotal_score1();
            score2 = data.getBtotal_score2();
            ranking1 = data.getBsum1();
            ranking2 = data.getBsum2();
            scoredescribe = "(综合理财能力)";
        }

        if (DataCheckUtils.checkDouble(score1)) {
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvScore.setText(String.format("%.2f", Double.valueOf(score1)));
            holder.tvScoreDescribe.setVisibility(View.VISIBLE);
            holder.tvScoreDescribe.setText(scoredescribe);
            if (!TextUtils.isEmpty(score2)) {
                if (DataCheckUtils.checkDouble(score1) && DataCheckUtils.checkDouble(score2)) {
                    holder.ivScoreUpDown.setVisibility(View.VISIBLE);
                    if (Double.valueOf(score1) > Double.valueOf(score2)) {
                        holder.ivScoreUpDown.setImageResource(R.mipmap.ic_trail_up);
                    } else if (Double.valueOf(score1) < Double.valueOf(score2)) {
                        holder.ivScoreUpDown.setImageResource(R.mipmap.ic_trail_down);
                    } else {
                        holder.ivScoreUpDown.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivScoreUpDown.setVisibility(View.GONE);
                }
            } else {
                holder.ivScoreUpDown.setVisibility(View.GONE);
            }
        } else {
            holder.tvScore.setVisibility(View.GONE);
            holder.ivScoreUpDown.setVisibility(View.GONE);
            holder.tvScoreDescribe.setVisibility(View.GONE);
        }

        if (DataCheckUtils.checkDouble(ranking1) && DataCheckUtils.checkDouble(ranking2)) {
            //都有排名
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("排名第");
            holder.tvRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking1);

            holder.tvUpDown.setVisibility(View.VISIBLE);
            holder.tvRankingNum.setVisibility(View.VISIBLE);
            // Same sign rule as the platform header: a negative difference means the rank rose.
            int num = Integer.valueOf(ranking1) - Integer.valueOf(ranking2);
            if (num < 0) {
                holder.tvUpDown.setText("比上期上升");
                holder.tvRankingNum.setText(String.valueOf(Math.abs(num)));
                holder.tvWei.setVisibility(View.VISIBLE);
            } else if (num > 0) {
                holder.tvUpDown.setText("比上期下降");
                holder.tvRankingNum.setText(String.valueOf(Math.abs(num)));
                holder.tvWei.setVisibility(View.VISIBLE);
            } else {
                holder.tvUpDown.setText("与上期排名相同");
                holder.tvRankingNum.setText("");
                holder.tvWei.setVisibility(View.GONE);
            }
        } else if (DataCheckUtils.checkDouble(ranking1)) {
            //只有本期
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("排名第");
            holder.tvRanking.setVisibility(View.VISIBLE);
            holder.tvRanking.setText(ranking1);

            holder.tvUpDown.setVisibility(View.VISIBLE);
            holder.tvUpDown.setText(" 上期未入榜");
            holder.tvRankingNum.setVisibility(View.GONE);
            holder.tvWei.setVisibility(View.GONE);
        } else if (DataCheckUtils.checkDouble(ranking2)) {
            //只有上期
            holder.tvRankingFirstDescribe.setVisibility(View.VISIBLE);
            holder.tvRankingFirstDescribe.setText("本期未入榜 ");
            holder.tvRanking.setVisibility(View.GONE);

            holder.tvUpDown.setVisibility(View.VISIBLE);
            holder.tvUpDown.setText("上期排名第");
            holder.tvRankingNum.setVisibility(View.VISIBLE);
            holder.tvRankingNum.setText(ranking2);

            holder.tvWei.setVisibility(View.GONE);
        } else {
            //都没有
            holder.tvRankingFirstDescribe.setVisibility(View.GONE);
            holder.tvRanking.setVisibility(View.GONE);
            holder.tvUpDown.setVisibility(View.GONE);
            holder.tvRankingNum.setVisibility(View.GONE);
            holder.tvWei.setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////借贷//////////////////////////////////////////////////////////////////////

    class LoanHolder extends Holder {
        @BindView(R.id.iv_loan_icon)
        ImageView ivLoanIcon;//平台logo
        @BindView(R.id.tv_loan_name)
        TextView tvLoanName;//平台名称
        @BindView(R.id.tv_amount)
        TextView tvAmount;//借款金额
        @BindView(R.id.tv_term)
        TextView tvTerm;//借款期限
        @BindView(R.id.tv_interest)
        TextView tvInterest;//费率

        /**
         * Like the other holders, it binds its own views and the inherited shared ones.
         */
        public LoanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the loan row one field at a time, then installs its click handler. The rows share no
     * score or ranking logic with the other two types.
     */
    private void bindLoanView(LoanHolder holder, MineTrail data) {
        //加载icon
        loadIcon(holder, data);
        //设置平台名称
        setPlatformName(holder, data);
        //设置借款金额
        setAmount(holder, data);
        //设置借款期限
        setTerm(holder, data);
        //设置费率
        setInterest(holder, data);
        //设置监听
        setListener(holder, data);
    }

    /**
     * 加载logo
     *
     * @param holder 加载层
     * @param data   数据
     */
    private void loadIcon(LoanHolder holder, MineTrail data) {
        // Uses ImageLoad.loadImage, passing null as the fourth argument and a name-based default
        // drawable as the last.
        ImageLoad.loadImage(context, data.getPicon(), holder.ivLoanIcon, null, ImageLoad.getDefaultDrawable(context, data.getPname()));
    }

    /**
     * 设置平台名称
     *
     * @param holder 加载层
     * @param data   数据
     */
    private void setPlatformName(LoanHolder holder, MineTrail data) {
        holder.tvLoanName.setText(data.getPname());
    }

    /**
     * 借款金额
     *
     * @param holder 加载层
     * @param data   数据
     */
    private void setAmount(LoanHolder holder, MineTrail data) {
        // Each bound is appended as-is below 10000 and through NumberFormat.format from 10000 up.
        // For example, 5000 and 20000 give the raw text for 5000, a dash, then the formatted
        // 20000.
        StringBuilder amount = new StringBuilder();
        if (data.getMin_amount() < 10000) {
            amount.append(data.getMin_amount());
        } else {
            amount.append(NumberFormat.format(data.getMin_amount()));
        }
        amount.append("-");
        if (data.getMax_amount() < 10000) {
            amount.append(data.getMax_amount());
        } else {
            amount.append(NumberFormat.format(data.getMax_amount()));
        }
        holder.tvAmount.setText(amount.toString());
    }

    /**
     * 借款期限
     *
     * @param holder 加载层
     * @param data   数据
     */
    private void setTerm(LoanHolder holder, MineTrail data) {
        // Builds min-max from whichever bounds are present. "7" and "30" give 7-30天, only max "30"
        // gives 30天, and with neither bound the default_show_line_line resource is shown.
        StringBuilder term = new StringBuilder();
        if (!TextUtils.isEmpty(data.getMin_terms())) {
            term.append(data.getMin_terms());
        }
        if (!TextUtils.isEmpty(data.getMin_terms()) && !TextUtils.isEmpty(data.getMax_terms())) {
            term.append("-");
        }
        if (!TextUtils.isEmpty(data.getMax_terms())) {
            term.append(data.getMax_terms());
        }
        if (!TextUtils.isEmpty(data.getMin_terms()) || !TextUtils.isEmpty(data.getMax_terms())) {
            term.append("天");
        }
        if (TextUtils.isEmpty(term.toString())) {
            holder.tvTerm.setText(R.string.default_show_line_line);
        } else {
            holder.tvTerm.setText(term.toString());
        }
    }

    /**
     * 费率
     *
     * @param holder 加载层
     * @param data   数据
     */
    private void setInterest(LoanHolder holder, MineTrail data) {
        // max_interest is multiplied by 100 and printed with two decimals, so 0.0005 becomes
        // 0.05%. A non-empty unit U is prefixed as U费率, giving U费率0.05%.
        StringBuilder interest = new StringBuilder();
        if (!TextUtils.isEmpty(data.getInterest_unit())) {
            interest.append(data.getInterest_unit());
            interest.append("费率");
        }
        interest.append(String.format("%.2f", data.getMax_interest() * 100));
        interest.append("%");
        holder.tvInterest.setText(interest.toString());
    }

    /**
     * 设置监听
     *
     * @param holder 加载层
     * @param data   数据
     */
    private void setListener(final LoanHolder holder, final MineTrail data) {
        // A loan row always opens the platform detail with type "3", whatever its ftype.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (show) {
                    changeCheckBox(holder, data);
                } else {
                    PlatformDetailNewActivity.start((Activity) context, data.getPid(), data.getCompany_id(), "3");
                }
            }
        });
    }

    /**
     * 改变选中状态
     *
     * @param holder 当前holder
     * @param data   数据
     */
    private void changeCheckBox(Holder holder, MineTrail data) {
        // The model flag is flipped first and the checkbox copies it, so a later rebind shows the
        // same state. The select-all checkbox is then recomputed.
        data.setChecked(!data.isChecked());
        holder.cbCheck.setChecked(data.isChecked());
        checkUpAllSelect();
    }

    /**
     * 判断所有的值是否都选中了,如果都选中了,让全选的多选框也被选中
     */
    private void checkUpAllSelect() {
        // Stops at the first unchecked item and reports false; only a fully checked list reports
        // true, and an empty list also reports true.
        for (MineTrail mineTrail : list) {
            if (!mineTrail.isChecked()) {
                fragment.setCheckBox(false);
                return;
            }
        }
        fragment.setCheckBox(true);
    }

    //开启编辑
    public void openEdit() {
        // Clearing pending callbacks first stops a reset queued by an earlier open or close from
        // ending this 300 ms window early. startAnim runs only during binding, so rows animate
        // only when rebound inside the window.
        show = true;
        beginAnni = true;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                beginAnni = false;
            }
        }, 300);
    }

    //关闭编辑
    public void closeEdit() {
        // Mirror of openEdit with show cleared. Rows bound within 300 ms slide back; rows bound
        // later jump to rest.
        show = false;
        beginAnni = true;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                beginAnni = false;
            }
        }, 300);
    }

    @Override
    public int getItemViewType(int position) {
        // ptype "3" is tested before ftype, so a loan record never becomes a finance row.
        // Positions beyond the list, such as a load-more row, fall back to the base adapter's
        // type.
        if (list != null && list.size() > position) {
            MineTrail mineTrail = list.get(position);
            if ("3".equals(mineTrail.getPtype())) {
                //借贷
                return LOAN;
            }
            if (mineTrail.getFtype() == 2 || mineTrail.getFtype() == 3) {
                //理财
                return FINANCE;
            } else {
                //平台
                return PLATFORM;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    protected int getLoadMoreItemCount() {
        // Counts only data rows; a null list counts as zero.
        return list == null ? 0 : list.size();
    }

    /**
     * Base holder for the views every row layout must contain: checkbox, date header and the
     * content block that slides in edit mode.
     */
    class Holder extends ViewHolder {
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_content)
        View llContent;

        /**
         * It does not bind views itself; subclasses call ButterKnife.bind.
         */
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
