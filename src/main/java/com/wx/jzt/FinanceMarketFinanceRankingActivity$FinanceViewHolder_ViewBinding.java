/*
 * Attaches the views of the ranking screen's filter panel to the fields of a FinanceViewHolder and
 * later detaches them. The constructor looks up every field by resource id under the given root
 * view and fails fast if any id is missing or has the wrong widget class. unbind clears the same
 * fields and the stored holder reference. The two methods must stay in step: a field bound in one
 * must be nulled in the other, and unbind may run only once per binding.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.CheckImageView;
import xing.view.NoScrollRecycleTouchView;

/**
 * Implements Unbinder so the owner can keep the binding and release all of these views through one
 * call.
 */
public class FinanceMarketFinanceRankingActivity$FinanceViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how unbind detects a second
   * call.
   */
  private FinanceMarketFinanceRankingActivity.FinanceViewHolder target;

  /**
   * The root view must contain every id below. Unlike the activity bindings, there is no overload
   * taking only the target, so the caller supplies the inflated panel view.
   */
  @UiThread
  public FinanceMarketFinanceRankingActivity$FinanceViewHolder_ViewBinding(FinanceMarketFinanceRankingActivity.FinanceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the subtree of source for the id and casts to the given class. It
    // throws an IllegalStateException naming the quoted field if the view is absent or of another
    // class, so a layout missing one of these ids fails at bind time rather than on first use.
    target.etMinSellTime = Utils.findRequiredViewAsType(source, R.id.et_min_sell_time, "field 'etMinSellTime'", EditText.class);
    target.etMaxSellTime = Utils.findRequiredViewAsType(source, R.id.et_max_sell_time, "field 'etMaxSellTime'", EditText.class);
    target.tvMaxSellTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_sell_time_unit, "field 'tvMaxSellTimeUnit'", TextView.class);
    // CheckImageView is the app's own widget; the class passed must match the widget declared in
    // the layout, or the cast check fails.
    target.imMaxSellTimeUnit = Utils.findRequiredViewAsType(source, R.id.im_max_sell_time_unit, "field 'imMaxSellTimeUnit'", CheckImageView.class);
    target.llMaxSellTimeUnit = Utils.findRequiredViewAsType(source, R.id.ll_max_sell_time_unit, "field 'llMaxSellTimeUnit'", LinearLayout.class);
    // The NoScrollRecycleTouchView fields are only located here; what they show is set up by
    // whoever owns the holder.
    target.lvFinanceLong = Utils.findRequiredViewAsType(source, R.id.lv_finance_long, "field 'lvFinanceLong'", NoScrollRecycleTouchView.class);
    target.lvFinanceState = Utils.findRequiredViewAsType(source, R.id.lv_finance_state, "field 'lvFinanceState'", NoScrollRecycleTouchView.class);
    target.etRateMin = Utils.findRequiredViewAsType(source, R.id.et_rate_min, "field 'etRateMin'", EditText.class);
    target.etRateMax = Utils.findRequiredViewAsType(source, R.id.et_rate_max, "field 'etRateMax'", EditText.class);
    target.etMinValuesDay = Utils.findRequiredViewAsType(source, R.id.et_min_values_day, "field 'etMinValuesDay'", EditText.class);
    target.etMaxValuesDay = Utils.findRequiredViewAsType(source, R.id.et_max_values_day, "field 'etMaxValuesDay'", EditText.class);
    target.tvMaxValuesDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_values_day_unit, "field 'tvMaxValuesDayUnit'", TextView.class);
    target.imMaxValuesDayUnit = Utils.findRequiredViewAsType(source, R.id.im_max_values_day_unit, "field 'imMaxValuesDayUnit'", CheckImageView.class);
    target.llMaxValuesDayUnit = Utils.findRequiredViewAsType(source, R.id.ll_max_values_day_unit, "field 'llMaxValuesDayUnit'", LinearLayout.class);
    target.lvMoney = Utils.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", NoScrollRecycleTouchView.class);
    // cbP2p and cbBank are bound separately from their RadioGroup rgGroup, so code can read each
    // button directly as well as listen on the group.
    target.cbP2p = Utils.findRequiredViewAsType(source, R.id.cb_p2p, "field 'cbP2p'", RadioButton.class);
    target.cbBank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'cbBank'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.lvP2pWorkType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_work_type, "field 'lvP2pWorkType'", NoScrollRecycleTouchView.class);
    target.etMinWorkTime = Utils.findRequiredViewAsType(source, R.id.et_min_work_time, "field 'etMinWorkTime'", EditText.class);
    target.etMaxWorkTime = Utils.findRequiredViewAsType(source, R.id.et_max_work_time, "field 'etMaxWorkTime'", EditText.class);
    target.lvP2pBackground = Utils.findRequiredViewAsType(source, R.id.lv_p2p_background, "field 'lvP2pBackground'", NoScrollRecycleTouchView.class);
    target.lvP2pType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_type, "field 'lvP2pType'", NoScrollRecycleTouchView.class);
    target.lvP2pMode = Utils.findRequiredViewAsType(source, R.id.lv_p2p_mode, "field 'lvP2pMode'", NoScrollRecycleTouchView.class);
    target.lvP2pGetMoneyType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_get_money_type, "field 'lvP2pGetMoneyType'", NoScrollRecycleTouchView.class);
    // Only the reference to llP2p is taken; like llBank, its visibility is left untouched here.
    target.llP2p = Utils.findRequiredViewAsType(source, R.id.ll_p2p, "field 'llP2p'", LinearLayout.class);
    target.lvBankType = Utils.findRequiredViewAsType(source, R.id.lv_bank_type, "field 'lvBankType'", NoScrollRecycleTouchView.class);
    target.lvBankEarnType = Utils.findRequiredViewAsType(source, R.id.lv_bank_earn_type, "field 'lvBankEarnType'", NoScrollRecycleTouchView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceMarketFinanceRankingActivity.FinanceViewHolder target = this.target;
    // A second call throws instead of silently doing nothing, which exposes double-release
    // mistakes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Each of the 32 fields bound in the constructor is nulled in the same order, so the holder no
    // longer references the views after unbind. A new field must be added to both lists.
    target.etMinSellTime = null;
    target.etMaxSellTime = null;
    target.tvMaxSellTimeUnit = null;
    target.imMaxSellTimeUnit = null;
    target.llMaxSellTimeUnit = null;
    target.lvFinanceLong = null;
    target.lvFinanceState = null;
    target.etRateMin = null;
    target.etRateMax = null;
    target.etMinValuesDay = null;
    target.etMaxValuesDay = null;
    target.tvMaxValuesDayUnit = null;
    target.imMaxValuesDayUnit = null;
    target.llMaxValuesDayUnit = null;
    target.lvMoney = null;
    target.cbP2p = null;
    target.cbBank = null;
    target.rgGroup = null;
    target.lvP2pWorkType = null;
    target.etMinWorkTime = null;
    target.etMaxWorkTime = null;
    target.lvP2pBackground = null;
    target.lvP2pType = null;
    target.lvP2pMode = null;
    target.lvP2pGetMoneyType = null;
    target.llP2p = null;
    target.lvBankType = null;
    target.lvBankEarnType = null;
    target.llBank = null;
    target.tvReset = null;
    target.tvDone = null;
    target.tvProvince = null;
  }
}
