package net.quavaro.hosting.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A title-bar button that opens a drop-down: the current choice followed by an arrow, down while
 * the drop-down is closed and up while it is open.
 */
public class SelectHeadButton extends TextView {

    private String title = "";
    /** true: the drop-down is closed. */
    private boolean isDown = true;

    public SelectHeadButton(Context context) {
        this(context, null);
    }

    public SelectHeadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        showTitle();
    }

    /** Shows title; each click then opens or closes the drop-down and tells listener. */
    public void init(Activity activity, String title, final OnSelectHeadButtonListener listener) {
        changeTitle(title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(!isDown);
                if (listener != null) {
                    listener.onDismiss(isDown);
                }
            }
        });
    }

    /** Shows a new choice; a choice closes the drop-down. */
    public void changeTitle(String title) {
        this.title = title;
        isDown = true;
        showTitle();
    }

    /** true: closed (arrow down), false: open (arrow up). */
    public void setState(boolean isDown) {
        this.isDown = isDown;
        showTitle();
    }

    private void showTitle() {
        setText(title + (isDown ? " ▼" : " ▲"));
    }
}
