/*
 * Points the shared list report screen at the tenant debt path and titles it 租客欠款.
 */
package net.quavaro.hosting.statistics;

/**
 * 租客欠款。
 */
public class Statistics_Debt_List_Activity extends Statistics_Report_List_Activity {

    @Override
    String path() {
        return "housingDebtController/findDebtMenu.action";
    }

    @Override
    String title() {
        return "租客欠款";
    }
}
