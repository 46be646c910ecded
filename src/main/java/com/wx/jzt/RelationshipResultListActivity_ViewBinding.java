/*
 * Binds two views of a RelationshipResultListActivity, llFather and tvTopMessage, by id, starting
 * from the decor view unless a root view is given. A missing id or a wrong view type makes the
 * lookup throw. unbind nulls both fields, and calling it a second time throws
 * IllegalStateException because target is already null.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RelationshipResultListActivity_ViewBinding implements Unbinder {
  private RelationshipResultListActivity target;

  @UiThread
  public RelationshipResultListActivity_ViewBinding(RelationshipResultListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipResultListActivity_ViewBinding(RelationshipResultListActivity target,
      View source) {
    this.target = target;

    target.llFather = Utils.findRequiredViewAsType(source, R.id.ll_father, "field 'llFather'", LinearLayout.class);
    target.tvTopMessage = Utils.findRequiredViewAsType(source, R.id.tv_top_message, "field 'tvTopMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipResultListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFather = null;
    target.tvTopMessage = null;
  }
}
