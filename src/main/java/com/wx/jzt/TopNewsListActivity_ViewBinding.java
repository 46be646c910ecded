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

public class TopNewsListActivity_ViewBinding implements Unbinder {
  private TopNewsListActivity target;

  @UiThread
  public TopNewsListActivity_ViewBinding(TopNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopNewsListActivity_ViewBinding(TopNewsListActivity target, View source) {
    this.target = target;

    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
  }
}
