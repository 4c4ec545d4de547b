/*
 * Exercises the expiring-contract list and detail screens against the stub server. list launches
 * RenterExpirationOfContractActivity with type and saletype extras. Tests call rows again after
 * data arrives so that view holders exist before row text is read. Filters, paging and the date
 * are checked through the parameters of the latest list request, and the rendered rows through
 * their views. The detail flow builds ExpirationOfContractDetailActivity from the intent the list
 * started, adds a follow-up, and hands the detail's result back to the list with receiveResult.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.StatisticsTestSupport;
import net.quavaro.hosting.stubserver.Req;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Expiring contracts: the list with its filters and paging, one contract and its follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class ExpirationOfContractTest extends StatisticsTestSupport {

    /**
     * The list endpoint path; lastRequest(LIST) returns the newest list query, so its store,
     * type1, leaseEndtime and currentPage parameters can be checked.
     */
    private static final String LIST = "AppOtherReportController/tenantsExpirationTable.action";

    /**
     * type selects renter or host contracts and saletype selects housing or focus, both read from
     * the launch intent.
     */
    private RenterExpirationOfContractActivity list(String type, String saletype) {
        Intent intent = new Intent().putExtra("type", type).putExtra("saletype", saletype);
        return Robolectric.buildActivity(RenterExpirationOfContractActivity.class, intent).setup().get();
    }

    /**
     * Goes through laidOut so the list's view holders can be looked up by position; it is called
     * again whenever the adapter has changed since the last layout.
     */
    private static RecyclerView rows(Activity a) {
        return laidOut((RecyclerView) a.findViewById(R.id.swipe_target));
    }

    @Test
    public void listsRenterContractsNotEndedByTodayPageByPageAndRefreshStartsOver() {
        RenterExpirationOfContractActivity a = list("renter", "housing");
        RecyclerView rv = rows(a);
        // The first page shows five rows although the total line reports six contracts.
        await(() -> rv.getAdapter().getItemCount() == 5);
        Calendar c = Calendar.getInstance();
        Req req = lastRequest(LIST);
        // With no date picked, the request filters on today, built as year, Calendar's zero-based
        // month plus one, and day, joined by dashes with no zero padding.
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH), req.p("leaseEndtime"));
        // The total counts all six contracts and the deposit sum across them, not only the five
        // rows on screen.
        assertEquals("共6条    应退押金：17200元", ((TextView) a.findViewById(R.id.total)).getText().toString());
        rows(a);
        assertEquals("城东店[二组]  古荡新村8-402-A", text(rv, 0, R.id.head));
        assertEquals("13911110003", text(rv, 0, R.id.hosttel));

        // Setting loadingMore on the swipe layout asks for the next page; the test waits for
        // loading to end before triggering it again.
        a.swipeToLoadLayout.setLoadingMore(true);
        await(() -> rv.getAdapter().getItemCount() == 6 && !a.swipeToLoadLayout.isLoadingMore());
        // A further page brings nothing, so the activity toasts 没有您的数据了 and the list keeps its six
        // rows.
        a.swipeToLoadLayout.setLoadingMore(true);
        await(() -> "没有您的数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rv.getAdapter().getItemCount());

        // Refreshing starts over from currentPage 1 and drops back to the first five rows.
        a.swipeToLoadLayout.setRefreshing(true);
        await(() -> rv.getAdapter().getItemCount() == 5 && !a.swipeToLoadLayout.isRefreshing());
        assertEquals("1", lastRequest(LIST).p("currentPage"));
    }

    @Test
    public void theStoreAndTypeFiltersNarrowTheList() {
        RenterExpirationOfContractActivity a = list("renter", "housing");
        RecyclerView rv = rows(a);
        await(() -> rv.getAdapter().getItemCount() == 5);
        // The tab at index 1 is the store filter, as its new title 城西店 shows; picking entry 2
        // sends store s2 and leaves two rows.
        pickFilter(a.selectList, 1, 2);
        await(() -> "s2".equals(lastRequest(LIST).p("store")) && rv.getAdapter().getItemCount() == 2);
        assertEquals("城西店", a.selectList.getTitle(1));
        // The tab at index 2 is the type filter; picking entry 2 sends type1 cotenant and leaves a
        // single row.
        pickFilter(a.selectList, 2, 2);
        await(() -> "cotenant".equals(lastRequest(LIST).p("type1")) && rv.getAdapter().getItemCount() == 1);
        rows(a);
        assertEquals("孙悦", text(rv, 0, R.id.hostname));
    }

    @Test
    public void focusListsUseTheFocusPathAndHaveNoTypeTab() {
        // With saletype focus the list requests the focus rows and builds only two filter tabs,
        // with no type tab.
        RenterExpirationOfContractActivity a = list("renter", "focus");
        RecyclerView rv = rows(a);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, a.selectList.getChildCount());
        rows(a);
        // The label is compared after full-width spaces and the full-width colon are stripped out.
        assertEquals("押金", text(rv, 0, R.id.saleman_key).replace("　", "").replace("：", ""));
        assertEquals("1600元", text(rv, 0, R.id.saleman));
        // The lease term is rendered as years, months and days, here 1年0月0天.
        assertEquals("1年0月0天", text(rv, 0, R.id.renttime));
    }

    @Test
    public void oneContractShowsItsFollowUpsNewestFirstAndAddingOneUpdatesTheListRow() {
        RenterExpirationOfContractActivity a = list("renter", "housing");
        RecyclerView rv = rows(a);
        await(() -> rv.getAdapter().getItemCount() == 5);
        // Row 1 is used, so the later update must land on the tapped row rather than simply the
        // first.
        int row = 1;
        rows(a);
        // Tapping item_ll starts the detail for a result, and its intent names tenant t101.
        click(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_ll));
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("t101", open.getStringExtra("tenantsId"));

        ExpirationOfContractDetailActivity d = Robolectric.buildActivity(ExpirationOfContractDetailActivity.class, open).setup().get();
        RecyclerView follow = d.findViewById(R.id.rv);
        // The follow-up list is measured and laid out by hand with a tall height so that its rows
        // get holders.
        follow.measure(1080, 20000);
        follow.layout(0, 0, 1080, 20000);
        await(() -> follow.getAdapter().getItemCount() == 2);
        assertEquals("城东店[一]  幸福路12-302", ((TextView) d.findViewById(R.id.address)).getText().toString());
        assertEquals("王小明", ((TextView) d.findViewById(R.id.hostname)).getText().toString());
        assertEquals("赵六", ((TextView) d.findViewById(R.id.saler)).getText().toString());

        click(d.findViewById(R.id.add_btn));
        // An empty follow-up only toasts 请填写跟进内容！, and no addRemark request is made.
        click(d.findViewById(R.id.add_commit));
        assertEquals("请填写跟进内容！", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("AppOtherReportController/addRemark.action"));

        ((TextView) d.findViewById(R.id.add_content)).setText("约好下周签续租合同");
        click(d.findViewById(R.id.add_commit));
        // After a successful add the list grows to three and the new entry sits at position 0,
        // newest first, while the add panel is hidden.
        await(() -> follow.getAdapter().getItemCount() == 3);
        follow.measure(1080, 20000);
        follow.layout(0, 0, 1080, 20000);
        assertEquals("约好下周签续租合同", ((TextView) follow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_content)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.add_ll).getVisibility());

        // The detail's result code and intent are handed to the list the way the framework would
        // on return, and row 1 then shows the new text as its follow-up message.
        Intent result = shadowOf(d).getResultIntent();
        shadowOf(a).receiveResult(open, shadowOf(d).getResultCode(), result);
        rows(a);
        assertEquals("约好下周签续租合同", text(rv, row, R.id.fellowmessage));
    }

    @Test
    public void landlordContractsShowTheLandlordAndDialTheirPhone() {
        // With type host the header reads 房东合同到期 and each row names the landlord.
        RenterExpirationOfContractActivity a = list("host", "housing");
        RecyclerView rv = rows(a);
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("房东合同到期", a.headname.getText().toString());
        assertEquals("钱多多", text(rv, 0, R.id.hostname));
        // Tapping the phone number starts ACTION_DIAL with a tel: URI, which opens the dialer
        // rather than placing a call.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hosttel));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13822220001", dial.getDataString());

        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ll));
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        ExpirationOfContractDetailActivity d = Robolectric.buildActivity(ExpirationOfContractDetailActivity.class, open).setup().get();
        // The landlord detail fills in the manager name, uses the 房东信息 heading, and queries
        // landlordExpirationDetail with type1 hostingEnd.
        await(() -> "张管家".equals(((TextView) d.findViewById(R.id.managename)).getText().toString()));
        assertEquals("房东信息", ((TextView) d.findViewById(R.id.info_head)).getText().toString());
        assertEquals("2000  元", ((TextView) d.findViewById(R.id.rentprice)).getText().toString());
        assertEquals("hostingEnd", lastRequest("AppOtherReportController/landlordExpirationDetail.action").p("type1"));
    }

    @Test
    public void aPickedMonthFiltersByItsDateAndCancellingAfterAPickShowsEveryContract() {
        RenterExpirationOfContractActivity a = list("renter", "housing");
        RecyclerView rv = rows(a);
        await(() -> rv.getAdapter().getItemCount() == 5);
        // Tab 0 opens a popup whose first child opens the year-and-month picker dialog.
        click(a.selectList.getChildAt(0));
        View choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((android.view.ViewGroup) choose).getChildAt(0));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.date_picker_year)).setValue(2027);
        ((NumberPicker) picker.findViewById(R.id.date_picker_month)).setValue(7);
        // Picking year 2027 and month 7 sends leaseEndtime 2027-07 followed by today's day of the
        // month; nothing matches, so the list empties and shows 还没有您的数据！.
        click(picker.findViewById(R.id.date_picker_ok));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        await(() -> ("2027-07-" + day).equals(lastRequest(LIST).p("leaseEndtime")) && "还没有您的数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rv.getAdapter().getItemCount());

        // Cancelling the picker after a pick clears the date, sending an empty leaseEndtime. This
        // lists every contract: seven with 19500 in deposits, against six under the default date
        // filter.
        click(((android.view.ViewGroup) choose).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_cancel));
        await(() -> "".equals(lastRequest(LIST).p("leaseEndtime")) && rv.getAdapter().getItemCount() == 5);
        assertEquals("共7条    应退押金：19500元", ((TextView) a.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void focusAndSharedRoomContractsReadTheirOwnDetailReplies() {
        // The detail reads the key saleType, with a capital T, unlike the list's saletype; focus
        // sends its query to AppFocusTenantEndController with type1 tenantsEnd.
        Intent focus = new Intent().putExtra("type", "renter").putExtra("saleType", "focus").putExtra("housingid", "h105")
                .putExtra("tenantsId", "t105").putExtra("roomId", "r105").putExtra("position", 0);
        ExpirationOfContractDetailActivity d = Robolectric.buildActivity(ExpirationOfContractDetailActivity.class, focus).setup().get();
        TextView term = d.findViewById(R.id.renttime);
        await(() -> "1年0月0天".equals(term.getText().toString()));
        assertEquals("城东店  青年公寓605", ((TextView) d.findViewById(R.id.address)).getText().toString());
        assertEquals("tenantsEnd", lastRequest("AppFocusTenantEndController/tenantsEndInfo").p("type1"));

        // A cotenant contract goes to tenantsExpirationDetail with type tenantsEnd, and its
        // address has no room suffix, unlike the list row's 8-402-A.
        Intent shared = new Intent().putExtra("type", "renter").putExtra("saleType", "cotenant").putExtra("housingid", "h103")
                .putExtra("tenantsId", "t103").putExtra("roomId", "r103").putExtra("position", 0);
        ExpirationOfContractDetailActivity c = Robolectric.buildActivity(ExpirationOfContractDetailActivity.class, shared).setup().get();
        TextView name = c.findViewById(R.id.hostname);
        await(() -> "刘洋".equals(name.getText().toString()));
        assertEquals("城东店[二组]  古荡新村8-402", ((TextView) c.findViewById(R.id.address)).getText().toString());
        assertEquals("tenantsEnd", lastRequest("AppOtherReportController/tenantsExpirationDetail.action").p("type"));
    }
}
