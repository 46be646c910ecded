/*
 * Binds the header, filter-tab and list views of FinanceMarketFinanceRankingActivity to its fields
 * and releases them again. Either constructor fills all 28 fields from a root view, by default the
 * activity window's decor view. unbind nulls the same fields and its own target reference, and may
 * run only once. Eight tabs (time, background, state, province, rate, left money, sell money and
 * filter) each contribute a TextView, a CheckImageView and a LinearLayout field.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.CheckImageView;

/**
 * Unbinder gives the activity one call to drop all of these view references.
 */
public class FinanceMarketFinanceRankingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as spent.
   */
  private FinanceMarketFinanceRankingActivity target;

  @UiThread
  public FinanceMarketFinanceRankingActivity_ViewBinding(FinanceMarketFinanceRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceMarketFinanceRankingActivity_ViewBinding(FinanceMarketFinanceRankingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
    // under source or the found view is not of the given class.
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.tvFinanceTime = Utils.findRequiredViewAsType(source, R.id.tv_finance_time, "field 'tvFinanceTime'", TextView.class);
    // The iv fields are CheckImageView rather than plain ImageView, so the layout must declare
    // that widget for each tab's icon.
    target.ivFinanceTime = Utils.findRequiredViewAsType(source, R.id.iv_finance_time, "field 'ivFinanceTime'", CheckImageView.class);
    target.llFinanceTime = Utils.findRequiredViewAsType(source, R.id.ll_finance_time, "field 'llFinanceTime'", LinearLayout.class);
    target.tvFinanceBackground = Utils.findRequiredViewAsType(source, R.id.tv_finance_background, "field 'tvFinanceBackground'", TextView.class);
    target.ivFinanceBackground = Utils.findRequiredViewAsType(source, R.id.iv_finance_background, "field 'ivFinanceBackground'", CheckImageView.class);
    target.llFinanceBackground = Utils.findRequiredViewAsType(source, R.id.ll_finance_background, "field 'llFinanceBackground'", LinearLayout.class);
    target.tvFinanceState = Utils.findRequiredViewAsType(source, R.id.tv_finance_state, "field 'tvFinanceState'", TextView.class);
    target.ivFinanceState = Utils.findRequiredViewAsType(source, R.id.iv_finance_state, "field 'ivFinanceState'", CheckImageView.class);
    target.llFinanceState = Utils.findRequiredViewAsType(source, R.id.ll_finance_state, "field 'llFinanceState'", LinearLayout.class);
    target.tvFinanceProvince = Utils.findRequiredViewAsType(source, R.id.tv_finance_province, "field 'tvFinanceProvince'", TextView.class);
    target.ivFinanceProvince = Utils.findRequiredViewAsType(source, R.id.iv_finance_province, "field 'ivFinanceProvince'", CheckImageView.class);
    target.llFinanceProvince = Utils.findRequiredViewAsType(source, R.id.ll_finance_province, "field 'llFinanceProvince'", LinearLayout.class);
    target.tvFinanceRate = Utils.findRequiredViewAsType(source, R.id.tv_finance_rate, "field 'tvFinanceRate'", TextView.class);
    target.ivFinanceRate = Utils.findRequiredViewAsType(source, R.id.iv_finance_rate, "field 'ivFinanceRate'", CheckImageView.class);
    target.llFinanceRate = Utils.findRequiredViewAsType(source, R.id.ll_finance_rate, "field 'llFinanceRate'", LinearLayout.class);
    target.tvFinanceLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_finance_left_money, "field 'tvFinanceLeftMoney'", TextView.class);
    target.ivFinanceLeftMoney = Utils.findRequiredViewAsType(source, R.id.iv_finance_left_money, "field 'ivFinanceLeftMoney'", CheckImageView.class);
    target.llFinanceLeftMoney = Utils.findRequiredViewAsType(source, R.id.ll_finance_left_money, "field 'llFinanceLeftMoney'", LinearLayout.class);
    target.tvFinanceSellMoney = Utils.findRequiredViewAsType(source, R.id.tv_finance_sell_money, "field 'tvFinanceSellMoney'", TextView.class);
    target.ivFinanceSellMoney = Utils.findRequiredViewAsType(source, R.id.iv_finance_sell_money, "field 'ivFinanceSellMoney'", CheckImageView.class);
    target.llFinanceSellMoney = Utils.findRequiredViewAsType(source, R.id.ll_finance_sell_money, "field 'llFinanceSellMoney'", LinearLayout.class);
    target.tvFinanceFilter = Utils.findRequiredViewAsType(source, R.id.tv_finance_filter, "field 'tvFinanceFilter'", TextView.class);
    target.ivFinanceFilter = Utils.findRequiredViewAsType(source, R.id.iv_finance_filter, "field 'ivFinanceFilter'", CheckImageView.class);
    target.llFinanceFilter = Utils.findRequiredViewAsType(source, R.id.ll_finance_filter, "field 'llFinanceFilter'", LinearLayout.class);
    // rvContent is cast to the v7 support RecyclerView imported above, so the layout must use that
    // class or a subclass of it.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // findRequiredView skips the type check and returns a plain View, so shadow can be any view
    // type in the layout.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_title, "field 'tvRankingTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceMarketFinanceRankingActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor, in the same order, so the activity drops its
    // view references. Any new binding needs a matching line here.
    target.ivHeadBack = null;
    target.tvFinanceTime = null;
    target.ivFinanceTime = null;
    target.llFinanceTime = null;
    target.tvFinanceBackground = null;
    target.ivFinanceBackground = null;
    target.llFinanceBackground = null;
    target.tvFinanceState = null;
    target.ivFinanceState = null;
    target.llFinanceState = null;
    target.tvFinanceProvince = null;
    target.ivFinanceProvince = null;
    target.llFinanceProvince = null;
    target.tvFinanceRate = null;
    target.ivFinanceRate = null;
    target.llFinanceRate = null;
    target.tvFinanceLeftMoney = null;
    target.ivFinanceLeftMoney = null;
    target.llFinanceLeftMoney = null;
    target.tvFinanceSellMoney = null;
    target.ivFinanceSellMoney = null;
    target.llFinanceSellMoney = null;
    target.tvFinanceFilter = null;
    target.ivFinanceFilter = null;
    target.llFinanceFilter = null;
    target.rvContent = null;
    target.shadow = null;
    target.tvRankingTitle = null;
  }
}
