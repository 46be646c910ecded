package xing.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker showing seven rows of its items with the selected one in the middle, between two
 * lines. It is dragged or flung vertically and always comes to rest with one item in the middle;
 * that item's index then goes to the listener if it differs from the previous one. By default the
 * items repeat endlessly; after setNotLoop the wheel stops at the first and the last item.
 * setInitPosition and setItems change what is shown without calling the listener.
 */
public class LoopView extends View {
    private static final int VISIBLE_COUNT = 7;
    private static final float LINE_SPACING = 2.2f;
    private static final int STATE_IDLE = 0;
    private static final int STATE_FLING = 1;
    private static final int STATE_SETTLE = 2;

    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int viewWidth = 0;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;
    /**
     * Wheel position counted in items: 3.5 means halfway between the fourth and fifth item.
     */
    private float position;
    private int selectedItem;
    private OnItemSelectedListener listener;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private int scrollState = STATE_IDLE;
    private float lastY;

    public LoopView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(16);
    }

    public void setNotLoop() {
        loop = false;
    }

    /**
     * @param size text size in sp; the row height follows it
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        itemHeight = (metrics.descent - metrics.ascent) * LINE_SPACING;
        requestLayout();
        invalidate();
    }

    /**
     * @param width width of the wheel in px
     */
    public void setWidth(int width) {
        viewWidth = width;
        requestLayout();
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        scroller.forceFinished(true);
        scrollState = STATE_IDLE;
        selectedItem = initPosition;
        position = initPosition;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = viewWidth > 0 ? viewWidth : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (itemHeight * VISIBLE_COUNT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (size == 0) {
            return;
        }
        int base = (int) Math.floor(position);
        float fraction = position - base;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int k = -VISIBLE_COUNT / 2 - 1; k <= VISIBLE_COUNT / 2 + 1; k++) {
            int index = base + k;
            if (loop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + (k - fraction) * itemHeight;
            float distance = Math.abs(y - centerY);
            if (distance < itemHeight / 2) {
                textPaint.setColor(Color.parseColor("#333333"));
            } else {
                // Rows fade out towards the top and bottom edges.
                float scale = Math.max(0f, 1f - distance / centerY);
                textPaint.setColor(Color.argb((int) (60 + 140 * scale), 0x99, 0x99, 0x99));
            }
            canvas.drawText(items.get(index), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                scrollState = STATE_IDLE;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by one row height moves on to the next item.
                position -= (event.getY() - lastY) / itemHeight;
                lastY = event.getY();
                if (!loop) {
                    position = Math.max(0, Math.min(items.size() - 1, position));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    int minY = loop ? Integer.MIN_VALUE / 2 : 0;
                    int maxY = loop ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight);
                    scroller.fling(0, Math.round(position * itemHeight), 0, (int) -velocityY, 0, 0, minY, maxY);
                    scrollState = STATE_FLING;
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    /**
     * Scrolls to the nearest whole item.
     */
    private void settle() {
        int start = Math.round(position * itemHeight);
        int end = Math.round(Math.round(position) * itemHeight);
        scroller.startScroll(0, start, 0, end - start, 200);
        scrollState = STATE_SETTLE;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scrollState == STATE_IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / itemHeight;
            postInvalidateOnAnimation();
        } else if (scrollState == STATE_FLING) {
            position = scroller.getCurrY() / itemHeight;
            settle();
        } else {
            scrollState = STATE_IDLE;
            int index = Math.round(position);
            if (loop) {
                index = ((index % items.size()) + items.size()) % items.size();
            }
            position = index;
            invalidate();
            if (index != selectedItem) {
                selectedItem = index;
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            }
        }
    }
}
