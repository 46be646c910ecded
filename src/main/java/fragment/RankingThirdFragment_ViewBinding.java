/*
 * Binds the header controls and the content list of RankingThirdFragment's root view onto the
 * fragment's fields, then clears them on unbind. Each lookup is required and type-checked. The
 * target field records whether the bindings are still live, so a second unbind throws.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.CheckImageView;
import xing.view.RelationRecyclerView;

public class RankingThirdFragment_ViewBinding implements Unbinder {
  private RankingThirdFragment target;

  @UiThread
  public RankingThirdFragment_ViewBinding(RankingThirdFragment target, View source) {
    this.target = target;

    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // ivProvince and ivDefault are bound as CheckImageView, while ivSuperSelect is bound as a
    // plain ImageView, so the layout must use those exact view classes for each id.
    target.ivProvince = Utils.findRequiredViewAsType(source, R.id.iv_province, "field 'ivProvince'", CheckImageView.class);
    target.llProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", CheckImageView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.tvSuperSelect = Utils.findRequiredViewAsType(source, R.id.tv_super_select, "field 'tvSuperSelect'", TextView.class);
    target.llSuperSelect = Utils.findRequiredViewAsType(source, R.id.ll_super_select, "field 'llSuperSelect'", LinearLayout.class);
    // lvContent must be a RelationRecyclerView in the layout, or the cast check fails and
    // construction throws.
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", RelationRecyclerView.class);
    target.ivSuperSelect = Utils.findRequiredViewAsType(source, R.id.iv_super_select, "field 'ivSuperSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the ten fields are nulled, a repeated unbind is rejected
    // rather than re-running.
    this.target = null;

    target.tvProvince = null;
    target.ivProvince = null;
    target.llProvince = null;
    target.tvDefault = null;
    target.ivDefault = null;
    target.llDefault = null;
    target.tvSuperSelect = null;
    target.llSuperSelect = null;
    target.lvContent = null;
    target.ivSuperSelect = null;
  }
}
