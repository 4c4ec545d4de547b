/*
 * Supplies the title, the record path and two text lines per JSON record to
 * Record_List_ActivityBase. The first line shows the progress text.
 */
package net.quavaro.hosting.share;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.Ctime;

/**
 * The decoration progress of a house: extras houseId, saleType ("housing" / "cotenant").
 */
public class Share_Decoration_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "装修进展";
    }

    @Override
    protected String path() {
        return "housingDecorateController/decorateTable.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("progress");
    }

    @Override
    protected String line2(JSONObject r) {
        // optString gives "" for absent keys, so a record without money reads just "元". The time
        // is passed through Ctime before display.
        return Ctime.getTimestampToString(r.optString("time")) + "  " + r.optString("money") + "元  " + r.optString("remark");
    }
}
