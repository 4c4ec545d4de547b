/*
 * Read-only holder for the focus renewal page. It reuses Bean_Renewal_Info.TenantsBean for the
 * tenant and Bean_Renewal_Info.IndividualityBean for row visibility, and adds nowtime,
 * generationModelSet and the date bounds.
 */
package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * 集中式续租页面数据 (AppFocusTenantsContinueController/focusTenantsContinuePage.action).
 */
public class Bean_Renewal_Info_Focus {
    /**
     * The tenancy terms sit in this nested object rather than at top level as in
     * Bean_Renewal_Info, so check it for null before reading them.
     */
    private Bean_Renewal_Info.TenantsBean focusTenants;
    private String nowtime;
    private String generationModelSet;
    private List<Bean_Renewal_Info.IndividualityBean> individuality;
    private String maxDate;
    private String minDate;

    public Bean_Renewal_Info.TenantsBean getFocusTenants() {
        return focusTenants;
    }

    public String getNowtime() {
        return nowtime;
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
