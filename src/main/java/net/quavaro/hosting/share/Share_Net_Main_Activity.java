/*
 * Supplies the title, path and two text lines for each network record to Record_List_ActivityBase.
 */
package net.quavaro.hosting.share;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.Ctime;

/**
 * The network (broadband) records of a house: extras houseId, type ("housing" / "cotenant_housing").
 */
public class Share_Net_Main_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "网络信息";
    }

    @Override
    protected String path() {
        return "housingNetController/netTable.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("operator") + "  " + r.optString("account");
    }

    @Override
    protected String line2(JSONObject r) {
        // The end time passes through Ctime before display. optString yields "" for an absent key,
        // so a missing bandwidth leaves the line starting with spaces.
        return r.optString("bandwidth") + "  到期 " + Ctime.getTimestampToString(r.optString("endtime"));
    }
}
