/*
 * Binds the views of FinanceDetailActivity's layout into the activity's fields and clears them
 * again. A constructor looks up each view by id under a root view and assigns it to the matching
 * field on the target. unbind() nulls those same fields and the stored target. Create it on the UI
 * thread after the layout is set. unbind() may run only once per instance, because a second call
 * finds no target and throws.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.CheckImageView;

public class FinanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it, and unbind() nulls it and uses it
   * to detect a repeated call.
   */
  private FinanceDetailActivity target;

  @UiThread
  public FinanceDetailActivity_ViewBinding(FinanceDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceDetailActivity_ViewBinding(FinanceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.tvLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'tvLimitMoney'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tvSellTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvProfitType = Utils.findRequiredViewAsType(source, R.id.tv_profit_type, "field 'tvProfitType'", TextView.class);
    target.tvLimitMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_max_money, "field 'tvLimitMaxMoney'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvSafeMoney = Utils.findRequiredViewAsType(source, R.id.tv_safe_money, "field 'tvSafeMoney'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.ivForce = Utils.findRequiredViewAsType(source, R.id.iv_force, "field 'ivForce'", CheckImageView.class);
    target.llForce = Utils.findRequiredViewAsType(source, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    target.llSeeWeb = Utils.findRequiredViewAsType(source, R.id.ll_see_web, "field 'llSeeWeb'", LinearLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tvBelong'", TextView.class);
    // rlEndTime is looked up without a class check, so a view of any type with this id is
    // accepted.
    target.rlEndTime = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime'");
    target.tvFinanceName = Utils.findRequiredViewAsType(source, R.id.tv_finance_name, "field 'tvFinanceName'", TextView.class);
    target.rlBelong = Utils.findRequiredViewAsType(source, R.id.rl_belong, "field 'rlBelong'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceDetailActivity target = this.target;
    // Reading target into a local and clearing the field before nulling the views makes a second
    // unbind() fail at once instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the views staying reachable through the activity object while
    // it is still held.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRate = null;
    target.tvLimitTime = null;
    target.tvLimitMoney = null;
    target.progress = null;
    target.tvSpeed = null;
    target.tvSellTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvProfitType = null;
    target.tvLimitMaxMoney = null;
    target.describe = null;
    target.tvDescribe = null;
    target.tvSafeMoney = null;
    target.tvTransfer = null;
    target.ivForce = null;
    target.llForce = null;
    target.llSeeWeb = null;
    target.tvAllMoney = null;
    target.tvBelong = null;
    target.rlEndTime = null;
    target.tvFinanceName = null;
    target.rlBelong = null;
  }
}
