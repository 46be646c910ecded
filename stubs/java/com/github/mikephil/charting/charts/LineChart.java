// Stand-in for the MPAndroidChart library (not served): a view drawing each data set as a line, optionally filled, with touch selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The x range runs from the smallest to the largest x of the data; the y range from the
 * smallest to the largest y with a tenth of the span added above and below. The drawing area is
 * the view less the view port offsets. Axes, legend, description, grid background and value
 * labels are not drawn; their switches are only kept. Touching the chart selects the entry
 * nearest in x and reports it with its pixel position; dragging moves the selection.
 */
public class LineChart extends View implements LineDataProvider {

    private LineData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private OnChartValueSelectedListener selectionListener;
    private Entry selected;

    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        notifyDataSetChanged();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /** Takes the ranges from the data again, after its entries changed. */
    public void notifyDataSetChanged() {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        xMin = data.getXMin();
        xMax = data.getXMax();
        if (xMax == xMin) {
            xMin -= 1;
            xMax += 1;
        }
        float span = data.getYMax() - data.getYMin();
        if (span == 0) {
            span = data.getYMax() == 0 ? 1 : Math.abs(data.getYMax());
        }
        yMin = data.getYMin() - span * 0.1f;
        yMax = data.getYMax() + span * 0.1f;
    }

    /** Pixels left free on each side of the drawing area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    private float contentLeft() {
        return offsetLeft;
    }

    private float contentRight() {
        return getWidth() - offsetRight;
    }

    private float contentTop() {
        return offsetTop;
    }

    private float contentBottom() {
        return getHeight() - offsetBottom;
    }

    private float toPxX(float x) {
        return contentLeft() + (x - xMin) / (xMax - xMin) * (contentRight() - contentLeft());
    }

    private float toPxY(float y) {
        return contentBottom() - (y - yMin) / (yMax - yMin) * (contentBottom() - contentTop());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(contentLeft(), contentTop(), contentRight(), contentBottom());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(canvas, set);
            }
        }
        canvas.restore();
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        Entry first = set.getEntryForIndex(0);
        Entry last = set.getEntryForIndex(count - 1);
        Path line = new Path();
        line.moveTo(toPxX(first.getX()), toPxY(first.getY()));
        if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
            // Each control point leans along the chord through the neighbouring points, scaled
            // by the intensity, which gives a smooth curve through every entry.
            float k = set.getCubicIntensity();
            for (int j = 1; j < count; j++) {
                Entry beforePrev = set.getEntryForIndex(Math.max(j - 2, 0));
                Entry prev = set.getEntryForIndex(j - 1);
                Entry cur = set.getEntryForIndex(j);
                Entry next = set.getEntryForIndex(Math.min(j + 1, count - 1));
                float c1x = toPxX(prev.getX()) + (toPxX(cur.getX()) - toPxX(beforePrev.getX())) * k;
                float c1y = toPxY(prev.getY()) + (toPxY(cur.getY()) - toPxY(beforePrev.getY())) * k;
                float c2x = toPxX(cur.getX()) - (toPxX(next.getX()) - toPxX(prev.getX())) * k;
                float c2y = toPxY(cur.getY()) - (toPxY(next.getY()) - toPxY(prev.getY())) * k;
                line.cubicTo(c1x, c1y, c2x, c2y, toPxX(cur.getX()), toPxY(cur.getY()));
            }
        } else {
            for (int j = 1; j < count; j++) {
                Entry cur = set.getEntryForIndex(j);
                line.lineTo(toPxX(cur.getX()), toPxY(cur.getY()));
            }
        }

        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? toPxY(set.getFillFormatter().getFillLinePosition(set, this))
                    : toPxY(yMin);
            Path fill = new Path(line);
            fill.lineTo(toPxX(last.getX()), fillY);
            fill.lineTo(toPxX(first.getX()), fillY);
            fill.close();
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, fillPaint);
        }

        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, linePaint);

        if (set.isDrawCirclesEnabled()) {
            circlePaint.setColor(set.getCircleColor());
            float radius = dp(set.getCircleRadius());
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawCircle(toPxX(e.getX()), toPxY(e.getY()), radius, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selectNearest(event.getX(), true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    selectNearest(event.getX(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    /** Selects the entry nearest to the touch in x and tells the listener (always on a fresh touch). */
    private void selectNearest(float touchX, boolean fresh) {
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        if (data.getEntryCount() > 0) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float distance = Math.abs(toPxX(e.getX()) - touchX);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
        }
        if (nearest == null) {
            selected = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        if (!fresh && nearest == selected) {
            return;
        }
        selected = nearest;
        if (selectionListener != null) {
            selectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet,
                    toPxX(nearest.getX()), toPxY(nearest.getY())));
        }
    }
}
