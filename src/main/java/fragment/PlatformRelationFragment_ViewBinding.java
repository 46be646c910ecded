/*
 * Binds the fragment's five annotated view fields from the inflated layout by id; if a view is
 * absent, or of the wrong type for the two typed fields, the lookup fails with a message that
 * names the field. unbind nulls those fields and may run only once per binding.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.RelationshipAddView;

public class PlatformRelationFragment_ViewBinding implements Unbinder {
  private PlatformRelationFragment target;

  @UiThread
  public PlatformRelationFragment_ViewBinding(PlatformRelationFragment target, View source) {
    this.target = target;

    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    target.viewRelationContent = Utils.findRequiredViewAsType(source, R.id.view_relation_content, "field 'viewRelationContent'", RelationshipAddView.class);
    target.tvSeeAll = Utils.findRequiredView(source, R.id.tv_see_all, "field 'tvSeeAll'");
    target.hsFather = Utils.findRequiredView(source, R.id.hs_father, "field 'hsFather'");
    target.twoFingView = Utils.findRequiredView(source, R.id.two_fing_view, "field 'twoFingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformRelationFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views in this layout.
    target.rlBackground = null;
    target.viewRelationContent = null;
    target.tvSeeAll = null;
    target.hsFather = null;
    target.twoFingView = null;
  }
}
