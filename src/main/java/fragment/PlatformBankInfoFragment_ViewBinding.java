/*
 * Connects the bank info fragment's fields to views in its layout, and disconnects them again. The
 * constructor looks up each view under `source` by resource id and assigns it to the matching
 * field on `target`. `unbind` nulls the same fields so the fragment holds no view references after
 * its view is gone.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.ScrollChangeScrollView;

public class PlatformBankInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. It becomes null once `unbind` runs, and that null is what
   * marks the bindings as cleared.
   */
  private PlatformBankInfoFragment target;

  @UiThread
  public PlatformBankInfoFragment_ViewBinding(PlatformBankInfoFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under `source` or the view is not of the
    // requested class. The quoted field name is used in that error message.
    target.tvCompanyInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_info_phone, "field 'tvCompanyInfoPhone'", TextView.class);
    target.llCompanyInfoPhone = Utils.findRequiredViewAsType(source, R.id.ll_company_info_phone, "field 'llCompanyInfoPhone'", LinearLayout.class);
    target.tvCompanyInfoLocation = Utils.findRequiredViewAsType(source, R.id.tv_company_info_location, "field 'tvCompanyInfoLocation'", TextView.class);
    target.tvCompanyInfoUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_info_url, "field 'tvCompanyInfoUrl'", TextView.class);
    target.tvCompanyDate = Utils.findRequiredViewAsType(source, R.id.tv_company_date, "field 'tvCompanyDate'", TextView.class);
    target.llCompanyInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_company_info_detail, "field 'llCompanyInfoDetail'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollChangeScrollView.class);
    target.llCompanyInfoLocation = Utils.findRequiredViewAsType(source, R.id.ll_company_info_location, "field 'llCompanyInfoLocation'", LinearLayout.class);
    target.llCompanyInfoUrl = Utils.findRequiredViewAsType(source, R.id.ll_company_info_url, "field 'llCompanyInfoUrl'", LinearLayout.class);
    // The two divider lines are kept as plain `View`s, so no cast or type check is applied to
    // them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformBankInfoFragment target = this.target;
    // A second `unbind` call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so the binding no longer
    // points at the fragment.
    this.target = null;

    target.tvCompanyInfoPhone = null;
    target.llCompanyInfoPhone = null;
    target.tvCompanyInfoLocation = null;
    target.tvCompanyInfoUrl = null;
    target.tvCompanyDate = null;
    target.llCompanyInfoDetail = null;
    target.scrollView = null;
    target.llCompanyInfoLocation = null;
    target.llCompanyInfoUrl = null;
    target.line1 = null;
    target.line2 = null;
  }
}
