/*
 * Copies each view of the advanced-filter panel into the matching field of a
 * FinanceSearchActivity.ViewHolder, and clears those fields again on unbind. The constructor looks
 * up every view by resource id under the given source view and checks its type. unbind first drops
 * its holder reference and then sets each of the same fields to null. ButterKnife.bind(holder,
 * view) in the holder's constructor drives this class, so the field list here has to match the
 * holder's @BindView fields. A second call to unbind throws.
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
 * Implements Unbinder so that the binding can later be undone through the object ButterKnife.bind
 * returns.
 */
public class FinanceSearchActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private FinanceSearchActivity.ViewHolder target;

  /**
   * Must run on the main thread. Every lookup searches the subtree of source, so source has to be
   * the inflated panel root that contains all of these ids.
   */
  @UiThread
  public FinanceSearchActivity$ViewHolder_ViewBinding(FinanceSearchActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // under source or the view has a different class. A layout change therefore fails here at bind
    // time instead of as a later null dereference.
    target.etRateMin = Utils.findRequiredViewAsType(source, R.id.et_rate_min, "field 'etRateMin'", EditText.class);
    target.etRateMax = Utils.findRequiredViewAsType(source, R.id.et_rate_max, "field 'etRateMax'", EditText.class);
    target.etMinLimitTime = Utils.findRequiredViewAsType(source, R.id.et_min_limit_time, "field 'etMinLimitTime'", EditText.class);
    target.tvMinLimitTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_min_limit_time_unit, "field 'tvMinLimitTimeUnit'", TextView.class);
    target.imMinLimitTimeUnit = Utils.findRequiredViewAsType(source, R.id.im_min_limit_time_unit, "field 'imMinLimitTimeUnit'", CheckImageView.class);
    target.llMimLimitTimeUnit = Utils.findRequiredViewAsType(source, R.id.ll_mim_limit_time_unit, "field 'llMimLimitTimeUnit'", LinearLayout.class);
    target.etMaxLimitTime = Utils.findRequiredViewAsType(source, R.id.et_max_limit_time, "field 'etMaxLimitTime'", EditText.class);
    target.tvMaxLimitTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_limit_time_unit, "field 'tvMaxLimitTimeUnit'", TextView.class);
    target.imMaxLimitTimeUnit = Utils.findRequiredViewAsType(source, R.id.im_max_limit_time_unit, "field 'imMaxLimitTimeUnit'", CheckImageView.class);
    target.llMaxLimitTimeUnit = Utils.findRequiredViewAsType(source, R.id.ll_max_limit_time_unit, "field 'llMaxLimitTimeUnit'", LinearLayout.class);
    target.lvMoney = Utils.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", NoScrollRecycleTouchView.class);
    target.cbP2p = Utils.findRequiredViewAsType(source, R.id.cb_p2p, "field 'cbP2p'", RadioButton.class);
    target.cbBank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'cbBank'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.lvP2pWorkType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_work_type, "field 'lvP2pWorkType'", NoScrollRecycleTouchView.class);
    target.etMinWorkTime = Utils.findRequiredViewAsType(source, R.id.et_min_work_time, "field 'etMinWorkTime'", EditText.class);
    target.etMaxWorkTime = Utils.findRequiredViewAsType(source, R.id.et_max_work_time, "field 'etMaxWorkTime'", EditText.class);
    target.lvP2pType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_type, "field 'lvP2pType'", NoScrollRecycleTouchView.class);
    target.lvP2pBackground = Utils.findRequiredViewAsType(source, R.id.lv_p2p_background, "field 'lvP2pBackground'", NoScrollRecycleTouchView.class);
    target.lvP2pMode = Utils.findRequiredViewAsType(source, R.id.lv_p2p_mode, "field 'lvP2pMode'", NoScrollRecycleTouchView.class);
    target.llP2p = Utils.findRequiredViewAsType(source, R.id.ll_p2p, "field 'llP2p'", LinearLayout.class);
    target.lvBankType = Utils.findRequiredViewAsType(source, R.id.lv_bank_type, "field 'lvBankType'", NoScrollRecycleTouchView.class);
    target.lvBankState = Utils.findRequiredViewAsType(source, R.id.lv_bank_state, "field 'lvBankState'", NoScrollRecycleTouchView.class);
    target.lvBankEarnType = Utils.findRequiredViewAsType(source, R.id.lv_bank_earn_type, "field 'lvBankEarnType'", NoScrollRecycleTouchView.class);
    target.tvMinBankTime = Utils.findRequiredViewAsType(source, R.id.tv_min_bank_time, "field 'tvMinBankTime'", TextView.class);
    target.tvMaxBankTime = Utils.findRequiredViewAsType(source, R.id.tv_max_bank_time, "field 'tvMaxBankTime'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the nulling below can still
    // reach it.
    FinanceSearchActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a second call hits the null check above
    // and throws instead of repeating the work.
    this.target = null;

    // Each bound view is set to null so the holder no longer keeps the panel's views reachable
    // after unbinding.
    target.etRateMin = null;
    target.etRateMax = null;
    target.etMinLimitTime = null;
    target.tvMinLimitTimeUnit = null;
    target.imMinLimitTimeUnit = null;
    target.llMimLimitTimeUnit = null;
    target.etMaxLimitTime = null;
    target.tvMaxLimitTimeUnit = null;
    target.imMaxLimitTimeUnit = null;
    target.llMaxLimitTimeUnit = null;
    target.lvMoney = null;
    target.cbP2p = null;
    target.cbBank = null;
    target.rgGroup = null;
    target.lvP2pWorkType = null;
    target.etMinWorkTime = null;
    target.etMaxWorkTime = null;
    target.lvP2pType = null;
    target.lvP2pBackground = null;
    target.lvP2pMode = null;
    target.llP2p = null;
    target.lvBankType = null;
    target.lvBankState = null;
    target.lvBankEarnType = null;
    target.tvMinBankTime = null;
    target.tvMaxBankTime = null;
    target.llBank = null;
    target.tvReset = null;
    target.tvDone = null;
  }
}
