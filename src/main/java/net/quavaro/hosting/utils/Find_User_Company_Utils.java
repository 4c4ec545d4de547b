/*
 * Reads the first stored user row into a UserEntity.
 */
package net.quavaro.hosting.utils;

import android.database.Cursor;

import net.quavaro.hosting.entity.UserEntity;

public class Find_User_Company_Utils {

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static UserEntity FindUser() {
        // The columns are read by index, so their order here must match the UserEntity
        // constructor's parameters; the limit "1" reads only one row.
        Cursor c = DatabaseUtil.db().query("user", new String[]{"userid", "companyid", "realname", "loginname", "phone", "workstoreid", "store"},
                null, null, null, null, null, "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new UserEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6));
        } finally {
            // Closing in finally frees the cursor on both returns.
            c.close();
        }
    }
}
