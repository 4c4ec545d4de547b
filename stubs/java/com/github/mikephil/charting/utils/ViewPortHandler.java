// Stand-in for MPAndroidChart's ViewPortHandler: only a type here. The stand-in charts draw
// without zoom or scrolling, so the instance they hand to value formatters holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
