/*
 * Binds the first header holder's banner pager, recommend pager, dot row and title view from
 * source by ID, and unbind() clears them once, throwing on a second call.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.jzt.R;

import xing.view.DotViewPage;

public class FinanceMarketFragment$FirstHeadViewHolder_ViewBinding implements Unbinder {
  private FinanceMarketFragment.FirstHeadViewHolder target;

  @UiThread
  public FinanceMarketFragment$FirstHeadViewHolder_ViewBinding(FinanceMarketFragment.FirstHeadViewHolder target,
      View source) {
    this.target = target;

    // If a view is missing or has another type, ButterKnife's required lookup throws, naming the
    // quoted field.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", DotViewPage.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ViewPager.class);
    target.llRecommendDot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_dot, "field 'llRecommendDot'", LinearLayout.class);
    // This uses the untyped lookup, so the field is filled with a plain View and no cast is
    // checked.
    target.rlActionTitle = Utils.findRequiredView(source, R.id.rl_action_title, "field 'rlActionTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceMarketFragment.FirstHeadViewHolder target = this.target;
    // A repeated unbind() throws here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.vpRecommend = null;
    target.llRecommendDot = null;
    target.rlActionTitle = null;
  }
}
