/*
 * Wires RelationshipSearchActivity's annotated view fields to their views and clears them again.
 * The constructor looks up each id in the given root view and assigns it to the matching field,
 * checking the type except for llSearchCount, which stays a plain View. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the stored target
 * and every field it set, so the activity no longer holds those views.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.SearchLabeAddLayout;

public class RelationshipSearchActivity_ViewBinding implements Unbinder {
  private RelationshipSearchActivity target;

  @UiThread
  public RelationshipSearchActivity_ViewBinding(RelationshipSearchActivity target) {
    // Searches the whole window content, so every bound id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationshipSearchActivity_ViewBinding(RelationshipSearchActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or has the
    // wrong type, which points a maintainer at the bad field.
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", ImageView.class);
    target.tvConditionSearch = Utils.findRequiredViewAsType(source, R.id.tv_condition_search, "field 'tvConditionSearch'", TextView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.ivEditClean = Utils.findRequiredViewAsType(source, R.id.iv_edit_clean, "field 'ivEditClean'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearchDirectory = Utils.findRequiredViewAsType(source, R.id.ll_search_directory, "field 'llSearchDirectory'", RelativeLayout.class);
    target.tvHotLab = Utils.findRequiredViewAsType(source, R.id.tv_hot_lab, "field 'tvHotLab'", SearchLabeAddLayout.class);
    target.tvLastSearchDescribe = Utils.findRequiredViewAsType(source, R.id.tv_last_search_describe, "field 'tvLastSearchDescribe'", TextView.class);
    target.lvLastSearch = Utils.findRequiredViewAsType(source, R.id.lv_last_search, "field 'lvLastSearch'", RecyclerView.class);
    target.tvCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.tv_clean_last_search, "field 'tvCleanLastSearch'", TextView.class);
    target.rlCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.rl_clean_last_search, "field 'rlCleanLastSearch'", RelativeLayout.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.lvResultContent = Utils.findRequiredViewAsType(source, R.id.lv_result_content, "field 'lvResultContent'", RecyclerView.class);
    target.llAfterSearch = Utils.findRequiredViewAsType(source, R.id.ll_after_search, "field 'llAfterSearch'", LinearLayout.class);
    target.llBeforeSearch = Utils.findRequiredViewAsType(source, R.id.ll_before_search, "field 'llBeforeSearch'", LinearLayout.class);
    target.ivSeaerch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSeaerch'", ImageView.class);
    target.llSearchCount = Utils.findRequiredView(source, R.id.ll_search_count, "field 'llSearchCount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipSearchActivity target = this.target;
    // A second unbind call finds target already null and throws, so bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topHead = null;
    target.tvConditionSearch = null;
    target.etSearchContent = null;
    target.ivEditClean = null;
    target.tvSearch = null;
    target.llSearchDirectory = null;
    target.tvHotLab = null;
    target.tvLastSearchDescribe = null;
    target.lvLastSearch = null;
    target.tvCleanLastSearch = null;
    target.rlCleanLastSearch = null;
    target.tvResultCount = null;
    target.lvResultContent = null;
    target.llAfterSearch = null;
    target.llBeforeSearch = null;
    target.ivSeaerch = null;
    target.llSearchCount = null;
  }
}
