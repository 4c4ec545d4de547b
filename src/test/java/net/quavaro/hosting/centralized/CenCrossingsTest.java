/*
 * Drives the centralized room detail, and once the shared renter detail, under Robolectric. In
 * each test a menu entry or button is tapped, the intent the detail starts is captured, and the
 * target whole-rent or shared screen is built from that same intent, so it gets exactly the extras
 * the detail passes. Every test signs in first. The stub server's store is then read to seed or
 * check records. Several tests go back to the same detail afterwards, open a list from its top
 * menu, and check that the record just written is listed there.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.share.Activity_Contract_Sign_RRL;
import net.quavaro.hosting.share.Share_Contract_CA_List_Activity;
import net.quavaro.hosting.share.Share_Renter_Detail_Activity;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.whole.Activity_AddFollow;
import net.quavaro.hosting.whole.Activity_CheckOutForWhole;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.whole.Activity_Renewal;
import net.quavaro.hosting.whole.Activity_Sublet;
import net.quavaro.hosting.whole.Whole_Deposite_Activity;
import net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity;
import net.quavaro.hosting.whole.Whole_Fixprice_Activity;
import net.quavaro.hosting.whole.Post_Pic_Common_Activity;
import net.quavaro.hosting.whole.Whole_Follow_List_Activity;
import net.quavaro.hosting.whole.WholeTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The whole-rent screens a seeded centralized (or shared) room starts, with the extras its detail passes, find its records. */
@RunWith(RobolectricTestRunner.class)
public class CenCrossingsTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * The cast fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The room's detail, loaded; tenantsId "" for a free room. */
    private static Cen_Room_Detail_Activity room(String roomid, String tenantsId, String shown) {
        Bundle b = new Bundle();
        b.putString("houseId", "ch1");
        b.putString("roomId", roomid);
        b.putString("tenantsId", tenantsId);
        Cen_Room_Detail_Activity a = Robolectric.buildActivity(Cen_Room_Detail_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Cen_Room_Detail_Activity.class).putExtras(b)).setup().get();
        // A free room (empty tenantsId) is checked on the editText label and a rented one on the
        // name field. The detail is returned only once that text equals shown, so callers never
        // tap menus on an unloaded screen.
        await(() -> shown.equals(text(a, tenantsId.isEmpty() ? R.id.editText : R.id.name)));
        return a;
    }

    /** Taps an item of the bottom "more" menu (true) or of the top menu, and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, Integer menu, int item, Class<T> cls) {
        // A non-null menu is a button that opens a dialog, so the item is looked up in the latest
        // AlertDialog's window. With null, item is a button on the screen itself.
        if (menu != null) {
            from.findViewById(menu).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getWindow().findViewById(item).performClick();
        } else {
            from.findViewById(item).performClick();
        }
        // The start can follow a network reply. So it waits with peek, which leaves the intent
        // queued, and then takes it with get.
        await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        // The target class is checked before the screen is built, so a wrong route fails here
        // rather than on a later missing view.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Fields are found by tag under record_form_fields, so key must equal the tag the form gives
     * that field. An unknown key yields null and a NullPointerException on setText.
     */
    private static void fill(Activity a, String key, String value) {
        ((EditText) a.findViewById(R.id.record_form_fields).findViewWithTag(key)).setText(value);
    }

    @Test
    public void renewalLoadsTheCentralizedTenant() {
        Activity_Renewal a = open(room("cr101", "ct1", "王小明"), R.id.bottom_more, R.id.cen_renewal_ll, Activity_Renewal.class);
        // A non-empty start time shows the tenant's lease has arrived before the price and
        // salesperson are compared.
        await(() -> !text(a, R.id.activity_renewal_starttime).isEmpty());
        assertEquals("1500", text(a, R.id.activity_renewal_signprice));
        assertEquals("张经理", text(a, R.id.saleer_tv));
    }

    @Test
    public void subletLoadsTheCentralizedTenant() {
        Activity_Sublet a = open(room("cr101", "ct1", "王小明"), R.id.bottom_more, R.id.cen_sublet_ll, Activity_Sublet.class);
        // The form's info line must carry the tenant's name, phone and monthly rent of 1500, all
        // read from the centralized tenant record.
        await(() -> text(a, R.id.record_form_info).contains("王小明 13911110001，月租 1500元"));
    }

    @Test
    public void theOldCheckoutLoadsTheTenantAndEndsTheLeaseInTheRoomsRecords() {
        // With checkType "1" on settings c1, the checkout entry leads to
        // Activity_CheckOutForWhole. With the default settings, CenRoomTest sees
        // Activity_CheckOut_NewForCEN instead.
        server.store.find("cen_settings", "id", "c1").put("checkType", "1");
        Cen_Room_Detail_Activity detail = room("cr101", "ct1", "王小明");
        Activity_CheckOutForWhole a = open(detail, R.id.bottom_more, R.id.cen_checkout_ll, Activity_CheckOutForWhole.class);
        await(() -> text(a, R.id.record_form_info).startsWith("租客：王小明"));
        fill(a, "checkOutTime", "2026-12-30");
        fill(a, "whyCheck", "回老家");
        fill(a, "remark", "钥匙已交回");
        a.findViewById(R.id.record_form_save).performClick();
        // Finishing is the sign that save succeeded; the tenant ct1 must then carry out "1".
        await(a::isFinishing);
        assertEquals("1", Store.s(server.store.find("cen_tenants", "id", "ct1"), "out"));
        // The same detail is reused, so the checkout list is for this room, and its single row
        // must be the one just saved.
        Activity list = open(detail, R.id.addbtn, R.id.cen_checkoutrecoder_ll, Activity_CheckOutRecoderList.class);
        ListView rows = list.findViewById(R.id.record_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        // The row tap starts the record for a result, and the record is built from that intent so
        // it reads the ids the list passes.
        Activity record = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForCen.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        await(() -> "王小明".equals(text(record, R.id.checkoutdetailcen_name)));
        assertEquals("2026-12-30", text(record, R.id.checkoutdetailcen_checkouttime));
        // 1500 was not typed into the form, so this value must come from the tenant's own record.
        assertEquals("1500", text(record, R.id.checkoutdetailcen_payment));
        assertEquals("钥匙已交回", text(record, R.id.checkoutdetailcen_remark));
    }

    @Test
    public void theSeededDepositOpensForEditing() {
        // Room cr105 is free but holds a seeded deposit. edit_dmoney sits on the detail itself, so
        // no menu is opened, and the form must load the depositor's name and the amount 500.
        Whole_Deposite_Activity a = open(room("cr105", "", "登记租客"), null, R.id.edit_dmoney, Whole_Deposite_Activity.class);
        await(() -> "赵敏".equals(text(a, R.id.nameInput)));
        assertEquals("500", text(a, R.id.earnestMoneyInput));
    }

    @Test
    public void thePreLeaseReviewLoadsTheCentralizedTenant() {
        Cen_Room_Detail_Activity detail = room("cr102", "ct2", "李晓红");
        detail.findViewById(R.id.tv_zuqian_zuke).performClick();
        // This screen is started with a plain start rather than for a result, so
        // getNextStartedActivity is read here instead of the result queue.
        Activity_Preleasereview a = Robolectric.buildActivity(Activity_Preleasereview.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        await(() -> text(a, R.id.record_form_info).startsWith("租客：李晓红，已通过"));
    }

    @Test
    public void aFollowUpAddedOnTheRoomIsListedOnIt() {
        Cen_Room_Detail_Activity detail = room("cr101", "ct1", "王小明");
        Activity_AddFollow a = open(detail, R.id.bottom_more, R.id.add_follow, Activity_AddFollow.class);
        ((EditText) a.findViewById(R.id.addfollow_remark)).setText("租客要求更换门锁");
        a.findViewById(R.id.addfollow_save).performClick();
        await(a::isFinishing);
        // The follow-up list is opened from the top menu of the same detail, and must hold exactly
        // the one entry just saved.
        Whole_Follow_List_Activity list = open(detail, R.id.addbtn, R.id.menu_follow, Whole_Follow_List_Activity.class);
        ListView rows = list.findViewById(R.id.record_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
    }

    @Test
    public void aPhotoAddedOnTheRoomIsKeptWithIt() throws Exception {
        Post_Pic_Common_Activity a = open(room("cr101", "ct1", "王小明"), null, R.id.addpic, Post_Pic_Common_Activity.class);
        a.findViewById(R.id.post_pic_choose).performClick();
        // WholeTests.pickFile answers the chooser the previous tap opened, with a file named
        // door.jpg.
        WholeTests.pickFile(a, "door.jpg");
        a.findViewById(R.id.post_pic_upload).performClick();
        await(a::isFinishing);
        // The room's img list grows to exactly one entry, so the upload is stored on cen_rooms and
        // not on the house.
        assertEquals(1, ((List<?>) server.store.find("cen_rooms", "id", "cr101").get("img")).size());
    }

    @Test
    public void aDeliveryOrderMadeForTheRoomIsFoundAgain() {
        Cen_Room_Detail_Activity detail = room("cr101", "ct1", "王小明");
        Whole_Electronic_delivery_oder_Activity a = open(detail, null, R.id.delivery_cenrenter, Whole_Electronic_delivery_oder_Activity.class);
        fill(a, "water", "12");
        fill(a, "electricity", "356");
        a.findViewById(R.id.record_form_save).performClick();
        await(a::isFinishing);
        // Tapping the delivery button again, now that an order exists, must show a MaterialDialog
        // rather than start a new form. That dialog is how the test tells the saved order was
        // found.
        detail.findViewById(R.id.delivery_cenrenter).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    @Test
    public void aCaContractMadeOnTheRoomIsListedOnItAndHoldsBackAnother() {
        // Both settings are changed before the detail is built, so it reads the CA signing type
        // and the no-upload flag while loading.
        server.store.find("cen_settings", "id", "c1").put("sigintype", "ca");
        server.store.find("cen_settings", "id", "c1").put("isupload_img", "0");
        Cen_Room_Detail_Activity detail = room("cr101", "ct1", "王小明");
        detail.findViewById(R.id.editbtn).performClick();
        await(() -> detail.findViewById(R.id.sureLayout).getVisibility() == View.VISIBLE);
        ((Spinner) detail.findViewById(R.id.conSp)).setSelection(1);
        WholeTests.settle();
        detail.findViewById(R.id.sure).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        // The generated contract's id arrives as the contractid extra, and the stored record must
        // point at room cr101.
        String id = shadowOf(detail).getNextStartedActivityForResult().intent.getStringExtra("contractid");
        assertEquals("cr101", Store.s(server.store.find("cacontracts", "id", id), "roomid"));
        Activity list = open(detail, R.id.addbtn, R.id.menu_contract, Share_Contract_CA_List_Activity.class);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // A second generate while the first contract awaits audit must stop with a toast instead
        // of making another.
        detail.findViewById(R.id.editbtn).performClick();
        await(() -> "已有一条合同在审核，不能生成新合同".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSignLinkOfTheRoomsCaContractGoesToTheTenantBySms() {
        // an audited and sealed CA contract of the room's tenant, not yet sent
        Map<String, Object> c = new LinkedHashMap<>(server.store.find("cacontracts", "id", "ca1"));
        // The copy goes into a new LinkedHashMap, so the seeded ca1 record itself is left
        // unchanged. Its id is dropped so the inserted copy does not carry ca1's id.
        c.remove("id");
        // Map.of takes these seven pairs and rejects null values or repeated keys.
        c.putAll(Map.of("houseid", "ch1", "roomid", "cr101", "tenantsid", "ct1", "leasetype", "focus", "secendparty", "王小明", "isaudit", "1", "issigncompany", "1"));
        server.store.insert("cacontracts", c);
        Activity list = open(room("cr101", "ct1", "王小明"), R.id.addbtn, R.id.menu_contract, Share_Contract_CA_List_Activity.class);
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        // Only the inserted contract belongs to this room, so the list must show one row.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // A RecyclerView lays out no item views until it is measured and laid out. Without this
        // step findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity sign = Robolectric.buildActivity(Activity_Contract_Sign_RRL.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        await(() -> sign.findViewById(R.id.sendToguest).getVisibility() == View.VISIBLE);
        sign.findViewById(R.id.sendToguest).performClick();
        // The send dialog builds its list of ways asynchronously, so the test waits until the
        // latest dialog has its rv.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, which is enough for the rows to be
        // created by the layout that follows.
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first way's tap writes a casends record, and its to field must be the tenant's phone
        // from the seeded tenant.
        await(() -> !server.store.all("casends").isEmpty());
        assertEquals("13911110001", server.store.all("casends").get(0).get("to"));
    }

    @Test
    public void pricingAFreeRoomSetsItsPrice() {
        // Room cr104 is free. The pricing form is opened by the button whose id is callPhone, with
        // no menu.
        Whole_Fixprice_Activity a = open(room("cr104", "", "登记租客"), null, R.id.callPhone, Whole_Fixprice_Activity.class);
        fill(a, "pricingmoney", "1850");
        a.findViewById(R.id.record_form_save).performClick();
        await(a::isFinishing);
        // The price is stored on the room as the string "1850" exactly as typed.
        assertEquals("1850", Store.s(server.store.find("cen_rooms", "id", "cr104"), "pricingmoney"));
    }

    @Test
    public void theSharedRoomsRenewalLoadsItsTenant() {
        // The shared detail is opened with the extras for a cotenant of shared room sr1.
        Activity detail = Robolectric.buildActivity(Share_Renter_Detail_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Share_Renter_Detail_Activity.class).putExtra("tenantsId", "st1").putExtra("roomId", "sr1").putExtra("houseId", "sh1")
                .putExtra("type", "cotenant")).setup().get();
        // The phone text shows that the tenant has loaded, which the more menu needs.
        await(() -> "13722220001".equals(text(detail, R.id.phone)));
        detail.findViewById(R.id.more).performClick();
        // The tap starts the renewal synchronously, so the next intent is read without waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_renewal_ll).performClick();
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity_Renewal a = Robolectric.buildActivity(Activity_Renewal.class, next).setup().get();
        await(() -> "1800".equals(text(a, R.id.activity_renewal_signprice)));
        // Only the year-month prefix of the start time is checked, not the exact day.
        assertTrue(text(a, R.id.activity_renewal_starttime).startsWith("2026-03"));
    }
}
