/*
 * Gives every bar value label of the charts as a whole number by rounding the float it gets.
 */
package net.quavaro.hosting.common;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar value text: counts are drawn as whole numbers.
 */
public class MyCustomValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Math.round rounds half up, so 2.5 becomes "3" and 2.4 becomes "2", with no decimal
        // point.
        return String.valueOf(Math.round(value));
    }
}
