package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.LinkedList;

/**
 * Base of the filter views a CustomExpandTabView drops down. groups holds the names of the
 * left-hand list; a subclass fills it in place, since its adapter shares the list.
 */
public class ExViewBase extends LinearLayout {

    protected LinkedList<String> groups = new LinkedList<String>();

    public ExViewBase(Context context) {
        super(context);
    }

    public ExViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
