package net.quavaro.hosting.share;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.Ctime;

/**
 * The goods registered in a house: extras type ("housing" / "cotenant_housing"), houseId. Loads them from the path of the permission that guards it.
 */
public class Share_Itemadd_List_Activity extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "物品清单";
    }

    @Override
    protected String path() {
        return "housingGoodsController/goodsTable.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("name") + " × " + r.optString("number");
    }

    @Override
    protected String line2(JSONObject r) {
        return r.optString("money") + "元  " + r.optString("remark");
    }
}
