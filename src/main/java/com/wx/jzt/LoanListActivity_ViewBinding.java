/*
 * Links the list screen's sixteen view fields to their layout ids: a TabLayout, four groups each
 * made of a TextView, a CheckImageView and a LinearLayout, a RecyclerView, a shadow view and a
 * SwipeRefreshLayout. The one-argument constructor looks views up under the activity's decor view.
 * unbind clears the target first and then every field, and it throws if called twice.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.CheckImageView;

public class LoanListActivity_ViewBinding implements Unbinder {
  private LoanListActivity target;

  @UiThread
  public LoanListActivity_ViewBinding(LoanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanListActivity_ViewBinding(LoanListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not of the given class.
    target.tabRanking = Utils.findRequiredViewAsType(source, R.id.tab_ranking, "field 'tabRanking'", TabLayout.class);
    target.tvTopMoney = Utils.findRequiredViewAsType(source, R.id.tv_top_money, "field 'tvTopMoney'", TextView.class);
    target.ivTopMoney = Utils.findRequiredViewAsType(source, R.id.iv_top_money, "field 'ivTopMoney'", CheckImageView.class);
    target.llTopMoney = Utils.findRequiredViewAsType(source, R.id.ll_top_money, "field 'llTopMoney'", LinearLayout.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", CheckImageView.class);
    target.llIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'llIdentity'", LinearLayout.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.ivUseTime = Utils.findRequiredViewAsType(source, R.id.iv_use_time, "field 'ivUseTime'", CheckImageView.class);
    target.llUseTime = Utils.findRequiredViewAsType(source, R.id.ll_use_time, "field 'llUseTime'", LinearLayout.class);
    target.tvSuperFilter = Utils.findRequiredViewAsType(source, R.id.tv_super_filter, "field 'tvSuperFilter'", TextView.class);
    target.ivSuperFilter = Utils.findRequiredViewAsType(source, R.id.iv_super_filter, "field 'ivSuperFilter'", CheckImageView.class);
    target.llSuperFilter = Utils.findRequiredViewAsType(source, R.id.ll_super_filter, "field 'llSuperFilter'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // This one uses findRequiredView with no type, so the field receives a plain View.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanListActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding stops holding the activity before its fields are
    // cleared.
    this.target = null;

    // Nulling each field leaves the activity without references to the bound views.
    target.tabRanking = null;
    target.tvTopMoney = null;
    target.ivTopMoney = null;
    target.llTopMoney = null;
    target.tvIdentity = null;
    target.ivIdentity = null;
    target.llIdentity = null;
    target.tvUseTime = null;
    target.ivUseTime = null;
    target.llUseTime = null;
    target.tvSuperFilter = null;
    target.ivSuperFilter = null;
    target.llSuperFilter = null;
    target.rvContent = null;
    target.shadow = null;
    target.srlContent = null;
  }
}
