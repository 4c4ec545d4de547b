package net.quavaro.hosting.whole;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Sublets a lease to a new tenant: extras tenantsId, housingId, leasetype ("whole" / "share" / "focus"), roomid for a room. Loads the current lease and saves the sublet through the paths of its lease type.
 */
public class Activity_Sublet extends Record_Form_ActivityBase {

    @Override
    protected String title() {
        return "转租";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"subletTime", "转租日期(yyyy-MM-dd)", "1"}, {"name", "新租客姓名", "1"}, {"phone", "新租客电话", "1"}, {"subletMoney", "转租费"}, {"remark", "备注"}};
    }

    @Override
    protected String savePath() {
        return pick(Config.WHOLE_SUBLET_SAVE, Config.SHARE_SUBLET_SAVE, Config.CEN_SUBLET_SAVE);
    }

    @Override
    protected String loadPath() {
        return pick(Config.WHOLE_SUBLET_GETINFO, Config.SHARE_SUBLET_GETINFO, Config.CEN_SUBLET_GETINFO);
    }
    private String pick(String whole, String share, String focus) {
        String leasetype = extras.getString("leasetype", "");
        return "share".equals(leasetype) ? share : "focus".equals(leasetype) ? focus : whole;
    }
}
