/*
 * Connects the fields of FinanceSearchActivity to the views of its search layout and disconnects
 * them. All 22 views are looked up from one root, by default the window's decor view, and any
 * missing id or mismatched class fails immediately. unbind nulls the same fields and the binding's
 * target. A constructor must finish before unbind, and unbind may be called only once.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xing.view.SearchLabeAddLayout;
import xing.view.SearchSuperFilterLaberLatyou;

/**
 * Unbinder gives the activity one call to release all of these views.
 */
public class FinanceSearchActivity_ViewBinding implements Unbinder {
  private FinanceSearchActivity target;

  @UiThread
  public FinanceSearchActivity_ViewBinding(FinanceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceSearchActivity_ViewBinding(FinanceSearchActivity target, View source) {
    this.target = target;

    // Every typed lookup casts to the stated class and throws, naming the field, when the id is
    // missing or the type differs.
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", ImageView.class);
    target.tvConditionSearch = Utils.findRequiredViewAsType(source, R.id.tv_condition_search, "field 'tvConditionSearch'", TextView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.ivEditClean = Utils.findRequiredViewAsType(source, R.id.iv_edit_clean, "field 'ivEditClean'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvLocationFilter = Utils.findRequiredViewAsType(source, R.id.tv_location_filter, "field 'tvLocationFilter'", TextView.class);
    target.cbLocationMore = Utils.findRequiredViewAsType(source, R.id.cb_location_more, "field 'cbLocationMore'", CheckBox.class);
    target.llLocationFilter = Utils.findRequiredViewAsType(source, R.id.ll_location_filter, "field 'llLocationFilter'", LinearLayout.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.lvResultContent = Utils.findRequiredViewAsType(source, R.id.lv_result_content, "field 'lvResultContent'", RecyclerView.class);
    target.llAfterSearch = Utils.findRequiredViewAsType(source, R.id.ll_after_search, "field 'llAfterSearch'", LinearLayout.class);
    // tvHotLab is a SearchLabeAddLayout, not a TextView, so the layout's widget for this id must
    // be that class.
    target.tvHotLab = Utils.findRequiredViewAsType(source, R.id.tv_hot_lab, "field 'tvHotLab'", SearchLabeAddLayout.class);
    target.tvLastSearchDescribe = Utils.findRequiredViewAsType(source, R.id.tv_last_search_describe, "field 'tvLastSearchDescribe'", TextView.class);
    target.lvLastSearch = Utils.findRequiredViewAsType(source, R.id.lv_last_search, "field 'lvLastSearch'", RecyclerView.class);
    target.tvCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.tv_clean_last_search, "field 'tvCleanLastSearch'", TextView.class);
    target.rlCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.rl_clean_last_search, "field 'rlCleanLastSearch'", RelativeLayout.class);
    target.llBeforeSearch = Utils.findRequiredViewAsType(source, R.id.ll_before_search, "field 'llBeforeSearch'", LinearLayout.class);
    // shadow, llContact and llSearchCount use findRequiredView, which returns an untyped View, so
    // only View methods are usable on them without a cast.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.rlFather = Utils.findRequiredViewAsType(source, R.id.rl_father, "field 'rlFather'", RelativeLayout.class);
    // SearchSuperFilterLaberLatyou is the app's own widget; the cast check needs the layout to
    // declare that class or a subclass of it.
    target.labSuperFilter = Utils.findRequiredViewAsType(source, R.id.lab_super_filter, "field 'labSuperFilter'", SearchSuperFilterLaberLatyou.class);
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llSearchCount = Utils.findRequiredView(source, R.id.ll_search_count, "field 'llSearchCount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceSearchActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call hits the check above.
    this.target = null;

    // Each binding from the constructor is undone here in the same order. Keep both lists matching
    // when a view is added.
    target.topHead = null;
    target.tvConditionSearch = null;
    target.etSearchContent = null;
    target.ivEditClean = null;
    target.tvSearch = null;
    target.tvLocationFilter = null;
    target.cbLocationMore = null;
    target.llLocationFilter = null;
    target.tvResultCount = null;
    target.lvResultContent = null;
    target.llAfterSearch = null;
    target.tvHotLab = null;
    target.tvLastSearchDescribe = null;
    target.lvLastSearch = null;
    target.tvCleanLastSearch = null;
    target.rlCleanLastSearch = null;
    target.llBeforeSearch = null;
    target.shadow = null;
    target.rlFather = null;
    target.labSuperFilter = null;
    target.llContact = null;
    target.llSearchCount = null;
  }
}
