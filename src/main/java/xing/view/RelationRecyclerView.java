/*
 * A RecyclerView that moves an outer ScrollView by the finger's travel while that ScrollView is
 * between 0 and headHeight, and scrolls itself otherwise. setScrollView must be called before any
 * touch, since shouldScrollParent reads it. Raw Y gives the distance to move; local Y (tempY)
 * gives the direction.
 */
package xing.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class RelationRecyclerView extends RecyclerView {
    private ScrollView scrollView;
    private float lastRawY = 0;
    private int headHeight;

    public RelationRecyclerView(Context context) {
        super(context);
    }

    public RelationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setHeadHeight(int headHeight) {
        this.headHeight = headHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int dY = (int) (e.getRawY() - lastRawY);
        lastRawY = e.getRawY();
        boolean handled = false;
        // lastRawY already holds this event's raw Y at this point.
        if (shouldScrollParent(e) && (lastRawY != 0)) {
            // A finger moving down lowers the parent's offset: raw Y 500 to 520 with the parent at
            // 100 gives 80.
            scrollView.setScrollY(scrollView.getScrollY() - dY);
            handled = true;
        } else {
            handled = super.onTouchEvent(e);
        }
        return handled;
    }

    float tempY = 0;

    private boolean shouldScrollParent(MotionEvent ev) {
        boolean should = false;
        //第一次没temp
        if (tempY == 0) {
            // A tempY of 0 means no earlier sample, so the first event of a gesture never moves
            // the parent.
            tempY = ev.getY();
        } else {
            float dY = ev.getY() - tempY;
            // Reset on release or cancel so the next gesture starts fresh; this event still uses
            // its delta.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                tempY = 0;
            } else {
                tempY = ev.getY();
            }
            // With headHeight 300 and the parent at 300, upward drags go to the list; downward
            // drags move the parent back toward 0.
            if (dY > 0 && scrollView.getScrollY() > 0) {
                should = true;
            } else if (dY < 0 && scrollView.getScrollY() < headHeight) {
                should = true;
            }

        }
        return should;
    }
}
