/*
 * Builds the renter add/edit screen directly, with the extras the room detail passes, in register
 * mode (isEdit "false") or edit mode ("true"). Each test fills the fields and taps save. It then
 * checks the cen_tenants records in the stub store, or the toast shown when saving is refused.
 * Every test signs in first.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import static org.robolectric.Shadows.shadowOf;

/** Registering a tenant of a free centralized room and editing one. */
@RunWith(RobolectricTestRunner.class)
public class CenRenterTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /** The extras the room detail passes (register: isEdit "false", edit: "true"). */
    private static Cen_Add_Edit_Renter_Activity open(String roomid, String tenantsid, String isEdit) {
        Bundle b = new Bundle();
        b.putString("houseId", "ch1");
        b.putString("roomid", roomid);
        b.putString("tenantsid", tenantsid);
        // Price and deposit are passed empty, so nothing is prefilled from the extras and the rent
        // comes only from the form.
        b.putString("price", "");
        b.putString("dmoney", "");
        b.putString("saleType", "focus");
        b.putString("isEdit", isEdit);
        return Robolectric.buildActivity(Cen_Add_Edit_Renter_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Cen_Add_Edit_Renter_Activity.class).putExtras(b)).setup().get();
    }

    private static TextView field(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void registersATenantOfAFreeRoom() {
        Cen_Add_Edit_Renter_Activity a = open("cr104", "", "false");
        a.findViewById(R.id.renter_save).performClick();
        // The empty-name check runs on the tap itself, so the toast is read at once without
        // waiting.
        assertEquals("请填写租客姓名", ShadowToast.getTextOfLatestToast());
        field(a, R.id.renter_name).setText("黄磊");
        field(a, R.id.renter_phone).setText("13922223333");
        field(a, R.id.renter_start).setText("2026-12-20");
        field(a, R.id.renter_rent).setText("1800");
        a.findViewById(R.id.renter_save).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Records are matched by roomid because a new tenant's id is given by the store. get(0)
        // throws if the save wrote nothing.
        List<Map<String, Object>> t = server.store.filter("cen_tenants", x -> "cr104".equals(x.get("roomid")));
        assertEquals("黄磊", t.get(0).get("name"));
        assertEquals("1800", t.get(0).get("rentsMoneyShow"));
        // The start was typed with dashes, but it is stored in a form without them, so the screen
        // converts it before sending.
        assertFalse(((String) t.get(0).get("leaseStarttime")).contains("-"));
    }

    @Test
    public void editsATenant() {
        Cen_Add_Edit_Renter_Activity a = open("cr101", "ct1", "true");
        // In edit mode the fields load from the tenant record, so the test waits for the name
        // before changing the phone.
        await(() -> "王小明".equals(field(a, R.id.renter_name).getText().toString()));
        field(a, R.id.renter_phone).setText("13900009999");
        a.findViewById(R.id.renter_save).performClick();
        await(a::isFinishing);
        assertEquals("13900009999", server.store.find("cen_tenants", "id", "ct1").get("phone"));
    }

    @Test
    public void aRentedRoomTakesNoSecondTenant() {
        // Room cr101 already has tenant ct1. Registering another with an empty tenantsid must be
        // refused by toast, and the screen must stay open.
        Cen_Add_Edit_Renter_Activity a = open("cr101", "", "false");
        field(a, R.id.renter_name).setText("黄磊");
        field(a, R.id.renter_phone).setText("13922223333");
        a.findViewById(R.id.renter_save).performClick();
        await(() -> "该房间已出租".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
