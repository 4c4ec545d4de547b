/*
 * Robolectric tests for the shared-rent house screens: the house list and detail, its function and
 * more menus, a room's detail with its tenant, and the forms these open for checkout, decoration
 * progress, contracts and edits. Tests build one screen, wait until its server data shows, click a
 * menu or row, pop the started intent and often build the next screen from it, so the extras one
 * screen sends are the ones the next receives. Many checks read the server's store after a form
 * finishes, and some tests change stored records or make a request throw first to steer a screen
 * down another path.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shared-rent house from the home menu's list, its detail and menu, and one of its rooms with the tenant. */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Reads a TextView's text; a missing id or a view of another type fails the test here.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The room rows shown; the page holding them joins the screen with the first reply. */
    private static int rooms(Activity a) {
        // Returns -1 while the room container is absent, so a wait for a room count cannot be met
        // before the page joins the screen.
        LinearLayout rows = a.findViewById(R.id.cont);
        return rows == null ? -1 : rows.getChildCount();
    }

    private static Intent house(String id) {
        // houseId is the one extra these tests pass to Share_Detail_Activity.
        return new Intent(RuntimeEnvironment.getApplication(), Share_Detail_Activity.class).putExtra("houseId", id);
    }

    @Test
    public void listOpensTheHouseWithItsRoomsAndLandlord() {
        Activity list = Robolectric.buildActivity(Share_List_Activity.class).setup().get();
        ListView rows = list.findViewById(R.id.record_list);
        // Two shared houses are expected in the list.
        await(() -> rows.getAdapter().getCount() == 2);
        // performItemClick on the ListView shadow runs the item click listener for position 0
        // without a layout pass.
        shadowOf(rows).performItemClick(0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Share_Detail_Activity.class.getName(), opened.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(Share_Detail_Activity.class, opened).setup().get();
        // Three room rows mean the detail reply has been applied.
        await(() -> rooms(a) == 3);
        LinearLayout roomRows = a.findViewById(R.id.cont);
        assertEquals("本套总租客租金:3200", text(a, R.id.date1));
        assertEquals("陈建国", text(a, R.id.hostName));
        assertEquals("13911110001", text(a, R.id.phone));

        // a room row opens the room's detail
        roomRows.getChildAt(0).performClick();
        // The room row starts the renter detail with its roomId and tenantsId extras.
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Renter_Detail_Activity.class.getName(), room.getComponent().getClassName());
        assertEquals("sr1", room.getStringExtra("roomId"));
        assertEquals("st1", room.getStringExtra("tenantsId"));
    }

    /** The function menu opens the house's smart lock; a house without one says so. */
    @Test
    public void functionMenuOpensTheLock() {
        Activity a = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        await(() -> rooms(a) == 3);
        // addbtn opens the function menu dialog; menu_lock there starts the smart lock screen
        // straight away.
        a.findViewById(R.id.addbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_lock).performClick();
        Intent lock = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Smart_Lock_Activity.class.getName(), lock.getComponent().getClassName());
        // The lock screen receives the house id as housingid and leasetype "sharer", not
        // "cotenant".
        assertEquals("sh1", lock.getStringExtra("housingid"));
        assertEquals("sharer", lock.getStringExtra("leasetype"));

        // House sh2 shows one room; its menu keeps the lock entry's space but hides it with
        // INVISIBLE.
        Activity b = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh2")).setup().get();
        await(() -> rooms(b) == 1);
        b.findViewById(R.id.addbtn).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.menu_lock).getVisibility());
    }

    /** 添加装修进展 of the house's more sheet saves the progress under the house. */
    @Test
    public void decorationProgressIsAddedToTheHouse() {
        Activity a = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        await(() -> rooms(a) == 3);
        // The more button opens a sheet whose add_decoration entry starts the progress form.
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_decoration).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Decoration_Add_Progress_Activity.class.getName(), next.getComponent().getClassName());

        // The form's fields are looked up by tag inside record_form_fields, and progress is the
        // one typed here.
        Activity form = Robolectric.buildActivity(Share_Decoration_Add_Progress_Activity.class, next).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.record_form_fields).findViewWithTag("progress")).setText("完成");
        form.findViewById(R.id.record_form_save).performClick();
        await(form::isFinishing);
        // get(0) reads the first stored decoration whose houseId is sh1.
        assertEquals("完成", server.store.filter("decorations", x -> "sh1".equals(x.get("houseId"))).get(0).get("progress"));

        // the house loaded again after the form: its decoration is done, so no more progress is taken
        shadowOf(a).receiveResult(next, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // settle is called after the form's result is handed to the detail by hand, so the reload
        // that follows is in place before the sheet is reopened.
        settle();
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_decoration).performClick();
        // With the progress stored as done, the entry shows a toast instead of starting the form.
        assertEquals("装修已完成", ShadowToast.getTextOfLatestToast());

        // when the house's reply fails, the sheet opens the form as before
        server.on("AppCotenantController/getdetails.action", r -> {
            // Thrown by the handler for the house detail request, so the next screen gets no reply
            // for the house.
            throw new IllegalStateException("down");
        });
        Activity b = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        // No room wait here, since the failed reply does not fill the page.
        settle();
        b.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_decoration).performClick();
        // Without the house reply the entry has no done state to refuse on, so the form opens.
        assertEquals(Share_Decoration_Add_Progress_Activity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /** The function menu's settlement table lists the months of the rooms' records. */
    @Test
    public void settlementTableListsTheRoomsRecords() {
        // Inserts an income for room sr1 of sh1 so the settlement table has one month to show.
        java.util.Map<String, Object> rent = new java.util.LinkedHashMap<>();
        rent.put("companyid", "c1");
        rent.put("houseId", "sh1");
        rent.put("roomid", "sr1");
        rent.put("kind", "income");
        rent.put("money", "1800");
        // The time is stored as epoch milliseconds in a string.
        rent.put("time", "1765929600000");
        server.store.insert("incomes", rent);
        Activity a = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        await(() -> rooms(a) == 3);
        a.findViewById(R.id.addbtn).performClick();
        // menu_balance starts the balance list from the whole-rent package for this shared house.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_balance).performClick();
        Intent table = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.Whole_Balance_List_Activity.class.getName(), table.getComponent().getClassName());

        Activity b = Robolectric.buildActivity(net.quavaro.hosting.whole.Whole_Balance_List_Activity.class, table).setup().get();
        ListView rows = b.findViewById(R.id.record_list);
        // One row is expected, since the single income falls in one month.
        await(() -> rows.getAdapter().getCount() == 1);
        // The row's line1 joins the month, a fixed label and the month's balance with its unit.
        assertEquals("2025-12  结余 1800元", ((java.util.Map<?, ?>) rows.getAdapter().getItem(0)).get("line1"));
    }

    /**
     * Builds the room detail intent; tenantsId may be null for an empty room, and houseId sh1 with
     * type cotenant is fixed.
     */
    private static Intent room(String tenantsId, String roomId) {
        return new Intent(RuntimeEnvironment.getApplication(), Share_Renter_Detail_Activity.class)
                .putExtra("tenantsId", tenantsId).putExtra("roomId", roomId).putExtra("houseId", "sh1").putExtra("type", "cotenant");
    }

    /** The house's web page shows the hosting, the room's the other tenants of the house. */
    @Test
    public void theWebPagesShowTheHostingAndTheOtherTenants() throws Exception {
        Activity house = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        await(() -> rooms(house) == 3);
        // The house page's WebView content includes the hosting price line.
        assertTrue(page(house.findViewById(R.id.webView1)).contains("托管价：4800元/月"));
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st1", "sr1")).setup().get();
        // The phone label marks the room reply as applied; the room page lists another tenant of
        // the house with room letter and phone.
        await(() -> "13722220001".equals(text(a, R.id.phone)));
        assertTrue(page(a.findViewById(R.id.webView_shareroom)).contains("B室 刘洋 13722220002"));
    }

    /** The room and its tenant; checkout runs the debt, kind and pending checks, then opens the form. */
    @Test
    public void roomShowsItsTenantAndStartsTheCheckout() {
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st1", "sr1")).setup().get();
        await(() -> "13722220001".equals(text(a, R.id.phone)));
        // Id card and toilet type come from the same room reply.
        assertEquals("330106199901011111", text(a, R.id.tenantsIdcard));
        assertEquals("独卫", text(a, R.id.tolite));

        // more opens the room sheet; checkoutforshare_ll there runs the checks before the form
        // starts.
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforshare_ll).performClick();
        // The checks wait on replies, so peekNextStartedActivity is polled without consuming the
        // intent, which getNextStartedActivity then pops.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_CheckOut_NewForShare.class.getName(), form.getComponent().getClassName());
        // The form receives the same four extras checkOutTheTenant in CheckoutShareTest starts it
        // with.
        assertEquals("st1", form.getStringExtra("tenantsId"));
        assertEquals("sh1", form.getStringExtra("housingId"));
        assertEquals("sr1", form.getStringExtra("roomId"));
        assertEquals("cotenant", form.getStringExtra("leasetype"));
    }

    /** The old way (the company's cotenant check type): 退房 opens the old form, and the house's records of the room open the saved record. */
    @Test
    public void anOldWayCheckoutOpensFromTheRoomsRecords() {
        // Setting oldcheckout to "1" on renewal setting rs1 sends the checkout entry to the
        // whole-rent form instead.
        server.store.find("renewal_settings", "id", "rs1").put("oldcheckout", "1");
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st1", "sr1")).setup().get();
        await(() -> "13722220001".equals(text(a, R.id.phone)));
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforshare_ll).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The old form is built from the popped intent, so it opens for this tenant.
        Activity form = Robolectric.buildActivity(net.quavaro.hosting.whole.Activity_CheckOutForWhole.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // record_form_info starting with the tenant line marks the form as loaded.
        await(() -> text(form, R.id.record_form_info).startsWith("租客：王芳"));
        ((android.widget.EditText) form.findViewById(R.id.record_form_fields).findViewWithTag("checkOutTime")).setText("2026-12-30");
        ((android.widget.EditText) form.findViewById(R.id.record_form_fields).findViewWithTag("whyCheck")).setText("回老家");
        // Saves with the checkout time and reason typed; the wait below holds until the form
        // finishes.
        form.findViewById(R.id.record_form_save).performClick();
        await(form::isFinishing);

        Activity house = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        await(() -> rooms(house) == 3);
        house.findViewById(R.id.addbtn).performClick();
        // checkoutrecoder_ll opens a list dialog whose first item starts the checkout record list.
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutrecoder_ll).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.menu_dialog_list)).performItemClick(0);
        Activity list = Robolectric.buildActivity(net.quavaro.hosting.whole.Activity_CheckOutRecoderList.class, shadowOf(house).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.record_list);
        // The single record is the checkout saved just above.
        await(() -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        // Opening the row starts the shared record detail, which shows the time typed in the old
        // form.
        Activity detail = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForShare.class, shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> "2026-12-30".equals(text(detail, R.id.checkoutdetailshare_checkouttime)));
        assertEquals("王芳", text(detail, R.id.checkoutdetailshare_name));
    }

    /** A tenant with a checkout under way cannot start another; an empty room cannot check out. */
    @Test
    public void checkoutIsRefusedWhilePendingOrWithoutTenant() {
        // A stored checkout for st1 with approve "2" makes the pending check refuse a new one.
        java.util.Map<String, Object> pending = new java.util.LinkedHashMap<>();
        pending.put("leasetype", "cotenant");
        pending.put("tenantsId", "st1");
        pending.put("approve", "2");
        server.store.insert("checkouts", pending);
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st1", "sr1")).setup().get();
        await(() -> "13722220001".equals(text(a, R.id.phone)));
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforshare_ll).performClick();
        // The toast is awaited because the pending check waits on a reply.
        await(() -> "您还有一条退房申请未处理".equals(ShadowToast.getTextOfLatestToast()));

        // A null tenantsId with room sr3 opens a room with no tenant.
        Activity empty = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room(null, "sr3")).setup().get();
        // Waits until the last recorded room request names sr3, then idles so the work posted
        // after its reply has run before the sheet is used.
        await(() -> lastRequest("AppCotenantController/getRoomDetails.action").p("roomid").equals("sr3"));
        shadowOf(Looper.getMainLooper()).idle();
        empty.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforshare_ll).performClick();
        // This refusal is read right after the click, with no wait.
        assertEquals("该房间还未出租，不能退房", ShadowToast.getTextOfLatestToast());
    }

    /** A contract for the tenant from a template: the house check and the review check pass, then the paper contract opens. */
    @Test
    public void createAContractFromATemplate() {
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st2", "sr2")).setup().get();
        await(() -> "13722220002".equals(text(a, R.id.phone)));
        // contract shows the template picker, sureLayout, once the check replies come back.
        a.findViewById(R.id.contract).performClick();
        await(() -> a.findViewById(R.id.sureLayout).getVisibility() == View.VISIBLE);
        android.widget.Spinner templates = a.findViewById(R.id.conSp);
        // Three templates are offered; entry 1 becomes model cm3 in the stored contract.
        assertEquals(3, templates.getCount());
        templates.setSelection(1);
        // Idling lets the spinner's selection listener run before sure is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.sure).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sign = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.common.Contract_Sign_ActivityBase.class.getName(), sign.getComponent().getClassName());
        // The new contract is found by the id extra the sign screen received and belongs to st2.
        java.util.Map<String, Object> made = server.store.find("cacontracts", "id", sign.getStringExtra("id"));
        assertEquals("st2", made.get("tenantsid"));
        assertEquals("cm3", made.get("model"));
    }

    /** Editing the landlord: the change check passes, the landlord form in shared mode starts from the house and saves the change. */
    @Test
    public void editTheLandlord() {
        Activity a = Robolectric.buildActivity(Share_Detail_Activity.class, house("sh1")).setup().get();
        await(() -> rooms(a) == 3);
        a.findViewById(R.id.more).performClick();
        // edit_house runs the change check; the edit form is awaited because it starts after the
        // check's reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_house).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Add_Edit_Activity.class.getName(), edit.getComponent().getClassName());

        Share_Add_Edit_Activity form = Robolectric.buildActivity(Share_Add_Edit_Activity.class, edit).setup().get();
        // The form is ready once the edit data request has been recorded and its loadingShow
        // dialog is gone.
        await(() -> lastRequest("AppCotenantController/getupdate.action") != null && !form.loadingShow.isShowing());
        android.widget.EditText price = form.findViewById(R.id.tvInputJoePrice);
        // The price field starts from the house's stored 4800.
        assertEquals("4800", price.getText().toString());
        price.setText("5000");
        form.findViewById(R.id.okbtn).performClick();
        // okbtn asks for confirmation in an alert dialog, and here its negative button goes on to
        // save.
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        await(form::isFinishing);
        // The form finishes with result code 9, and the store keeps the new price with saletype
        // cotenant.
        assertEquals(9, shadowOf(form).getResultCode());
        assertEquals("5000", server.store.find("houses", "id", "sh1").get("joePrice"));
        assertEquals("cotenant", server.store.find("houses", "id", "sh1").get("saletype"));
    }

    /** A CA contract, refused while the tenant's earlier one is under review; then signed face to face, it opens the CA contract screen. */
    @Test
    public void createACaContractFaceToFace() {
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st1", "sr1")).setup().get();
        await(() -> "13722220001".equals(text(a, R.id.phone)));
        a.findViewById(R.id.contract).performClick();
        // Contract ca1 of st1 is still under audit, so the contract button is refused with a
        // toast.
        await(() -> "已有一条合同在审核，不能生成新合同".equals(ShadowToast.getTextOfLatestToast()));

        // Marking ca1 audited in the store lets the next click pass the review check.
        server.store.find("cacontracts", "id", "ca1").put("isaudit", "1");
        a.findViewById(R.id.contract).performClick();
        await(() -> a.findViewById(R.id.sureLayout).getVisibility() == View.VISIBLE);
        ((android.widget.Spinner) a.findViewById(R.id.conSp)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // With template entry 2 selected, sure opens a dialog whose first row is picked after
        // laying out its list.
        a.findViewById(R.id.sure).performClick();
        // The dialog's list is laid out with unspecified specs so its first view holder exists.
        android.support.v7.widget.RecyclerView choice = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        choice.measure(0, 0);
        choice.layout(0, 0, 1000, 1000);
        choice.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sign = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Contract_Sign_RRL.class.getName(), sign.getComponent().getClassName());
        // The sign screen gets isface "0" for the row picked.
        assertEquals("0", sign.getStringExtra("isface"));
        // The new contract, found by the contractid extra, has signtype ca and model cm4.
        java.util.Map<String, Object> made = server.store.find("cacontracts", "id", sign.getStringExtra("contractid"));
        assertEquals("ca", made.get("signtype"));
        assertEquals("cm4", made.get("model"));
    }

    /** Editing the tenant: the change check passes and the tenant form saves the new rent. */
    @Test
    public void editTheTenant() {
        Activity a = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, room("st2", "sr2")).setup().get();
        await(() -> "13722220002".equals(text(a, R.id.phone)));
        a.findViewById(R.id.more).performClick();
        // edit_renter starts the tenant form after the change check, with saleType cotenant.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_renter).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Share_Add_Edit_Rent_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("cotenant", edit.getStringExtra("saleType"));

        Share_Add_Edit_Rent_Activity form = Robolectric.buildActivity(Share_Add_Edit_Rent_Activity.class, edit).setup().get();
        android.widget.EditText name = form.findViewById(R.id.input_rent_name);
        // The name field showing the tenant marks the form as filled from the server.
        await(() -> "刘洋".equals(name.getText().toString()));
        ((android.widget.EditText) form.findViewById(R.id.input_rent_rentmoney)).setText("1500");
        // Each of these four spinners is moved to its second entry before saving.
        for (int id : new int[]{R.id.inPropertySpinner, R.id.contractPropertySpinner, R.id.payCostSpinner, R.id.rentAllottedYear}) {
            ((android.widget.Spinner) form.findViewById(id)).setSelection(1);
        }
        form.findViewById(R.id.okbtn).performClick();
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        // As with the landlord form, the confirm dialog's negative button saves.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        await(form::isFinishing);
        // The store then holds rent 1500 and saletype cotenant for st2.
        assertEquals("1500", server.store.find("tenants", "id", "st2").get("rentsMoney"));
        assertEquals("cotenant", server.store.find("tenants", "id", "st2").get("saletype"));
    }
}
