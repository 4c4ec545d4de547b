package net.quavaro.hosting.whole;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Makes the delivery order (meter readings and keys handed over) of a lease: extras houseId, isEdit false, type ("housing" / "cotenant" / "focus"), roomid, tenantsid, tenantsname. Loads the goods of the house and saves the order.
 */
public class Whole_Electronic_delivery_oder_Activity extends Record_Form_ActivityBase {

    @Override
    protected String title() {
        return "电子交割单";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"water", "水表读数", "1"}, {"electricity", "电表读数", "1"}, {"gas", "燃气表读数"}, {"keyCount", "钥匙数"}, {"remark", "备注"}};
    }

    @Override
    protected String savePath() {
        return Config.DELIVERYORDER_ADDNEW_SAVEDEFAULT;
    }

    @Override
    protected String loadPath() {
        return Config.DELIVERYORDER_ADDNEW_NEWINFO;
    }
    @Override
    protected void onLoaded(org.json.JSONObject reply) {
        StringBuilder goods = new StringBuilder("租客：" + extras.getString("tenantsname", "") + "\n物品：");
        org.json.JSONArray list = reply.optJSONArray("goods");
        for (int i = 0; list != null && i < list.length(); i++) {
            goods.append(i == 0 ? "" : "、").append(list.optJSONObject(i).optString("name"));
        }
        info.setText(goods);
    }
}
