/*
 * Drives a RecyclerView that stacks a caller-supplied header, one banner row per ActionDetail, a
 * second caller-supplied header, one ranking row per RankingFinance and a caller-supplied footer.
 * getItemViewType derives each row's kind from its position and the current list sizes.
 * onCreateViewHolder wraps or inflates the matching view, and onBindViewHolder routes banner and
 * ranking rows to their bind methods, which subtract the rows above them to find the list index.
 * Both lists are held by reference, so callers change them in place and then notify the adapter.
 * Row taps open a detail screen and record a MobclickAgent event through saveUMEvent.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;

import been.ActionDetail;
import been.RankingFinance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.ActionListActivity;
import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;
import xing.view.RoundView;
import xing.widget.CircleProgressView;

public class FinanceMarketRankingAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * These are the view-type codes returned by getItemViewType. FIRST and NOMAL both fall to the
     * ranking-row branch when holders are created and bound.
     */
    private static final int FIRST_HEAD = 1;
    private static final int SECOND_HEAD = 2;
    private static final int FOOT = 5;
    private static final int ACTION = 6;
    private static final int FIRST = 3;
    private static final int NOMAL = 4;

    private Context context;
    private List<RankingFinance> list;
    private List<ActionDetail> actionList;
    private View firstHead, secondHead;
    private View foot;


    /**
     * These are the event ids sent to MobclickAgent for banner taps and for ranking-row taps.
     */
    private static final String UM_EVENT_ACTION = "marketAction05";
    private static final String UM_EVENT_RANKING_ITEM = "marketAction08";

    /**
     * context must be an Activity, because the click handlers cast it to start screens. The header
     * and footer views are used as given rather than inflated.
     */
    public FinanceMarketRankingAdapter(Context context, List<RankingFinance> list, List<ActionDetail> actionList, View firstHead, View secondHead, View foot) {
        this.context = context;
        this.list = list;
        this.actionList = actionList;
        this.firstHead = firstHead;
        this.secondHead = secondHead;
        this.foot = foot;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == FIRST_HEAD) {
            holder = new HeadHolder(firstHead);
        } else if (viewType == SECOND_HEAD) {
            holder = new HeadHolder(secondHead);
        } else if (viewType == ACTION) {
            // ActionHolder's constructor binds ivContent, so the image can be sized right after
            // creation. Doing it here runs once per holder rather than on every bind. The sizing
            // call gets the screen width together with 345 and 145.
            View action = LayoutInflater.from(context).inflate(R.layout.item_finance_action_father, parent, false);
            ActionHolder actionHolder = new ActionHolder(action);
            holder = actionHolder;
            int width = App.getInstance().getScreenW();
            DensityUtil.setImageEqual(actionHolder.ivContent,width,345.0,145.0);
        } else if (viewType == FOOT) {
            holder = new FootHolder(foot);
        } else {
            holder = new ContentHolder(LayoutInflater.from(context).inflate(R.layout.item_finance_market_ranking, parent, false));
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // The headers and the footer get no data from this adapter, so only banner and ranking
        // rows are bound.
        if (getItemViewType(position) != FIRST_HEAD && getItemViewType(position) != SECOND_HEAD && getItemViewType(position) != FOOT) {
            if (getItemViewType(position) == ACTION) {
                onBindAction(baseHolder, position);
            } else {
                onBindFinance(baseHolder, position);
            }
        }

    }

    private void onBindAction(RecyclerView.ViewHolder baseHolder, int index) {
        // The first header occupies position 0, so the banner at position 1 reads actionList index
        // 0.
        int position = index - 1;


        ActionHolder holder = (ActionHolder) baseHolder;
        final ActionDetail actionDetail = actionList.get(position);
        ImageLoad.loadImage(context, actionDetail.getActPic(), holder.ivContent);
        holder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(actionDetail.getType())) {
                    ActionDetailActivity.start((Activity) context, actionDetail.getId(), actionDetail.getLinkUrl());
                } else if ("1".equals(actionDetail.getType())) {
                    ActionListActivity.start((Activity) context, actionDetail.getId(),actionDetail.getBackgroundPic(), actionDetail.getTitle());
                }
                saveUMEvent(UM_EVENT_ACTION, actionDetail.getId() + "_" + actionDetail.getTitle());
            }
        });

    }

    private void onBindFinance(RecyclerView.ViewHolder baseHolder, int position) {
        // The first header, the banners and the second header come before the ranking items. With
        // 2 banners, position 4 maps to list index 4 - 2 - 2 = 0.
        int actionSize = actionList == null ? 0 : actionList.size();
        final RankingFinance rankingFinace = list.get(position - 2 - actionSize);
        ContentHolder holder = (ContentHolder) baseHolder;

        if (!TextUtils.isEmpty(rankingFinace.getPlat_name())) {
            holder.tvPlatformName.setText(rankingFinace.getPlat_name() + " — ");
        } else {
            holder.tvPlatformName.setText("");
        }
        // The fallback drawable passed here is built from the platform name.
        ImageLoad.loadImage(context, rankingFinace.getPlat_icon(), holder.ivIcon, null, ImageLoad.getDefaultDrawable(context, rankingFinace.getPlat_name()));
        holder.tvName.setText(rankingFinace.getProduct_name());
        // Type 1 rows map states 0 to 6 to seven labels, and type 0 rows map only states 0 and 1.
        // The same number can mean different labels: state 1 differs between the two types.
        if (rankingFinace.getType() == 1) {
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
        } else if (rankingFinace.getType() == 0) {
            switch (rankingFinace.getState()) {
                case 0:
                    holder.tvSaleType.setText("在售");
                    break;
                case 1:
                    holder.tvSaleType.setText("已完成");
                    break;
            }
        }

        // Both branches set the visibility explicitly, so a reused holder never keeps an earlier
        // row's state.
        if (!TextUtils.isEmpty(rankingFinace.getTrust_funds())) {
            holder.tvDepository.setVisibility(View.VISIBLE);
            holder.tvDepository.setText(rankingFinace.getTrust_funds());
        } else {
            holder.tvDepository.setVisibility(View.GONE);
        }
        // Type 0 rows get the p2p colour and a label found by substring search of the tag. The
        // checks run in a fixed order, so the first match wins; an empty tag or a tag with no
        // match gets the default label.
        if (rankingFinace.getType() == 0) {//网贷
            holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_p2p));
            if (TextUtils.isEmpty(rankingFinace.getTag())) {
                holder.tvSaleOrg.setText("民营系");
            } else {
                if (rankingFinace.getTag().indexOf("上市系") != -1) {
                    holder.tvSaleOrg.setText("上市系");
                } else if (rankingFinace.getTag().indexOf("国资系") != -1) {
                    holder.tvSaleOrg.setText("国资系");
                } else if (rankingFinace.getTag().indexOf("银行系") != -1) {
                    holder.tvSaleOrg.setText("银行系");
                } else if (rankingFinace.getTag().indexOf("风投系") != -1) {
                    holder.tvSaleOrg.setText("风投系");
                } else {
                    holder.tvSaleOrg.setText("民营系");
                }
            }
        } else {//银行
            // matches() tests the whole string against \S*…\S*, so the value must contain the
            // marker text and no whitespace at all. A null value takes the plain bank branch.
            if (rankingFinace.getDisbank() != null && rankingFinace.getDisbank().matches("\\S*直销\\S*")) {
                holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank_four));
                holder.tvSaleOrg.setText("直销银行");
            } else {
                holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank));
                holder.tvSaleOrg.setText("银行");
            }
        }

        String minRate = rankingFinace.getMin_profit();
        String maxRate = rankingFinace.getMax_profit();

        // This is reset to visible first, because the no-rate branch below hides it and holders
        // are reused.
        holder.tvRatePercent.setVisibility(View.VISIBLE);
        // When both rates are numeric, each is formatted to two decimals and equal values collapse
        // to one: "3" and "3.0" show "3.00", while "3" and "4.5" show "3.00~4.50". Otherwise the
        // first non-empty rate is shown alone, formatted only if it is numeric. With neither rate,
        // the default text is shown and the percent view is hidden.
        if (DataCheckUtils.checkDouble(minRate) && DataCheckUtils.checkDouble(maxRate)) {
            double dMinRate = Double.valueOf(minRate);
            double dMaxRate = Double.valueOf(maxRate);
            minRate = String.format("%.2f", dMinRate);
            maxRate = String.format("%.2f", dMaxRate);
            if (dMinRate == dMaxRate) {
                holder.tvRate.setText(maxRate);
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

        // A missing or non-numeric amount shows the default text. An amount above 9999, such as
        // 10000, goes through NumberFormat.format with 2. A smaller amount such as "5000" shows as
        // the raw string with the yuan suffix.
        if (!DataCheckUtils.checkDouble(rankingFinace.getStart_money())) {
            holder.tvFinanceLessMoney.setText(R.string.default_show);
        } else {
            double money = Double.valueOf(rankingFinace.getStart_money());
            if (money > 9999) {
                holder.tvFinanceLessMoney.setText(NumberFormat.format(money, 2) + "元");
            } else {
                holder.tvFinanceLessMoney.setText(rankingFinace.getStart_money() + "元");
            }
        }
        if (TextUtils.isEmpty(rankingFinace.getStart_date())) {
            holder.tvOpenTime.setText(R.string.default_show);
        } else {
            holder.tvOpenTime.setText(rankingFinace.getStart_date());
        }
        // The progress circle appears only when the schedule parses as a number.
        if (DataCheckUtils.checkDouble(rankingFinace.getSchedule())) {
            holder.cpvSchedule.setVisibility(View.VISIBLE);
            holder.cpvSchedule.setProgress(Double.valueOf(rankingFinace.getSchedule()));
        } else {
            holder.cpvSchedule.setVisibility(View.GONE);
        }
        // The event records the adapter position, header rows included, not the list index. Type 1
        // opens the bank detail screen and type 0 the other detail screen; any other type only
        // logs the event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUMEvent(UM_EVENT_RANKING_ITEM, String.valueOf(position));
                if (rankingFinace.getType() == 1) {//银行
                    FinanceDetailBankActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
                } else if (rankingFinace.getType() == 0) {//理财p2p
                    FinanceDetailActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The tests run in order. With 2 banners and 3 items (8 rows): 0 is FIRST_HEAD, 1–2 ACTION, 3
     * SECOND_HEAD, 4 FIRST, 5–6 NOMAL and 7 FOOT. The footer test comes before FIRST, so with an
     * empty ranking list, position actionSize + 2 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        int actionSize = actionList == null ? 0 : actionList.size();
        return position == 0 ? FIRST_HEAD :
                position < actionSize + 1 ? ACTION :
                        position == actionSize + 1 ? SECOND_HEAD :
                                position == getItemCount() - 1 ? FOOT :
                                        position == actionSize + 2 ? FIRST : NOMAL;

    }

    /**
     * The two headers and the footer are always counted, so the count is at least 3 even when both
     * lists are null or empty.
     */
    @Override
    public int getItemCount() {
        int actionSize = actionList == null ? 0 : actionList.size();
        int financesize = list == null ? 0 : list.size();
        return actionSize + financesize + 3;
    }

    /**
     * The header and footer holders only wrap the views passed to the constructor. They have no
     * fields and are never bound.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }


    class FootHolder extends RecyclerView.ViewHolder {
        public FootHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * These fields stay package-visible because ContentHolder_ViewBinding assigns them directly;
     * ButterKnife.bind fills them during construction.
     */
    class ContentHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_open_time)
        TextView tvOpenTime;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_platform_name)
        TextView tvPlatformName;
        @BindView(R.id.tv_depository)
        TextView tvDepository;
        @BindView(R.id.cpv_schedule)
        CircleProgressView cpvSchedule;

        public ContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ActionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content)
        ImageView ivContent;

        public ActionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends the event with the description as its label, or with no label when the description is
     * empty.
     */
    private void saveUMEvent(String id, String describe) {
        if (TextUtils.isEmpty(describe)) {
            MobclickAgent.onEvent(context, id);
        } else {
            MobclickAgent.onEvent(context, id, describe);
        }
    }
}
