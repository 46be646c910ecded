// Generated code from Butter Knife. Do not modify!
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LoginWithCodeFragment_ViewBinding implements Unbinder {
  private LoginWithCodeFragment target;

  @UiThread
  public LoginWithCodeFragment_ViewBinding(LoginWithCodeFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etActionCode = Utils.findRequiredViewAsType(source, R.id.et_action_code, "field 'etActionCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etActionCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvDeal = null;
  }
}
