package xing.tool;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Builds the drop-down and side popups of the filter bars.
 */
public class PopupWindowUtils {

    /**
     * A focusable popup that closes on an outside touch or the back key and uses animStyle for
     * showing and hiding.
     */
    public static PopupWindow creatPopupWindow(View contentView, int width, int height, int animStyle) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(animStyle);
        return popupWindow;
    }
}
