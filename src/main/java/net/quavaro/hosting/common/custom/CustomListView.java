package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a scrolling screen that shows all its rows: CustomHeightListView under the name
 * the reimbursement detail uses.
 */
public class CustomListView extends CustomHeightListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
