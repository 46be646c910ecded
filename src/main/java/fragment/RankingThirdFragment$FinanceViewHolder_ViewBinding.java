/*
 * Binds the views of a finance filter layout onto the fields of
 * RankingThirdFragment.FinanceViewHolder, and later detaches them. The constructor finds each
 * child of source by its resource id, checks its type, and stores it on the holder. unbind then
 * sets all those fields back to null. The only state is the target reference: it is set in the
 * constructor and cleared by the first unbind, so calls must happen as construct once, then unbind
 * at most once.
 */
package fragment;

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

import com.wx.jzt.R;

import xing.view.CheckImageView;
import xing.view.NoScrollRecycleTouchView;

public class RankingThirdFragment$FinanceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings are already cleared, which is what
   * makes a second unbind throw instead of silently doing nothing.
   */
  private RankingThirdFragment.FinanceViewHolder target;

  /**
   * Must run on the main thread. Every lookup here is required, so a layout missing any of these
   * ids, or with a view of another class under one, makes construction fail with an exception.
   */
  @UiThread
  public RankingThirdFragment$FinanceViewHolder_ViewBinding(RankingThirdFragment.FinanceViewHolder target,
      View source) {
    this.target = target;

    // The quoted text is used only to name the field in the error message if the view is missing
    // or has the wrong type. Renaming a holder field means changing both the assignment and this
    // text.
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
    // The two radio buttons and their RadioGroup on the next lines are bound as separate fields.
    // Code on the holder can reach the buttons directly or through the group.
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
    // Each lookup is independent, so the order only decides which field the exception names. For
    // example, if both ll_p2p and ll_bank_state were missing, the error would name llP2p, because
    // it is looked up first.
    target.llBankState = Utils.findRequiredViewAsType(source, R.id.ll_bank_state, "field 'llBankState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so that clearing this.target below does not stop the
    // rest of the method from reaching the holder.
    RankingThirdFragment.FinanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means any later unbind call fails at the
    // check above.
    this.target = null;

    // Dropping every view reference stops the holder from keeping the inflated hierarchy alive.
    // After this, any holder code that touches these fields gets a NullPointerException.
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
    target.llBankState = null;
  }
}
