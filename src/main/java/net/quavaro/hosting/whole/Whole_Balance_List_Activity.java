package net.quavaro.hosting.whole;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

import java.util.ArrayList;

import android.text.TextUtils;

import net.quavaro.hosting.common.Record_List_ActivityBase;

/**
 * The monthly income / expense balance of a house: extras houseId, type ("housing" /
 * "cotenant_housing"); a shared house also passes its rooms (roomValue: room numbers, roomList: labels), whose
 * records are the ones listed. Loads them from the path of the permission that guards it.
 */
public class Whole_Balance_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "结算表";
    }

    @Override
    protected String path() {
        return "cotenantHousingController/intoouttable.action";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void addParams(HttpParams params) {
        ArrayList<String> rooms = (ArrayList<String>) extras.getSerializable("roomValue");
        if (rooms != null) {
            params.put("roomNumbers", TextUtils.join(",", rooms));
        }
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("month") + "  结余 " + r.optString("balance") + "元";
    }

    @Override
    protected String line2(JSONObject r) {
        return "收入 " + r.optString("income") + "元  支出 " + r.optString("expend") + "元";
    }
}
