package net.quavaro.hosting.utils;

import android.database.Cursor;

public class Find_Auth_Utils {

    /**
     * Whether the signed-in user was granted the action path, e.g.
     * "/housingController/showphone.action" (compared exactly).
     */
    public static boolean findAuthById(String path) {
        Cursor c = DatabaseUtil.db().query("auth", new String[]{"path"}, "path = ?", new String[]{path}, null, null, null, "1");
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}
