/*
 * Wires the fragment's view fields to views found by id in the inflated root and clears them
 * again. The constructor assigns each field from source, and unbind later nulls the same fields
 * and drops the reference to the fragment, so the fragment's views cannot be reached through this
 * object afterwards.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

public class RelationshipFragment_ViewBinding implements Unbinder {
  private RelationshipFragment target;

  @UiThread
  public RelationshipFragment_ViewBinding(RelationshipFragment target, View source) {
    this.target = target;

    target.viewBgHead = Utils.findRequiredViewAsType(source, R.id.view_bg_head, "field 'viewBgHead'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.ivOneDel = Utils.findRequiredViewAsType(source, R.id.iv_one_del, "field 'ivOneDel'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.ivTwoDel = Utils.findRequiredViewAsType(source, R.id.iv_two_del, "field 'ivTwoDel'", ImageView.class);
    target.rlAddContentSecond = Utils.findRequiredViewAsType(source, R.id.rl_add_content_second, "field 'rlAddContentSecond'", RelativeLayout.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.ivThreeDel = Utils.findRequiredViewAsType(source, R.id.iv_three_del, "field 'ivThreeDel'", ImageView.class);
    target.rlAddContentThird = Utils.findRequiredViewAsType(source, R.id.rl_add_content_third, "field 'rlAddContentThird'", RelativeLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvLogFirst = Utils.findRequiredViewAsType(source, R.id.tv_log_first, "field 'tvLogFirst'", TextView.class);
    target.tvLogSecond = Utils.findRequiredViewAsType(source, R.id.tv_log_second, "field 'tvLogSecond'", TextView.class);
    target.tvLogThird = Utils.findRequiredViewAsType(source, R.id.tv_log_third, "field 'tvLogThird'", TextView.class);
    target.tvChangeLog = Utils.findRequiredViewAsType(source, R.id.tv_change_log, "field 'tvChangeLog'", TextView.class);
    target.rlExample = Utils.findRequiredViewAsType(source, R.id.rl_example, "field 'rlExample'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationshipFragment target = this.target;
    // A second call throws instead of doing nothing, because target is set to null before the
    // fields are cleared. Subclasses that override must call this method, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgHead = null;
    target.tvName1 = null;
    target.ivOneDel = null;
    target.tvName2 = null;
    target.ivTwoDel = null;
    target.rlAddContentSecond = null;
    target.tvName3 = null;
    target.ivThreeDel = null;
    target.rlAddContentThird = null;
    target.llAdd = null;
    target.tvSubmit = null;
    target.tvLogFirst = null;
    target.tvLogSecond = null;
    target.tvLogThird = null;
    target.tvChangeLog = null;
    target.rlExample = null;
  }
}
