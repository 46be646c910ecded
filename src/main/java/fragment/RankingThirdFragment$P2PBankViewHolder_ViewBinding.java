/*
 * Binds the views of a P2P and bank filter layout onto RankingThirdFragment.P2PBankViewHolder and
 * detaches them again. The constructor looks up every field by id with a type check, and unbind
 * nulls the same fields. The target reference doubles as the bound flag, so the object supports
 * one bind followed by at most one unbind. Compared with the finance holder, it has a single
 * etMin/etMax pair and an lvP2pTime list in place of the limit-time and bank-state views.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.NoScrollRecycleTouchView;

public class RankingThirdFragment$P2PBankViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on this to detect a
   * repeated call.
   */
  private RankingThirdFragment.P2PBankViewHolder target;

  @UiThread
  public RankingThirdFragment$P2PBankViewHolder_ViewBinding(RankingThirdFragment.P2PBankViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: if any id is absent from source, or its view is not the stated class,
    // construction fails. The quoted field name appears in that error message.
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.lvMoney = Utils.findRequiredViewAsType(source, R.id.lv_money, "field 'lvMoney'", NoScrollRecycleTouchView.class);
    target.cbP2p = Utils.findRequiredViewAsType(source, R.id.cb_p2p, "field 'cbP2p'", RadioButton.class);
    target.cbBank = Utils.findRequiredViewAsType(source, R.id.cb_bank, "field 'cbBank'", RadioButton.class);
    target.lvP2pWorkType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_work_type, "field 'lvP2pWorkType'", NoScrollRecycleTouchView.class);
    target.lvP2pTime = Utils.findRequiredViewAsType(source, R.id.lv_p2p_time, "field 'lvP2pTime'", NoScrollRecycleTouchView.class);
    target.lvP2pType = Utils.findRequiredViewAsType(source, R.id.lv_p2p_type, "field 'lvP2pType'", NoScrollRecycleTouchView.class);
    target.lvP2pBackground = Utils.findRequiredViewAsType(source, R.id.lv_p2p_background, "field 'lvP2pBackground'", NoScrollRecycleTouchView.class);
    target.lvP2pMode = Utils.findRequiredViewAsType(source, R.id.lv_p2p_mode, "field 'lvP2pMode'", NoScrollRecycleTouchView.class);
    target.llP2p = Utils.findRequiredViewAsType(source, R.id.ll_p2p, "field 'llP2p'", LinearLayout.class);
    target.lvBankType = Utils.findRequiredViewAsType(source, R.id.lv_bank_type, "field 'lvBankType'", NoScrollRecycleTouchView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    // The RadioGroup is looked up after its buttons cbP2p and cbBank. Because lookups do not
    // depend on each other, reordering them changes only which missing view is reported first.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingThirdFragment.P2PBankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the IllegalStateException above fire on any second
    // call.
    this.target = null;

    // Clearing each of the sixteen fields releases the holder's hold on the views; holder code
    // must not use them after unbinding.
    target.etMin = null;
    target.etMax = null;
    target.lvMoney = null;
    target.cbP2p = null;
    target.cbBank = null;
    target.lvP2pWorkType = null;
    target.lvP2pTime = null;
    target.lvP2pType = null;
    target.lvP2pBackground = null;
    target.lvP2pMode = null;
    target.llP2p = null;
    target.lvBankType = null;
    target.llBank = null;
    target.tvReset = null;
    target.tvDone = null;
    target.rgGroup = null;
  }
}
