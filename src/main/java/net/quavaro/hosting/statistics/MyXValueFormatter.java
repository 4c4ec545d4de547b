/*
 * Turns each x position of the bar chart into a month label from the list it was given, and gives
 * an empty label when the position is out of range.
 */
package net.quavaro.hosting.statistics;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

/**
 * 最近 6 个月柱状图的横轴：第 i 组显示 monthDateList 的第 i 个月（0 为本月），超出的显示空。
 */
public class MyXValueFormatter implements IAxisValueFormatter {

    private BarLineChartBase<?> chart;
    private ArrayList<String> monthDateList;

    public MyXValueFormatter(BarLineChartBase<?> chart, ArrayList<String> monthDateList) {
        this.chart = chart;
        this.monthDateList = monthDateList;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 reads entry 2 and -0.5 also reads entry 0, while
        // -1 gives "".
        int index = (int) value;
        return index >= 0 && index < monthDateList.size() ? monthDateList.get(index) : "";
    }
}
