/*
 * Wires the header views of the platform-info tab into PlatformInfoFragment.HeadHolder. These
 * cover the funding list, bank custody, association, country, business-info and change-log groups.
 * The constructor resolves twenty-nine views by resource id under the inflated header and assigns
 * them to the holder. unbind first releases the holder reference and then nulls each of the same
 * fields. After unbind the binding cannot be reused, because a further call throws instead of
 * doing nothing.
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
import xing.view.NoScrollRecycleView;

public class PlatformInfoFragment$HeadHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. It is set in the constructor and set back to null by unbind,
   * which is the state the guard in unbind checks.
   */
  private PlatformInfoFragment.HeadHolder target;

  /**
   * Must run on the UI thread, and source must be the header view, not the fragment root. Every
   * lookup searches only under source, so a missing id or a view of the wrong class throws
   * immediately with the field name in the message. Nothing is left half-bound silently.
   */
  @UiThread
  public PlatformInfoFragment$HeadHolder_ViewBinding(PlatformInfoFragment.HeadHolder target,
      View source) {
    this.target = target;

    target.llPlatformGiveMoney = Utils.findRequiredViewAsType(source, R.id.ll_platform_give_money, "field 'llPlatformGiveMoney'", LinearLayout.class);
    // The funding content list is typed as NoScrollRecycleView, so the layout must declare that
    // class at this id or the type check fails.
    target.lvPlatformGiveMoneyContent = Utils.findRequiredViewAsType(source, R.id.lv_platform_give_money_content, "field 'lvPlatformGiveMoneyContent'", NoScrollRecycleView.class);
    // Divider views are taken as plain View with no type check. The fragment hides these together
    // with their section when a response is empty.
    target.linePlatformGiveMoney = Utils.findRequiredView(source, R.id.line_platform_give_money, "field 'linePlatformGiveMoney'");
    target.llBankCustodyDescribe = Utils.findRequiredViewAsType(source, R.id.ll_bank_custody_describe, "field 'llBankCustodyDescribe'", LinearLayout.class);
    // The four bank TextViews sit in one row. The fragment later adjusts their weights and gravity
    // depending on which values are present.
    target.tvBankTime = Utils.findRequiredViewAsType(source, R.id.tv_bank_time, "field 'tvBankTime'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tvBankType'", TextView.class);
    target.tvBankLocation = Utils.findRequiredViewAsType(source, R.id.tv_bank_location, "field 'tvBankLocation'", TextView.class);
    target.llBankCustodyValue = Utils.findRequiredViewAsType(source, R.id.ll_bank_custody_value, "field 'llBankCustodyValue'", LinearLayout.class);
    target.lineBankCustody = Utils.findRequiredView(source, R.id.line_bank_custody, "field 'lineBankCustody'");
    target.llAssociation = Utils.findRequiredViewAsType(source, R.id.ll_association, "field 'llAssociation'", LinearLayout.class);
    target.llAssociationContent = Utils.findRequiredViewAsType(source, R.id.ll_association_content, "field 'llAssociationContent'", LinearLayout.class);
    target.lineAssociation = Utils.findRequiredView(source, R.id.line_association, "field 'lineAssociation'");
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.llCountryContent = Utils.findRequiredViewAsType(source, R.id.ll_country_content, "field 'llCountryContent'", LinearLayout.class);
    // The arrow views are CheckImageView because the fragment flips them with toggle() when a
    // section is expanded or collapsed.
    target.ivBusinessInfo = Utils.findRequiredViewAsType(source, R.id.iv_business_info, "field 'ivBusinessInfo'", CheckImageView.class);
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    target.tvBusinessLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_business_legal_person, "field 'tvBusinessLegalPerson'", TextView.class);
    target.tvBusinessCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_business_company_name, "field 'tvBusinessCompanyName'", TextView.class);
    target.tvBusinessCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_business_company_type, "field 'tvBusinessCompanyType'", TextView.class);
    target.tvBusinessCompanyMoney = Utils.findRequiredViewAsType(source, R.id.tv_business_company_money, "field 'tvBusinessCompanyMoney'", TextView.class);
    target.tvBusinessCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_company_address, "field 'tvBusinessCompanyAddress'", TextView.class);
    target.tvBusinessCompanyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_business_company_birthday, "field 'tvBusinessCompanyBirthday'", TextView.class);
    target.tvBusinessCompanyGroup = Utils.findRequiredViewAsType(source, R.id.tv_business_company_group, "field 'tvBusinessCompanyGroup'", TextView.class);
    target.tvBusinessCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_business_company_id, "field 'tvBusinessCompanyId'", TextView.class);
    target.llBusinessDetail = Utils.findRequiredViewAsType(source, R.id.ll_business_detail, "field 'llBusinessDetail'", LinearLayout.class);
    // The fragment's own root also has views with the ids iv_change_log and ll_change_log, for its
    // floating bar. Because the lookup is scoped to source, the header copies are the ones stored
    // here.
    target.ivChangeLog = Utils.findRequiredViewAsType(source, R.id.iv_change_log, "field 'ivChangeLog'", CheckImageView.class);
    target.llChangeLog = Utils.findRequiredViewAsType(source, R.id.ll_change_log, "field 'llChangeLog'", LinearLayout.class);
    target.lineChangeLog1 = Utils.findRequiredView(source, R.id.line_change_log1, "field 'lineChangeLog1'");
  }

  /**
   * Subclasses that override unbind have to call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformInfoFragment.HeadHolder target = this.target;
    // Once target has been cleared, any further unbind throws IllegalStateException instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above catches every
    // later call.
    this.target = null;

    // Nulling each field releases the holder's references into the header view tree. Code that
    // touches these fields afterwards sees null.
    target.llPlatformGiveMoney = null;
    target.lvPlatformGiveMoneyContent = null;
    target.linePlatformGiveMoney = null;
    target.llBankCustodyDescribe = null;
    target.tvBankTime = null;
    target.tvBankName = null;
    target.tvBankType = null;
    target.tvBankLocation = null;
    target.llBankCustodyValue = null;
    target.lineBankCustody = null;
    target.llAssociation = null;
    target.llAssociationContent = null;
    target.lineAssociation = null;
    target.llCountry = null;
    target.llCountryContent = null;
    target.ivBusinessInfo = null;
    target.llBusinessInfo = null;
    target.tvBusinessLegalPerson = null;
    target.tvBusinessCompanyName = null;
    target.tvBusinessCompanyType = null;
    target.tvBusinessCompanyMoney = null;
    target.tvBusinessCompanyAddress = null;
    target.tvBusinessCompanyBirthday = null;
    target.tvBusinessCompanyGroup = null;
    target.tvBusinessCompanyId = null;
    target.llBusinessDetail = null;
    target.ivChangeLog = null;
    target.llChangeLog = null;
    target.lineChangeLog1 = null;
  }
}
