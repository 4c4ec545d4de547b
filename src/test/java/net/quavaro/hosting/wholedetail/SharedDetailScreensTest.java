/*
 * Tests the record-form screens that the house detail opens, each started signed in with string
 * extras given as key-value pairs. fill finds an EditText by a tag inside the record_form_fields
 * container, so the field keys serve as view tags. The tests cover a sublet that renames the
 * tenant, a price save that is blocked until a price is entered and then updates two records, a
 * save the server refuses that can be sent again, and the checkout record list.
 */
package net.quavaro.hosting.wholedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.whole.Activity_Sublet;
import net.quavaro.hosting.whole.Whole_Fixprice_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the house details open, started with the extras Whole_Detail_Fragment passes. */
@RunWith(RobolectricTestRunner.class)
public class SharedDetailScreensTest extends TestSupport {

    /**
     * kv is read in pairs as key then value. For example, "houseId", "h3", "type", "housing" gives
     * two extras. An odd count would throw at kv[i + 1].
     */
    private <T extends Activity> T start(Class<T> cls, String... kv) throws Exception {
        signIn();
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return Robolectric.buildActivity(cls, new Intent().putExtras(b)).setup().get();
    }

    /**
     * The key is matched against the view tags inside record_form_fields, not against resource
     * ids.
     */
    private static void fill(Activity a, String key, String value) {
        ((EditText) a.findViewById(R.id.record_form_fields).findViewWithTag(key)).setText(value);
    }

    @Test
    public void subletPassesTheLeaseToTheNewTenant() throws Exception {
        Activity_Sublet a = start(Activity_Sublet.class, "tenantsId", "t1", "housingId", "h1", "leasetype", "whole");
        // The info header shows the current tenant once loading is done, and only then are the
        // fields filled.
        await(() -> ((TextView) a.findViewById(R.id.record_form_info)).getText().toString().contains("王芳"));
        fill(a, "subletTime", "2026-12-20");
        fill(a, "name", "周杰");
        fill(a, "phone", "13955556666");
        a.findViewById(R.id.record_form_save).performClick();
        await(a::isFinishing);
        // The sublet replaces the name on tenant t1's record instead of adding a new tenant, and
        // the form finishes with RESULT_OK.
        Map<String, Object> t = server.store.find("tenants", "id", "t1");
        assertEquals("周杰", Store.s(t, "name"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void pricingRequiresAPriceAndUpdatesTheHouseAndItsPricing() throws Exception {
        Whole_Fixprice_Activity a = start(Whole_Fixprice_Activity.class, "houseId", "h3", "type", "housing", "priceId", "pr1");
        // With the price empty, the save sends no request to the pricing endpoint (its path is
        // matched as it is spelled) and the form stays open.
        a.findViewById(R.id.record_form_save).performClick();
        assertNull(lastRequest("configSetController/priceingsetHousing.aciton"));
        assertFalse(a.isFinishing());
        fill(a, "pricingmoney", "2900");
        a.findViewById(R.id.record_form_save).performClick();
        await(a::isFinishing);
        // A single save writes the price both to house h3 and to pricing record pr1, where it is
        // stored as rentsMoney.
        assertEquals("2900", Store.s(server.store.find("houses", "id", "h3"), "pricingmoney"));
        assertEquals("2900", Store.s(server.store.find("pricings", "id", "pr1"), "rentsMoney"));
    }

    @Test
    public void refusedSaveKeepsTheFormOpenAndLetsTheUserRetry() throws Exception {
        // Tenant "nobody" is not in the store, so the server refuses this sublet.
        Activity_Sublet a = start(Activity_Sublet.class, "tenantsId", "nobody", "housingId", "h1", "leasetype", "whole");
        fill(a, "subletTime", "2026-12-20");
        fill(a, "name", "周杰");
        fill(a, "phone", "13955556666");
        a.findViewById(R.id.record_form_save).performClick();
        // The wait ends once the request has been sent and the loading dialog has closed, which
        // means the refusal has been handled.
        await(() -> lastRequest("AppSubleaseController/savesublease.action") != null && !a.loadingShow.isShowing());
        assertFalse(a.isFinishing());
        // The request count is taken before the second click, so the wait shows that the save
        // button still sends after a refusal.
        int before = server.requests().size();
        a.findViewById(R.id.record_form_save).performClick();
        await(() -> server.requests().size() > before);
    }

    @Test
    public void checkoutRecordsListTheHousesCheckouts() throws Exception {
        Activity_CheckOutRecoderList a = start(Activity_CheckOutRecoderList.class, "houseId", "h1", "saletype", "housing");
        ListView list = (ListView) a.findViewById(R.id.record_list);
        // House h1 has one checkout record, and its first line names the tenant.
        await(() -> list.getAdapter().getCount() == 1);
        assertTrue(((Map<?, ?>) list.getAdapter().getItem(0)).get("line1").toString().contains("王芳"));
    }
}
