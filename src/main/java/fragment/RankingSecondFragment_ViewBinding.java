// Generated code from Butter Knife. Do not modify!
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RankingSecondFragment_ViewBinding implements Unbinder {
  private RankingSecondFragment target;

  @UiThread
  public RankingSecondFragment_ViewBinding(RankingSecondFragment target, View source) {
    this.target = target;

    target.tabTable = Utils.findRequiredViewAsType(source, R.id.tab_table, "field 'tabTable'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTable = null;
    target.vpContent = null;
  }
}
