/*
 * Binds the activity's RecyclerView field to the view with id lv_content, found under the window's
 * decor view unless another root view is passed in.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareholderActivity_ViewBinding implements Unbinder {
  private ShareholderActivity target;

  @UiThread
  public ShareholderActivity_ViewBinding(ShareholderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareholderActivity_ViewBinding(ShareholderActivity target, View source) {
    this.target = target;

    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareholderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so a second unbind call throws
    // IllegalStateException instead of silently succeeding.
    this.target = null;

    target.lvContent = null;
  }
}
