/*
 * Opens the phone dialer with the given number filled in; ACTION_DIAL shows it but does not place
 * the call.
 */
package net.quavaro.hosting.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面并填好号码。
 */
public class PhoneUtils {

    public static void makePhone(String number, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
