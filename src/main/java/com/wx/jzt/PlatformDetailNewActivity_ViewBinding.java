/*
 * Looks up each view that PlatformDetailNewActivity needs from a view tree and stores it in the
 * activity's fields, and returns those fields to null when unbind runs. The one-argument
 * constructor uses the window's decor view as the search root and delegates to the two-argument
 * one, which does every lookup. Each lookup is required, so a missing id or a view of the wrong
 * type fails while the binding is being built rather than later at first use. The binding holds
 * the activity in target until unbind runs, and unbind may run only once.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.CheckImageView;
import xing.view.LabelAddLayout;
import xing.view.LimitScrollView;

public class PlatformDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private PlatformDetailNewActivity target;

  @UiThread
  public PlatformDetailNewActivity_ViewBinding(PlatformDetailNewActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the activity's content
    // can be found, not only within one subtree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root to search, so passing another view binds the same fields from that subtree
   * or from a separately inflated layout.
   */
  @UiThread
  public PlatformDetailNewActivity_ViewBinding(PlatformDetailNewActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class; if the id is
    // absent or the class does not match, Butter Knife throws an IllegalStateException whose
    // message names the field from the quoted text, so that text should stay in step with the
    // field name.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", LimitScrollView.class);
    target.ivPlatformIcon = Utils.findRequiredViewAsType(source, R.id.iv_platform_icon, "field 'ivPlatformIcon'", ImageView.class);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.tvDeveloperCount = Utils.findRequiredViewAsType(source, R.id.tv_developer_count, "field 'tvDeveloperCount'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.llConnectPlatform = Utils.findRequiredViewAsType(source, R.id.ll_connect_platform, "field 'llConnectPlatform'", LinearLayout.class);
    target.tvCompanyLocation = Utils.findRequiredViewAsType(source, R.id.tv_company_location, "field 'tvCompanyLocation'", TextView.class);
    target.tvCompanyMoney = Utils.findRequiredViewAsType(source, R.id.tv_company_money, "field 'tvCompanyMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvInvestCount = Utils.findRequiredViewAsType(source, R.id.tv_invest_count, "field 'tvInvestCount'", TextView.class);
    target.tvBorrowCount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_count, "field 'tvBorrowCount'", TextView.class);
    target.tvAllBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_borrow_money, "field 'tvAllBorrowMoney'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    // llLabels and ivMoreLabel are bound to project view classes, so the layout must declare those
    // classes, or subclasses of them, at these ids or the cast check fails.
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LabelAddLayout.class);
    target.ivMoreLabel = Utils.findRequiredViewAsType(source, R.id.iv_more_label, "field 'ivMoreLabel'", CheckImageView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.ivForce = Utils.findRequiredViewAsType(source, R.id.iv_force, "field 'ivForce'", CheckImageView.class);
    target.llForce = Utils.findRequiredViewAsType(source, R.id.ll_force, "field 'llForce'", LinearLayout.class);
    target.llContrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast, "field 'llContrast'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvPlatformTopLabel = Utils.findRequiredViewAsType(source, R.id.tv_platform_top_label, "field 'tvPlatformTopLabel'", TextView.class);
    target.tvProblemTime = Utils.findRequiredViewAsType(source, R.id.tv_problem_time, "field 'tvProblemTime'", TextView.class);
    target.llProblemTime = Utils.findRequiredViewAsType(source, R.id.ll_problem_time, "field 'llProblemTime'", LinearLayout.class);
    target.llTopview = Utils.findRequiredViewAsType(source, R.id.ll_topview, "field 'llTopview'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget at this id is accepted; lineContrast and
    // llLoanMessage below are bound the same way.
    target.viewLabelTop = Utils.findRequiredView(source, R.id.view_label_top, "field 'viewLabelTop'");
    target.llLabelAll = Utils.findRequiredViewAsType(source, R.id.ll_label_all, "field 'llLabelAll'", LinearLayout.class);
    target.hsvMoneyMessage = Utils.findRequiredViewAsType(source, R.id.hsv_money_message, "field 'hsvMoneyMessage'", HorizontalScrollView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.tvDeveloperCountDescribe = Utils.findRequiredViewAsType(source, R.id.tv_developer_count_describe, "field 'tvDeveloperCountDescribe'", TextView.class);
    target.llMoneyType = Utils.findRequiredViewAsType(source, R.id.ll_money_type, "field 'llMoneyType'", LinearLayout.class);
    // The field is named getLlConnectPlatformFather and the message text repeats that name, so
    // renaming the field means changing it here, in the quoted text and in unbind.
    target.getLlConnectPlatformFather = Utils.findRequiredViewAsType(source, R.id.ll_connect_platform_father, "field 'getLlConnectPlatformFather'", LinearLayout.class);
    target.tabBottomTitle = Utils.findRequiredViewAsType(source, R.id.tab_bottom_title, "field 'tabBottomTitle'", TabLayout.class);
    target.tvRankingDescribe = Utils.findRequiredViewAsType(source, R.id.tv_ranking_describe, "field 'tvRankingDescribe'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    target.lineContrast = Utils.findRequiredView(source, R.id.line_contrast, "field 'lineContrast'");
    target.llLoanMessage = Utils.findRequiredView(source, R.id.ll_loan_message, "field 'llLoanMessage'");
    target.tvLoanTopMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_top_money, "field 'tvLoanTopMoney'", TextView.class);
    target.tvLoanBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_borrow_time, "field 'tvLoanBorrowTime'", TextView.class);
    target.tvLoanUseTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_use_time, "field 'tvLoanUseTime'", TextView.class);
    target.tvLoanTag = Utils.findRequiredViewAsType(source, R.id.tv_loan_tag, "field 'tvLoanTag'", TextView.class);
    target.ivCompanyLocation = Utils.findRequiredViewAsType(source, R.id.iv_company_location, "field 'ivCompanyLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailNewActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before touching the activity's fields, and
    // the local copy is used for the rest of the method.
    this.target = null;

    // Each field set in the constructor is nulled here so the activity no longer holds its views;
    // a binding added above needs a matching line in this list.
    target.scrollView = null;
    target.ivPlatformIcon = null;
    target.tvPlatformName = null;
    target.tvOnlineTime = null;
    target.tvDeveloperCount = null;
    target.tvRate = null;
    target.tvCompanyName = null;
    target.llConnectPlatform = null;
    target.tvCompanyLocation = null;
    target.tvCompanyMoney = null;
    target.tvAllMoney = null;
    target.tvInvestCount = null;
    target.tvBorrowCount = null;
    target.tvAllBorrowMoney = null;
    target.tvEarnMoney = null;
    target.llLabels = null;
    target.ivMoreLabel = null;
    target.vpContent = null;
    target.ivForce = null;
    target.llForce = null;
    target.llContrast = null;
    target.llShare = null;
    target.tvPlatformTopLabel = null;
    target.tvProblemTime = null;
    target.llProblemTime = null;
    target.llTopview = null;
    target.viewLabelTop = null;
    target.llLabelAll = null;
    target.hsvMoneyMessage = null;
    target.llRate = null;
    target.tvDeveloperCountDescribe = null;
    target.llMoneyType = null;
    target.getLlConnectPlatformFather = null;
    target.tabBottomTitle = null;
    target.tvRankingDescribe = null;
    target.tvRanking = null;
    target.llRanking = null;
    target.lineContrast = null;
    target.llLoanMessage = null;
    target.tvLoanTopMoney = null;
    target.tvLoanBorrowTime = null;
    target.tvLoanUseTime = null;
    target.tvLoanTag = null;
    target.ivCompanyLocation = null;
  }
}
