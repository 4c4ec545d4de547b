package net.quavaro.hosting.whole;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.Ctime;

/**
 * The unpaid fees of a house: extras houseId, type. Loads them from the path of the permission that guards it.
 */
public class Whole_Debt_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "欠费明细";
    }

    @Override
    protected String path() {
        return "housingDebtController/downdebtTable.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("name") + "  欠" + r.optString("money") + "元";
    }

    @Override
    protected String line2(JSONObject r) {
        return "应缴日期 " + Ctime.getTimestampToString(r.optString("time"));
    }
}
