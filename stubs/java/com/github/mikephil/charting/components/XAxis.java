// Stand-in for MPAndroidChart's XAxis: the stand-in BarChart draws it along the bottom with one
// label under each bar or group of bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** The bottom is the only position there is. */
    public void setPosition(XAxisPosition position) {
    }

    /** Labels sit one under each bar or group, so spacing, count and centring are not set here. */
    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setCenterAxisLabels(boolean centerAxisLabels) {
    }
}
