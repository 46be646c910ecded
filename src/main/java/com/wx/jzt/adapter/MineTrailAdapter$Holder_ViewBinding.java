// Generated code from Butter Knife. Do not modify!
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MineTrailAdapter$Holder_ViewBinding implements Unbinder {
  private MineTrailAdapter.Holder target;

  @UiThread
  public MineTrailAdapter$Holder_ViewBinding(MineTrailAdapter.Holder target, View source) {
    this.target = target;

    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTrailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.tvTime = null;
    target.llContent = null;
  }
}
