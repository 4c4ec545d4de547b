/*
 * Builds a two-segment text switch in code: the constructor adds a left and a right TextView and
 * marks the left one. A tap on a segment restyles both segments through select(). Then, if a
 * listener is set, it passes the segment's position and current text. setString supplies the
 * labels; until it is called both segments are empty.
 */
package net.quavaro.hosting.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-segment switch in a title bar. Choosing a segment marks it and tells the listener its
 * position: 1 for the left segment, 2 for the right one.
 */
public class MiniTextSizeSwitchView extends LinearLayout {

    public interface onSwitchListener {
        void onSwitch(int position, String elsect_name);
    }

    private TextView left;
    private TextView right;
    private onSwitchListener listener;

    public MiniTextSizeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Left is created first so it is added leftmost. Both segments must exist before
        // select(1), which styles both of them.
        left = segment(context, 1);
        right = segment(context, 2);
        select(1);
    }

    private TextView segment(Context context, final int position) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setPadding(20, 8, 20, 8);
        t.setTextSize(14);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
                // With no listener set, a tap only restyles the segments.
                if (listener != null) {
                    listener.onSwitch(position, ((TextView) v).getText().toString());
                }
            }
        });
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    /**
     * The selected segment gets a white background and blue text, and the other a transparent
     * background and white text. Any position other than 1 or 2 unmarks both.
     */
    private void select(int position) {
        left.setBackgroundColor(position == 1 ? Color.WHITE : Color.TRANSPARENT);
        left.setTextColor(position == 1 ? 0xFF2a8df5 : Color.WHITE);
        right.setBackgroundColor(position == 2 ? Color.WHITE : Color.TRANSPARENT);
        right.setTextColor(position == 2 ? 0xFF2a8df5 : Color.WHITE);
    }

    public void setString(String leftText, String rightText) {
        left.setText(leftText);
        right.setText(rightText);
    }

    public void setmOnSwitchListener(onSwitchListener listener) {
        this.listener = listener;
    }
}
