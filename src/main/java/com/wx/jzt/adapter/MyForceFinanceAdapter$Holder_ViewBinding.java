/*
 * Connects the widget fields of a MyForceFinanceAdapter.Holder to views inside an inflated row,
 * and later releases them. The constructor looks up each view by resource id in the source view,
 * checks it against the field's widget type and stores it on the holder. unbind nulls those same
 * nineteen fields. The holder reference kept between the two calls lets unbind run only once,
 * because a second call finds it cleared and throws.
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

public class MyForceFinanceAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It is set in the constructor and cleared by unbind, so null
   * here means the bindings are already released.
   */
  private MyForceFinanceAdapter.Holder target;

  /**
   * Must run on the UI thread, with source being the inflated row that contains every id below.
   * Butter Knife's findRequiredViewAsType fails with an error naming the quoted field if an id is
   * missing or the view has another type.
   */
  @UiThread
  public MyForceFinanceAdapter$Holder_ViewBinding(MyForceFinanceAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreDescribe = Utils.findRequiredViewAsType(source, R.id.tv_score_describe, "field 'tvScoreDescribe'", TextView.class);
    target.ivScoreUpDown = Utils.findRequiredViewAsType(source, R.id.iv_score_up_down, "field 'ivScoreUpDown'", ImageView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_up_down, "field 'tvUpDown'", TextView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.tvWei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tvWei'", TextView.class);
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item2, "field 'llItem2'", LinearLayout.class);
    target.tvFinanceName = Utils.findRequiredViewAsType(source, R.id.tv_finance_name, "field 'tvFinanceName'", TextView.class);
    target.tvFinanceType = Utils.findRequiredViewAsType(source, R.id.tv_finance_type, "field 'tvFinanceType'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent, "field 'tvRatePercent'", TextView.class);
    target.tvFinanceLessMoney = Utils.findRequiredViewAsType(source, R.id.tv_finance_less_money, "field 'tvFinanceLessMoney'", TextView.class);
    target.tvFinanceLimitDay = Utils.findRequiredViewAsType(source, R.id.tv_finance_limit_day, "field 'tvFinanceLimitDay'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item1, "field 'llItem1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local and clears the field before nulling anything, so the nulling
    // below works on the local while a later unbind call hits the check and throws.
    MyForceFinanceAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvScoreDescribe = null;
    target.ivScoreUpDown = null;
    target.tvProblemType = null;
    target.tvRanking = null;
    target.tvUpDown = null;
    target.tvRankingNum = null;
    target.tvWei = null;
    target.llRanking = null;
    target.llItem2 = null;
    target.tvFinanceName = null;
    target.tvFinanceType = null;
    target.tvRate = null;
    target.tvRatePercent = null;
    target.tvFinanceLessMoney = null;
    target.tvFinanceLimitDay = null;
    target.llItem1 = null;
  }
}
