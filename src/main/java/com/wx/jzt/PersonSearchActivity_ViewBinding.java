/*
 * Binds every view field of PersonSearchActivity to its view by resource ID and clears those
 * fields again on unbind. The one-argument constructor searches the activity's whole window; the
 * two-argument one searches any given root and stores the activity as the target. unbind nulls the
 * stored target first and then each field, so a second call throws instead of running twice.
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

/**
 * Created by ButterKnife.bind in onCreate; holds the activity only until unbind.
 */
public class PersonSearchActivity_ViewBinding implements Unbinder {
  private PersonSearchActivity target;

  @UiThread
  public PersonSearchActivity_ViewBinding(PersonSearchActivity target) {
    // The decor view is the window's root, so every ID from the activity layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSearchActivity_ViewBinding(PersonSearchActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws if the ID is missing from the source or the view is not of the given
    // type, and the quoted text names the field in the error.
    target.topHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'topHead'", ImageView.class);
    target.tvConditionSearch = Utils.findRequiredViewAsType(source, R.id.tv_condition_search, "field 'tvConditionSearch'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.ivEditClean = Utils.findRequiredViewAsType(source, R.id.iv_edit_clean, "field 'ivEditClean'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvLocationFilter = Utils.findRequiredViewAsType(source, R.id.tv_location_filter, "field 'tvLocationFilter'", TextView.class);
    target.cbLocationMore = Utils.findRequiredViewAsType(source, R.id.cb_location_more, "field 'cbLocationMore'", CheckBox.class);
    target.llLocationFilter = Utils.findRequiredViewAsType(source, R.id.ll_location_filter, "field 'llLocationFilter'", LinearLayout.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'tvResultCount'", TextView.class);
    target.lvResultContent = Utils.findRequiredViewAsType(source, R.id.lv_result_content, "field 'lvResultContent'", RecyclerView.class);
    target.llAfterSearch = Utils.findRequiredViewAsType(source, R.id.ll_after_search, "field 'llAfterSearch'", LinearLayout.class);
    target.tvHotLab = Utils.findRequiredViewAsType(source, R.id.tv_hot_lab, "field 'tvHotLab'", SearchLabeAddLayout.class);
    target.tvLastSearchDescribe = Utils.findRequiredViewAsType(source, R.id.tv_last_search_describe, "field 'tvLastSearchDescribe'", TextView.class);
    target.lvLastSearch = Utils.findRequiredViewAsType(source, R.id.lv_last_search, "field 'lvLastSearch'", RecyclerView.class);
    target.tvCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.tv_clean_last_search, "field 'tvCleanLastSearch'", TextView.class);
    target.rlCleanLastSearch = Utils.findRequiredViewAsType(source, R.id.rl_clean_last_search, "field 'rlCleanLastSearch'", RelativeLayout.class);
    target.llBeforeSearch = Utils.findRequiredViewAsType(source, R.id.ll_before_search, "field 'llBeforeSearch'", LinearLayout.class);
    // These three fields are declared as plain View, so they are looked up without a type check or
    // cast.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.rlFather = Utils.findRequiredViewAsType(source, R.id.rl_father, "field 'rlFather'", RelativeLayout.class);
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.llSearchCount = Utils.findRequiredView(source, R.id.ll_search_count, "field 'llSearchCount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the views are released.
    PersonSearchActivity target = this.target;
    // A null target means unbind already ran; calling it twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first drops this binder's reference to the activity even before the
    // fields are nulled.
    this.target = null;

    // Nulling each field drops the activity's references to its views so they can be garbage
    // collected after the screen is gone.
    target.topHead = null;
    target.tvConditionSearch = null;
    target.ivSearch = null;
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
    target.llContact = null;
    target.llSearchCount = null;
  }
}
