// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SQMessageActivity_ViewBinding implements Unbinder {
  private SQMessageActivity target;

  @UiThread
  public SQMessageActivity_ViewBinding(SQMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQMessageActivity_ViewBinding(SQMessageActivity target, View source) {
    this.target = target;

    target.tvEditCancel = Utils.findRequiredViewAsType(source, R.id.tv_edit_cancel, "field 'tvEditCancel'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvCheckDescribe = Utils.findRequiredViewAsType(source, R.id.tv_check_describe, "field 'tvCheckDescribe'", TextView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditCancel = null;
    target.ivEdit = null;
    target.llBottom = null;
    target.cbCheck = null;
    target.tvCheckDescribe = null;
    target.llSelect = null;
    target.tvDel = null;
    target.srlRefresh = null;
    target.rvContent = null;
  }
}
