/*
 * A ViewPager that adds no behaviour of its own; both constructors only pass their arguments on to
 * ViewPager.
 */
package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the delivery-order photo preview.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
