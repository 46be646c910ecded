// Generated code from Butter Knife. Do not modify!
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.wx.jzt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewsReportFragment_ViewBinding implements Unbinder {
  private NewsReportFragment target;

  @UiThread
  public NewsReportFragment_ViewBinding(NewsReportFragment target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news_report, "field 'rbNews'", RadioButton.class);
    target.rbExprots = Utils.findRequiredViewAsType(source, R.id.rb_exprots, "field 'rbExprots'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.radioGroup = null;
    target.rbNews = null;
    target.rbExprots = null;
  }
}
