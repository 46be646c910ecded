/*
 * Binds each view field of PersonSearchDetailAdapter.Holder to the child of the item view with the
 * matching id, and clears those fields again on unbind. The constructor looks the ids up in field
 * order and stops with an exception at the first id that is missing or has the wrong type. unbind
 * may run only once; after it, every view field of the holder is null.
 */
package com.wx.jzt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

/**
 * ButterKnife.bind(this, itemView) in Holder's constructor creates this object, which does all of
 * its lookups in the constructor.
 */
public class PersonSearchDetailAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value means the bindings are
   * already cleared.
   */
  private PersonSearchDetailAdapter.Holder target;

  @UiThread
  public PersonSearchDetailAdapter$Holder_ViewBinding(PersonSearchDetailAdapter.Holder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is absent from source or
    // the view is not of the given class, naming the field from the quoted description in the
    // message.
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_create_time, "field 'llCreateTime'", LinearLayout.class);
    target.tvHaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_have_money, "field 'tvHaveMoney'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.llShareholder = Utils.findRequiredViewAsType(source, R.id.ll_shareholder, "field 'llShareholder'", LinearLayout.class);
    target.tvPersonSecond = Utils.findRequiredViewAsType(source, R.id.tv_person_second, "field 'tvPersonSecond'", TextView.class);
    target.llPersonSecond = Utils.findRequiredViewAsType(source, R.id.ll_person_second, "field 'llPersonSecond'", LinearLayout.class);
    target.tvWordType = Utils.findRequiredViewAsType(source, R.id.tv_word_type, "field 'tvWordType'", TextView.class);
    target.llWordType = Utils.findRequiredViewAsType(source, R.id.ll_word_type, "field 'llWordType'", LinearLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // These two fields are declared as plain View, so findRequiredView only checks that the id
    // exists and does no type cast.
    target.lastView = Utils.findRequiredView(source, R.id.last_view, "field 'lastView'");
    target.llPlatform = Utils.findRequiredView(source, R.id.ll_platform, "field 'llPlatform'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are reset, so a
    // second call hits the IllegalStateException instead of clearing twice.
    PersonSearchDetailAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imIcon = null;
    target.tvPlatformName = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvPerson = null;
    target.llPerson = null;
    target.tvCreateTime = null;
    target.llCreateTime = null;
    target.tvHaveMoney = null;
    target.tvRatio = null;
    target.llShareholder = null;
    target.tvPersonSecond = null;
    target.llPersonSecond = null;
    target.tvWordType = null;
    target.llWordType = null;
    target.tvSign = null;
    target.tvCompanyName = null;
    target.lastView = null;
    target.llPlatform = null;
  }
}
