// Stand-in for MPAndroidChart's DataSet: a labelled list of entries and the colours they are
// drawn in.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds entries and colours only, computing no y minimum or maximum as the library's data sets do;
 * an empty colour list falls back to holo blue instead of failing.
 */
public abstract class DataSet<E extends Entry> {
    private List<E> values;
    private final String label;
    private List<Integer> colors = Collections.singletonList(ColorTemplate.getHoloBlue());

    protected DataSet(List<E> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void setValues(List<E> values) {
        this.values = values;
    }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int c : colors) {
            list.add(c);
        }
        this.colors = list;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getEntryCount() {
        return values == null ? 0 : values.size();
    }

    public E getEntryForIndex(int index) {
        return values.get(index);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? ColorTemplate.getHoloBlue() : colors.get(index % colors.size());
    }

    public String getLabel() {
        return label;
    }
}
