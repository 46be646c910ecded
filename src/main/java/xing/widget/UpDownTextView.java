package xing.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker. After startAutoScroll it shows the next entry of the text list every three
 * seconds: the current line slides up out of the view and the next one slides in from below.
 * currentIndex is the index of the entry shown next, so the entry on screen is currentIndex - 1;
 * after the last entry it starts again at 0.
 */
public class UpDownTextView extends TextView {
    private static final long INTERVAL = 3000;
    private static final long SLIDE_DURATION = 600;
    private List<String> textList = new ArrayList<>();
    private int currentIndex;
    private boolean autoScroll = false;
    private float offsetY;
    private ValueAnimator animator;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public UpDownTextView(Context context) {
        super(context);
    }

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Restarts the three-second cycle; calling it again does not add a second cycle.
     */
    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, INTERVAL);
    }

    private void showNext() {
        if (currentIndex >= textList.size()) {
            currentIndex = 0;
        }
        final String next = textList.get(currentIndex);
        currentIndex++;
        if (animator != null) {
            animator.end();
        }
        // 0..1 moves the old line up and out, 1..2 brings the new line up from below.
        animator = ValueAnimator.ofFloat(0f, 2f);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean swapped = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value < 1f) {
                    offsetY = -value * getHeight();
                } else {
                    if (!swapped) {
                        swapped = true;
                        setText(next);
                    }
                    offsetY = (2f - value) * getHeight();
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, offsetY);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(scrollRunnable);
        if (animator != null) {
            animator.end();
        }
    }
}
