package net.quavaro.hosting.home;

import android.app.Activity;

import net.quavaro.hosting.common.CustomerPhotoPicker;

/**
 * The photo picker of a fourth photo group on one screen (results 77, 88, 1004).
 */
public class CustomerPhotoPicker4 extends CustomerPhotoPicker {
    public CustomerPhotoPicker4(Activity activity, int max, int padLeft, int padRight) {
        super(activity, max, new int[]{padLeft, padRight});
        takeCode = 77;
        pickCode = 88;
        multiCode = 1004;
    }
}
