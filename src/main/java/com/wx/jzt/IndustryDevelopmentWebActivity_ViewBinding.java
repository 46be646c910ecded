// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tencent.smtt.sdk.WebView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IndustryDevelopmentWebActivity_ViewBinding implements Unbinder {
  private IndustryDevelopmentWebActivity target;

  @UiThread
  public IndustryDevelopmentWebActivity_ViewBinding(IndustryDevelopmentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryDevelopmentWebActivity_ViewBinding(IndustryDevelopmentWebActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'progressBar'", ProgressBar.class);
    target.inError = Utils.findRequiredView(source, R.id.in_error, "field 'inError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryDevelopmentWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.inError = null;
  }
}
