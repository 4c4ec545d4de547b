package net.quavaro.hosting.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list whose RecyclerView can wrap its content (e.g. inside a dialog or a scrolling
 * page): it measures all of its rows.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
