// Stand-in for MPAndroidChart's AxisBase: what the stand-in BarChart draws an axis with (its
// line, its labels and its range). Grid lines are not drawn.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Typeface typeface;
    private boolean drawLabels = true;
    private float axisLineWidth = 1f;
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Grid lines are not part of this stand-in. */
    public void setDrawGridLines(boolean drawGridLines) {
    }

    /** The width of the axis line, in dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The minimum that was set, or null to take it from the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The maximum that was set, or null to take it from the data. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
