package net.quavaro.hosting.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Gives a view a two-colour background: one colour at rest, the other while it is pressed.
 */
public class SetButton {

    public static void setView(View view, Context context, int normalColor, int pressedColor) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(context.getResources().getColor(pressedColor)));
        bg.addState(new int[]{}, new ColorDrawable(context.getResources().getColor(normalColor)));
        view.setBackgroundDrawable(bg);
    }
}
