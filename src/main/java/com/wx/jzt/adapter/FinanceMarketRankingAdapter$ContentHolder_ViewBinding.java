/*
 * Fills each view field of a ContentHolder by looking up its id in the inflated ranking row, and
 * unbind() clears them all again. ContentHolder's constructor triggers this through
 * ButterKnife.bind, so the fields are populated before the adapter's bind code reads them. Every
 * id looked up here must exist in the row layout with the matching view type.
 */
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.RoundView;
import xing.widget.CircleProgressView;

public class FinanceMarketRankingAdapter$ContentHolder_ViewBinding implements Unbinder {
  private FinanceMarketRankingAdapter.ContentHolder target;

  /**
   * Each lookup throws if its id is missing from source or the view has a different type. The
   * quoted string names the field in that error.
   */
  @UiThread
  public FinanceMarketRankingAdapter$ContentHolder_ViewBinding(
      FinanceMarketRankingAdapter.ContentHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    // rvSaleOrg is a RoundView rather than a TextView: the adapter recolours it for each product
    // kind, while tvSaleOrg carries the label.
    target.rvSaleOrg = Utils.findRequiredViewAsType(source, R.id.rv_sale_org, "field 'rvSaleOrg'", RoundView.class);
    target.tvSaleOrg = Utils.findRequiredViewAsType(source, R.id.tv_sale_org, "field 'tvSaleOrg'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent, "field 'tvRatePercent'", TextView.class);
    target.tvRateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_rate_describe, "field 'tvRateDescribe'", TextView.class);
    target.tvFinanceDeadline = Utils.findRequiredViewAsType(source, R.id.tv_finance_deadline, "field 'tvFinanceDeadline'", TextView.class);
    target.tvFinanceLessMoney = Utils.findRequiredViewAsType(source, R.id.tv_finance_less_money, "field 'tvFinanceLessMoney'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
    target.tvDepository = Utils.findRequiredViewAsType(source, R.id.tv_depository, "field 'tvDepository'", TextView.class);
    target.cpvSchedule = Utils.findRequiredViewAsType(source, R.id.cpv_schedule, "field 'cpvSchedule'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target and then clearing it makes a repeated unbind() throw instead of passing
    // silently.
    FinanceMarketRankingAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, so the holder no longer
    // references the row's views.
    target.tvName = null;
    target.tvSaleType = null;
    target.rvSaleOrg = null;
    target.tvSaleOrg = null;
    target.tvRate = null;
    target.tvRatePercent = null;
    target.tvRateDescribe = null;
    target.tvFinanceDeadline = null;
    target.tvFinanceLessMoney = null;
    target.tvOpenTime = null;
    target.ivIcon = null;
    target.tvPlatformName = null;
    target.tvDepository = null;
    target.cpvSchedule = null;
  }
}
