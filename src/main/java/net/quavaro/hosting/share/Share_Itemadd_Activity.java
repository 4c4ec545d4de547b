package net.quavaro.hosting.share;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Registers a piece of goods in a house: extras houseId, type ("housing" / "cotenant").
 */
public class Share_Itemadd_Activity extends Record_Form_ActivityBase {

    @Override
    protected String title() {
        return "物品添加";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"name", "物品名称", "1"}, {"number", "数量", "1"}, {"money", "价值"}, {"remark", "备注"}};
    }

    @Override
    protected String savePath() {
        return "housingGoodsController/addGoods.action";
    }
}
