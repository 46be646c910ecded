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

public class RecommendFinanceActivity_ViewBinding implements Unbinder {
  private RecommendFinanceActivity target;

  @UiThread
  public RecommendFinanceActivity_ViewBinding(RecommendFinanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFinanceActivity_ViewBinding(RecommendFinanceActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFinanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
