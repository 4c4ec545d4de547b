/*
 * Robolectric tests for the shared-room checkout form and the checkout record review screen, run
 * signed in against the test server. The form test starts the screen with the extras a room detail
 * screen passes, checks the loaded deposit, triggers the checkout-time check, then fills fields
 * and saves, reading the last stored checkout. The review tests seed a checkout record, open it by
 * id, and check the deny validation, the pass result and the server updates, plus the early close
 * when the id is empty.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking a shared room's tenant out (Activity_CheckOut_NewForShare) and reviewing the record (Activity_CheckOutRecoderDetailForShare). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutShareTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Sets text without idling the looper; the totals asserted straight after are read without
     * idling, so the recalculation happens inside setText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then runs the tasks queued on the main looper, so toasts and posted work from the
     * click are in place before the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The extras Share_Renter_Detail_Fragment passes; the sums add up as typed and the server keeps them. */
    @Test
    public void checkOutTheTenant() {
        // Lease type cotenant with ids st1, sh1 and sr1 picks the shared tenant, house and room on
        // the test server.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_CheckOut_NewForShare.class)
                .putExtra("tenantsId", "st1").putExtra("housingId", "sh1").putExtra("roomId", "sr1").putExtra("leasetype", "cotenant");
        Activity a = Robolectric.buildActivity(Activity_CheckOut_NewForShare.class, i).setup().get();
        // The deposit shows 1800 once the tenant's data has loaded; the later sums start from it.
        await(() -> "1800".equals(text(a, R.id.checkout_new_paydeposit)));
        assertEquals("王芳", text(a, R.id.checkoutforwhole_doman));

        // Saving with no checkout time is stopped at the time check, shown by the toast.
        click(a, R.id.checkoutforwhole_save_tv);
        assertEquals("请选择退房时间！", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.checkoutforwhole_checkouttime)).setText("2026-12-20");
        // The second free-selection option sets the checkout kind to 违约退房 and shows the layout for
        // the default charge.
        click(a, R.id.free_selection_2);
        assertEquals("违约退房", text(a, R.id.property));
        assertEquals(View.VISIBLE, a.findViewById(R.id.checkoutforwhole_defaultget_ll).getVisibility());
        type(a, R.id.checkout_new_water, "50");
        type(a, R.id.checkout_new_overtime, "3");
        // With 3 entered as overtime, the screen shows 180.00 as the overtime fee.
        assertEquals("180.00", text(a, R.id.checkout_new_overtime_fee));
        // The expected refund is the 1800 deposit minus 50 water minus 180.00 overtime, which
        // gives 1570.00.
        assertEquals("1570.00", text(a, R.id.total_back_truely));

        click(a, R.id.checkoutforwhole_save_tv);
        // Saving finishes the activity once the save has gone through.
        await(a::isFinishing);
        List<Map<String, Object>> all = server.store.all("checkouts");
        // The test takes the last stored checkout as the one just saved.
        Map<String, Object> saved = all.get(all.size() - 1);
        assertEquals("st1", saved.get("tenantsId"));
        assertEquals("违约退房", saved.get("checkOutType"));
        // The stored refund is "1570", without the decimals the screen shows.
        assertEquals("1570", saved.get("truebackmoney"));
        // The new checkout is stored with approve "2", the same value seedRecord gives a record
        // that the review screen offers for checking.
        assertEquals("2", saved.get("approve"));
    }

    /**
     * Inserts a cotenant checkout for tenant st2 with approve "2" and a refund of 1400, and
     * returns the id the store assigned.
     */
    private String seedRecord() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("companyid", "c1");
        c.put("leasetype", "cotenant");
        c.put("tenantsId", "st2");
        c.put("tenantsName", "刘洋");
        c.put("leaseStarttime", "2025-04-01");
        c.put("leaseEndtime", "2026-04-01");
        c.put("checkOutTime", "2026-12-01");
        c.put("checkOutType", "正常退房");
        c.put("checkoutType", "1");
        c.put("checkuserid", "u1");
        c.put("approve", "2");
        c.put("registerId", "u1");
        c.put("truebackmoney", "1400");
        return (String) server.store.insert("checkouts", c).get("id");
    }

    /** The record as the to-do list opens it: a rejection needs an opinion, a pass checks the tenant out. */
    @Test
    public void reviewTheRecord() {
        String id = seedRecord();
        // The screen loads the record by the checkoutid extra and takes the lease type from the
        // type extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_CheckOutRecoderDetailForShare.class)
                .putExtra("checkoutid", id).putExtra("type", "cotenant");
        Activity a = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForShare.class, i).setup().get();
        await(() -> "刘洋".equals(text(a, R.id.checkoutdetailshare_name)));
        assertEquals("1400", text(a, R.id.checkoutdetailshare_deducttrue));
        // The check layout with the pass and deny buttons is visible for this record.
        assertEquals(View.VISIBLE, a.findViewById(R.id.check).getVisibility());

        // Denying with no opinion typed is stopped with a toast.
        click(a, R.id.checkout_deny);
        assertEquals("审核不通过时，必须填写意见！", ShadowToast.getTextOfLatestToast());

        click(a, R.id.checkout_pass);
        await(a::isFinishing);
        // Passing finishes with result code 1107 and a "result" extra of "ok".
        assertEquals(1107, shadowOf(a).getResultCode());
        assertEquals("ok", shadowOf(a).getResultIntent().getStringExtra("result"));
        // The pass sets the checkout's approve to "0" and the tenant's out flag to "1".
        assertEquals("0", server.store.find("checkouts", "id", id).get("approve"));
        assertEquals("1", server.store.find("tenants", "id", "st2").get("out"));
    }

    /** A record without its id closes at once and asks the server nothing. */
    @Test
    public void recordWithoutIdCloses() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_CheckOutRecoderDetailForShare.class)
                .putExtra("checkoutid", "").putExtra("type", "cotenant");
        Activity a = Robolectric.buildActivity(Activity_CheckOutRecoderDetailForShare.class, i).setup().get();
        // With an empty checkoutid the activity is already finishing when setup returns.
        assertTrue(a.isFinishing());
        // Idling runs any queued work first, so a request the screen had posted would be recorded
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, lastRequest("AppChekcOutController/getCheckOut"));
    }
}
