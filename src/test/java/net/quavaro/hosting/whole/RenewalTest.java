/*
 * Checks lease renewal for whole-rent, shared-room and centralized tenants against the stub
 * server. Most tests open Activity_Renewal through start, wait in loaded until the start date
 * shows, then choose a term, payment or deposit and save. They assert on the end date the screen
 * derives, the request parameters and the stored tenant row. The centralized test reaches the
 * screen from the room detail's dialog, and the irregular-payment test continues into the plan
 * screen the renewal starts.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.centralized.Cen_Room_Detail_Activity;
import net.quavaro.hosting.common.Rent_Irregular_Payment_Activity;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.quavaro.hosting.whole.WholeTests.click;
import static net.quavaro.hosting.whole.WholeTests.pickDate;
import static net.quavaro.hosting.whole.WholeTests.text;
import static org.robolectric.Shadows.shadowOf;

/** Lease renewal (Activity_Renewal) as the whole, shared and centralized detail screens start it. */
@RunWith(RobolectricTestRunner.class)
public class RenewalTest extends TestSupport {

    /**
     * Signs in before each test; the irregular-plan test signs in once more after adding a
     * dictionary row.
     */
    @Before
    public void login() throws Exception {
        signIn();
    }

    private static Activity_Renewal start(String tenantsId, String housingId, String roomId, String leasetype) {
        Bundle b = new Bundle();
        b.putString("tenantsId", tenantsId);
        b.putString("housingId", housingId);
        // roomId is only put when given, so whole-rent calls pass null and the screen gets no
        // roomId extra at all.
        if (roomId != null) {
            b.putString("roomId", roomId);
        }
        b.putString("leasetype", leasetype);
        return WholeTests.start(Activity_Renewal.class, b);
    }

    private static Activity_Renewal loaded(String tenantsId, String housingId, String roomId, String leasetype, String start) {
        Activity_Renewal a = start(tenantsId, housingId, roomId, leasetype);
        // The start date showing the expected value marks that the page data has loaded, and it is
        // the date the term end dates count from.
        await(() -> start.equals(text(a, R.id.activity_renewal_starttime)));
        return a;
    }

    @Test
    public void renewsAWholeRentTenantForAYear() {
        // Tenant t1 on house h1 starts at 2026-12-20, and the first term ends 2027-12-19, one day
        // short of a full year.
        Activity_Renewal a = loaded("t1", "h1", null, "housing", "2026-12-20");
        assertEquals(View.GONE, a.findViewById(R.id.renewal_third_ll).getVisibility());
        assertEquals("张经理", text(a, R.id.saleer_tv));
        click(a, R.id.constract_selection_1);
        assertEquals("2027-12-19", text(a, R.id.activity_renewal_endtime));
        a.activity_renewal_signprice.setText("3400");
        click(a, R.id.activity_renewal_save_tv);
        await(a::isFinishing);
        Map<String, Object> t = server.store.find("tenants", "id", "t1");
        assertEquals("2027-12-19", Store.s(t, "leaseEndtime"));
        assertEquals("3400", Store.s(t, "rentsMoney"));
        Req r = lastRequest("AppTenantsContinueController/tenantExtension.action");
        // The request carries payment method 3, the extension contract nature and remark2 5, none
        // of which the test sets itself.
        assertEquals("3", r.p("PaymentMethods"));
        assertEquals("extension_ht", r.p("tenantsContractNature"));
        assertEquals("5", r.p("remark2"));
    }

