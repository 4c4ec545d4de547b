// Stand-in for MPAndroidChart's PieDataSet: the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** The stand-in PieChart draws slices edge to edge. */
    public void setSliceSpace(float space) {
    }

    /** The stand-in PieChart does not highlight a slice. */
    public void setSelectionShift(float shift) {
    }
}
