/*
 * ButterKnife binder for HomeP2PBankFragment: the constructor looks up the required tab_title
 * TabLayout in the root view and stores it in tabTitle, and unbind clears that field.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class HomeP2PBankFragment_ViewBinding implements Unbinder {
  private HomeP2PBankFragment target;

  @UiThread
  public HomeP2PBankFragment_ViewBinding(HomeP2PBankFragment target, View source) {
    this.target = target;

    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeP2PBankFragment target = this.target;
    // A second unbind throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
  }
}
