// Generated code from Butter Knife. Do not modify!
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HomeExposureFragment_ViewBinding implements Unbinder {
  private HomeExposureFragment target;

  @UiThread
  public HomeExposureFragment_ViewBinding(HomeExposureFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbNewest = Utils.findRequiredViewAsType(source, R.id.rb_newest, "field 'rbNewest'", RadioButton.class);
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'mTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExposureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbNewest = null;
    target.mTxt = null;
  }
}
