/*
 * Sets up process-wide state once in onCreate: server and download addresses, a writable
 * directory, screen width, status bar height and a small JSON cache kept in private
 * SharedPreferences. The statics stay null until onCreate has run.
 */
package net.quavaro.hosting;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 应用入口：服务器地址、缓存目录和全局实例
 */
public class App extends Application {

    /** 服务器地址，以 "/" 结尾；取自设置 site_url，系统属性 site.url 可改写 */
    public static String siteUrl;
    /** 分享页面地址，以 "/" 结尾 */
    public static String shareUrl;
    /** 新版本安装包的下载地址，以 "/" 结尾；取自设置 apk_url，系统属性 apk.url 可改写 */
    public static String apkUrl;
    /** 可写目录，以 "/" 结尾 */
    public static String CACHE;
    public static String APKNAME = "hosting";

    private static App instance;
    private static Cache cache;

    public int width;
    public int statusBarHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A JVM system property of the same name, when set, overrides the string resource.
        siteUrl = System.getProperty("site.url", getString(R.string.site_url));
        shareUrl = siteUrl;
        apkUrl = System.getProperty("apk.url", getString(R.string.apk_url));
        File dir = new File(getFilesDir(), "hosting");
        dir.mkdirs();
        CACHE = dir.getAbsolutePath() + "/";
        width = getResources().getDisplayMetrics().widthPixels;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimen the id is 0 and the height stays 0.
        statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        cache = new Cache(getSharedPreferences("cache", Context.MODE_PRIVATE));
    }

    public static App getInstance() {
        return instance;
    }

    public static Cache getCache() {
        return cache;
    }

    /** 以 JSON 保存的小缓存 */
    public static class Cache {
        private final SharedPreferences sp;

        Cache(SharedPreferences sp) {
            this.sp = sp;
        }

        public void put(String key, JSONObject value) {
            // Storing null removes the key; apply updates memory at once and writes to disk in the
            // background.
            sp.edit().putString(key, value == null ? null : value.toString()).apply();
        }

        public JSONObject getAsJSONObject(String key) {
            try {
                String s = sp.getString(key, null);
                // A missing key and text that is not valid JSON both give null, so callers must
                // check for it.
                return s == null ? null : new JSONObject(s);
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