    @Test
    public void theStartMustStayWithinThreeDaysOfTheOldEnd() {
        Activity_Renewal a = loaded("t1", "h1", null, "housing", "2026-12-20");
        // The third term is chosen first so that its end date can be checked after a valid start
        // change.
        click(a, R.id.constract_selection_3);
        // Month 0 is January, so this asks for 2027-01-10, 21 days after the shown start; it is
        // refused with a toast and the start stays 2026-12-20.
        pick(a, 2027, 0, 10);
        assertEquals("新租赁时间不能超出原租赁时间3天", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-20", text(a, R.id.activity_renewal_starttime));
        // 2026-12-23 is three days after the shown start and is accepted; the three-month term
        // then ends 2027-03-22, one day before the same date.
        pick(a, 2026, 11, 23);
        assertEquals("2026-12-23", text(a, R.id.activity_renewal_starttime));
        assertEquals("2027-03-22", text(a, R.id.activity_renewal_endtime));
    }

    /**
     * Opens the start-date picker and answers it; the month is zero-based, as in pickDate.
     */
    private static void pick(Activity_Renewal a, int year, int month, int day) {
        click(a, R.id.activity_renewal_starttime);
        pickDate(year, month, day);
    }

    @Test
    public void aDepositBelowTheOldOneIsNotSent() {
        Activity_Renewal a = loaded("t1", "h1", null, "housing", "2026-12-20");
        click(a, R.id.constract_selection_1);
        // A deposit of 3000 is below the tenant's existing one, so save only toasts and no
        // extension request is made.
        a.depositEt.setText("3000");
        click(a, R.id.activity_renewal_save_tv);
        assertEquals("押金低于原有押金，请重新选择", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("AppTenantsContinueController/tenantExtension.action"));
    }

    @Test
    public void renewsASharedRoomTenant() {
        // A shared-room tenant passes room r21 with lease type cotenant, and the screen hides the
        // age row while showing the shared-room row.
        Activity_Renewal a = loaded("t2", "h2", "r21", "cotenant", "2027-01-10");
        assertEquals(View.GONE, a.findViewById(R.id.renewal_age_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.renewal_share_ll).getVisibility());
        click(a, R.id.constract_selection_2);
        // Starting 2027-01-10, the second term ends 2027-07-09, six months less one day.
        assertEquals("2027-07-09", text(a, R.id.activity_renewal_endtime));
        click(a, R.id.activity_renewal_save_tv);
        await(a::isFinishing);
        assertEquals("2027-07-09", Store.s(server.store.find("tenants", "id", "t2"), "leaseEndtime"));
        // The shared renewal goes to its own endpoint, which receives the room id.
        assertEquals("r21", lastRequest("AppCotenantTenantsContinueController/addTenantsContinue.action").p("roomId"));
    }

    @Test
    public void renewsACentralizedRoomTenantFromTheRoomDetail() {
        Bundle b = new Bundle();
        b.putString("houseId", "ch1");
        b.putString("roomId", "cr101");
        b.putString("tenantsId", "ct1");
        Cen_Room_Detail_Activity room = WholeTests.start(Cen_Room_Detail_Activity.class, b);
        await(() -> "王小明".equals(text(room, R.id.name)));
        room.findViewById(R.id.bottom_more).performClick();
        // The room detail's more button opens an AlertDialog whose renewal entry starts
        // Activity_Renewal for a result; that Intent is built into the activity here.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.cen_renewal_ll).performClick();
        Activity_Renewal a = Robolectric.buildActivity(Activity_Renewal.class, shadowOf(room).getNextStartedActivityForResult().intent).setup().get();
        // Any non-empty start date marks the load, since this test does not assert a particular
        // start.
        await(() -> !text(a, R.id.activity_renewal_starttime).isEmpty());
        assertEquals("张经理", text(a, R.id.saleer_tv));
        assertEquals(View.GONE, a.findViewById(R.id.renewal_job_ll).getVisibility());
        click(a, R.id.constract_selection_1);
        click(a, R.id.payway_selection_2);
        a.activity_renewal_managementfee_et.setText("120");
        click(a, R.id.activity_renewal_save_tv);
        await(a::isFinishing);
        Req r = lastRequest("AppFocusTenantsContinueController/focusTenantsContinue.action");
        assertEquals("cr101", r.p("roomId"));
        assertEquals("120", r.p("contentFee"));
        // The request also carries salesman id u1, and the stored centralized tenant gets
        // paymentMethods 3.
        assertEquals("u1", r.p("salesmanId"));
        assertEquals("3", Store.s(server.store.find("cen_tenants", "id", "ct1"), "paymentMethods"));
    }

    /** A renewal paid 不规则缴费 goes on to the plan, which refuses a date that is no real date and saves a real one. */
    @SuppressWarnings("unchecked")
    @Test
    public void anIrregularPlanIsSavedAfterTheRenewal() throws Exception {
        // A dictionary row for 不规则缴费 is added so the payment spinner can offer it, and the sign-in
        // is repeated after the insert.
        Map<String, Object> irregular = new java.util.LinkedHashMap<>();
        irregular.put("dictname", "Tenantspayment");
        irregular.put("diname", "不规则缴费");
        irregular.put("divalue", "irregularpay");
        server.store.insert("dict", irregular);
        signIn();
        Activity_Renewal r = loaded("t1", "h1", null, "housing", "2026-12-20");
        click(r, R.id.constract_selection_1);
        r.activity_renewal_payway_sp.show("不规则缴费");
        WholeTests.settle();
        click(r, R.id.activity_renewal_save_tv);
        await(r::isFinishing);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(r).getNextStartedActivity();
        // With irregular payment, saving the renewal starts Rent_Irregular_Payment_Activity, whose
        // extras are passed on to start the plan screen.
        assertEquals(Rent_Irregular_Payment_Activity.class.getName(), next.getComponent().getClassName());

        Rent_Irregular_Payment_Activity a = WholeTests.start(Rent_Irregular_Payment_Activity.class, next.getExtras());
        ((EditText) a.findViewById(R.id.irregular_date)).setText("2027-13-40");
        ((EditText) a.findViewById(R.id.irregular_money)).setText("9600");
        // 2027-13-40 has month 13 and day 40, so adding it is refused with a toast, and saving
        // with no plan rows is refused as well.
        click(a, R.id.irregular_add);
        assertEquals("请输入缴费日期（yyyy-MM-dd）和金额", ShadowToast.getTextOfLatestToast());
        click(a, R.id.irregular_save);
        assertEquals("请添加缴费计划", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.irregular_date)).setText("2026-12-20");
        // Only the date is retyped, so the amount 9600 stays in its field, and the one saved plan
        // row has date 2026-12-20 and money 9600.
        click(a, R.id.irregular_add);
        click(a, R.id.irregular_save);
        await(a::isFinishing);
        List<Map<String, Object>> plan = (List<Map<String, Object>>) server.store.find("tenants", "id", "t1").get("irregularplan");
        assertEquals(1, plan.size());
        assertEquals("2026-12-20", Store.s(plan.get(0), "paytime"));
        assertEquals("9600", Store.s(plan.get(0), "money"));
    }

    @Test
    public void withoutATenantTheScreenClosesBeforeAnyRequest() {
        // An empty tenant id makes the screen finish during start.
        Activity_Renewal a = start("", "h1", null, "housing");
        assertTrue(a.isFinishing());
        // The await comes before the check, so the assertion covers the time after start too and
        // still finds no page request.
        await(() -> true);
        assertNull(lastRequest("AppTenantsContinueController/tenantExtensionPage.action"));
    }
}
