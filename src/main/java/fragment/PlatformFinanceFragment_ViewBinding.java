/*
 * ButterKnife binding for PlatformFinanceFragment: the constructor looks up lvContent and llNoDate
 * in the inflated view and assigns them to the fragment, and unbind clears them again. unbind can
 * run only once; a second call finds target null and throws IllegalStateException.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class PlatformFinanceFragment_ViewBinding implements Unbinder {

  private PlatformFinanceFragment target;

  @UiThread
  public PlatformFinanceFragment_ViewBinding(PlatformFinanceFragment target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
    target.llNoDate = Utils.findRequiredView(source, R.id.ll_no_date, "field 'llNoDate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFinanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContent = null;
    target.llNoDate = null;
  }
}
