// Stand-in for the MPAndroidChart library (not served): the chart's x axis. The stand-in LineChart does not draw it; only its switch is kept.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
