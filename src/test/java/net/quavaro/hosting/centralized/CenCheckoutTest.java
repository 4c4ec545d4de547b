/*
 * Works through the centralized-lease checkout screens against cen_checkouts and cen_tenants in
 * the store. A new checkout opens with the tenant, housing and room ids the room detail passes, is
 * filled field by field, and has its computed refund read from the screen before saving. The same
 * form in edit mode loads a saved record and writes changes back to it. The record detail then
 * passes or refuses a review, refusal only with an opinion, and passing also marks the tenant as
 * out.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A centralized tenant's checkout: the form, the record and its review. */
@RunWith(RobolectricTestRunner.class)
public class CenCheckoutTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    private static Intent intent(Class<?> screen, Bundle extras) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
    }

    /**
     * Clicks, then runs everything queued on the main looper, so toasts and view updates from the
     * click are in place for the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Text is set directly with no click, and the totals asserted afterwards are already updated
     * from the typed values.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private Map<String, Object> record(String id) {
        return server.store.find("cen_checkouts", "id", id);
    }

    /** The extras the room detail passes for a new checkout. */
    private Activity_CheckOut_NewForCEN newCheckout() {
        Bundle b = new Bundle();
        b.putString("tenantsId", "ct1");
        b.putString("housingId", "ch1");
        b.putString("roomid", "cr101");
        b.putString("leasetype", "focus");
        return Robolectric.buildActivity(Activity_CheckOut_NewForCEN.class, intent(Activity_CheckOut_NewForCEN.class, b)).setup().get();
    }

    @Test
    public void checksATenantOutWithTheComputedRefund() {
        Activity_CheckOut_NewForCEN a = newCheckout();
        // A deposit of 1500 on screen shows that the tenant's data has loaded.
        await(() -> "1500".equals(text(a, R.id.checkout_new_paydeposit)));
        type(a, R.id.checkoutforwhole_checkouttime, "2026-12-31");
        // free_selection_2 picks the kind that is saved as checkOutType "提前退房".
        click(a, R.id.free_selection_2);
        type(a, R.id.checkout_new_water, "40");
        type(a, R.id.checkout_new_clean, "60");
        type(a, R.id.checkout_new_overtime, "3");
        type(a, R.id.checkout_new_left, "500");
        // Worked figures: an overtime of 3 gives a fee of 150.00. The refund is 2000.00 = deposit
        // 1500 + the 500 typed in checkout_new_left. Deductions are 250.00 = water 40 + cleaning
        // 60 + overtime fee 150. The net refund is 1750.00 = 2000 − 250.
        assertEquals("150.00", text(a, R.id.checkout_new_overtime_fee));
        assertEquals("2000.00", text(a, R.id.total_back));
        assertEquals("250.00", text(a, R.id.total_takeout));
        assertEquals("1750.00", text(a, R.id.total_back_truely));
        click(a, R.id.checkoutforwhole_save_tv);
        await(a::isFinishing);
        // Saving finishes with result code 1100 and stores exactly one checkout for tenant ct1,
        // with the net refund and approve "2".
        assertEquals(1100, shadowOf(a).getResultCode());
        List<Map<String, Object>> all = server.store.filter("cen_checkouts", c -> "ct1".equals(c.get("tenantsid")));
        assertEquals(1, all.size());
        assertEquals("提前退房", all.get(0).get("checkOutType"));
        assertEquals("1750.00", all.get(0).get("truebackmoney"));
        assertEquals("2", all.get(0).get("approve"));
    }

    @Test
    public void aCheckoutNeedsItsTimeAndKind() {
        Activity_CheckOut_NewForCEN a = newCheckout();
        await(() -> "1500".equals(text(a, R.id.checkout_new_paydeposit)));
        // The checks run in order, checkout time first and then the kind, and neither failure
        // sends focussaveNewCheckOut.
        click(a, R.id.checkoutforwhole_save_tv);
        assertEquals("请选择退房时间", ShadowToast.getTextOfLatestToast());
        type(a, R.id.checkoutforwhole_checkouttime, "2026-12-31");
        click(a, R.id.checkoutforwhole_save_tv);
        assertEquals("请选择退房性质", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("AppChekcOutController/focussaveNewCheckOut.action"));
    }

    @Test
    public void editsASavedCheckout() {
        Bundle b = new Bundle();
        b.putString("checkId", "cco1");
        b.putString("leasetype", "focus");
        b.putBoolean("isEdit", true);
        Activity_CheckOut_NewForCEN a = Robolectric.buildActivity(Activity_CheckOut_NewForCEN.class, intent(Activity_CheckOut_NewForCEN.class, b)).setup().get();
        // In edit mode, record cco1 is loaded by checkId, and its kind appearing in property shows
        // that the load has finished.
        await(() -> "正常退房".equals(text(a, R.id.property)));
        assertEquals("156", text(a, R.id.checkout_new_elec));
        type(a, R.id.checkout_new_clean, "80");
        click(a, R.id.checkoutforwhole_save_tv);
        await(a::isFinishing);
        assertEquals("80", record("cco1").get("cleanmoney"));
        // Only the edited cleaning fee changes; the saved reason stays as loaded.
        assertEquals("工作调动", record("cco1").get("whyCheck"));
    }

    private Activity_CheckOutRecoderDetailForCen detail() {
        Bundle b = new Bundle();
        b.putString("checkoutid", "cco1");
        b.putString("type", "focus");
        Activity_CheckOutRecoderDetailForCen a = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForCen.class,
                intent(Activity_CheckOutRecoderDetailForCen.class, b)).setup().get();
        // The tenant's name appearing shows that the record has loaded.
        await(() -> "刘芳".equals(text(a, R.id.checkoutdetailcen_name)));
        return a;
    }

    @Test
    public void reviewsACheckoutRecord() {
        Activity_CheckOutRecoderDetailForCen a = detail();
        assertEquals("未审核", text(a, R.id.checkoutresultstate));
        // Passing finishes with result code 1107 and "ok", sets approve "0" on cco1 and marks
        // tenant ct4 out with "1".
        assertEquals("1704", text(a, R.id.checkoutdetailcen_paybacktrue));
        click(a, R.id.checkout_pass);
        await(a::isFinishing);
        assertEquals(1107, shadowOf(a).getResultCode());
        assertEquals("ok", shadowOf(a).getResultIntent().getStringExtra("result"));
        assertEquals("0", record("cco1").get("approve"));
        assertEquals("1", server.store.find("cen_tenants", "id", "ct4").get("out"));
    }

    @Test
    public void aRefusalNeedsAnOpinion() {
        Activity_CheckOutRecoderDetailForCen a = detail();
        click(a, R.id.checkout_deny);
        // Refusing without an opinion only shows a toast and sends no request. With advice typed,
        // refusing stores approve "1" and the opinion, and the tenant is not marked out.
        assertEquals("审核不通过时，必须填写意见！", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("AppChekcOutController/focusapprovecheckouthold.action"));
        type(a, R.id.advice, "水费未结清");
        click(a, R.id.checkout_deny);
        await(a::isFinishing);
        assertEquals("1", record("cco1").get("approve"));
        assertEquals("水费未结清", record("cco1").get("approvalopinion"));
        assertFalse("1".equals(server.store.find("cen_tenants", "id", "ct4").get("out")));
    }
}
