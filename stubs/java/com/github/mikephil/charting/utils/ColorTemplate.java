// Stand-in for MPAndroidChart's ColorTemplate: the one colour the app takes from it.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    private ColorTemplate() {
    }

    /** Android's holo light blue, #33B5E5; also the colour of a data set given none. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
