// Generated code from Butter Knife. Do not modify!
package com.wx.jzt.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MineTrailAdapter$LoanHolder_ViewBinding extends MineTrailAdapter$Holder_ViewBinding {
  private MineTrailAdapter.LoanHolder target;

  @UiThread
  public MineTrailAdapter$LoanHolder_ViewBinding(MineTrailAdapter.LoanHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivLoanIcon = Utils.findRequiredViewAsType(source, R.id.iv_loan_icon, "field 'ivLoanIcon'", ImageView.class);
    target.tvLoanName = Utils.findRequiredViewAsType(source, R.id.tv_loan_name, "field 'tvLoanName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
  }

  @Override
  public void unbind() {
    MineTrailAdapter.LoanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoanIcon = null;
    target.tvLoanName = null;
    target.tvAmount = null;
    target.tvTerm = null;
    target.tvInterest = null;

    super.unbind();
  }
}
