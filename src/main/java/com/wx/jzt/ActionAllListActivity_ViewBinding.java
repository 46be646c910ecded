// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ActionAllListActivity_ViewBinding implements Unbinder {
  private ActionAllListActivity target;

  @UiThread
  public ActionAllListActivity_ViewBinding(ActionAllListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionAllListActivity_ViewBinding(ActionAllListActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionAllListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
