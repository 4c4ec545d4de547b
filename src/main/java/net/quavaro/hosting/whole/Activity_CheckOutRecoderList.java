package net.quavaro.hosting.whole;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;

/**
 * The checkout records of a house or room: extras houseId, saletype ("housing" / "cotenant" /
 * "focus"), roomId for a room (the shared-rent detail also passes roomid, type and tenantsid).
 */
public class Activity_CheckOutRecoderList extends Record_List_ActivityBase {

    @Override
    protected String title() {
        return "退房记录";
    }

    @Override
    protected String path() {
        String saletype = extras.getString("saletype", "");
        return "cotenant".equals(saletype) ? Config.SHARE_CHECKEOUT_LIST
                : "focus".equals(saletype) ? Config.CEN_CHECKEOUT_LIST : Config.WHOLE_CHECKEOUT_LIST;
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("tenantsName") + "  " + r.optString("checkOutType");
    }

    @Override
    protected String line2(JSONObject r) {
        return "退房日期 " + r.optString("checkOutTime") + "  退款 " + r.optString("backmoney") + "元";
    }

    /** A record opens the review screen of its lease type. */
    @Override
    protected void onRecordClick(JSONObject r) {
        String saletype = extras.getString("saletype", "");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("checkoutid", r.optString("id"));
        bundle.putString("type", saletype);
        Class<?> detail = "cotenant".equals(saletype) ? net.quavaro.hosting.share.Activity_CheckOutRecoderDetailForShare.class
                : "focus".equals(saletype) ? net.quavaro.hosting.centralized.Activity_CheckOutRecoderDetailForCen.class
                : Activity_CheckOutRecoderDetailForWhole.class;
        net.quavaro.hosting.utils.ActUtil.add_activity(this, detail, bundle, 1, true, 1107);
    }
}
