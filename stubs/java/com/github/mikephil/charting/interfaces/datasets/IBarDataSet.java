// Stand-in for MPAndroidChart's IBarDataSet: what the stand-in BarChart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The colour of the entry at index (the set's colours repeat). */
    int getColor(int index);
}
