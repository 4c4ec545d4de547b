/*
 * Sets the report path and screen title of Statistics_Report_List_Activity for the house intake
 * performance list.
 */
package net.quavaro.hosting.statistics;

/**
 * 收房业绩：每套收房（托管）的房东和托管价格。
 */
public class Statistics_Trusteeship_Activity extends Statistics_Report_List_Activity {

    @Override
    String path() {
        return "ReportAllController/host_all_page.action";
    }

    @Override
    String title() {
        return "收房业绩";
    }
}
