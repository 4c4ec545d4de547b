/*
 * Checks deposits on whole-rent house h3: a new deposit, editing e1, topping it up and
 * transferring it. Form tests fill Whole_Deposite_Activity through newDeposit and press ok, which
 * runs a price check on the server before the earnest is saved. The tests therefore see both the
 * check's toasts and the stored earnest row. The top-up and transfer tests open their own screens
 * on e1 and read the same store row afterwards.
 */
package net.quavaro.hosting.whole;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.stubserver.WholeRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.quavaro.hosting.whole.WholeTests.click;
import static net.quavaro.hosting.whole.WholeTests.pickDate;
import static net.quavaro.hosting.whole.WholeTests.start;
import static org.robolectric.Shadows.shadowOf;

/** Deposits of a whole-rent house: take, edit, top up and transfer (Whole_Detail_Fragment's extras). */
@RunWith(RobolectricTestRunner.class)
public class WholeDepositTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * An empty earnestId with isEdit false opens a new deposit, and e1 with isEdit true edits the
     * seeded one.
     */
    private static Bundle deposit(String earnestId, boolean isEdit) {
        Bundle b = new Bundle();
        b.putString("houseId", "h3");
        b.putString("type", "housing");
        b.putString("earnestId", earnestId);
        b.putString("price", "");
        b.putBoolean("isEdit", isEdit);
        return b;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills every field a new deposit needs, with only the agreed rent varying so the price-check
     * test can start below the pricing.
     */
    private Whole_Deposite_Activity newDeposit(String rent) {
        Whole_Deposite_Activity a = start(Whole_Deposite_Activity.class, deposit("", false));
        type(a, R.id.earnestMoneyInput, "800");
        type(a, R.id.rentsMoneyInput, rent);
        type(a, R.id.depositMoneyInput, "2800");
        // The second payment and term buttons give the 押一付三 spinner choice and the six-month term
        // asserted below.
        click(a, R.id.payway_selection_2);
        click(a, R.id.constract_selection_2);
        type(a, R.id.nameInput, "周杰");
        type(a, R.id.phoneInput, "13512345678");
        type(a, R.id.idcardInput, "330102199505051234");
        return a;
    }

    @Test
    public void takesADepositOnTheHouse() {
        Whole_Deposite_Activity a = newDeposit("2800");
        assertEquals("押一付三", ((Spinner) a.findViewById(R.id.payMethodSpinner)).getSelectedItem());
        click(a, R.id.okbtn);
        await(a::isFinishing);
        // A saved deposit finishes with result code 8 and stores house h3 as fkId, amount 800 and
        // payMethod 3.
        assertEquals(8, shadowOf(a).getResultCode());
        Map<String, Object> e = server.store.find("earnests", "name", "周杰");
        assertEquals("h3", Store.s(e, "fkId"));
        assertEquals("800", Store.s(e, "earnestMoney"));
        assertEquals("3", Store.s(e, "payMethod"));
        // the 6个月 shortcut
        assertEquals("0", Store.s(e, "limitYear"));
        assertEquals("6", Store.s(e, "limitMonth"));
    }

    @Test
    public void aFailedOrRefusedPriceCheckLeavesTheFormReadyToSendAgain() {
        Whole_Deposite_Activity a = newDeposit("2000");
        // The price-check handler is replaced with one that throws, so the first ok fails on the
        // server side.
        server.on("AppEarnestController/checkpricingSet.action", r -> {
            throw new IllegalStateException("down");
        });
        click(a, R.id.okbtn);
        // Waiting for both the request and the end of the loading dialog shows the failure was
        // handled and the form can be sent again.
        await(() -> !a.loadingShow.isShowing() && lastRequest("AppEarnestController/checkpricingSet.action") != null);
        // Registering the normal routes again restores the real price check for the second press.
        WholeRoutes.register(server);
        click(a, R.id.okbtn);
        // Rent 2000 is below the pricing of 2600, so the check refuses it and SaveEarnest is never
        // requested.
        await(() -> "约定房租不能低于定价2600元".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastRequest("AppEarnestController/SaveEarnest.action"));
        // Exactly 2600 passes, so a rent equal to the pricing is allowed.
        type(a, R.id.rentsMoneyInput, "2600");
        click(a, R.id.okbtn);
        await(a::isFinishing);
        assertEquals("2600", Store.s(server.store.find("earnests", "name", "周杰"), "rentsMoney"));
    }

    @Test
    public void editingKeepsTheAmountAndEndsTheTermOnTheSameDayOfMonth() {
        Whole_Deposite_Activity a = start(Whole_Deposite_Activity.class, deposit("e1", true));
        await(() -> "赵磊".equals(((TextView) a.findViewById(R.id.nameInput)).getText().toString()));
        // In edit mode the amount field is disabled, and the stored amount stays 1000.
        assertFalse(a.findViewById(R.id.earnestMoneyInput).isEnabled());
        assertEquals("2027", ((TextView) a.findViewById(R.id.starttimeYear)).getText().toString());
        click(a, R.id.okbtn);
        await(a::isFinishing);
        Map<String, Object> e = server.store.find("earnests", "id", "e1");
        // Starts 2027-01-31 for one year.
        assertEquals("2028-01-31", Store.s(e, "endtime"));
        assertEquals("1000", Store.s(e, "earnestMoney"));
    }

    @Test
    public void topsUpTheDepositAndMovesItsValidity() {
        Bundle b = new Bundle();
        b.putString("houseId", "h3");
        b.putString("type", "housing");
        b.putString("earnestId", "e1");
        Activity_Whole_Deposite_Extra a = start(Activity_Whole_Deposite_Extra.class, b);
        await(() -> "赵磊".equals(a.depositeGuestname.getText().toString()));
        assertEquals("1000", a.depositeNum.getText().toString());
        // Saving with no top-up amount only toasts.
        click(a, R.id.save_tv);
        assertEquals("请选择补交金额", ShadowToast.getTextOfLatestToast());
        a.depositeExtranum.setText("300");
        click(a, R.id.deposite_limittime);
        pickDate(2027, 0, 5);
        // Month 0 is January; the picked date shows unpadded as 2027-1-5 but is stored padded as
        // 2027-01-05.
        assertEquals("2027-1-5", a.depositeLimittime.getText().toString());
        click(a, R.id.save_tv);
        await(a::isFinishing);
        assertEquals(8, shadowOf(a).getResultCode());
        Map<String, Object> e = server.store.find("earnests", "id", "e1");
        // The top-up adds to the amount, 1000 + 300 = 1300, with result code 8 as for a new
        // deposit.
        assertEquals("1300", Store.s(e, "earnestMoney"));
        assertEquals("2027-01-05", Store.s(e, "validTime"));
    }

    @Test
    public void transfersTheEarnestToAnotherHouse() {
        Bundle b = new Bundle();
        b.putString("houseId", "h3");
        b.putString("type", "housing");
        b.putString("earnestId", "e1");
        Activity_Whole_Deposite_Transfor a = start(Activity_Whole_Deposite_Transfor.class, b);
        await(() -> "阳光小区2栋301".equals(a.depositeAddress.getText().toString()));
        assertEquals("押一付三", a.depositeFeeway.getText().toString());
        ((RadioButton) a.findViewById(R.id.transfor_other)).setChecked(true);
        // Choosing the other-house option fills the room spinner with two entries, and selecting
        // index 1 moves the earnest to house h6.
        Spinner rooms = a.findViewById(R.id.transfor_room_sp);
        await(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        rooms.setSelection(1);
        click(a, R.id.save_tv);
        await(a::isFinishing);
        Map<String, Object> e = server.store.find("earnests", "id", "e1");
        assertEquals("h6", Store.s(e, "fkId"));
        assertTrue(Store.s(e, "kind").equals("deposit"));
    }
}
