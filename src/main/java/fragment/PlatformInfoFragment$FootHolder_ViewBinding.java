/*
 * Wires the footer views of the platform-info tab into the fields of
 * PlatformInfoFragment.FootHolder, and later detaches them. The constructor looks up thirteen
 * views by resource id under the given source view and stores each one in the holder. unbind drops
 * the holder reference and then nulls the same thirteen fields, so a binding can be unbound only
 * once.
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

import xing.view.CheckImageView;

public class PlatformInfoFragment$FootHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private PlatformInfoFragment.FootHolder target;

  /**
   * Must run on the UI thread. Each lookup throws, naming the field, if the id is absent under
   * source. The AsType variant also throws when the found view is not of the given class, so
   * source must be the inflated footer layout.
   */
  @UiThread
  public PlatformInfoFragment$FootHolder_ViewBinding(PlatformInfoFragment.FootHolder target,
      View source) {
    this.target = target;

    // Dividers are stored as plain View, so no type check is made for them.
    target.lineChangeLog2 = Utils.findRequiredView(source, R.id.line_change_log2, "field 'lineChangeLog2'");
    target.ivCompanyInfo = Utils.findRequiredViewAsType(source, R.id.iv_company_info, "field 'ivCompanyInfo'", CheckImageView.class);
    target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
    target.tvCompanyInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_info_phone, "field 'tvCompanyInfoPhone'", TextView.class);
    target.llCompanyInfoPhone = Utils.findRequiredViewAsType(source, R.id.ll_company_info_phone, "field 'llCompanyInfoPhone'", LinearLayout.class);
    target.line1CompanyInfo = Utils.findRequiredView(source, R.id.line_1_company_info, "field 'line1CompanyInfo'");
    target.tvCompanyInfoLocation = Utils.findRequiredViewAsType(source, R.id.tv_company_info_location, "field 'tvCompanyInfoLocation'", TextView.class);
    target.llCompanyInfoAddress = Utils.findRequiredViewAsType(source, R.id.ll_company_info_address, "field 'llCompanyInfoAddress'", LinearLayout.class);
    target.line2CompanyInfo = Utils.findRequiredView(source, R.id.line_2_company_info, "field 'line2CompanyInfo'");
    target.tvCompanyInfoUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_info_url, "field 'tvCompanyInfoUrl'", TextView.class);
    target.llCompanyInfoUrl = Utils.findRequiredViewAsType(source, R.id.ll_company_info_url, "field 'llCompanyInfoUrl'", LinearLayout.class);
    target.tvCompanyDate = Utils.findRequiredViewAsType(source, R.id.tv_company_date, "field 'tvCompanyDate'", TextView.class);
    target.llCompanyInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_company_info_detail, "field 'llCompanyInfoDetail'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind have to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformInfoFragment.FootHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling releases the holder's references into the view tree. Any code that reads these
    // fields after unbind gets null.
    target.lineChangeLog2 = null;
    target.ivCompanyInfo = null;
    target.llCompanyInfo = null;
    target.tvCompanyInfoPhone = null;
    target.llCompanyInfoPhone = null;
    target.line1CompanyInfo = null;
    target.tvCompanyInfoLocation = null;
    target.llCompanyInfoAddress = null;
    target.line2CompanyInfo = null;
    target.tvCompanyInfoUrl = null;
    target.llCompanyInfoUrl = null;
    target.tvCompanyDate = null;
    target.llCompanyInfoDetail = null;
  }
}
