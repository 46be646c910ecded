/*
 * Binds the views of the car tool activity's layout into that activity's fields, and releases them
 * again. The constructor looks up each view by id under a root view and casts it to the field's
 * widget type. By default the root is the window's decor view. `unbind` then nulls those same
 * fields along with the binder's own reference to the activity, so it can run only once.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LittleToolCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. `unbind` sets it to null, and a null value means the
   * bindings are already cleared.
   */
  private LittleToolCarActivity target;

  @UiThread
  public LittleToolCarActivity_ViewBinding(LittleToolCarActivity target) {
    // Searching from the decor view covers the whole window, so this form works once
    // `setContentView` has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolCarActivity_ViewBinding(LittleToolCarActivity target, View source) {
    this.target = target;

    // `Utils.findRequiredViewAsType` throws if the id is absent or the view has another type. The
    // quoted field description goes into that error message.
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.tvFirstMoney = Utils.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
    target.tvInterestMoney = Utils.findRequiredViewAsType(source, R.id.tv_interest_money, "field 'tvInterestMoney'", TextView.class);
    target.tvRepayMoney = Utils.findRequiredViewAsType(source, R.id.tv_repay_money, "field 'tvRepayMoney'", TextView.class);
    target.etCarMoney = Utils.findRequiredViewAsType(source, R.id.et_car_money, "field 'etCarMoney'", EditText.class);
    target.tvFirstMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_first_money_count, "field 'tvFirstMoneyCount'", TextView.class);
    target.rlFirstMoneyCount = Utils.findRequiredViewAsType(source, R.id.rl_first_money_count, "field 'rlFirstMoneyCount'", RelativeLayout.class);
    target.tvBorrowMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money_time, "field 'tvBorrowMoneyTime'", TextView.class);
    target.rlBorrowMoneyTime = Utils.findRequiredViewAsType(source, R.id.rl_borrow_money_time, "field 'rlBorrowMoneyTime'", RelativeLayout.class);
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    target.rlRate = Utils.findRequiredViewAsType(source, R.id.rl_rate, "field 'rlRate'", RelativeLayout.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.rlVolume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rlVolume'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local and clears the field before nulling the views. A second
    // call therefore fails at the null check instead of touching the activity again.
    LittleToolCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding, so later
    // use of a field shows up as a null.
    target.ivHeadBack = null;
    target.tvHeadTitle = null;
    target.tvMonthMoney = null;
    target.tvFirstMoney = null;
    target.tvInterestMoney = null;
    target.tvRepayMoney = null;
    target.etCarMoney = null;
    target.tvFirstMoneyCount = null;
    target.rlFirstMoneyCount = null;
    target.tvBorrowMoneyTime = null;
    target.rlBorrowMoneyTime = null;
    target.etRate = null;
    target.rlRate = null;
    target.tvVolume = null;
    target.rlVolume = null;
  }
}
