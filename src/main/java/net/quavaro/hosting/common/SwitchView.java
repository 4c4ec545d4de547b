/*
 * Lays out two equal-width halves in a row. The one flag checked is the only state: showState
 * paints the left half in the highlight colours when it is true, and the right half when it is
 * false. Taps go through the listener that addHalf sets, and only a change of side is reported.
 */
package net.quavaro.hosting.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * A two-way switch shown as two labelled halves; the chosen half is highlighted. Checked means
 * the left half. A tap on the other half switches and reports position 1 (left) or 0 (right) with
 * its label; setChecked switches without reporting.
 */
public class SwitchView extends LinearLayout {

    public interface onSwitchListener {
        void onSwitch(int position, String elsect_name);
    }

    private TextView left, right;
    /**
     * Starts with the left half chosen, which the constructor paints.
     */
    private boolean checked = true;
    private onSwitchListener mOnSwitchListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        left = addHalf(context, true);
        right = addHalf(context, false);
        showState();
    }

    private TextView addHalf(Context context, final boolean isLeft) {
        TextView half = new TextView(context);
        half.setGravity(Gravity.CENTER);
        half.setPadding(12, 8, 12, 8);
        half.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the half that is already chosen does nothing and reports nothing.
                if (checked != isLeft) {
                    // The state is switched before the listener is called, so the listener already
                    // sees the new side.
                    setChecked(isLeft);
                    if (mOnSwitchListener != null) {
                        // Reports 1 for the left half and 0 for the right, with the text of the
                        // tapped half.
                        mOnSwitchListener.onSwitch(isLeft ? 1 : 0, ((TextView) v).getText().toString());
                    }
                }
            }
        });
        // Width 0 with weight 1 on both halves splits the row evenly.
        addView(half, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return half;
    }

    public void setString(String leftText, String rightText) {
        left.setText(leftText);
        right.setText(rightText);
    }

    public void setmOnSwitchListener(onSwitchListener listener) {
        mOnSwitchListener = listener;
    }

    /**
     * Repaints without calling the listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        showState();
    }

    private void showState() {
        int on = getResources().getColor(R.color.widget_blue);
        int off = getResources().getColor(R.color.widget_pick_bg);
        left.setBackgroundColor(checked ? on : off);
        left.setTextColor(getResources().getColor(checked ? R.color.widget_white : R.color.widget_text));
        right.setBackgroundColor(checked ? off : on);
        right.setTextColor(getResources().getColor(checked ? R.color.widget_text : R.color.widget_white));
    }
}
