package net.quavaro.hosting.share;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Adds a decoration progress record to a house: extras houseId, housingid, saleType ("housing" / "cotenant"), isEdit false, type. Saves through the path of the permission that guards it; progress "完成" ends the decoration.
 */
public class Share_Decoration_Add_Progress_Activity extends Record_Form_ActivityBase {

    @Override
    protected String title() {
        return "添加装修进展";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"progress", "进展(完成 = 装修已完成)", "1"}, {"money", "费用"}, {"remark", "备注"}};
    }

    @Override
    protected String savePath() {
        return "housingDecorateController/addDecorate.action";
    }
}
