/*
 * Drives the report menu screen under Robolectric against the stub server that
 * StatisticsTestSupport provides. The first test switches the layout through the title-bar popup's
 * radio group. It then opens a fresh activity to show the choice carries over, and checks which
 * contract entry starts the expiring-contract list with which extras. The second test strips one
 * permission path from role r1 in the server store before signing in. As a result one entry is
 * refused with a toast while another still starts its report.
 */
package net.quavaro.hosting.datareport;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.StatisticsTestSupport;
import net.quavaro.hosting.statistics.Statistics_Rent_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The report menu: its layout choice and the permission each entry needs. */
@RunWith(RobolectricTestRunner.class)
public class DataTotalActivityTest extends StatisticsTestSupport {

    /**
     * setup runs create, start and resume, so each call gives a new instance that reads whatever
     * state earlier instances left behind.
     */
    private DataTotalActivity open() {
        return Robolectric.buildActivity(DataTotalActivity.class).setup().get();
    }

    @Test
    public void theChosenLayoutIsKeptBetweenRunsAndDecidesTheContractList() throws Exception {
        // On first open the dispersal layout shows and the focus layout is hidden.
        DataTotalActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.type_dispersal).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.type_focus).getVisibility());

        // Radio child 1 in the popup's left_rg group switches to the focus layout, which hides the
        // checkout_host entry in the same instance.
        click(a.findViewById(R.id.title_right_btn));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(((RadioGroup) popup.getContentView().findViewById(R.id.left_rg)).getChildAt(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.type_focus).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.checkout_host).getVisibility());

        // A second instance opened after the pick comes up without the dispersal layout, so the
        // layout choice outlives the activity that made it.
        DataTotalActivity again = open();
        assertEquals(View.GONE, again.findViewById(R.id.type_dispersal).getVisibility());
        click(again.findViewById(R.id.checkout_renter));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(RenterExpirationOfContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("focus", next.getStringExtra("saletype"));
        assertEquals("renter", next.getStringExtra("type"));
        // In the focus layout the host entry only shows a toast; the null check confirms that no
        // activity was queued.
        click(again.findViewById(R.id.checkout_host));
        assertEquals("集中功能完善中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * The rent-all path is removed from role r1's auth list in the stub store before signIn, so
     * the entry behind outHoseAchievement is refused.
     */
    @Test
    public void anEntryOpensItsReportOnlyWhenTheUserHoldsItsPermission() throws Exception {
        ((List<?>) server.store.find("roles", "id", "r1").get("auth")).remove("/ReportAllController/rent_all_page.action");
        signIn();
        DataTotalActivity a = open();
        click(a.findViewById(R.id.outHoseAchievement));
        assertEquals("您无此权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The receivable entry still opens its report, carrying leasetype share.
        click(a.findViewById(R.id.revecive_rent));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("net.quavaro.hosting.statistics.Statistics_Receivable_Activity", next.getComponent().getClassName());
        assertEquals("share", next.getStringExtra("leasetype"));
    }
}
