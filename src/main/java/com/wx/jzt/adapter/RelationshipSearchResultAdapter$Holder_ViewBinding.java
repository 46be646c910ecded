/*
 * Wires the row holder of RelationshipSearchResultAdapter to its layout: the constructor looks up
 * fourteen views in the inflated row by resource id and stores each in the matching holder field,
 * and unbind releases them again. Utils.findRequiredViewAsType casts each view to the stated class
 * and throws if the id is missing or of another type, putting the quoted field name in the
 * message. The holder's constructor reaches this through ButterKnife.bind, so every field is set
 * before onBindViewHolder reads it.
 */
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class RelationshipSearchResultAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private RelationshipSearchResultAdapter.Holder target;

  /**
   * Source is the row root, and every id below must exist in it, or construction fails before any
   * later field is assigned.
   */
  @UiThread
  public RelationshipSearchResultAdapter$Holder_ViewBinding(
      RelationshipSearchResultAdapter.Holder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
    target.llAddPlatform = Utils.findRequiredViewAsType(source, R.id.ll_add_platform, "field 'llAddPlatform'", LinearLayout.class);
    target.rlPlatform = Utils.findRequiredViewAsType(source, R.id.rl_platform, "field 'rlPlatform'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.llAddCompany = Utils.findRequiredViewAsType(source, R.id.ll_add_company, "field 'llAddCompany'", LinearLayout.class);
    target.tvArtificialName = Utils.findRequiredViewAsType(source, R.id.tv_artificial_name, "field 'tvArtificialName'", TextView.class);
    target.llAddArtificial = Utils.findRequiredViewAsType(source, R.id.ll_add_artificial, "field 'llAddArtificial'", LinearLayout.class);
    target.tvSearchFormatDescribe = Utils.findRequiredViewAsType(source, R.id.tv_search_format_describe, "field 'tvSearchFormatDescribe'", TextView.class);
    target.tvSearchFormatName = Utils.findRequiredViewAsType(source, R.id.tv_search_format_name, "field 'tvSearchFormatName'", TextView.class);
    target.llSearchFormatAdd = Utils.findRequiredViewAsType(source, R.id.ll_search_format_add, "field 'llSearchFormatAdd'", LinearLayout.class);
    target.rlSearchFormat = Utils.findRequiredViewAsType(source, R.id.rl_search_format, "field 'rlSearchFormat'", RelativeLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.llArtificial = Utils.findRequiredViewAsType(source, R.id.ll_artificial, "field 'llArtificial'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field cleared before the views are nulled, so a
    // repeated call hits the null check and throws instead of clearing twice.
    RelationshipSearchResultAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.ivIcon = null;
    target.tvPlatformName = null;
    target.llAddPlatform = null;
    target.rlPlatform = null;
    target.tvCompanyName = null;
    target.llAddCompany = null;
    target.tvArtificialName = null;
    target.llAddArtificial = null;
    target.tvSearchFormatDescribe = null;
    target.tvSearchFormatName = null;
    target.llSearchFormatAdd = null;
    target.rlSearchFormat = null;
    target.llCompany = null;
    target.llArtificial = null;
  }
}
