package net.quavaro.hosting.whole;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Registers a tenant's checkout (the old way): extras tenantsId, housingId, leasetype ("whole" / "share" / "focus"), roomId or roomid for a room. Loads the lease and saves the checkout through the paths of its lease type.
 */
public class Activity_CheckOutForWhole extends Record_Form_ActivityBase {

    @Override
    protected String title() {
        return "退房";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"checkOutTime", "退房日期(yyyy-MM-dd)", "1"}, {"whyCheck", "退房原因", "1"}, {"backdepositmoney", "退还押金"}, {"othermoney", "其他扣款"}, {"remark", "备注"}};
    }

    @Override
    protected String savePath() {
        return pick(Config.WHOLE_CHECKEOUT_SAVE, Config.SHARE_CHECKEOUT_SAVE, Config.CEN_CHECKEOUT_SAVE);
    }

    @Override
    protected String loadPath() {
        return pick(Config.WHOLE_CHECKEOUT_GETINFO, Config.SHARE_CHECKEOUT_GETINFO, Config.CEN_CHECKEOUT_GETINFO);
    }
    @Override
    protected void onLoaded(org.json.JSONObject reply) {
        info.setText("租客：" + reply.optString("tenantsName") + "  月租 " + reply.optString("rentsMoney") + "元  押金 "
                + reply.optString("tenantsDepositMoney") + "元");
        inputs.get("backdepositmoney").setText(reply.optString("tenantsDepositMoney"));
    }

    private String pick(String whole, String share, String focus) {
        String leasetype = extras.getString("leasetype", "");
        return "share".equals(leasetype) ? share : "focus".equals(leasetype) ? focus : whole;
    }
}
