package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Context;

/**
 * An end date shown in three text views (year, month, day), set and read as "yyyy-MM-dd"; the
 * placeholder " - - " leaves all three empty.
 */
public class CustomDate extends CustomDateInputForTextView {

    public CustomDate(Activity activity, Context context, int yearId, int monthId, int dayId) {
        super(activity, context, yearId, monthId, dayId);
    }
}
