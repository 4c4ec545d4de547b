// Stand-in for MPAndroidChart's Description: the stand-in charts draw no description, so only
// its switch is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
