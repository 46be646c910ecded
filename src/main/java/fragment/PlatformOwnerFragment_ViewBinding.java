// Generated code from Butter Knife. Do not modify!
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PlatformOwnerFragment_ViewBinding implements Unbinder {
  private PlatformOwnerFragment target;

  @UiThread
  public PlatformOwnerFragment_ViewBinding(PlatformOwnerFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.cbExecutive = Utils.findRequiredViewAsType(source, R.id.cb_executive, "field 'cbExecutive'", CheckBox.class);
    target.cbShareholder = Utils.findRequiredViewAsType(source, R.id.cb_shareholder, "field 'cbShareholder'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformOwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.cbExecutive = null;
    target.cbShareholder = null;
  }
}
