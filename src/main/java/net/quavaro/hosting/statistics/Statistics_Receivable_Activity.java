/*
 * Supplies the receivable report path and title for the shared list report screen to request and
 * show.
 */
package net.quavaro.hosting.statistics;

/**
 * 应收款：租客每期应付的房租。
 */
public class Statistics_Receivable_Activity extends Statistics_Report_List_Activity {

    @Override
    String path() {
        return "ReportAllController/incomereportpage.action";
    }

    @Override
    String title() {
        return "应收款";
    }
}
