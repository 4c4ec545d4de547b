package net.quavaro.hosting.whole;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.Ctime;

/**
 * The expenses of a house: extras houseId, type. Loads the records of kind "expend" from the path of the permission that guards it.
 */
public class Whole_Expend_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "支出明细";
    }

    @Override
    protected String path() {
        return "tenantsIncomeController/incomeTable.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("name") + "  " + r.optString("money") + "元";
    }

    @Override
    protected String line2(JSONObject r) {
        return Ctime.getTimestampToString(r.optString("time")) + "  " + r.optString("remark");
    }

    @Override
    protected void addParams(HttpParams params) {
        params.put("kind", "expend");
    }
}
