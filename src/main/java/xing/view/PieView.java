package xing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-part pie chart. setValues gives each part a colour resource and a count; the first part
 * starts at twelve o'clock and runs clockwise. Nothing is drawn before setValues.
 */
public class PieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color1;
    private int color2;
    private int value1;
    private int value2;
    private boolean hasValues = false;

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValues(int colorRes1, int colorRes2, int value1, int value2) {
        this.color1 = getResources().getColor(colorRes1);
        this.color2 = getResources().getColor(colorRes2);
        this.value1 = value1;
        this.value2 = value2;
        hasValues = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValues) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        float left = getPaddingLeft() + (width - diameter) / 2;
        float top = getPaddingTop() + (height - diameter) / 2;
        oval.set(left, top, left + diameter, top + diameter);
        // With 3 and 1 the first part sweeps 270 degrees and the second the remaining 90.
        float sweep1 = 360f * value1 / (value1 + value2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color1);
        canvas.drawArc(oval, -90, sweep1, true, paint);
        paint.setColor(color2);
        canvas.drawArc(oval, -90 + sweep1, 360f - sweep1, true, paint);
    }
}
