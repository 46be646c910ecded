/*
 * Looks up ten views in the fragment's inflated layout and stores them in the fragment's fields,
 * and clears those fields again in unbind(). The constructor needs the fragment's view already
 * inflated. unbind() can succeed only once, because the first call clears target and every later
 * call throws.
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

public class PlatformManageDateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields this binding fills. unbind() sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private PlatformManageDateFragment target;

  @UiThread
  public PlatformManageDateFragment_ViewBinding(PlatformManageDateFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the requested
    // class. The quoted field name is put into that error's message so the failing field can be
    // identified.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollChangeScrollView.class);
    target.tvAllBusinessMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_business_money, "field 'tvAllBusinessMoney'", TextView.class);
    target.tvAllBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_borrow_money, "field 'tvAllBorrowMoney'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvAllGiveMoneyPerson = Utils.findRequiredViewAsType(source, R.id.tv_all_give_money_person, "field 'tvAllGiveMoneyPerson'", TextView.class);
    target.tvAllBorrowMoneyPerson = Utils.findRequiredViewAsType(source, R.id.tv_all_borrow_money_person, "field 'tvAllBorrowMoneyPerson'", TextView.class);
    target.tvAllBorrowMoneySign = Utils.findRequiredViewAsType(source, R.id.tv_all_borrow_money_sign, "field 'tvAllBorrowMoneySign'", TextView.class);
    target.tvBorrowMoneyTime = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money_time, "field 'tvBorrowMoneyTime'", TextView.class);
    target.tvMonthBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_borrow_money, "field 'tvMonthBorrowMoney'", TextView.class);
    target.tvPersonBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_borrow_money, "field 'tvPersonBorrowMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformManageDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means even a second call that starts before this
    // one finishes cannot pass the null check.
    this.target = null;

    // Nulling each field drops the fragment's references to views, so the fragment no longer keeps
    // the old view hierarchy reachable after unbinding.
    target.scrollView = null;
    target.tvAllBusinessMoney = null;
    target.tvAllBorrowMoney = null;
    target.tvRate = null;
    target.tvAllGiveMoneyPerson = null;
    target.tvAllBorrowMoneyPerson = null;
    target.tvAllBorrowMoneySign = null;
    target.tvBorrowMoneyTime = null;
    target.tvMonthBorrowMoney = null;
    target.tvPersonBorrowMoney = null;
  }
}
