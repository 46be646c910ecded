// Stand-in for the MPAndroidChart library (not served): a selected point, in data units and in view pixels.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;
    private final float xPx;
    private final float yPx;

    public Highlight(float x, float y, int dataSetIndex, float xPx, float yPx) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.xPx = xPx;
        this.yPx = yPx;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** Horizontal position of the point inside the chart view, in pixels. */
    public float getXPx() {
        return xPx;
    }

    /** Vertical position of the point inside the chart view, in pixels. */
    public float getYPx() {
        return yPx;
    }
}
