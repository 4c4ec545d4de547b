/*
 * Writes info-level log lines under one fixed tag, and writes a null message as the text "null".
 */
package net.quavaro.hosting.utils;

import android.util.Log;

/**
 * 调试日志，统一使用标签 "hosting"
 */
public class Clog {

    private static final String TAG = "hosting";

    public static void log(String msg) {
        Log.i(TAG, msg == null ? "null" : msg);
    }
}
