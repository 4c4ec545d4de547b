/*
 * Describes how one record list draws peak smart meters for a shared house.
 * Record_List_ActivityBase calls title, path, line1 and line2, and each line is built from one
 * JSON record with optString. A missing key gives empty text instead of throwing.
 * ActivityTintinSmartMeter overrides only the title and path, so it draws its rows with these same
 * two lines.
 */
package net.quavaro.hosting.share;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * 峰谷智能电表: the peak meters of a shared house (extra houseid) with their readings, from
 * SHARE_SMARTMETER_BEES.
 */
public class ActivityBeesSmartMeter extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "峰谷智能电表";
    }

    @Override
    protected String path() {
        return Config.SHARE_SMARTMETER_BEES;
    }

    @Override
    protected String line1(JSONObject r) {
        // For roomNumber "101" and meterno "A1" this gives "房间(101)  电表 A1", with two spaces
        // before 电表.
        return "房间(" + r.optString("roomNumber") + ")  电表 " + r.optString("meterno");
    }

    @Override
    protected String line2(JSONObject r) {
        // The reading, the remaining units and the update time are joined in one line. For degree
        // "30", surplus "12" and updatetime "T" it gives "读数 30 度  剩余 12 度  T".
        return "读数 " + r.optString("degree") + " 度  剩余 " + r.optString("surplus") + " 度  " + r.optString("updatetime");
    }
}
