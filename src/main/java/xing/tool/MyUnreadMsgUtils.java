package xing.tool;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

/**
 * Count badge on a tab: a circle for one digit, a wider pill for two, "99+" above that.
 */
public class MyUnreadMsgUtils {

    public static void show(MsgView msgView, int count) {
        if (msgView == null) {
            return;
        }
        if (count <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        int height = DensityUtil.dip2px(msgView.getContext(), 16);
        if (count < 10) {
            msgView.setText(String.valueOf(count));
            UnreadMsgUtils.setSize(msgView, height);
        } else {
            msgView.setText(count < 100 ? String.valueOf(count) : "99+");
            ViewGroup.LayoutParams lp = msgView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = height;
            int padding = DensityUtil.dip2px(msgView.getContext(), 4);
            msgView.setPadding(padding, 0, padding, 0);
            msgView.setLayoutParams(lp);
        }
    }
}
