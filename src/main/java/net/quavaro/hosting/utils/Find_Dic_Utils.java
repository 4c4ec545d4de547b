package net.quavaro.hosting.utils;

import android.database.Cursor;

import java.util.ArrayList;

import net.quavaro.hosting.entity.DictEntity;

/**
 * Reads a dictionary in the order the sign-in reply gave it. An entry whose parentId is the id of
 * another entry of the same dictionary is a child (e.g. the districts of an "area" city).
 */
public class Find_Dic_Utils {

    private static final String PARENT = "EXISTS (SELECT 1 FROM dict p WHERE p.dictname = d.dictname AND p.id = d.parentId)";

    /** 字典的一级条目 */
    public static ArrayList<DictEntity> findAll(String dictname) {
        return find("d.dictname = ? AND NOT " + PARENT, dictname);
    }

    /** 字典的下级条目，用 getParentId() 对应一级条目的 getId() */
    public static ArrayList<DictEntity> findChildAll(String dictname) {
        return find("d.dictname = ? AND " + PARENT, dictname);
    }

    private static ArrayList<DictEntity> find(String where, String dictname) {
        ArrayList<DictEntity> list = new ArrayList<>();
        Cursor c = DatabaseUtil.db().rawQuery("SELECT d.id, d.parentId, d.diname, d.divalue FROM dict d WHERE " + where + " ORDER BY d.rowid",
                new String[]{dictname});
        try {
            while (c.moveToNext()) {
                list.add(new DictEntity(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
