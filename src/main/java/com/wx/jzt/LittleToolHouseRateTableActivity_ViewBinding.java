/*
 * Binds the eight rate text views of the rate-table activity from a root view into its fields, and
 * sets them back to null on unbind. Every lookup is required, so construction fails if the layout
 * lacks one of the ids or holds a view of another type. The target field records whether the
 * binding is still active.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LittleToolHouseRateTableActivity_ViewBinding implements Unbinder {
  private LittleToolHouseRateTableActivity target;

  @UiThread
  public LittleToolHouseRateTableActivity_ViewBinding(LittleToolHouseRateTableActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolHouseRateTableActivity_ViewBinding(LittleToolHouseRateTableActivity target, View source) {
    this.target = target;

    target.tvBusinessTop = Utils.findRequiredViewAsType(source, R.id.tv_business_top, "field 'tvBusinessTop'", TextView.class);
    target.tvPublicTop = Utils.findRequiredViewAsType(source, R.id.tv_public_top, "field 'tvPublicTop'", TextView.class);
    target.tvBusiness3And5 = Utils.findRequiredViewAsType(source, R.id.tv_business_3_and_5, "field 'tvBusiness3And5'", TextView.class);
    target.tvPublic3And5 = Utils.findRequiredViewAsType(source, R.id.tv_public_3_and_5, "field 'tvPublic3And5'", TextView.class);
    target.tvBusiness1And3 = Utils.findRequiredViewAsType(source, R.id.tv_business_1_and_3, "field 'tvBusiness1And3'", TextView.class);
    target.tvPublic1And3 = Utils.findRequiredViewAsType(source, R.id.tv_public_1_and_3, "field 'tvPublic1And3'", TextView.class);
    target.tvBusinessBottom = Utils.findRequiredViewAsType(source, R.id.tv_business_bottom, "field 'tvBusinessBottom'", TextView.class);
    target.tvPublicBottom = Utils.findRequiredViewAsType(source, R.id.tv_public_bottom, "field 'tvPublicBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleToolHouseRateTableActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessTop = null;
    target.tvPublicTop = null;
    target.tvBusiness3And5 = null;
    target.tvPublic3And5 = null;
    target.tvBusiness1And3 = null;
    target.tvPublic1And3 = null;
    target.tvBusinessBottom = null;
    target.tvPublicBottom = null;
  }
}
