package net.quavaro.hosting.whole;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.Ctime;

/**
 * The follow-up records of a house or room: extras houseId (the room id for "focus"), type ("housing" / "cotenant_housing" / "focus").
 */
public class Whole_Follow_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "跟进记录";
    }

    @Override
    protected String path() {
        return "AppFollowUpController/followupList.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("remark");
    }

    @Override
    protected String line2(JSONObject r) {
        return r.optString("followtime");
    }
}
