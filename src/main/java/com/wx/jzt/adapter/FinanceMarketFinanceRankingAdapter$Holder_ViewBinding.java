/*
 * Connects the views of one ranking row to the fields of
 * FinanceMarketFinanceRankingAdapter.Holder, then releases them again. The constructor looks up
 * each view by id in the inflated row and assigns it to the holder. unbind nulls those fields and
 * the stored holder, so it can succeed only once per binding.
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

public class FinanceMarketFinanceRankingAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private FinanceMarketFinanceRankingAdapter.Holder target;

  @UiThread
  public FinanceMarketFinanceRankingAdapter$Holder_ViewBinding(FinanceMarketFinanceRankingAdapter.Holder target,
      View source) {
    this.target = target;

    // Every lookup is required: Butterknife's findRequiredViewAsType throws when the id is missing
    // from source or the view has another class, and the quoted field name goes into that error.
    // So rv_sale_org must be a RoundView and cpv_schedule a CircleProgressView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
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
    // Copies the holder into a local before clearing the field, so its views can still be nulled
    // after this.target is reset; a second call throws IllegalStateException.
    FinanceMarketFinanceRankingAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
