/*
 * Read-only holder for the cotenant renewal page. It reuses Bean_Renewal_Info.TenantsBean and
 * IndividualityBean, and adds generationModelSet and the date bounds.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * 合租续租页面数据 (AppCotenantTenantsContinueController/addTenantsContinuePage.action).
 */
public class Bean_Renewal_Info_cotenant {
    private Bean_Renewal_Info.TenantsBean cotenantTenants;
    /**
     * This field is newtime, unlike the nowtime field in the other two renewal holders, so shared
     * code must call getNewtime here.
     */
    private String newtime;
    private String generationModelSet;
    private List<Bean_Renewal_Info.IndividualityBean> individuality;
    private String maxDate;
    private String minDate;

    public Bean_Renewal_Info.TenantsBean getCotenantTenants() {
        return cotenantTenants;
    }

    public String getNewtime() {
        return newtime;
    }

    public String getGenerationModelSet() {
        return generationModelSet;
    }

    public List<Bean_Renewal_Info.IndividualityBean> getIndividuality() {
        return individuality;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public String getMinDate() {
        return minDate;
    }
}
