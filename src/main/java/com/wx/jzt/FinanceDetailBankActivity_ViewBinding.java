/*
 * Binds the views of FinanceDetailBankActivity's layout into its @BindView fields and clears them
 * on unbind. The two-argument constructor looks up every view by id under the given root and
 * assigns it to the activity. unbind() drops the stored target first, then nulls each field.
 * Create it on the UI thread once the layout is set, and call unbind() at most once, because a
 * second call throws.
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

public class FinanceDetailBankActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind(), which is how a repeated call is detected.
   */
  private FinanceDetailBankActivity target;

  @UiThread
  public FinanceDetailBankActivity_ViewBinding(FinanceDetailBankActivity target) {
    // Searches from the window's decor view, so every view in the content set by setContentView
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceDetailBankActivity_ViewBinding(FinanceDetailBankActivity target, View source) {
    // The root passed in must contain the activity's layout; target is kept for unbind().
    this.target = target;

    // Each lookup throws if the id is not under source or the view has another class, and quotes
    // the field name in the message. So the layout must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.tvLimitMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_money, "field 'tvLimitMoney'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvSellTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tvSellTime'", TextView.class);
    target.tvSellEndTime = Utils.findRequiredViewAsType(source, R.id.tv_sell_end_time, "field 'tvSellEndTime'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvGiveMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_give_money_type, "field 'tvGiveMoneyType'", TextView.class);
    target.tvLimitMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_limit_max_money, "field 'tvLimitMaxMoney'", TextView.class);
    target.tvSellPlace = Utils.findRequiredViewAsType(source, R.id.tv_sell_place, "field 'tvSellPlace'", TextView.class);
    target.tvTargetPerson = Utils.findRequiredViewAsType(source, R.id.tv_target_person, "field 'tvTargetPerson'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.tvMaxEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_earn_money, "field 'tvMaxEarnMoney'", TextView.class);
    target.tvMinEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_earn_money, "field 'tvMinEarnMoney'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivForce = Utils.findRequiredViewAsType(source, R.id.iv_force, "field 'ivForce'", CheckImageView.class);
    target.llForce = Utils.findRequiredViewAsType(source, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    target.tvRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent, "field 'tvRatePercent'", TextView.class);
    target.tvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tvBelong'", TextView.class);
    // No class check for llSeeWeb, since the activity only needs it as a View for visibility and
    // clicks.
    target.llSeeWeb = Utils.findRequiredView(source, R.id.ll_see_web, "field 'llSeeWeb'");
    target.tvFinanceName = Utils.findRequiredViewAsType(source, R.id.tv_finance_name, "field 'tvFinanceName'", TextView.class);
    // rlBelong is bound even when fillView never gives it a listener.
    target.rlBelong = Utils.findRequiredViewAsType(source, R.id.rl_belong, "field 'rlBelong'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceDetailBankActivity target = this.target;
    // A second unbind() lands here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so they do not stay reachable through the activity
    // after its view tree is gone.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRate = null;
    target.tvLimitTime = null;
    target.tvLimitMoney = null;
    target.progress = null;
    target.tvSpeed = null;
    target.tvAllMoney = null;
    target.tvSellTime = null;
    target.tvSellEndTime = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvGiveMoneyType = null;
    target.tvLimitMaxMoney = null;
    target.tvSellPlace = null;
    target.tvTargetPerson = null;
    target.tvOperation = null;
    target.tvMaxEarnMoney = null;
    target.tvMinEarnMoney = null;
    target.tvDescribe = null;
    target.ivForce = null;
    target.llForce = null;
    target.tvRatePercent = null;
    target.tvBelong = null;
    target.llSeeWeb = null;
    target.tvFinanceName = null;
    target.rlBelong = null;
  }
}
