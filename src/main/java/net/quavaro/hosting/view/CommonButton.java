/*
 * A Button that draws itself at half opacity while disabled and at full opacity once enabled;
 * every setEnabled call resets the alpha.
 */
package net.quavaro.hosting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's plain action button; it is greyed while disabled.
 */
public class CommonButton extends Button {
    public CommonButton(Context context) {
        super(context);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super.setEnabled, so the alpha always matches the state that was just set.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
