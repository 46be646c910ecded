/*
 * Custom view that fills its bounds with a rounded rectangle in a background color, then strokes
 * the same rounded outline in a border color. The corner radius and both colors come from styled
 * attributes.
 */
package xing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.wx.jzt.R;

public class RoundView extends View {
    private int bgColor;
    private int lineColor;
    private int roundSize;
    public RoundView(Context context) {
        super(context);
    }
    public RoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads attributes: index 0 gives the corner radius in pixels
        // (default 0), index 2 the fill (default opaque white) and index 1 the border (default
        // transparent). The other constructors leave all three fields at 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        roundSize=typedArray.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, this.getResources().getDisplayMetrics()));
        bgColor=typedArray.getColor(2,0xffffffff);
        lineColor=typedArray.getColor(1, Color.TRANSPARENT);
        typedArray.recycle();
    }

    public RoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setRvBackground(int color) {
        this.bgColor = color;
        invalidate();
    }

    /**
     * Unlike setRvBackground, this does not invalidate, so the new radius appears only on the next
     * redraw.
     */
    public void setRoundSize(int roundSize) {
        this.roundSize = roundSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint=new Paint();
        paint.setAntiAlias(true);//消除锯齿
        paint.setColor(bgColor);

        paint.setStyle(Paint.Style.FILL);//填充
        RectF rectF = new RectF(0, 0, getWidth(),getHeight() );

        canvas.drawRoundRect(rectF, roundSize, roundSize, paint);//绘制圆角矩形

        // The border is drawn after the fill, so it lies on top of it.
        paint.setStrokeWidth(3);//边框宽度
        paint.setColor(lineColor);//边框颜色
        paint.setStyle(Paint.Style.STROKE);//绘制空心圆或 空心矩形
        RectF rectLineF = new RectF(0, 0, getWidth(),getHeight() );
        canvas.drawRoundRect(rectLineF, roundSize, roundSize, paint);//绘制圆角矩形

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));//抗锯齿
    }
}
