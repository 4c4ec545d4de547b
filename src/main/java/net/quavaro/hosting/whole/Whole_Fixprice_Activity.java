package net.quavaro.hosting.whole;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Sets the asking price of an empty house or room: extras houseId, type ("housing" / "focus"), priceId (the current price, "" for none), roomid for a room. Saves through the path of the permission that guards it.
 */
public class Whole_Fixprice_Activity extends Record_Form_ActivityBase {

    @Override
    protected String title() {
        return "定价";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"pricingmoney", "定价(元/月)", "1"}, {"depositmoney", "押金"}, {"remark", "备注"}};
    }

    @Override
    protected String savePath() {
        return "configSetController/priceingsetHousing.aciton";
    }
}
