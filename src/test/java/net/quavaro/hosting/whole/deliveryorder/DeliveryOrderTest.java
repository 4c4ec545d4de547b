/*
 * Tests the delivery-order detail screen and its room-photo screen under Robolectric, each run
 * signed in by the @Before step. The first test opens order d1 for editing as a housing order,
 * checks the appliance list and labels filled from the server, confirms the order and checks that
 * the server store now holds status "1". The second adds a picked file as a room photo and saves,
 * then deletes the first photo, checking the order's roompics list in the store after each step.
 * The WholeTests helpers start the screen, click and answer file requests, and each one settles
 * the main looper.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.os.Bundle;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static net.quavaro.hosting.whole.WholeTests.click;
import static net.quavaro.hosting.whole.WholeTests.pickFile;
import static net.quavaro.hosting.whole.WholeTests.start;
import static net.quavaro.hosting.whole.WholeTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The electronic delivery order (as the contract list opens it) and its room photos. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderTest extends TestSupport {

    /**
     * Runs before each test, so both screens start signed in.
     */
    @Before
    public void login() throws Exception {
        signIn();
    }

    @Test
    public void showsTheDeliveryOrderAndConfirmsIt() {
        Bundle b = new Bundle();
        b.putBoolean("isEdit", true);
        b.putString("type", "housing");
        b.putString("tenantsname", "王芳");
        b.putString("tenantsid", "t1");
        b.putString("oderid", "d1");
        b.putString("houseId", "h1");
        Activity_Whole_DeliveryOrderDetail a = start(Activity_Whole_DeliveryOrderDetail.class, b);
        // The adapter is set only after the order has loaded, so the item count is read after this
        // wait.
        await(() -> a.deliveryorderdetai_electricappliance_rv.getAdapter() != null);
        // Order d1 holds two appliances, and the lamps section stays hidden.
        assertEquals(2, a.deliveryorderdetai_electricappliance_rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.lampsLl.getVisibility());
        assertEquals("已保洁", text(a, R.id.deliverorderdetail_clean));
        assertEquals(View.VISIBLE, a.deliveryorderdetai_sign.getVisibility());
        // Clicking the pass control sends the confirmation. The check2 section turning visible
        // shows the reply has been handled, so the state text and the store are read only after
        // that.
        click(a, R.id.check_pass_ll);
        await(() -> a.check2Ll.getVisibility() == View.VISIBLE);
        assertEquals("已确认通过", text(a, R.id.deliverorderdetail_check_state));
        assertEquals("1", Store.s(server.store.find("deliveryorders", "id", "d1"), "status"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void addsAndRemovesRoomPhotosOfTheOrder() throws Exception {
        Bundle b = new Bundle();
        b.putString("oderid", "d1");
        Activity_Whole_DeliveryOrderDetailAddRoomPic a = start(Activity_Whole_DeliveryOrderDetailAddRoomPic.class, b);
        // The grid starts with two items, and position 1 is the one that asks for a file.
        await(() -> a.deliveryorderdetail_addroompic_gv.getAdapter().getItemCount() == 2);
        // The click must come before pickFile, because pickFile answers the activity request the
        // screen started most recently.
        a.deliveryorderdetail_addroompic_gv.findViewHolderForAdapterPosition(1).itemView.performClick();
        pickFile(a, "livingroom.jpg");
        click(a, R.id.deliveryorderdetail_addroompic_save);
        // This is the store's own list object, so the waits below can see it grow or shrink
        // without the test fetching it again.
        List<Object> pics = (List<Object>) server.store.find("deliveryorders", "id", "d1").get("roompics");
        await(() -> pics.size() == 2);
        assertTrue(pics.get(1).toString().endsWith("livingroom.jpg"));

        // Delete mode is entered only after the grid has reloaded to three items following the
        // save.
        await(() -> a.deliveryorderdetail_addroompic_gv.getAdapter().getItemCount() == 3);
        click(a, R.id.deliveryorderdetail_addroompic_delete);
        // In delete mode, clicking position 0 selects the older photo. After the delete is
        // confirmed, only the newly added file is left in the list.
        a.deliveryorderdetail_addroompic_gv.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(a, R.id.deliveryorderdetail_addroompic_delete_bt);
        await(() -> pics.size() == 1);
        assertTrue(pics.get(0).toString().endsWith("livingroom.jpg"));
    }
}
