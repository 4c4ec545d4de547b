package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

/**
 * A date shown in three text views of the screen (year, month, day), set and read as
 * "yyyy-MM-dd".
 */
public class CustomDateInputForTextView {

    private TextView year, month, day;

    public CustomDateInputForTextView(Activity activity, Context context, int yearId, int monthId, int dayId) {
        year = (TextView) activity.findViewById(yearId);
        month = (TextView) activity.findViewById(monthId);
        day = (TextView) activity.findViewById(dayId);
    }

    /** Fills the three fields from "yyyy-MM-dd"; a missing part leaves its field empty. */
    public void setDate(String date) {
        String[] parts = date.split("-");
        year.setText(parts.length > 0 ? parts[0].trim() : "");
        month.setText(parts.length > 1 ? parts[1].trim() : "");
        day.setText(parts.length > 2 ? parts[2].trim() : "");
    }

    public String getDate() {
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    public String getYear() {
        return year.getText().toString().trim();
    }

    public String getMonth() {
        return month.getText().toString().trim();
    }

    public String getDay() {
        return day.getText().toString().trim();
    }
}
