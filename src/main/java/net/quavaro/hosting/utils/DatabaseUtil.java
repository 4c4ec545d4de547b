package net.quavaro.hosting.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import net.quavaro.hosting.App;
import net.quavaro.hosting.whole.LoginResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's local database: the signed-in user, the granted auth paths and the dictionaries,
 * all taken from the sign-in reply. Find_User_Company_Utils, Find_Auth_Utils and Find_Dic_Utils
 * read it.
 */
public class DatabaseUtil {

    private static final String NAME = "hosting.db";
    private static final int VERSION = 1;

    private static Helper helper;
    private static Context helperContext;

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE user (userid TEXT, companyid TEXT, realname TEXT, loginname TEXT, phone TEXT, workstoreid TEXT, store TEXT)");
            db.execSQL("CREATE TABLE auth (path TEXT)");
            db.execSQL("CREATE TABLE dict (dictname TEXT, id TEXT, parentId TEXT, diname TEXT, divalue TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The open database of the running application (one helper per application instance).
     */
    static synchronized SQLiteDatabase db() {
        Context context = App.getInstance().getApplicationContext();
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(context);
            helperContext = context;
        }
        return helper.getWritableDatabase();
    }

    /**
     * Replaces the stored data with a sign-in reply: "user" (object), "auth" (array of paths),
     * "dict" (array of {dictname, id, parentId, diname, divalue}) go to the database, "grouping"
     * to SharePreferenceUtils as a LoginResult. Missing parts leave their table empty.
     */
    public static void saveLogin(Context context, JSONObject reply) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            clear(db);
            JSONObject user = reply.optJSONObject("user");
            if (user != null) {
                ContentValues values = new ContentValues();
                for (String key : new String[]{"userid", "companyid", "realname", "loginname", "phone", "workstoreid", "store"}) {
                    values.put(key, user.optString(key));
                }
                db.insert("user", null, values);
            }
            JSONArray auth = reply.optJSONArray("auth");
            for (int i = 0; auth != null && i < auth.length(); i++) {
                ContentValues values = new ContentValues();
                values.put("path", auth.optString(i));
                db.insert("auth", null, values);
            }
            JSONArray dict = reply.optJSONArray("dict");
            for (int i = 0; dict != null && i < dict.length(); i++) {
                JSONObject entry = dict.optJSONObject(i);
                ContentValues values = new ContentValues();
                for (String key : new String[]{"dictname", "id", "parentId", "diname", "divalue"}) {
                    values.put(key, entry.optString(key));
                }
                db.insert("dict", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        SharePreferenceUtils.saveObject(context, new Gson().fromJson(reply.toString(), LoginResult.class));
    }

    /**
     * Forgets the user, the auth paths and the dictionaries.
     */
    public static void clear() {
        clear(db());
    }

    private static void clear(SQLiteDatabase db) {
        db.delete("user", null, null);
        db.delete("auth", null, null);
        db.delete("dict", null, null);
    }
}
