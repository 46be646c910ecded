/*
 * ButterKnife binding for PlatformInfoFragment: the constructor finds lvDetail, llChangeLog and
 * ivChangeLog in the source view, checks each against its expected type, and stores them on the
 * fragment. unbind sets target to null before clearing the three fields, so any later call throws
 * IllegalStateException.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.CheckImageView;

public class PlatformInfoFragment_ViewBinding implements Unbinder {

  private PlatformInfoFragment target;

  @UiThread
  public PlatformInfoFragment_ViewBinding(PlatformInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", RecyclerView.class);
    target.llChangeLog = Utils.findRequiredViewAsType(source, R.id.ll_change_log, "field 'llChangeLog'", LinearLayout.class);
    target.ivChangeLog = Utils.findRequiredViewAsType(source, R.id.iv_change_log, "field 'ivChangeLog'", CheckImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDetail = null;
    target.llChangeLog = null;
    target.ivChangeLog = null;
  }
}
