/*
 * A ScrollView that rests at one of two positions, the top (scroll 0) or the bottom (100000, which
 * ScrollView clamps to its maximum), and records which one in isTop. onInterceptTouchEvent chooses
 * between this view and a child using isTop, the caller-supplied childIsTop and the Y of the
 * previous event. On release or cancel, onTouchEvent compares the scroll offset with MIN_SIZE and
 * scrollMax, picks an end and smooth-scrolls there 100 ms later. scrollTo and scrollBy are
 * overridden so code can only send it to either end.
 */
package xing.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class LimitScrollView extends ScrollView {
    /**
     * A drag must move more than this many pixels away from its resting end for release to switch
     * ends.
     */
    private static final int MIN_SIZE = 100;
    /**
     * The bottom scroll offset, set by the caller; used only when resting at the bottom.
     */
    private int scrollMax;
    private float tempY;
    private boolean isTop = true;
    private boolean childIsTop = true;
    private Handler handler;
    /**
     * Half the system touch slop, so drags are taken from children sooner than ScrollView's
     * default.
     */
    private int mTouchSlop;

    public LimitScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    public LimitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    public LimitScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    public void setChildIsTop(boolean childIsTop) {
        this.childIsTop = childIsTop;
    }

    public void setScrollMax(int scrollMax) {
        this.scrollMax = scrollMax;
    }

    public void setTop(boolean top) {
        isTop = top;
    }


    public boolean getIsTop() {
        return isTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called for every event so ScrollView's own drag tracking stays current even when the
        // result is replaced.
        boolean temp = super.onInterceptTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // At the top, a move of more than the slop since the previous event is intercepted in
            // either direction.
            if (isTop) {
                if (Math.abs(ev.getY() - tempY) > mTouchSlop) {
                    temp = true;
                } else {
                    temp = super.onInterceptTouchEvent(ev);
                }
            } else {
                // At the bottom, the child keeps upward swipes; downward moves past the slop are
                // intercepted only while the child reports it is at its own top.
                if (childIsTop) {
                    if (ev.getY() < tempY) {
                        //正在滑向尾部
                        temp = false;
                    } else if (Math.abs(ev.getY() - tempY) > mTouchSlop) {
                        temp = true;
                    } else {
                        temp = super.onInterceptTouchEvent(ev);
                    }
                } else {
                    temp = false;
                }
            }
        }
        // Updated on every event, DOWN included, so comparisons are between consecutive events: a
        // slow drag whose steps each stay under the slop is never intercepted.
        tempY = ev.getY();
        return temp;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Any non-zero y becomes 100000, so scrollTo(0, 5) lands at the bottom and only 0 keeps
        // the top.
        super.scrollTo(x, (y != 0 ? 100000 : y));
    }

    @Override
    public void scrollBy(@Px int dx, @Px int dy) {
        // Vertical deltas are dropped; only horizontal movement passes through.
        super.scrollBy(dx, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handler == null) {
            handler = new Handler();
        }
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            if (isTop) {
                // At the top: released at scrollY 150 (more than 100) it snaps to the bottom;
                // released at 80 it returns to 0.
                if (getScrollY() > MIN_SIZE) {
                    // Posting runs the snap after super.onTouchEvent below has handled the
                    // release.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollTo(0, 100000);
                        }
                    }, 100);
                    isTop = false;
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollTo(0, 0);
                        }
                    }, 100);
                }
            } else {
                // At the bottom with scrollMax 800, a release below 700 snaps to the top;
                // otherwise it returns to the bottom.
                if (getScrollY() < scrollMax - MIN_SIZE) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollTo(0, 0);
                        }
                    }, 100);
                    isTop = true;
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smoothScrollTo(0, 100000);
                        }
                    }, 100);
                }
            }
        }
        // Returns super's result, so the view still scrolls normally during the drag.
        return super.onTouchEvent(ev);
    }
}
