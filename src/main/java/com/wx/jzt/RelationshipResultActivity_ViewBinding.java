/*
 * Looks up the views of a RelationshipResultActivity by id and stores them in its fields, then
 * clears those fields on unbind. The one-argument constructor searches from the activity's window
 * decor view. Each findRequiredViewAsType call throws if the id is absent or the view has another
 * type, and the quoted field name is put into that error. unbind works once per binding.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RelationshipResultActivity_ViewBinding implements Unbinder {
  private RelationshipResultActivity target;

  @UiThread
  public RelationshipResultActivity_ViewBinding(RelationshipResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipResultActivity_ViewBinding(RelationshipResultActivity target, View source) {
    this.target = target;

    target.tvRestore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tvRestore'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.viewRelationContent = Utils.findRequiredViewAsType(source, R.id.view_relation_content, "field 'viewRelationContent'", CoordinatorLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // rlBackground is looked up without a type check, so any View type satisfies it.
    target.rlBackground = Utils.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    // Despite its name, ll_show_more must be a TextView in the layout, or this lookup throws.
    target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // IllegalStateException.
    this.target = null;

    target.tvRestore = null;
    target.tvClean = null;
    target.llShare = null;
    target.llSave = null;
    target.viewRelationContent = null;
    target.rlContent = null;
    target.rlBackground = null;
    target.llShowMore = null;
  }
}
