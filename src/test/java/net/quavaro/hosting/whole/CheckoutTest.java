/*
 * Drives the checkout screens in Robolectric against the stub server, checking both what the
 * screens show and the rows the server's store holds afterwards. Each test signs in, starts a
 * screen with Bundle extras and waits with await until server data shows. It then acts through
 * clicks and typed text and asserts on toasts, result codes and store rows. The review tests read
 * the seeded record co1, while the old-way test follows the house detail through its dialogs into
 * the form, the record list and the record detail, building each started Intent into the next
 * activity.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.quavaro.hosting.whole.WholeTests.click;
import static net.quavaro.hosting.whole.WholeTests.pickDate;
import static net.quavaro.hosting.whole.WholeTests.pickFile;
import static net.quavaro.hosting.whole.WholeTests.start;
import static net.quavaro.hosting.whole.WholeTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking a tenant out (Activity_CheckOut_NewWay) and reviewing the record (Activity_CheckOutRecoderDetailForWhole). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends TestSupport {

    /**
     * Runs before every test, because each screen here calls the stub server as a signed-in user.
     */
    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Opens the review screen for one record; the type extra is always housing, so every review
     * test takes the whole-rent path.
     */
    private Activity_CheckOutRecoderDetailForWhole record(String id) {
        Bundle b = new Bundle();
        b.putString("checkoutid", id);
        b.putString("type", "housing");
        return start(Activity_CheckOutRecoderDetailForWhole.class, b);
    }

    @Test
    public void theReviewerApprovesACheckoutRecord() {
        Activity_CheckOutRecoderDetailForWhole a = record("co1");
        // The tenant's name appearing marks that the record has loaded; asserting before that
        // would read empty views.
        await(() -> "王芳".equals(text(a, R.id.checkoutdetail_name)));
        assertEquals("2800.00", text(a, R.id.checkoutdetail_backtotal));
        assertEquals("墙面污损  退房原因：工作调动", text(a, R.id.checkoutdetail_checkoutreason));
        // A record shown as 未审核 also shows the check panel, which holds the pass and deny buttons
        // clicked below.
        assertEquals("未审核", text(a, R.id.checkoutresultstate));
        assertEquals(View.VISIBLE, a.findViewById(R.id.check).getVisibility());
        click(a, R.id.checkout_pass);
        await(a::isFinishing);
        // Approval finishes with result code 1107 and result "ok", and the store's approve field
        // becomes "0"; the rejection test instead gets "no" and "1".
        assertEquals(1107, shadowOf(a).getResultCode());
        assertEquals("ok", shadowOf(a).getResultIntent().getStringExtra("result"));
        assertEquals("0", Store.s(server.store.find("checkouts", "id", "co1"), "approve"));
    }

    @Test
    public void aRejectionNeedsAnOpinion() {
        Activity_CheckOutRecoderDetailForWhole a = record("co1");
        await(() -> "王芳".equals(text(a, R.id.checkoutdetail_name)));
        click(a, R.id.checkout_deny);
        // Deny with an empty opinion only toasts, and the null last request shows nothing reached
        // the server.
        assertEquals("审核不通过时，必须填写意见！", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("AppChekcOutController/approvecheckouthold.action"));
        // The opinion is typed into the field the screen exposes as advice, and the second deny
        // then goes through.
        a.advice.setText("押金计算有误");
        click(a, R.id.checkout_deny);
        await(a::isFinishing);
        assertEquals("no", shadowOf(a).getResultIntent().getStringExtra("result"));
        Map<String, Object> c = server.store.find("checkouts", "id", "co1");
        assertEquals("1", Store.s(c, "approve"));
        assertEquals("押金计算有误", Store.s(c, "approvalopinion"));
    }

    @Test
    public void anUnknownRecordShowsTheBackendsMessage() {
        // An id the store lacks makes the backend answer with an error, and the screen shows that
        // message as a toast.
        record("nope");
        await(() -> "退房记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** With the company's old way of checking out, the record that the house's 退房 saves opens from the house's records. */
    @Test
    public void anOldWayCheckoutOpensFromTheHousesRecords() {
        // Setting checkType to "1" on the housing settings hs1 is what sends the house detail to
        // the old checkout form in this test.
        server.store.find("housingsets", "id", "hs1").put("checkType", "1");
        Bundle b = new Bundle();
        b.putString("houseId", "h1");
        b.putString("tenantsId", "t1");
        Whole_Detail_Activity house = start(Whole_Detail_Activity.class, b);
        await(() -> house.findViewById(R.id.rentName) != null && "王芳".equals(text(house, R.id.rentName)));
        house.findViewById(R.id.more).performClick();
        // The more button opens a dialog whose checkout entry starts Activity_CheckOutForWhole;
        // that Intent is taken from the house and built into an activity here.
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforwhole_ll).performClick();
        await(() -> shadowOf(house).peekNextStartedActivity() != null);
        Activity_CheckOutForWhole form = Robolectric.buildActivity(Activity_CheckOutForWhole.class, shadowOf(house).getNextStartedActivity()).setup().get();
        // The info line starting with the tenant marks the load; the two fields are then found by
        // their tags inside record_form_fields.
        await(() -> text(form, R.id.record_form_info).startsWith("租客：王芳"));
        ((EditText) form.findViewById(R.id.record_form_fields).findViewWithTag("checkOutTime")).setText("2026-12-30");
        ((EditText) form.findViewById(R.id.record_form_fields).findViewWithTag("whyCheck")).setText("回老家");
        click(form, R.id.record_form_save);
        await(form::isFinishing);

        house.findViewById(R.id.addbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutrecoder_ll).performClick();
        Activity_CheckOutRecoderList list = Robolectric.buildActivity(Activity_CheckOutRecoderList.class, shadowOf(house).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.record_list);
        // Two rows are expected, and row index 1 is the record just saved, as the checkout time
        // asserted below shows.
        await(() -> rows.getAdapter().getCount() == 2);
        shadowOf(rows).performItemClick(1);
        Activity_CheckOutRecoderDetailForWhole a = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForWhole.class, shadowOf(list).getNextStartedActivity()).setup().get();
        await(() -> "2026-12-30".equals(text(a, R.id.checkoutdetail_checkouttime)));
        assertEquals("王芳", text(a, R.id.checkoutdetail_name));
    }

    @Test
    public void checksATenantOutWithFeesAndPhotos() throws Exception {
        Bundle b = new Bundle();
        b.putString("tenantsId", "t4");
        b.putString("housingId", "h7");
        b.putString("leasetype", "housing");
        Activity_CheckOut_NewWay a = start(Activity_CheckOut_NewWay.class, b);
        // The paid deposit 3200 appearing marks that tenant t4's data has loaded before the fee
        // fields are typed.
        await(() -> "3200".equals(a.checkoutNewPaydeposit.getText().toString()));
        a.checkoutNewLeft.setText("400");
        a.checkoutNewWaterfeeLastnum.setText("100");
        a.checkoutNewWaterfeeThisnum.setText("110");
        a.checkoutNewWaterfeePrice.setText("5");
        a.checkoutNewDefault.setText("500");
        a.checkoutNewOvertime.setText("3");
        // Meter readings from 100 to 110 at price 5 give (110 − 100) × 5 = 50.00.
        assertEquals("50.00", text(a, R.id.checkout_new_waterfee));
        assertEquals("320.00", text(a, R.id.checkout_new_overtime_fee));
        // The expected total matches 3200 + 400 − 50 − 500 − 320 = 2730.00: the deposit plus the
        // left field, less water fee, default and overtime fee.
        assertEquals("2730.00", text(a, R.id.checkout_new_backtotal));

        // Save is tried step by step, first without a date and then without a nature, and each
        // attempt only toasts.
        click(a, R.id.checkoutforwhole_save_tv);
        assertEquals("请选择退房时间", ShadowToast.getTextOfLatestToast());
        click(a, R.id.checkoutforwhole_checkouttime);
        // The picker month is zero-based, so (2026, 11, 16) becomes 2026-12-16, the date the
        // stored row is looked up by below.
        pickDate(2026, 11, 16);
        click(a, R.id.checkoutforwhole_save_tv);
        assertEquals("请选择退房性质", ShadowToast.getTextOfLatestToast());
        // The second nature, stored as 提前退房, makes the default-charge row visible.
        click(a, R.id.free_selection_2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.checkoutforwhole_defaultget_ll).getVisibility());
        // Clicking the first photo cell starts the file pick that pickFile answers with
        // kitchen.jpg, later stored as checkouts1.
        a.checkoutNewStatuspic.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickFile(a, "kitchen.jpg");
        click(a, R.id.checkoutforwhole_save_tv);
        await(a::isFinishing);
        // A new checkout finishes with result code 1100 and is stored with approve "2".
        assertEquals(1100, shadowOf(a).getResultCode());
        Map<String, Object> c = server.store.find("checkouts", "checkOutTime", "2026-12-16");
        assertEquals("提前退房", Store.s(c, "checkOutType"));
        assertEquals("2730.00", Store.s(c, "endbackmoney"));
        assertEquals("50.00", Store.s(c, "watermoney"));
        assertTrue(Store.s(c, "checkouts1").endsWith("kitchen.jpg"));
        assertEquals("2", Store.s(c, "approve"));
    }

    @Test
    public void editingARecordKeepsItsPhotosAndSendsItBackForReview() {
        Bundle b = new Bundle();
        b.putString("checkId", "co1");
        b.putString("leasetype", "housing");
        b.putBoolean("isEdit", true);
        Activity_CheckOut_NewWay a = start(Activity_CheckOut_NewWay.class, b);
        // In edit mode record co1 loads by checkId, and its reason filling in marks the end of
        // that load.
        await(() -> "工作调动".equals(a.checkoutNewCheckoutreason.getText().toString()));
        assertEquals("提前退房", text(a, R.id.property));
        assertEquals("2800.00", text(a, R.id.checkout_new_backtotal));
        // Only the clean field changes, and the stored total moves from 2800.00 to 2600.00, while
        // the photo paths already on the record stay as they were.
        a.checkoutNewClean.setText("300");
        click(a, R.id.checkoutforwhole_save_tv);
        await(a::isFinishing);
        Map<String, Object> c = server.store.find("checkouts", "id", "co1");
        assertEquals("2600.00", Store.s(c, "endbackmoney"));
        assertEquals("upload/water-co1.jpg", Store.s(c, "gasImg"));
        assertEquals("upload/room2-co1.jpg", Store.s(c, "checkouts2"));
    }
}
