/*
 * Supplies the payable report path and title for the shared list report screen to request and
 * show.
 */
package net.quavaro.hosting.statistics;

/**
 * 应付款：每期应付给房东的租金。
 */
public class Statistics_Payable_Activity extends Statistics_Report_List_Activity {

    @Override
    String path() {
        return "ReportAllController/expendreportpage.action";
    }

    @Override
    String title() {
        return "应付款";
    }
}
