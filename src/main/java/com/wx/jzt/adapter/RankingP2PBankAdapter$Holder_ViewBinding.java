/*
 * Wires each view field of the ranking adapter's Holder to its view in one item layout by looking
 * up every id in the given source view, and clears those fields again on unbind. The constructor
 * fills the holder and stores it as target; unbind later reads target, clears it and nulls the
 * same sixteen fields. Unbind can run only once per binding: a second call finds target null and
 * throws.
 */
package com.wx.jzt.adapter;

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

public class RankingP2PBankAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private RankingP2PBankAdapter.Holder target;

  /**
   * Each lookup throws with a message naming the field if the id is missing from source or the
   * view is not of the stated class. The item layout must therefore contain all sixteen views with
   * matching types.
   */
  @UiThread
  public RankingP2PBankAdapter$Holder_ViewBinding(RankingP2PBankAdapter.Holder target, View source) {
    this.target = target;

    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValueOneDes = Utils.findRequiredViewAsType(source, R.id.tv_value_one_des, "field 'tvValueOneDes'", TextView.class);
    target.tvValueOne = Utils.findRequiredViewAsType(source, R.id.tv_value_one, "field 'tvValueOne'", TextView.class);
    target.tvValueTwoDes = Utils.findRequiredViewAsType(source, R.id.tv_value_two_des, "field 'tvValueTwoDes'", TextView.class);
    target.tvValueTwo = Utils.findRequiredViewAsType(source, R.id.tv_value_two, "field 'tvValueTwo'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlTagOne = Utils.findRequiredViewAsType(source, R.id.rl_tag_one, "field 'rlTagOne'", RelativeLayout.class);
    target.rlTagTwo = Utils.findRequiredViewAsType(source, R.id.rl_tag_two, "field 'rlTagTwo'", RelativeLayout.class);
    target.rlTagThree = Utils.findRequiredViewAsType(source, R.id.rl_tag_three, "field 'rlTagThree'", RelativeLayout.class);
    target.tvTagOne = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tvTagOne'", TextView.class);
    target.tvTagTwo = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'tvTagTwo'", TextView.class);
    target.tvTagThree = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'tvTagThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before the holder's fields are nulled. A
    // second unbind then sees null and throws IllegalStateException instead of silently running
    // again.
    RankingP2PBankAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference means the holder no longer points at the item layout's views
    // once unbound.
    target.ivNumber = null;
    target.tvNumber = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvValueOneDes = null;
    target.tvValueOne = null;
    target.tvValueTwoDes = null;
    target.tvValueTwo = null;
    target.llSign = null;
    target.tvCity = null;
    target.rlTagOne = null;
    target.rlTagTwo = null;
    target.rlTagThree = null;
    target.tvTagOne = null;
    target.tvTagTwo = null;
    target.tvTagThree = null;
  }
}
