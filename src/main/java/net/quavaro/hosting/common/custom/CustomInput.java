package net.quavaro.hosting.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field. Forms treat it as a plain EditText: they read and set its text, watch it
 * and mark it with an error background.
 */
public class CustomInput extends EditText {

    public CustomInput(Context context) {
        super(context);
    }

    public CustomInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
