package net.quavaro.hosting.common;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X-axis labels of the reminder bar charts: bar i is the i-th day bucket (0, 1, 4, 8, 11, 16 days).
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {
    private static final String[] DAYS = {"当天", "1-3天", "4-7天", "8-10天", "11-15天", "16天以上"};
    private final BarChart chart;

    public MyAxisValueFormatter(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = (int) value;
        return i >= 0 && i < DAYS.length ? DAYS[i] : "";
    }
}
