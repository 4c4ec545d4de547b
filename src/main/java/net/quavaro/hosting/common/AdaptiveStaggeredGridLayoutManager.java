package net.quavaro.hosting.common;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid whose size follows its content, for a grid inside a scrolling screen.
 */
public class AdaptiveStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public AdaptiveStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        setAutoMeasureEnabled(true);
    }
}
