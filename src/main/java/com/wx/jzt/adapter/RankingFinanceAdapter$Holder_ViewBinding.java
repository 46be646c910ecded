/*
 * Fills the view fields of a RankingFinanceAdapter.Holder from its item view, and empties them
 * again when unbinding. ButterKnife.bind in the holder's constructor leads to this constructor, so
 * every field is set before the adapter reads any of them. The target field links the two steps:
 * unbind clears it first, so a second unbind throws instead of passing silently.
 */
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.RoundView;

public class RankingFinanceAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private RankingFinanceAdapter.Holder target;

  @UiThread
  public RankingFinanceAdapter$Holder_ViewBinding(RankingFinanceAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the item view or has another view type,
    // and the quoted field name goes into the error message; a layout change therefore shows up
    // when the row is created, not later when it is bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.rvSaleOrg = Utils.findRequiredViewAsType(source, R.id.rv_sale_org, "field 'rvSaleOrg'", RoundView.class);
    target.tvSaleOrg = Utils.findRequiredViewAsType(source, R.id.tv_sale_org, "field 'tvSaleOrg'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent, "field 'tvRatePercent'", TextView.class);
    target.tvRateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_rate_describe, "field 'tvRateDescribe'", TextView.class);
    target.tvFinanceDeadline = Utils.findRequiredViewAsType(source, R.id.tv_finance_deadline, "field 'tvFinanceDeadline'", TextView.class);
    target.tvFinanceLessMoney = Utils.findRequiredViewAsType(source, R.id.tv_finance_less_money, "field 'tvFinanceLessMoney'", TextView.class);
    target.tvRisk = Utils.findRequiredViewAsType(source, R.id.tv_risk, "field 'tvRisk'", TextView.class);
    target.llRisk = Utils.findRequiredViewAsType(source, R.id.ll_risk, "field 'llRisk'", LinearLayout.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvRiskDes = Utils.findRequiredViewAsType(source, R.id.tv_risk_des, "field 'tvRiskDes'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
    target.tvDepository = Utils.findRequiredViewAsType(source, R.id.tv_depository, "field 'tvDepository'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFinanceAdapter.Holder target = this.target;
    // Throwing here makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure partway through still
    // leaves this binding marked as cleared.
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
    target.tvRisk = null;
    target.llRisk = null;
    target.tvOpenTime = null;
    target.tvRiskDes = null;
    target.tvNumber = null;
    target.ivNumber = null;
    target.ivIcon = null;
    target.tvPlatformName = null;
    target.tvDepository = null;
  }
}
