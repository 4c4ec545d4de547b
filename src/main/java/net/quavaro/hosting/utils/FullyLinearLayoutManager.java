package net.quavaro.hosting.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists inside a ScrollView: a wrap_content RecyclerView is measured
 * with all its rows (the support library's auto-measure does this).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
