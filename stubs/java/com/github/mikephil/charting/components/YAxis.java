// Stand-in for MPAndroidChart's YAxis: a value axis of the stand-in BarChart, with the room kept
// above the highest bar.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float spaceTop = 10f;

    /** Labels are drawn at the chart's edge, the only position there is. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** Room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
