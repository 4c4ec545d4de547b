/*
 * Sets the report path and screen title of Statistics_Report_List_Activity for the tenant renewal
 * list.
 */
package net.quavaro.hosting.statistics;

/**
 * 租客续约记录。
 */
public class Statistics_Renter_Renew_List_Activity extends Statistics_Report_List_Activity {

    @Override
    String path() {
        return "ReportAllController/tenantscontinuepage.action";
    }

    @Override
    String title() {
        return "租客续约";
    }
}
