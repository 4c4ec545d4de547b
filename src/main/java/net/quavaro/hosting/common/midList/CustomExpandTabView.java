/*
 * Builds a horizontal row of equal-width text tabs, each tied to a PopupWindow holding the filter
 * view at the same index. setValue fills tabs, popups and views together, so one index addresses a
 * tab, its popup and its view. selectPosition names the open drop-down, or is -1 when none is
 * open. A tab tap always runs onPressBack before open, so at most one drop-down is shown at a
 * time.
 */
package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * A row of filter tabs. A tap on a tab drops its filter view down below the row (and tells the
 * view through CustomExpandTabViewBaseAction); a second tap, or onPressBack, closes it.
 */
public class CustomExpandTabView extends LinearLayout {

    private ArrayList<TextView> tabs = new ArrayList<>();
    private ArrayList<PopupWindow> popups = new ArrayList<>();
    private ArrayList<ExViewBase> views = new ArrayList<>();
    /**
     * -1 means no drop-down is open; open sets it and onPressBack resets it.
     */
    private int selectPosition = -1;

    public CustomExpandTabView(Context context) {
        this(context, null);
    }

    public CustomExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per title, each dropping down the view at the same index. */
    public void setValue(ArrayList<String> textArray, ArrayList<ExViewBase> viewArray) {
        // Closes any open drop-down while the old lists still exist; otherwise its popup would
        // stay shown and selectPosition would point into the new lists.
        onPressBack();
        removeAllViews();
        tabs.clear();
        popups.clear();
        views.clear();
        // The loop runs over viewArray, so a title with no view is dropped and a view with no
        // title gets an empty label.
        for (int i = 0; i < viewArray.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setMinHeight(getResources().getDimensionPixelSize(R.dimen.widget_row_height));
            tab.setText(i < textArray.size() ? textArray.get(i) : "");
            tab.setTextColor(getResources().getColor(R.color.widget_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before onPressBack resets selectPosition, so tapping the open tab only
                    // closes it, while tapping another tab closes the open one and then opens this
                    // one.
                    boolean wasOpen = selectPosition == position;
                    onPressBack();
                    if (!wasOpen) {
                        open(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
            PopupWindow popup = new PopupWindow(viewArray.get(i), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.widget_white)));
            popups.add(popup);
            views.add(viewArray.get(i));
        }
    }

    /**
     * The popup drops below this whole row, not below the tapped tab, and show() is called only
     * when the view implements CustomExpandTabViewBaseAction.
     */
    private void open(int position) {
        selectPosition = position;
        tabs.get(position).setTextColor(getResources().getColor(R.color.widget_blue));
        popups.get(position).showAsDropDown(this);
        if (views.get(position) instanceof CustomExpandTabViewBaseAction) {
            ((CustomExpandTabViewBaseAction) views.get(position)).show();
        }
    }

    /** Closes the open drop-down; false when none was open. */
    public boolean onPressBack() {
        if (selectPosition < 0) {
            return false;
        }
        // selectPosition is cleared before dismiss and hide run, so a call back into onPressBack
        // from them sees nothing open and returns false.
        int position = selectPosition;
        selectPosition = -1;
        tabs.get(position).setTextColor(getResources().getColor(R.color.widget_text));
        popups.get(position).dismiss();
        if (views.get(position) instanceof CustomExpandTabViewBaseAction) {
            ((CustomExpandTabViewBaseAction) views.get(position)).hide();
        }
        return true;
    }

    /**
     * A position at or past the tab count gives an empty string.
     */
    public String getTitle(int position) {
        return position < tabs.size() ? tabs.get(position).getText().toString() : "";
    }

    /**
     * As in getTitle, a position at or past the tab count is ignored.
     */
    public void setTitle(String text, int position) {
        if (position < tabs.size()) {
            tabs.get(position).setText(text);
        }
    }
}
