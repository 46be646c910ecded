/*
 * Shows finance ranking entries as rows of a load-more list, fills each row's views from one
 * RankingFinance and opens a detail screen on tap. onLoadMoreBindViewHolder does all the work. It
 * picks sale-state and organisation labels by the entry's type (0 and 1 are the two kinds
 * handled), formats rate, term, minimum amount, start date and progress, and hides views whose
 * data is missing. The same list reference goes to the superclass and is kept here for lookups, so
 * both see the same items.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.RankingFinance;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;
import xing.view.RoundView;
import xing.widget.CircleProgressView;

public class FinanceMarketFinanceRankingAdapter extends LoadMoreRecycleAdapter {
	private Context context;
	private List<RankingFinance> list;

	public FinanceMarketFinanceRankingAdapter(Context context, List<RankingFinance> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.item_finance_market_ranking, parent, false));
	}

	@Override
	protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
		Holder holder = (Holder)oldHolder;
		// Final so the click listener below can read this row's entry.
		final RankingFinance rankingFinace = list.get(position);
		if(!TextUtils.isEmpty(rankingFinace.getPlat_name())) {
			// Adds a separator after a present platform name; an empty name sets empty text.
			holder.tvPlatformName.setText(rankingFinace.getPlat_name() + " — ");
		} else {
			holder.tvPlatformName.setText("");
		}
		ImageLoad.loadImage(context, rankingFinace.getPlat_icon(), holder.ivIcon, null, ImageLoad.getDefaultDrawable(context, rankingFinace.getPlat_name()));
		holder.tvName.setText(rankingFinace.getProduct_name());
		// Sale state label: type 1 knows states 0 to 6, type 0 only states 0 and 1; any other type
		// or state leaves tvSaleType as it was.
		if(rankingFinace.getType() == 1){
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
		} else if (rankingFinace.getType() == 0){
			switch (rankingFinace.getState()) {
				case 0:
					holder.tvSaleType.setText("在售");
					break;
				case 1:
					holder.tvSaleType.setText("已完成");
					break;
			}
		}
		if(!TextUtils.isEmpty(rankingFinace.getTrust_funds())){
			holder.tvDepository.setVisibility(View.VISIBLE);
			holder.tvDepository.setText(rankingFinace.getTrust_funds());
		} else {
			holder.tvDepository.setVisibility(View.GONE);
		}
		// For type 0 the first label in this order found anywhere in the tag wins, e.g. a tag
		// holding both 上市系 and 国资系 shows 上市系; an empty tag or no match falls back to 民营系.
		if(rankingFinace.getType() == 0){
			holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_p2p));
			if(TextUtils.isEmpty(rankingFinace.getTag())){
				holder.tvSaleOrg.setText("民营系");
			}else{
				if(rankingFinace.getTag().indexOf("上市系") != -1){
					holder.tvSaleOrg.setText("上市系");
				}else if(rankingFinace.getTag().indexOf("国资系") != -1){
					holder.tvSaleOrg.setText("国资系");
				}else if(rankingFinace.getTag().indexOf("银行系") != -1){
					holder.tvSaleOrg.setText("银行系");
				}else if(rankingFinace.getTag().indexOf("风投系") != -1){
					holder.tvSaleOrg.setText("风投系");
				}else{
					holder.tvSaleOrg.setText("民营系");
				}
			}
		}else{
			// The pattern must match the whole string, so 直销 counts only in a disbank without
			// whitespace; null, spaced or other values get the plain bank colour and label.
			if(rankingFinace.getDisbank() == null || !rankingFinace.getDisbank().matches("\\S*直销\\S*")){
				holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank));
				holder.tvSaleOrg.setText("银行");
			}else{
				holder.rvSaleOrg.setRvBackground(context.getResources().getColor(R.color.ranking_finance_bank_four));
				holder.tvSaleOrg.setText("直销银行");
			}
		}
		String minRate = rankingFinace.getMin_profit();
		String maxRate = rankingFinace.getMax_profit();
		// Set visible on every bind because a recycled row may have had it hidden by the no-rate
		// branch below.
		holder.tvRatePercent.setVisibility(View.VISIBLE);
		// Both numeric: both are shown to two decimals, as one value when equal or as a range,
		// e.g. "4.5" and "6" give "4.50~6.00". Otherwise the first non-empty value is shown,
		// formatted only if numeric; with neither, the default text is shown and the percent view
		// is hidden.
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
		if(TextUtils.isEmpty(rankingFinace.getLimit_day())){
			holder.tvFinanceDeadline.setText(R.string.default_show);
		}else{
			holder.tvFinanceDeadline.setText(rankingFinace.getLimit_day() + "天");
		}
		if(!DataCheckUtils.checkDouble(rankingFinace.getStart_money())){
			holder.tvFinanceLessMoney.setText(R.string.default_show);
		}else{
			double money = Double.valueOf(rankingFinace.getStart_money());
			// Amounts above 9999 go through NumberFormat.format with 2; smaller ones show the
			// string as received, e.g. "5000" gives 5000元.
			if(money > 9999){
				holder.tvFinanceLessMoney.setText(NumberFormat.format(money, 2) + "元");
			}else{
				holder.tvFinanceLessMoney.setText(rankingFinace.getStart_money() + "元");
			}
		}
		if(TextUtils.isEmpty(rankingFinace.getStart_date())){
			holder.tvOpenTime.setText(R.string.default_show);
		}else{
			holder.tvOpenTime.setText(rankingFinace.getStart_date());
		}
		// The progress circle is shown only for a numeric schedule and set GONE otherwise, so a
		// recycled row never keeps an old value on view.
		if(DataCheckUtils.checkDouble(rankingFinace.getSchedule())){
			holder.cpvSchedule.setVisibility(View.VISIBLE);
			holder.cpvSchedule.setProgress(Double.valueOf(rankingFinace.getSchedule()));
		}else{
			holder.cpvSchedule.setVisibility(View.GONE);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs context to be an Activity; type 1 opens the bank detail screen and type 0
				// the other one, both with the product id as a string, while other types do
				// nothing.
				if(rankingFinace.getType() == 1){
					FinanceDetailBankActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
				}else if(rankingFinace.getType() == 0){
					FinanceDetailActivity.start((Activity) context, String.valueOf(rankingFinace.getProduct_id()));
				}

			}
		});
	}

	@Override
	protected int getLoadMoreItemCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}
	/**
	 * ButterKnife.bind fills these fields through
	 * FinanceMarketFinanceRankingAdapter$Holder_ViewBinding, so each id must exist in
	 * item_finance_market_ranking.
	 */
	class Holder extends ViewHolder{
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

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
