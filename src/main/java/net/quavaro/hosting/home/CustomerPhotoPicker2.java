/*
 * Each constructor runs the base picker setup and then overwrites its take, pick and multi-pick
 * request codes. The host screen must therefore hand results carrying these codes to this picker's
 * setResult.
 */
package net.quavaro.hosting.home;

import android.app.Activity;

import net.quavaro.hosting.common.CustomerPhotoPicker;

/**
 * The photo picker of a second photo group on one screen (results 33, 44, 1002).
 */
public class CustomerPhotoPicker2 extends CustomerPhotoPicker {
    public CustomerPhotoPicker2(Activity activity, int max, int[] padDimens) {
        super(activity, max, padDimens);
        takeCode = 33;
        pickCode = 44;
        multiCode = 1002;
    }

    public CustomerPhotoPicker2(int addIcon, Activity activity, int max, int[] padDimens) {
        super(addIcon, activity, max, padDimens);
        takeCode = 33;
        pickCode = 44;
        multiCode = 1002;
    }
}
