package xing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its scroll position to one listener.
 */
public class ScrollChangeScrollView extends ScrollView {
    private OnScrollChangeListener onScrollChangeListener;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onChange(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, oldl and oldt the previous ones.
         */
        void onChange(int l, int t, int oldl, int oldt);
    }
}
