// Generated code from Butter Knife. Do not modify!
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CallUsActivity_ViewBinding implements Unbinder {
  private CallUsActivity target;

  private View view2131296447;

  private View view2131296448;

  private View view2131296445;

  private View view2131296446;

  @UiThread
  public CallUsActivity_ViewBinding(CallUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallUsActivity_ViewBinding(final CallUsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "field 'tvCooperation' and method 'onViewClicked'");
    target.tvCooperation = Utils.castView(view, R.id.tv_cooperation, "field 'tvCooperation'", TextView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recruit, "field 'tvRecruit' and method 'onViewClicked'");
    target.tvRecruit = Utils.castView(view, R.id.tv_recruit, "field 'tvRecruit'", TextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCooperation = null;
    target.tvRecruit = null;

    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
