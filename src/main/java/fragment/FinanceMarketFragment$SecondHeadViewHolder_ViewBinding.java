/*
 * Binds the second header holder's views and later releases them. The constructor finds each view
 * in source by ID and assigns it to the holder. Besides two guidelines, four recommend images and
 * their constraint container, most fields come in groups of three: a label, a CheckImageView and
 * the LinearLayout wrapping them. There is one group per sort or filter column, eight in all, from
 * time to filter. unbind() clears the same fields in the same order after dropping the target, and
 * it may be called only once.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.CheckImageView;

/**
 * Unbinder for the second header holder. The owner keeps this instance and calls unbind() when the
 * holder's views should be released.
 */
public class FinanceMarketFragment$SecondHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); the null value is what makes a second
   * unbind() throw.
   */
  private FinanceMarketFragment.SecondHeadViewHolder target;

  /**
   * Must be called on the UI thread. A missing ID or wrong view type makes ButterKnife's required
   * lookup throw partway through, leaving the earlier fields assigned.
   */
  @UiThread
  public FinanceMarketFragment$SecondHeadViewHolder_ViewBinding(FinanceMarketFragment.SecondHeadViewHolder target,
      View source) {
    this.target = target;

    // The guidelines are bound even though they only position other views, so the holder can read
    // or move them in code.
    target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    // The four recommend images are bound one by one with no shared array, so any change to their
    // number means editing both the constructor and unbind().
    target.ivCommendItem1 = Utils.findRequiredViewAsType(source, R.id.iv_commend_item1, "field 'ivCommendItem1'", ImageView.class);
    target.ivCommendItem2 = Utils.findRequiredViewAsType(source, R.id.iv_commend_item2, "field 'ivCommendItem2'", ImageView.class);
    target.ivCommendItem3 = Utils.findRequiredViewAsType(source, R.id.iv_commend_item3, "field 'ivCommendItem3'", ImageView.class);
    target.ivCommendItem4 = Utils.findRequiredViewAsType(source, R.id.iv_commend_item4, "field 'ivCommendItem4'", ImageView.class);
    target.clCommend = Utils.findRequiredViewAsType(source, R.id.cl_commend, "field 'clCommend'", ConstraintLayout.class);
    // Each label/icon/container triple follows the same tv/iv/ll pattern. Keeping the order the
    // same across groups makes it easy to check that unbind() clears all three fields of each
    // group.
    target.tvFinanceTime = Utils.findRequiredViewAsType(source, R.id.tv_finance_time, "field 'tvFinanceTime'", TextView.class);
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
    // The ranking title is the only field outside the triples; it closes the list and is the last
    // one cleared in unbind().
    target.tvRankingTitle = Utils.findRequiredViewAsType(source, R.id.tv_ranking_title, "field 'tvRankingTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceMarketFragment.SecondHeadViewHolder target = this.target;
    // Throws on a second call instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the views be collected while the holder object itself may
    // still exist.
    target.guideline5 = null;
    target.guideline6 = null;
    target.ivCommendItem1 = null;
    target.ivCommendItem2 = null;
    target.ivCommendItem3 = null;
    target.ivCommendItem4 = null;
    target.clCommend = null;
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
    target.tvRankingTitle = null;
  }
}
