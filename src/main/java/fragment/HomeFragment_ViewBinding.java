/*
 * Binds the views of a home screen layout to fields of a HomeFragment, and later releases them,
 * following the Butter Knife Unbinder contract. The constructor looks up each view by resource id
 * under the given root view and assigns it to the matching field on the fragment. It fails at once
 * if a required view is absent or of another class. unbind nulls the same fields in the same
 * order. The binding keeps the fragment reference between those two calls, so each binding can be
 * released only once.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.DotViewPage;
import xing.widget.UpDownTextView;

/**
 * One instance exists per bind. The fragment's view fields are usable from the constructor until
 * unbind runs.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null to reject a second call.
   */
  private HomeFragment target;

  /**
   * Must run on the main thread. Each findRequiredViewAsType call searches source for the id,
   * checks the view's class and returns it cast. The quoted field text is only used in the
   * exception message when the id is missing or the class differs, so an id absent from the
   * inflated layout makes construction throw rather than leaving a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvSearchPlatform = Utils.findRequiredViewAsType(source, R.id.tv_search_platform, "field 'tvSearchPlatform'", TextView.class);
    target.tvSearchShareholder = Utils.findRequiredViewAsType(source, R.id.tv_search_shareholder, "field 'tvSearchShareholder'", TextView.class);
    target.tvSearchFinance = Utils.findRequiredViewAsType(source, R.id.tv_search_finance, "field 'tvSearchFinance'", TextView.class);
    target.tvSearchRelation = Utils.findRequiredViewAsType(source, R.id.tv_search_relation, "field 'tvSearchRelation'", TextView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlSearchBg = Utils.findRequiredViewAsType(source, R.id.rl_search_bg, "field 'rlSearchBg'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTopNews = Utils.findRequiredViewAsType(source, R.id.tv_top_news, "field 'tvTopNews'", UpDownTextView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", DotViewPage.class);
    target.tvP2pBankMore = Utils.findRequiredViewAsType(source, R.id.tv_p2p_bank_more, "field 'tvP2pBankMore'", TextView.class);
    target.ivP2pBankMore = Utils.findRequiredViewAsType(source, R.id.iv_p2p_bank_more, "field 'ivP2pBankMore'", ImageView.class);
    target.tvDevelopRate = Utils.findRequiredViewAsType(source, R.id.tv_develop_rate, "field 'tvDevelopRate'", TextView.class);
    target.ivDevelopRate = Utils.findRequiredViewAsType(source, R.id.iv_develop_rate, "field 'ivDevelopRate'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Bound with findRequiredView, so no class check is made and the field receives the view as a
    // plain View.
    target.inWebReset = Utils.findRequiredView(source, R.id.in_web_reset, "field 'inWebReset'");
    target.llToolExchange = Utils.findRequiredViewAsType(source, R.id.ll_tool_exchange, "field 'llToolExchange'", LinearLayout.class);
    target.llToolHouse = Utils.findRequiredViewAsType(source, R.id.ll_tool_house, "field 'llToolHouse'", LinearLayout.class);
    target.llToolFinance = Utils.findRequiredViewAsType(source, R.id.ll_tool_finance, "field 'llToolFinance'", LinearLayout.class);
    target.llToolCar = Utils.findRequiredViewAsType(source, R.id.ll_tool_car, "field 'llToolCar'", LinearLayout.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.ivFinanceItem1 = Utils.findRequiredViewAsType(source, R.id.iv_finance_item1, "field 'ivFinanceItem1'", ImageView.class);
    target.ivFinanceItem2 = Utils.findRequiredViewAsType(source, R.id.iv_finance_item2, "field 'ivFinanceItem2'", ImageView.class);
    target.ivFinanceItem3 = Utils.findRequiredViewAsType(source, R.id.iv_finance_item3, "field 'ivFinanceItem3'", ImageView.class);
    target.ivFinanceItem4 = Utils.findRequiredViewAsType(source, R.id.iv_finance_item4, "field 'ivFinanceItem4'", ImageView.class);
    target.ivLoanItem1 = Utils.findRequiredViewAsType(source, R.id.iv_loan_item1, "field 'ivLoanItem1'", ImageView.class);
    target.ivLoanItem2 = Utils.findRequiredViewAsType(source, R.id.iv_loan_item2, "field 'ivLoanItem2'", ImageView.class);
    target.ivLoanItem3 = Utils.findRequiredViewAsType(source, R.id.iv_loan_item3, "field 'ivLoanItem3'", ImageView.class);
    target.ivLoanItem4 = Utils.findRequiredViewAsType(source, R.id.iv_loan_item4, "field 'ivLoanItem4'", ImageView.class);
    target.clLoan = Utils.findRequiredViewAsType(source, R.id.cl_loan, "field 'clLoan'", ConstraintLayout.class);
    target.clFinance = Utils.findRequiredViewAsType(source, R.id.cl_finance, "field 'clFinance'", ConstraintLayout.class);
    // Lookup goes by resource id, not by field name, so this field maps to the id radioGroup even
    // though the names differ.
    target.rgRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'rgRadioGroup'", RadioGroup.class);
    target.btnP2p = Utils.findRequiredViewAsType(source, R.id.btn_p2p, "field 'btnP2p'", RadioButton.class);
    target.btnBank = Utils.findRequiredViewAsType(source, R.id.btn_bank, "field 'btnBank'", RadioButton.class);
    target.btnFinance = Utils.findRequiredViewAsType(source, R.id.btn_finance, "field 'btnFinance'", RadioButton.class);
  }

  /**
   * Subclasses that override this must call it. Order matters: target is read and then cleared
   * before any field is touched, so a repeated call throws instead of nulling an already released
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, one for one. A binding added to the constructor
    // needs its matching line here, or the fragment keeps the view after unbind.
    target.tvSearchPlatform = null;
    target.tvSearchShareholder = null;
    target.tvSearchFinance = null;
    target.tvSearchRelation = null;
    target.tvSearchHint = null;
    target.llSearch = null;
    target.rlSearchBg = null;
    target.rlHead = null;
    target.tvTopNews = null;
    target.vpBanner = null;
    target.tvP2pBankMore = null;
    target.ivP2pBankMore = null;
    target.tvDevelopRate = null;
    target.ivDevelopRate = null;
    target.webview = null;
    target.inWebReset = null;
    target.llToolExchange = null;
    target.llToolHouse = null;
    target.llToolFinance = null;
    target.llToolCar = null;
    target.srlRefresh = null;
    target.ivFinanceItem1 = null;
    target.ivFinanceItem2 = null;
    target.ivFinanceItem3 = null;
    target.ivFinanceItem4 = null;
    target.ivLoanItem1 = null;
    target.ivLoanItem2 = null;
    target.ivLoanItem3 = null;
    target.ivLoanItem4 = null;
    target.clLoan = null;
    target.clFinance = null;
    target.rgRadioGroup = null;
    target.btnP2p = null;
    target.btnBank = null;
    target.btnFinance = null;
  }
}
