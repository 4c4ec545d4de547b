package net.quavaro.hosting.share;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 修改房东: the landlord data of a shared house (extras houseId, isEdit "true"), loaded from the
 * house's detail and saved with AppCotenantController/updatecotenant.action.
 */
public class Share_Add_Edit_Activity extends Share_Edit_FormBase {

    @Override
    protected String title() {
        return "修改房东";
    }

    @Override
    protected String[][] fieldNames() {
        return new String[][]{{"houseName", "房东姓名"}, {"phone", "房东电话"}, {"joePrice", "托管价格(元/月)"},
                {"depositMoney", "押金(元)"}, {"houseNote", "备注"}};
    }

    @Override
    protected void putIds(HttpParams params, boolean save) {
        params.put(save ? "id" : "housingId", extras.getString("houseId", ""));
    }

    @Override
    protected String loadPath() {
        return "AppCotenantController/getdetails.action";
    }

    @Override
    protected String savePath() {
        return "AppCotenantController/updatecotenant.action";
    }

    @Override
    protected JSONObject record(JSONObject reply) throws JSONException {
        return reply.getJSONObject("housing");
    }
}
