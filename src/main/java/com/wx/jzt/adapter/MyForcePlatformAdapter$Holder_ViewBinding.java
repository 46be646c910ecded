/*
 * Binds each view field of the adapter's row holder to a view in the inflated row layout, and
 * later clears those references again. The constructor looks up every view under the given root by
 * id, casts it to the field's type and stores it on the holder. unbind() reverses this by setting
 * every field back to null. A binding can be cleared only once, because the stored target is
 * dropped on the first unbind() call.
 */
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class MyForcePlatformAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set in the constructor and set to null by unbind(), which uses
   * that null to detect a repeated unbind.
   */
  private MyForcePlatformAdapter.Holder target;

  @UiThread
  public MyForcePlatformAdapter$Holder_ViewBinding(MyForcePlatformAdapter.Holder target, View source) {
    // The target is kept so unbind() can reach the same holder; the lookups below must all run on
    // the UI thread, as the @UiThread annotation on the constructor states.
    this.target = target;

    // Each lookup searches the row root for the id and casts the result to the given class. The
    // quoted field description is used in the error that Butter Knife raises when a required view
    // is missing or has the wrong type, so a layout lacking any of these ids fails here at bind
    // time rather than later with a null field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivScoreUpDown = Utils.findRequiredViewAsType(source, R.id.iv_score_up_down, "field 'ivScoreUpDown'", ImageView.class);
    target.tvRankingFirstDescribe = Utils.findRequiredViewAsType(source, R.id.tv_ranking_first_describe, "field 'tvRankingFirstDescribe'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvRankingDescribe = Utils.findRequiredViewAsType(source, R.id.tv_ranking_describe, "field 'tvRankingDescribe'", TextView.class);
    target.tvRankingUp = Utils.findRequiredViewAsType(source, R.id.tv_ranking_up, "field 'tvRankingUp'", TextView.class);
    target.tvWei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tvWei'", TextView.class);
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    target.tvTotalMoneyDescribe = Utils.findRequiredViewAsType(source, R.id.tv_total_money_describe, "field 'tvTotalMoneyDescribe'", TextView.class);
    target.tvDayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_total_money, "field 'tvDayTotalMoney'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.ivRateUpDown = Utils.findRequiredViewAsType(source, R.id.iv_rate_up_down, "field 'ivRateUpDown'", ImageView.class);
    target.llPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'llPlatform'", LinearLayout.class);
    // The line separator is stored as a plain View, so the lookup does no type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvFinanceName = Utils.findRequiredViewAsType(source, R.id.tv_finance_name, "field 'tvFinanceName'", TextView.class);
    target.tvFinanceRate = Utils.findRequiredViewAsType(source, R.id.tv_finance_rate, "field 'tvFinanceRate'", TextView.class);
    target.tvFinanceState = Utils.findRequiredViewAsType(source, R.id.tv_finance_state, "field 'tvFinanceState'", TextView.class);
    target.tvFinanceLimitDay = Utils.findRequiredViewAsType(source, R.id.tv_finance_limit_day, "field 'tvFinanceLimitDay'", TextView.class);
    target.llPlatformFinance = Utils.findRequiredViewAsType(source, R.id.ll_platform_finance, "field 'llPlatformFinance'", LinearLayout.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvSaveCount = Utils.findRequiredViewAsType(source, R.id.tv_save_count, "field 'tvSaveCount'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
    target.llPlatformNews = Utils.findRequiredViewAsType(source, R.id.ll_platform_news, "field 'llPlatformNews'", LinearLayout.class);
    target.ivLoanIcon = Utils.findRequiredViewAsType(source, R.id.iv_loan_icon, "field 'ivLoanIcon'", ImageView.class);
    target.tvLoanName = Utils.findRequiredViewAsType(source, R.id.tv_loan_name, "field 'tvLoanName'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvDayGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_give_money, "field 'tvDayGiveMoney'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    target.llLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyForcePlatformAdapter.Holder target = this.target;
    // A second unbind on the same binding finds target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call takes the
    // exception path above.
    this.target = null;

    // Clearing every view field lets the holder stop holding views once the binding is released.
    target.ivIcon = null;
    target.tvName = null;
    target.tvScore = null;
    target.ivScoreUpDown = null;
    target.tvRankingFirstDescribe = null;
    target.tvRanking = null;
    target.tvRankingDescribe = null;
    target.tvRankingUp = null;
    target.tvWei = null;
    target.llRanking = null;
    target.tvTotalMoneyDescribe = null;
    target.tvDayTotalMoney = null;
    target.tvRate = null;
    target.ivRateUpDown = null;
    target.llPlatform = null;
    target.viewLine = null;
    target.tvFinanceName = null;
    target.tvFinanceRate = null;
    target.tvFinanceState = null;
    target.tvFinanceLimitDay = null;
    target.llPlatformFinance = null;
    target.tvNewsTitle = null;
    target.tvSaveCount = null;
    target.tvNewsTime = null;
    target.llPlatformNews = null;
    target.ivLoanIcon = null;
    target.tvLoanName = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvDayGiveMoney = null;
    target.tvAmount = null;
    target.tvTerm = null;
    target.tvInterest = null;
    target.llLoan = null;
  }
}
