/*
 * Binds the person search detail screen's views into its activity fields by looking each one up by
 * id under a root view, and unbind later drops those references. Construction has to happen after
 * the layout is set so the ids resolve, and unbind can succeed only once because it clears the
 * stored target before nulling the fields.
 */
package com.wx.jzt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.chrisbanes.photoview.PhotoView;

import xing.view.CheckImageView;

public class PersonSearchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PersonSearchDetailActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set or the required lookups below fail.
   */
  @UiThread
  public PersonSearchDetailActivity_ViewBinding(PersonSearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSearchDetailActivity_ViewBinding(PersonSearchDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class throws, and the
    // quoted field name is what the error message reports.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSavePic = Utils.findRequiredViewAsType(source, R.id.tv_save_pic, "field 'tvSavePic'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", CommonTabLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RecyclerView.class);
    target.tvTopShow = Utils.findRequiredViewAsType(source, R.id.tv_top_show, "field 'tvTopShow'", TextView.class);
    // rlTitleFather, llPhotoView and shadow are fetched as plain View with no type check, so any
    // view class under those ids is accepted.
    target.rlTitleFather = Utils.findRequiredView(source, R.id.rl_title_father, "field 'rlTitleFather'");
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivExport = Utils.findRequiredViewAsType(source, R.id.iv_export, "field 'ivExport'", CheckImageView.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    target.llExport = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'llExport'", LinearLayout.class);
    target.ivPicBack = Utils.findRequiredViewAsType(source, R.id.iv_pic_back, "field 'ivPicBack'", ImageView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.llPicSave = Utils.findRequiredViewAsType(source, R.id.ll_pic_save, "field 'llPicSave'", LinearLayout.class);
    target.llPicShare = Utils.findRequiredViewAsType(source, R.id.ll_pic_share, "field 'llPicShare'", LinearLayout.class);
    target.llPhotoView = Utils.findRequiredView(source, R.id.ll_photo_view, "field 'llPhotoView'");
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
  }

  /**
   * Marked CallSuper, so any override must call through or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonSearchDetailActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the activity's references to the bound views, so they are not
    // held after unbinding.
    target.ivBack = null;
    target.ivShare = null;
    target.tvIcon = null;
    target.tvName = null;
    target.tvSavePic = null;
    target.table = null;
    target.lvContent = null;
    target.tvTopShow = null;
    target.rlTitleFather = null;
    target.tvDes = null;
    target.ivExport = null;
    target.tvExport = null;
    target.llExport = null;
    target.ivPicBack = null;
    target.photoView = null;
    target.llPicSave = null;
    target.llPicShare = null;
    target.llPhotoView = null;
    target.shadow = null;
  }
}
