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

public class PlatformNewsAndBadFragment_ViewBinding implements Unbinder {
  private PlatformNewsAndBadFragment target;

  @UiThread
  public PlatformNewsAndBadFragment_ViewBinding(PlatformNewsAndBadFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.cbMiddleNews = Utils.findRequiredViewAsType(source, R.id.cb_middle_news, "field 'cbMiddleNews'", CheckBox.class);
    target.cbBadNews = Utils.findRequiredViewAsType(source, R.id.cb_bad_news, "field 'cbBadNews'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNewsAndBadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.cbMiddleNews = null;
    target.cbBadNews = null;
  }
}
