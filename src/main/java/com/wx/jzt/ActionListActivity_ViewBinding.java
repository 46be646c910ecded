// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ActionListActivity_ViewBinding implements Unbinder {
  private ActionListActivity target;

  @UiThread
  public ActionListActivity_ViewBinding(ActionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionListActivity_ViewBinding(ActionListActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rlFoot = Utils.findRequiredViewAsType(source, R.id.rl_foot, "field 'rlFoot'", RelativeLayout.class);
    target.rvUpDown = Utils.findRequiredViewAsType(source, R.id.rv_up_down, "field 'rvUpDown'", RecyclerView.class);
    target.ivHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'ivHeadBack'", ImageView.class);
    target.viewOver = Utils.findRequiredView(source, R.id.view_over, "field 'viewOver'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.rlFoot = null;
    target.rvUpDown = null;
    target.ivHeadBack = null;
    target.viewOver = null;
    target.llContent = null;
  }
}
