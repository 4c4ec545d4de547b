package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Context;

/**
 * A date typed into three EditTexts of the screen (year, month, day), set and read as
 * "yyyy-MM-dd". An EditText is a TextView, so the text-view variant does the work.
 */
public class CustomDateInput extends CustomDateInputForTextView {

    public CustomDateInput(Activity activity, Context context, int yearId, int monthId, int dayId) {
        super(activity, context, yearId, monthId, dayId);
    }
}
