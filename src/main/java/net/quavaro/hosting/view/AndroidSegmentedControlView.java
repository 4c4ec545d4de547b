package net.quavaro.hosting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of mutually exclusive choices (its RadioButtons come from the layout).
 */
public class AndroidSegmentedControlView extends RadioGroup {

    public AndroidSegmentedControlView(Context context) {
        super(context);
    }

    public AndroidSegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
