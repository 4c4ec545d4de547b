/*
 * Supplies the landlord renewal path and title that the shared list report screen requests and
 * shows.
 */
package net.quavaro.hosting.statistics;

/**
 * 房东续约记录。
 */
public class Statistics_Host_Renew_List_Activity extends Statistics_Report_List_Activity {

    @Override
    String path() {
        return "ReportAllController/hostingcontinuepage.action";
    }

    @Override
    String title() {
        return "房东续约";
    }
}
