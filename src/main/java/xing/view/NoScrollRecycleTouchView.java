package xing.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height RecyclerView for option grids inside a scrolling panel. It never takes a gesture
 * from its rows: taps reach the rows and drags are left to the scrolling parent.
 */
public class NoScrollRecycleTouchView extends RecyclerView {

    public NoScrollRecycleTouchView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecycleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecycleTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
