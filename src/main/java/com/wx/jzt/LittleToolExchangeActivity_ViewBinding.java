/*
 * Binds the exchange tool activity's views into its fields, including the `LineChart` from
 * MPAndroidChart and a `RoundView` dot, and clears them again on unbind. The constructor searches
 * a root view for each id and assigns the typed result, using the window's decor view when no root
 * is given. `unbind` nulls the same fields in the same set and forgets the activity, and calling
 * it twice throws.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import xing.view.RoundView;

public class LittleToolExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, kept until `unbind`, where null marks the bindings as cleared.
   */
  private LittleToolExchangeActivity target;

  @UiThread
  public LittleToolExchangeActivity_ViewBinding(LittleToolExchangeActivity target) {
    // Delegates with the decor view as the root, so every id in the window's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolExchangeActivity_ViewBinding(LittleToolExchangeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has a different type, and names the
    // quoted field in the error. The first missing view stops the binding.
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.ivFirstCountry = Utils.findRequiredViewAsType(source, R.id.iv_first_country, "field 'ivFirstCountry'", ImageView.class);
    target.tvFirstCountry = Utils.findRequiredViewAsType(source, R.id.tv_first_country, "field 'tvFirstCountry'", TextView.class);
    target.llFirstCountry = Utils.findRequiredViewAsType(source, R.id.ll_first_country, "field 'llFirstCountry'", LinearLayout.class);
    target.etFirstCountry = Utils.findRequiredViewAsType(source, R.id.et_first_country, "field 'etFirstCountry'", EditText.class);
    target.ivSecondCountry = Utils.findRequiredViewAsType(source, R.id.iv_second_country, "field 'ivSecondCountry'", ImageView.class);
    target.tvSecondCountry = Utils.findRequiredViewAsType(source, R.id.tv_second_country, "field 'tvSecondCountry'", TextView.class);
    target.llSecondCountry = Utils.findRequiredViewAsType(source, R.id.ll_second_country, "field 'llSecondCountry'", LinearLayout.class);
    target.etSecondCountry = Utils.findRequiredViewAsType(source, R.id.et_second_country, "field 'etSecondCountry'", EditText.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    target.tvType5 = Utils.findRequiredViewAsType(source, R.id.tv_type5, "field 'tvType5'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llValues = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'llValues'", LinearLayout.class);
    // The chart view has id `chart`, which differs from the field name `mChart`. The description
    // string follows the field, not the id.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.viewBlueDot = Utils.findRequiredViewAsType(source, R.id.view_blue_dot, "field 'viewBlueDot'", RoundView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    // Looked up with `findRequiredView`, which checks presence but casts to no widget type. The
    // field is filled with whatever view carries this id.
    target.tvNoChart = Utils.findRequiredView(source, R.id.tv_no_chart, "field 'tvNoChart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleToolExchangeActivity target = this.target;
    // Guards against a second unbind, because the field is cleared on the next line before the
    // views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, so no bound view stays referenced from the
    // activity.
    target.tvTopRight = null;
    target.ivFirstCountry = null;
    target.tvFirstCountry = null;
    target.llFirstCountry = null;
    target.etFirstCountry = null;
    target.ivSecondCountry = null;
    target.tvSecondCountry = null;
    target.llSecondCountry = null;
    target.etSecondCountry = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.tvType5 = null;
    target.tvTime = null;
    target.tvValue = null;
    target.llValues = null;
    target.mChart = null;
    target.viewBlueDot = null;
    target.rlChart = null;
    target.tvNoChart = null;
  }
}
