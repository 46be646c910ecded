/*
 * Binds the platform connect screen's list, the two header bars with their check icons, and two
 * companion views into the activity's fields by id, and unbind later drops them. It has to be
 * built after the layout is set, and unbind can succeed only once.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.CheckImageView;

public class PlatformConnectActivity_ViewBinding implements Unbinder {
  private PlatformConnectActivity target;

  @UiThread
  public PlatformConnectActivity_ViewBinding(PlatformConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformConnectActivity_ViewBinding(PlatformConnectActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or wrong view class throws and names the quoted field.
    target.lvShareholder = Utils.findRequiredViewAsType(source, R.id.lv_shareholder, "field 'lvShareholder'", RecyclerView.class);
    target.ivChangeLogDetail = Utils.findRequiredViewAsType(source, R.id.iv_change_log_detail, "field 'ivChangeLogDetail'", CheckImageView.class);
    target.llChangeLogDetail = Utils.findRequiredViewAsType(source, R.id.ll_change_log_detail, "field 'llChangeLogDetail'", LinearLayout.class);
    target.ivShareholderInfo = Utils.findRequiredViewAsType(source, R.id.iv_shareholder_info, "field 'ivShareholderInfo'", CheckImageView.class);
    target.llShareholderInfo = Utils.findRequiredViewAsType(source, R.id.ll_shareholder_info, "field 'llShareholderInfo'", LinearLayout.class);
    target.viewChangeLogDetail = Utils.findRequiredView(source, R.id.view_change_log_detail, "field 'viewChangeLogDetail'");
    target.viewShareholderInfo = Utils.findRequiredView(source, R.id.view_shareholder_info, "field 'viewShareholderInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformConnectActivity target = this.target;
    // Throws on a repeated unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the bound views.
    target.lvShareholder = null;
    target.ivChangeLogDetail = null;
    target.llChangeLogDetail = null;
    target.ivShareholderInfo = null;
    target.llShareholderInfo = null;
    target.viewChangeLogDetail = null;
    target.viewShareholderInfo = null;
  }
}
