// Stand-in for MPAndroidChart's Legend: the stand-in charts draw no legend, so only its switch
// is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
