package net.quavaro.hosting.home;

import android.app.Activity;

import net.quavaro.hosting.common.CustomerPhotoPicker;

/**
 * The photo picker of a third photo group on one screen (results 55, 66, 1003).
 */
public class CustomerPhotoPicker3 extends CustomerPhotoPicker {
    public CustomerPhotoPicker3(Activity activity, int max, int padLeft, int padRight) {
        super(activity, max, new int[]{padLeft, padRight});
        takeCode = 55;
        pickCode = 66;
        multiCode = 1003;
    }
}
