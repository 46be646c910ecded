/*
 * Generated ButterKnife binding that fills a LoanDetailFragment.ViewHolder with the views of a
 * header layout and clears them again. The constructor looks up each annotated id inside the given
 * source view and stores the result straight into the holder's package-visible fields. unbind
 * nulls the same fields so the holder stops pointing at the views. It can run only once per
 * binding.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class LoanDetailFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set by the constructor and becomes null after unbind, which is how
   * a second unbind is detected.
   */
  private LoanDetailFragment.ViewHolder target;

  /**
   * ButterKnife.bind(this, view) in the ViewHolder constructor reaches this constructor. It must
   * run on the UI thread, because it reads the view hierarchy.
   */
  @UiThread
  public LoanDetailFragment$ViewHolder_ViewBinding(LoanDetailFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class. The quoted field text names the holder field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_borrow_time, "field 'tvBorrowTime'", TextView.class);
    target.tvTopMoney = Utils.findRequiredViewAsType(source, R.id.tv_top_money, "field 'tvTopMoney'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // The tab strip is bound like the text views; the fragment adds its tabs to it after binding.
    target.tabTable = Utils.findRequiredViewAsType(source, R.id.tab_table, "field 'tabTable'", TabLayout.class);
    target.tvDescribeItem1 = Utils.findRequiredViewAsType(source, R.id.tv_describe_item1, "field 'tvDescribeItem1'", TextView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.rlItem1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rlItem1'", RelativeLayout.class);
    target.tvDescribeItem2 = Utils.findRequiredViewAsType(source, R.id.tv_describe_item2, "field 'tvDescribeItem2'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.rlItem2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rlItem2'", RelativeLayout.class);
    target.tvDescribeItem3 = Utils.findRequiredViewAsType(source, R.id.tv_describe_item3, "field 'tvDescribeItem3'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.rlItem3 = Utils.findRequiredViewAsType(source, R.id.rl_item3, "field 'rlItem3'", RelativeLayout.class);
    target.tvDescribeItem4 = Utils.findRequiredViewAsType(source, R.id.tv_describe_item4, "field 'tvDescribeItem4'", TextView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
    target.rlItem4 = Utils.findRequiredViewAsType(source, R.id.rl_item4, "field 'rlItem4'", RelativeLayout.class);
    target.tvDescribeItem5 = Utils.findRequiredViewAsType(source, R.id.tv_describe_item5, "field 'tvDescribeItem5'", TextView.class);
    target.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
    target.rlItem5 = Utils.findRequiredViewAsType(source, R.id.rl_item5, "field 'rlItem5'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoanDetailFragment.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the holder.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // here.
    target.ivIcon = null;
    target.tvName = null;
    target.tvTag = null;
    target.tvBorrowTime = null;
    target.tvTopMoney = null;
    target.tvRate = null;
    target.tabTable = null;
    target.tvDescribeItem1 = null;
    target.tvItem1 = null;
    target.rlItem1 = null;
    target.tvDescribeItem2 = null;
    target.tvItem2 = null;
    target.rlItem2 = null;
    target.tvDescribeItem3 = null;
    target.tvItem3 = null;
    target.rlItem3 = null;
    target.tvDescribeItem4 = null;
    target.tvItem4 = null;
    target.rlItem4 = null;
    target.tvDescribeItem5 = null;
    target.tvItem5 = null;
    target.rlItem5 = null;
  }
}
