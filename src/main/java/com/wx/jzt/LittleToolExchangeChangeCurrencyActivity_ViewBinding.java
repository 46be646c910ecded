// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import xing.view.SliderBar;

public class LittleToolExchangeChangeCurrencyActivity_ViewBinding implements Unbinder {
  private LittleToolExchangeChangeCurrencyActivity target;

  @UiThread
  public LittleToolExchangeChangeCurrencyActivity_ViewBinding(LittleToolExchangeChangeCurrencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleToolExchangeChangeCurrencyActivity_ViewBinding(LittleToolExchangeChangeCurrencyActivity target,
      View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llSearchButton = Utils.findRequiredViewAsType(source, R.id.ll_search_button, "field 'llSearchButton'", LinearLayout.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTopItem = Utils.findRequiredViewAsType(source, R.id.tv_top_item, "field 'tvTopItem'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.sbRight = Utils.findRequiredViewAsType(source, R.id.sb_right, "field 'sbRight'", SliderBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleToolExchangeChangeCurrencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llSearch = null;
    target.llSearchButton = null;
    target.tvCancle = null;
    target.tvTopItem = null;
    target.rvContent = null;
    target.sbRight = null;
  }
}
