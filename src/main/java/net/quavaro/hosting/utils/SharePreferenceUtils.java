package net.quavaro.hosting.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps whole objects as Gson JSON in the "share_data" preferences, one per class, under the
 * class name.
 */
public class SharePreferenceUtils {

    private static final String FILE = "share_data";

    /**
     * Replaces the object kept for obj's class.
     */
    public static void saveObject(Context context, Object obj) {
        prefs(context).edit().putString(obj.getClass().getName(), new Gson().toJson(obj)).apply();
    }

    /**
     * The object kept for clazz, or null when none was saved.
     */
    public static <T> T getObject(Context context, Class<T> clazz) {
        String json = prefs(context).getString(clazz.getName(), null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
