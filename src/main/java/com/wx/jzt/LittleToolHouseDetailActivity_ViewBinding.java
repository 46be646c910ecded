// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LittleToolHouseDetailActivity_ViewBinding implements Unbinder {
  private LittleToolHouseDetailActivity target;

  @UiThread
  public LittleToolHouseDetailActivity_ViewBinding(LittleToolHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolHouseDetailActivity_ViewBinding(LittleToolHouseDetailActivity target,
      View source) {
    this.target = target;

    target.tvTopInterest = Utils.findRequiredViewAsType(source, R.id.tv_top_interest, "field 'tvTopInterest'", TextView.class);
    target.tvTopPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_top_principal, "field 'tvTopPrincipal'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalInterestMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_interest_money, "field 'tvTotalInterestMoney'", TextView.class);
    target.tvTotalBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_borrow_money, "field 'tvTotalBorrowMoney'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleToolHouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopInterest = null;
    target.tvTopPrincipal = null;
    target.tvTotalMoney = null;
    target.tvTotalInterestMoney = null;
    target.tvTotalBorrowMoney = null;
    target.tvMonth = null;
    target.rvContent = null;
  }
}
