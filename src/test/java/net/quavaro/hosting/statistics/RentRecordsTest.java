/*
 * Robolectric tests of the rent records list, a record's detail, its delivery order and
 * e-contract, and the receivable list report. The list is grouped by signing month. Its five
 * adapter positions include a disabled header at position 0, and the records start at 1.
 * detailOfRow opens the list, clicks a row and builds Statistics_Rent_Detail_Activity from the
 * intent that the click records. The tests then follow the detail's buttons and change rows in
 * server.store, so that the screens' next requests return what each case needs.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rent records by signing month, one record with its delivery order and e-contract, and the list reports. */
@RunWith(RobolectricTestRunner.class)
public class RentRecordsTest extends StatisticsTestSupport {

    /**
     * Opens the list, waits for it to fill, clicks position row and builds the detail screen from
     * the recorded intent.
     */
    private Statistics_Rent_Detail_Activity detailOfRow(int row) {
        Statistics_Rent_Activity a = Robolectric.buildActivity(Statistics_Rent_Activity.class).setup().get();
        ListView list = a.findViewById(R.id.rent_list);
        // The adapter is set only after loading, hence the null check before the count of five,
        // which includes the month headers.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // performItemClick with a null view: the position and id are both row, which the list's
        // item click listener receives.
        list.performItemClick(null, row, row);
        Intent next = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(Statistics_Rent_Detail_Activity.class, next).setup().get();
    }

    @Test
    public void recordsAreGroupedBySigningMonthAndARowOpensItsDetail() {
        Statistics_Rent_Activity a = Robolectric.buildActivity(Statistics_Rent_Activity.class).setup().get();
        ListView list = a.findViewById(R.id.rent_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // Position 0 is a disabled month header, so it cannot be clicked as a record.
        assertFalse(list.getAdapter().isEnabled(0));
        // getView with a null convertView inflates a fresh row, so its labels can be read without
        // laying out the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("城东店 幸福路 12-302", ((TextView) row.findViewById(R.id.store)).getText().toString());
        assertEquals("业务员：赵六", ((TextView) row.findViewById(R.id.limitdate)).getText().toString());
        // The delivery icon is visible on this record, which has the delivery order opened below.
        assertEquals(View.VISIBLE, row.findViewById(R.id.pic_delivery).getVisibility());
        // Row 2 adds its group in brackets after the address, unlike row 1.
        assertEquals("城东店 古荡新村 8-402【A组】", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.store)).getText().toString());

        Statistics_Rent_Detail_Activity d = detailOfRow(1);
        assertEquals("王小明", ((TextView) d.findViewById(R.id.name)).getText().toString());
        assertEquals("整租", ((TextView) d.findViewById(R.id.kind)).getText().toString());
        // The delivery button passes the order id dsr1 and the tenant id tsr1 in its intent.
        click(d.findViewById(R.id.tv_delivery));
        Intent delivery = shadowOf(d).getNextStartedActivity();
        assertEquals("dsr1", delivery.getStringExtra("deliveryid"));
        assertEquals("tsr1", delivery.getStringExtra("tenantsid"));

        // Setting the stored status to "0" before the order screen loads; the check click below
        // must turn it into "1" in the store.
        server.store.find("deliveryorders", "id", "dsr1").put("status", "0");
        Activity_Statictis_DeliveryOrderDetail o = Robolectric.buildActivity(Activity_Statictis_DeliveryOrderDetail.class, delivery).setup().get();
        // The order screen's views are read as fields of the activity; the name appearing marks
        // the load as done.
        await(() -> "王小明".equals(o.deliveryorderdetai_name_tv.getText().toString()));
        assertEquals(2, o.deliveryorderdetai_electricappliance_rv.getAdapter().getItemCount());
        // otherLl stays hidden for this order.
        assertEquals(View.GONE, o.otherLl.getVisibility());
        click(o.checkPassLl);
        await(() -> "已确认通过".equals(((TextView) o.findViewById(R.id.deliverorderdetail_check_state)).getText().toString()));
        assertEquals("1", server.store.find("deliveryorders", "id", "dsr1").get("status"));
    }

    @Test
    public void aCaContractOpensThePreviewTheBackendGivesAndAMissingOneShowsItsMessage() {
        // Record 1, whose stored contract_type at first leads to a preview.
        Statistics_Rent_Detail_Activity d = detailOfRow(1);
        click(d.findViewById(R.id.tv_electronic));
        // The preview starts only after the lookup returns, so the test peeks, which leaves the
        // intent in place, and then takes it.
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(Activity_Electronic_Contract_Webview.class.getName(), web.getComponent().getClassName());
        // The preview url ends with the findContract query for contract ctsr1.
        assertTrue(web.getStringExtra("url").endsWith("findContract.action?contractid=ctsr1"));

        // The same detail screen is clicked again without reopening, so the outcome depends on the
        // record's contract_type when the second click is handled.
        server.store.find("stat_rents", "id", "sr1").put("contract_type", "normal");
        click(d.findViewById(R.id.tv_electronic));
        await(() -> "没有找到该电子合同".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aListReportShowsItsRowsAndTotalForTheChosenLayout() {
        // An intent with only leasetype; buildActivity supplies the component.
        Intent intent = new Intent().putExtra("leasetype", "focus");
        Statistics_Receivable_Activity a = Robolectric.buildActivity(Statistics_Receivable_Activity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.report_list);
        await(() -> list.getAdapter().getCount() == 2);
        // The footer holds the sum of the two rows, 3300, and their count.
        assertEquals("合计：3300 元    共2条", ((TextView) a.findViewById(R.id.report_total)).getText().toString());
        // The screen's leasetype extra is forwarded as the report request's leasetype parameter.
        assertEquals("focus", lastRequest("ReportAllController/incomereportpage.action").p("leasetype"));
    }
}
