// Stand-in for MPAndroidChart's PieData: the one slice set of a PieChart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
