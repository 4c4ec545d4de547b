/*
 * Robolectric tests that open the smart lock screens and the smart electricity meter screen with
 * the intent extras their callers pass. Each test waits for the loaded data to reach the views,
 * then checks the labels, the request parameters sent, or the next screen started. login runs
 * signIn before every test, so each freshly built activity makes its requests as a signed-in user.
 * intent gives each test an explicit intent, and the test chains its extras onto it.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.centralized.Activity_Smart_Electrict_Meter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The smart lock and smart meter screens that the shared-rent and centralized details open. */
@RunWith(RobolectricTestRunner.class)
public class SmartDevicesTest extends TestSupport {

    /**
     * Runs before each test; the activities are built inside the tests, so signing in here always
     * comes first.
     */
    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Explicit intent aimed at the given activity class through the application context; callers
     * chain putExtra onto the returned intent.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The house's dingding lock with its two passwords; the guojia path has no lock for it. */
    @Test
    public void lockListsThePasswordsOfTheHouse() {
        // housingid and leasetype are the extras the lock screen is given; for house sh1 the test
        // expects exactly two password rows.
        Intent i = intent(Share_Smart_Lock_Activity.class).putExtra("housingid", "sh1").putExtra("leasetype", "sharer");
        Share_Smart_Lock_Activity a = Robolectric.buildActivity(Share_Smart_Lock_Activity.class, i).setup().get();
        ListView list = a.findViewById(R.id.share_lock_list);
        // The list fills only after the load completes, so the test waits on the count before
        // reading the lock number header.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("门锁编号：DD-0801", ((TextView) a.findViewById(R.id.share_lock_no)).getText().toString());
        // The first row's text is expected to begin with the name of the password's holder.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("王芳"));

        // The same extras go to the Guojia lock screen; for this house its load ends in the
        // failure toast, which is all this half asserts.
        Intent g = intent(Share_Smart_Lock_Guojia_Activity.class).putExtra("housingid", "sh1").putExtra("leasetype", "sharer");
        Robolectric.buildActivity(Share_Smart_Lock_Guojia_Activity.class, g).setup();
        await(() -> "获取数据失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The room's meter reading, with the extras Share_Renter_Detail_Fragment passes. */
    @Test
    public void meterShowsTheRoomsReading() {
        // The extras mirror those Share_Renter_Detail_Fragment passes; the roomid sr1 is later
        // checked on the getElectricity request.
        Intent i = intent(Activity_Smart_Electrict_Meter.class).putExtra("houseId", "sh1").putExtra("roomid", "sr1")
                .putExtra("tenantsid", "st1").putExtra("saleType", "sharer").putExtra("isroom", "room").putExtra("type", "dingding");
        Activity_Smart_Electrict_Meter a = Robolectric.buildActivity(Activity_Smart_Electrict_Meter.class, i).setup().get();
        TextView degree = a.findViewById(R.id.smart_meter_degree);
        // Once the degree has appeared, the surplus is asserted with no further wait, so both
        // fields are expected to be set by the same load.
        await(() -> "1200.5".equals(degree.getText().toString()));
        assertEquals("35.5", ((TextView) a.findViewById(R.id.smart_meter_surplus)).getText().toString());
        assertEquals("sr1", lastRequest("appElectricityController/getElectricity.action").p("roomid"));
        // getNextStartedActivity consumes the intent recorded by the click, so a second call would
        // not return it again.
        a.findViewById(R.id.smart_meter_records).performClick();
        assertEquals(net.quavaro.hosting.centralized.Activity_ElectricityRecode.class.getName(),
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
