/*
 * Supplies the title, path and two text lines for each house record to Record_List_ActivityBase,
 * and opens the detail screen on a tap.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.ActUtil;

/**
 * The company's shared-rent houses (home menu "Menu_share") with their rooms let; a tap opens the
 * house's detail.
 */
public class Share_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "合租房源";
    }

    @Override
    protected String path() {
        return "cotenantController/housingList.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("houseCode") + "  " + r.optString("propertyAdrr") + " " + r.optString("houseDoor");
    }

    @Override
    protected String line2(JSONObject r) {
        // For store "A", roomCount "4" and rentedCount "2" this reads "A  房间 4 间，已租 2 间". Absent
        // keys show as empty text.
        return r.optString("store") + "  房间 " + r.optString("roomCount") + " 间，已租 " + r.optString("rentedCount") + " 间";
    }

    @Override
    protected void onRecordClick(JSONObject r) {
        Bundle bundle = new Bundle();
        // The record's id field becomes the houseId that Share_Detail_Activity hands to its
        // fragment.
        bundle.putString("houseId", r.optString("id"));
        ActUtil.add_activity(this, Share_Detail_Activity.class, bundle, 1, true, 0);
    }
}
