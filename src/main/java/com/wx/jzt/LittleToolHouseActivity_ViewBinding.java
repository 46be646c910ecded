/*
 * Looks up twenty-one views of the house-loan calculator activity in a root view and stores each
 * one in the matching activity field, then sets those fields back to null on unbind. Construction
 * must happen after the activity's content view is set, because every lookup is required and fails
 * at once when an id is absent or the view has another type. The target field also records the
 * binding state: non-null means bound, null means already unbound.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LittleToolHouseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null value is what makes a second unbind
   * call fail.
   */
  private LittleToolHouseActivity target;

  @UiThread
  public LittleToolHouseActivity_ViewBinding(LittleToolHouseActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view tree
    // are found, not only those inside the content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolHouseActivity_ViewBinding(LittleToolHouseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // cannot be cast to the given class. A layout change that drops or retypes one of these views
    // therefore breaks binding here, not later when the field is used.
    target.tvTableRate = Utils.findRequiredViewAsType(source, R.id.tv_table_rate, "field 'tvTableRate'", TextView.class);
    target.tvTopInterest = Utils.findRequiredViewAsType(source, R.id.tv_top_interest, "field 'tvTopInterest'", TextView.class);
    target.tvTopPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_top_principal, "field 'tvTopPrincipal'", TextView.class);
    target.tvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_month_pay, "field 'tvMonthPay'", TextView.class);
    target.tvMonthPayDel = Utils.findRequiredViewAsType(source, R.id.tv_month_pay_del, "field 'tvMonthPayDel'", TextView.class);
    target.llMonthPayDel = Utils.findRequiredViewAsType(source, R.id.ll_month_pay_del, "field 'llMonthPayDel'", LinearLayout.class);
    target.tvInterestPay = Utils.findRequiredViewAsType(source, R.id.tv_interest_pay, "field 'tvInterestPay'", TextView.class);
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tvTotalPay'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    target.etPublicMoney = Utils.findRequiredViewAsType(source, R.id.et_public_money, "field 'etPublicMoney'", EditText.class);
    target.rlPublicMoney = Utils.findRequiredViewAsType(source, R.id.rl_public_money, "field 'rlPublicMoney'", RelativeLayout.class);
    target.etBusinessMoney = Utils.findRequiredViewAsType(source, R.id.et_business_money, "field 'etBusinessMoney'", EditText.class);
    target.rlBusinessMoney = Utils.findRequiredViewAsType(source, R.id.rl_business_money, "field 'rlBusinessMoney'", RelativeLayout.class);
    target.tvPublicRate = Utils.findRequiredViewAsType(source, R.id.tv_public_rate, "field 'tvPublicRate'", TextView.class);
    target.rlPublicRate = Utils.findRequiredViewAsType(source, R.id.rl_public_rate, "field 'rlPublicRate'", RelativeLayout.class);
    target.tvBusinessRate = Utils.findRequiredViewAsType(source, R.id.tv_business_rate, "field 'tvBusinessRate'", TextView.class);
    target.rlBusinessRate = Utils.findRequiredViewAsType(source, R.id.rl_business_rate, "field 'rlBusinessRate'", RelativeLayout.class);
    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tv_see_detail, "field 'tvSeeDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first, so the instance field can be cleared before the
    // view fields are reset.
    LittleToolHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views, and any later code reading one of
    // these fields gets null.
    target.tvTableRate = null;
    target.tvTopInterest = null;
    target.tvTopPrincipal = null;
    target.tvMonthPay = null;
    target.tvMonthPayDel = null;
    target.llMonthPayDel = null;
    target.tvInterestPay = null;
    target.tvTotalPay = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.etYear = null;
    target.etPublicMoney = null;
    target.rlPublicMoney = null;
    target.etBusinessMoney = null;
    target.rlBusinessMoney = null;
    target.tvPublicRate = null;
    target.rlPublicRate = null;
    target.tvBusinessRate = null;
    target.rlBusinessRate = null;
    target.tvSeeDetail = null;
  }
}
