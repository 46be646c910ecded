/*
 * Binds the views of the loan detail layout to the fields of LoanDetailPlatformFragment.ViewHolder
 * and later releases them. The constructor finds each view in the given root by its resource id
 * and stores it on the holder. unbind clears the same fields and can run only once per binding.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.ScrollChangeScrollView;

public class LoanDetailPlatformFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is also what marks the binding
   * as already released.
   */
  private LoanDetailPlatformFragment.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a view of another type
   * makes Butter Knife throw instead of leaving the field null. The quoted field name appears in
   * that error message.
   */
  @UiThread
  public LoanDetailPlatformFragment$ViewHolder_ViewBinding(LoanDetailPlatformFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_borrow_time, "field 'tvBorrowTime'", TextView.class);
    target.tvTopMoney = Utils.findRequiredViewAsType(source, R.id.tv_top_money, "field 'tvTopMoney'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvItem1Index1Describe = Utils.findRequiredViewAsType(source, R.id.tv_item1_index1_describe, "field 'tvItem1Index1Describe'", TextView.class);
    target.tvItem1Index1 = Utils.findRequiredViewAsType(source, R.id.tv_item1_index1, "field 'tvItem1Index1'", TextView.class);
    target.tvItem1Index2 = Utils.findRequiredViewAsType(source, R.id.tv_item1_index2, "field 'tvItem1Index2'", TextView.class);
    target.tvItem1Index3 = Utils.findRequiredViewAsType(source, R.id.tv_item1_index3, "field 'tvItem1Index3'", TextView.class);
    target.tvItem1Index4 = Utils.findRequiredViewAsType(source, R.id.tv_item1_index4, "field 'tvItem1Index4'", TextView.class);
    target.tvItem2Index1 = Utils.findRequiredViewAsType(source, R.id.tv_item2_index1, "field 'tvItem2Index1'", TextView.class);
    target.tvItem2Index2 = Utils.findRequiredViewAsType(source, R.id.tv_item2_index2, "field 'tvItem2Index2'", TextView.class);
    target.tvItem2Index3 = Utils.findRequiredViewAsType(source, R.id.tv_item2_index3, "field 'tvItem2Index3'", TextView.class);
    target.tvItem2Index4 = Utils.findRequiredViewAsType(source, R.id.tv_item2_index4, "field 'tvItem2Index4'", TextView.class);
    target.tvItem3Index1 = Utils.findRequiredViewAsType(source, R.id.tv_item3_index1, "field 'tvItem3Index1'", TextView.class);
    target.tvItem3Index2 = Utils.findRequiredViewAsType(source, R.id.tv_item3_index2, "field 'tvItem3Index2'", TextView.class);
    target.tvItem3Index3 = Utils.findRequiredViewAsType(source, R.id.tv_item3_index3, "field 'tvItem3Index3'", TextView.class);
    target.tvItem3Index4 = Utils.findRequiredViewAsType(source, R.id.tv_item3_index4, "field 'tvItem3Index4'", TextView.class);
    target.tvItem3Index5 = Utils.findRequiredViewAsType(source, R.id.tv_item3_index5, "field 'tvItem3Index5'", TextView.class);
    // The type check here requires the layout's scrollView element to be the custom
    // ScrollChangeScrollView class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollChangeScrollView.class);
  }

  /**
   * Subclasses that override this must call super, as the CallSuper annotation demands.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoanDetailPlatformFragment.ViewHolder target = this.target;
    // A second call finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the holder no longer keeps
    // references to the views.
    target.tvBorrowTime = null;
    target.tvTopMoney = null;
    target.tvRate = null;
    target.tvItem1Index1Describe = null;
    target.tvItem1Index1 = null;
    target.tvItem1Index2 = null;
    target.tvItem1Index3 = null;
    target.tvItem1Index4 = null;
    target.tvItem2Index1 = null;
    target.tvItem2Index2 = null;
    target.tvItem2Index3 = null;
    target.tvItem2Index4 = null;
    target.tvItem3Index1 = null;
    target.tvItem3Index2 = null;
    target.tvItem3Index3 = null;
    target.tvItem3Index4 = null;
    target.tvItem3Index5 = null;
    target.scrollView = null;
  }
}
