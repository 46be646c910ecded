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

public class LoginWithPswFragment_ViewBinding implements Unbinder {
  private LoginWithPswFragment target;

  @UiThread
  public LoginWithPswFragment_ViewBinding(LoginWithPswFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etActionCode = Utils.findRequiredViewAsType(source, R.id.et_action_code, "field 'etActionCode'", EditText.class);
    target.tvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWithPswFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etActionCode = null;
    target.tvForgetPsw = null;
    target.tvLogin = null;
  }
}
