/*
 * Renders a ranked list of finance products, one row per RankingFinance, and opens a detail screen
 * when a row is tapped. The order value is fixed at construction and picks the extra column: for 4
 * or 5, creating a holder shows llRisk labelled as registered capital, and binding fills in the
 * capital amount; for 8 or 9, it shows and fills the risk level. Binding by position reads the
 * item from the shared list and also sends an analytics event with the position on tap. The
 * overload that takes a RankingFinance directly fills the row the same way, but its image load has
 * no default drawable and it sends no event. The item count comes from the same list, and a null
 * list gives zero.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.RankingFinance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;
import xing.view.RoundView;

public class RankingFinanceAdapter extends LoadMoreRecycleAdapter {
    /**
     * The same list object is handed to the superclass, and both the item count and positional
     * binding read from it.
     */
    private List<RankingFinance> list;
    private Context context;
    /**
     * Ranking kind; only 4, 5, 8 and 9 change how rows look.
     */
    private int order;

    public RankingFinanceAdapter(Context context, List list, int order) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.order = order;
    }

    @Override
    public ViewHolder onLoadMoreCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but without attaching lets the layout params apply, while the
        // RecyclerView adds the view itself.
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_ranking_finance, viewGroup, false));
        // A Typeface is loaded from assets for every holder created; it only affects tvNumber,
        // which shows ranks above 3.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DenseRegular.ttf");
        holder.tvNumber.setTypeface(typeFace);
        // The label is set once per holder here, and only the value is set on bind, because order
        // never changes for this adapter.
        if (order == 4 || order == 5) {
            holder.llRisk.setVisibility(View.VISIBLE);
            holder.tvRiskDes.setText("注册资金");
        }
        if (order == 8 || order == 9) {
            holder.llRisk.setVisibility(View.VISIBLE);
            holder.tvRiskDes.setText("风险等级");
        }
        return holder;
    }

    @Override
    public void onLoadMoreBindViewHolder(ViewHolder superHolder, final int position) {
        final Holder holder = (Holder) superHolder;
        // Position must be a valid index into list, or get throws.
        final RankingFinance rankingFinace = list.get(position);
        holder.tvName.setText(rankingFinace.getProduct_name());
        if (!TextUtils.isEmpty(rankingFinace.getPlat_name())) {
            // Text is set on both branches so a recycled row never keeps the previous product's
            // platform name.
            holder.tvPlatformName.setText(rankingFinace.getPlat_name() + " — ");
        } else {
            holder.tvPlatformName.setText("");
        }
        // A default drawable built from the platform name is passed so rows without a usable icon
        // still get an image.
        ImageLoad.loadImage(context, rankingFinace.getPlat_icon(), holder.ivIcon, null, ImageLoad.getDefaultDrawable(context, rankingFinace.getPlat_name()));

        // Ranks 1 to 3 show a medal image and hide the number text, and every other rank does the
        // opposite. Both visibilities are set every time because rows are recycled; for example,
        // num 7 gives a hidden image and the text "7".
        switch (rankingFinace.getNum()) {
            case 1:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);

                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_one);
                break;
            case 2:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_two);
                break;
            case 3:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource((R.mipmap.ic_ranking_three));
                break;
            default:
                holder.ivNumber.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(String.valueOf(rankingFinace.getNum()));
                break;
        }
        // Bank products know states 0 to 6 and internet products know states 0 and 1; any other
        // type or state leaves tvSaleType's text as it was.
        if (rankingFinace.getType() == 1) {//银行类
            switch (rankingFinace.getState()) {
                case 0:
                    holder.tvSaleType.setText("在售");
                    break;
                case 1:
                    holder.tvSaleType.setText("待销售");
                    break;
                case 2:
                    holder.tvSaleType.setText("已成立");
                    break;
                case 3:
                    holder.tvSaleType.setText("开放期");
                    break;
                case 4:
                    holder.tvSaleType.setText("已销售");
                    break;
                case 5:
                    holder.tvSaleType.setText("存续");
                    break;
                case 6:
                    holder.tvSaleType.setText("已完成");
                    break;
            }
        } else if (rankingFinace.getType() == 0) {//互联网理财
            switch (rankingFinace.getState()) {
                case 0:
                    holder.tvSaleType.setText("在售");
                    break;
                case 1:
                    holder.tvSaleType.setText("已完成");
                    break;
            }
        }

        //资金存管机构为空时隐藏
        if (!TextUtils.isEmpty(rankingFinace.getTrust_funds())) {
            // Visibility is set on both branches so a recycled row's earlier state is overwritten.
            holder.tvDepository.setVisibility(View.VISIBLE);
            holder.tvDepository.setText(rankingFinace.getTrust_funds());
        } else {
            holder.tvDepository.setVisibility(View.GONE);
        }

        // Type 0 always gets the internet badge. Any other type is checked next: a direct-bank
        // badge needs a disbank value that contains 直销 and has no whitespace at all, because
        // matches must cover the whole string. For example "某直销银行" matches, but "某 直销" falls
        // through to the plain bank badge.
        if (rankingFinace.getType() == 0) {
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_p2p));
            holder.tvSaleOrg.setText("互联网理财");
        } else if (rankingFinace.getDisbank() != null && rankingFinace.getDisbank().matches("\\S*直销\\S*")) {
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank_four));
            holder.tvSaleOrg.setText("直销银行");
        } else {
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank));
            holder.tvSaleOrg.setText("银行");
        }

        String minRate = rankingFinace.getMin_profit();
        String maxRate = rankingFinace.getMax_profit();

        // Reset to visible first because the final else hides it, and a recycled row may still be
        // hidden.
        holder.tvRatePercent.setVisibility(View.VISIBLE);

        // When both values parse as doubles, they are shown with two decimals, as a single value
        // if they are equal or as a range otherwise. For example, "3.5" and "4.1" give
        // "3.50~4.10", and "4" and "4.00" give "4.00".
        if (DataCheckUtils.checkDouble(minRate) && DataCheckUtils.checkDouble(maxRate)) {
            double dMinRate = Double.valueOf(minRate);
            double dMaxRate = Double.valueOf(maxRate);

            minRate = String.format("%.2f", dMinRate);
            maxRate = String.format("%.2f", dMaxRate);
            if (dMinRate == dMaxRate) {
                holder.tvRate.setText(minRate);
            } else {
                holder.tvRate.setText(minRate + "~" + maxRate);
            }
        } else if (!TextUtils.isEmpty(minRate)) {
            if (DataCheckUtils.checkDouble(minRate)) {
                minRate = String.format("%.2f", Double.valueOf(minRate));
            }
            holder.tvRate.setText(minRate);
        } else if (!TextUtils.isEmpty(maxRate)) {
            if (DataCheckUtils.checkDouble(maxRate)) {
                maxRate = String.format("%.2f", Double.valueOf(maxRate));
            }
            holder.tvRate.setText(maxRate);
        } else {
            holder.tvRate.setText(R.string.default_show);
            holder.tvRatePercent.setVisibility(View.GONE);
        }

        // Each field uses the placeholder string when empty, and otherwise shows the raw text with
        // a unit appended (天 for days, 元 for the amount).
        if (TextUtils.isEmpty(rankingFinace.getLimit_day())) {
            holder.tvFinanceDeadline.setText(R.string.default_show);
        } else {
            holder.tvFinanceDeadline.setText(rankingFinace.getLimit_day() + "天");
        }

        if (TextUtils.isEmpty(rankingFinace.getStart_money())) {
            holder.tvFinanceLessMoney.setText(R.string.default_show);
        } else {
            holder.tvFinanceLessMoney.setText(rankingFinace.getStart_money() + "元");
        }

        if (TextUtils.isEmpty(rankingFinace.getStart_date())) {
            holder.tvOpenTime.setText(R.string.default_show);
        } else {
            holder.tvOpenTime.setText(rankingFinace.getStart_date());
        }
        // The capital value is multiplied by 10000 before formatting. For example "5000" becomes
        // 5.0E7, goes through NumberFormat.format with 2 and gets 元 appended; text that does not
        // parse is shown as is.
        if (order == 4 || order == 5) {
            String money = rankingFinace.getRegistered_capital();
            if (TextUtils.isEmpty(money)) {
                holder.tvRisk.setText(R.string.default_show);
            } else {
                if (DataCheckUtils.checkDouble(money)) {
                    holder.tvRisk.setText(NumberFormat.format(Double.valueOf(money) * 10000, 2) + "元");
                } else {
                    holder.tvRisk.setText(money);
                }
            }
        }
        // The risk rank text is shown with 级 appended, for example "3" becomes "3级".
        if (order == 8 || order == 9) {
            if (TextUtils.isEmpty(rankingFinace.getRisk_rank())) {
                holder.tvRisk.setText(R.string.default_show);
            } else {
                holder.tvRisk.setText(rankingFinace.getRisk_rank() + "级");
            }

        }
        // A new listener replaces the old one on each bind and captures this item and position.
        // The context must be an Activity, or the cast throws on tap. Types other than 0 and 1
        // open no screen but still send the event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankingFinace.getType() == 1) {
                    FinanceDetailBankActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
                } else if (rankingFinace.getType() == 0) {
                    FinanceDetailActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
                }

                // The position sent is the one captured at bind time, not the row's current
                // adapter position.
                saveUMEvent(UM_EVENT_FINANCE_ITEM, String.valueOf(position));
            }
        });
    }

    /**
     * Not an override: the caller supplies the item, so list is not read. Rendering follows the
     * positional bind except for the image load and the click, which sends no analytics event.
     */
    public void onLoadMoreBindViewHolder(ViewHolder superHolder, final RankingFinance rankingFinace) {
        final Holder holder = (Holder) superHolder;
        holder.tvName.setText(rankingFinace.getProduct_name());
        if (!TextUtils.isEmpty(rankingFinace.getPlat_name())) {
            holder.tvPlatformName.setText(rankingFinace.getPlat_name() + " — ");
        } else {
            holder.tvPlatformName.setText("");
        }
        // No default drawable is passed here, unlike the positional bind.
        ImageLoad.loadImage(context, rankingFinace.getPlat_icon(), holder.ivIcon);

        switch (rankingFinace.getNum()) {
            case 1:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);

                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_one);
                break;
            case 2:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_two);
                break;
            case 3:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource((R.mipmap.ic_ranking_three));
                break;
            default:
                holder.ivNumber.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(String.valueOf(rankingFinace.getNum()));
                break;
        }
        // The same state tables as the positional bind; unknown values leave the text unchanged.
        if (rankingFinace.getType() == 1) {//银行类
            switch (rankingFinace.getState()) {
                case 0:
                    holder.tvSaleType.setText("在售");
                    break;
                case 1:
                    holder.tvSaleType.setText("待销售");
                    break;
                case 2:
                    holder.tvSaleType.setText("已成立");
                    break;
                case 3:
                    holder.tvSaleType.setText("开放期");
                    break;
                case 4:
                    holder.tvSaleType.setText("已销售");
                    break;
                case 5:
                    holder.tvSaleType.setText("存续");
                    break;
                case 6:
                    holder.tvSaleType.setText("已完成");
                    break;
            }
        } else if (rankingFinace.getType() == 0) {//互联网理财
            switch (rankingFinace.getState()) {
                case 0:
                    holder.tvSaleType.setText("在售");
                    break;
                case 1:
                    holder.tvSaleType.setText("已完成");
                    break;
            }
        }

        //资金存管机构为空时隐藏
        if (!TextUtils.isEmpty(rankingFinace.getTrust_funds())) {
            holder.tvDepository.setVisibility(View.VISIBLE);
            holder.tvDepository.setText(rankingFinace.getTrust_funds());
        } else {
            holder.tvDepository.setVisibility(View.GONE);
        }

        if (rankingFinace.getType() == 0) {
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_p2p));
            holder.tvSaleOrg.setText("互联网理财");
        } else if (rankingFinace.getDisbank() != null && rankingFinace.getDisbank().matches("\\S*直销\\S*")) {
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank_four));
            holder.tvSaleOrg.setText("直销银行");
        } else {
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank));
            holder.tvSaleOrg.setText("银行");
        }

        String minRate = rankingFinace.getMin_profit();
        String maxRate = rankingFinace.getMax_profit();

        holder.tvRatePercent.setVisibility(View.VISIBLE);

        // The same rate cases as the positional bind: both numeric gives one value or a range,
        // then min, then max, then the placeholder.
        if (DataCheckUtils.checkDouble(minRate) && DataCheckUtils.checkDouble(maxRate)) {
            double dMinRate = Double.valueOf(minRate);
            double dMaxRate = Double.valueOf(maxRate);

            minRate = String.format("%.2f", dMinRate);
            maxRate = String.format("%.2f", dMaxRate);
            if (dMinRate == dMaxRate) {
                holder.tvRate.setText(minRate);
            } else {
                holder.tvRate.setText(minRate + "~" + maxRate);
            }
        } else if (!TextUtils.isEmpty(minRate)) {
            if (DataCheckUtils.checkDouble(minRate)) {
                minRate = String.format("%.2f", Double.valueOf(minRate));
            }
            holder.tvRate.setText(minRate);
        } else if (!TextUtils.isEmpty(maxRate)) {
            if (DataCheckUtils.checkDouble(maxRate)) {
                maxRate = String.format("%.2f", Double.valueOf(maxRate));
            }
            holder.tvRate.setText(maxRate);
        } else {
            holder.tvRate.setText(R.string.default_show);
            holder.tvRatePercent.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(rankingFinace.getLimit_day())) {
            holder.tvFinanceDeadline.setText(R.string.default_show);
        } else {
            holder.tvFinanceDeadline.setText(rankingFinace.getLimit_day() + "天");
        }

        if (TextUtils.isEmpty(rankingFinace.getStart_money())) {
            holder.tvFinanceLessMoney.setText(R.string.default_show);
        } else {
            holder.tvFinanceLessMoney.setText(rankingFinace.getStart_money() + "元");
        }

        if (TextUtils.isEmpty(rankingFinace.getStart_date())) {
            holder.tvOpenTime.setText(R.string.default_show);
        } else {
            holder.tvOpenTime.setText(rankingFinace.getStart_date());
        }
        // Only one of the two order ranges can apply, so tvRisk gets at most one of capital or
        // risk rank.
        if (order == 4 || order == 5) {
            String money = rankingFinace.getRegistered_capital();
            if (TextUtils.isEmpty(money)) {
                holder.tvRisk.setText(R.string.default_show);
            } else {
                if (DataCheckUtils.checkDouble(money)) {
                    holder.tvRisk.setText(NumberFormat.format(Double.valueOf(money) * 10000, 2) + "元");
                } else {
                    holder.tvRisk.setText(money);
                }
            }
        }
        if (order == 8 || order == 9) {
            if (TextUtils.isEmpty(rankingFinace.getRisk_rank())) {
                holder.tvRisk.setText(R.string.default_show);

            } else {
                holder.tvRisk.setText(rankingFinace.getRisk_rank() + "级");
            }

        }
        // The same navigation as the positional bind, with the same need for an Activity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankingFinace.getType() == 1) {
                    FinanceDetailBankActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
                } else if (rankingFinace.getType() == 0) {
                    FinanceDetailActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
                }
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Every field needs a matching id and type in item_ranking_finance, or the binding in the
     * constructor fails.
     */
    class Holder extends ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sale_type)
        TextView tvSaleType;
        @BindView(R.id.rv_sale_org)
        RoundView rvSaleOrg;
        @BindView(R.id.tv_sale_org)
        TextView tvSaleOrg;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_rate_percent)
        TextView tvRatePercent;
        @BindView(R.id.tv_rate_describe)
        TextView tvRateDescribe;
        @BindView(R.id.tv_finance_deadline)
        TextView tvFinanceDeadline;
        @BindView(R.id.tv_finance_less_money)
        TextView tvFinanceLessMoney;
        @BindView(R.id.tv_risk)
        TextView tvRisk;
        @BindView(R.id.ll_risk)
        LinearLayout llRisk;
        @BindView(R.id.tv_open_time)
        TextView tvOpenTime;
        @BindView(R.id.tv_risk_des)
        TextView tvRiskDes;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_number)
        ImageView ivNumber;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_platform_name)
        TextView tvPlatformName;
        @BindView(R.id.tv_depository)
        TextView tvDepository;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Event id sent to MobclickAgent when a row is tapped.
     */
    private static final String UM_EVENT_FINANCE_ITEM = "financialAction11";
    private void saveUMEvent(String id, String describe) {
        // An empty describe sends the bare event; otherwise describe is attached. The row click
        // always passes the position text, so it always takes the second branch.
        if (TextUtils.isEmpty(describe)) {
            MobclickAgent.onEvent(context, id);
        } else {
            MobclickAgent.onEvent(context, id, describe);
        }
    }
}
