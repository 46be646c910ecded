// Generated code from Butter Knife. Do not modify!
package com.wx.jzt.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MineTrailAdapter$FinanceHolder_ViewBinding extends MineTrailAdapter$Holder_ViewBinding {
  private MineTrailAdapter.FinanceHolder target;

  @UiThread
  public MineTrailAdapter$FinanceHolder_ViewBinding(MineTrailAdapter.FinanceHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.ivScoreUpDown = Utils.findRequiredViewAsType(source, R.id.iv_score_up_down, "field 'ivScoreUpDown'", ImageView.class);
    target.tvScoreDescribe = Utils.findRequiredViewAsType(source, R.id.tv_score_describe, "field 'tvScoreDescribe'", TextView.class);
    target.tvRankingFirstDescribe = Utils.findRequiredViewAsType(source, R.id.tv_ranking_first_describe, "field 'tvRankingFirstDescribe'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvUpDown = Utils.findRequiredViewAsType(source, R.id.tv_up_down, "field 'tvUpDown'", TextView.class);
    target.tvRankingNum = Utils.findRequiredViewAsType(source, R.id.tv_ranking_num, "field 'tvRankingNum'", TextView.class);
    target.tvWei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tvWei'", TextView.class);
    target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    target.tvFinanceName = Utils.findRequiredViewAsType(source, R.id.tv_finance_name, "field 'tvFinanceName'", TextView.class);
    target.tvFinanceType = Utils.findRequiredViewAsType(source, R.id.tv_finance_type, "field 'tvFinanceType'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_rate_percent, "field 'tvRatePercent'", TextView.class);
    target.tvFinanceLessMoney = Utils.findRequiredViewAsType(source, R.id.tv_finance_less_money, "field 'tvFinanceLessMoney'", TextView.class);
    target.tvFinanceLimitDay = Utils.findRequiredViewAsType(source, R.id.tv_finance_limit_day, "field 'tvFinanceLimitDay'", TextView.class);
  }

  @Override
  public void unbind() {
    MineTrailAdapter.FinanceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvProblemType = null;
    target.tvName = null;
    target.tvScore = null;
    target.ivScoreUpDown = null;
    target.tvScoreDescribe = null;
    target.tvRankingFirstDescribe = null;
    target.tvRanking = null;
    target.tvUpDown = null;
    target.tvRankingNum = null;
    target.tvWei = null;
    target.llRanking = null;
    target.tvFinanceName = null;
    target.tvFinanceType = null;
    target.tvRate = null;
    target.tvRatePercent = null;
    target.tvFinanceLessMoney = null;
    target.tvFinanceLimitDay = null;

    super.unbind();
  }
}
