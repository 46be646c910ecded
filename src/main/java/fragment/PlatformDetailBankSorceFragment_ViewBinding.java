/*
 * Connects the bank score fragment's annotated fields to views in its inflated layout, and
 * releases them again. The constructor looks up each id under `source` and assigns the result to
 * the fragment. `unbind` clears those same fields, and clears its own reference first. The
 * fragment's `initUI` gets this object back from `ButterKnife.bind` and stores it as its
 * `Unbinder`.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.ScrollChangeScrollView;

public class PlatformDetailBankSorceFragment_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`. That null lets a repeated `unbind` be detected.
   */
  private PlatformDetailBankSorceFragment target;

  @UiThread
  public PlatformDetailBankSorceFragment_ViewBinding(PlatformDetailBankSorceFragment target,
      View source) {
    this.target = target;

    // `tvTime` is bound here even though the fragment's score handler never writes to it.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSendPower = Utils.findRequiredViewAsType(source, R.id.tv_send_power, "field 'tvSendPower'", TextView.class);
    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // quoted field. So a layout that lacks one of these ids fails at bind time rather than later.
    target.progressSendPower = Utils.findRequiredViewAsType(source, R.id.progress_send_power, "field 'progressSendPower'", ProgressBar.class);
    target.tvMakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tvMakeMoney'", TextView.class);
    target.progressMakeMoney = Utils.findRequiredViewAsType(source, R.id.progress_make_money, "field 'progressMakeMoney'", ProgressBar.class);
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    target.progressSafe = Utils.findRequiredViewAsType(source, R.id.progress_safe, "field 'progressSafe'", ProgressBar.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.progressMemberCount = Utils.findRequiredViewAsType(source, R.id.progress_member_count, "field 'progressMemberCount'", ProgressBar.class);
    target.tvObeyRule = Utils.findRequiredViewAsType(source, R.id.tv_obey_rule, "field 'tvObeyRule'", TextView.class);
    target.progressObeyRule = Utils.findRequiredViewAsType(source, R.id.progress_obey_rule, "field 'progressObeyRule'", ProgressBar.class);
    target.tvAskingPower = Utils.findRequiredViewAsType(source, R.id.tv_asking_power, "field 'tvAskingPower'", TextView.class);
    target.progressAskingPower = Utils.findRequiredViewAsType(source, R.id.progress_asking_power, "field 'progressAskingPower'", ProgressBar.class);
    target.tvAllPower = Utils.findRequiredViewAsType(source, R.id.tv_all_power, "field 'tvAllPower'", TextView.class);
    target.progressAllPower = Utils.findRequiredViewAsType(source, R.id.progress_all_power, "field 'progressAllPower'", ProgressBar.class);
    // This field must hold the scroll view before the fragment attaches its scroll listener, which
    // is why `initUI` binds first.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollChangeScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailBankSorceFragment target = this.target;
    // Calling `unbind` twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other.
    target.tvTime = null;
    target.tvSendPower = null;
    target.progressSendPower = null;
    target.tvMakeMoney = null;
    target.progressMakeMoney = null;
    target.tvSafe = null;
    target.progressSafe = null;
    target.tvMemberCount = null;
    target.progressMemberCount = null;
    target.tvObeyRule = null;
    target.progressObeyRule = null;
    target.tvAskingPower = null;
    target.progressAskingPower = null;
    target.tvAllPower = null;
    target.progressAllPower = null;
    target.scrollView = null;
  }
}
