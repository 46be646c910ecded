// Stand-in for the MPAndroidChart library (not served): a y axis of the chart. The stand-in LineChart does not draw it; only its switch is kept.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
