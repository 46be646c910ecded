/*
 * Binds the banner row's image view into ActionHolder.ivContent from the inflated row, and
 * unbind() clears it again. unbind() can succeed only once for each binding.
 */
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class FinanceMarketRankingAdapter$ActionHolder_ViewBinding implements Unbinder {
  private FinanceMarketRankingAdapter.ActionHolder target;

  @UiThread
  public FinanceMarketRankingAdapter$ActionHolder_ViewBinding(
      FinanceMarketRankingAdapter.ActionHolder target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceMarketRankingAdapter.ActionHolder target = this.target;
    // The target is nulled before the view field is cleared, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
  }
}
