/*
 * Fills the view fields of PlatformSearchActivity from its layout and later clears them with the
 * same pattern: construct to bind, then call unbind once to release. The single-argument
 * constructor searches the window's decor view, and the two-argument one accepts any root view and
 * performs every lookup. All lookups are required, so a layout lacking one of these ids, or
 * holding a view of another class there, stops construction with an exception.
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

public class PlatformSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to reject repeat calls.
   */
  private PlatformSearchActivity target;

  @UiThread
  public PlatformSearchActivity_ViewBinding(PlatformSearchActivity target) {
    // Searching the decor view only works once the activity's content view is set; before that
    // none of the ids below exist and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformSearchActivity_ViewBinding(PlatformSearchActivity target, View source) {
    this.target = target;

    // Each line pairs a layout id with a field and its expected class; the quoted text is used
    // only in the exception message when the id is absent or the class does not match.
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", ImageView.class);
    target.tvConditionSearch = Utils.findRequiredViewAsType(source, R.id.tv_condition_search, "field 'tvConditionSearch'", TextView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.ivEditClean = Utils.findRequiredViewAsType(source, R.id.iv_edit_clean, "field 'ivEditClean'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.lvResultContent = Utils.findRequiredViewAsType(source, R.id.lv_result_content, "field 'lvResultContent'", RecyclerView.class);
    target.llAfterSearch = Utils.findRequiredViewAsType(source, R.id.ll_after_search, "field 'llAfterSearch'", LinearLayout.class);
    // tvHotLab is bound to a SearchLabeAddLayout despite its tv prefix, and labSuperFilter below
    // to SearchSuperFilterLaberLatyou, so the layout must use those classes at these ids.
    target.tvHotLab = Utils.findRequiredViewAsType(source, R.id.tv_hot_lab, "field 'tvHotLab'", SearchLabeAddLayout.class);
    target.tvLastSearchDescribe = Utils.findRequiredViewAsType(source, R.id.tv_last_search_describe, "field 'tvLastSearchDescribe'", TextView.class);
    target.lvLastSearch = Utils.findRequiredViewAsType(source, R.id.lv_last_search, "field 'lvLastSearch'", RecyclerView.class);
    target.tvCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.tv_clean_last_search, "field 'tvCleanLastSearch'", TextView.class);
    target.rlCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.rl_clean_last_search, "field 'rlCleanLastSearch'", RelativeLayout.class);
    target.llBeforeSearch = Utils.findRequiredViewAsType(source, R.id.ll_before_search, "field 'llBeforeSearch'", LinearLayout.class);
    target.tvLocationFilter = Utils.findRequiredViewAsType(source, R.id.tv_location_filter, "field 'tvLocationFilter'", TextView.class);
    target.cbLocationMore = Utils.findRequiredViewAsType(source, R.id.cb_location_more, "field 'cbLocationMore'", CheckBox.class);
    target.llLocationFilter = Utils.findRequiredViewAsType(source, R.id.ll_location_filter, "field 'llLocationFilter'", LinearLayout.class);
    // shadow and llContact are taken as plain View with no type check, so any widget at those ids
    // is accepted.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.rlFather = Utils.findRequiredViewAsType(source, R.id.rl_father, "field 'rlFather'", RelativeLayout.class);
    target.llPlatformCount = Utils.findRequiredViewAsType(source, R.id.ll_platform_count, "field 'llPlatformCount'", LinearLayout.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    target.llPersonCount = Utils.findRequiredViewAsType(source, R.id.ll_person_count, "field 'llPersonCount'", LinearLayout.class);
    target.labSuperFilter = Utils.findRequiredViewAsType(source, R.id.lab_super_filter, "field 'labSuperFilter'", SearchSuperFilterLaberLatyou.class);
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSearchActivity target = this.target;
    // Throws when unbind has already run, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor so the activity stops holding its views; this
    // list must match the constructor's field for field.
    target.topHead = null;
    target.tvConditionSearch = null;
    target.etSearchContent = null;
    target.ivEditClean = null;
    target.tvSearch = null;
    target.tvResultCount = null;
    target.lvResultContent = null;
    target.llAfterSearch = null;
    target.tvHotLab = null;
    target.tvLastSearchDescribe = null;
    target.lvLastSearch = null;
    target.tvCleanLastSearch = null;
    target.rlCleanLastSearch = null;
    target.llBeforeSearch = null;
    target.tvLocationFilter = null;
    target.cbLocationMore = null;
    target.llLocationFilter = null;
    target.shadow = null;
    target.rlFather = null;
    target.llPlatformCount = null;
    target.tvPersonCount = null;
    target.tvKeyword = null;
    target.llPersonCount = null;
    target.labSuperFilter = null;
    target.llContact = null;
  }
}
