package xing.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * dp/px conversion and proportional sizing of views.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Width in pixels that text takes in the text view's current paint.
     */
    public static float getTextWidth(TextView textView, String text) {
        return textView.getPaint().measureText(text);
    }

    /**
     * Gives v the height that keeps the ratio baseW:baseH for the given width.
     */
    public static void setImageEqual(View v, int width, double baseW, double baseH) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = (int) (width * baseH / baseW);
        v.setLayoutParams(layoutParams);
    }
}
