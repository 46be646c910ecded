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

public class RecommendLoanActivity_ViewBinding implements Unbinder {
  private RecommendLoanActivity target;

  @UiThread
  public RecommendLoanActivity_ViewBinding(RecommendLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendLoanActivity_ViewBinding(RecommendLoanActivity target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
