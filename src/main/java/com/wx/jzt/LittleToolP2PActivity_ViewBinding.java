/*
 * Links the calculator screen's fifteen view fields to their layout ids and releases them again.
 * The one-argument constructor uses the activity's window decor view as the lookup root and calls
 * the two-argument one, which fills each field. unbind clears the target reference first and then
 * every field, and a second call fails.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LittleToolP2PActivity_ViewBinding implements Unbinder {
  private LittleToolP2PActivity target;

  @UiThread
  public LittleToolP2PActivity_ViewBinding(LittleToolP2PActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolP2PActivity_ViewBinding(LittleToolP2PActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.tvFinalRate = Utils.findRequiredViewAsType(source, R.id.tv_final_rate, "field 'tvFinalRate'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    target.etBaseMoney = Utils.findRequiredViewAsType(source, R.id.et_base_money, "field 'etBaseMoney'", EditText.class);
    target.etLongTime = Utils.findRequiredViewAsType(source, R.id.et_long_time, "field 'etLongTime'", EditText.class);
    target.tvTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_time_month, "field 'tvTimeMonth'", TextView.class);
    target.tvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tvTimeDay'", TextView.class);
    target.cb360 = Utils.findRequiredViewAsType(source, R.id.cb_360, "field 'cb360'", CheckBox.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    target.tvRateYear = Utils.findRequiredViewAsType(source, R.id.tv_rate_year, "field 'tvRateYear'", TextView.class);
    target.tvRateDay = Utils.findRequiredViewAsType(source, R.id.tv_rate_day, "field 'tvRateDay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.etGiveMoney = Utils.findRequiredViewAsType(source, R.id.et_give_money, "field 'etGiveMoney'", EditText.class);
    target.etGiveBaseMoney = Utils.findRequiredViewAsType(source, R.id.et_give_base_money, "field 'etGiveBaseMoney'", EditText.class);
    target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleToolP2PActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Nulling each field leaves the activity without references to the bound views.
    target.tvFinalRate = null;
    target.tvEarnMoney = null;
    target.etBaseMoney = null;
    target.etLongTime = null;
    target.tvTimeMonth = null;
    target.tvTimeDay = null;
    target.cb360 = null;
    target.etRate = null;
    target.tvRateYear = null;
    target.tvRateDay = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.etGiveMoney = null;
    target.etGiveBaseMoney = null;
    target.etManager = null;
  }
}
