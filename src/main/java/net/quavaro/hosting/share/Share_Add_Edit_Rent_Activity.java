package net.quavaro.hosting.share;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 修改租客: the tenant of a shared room (extras houseId, roomid, tenantsid, price, dmoney,
 * saleType "cotenant"), loaded from the room's detail and saved with
 * AppCotenantTenantsController/updateTenants.action. Rent and deposit start from price and dmoney.
 */
public class Share_Add_Edit_Rent_Activity extends Share_Edit_FormBase {

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        field("rentsMoney").setText(extras.getString("price", ""));
        field("depositMoney").setText(extras.getString("dmoney", ""));
    }

    @Override
    protected String title() {
        return "修改租客";
    }

    @Override
    protected String[][] fieldNames() {
        return new String[][]{{"name", "租客姓名"}, {"phone", "租客电话"}, {"rentsMoney", "租金(元/月)"},
                {"depositMoney", "押金(元)"}, {"tenantNote", "备注"}};
    }

    @Override
    protected void putIds(HttpParams params, boolean save) {
        params.put(save ? "id" : "tenantsid", extras.getString("tenantsid", ""));
        params.put("roomid", extras.getString("roomid", ""));
        params.put("houseId", extras.getString("houseId", ""));
    }

    @Override
    protected String loadPath() {
        return "AppCotenantController/getRoomDetails.action";
    }

    @Override
    protected String savePath() {
        return "AppCotenantTenantsController/updateTenants.action";
    }

    @Override
    protected JSONObject record(JSONObject reply) throws JSONException {
        return reply.getJSONObject("tenants");
    }
}
