// Stand-in for zhy's PercentRelativeLayout: hands on to the support library's
// android.support.percent.PercentRelativeLayout.
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds nothing of its own, so all layout and percent handling comes from the support library's
 * class.
 */
public class PercentRelativeLayout extends android.support.percent.PercentRelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
