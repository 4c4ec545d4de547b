package net.quavaro.hosting.utils;

import android.widget.Toast;

import net.quavaro.hosting.App;

/**
 * Toasts through the application context, so a screen that has closed can still show one.
 */
public class Ctoast {

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(String msg, int duration) {
        Toast.makeText(App.getInstance().getApplicationContext(), msg, duration).show();
    }

    public static void showNetWrong() {
        show("网络异常，请检查网络后重试", Toast.LENGTH_SHORT);
    }
}
