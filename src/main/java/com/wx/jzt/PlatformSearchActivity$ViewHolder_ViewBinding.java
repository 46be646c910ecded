/*
 * Looks up each view of the super-filter popup by id, casts it to the declared widget type and
 * stores it in the matching PlatformSearchActivity.ViewHolder field; unbind later sets all of
 * those fields back to null. ButterKnife.bind(this, view) in the ViewHolder constructor reaches
 * this constructor by class name, so binding happens once per holder, before any field is read.
 * Each lookup stops with an error naming the quoted field if the layout lacks that id or holds a
 * different widget type. unbind may run only once per binding.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.NoScrollRecycleTouchView;

public class PlatformSearchActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; kept only so unbind can reach it, and set to null there to mark the
   * binding as cleared.
   */
  private PlatformSearchActivity.ViewHolder target;

  /**
   * Must run on the main thread because it reads the inflated view tree; the order of lookups does
   * not matter, since each one is independent.
   */
  @UiThread
  public PlatformSearchActivity$ViewHolder_ViewBinding(PlatformSearchActivity.ViewHolder target,
                                                       View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the type does
    // not match, and the quoted text names the field in that message.
    target.tvRateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_rate_describe, "field 'tvRateDescribe'", TextView.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.rlRate = Utils.findRequiredViewAsType(source, R.id.rl_rate, "field 'rlRate'", RelativeLayout.class);
    // The option grids use the custom NoScrollRecycleTouchView, so the cast target here must match
    // the widget declared in the popup layout.
    target.lvMoney = Utils.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", NoScrollRecycleTouchView.class);
    target.cbP2p = Utils.findRequiredViewAsType(source, R.id.cb_p2p, "field 'cbP2p'", RadioButton.class);
    target.cbBank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'cbBank'", RadioButton.class);
    target.cbLoan = Utils.findRequiredViewAsType(source, R.id.cb_loan, "field 'cbLoan'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.tvRateDescribeP2p = Utils.findRequiredViewAsType(source, R.id.tv_rate_describe_p2p, "field 'tvRateDescribeP2p'", TextView.class);
    target.etMinP2p = Utils.findRequiredViewAsType(source, R.id.et_min_p2p, "field 'etMinP2p'", EditText.class);
    target.etMaxP2p = Utils.findRequiredViewAsType(source, R.id.et_max_p2p, "field 'etMaxP2p'", EditText.class);
    target.rlRateP2p = Utils.findRequiredViewAsType(source, R.id.rl_rate_p2p, "field 'rlRateP2p'", RelativeLayout.class);
    target.lvP2pWorkType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_work_type, "field 'lvP2pWorkType'", NoScrollRecycleTouchView.class);
    target.lvP2pTime = Utils.findRequiredViewAsType(source, R.id.lv_p2p_time, "field 'lvP2pTime'", NoScrollRecycleTouchView.class);
    target.lvP2pType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_type, "field 'lvP2pType'", NoScrollRecycleTouchView.class);
    target.lvP2pBackground = Utils.findRequiredViewAsType(source, R.id.lv_p2p_background, "field 'lvP2pBackground'", NoScrollRecycleTouchView.class);
    target.lvP2pMode = Utils.findRequiredViewAsType(source, R.id.lv_p2p_mode, "field 'lvP2pMode'", NoScrollRecycleTouchView.class);
    target.llP2p = Utils.findRequiredViewAsType(source, R.id.ll_p2p, "field 'llP2p'", LinearLayout.class);
    target.tvRateDescribeBank = Utils.findRequiredViewAsType(source, R.id.tv_rate_describe_bank, "field 'tvRateDescribeBank'", TextView.class);
    target.etMinBank = Utils.findRequiredViewAsType(source, R.id.et_min_bank, "field 'etMinBank'", EditText.class);
    target.etMaxBank = Utils.findRequiredViewAsType(source, R.id.et_max_bank, "field 'etMaxBank'", EditText.class);
    target.rlRateBank = Utils.findRequiredViewAsType(source, R.id.rl_rate_bank, "field 'rlRateBank'", RelativeLayout.class);
    target.lvBankType = Utils.findRequiredViewAsType(source, R.id.lv_bank_type, "field 'lvBankType'", NoScrollRecycleTouchView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.lvTopMoney = Utils.findRequiredViewAsType(source, R.id.lv_top_money, "field 'lvTopMoney'", NoScrollRecycleTouchView.class);
    target.lvIdentity = Utils.findRequiredViewAsType(source, R.id.lv_identity, "field 'lvIdentity'", NoScrollRecycleTouchView.class);
    target.lvPersonState = Utils.findRequiredViewAsType(source, R.id.lv_person_state, "field 'lvPersonState'", NoScrollRecycleTouchView.class);
    target.lvUseTime = Utils.findRequiredViewAsType(source, R.id.lv_use_time, "field 'lvUseTime'", NoScrollRecycleTouchView.class);
    target.lvBorrowTime = Utils.findRequiredViewAsType(source, R.id.lv_borrow_time, "field 'lvBorrowTime'", NoScrollRecycleTouchView.class);
    target.llLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSearchActivity.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops pointing at the holder even
    // though the holder itself outlives this call.
    this.target = null;

    // Nulling every field drops the holder's references to the popup views; any later read of
    // these fields on the same holder gets null.
    target.tvRateDescribe = null;
    target.etMin = null;
    target.etMax = null;
    target.rlRate = null;
    target.lvMoney = null;
    target.cbP2p = null;
    target.cbBank = null;
    target.cbLoan = null;
    target.rgGroup = null;
    target.tvRateDescribeP2p = null;
    target.etMinP2p = null;
    target.etMaxP2p = null;
    target.rlRateP2p = null;
    target.lvP2pWorkType = null;
    target.lvP2pTime = null;
    target.lvP2pType = null;
    target.lvP2pBackground = null;
    target.lvP2pMode = null;
    target.llP2p = null;
    target.tvRateDescribeBank = null;
    target.etMinBank = null;
    target.etMaxBank = null;
    target.rlRateBank = null;
    target.lvBankType = null;
    target.llBank = null;
    target.lvTopMoney = null;
    target.lvIdentity = null;
    target.lvPersonState = null;
    target.lvUseTime = null;
    target.lvBorrowTime = null;
    target.llLoan = null;
    target.tvReset = null;
    target.tvDone = null;
  }
}
