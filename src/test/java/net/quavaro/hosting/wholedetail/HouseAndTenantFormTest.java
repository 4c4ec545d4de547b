/*
 * Tests the landlord-and-house form and the tenant form under Robolectric, each opened either
 * directly with string extras or through the intent a list or detail screen starts. Every test
 * signs in, waits until the form has loaded, fills fields, spinners and buttons, and answers the
 * dialogs the save raises. It then checks the server store, the result handed back, a toast or a
 * dialog message. The helpers edit, editTenantT1 and saveWithIrregularPay hold the shared setup.
 * keepExpenses declines the expense question that each tenant save here runs into.
 */
package net.quavaro.hosting.wholedetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.common.Rent_Irregular_Payment_Activity;
import net.quavaro.hosting.whole.Whole_Add_Edit_Activity;
import net.quavaro.hosting.whole.Whole_Add_Edit_Rent_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The landlord and house form and the tenant form, as the house detail opens them. */
@RunWith(RobolectricTestRunner.class)
public class HouseAndTenantFormTest extends TestSupport {

    /**
     * "isEdit" is passed as the string "true", not as a boolean. The wait ends only once the
     * getupdate request has been seen and the loading dialog has closed, so the fields then hold
     * house h1 as stored.
     */
    private Whole_Add_Edit_Activity edit(String houseId) throws Exception {
        signIn();
        Bundle b = new Bundle();
        b.putString("houseId", houseId);
        b.putString("isEdit", "true");
        Whole_Add_Edit_Activity a = Robolectric.buildActivity(Whole_Add_Edit_Activity.class, new Intent().putExtras(b)).setup().get();
        await(() -> lastRequest("hostingController/getupdate.action") != null && !a.loadingShow.isShowing());
        return a;
    }

    @Test
    public void editingTheLandlordsPriceIsStoredAfterTheResetQuestion() throws Exception {
        Whole_Add_Edit_Activity a = edit("h1");
        EditText price = (EditText) a.findViewById(R.id.tvInputJoePrice);
        // House h1's stored price is 3000. It is changed to 3300 to show that the edit reaches the
        // store.
        assertEquals("3000", price.getText().toString());
        price.setText("3300");
        a.findViewById(R.id.okbtn).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The save first asks a reset question. Answering with the negative button still lets the
        // save go through, and the form then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(a::isFinishing);
        Map<String, Object> h = server.store.find("houses", "id", "h1");
        assertEquals("3300", Store.s(h, "joePrice"));
        // The caller gets result code 8 and a "result" extra of "ok".
        assertEquals(8, shadowOf(a).getResultCode());
        assertEquals("ok", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aBlacklistedIdCardStopsANonAdminAtTheDetails() throws Exception {
        Whole_Add_Edit_Activity a = edit("h1");
        EditText id = (EditText) a.findViewById(R.id.idCardInput);
        // The blacklist check runs when the ID field loses focus. So the number is typed while the
        // field has focus, and focus then moves to the landlord field to trigger the check.
        id.requestFocus();
        id.setText("330102198505050666");
        a.findViewById(R.id.landlordInput).requestFocus();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此人为黑名单，确定继续吗？", shadowOf(d).getMessage().toString());
        // Answering the warning with the positive button leaves the form open, so the user stays
        // on the details.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(a.isFinishing());
    }

    /** Answers the edit form's "regenerate the expense data?" question with 取消. */
    private static void keepExpenses() {
        // isShowing is checked as well, because the latest dialog may be one from earlier that is
        // already closed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void aTenantSaveThatFailedOnTheNetworkCanBeSentAgain() throws Exception {
        signIn();
        Whole_Add_Edit_Rent_Activity a = editTenantT1();
        EditText name = (EditText) a.findViewById(R.id.input_rent_name);
        ((EditText) a.findViewById(R.id.input_rent_id)).setText("330106199901011111");
        for (int id : new int[]{R.id.inPropertySpinner, R.id.contractPropertySpinner, R.id.payCostSpinner, R.id.rentAllottedYear}) {
            ((android.widget.Spinner) a.findViewById(id)).setSelection(1);
        }
        // The app URL is saved, then pointed at a local port where the connection fails, so the
        // first save fails on the network. The saved URL is put back before the retry.
        String site = net.quavaro.hosting.App.siteUrl;
        net.quavaro.hosting.App.siteUrl = "http://127.0.0.1:1/";
        a.findViewById(R.id.okbtn).performClick();
        keepExpenses();
        await(() -> "网络连接失败，请重试。".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        net.quavaro.hosting.App.siteUrl = site;
        // The name is changed only for the second save. The stored name then proves that the
        // retried request carried the form's current values.
        name.setText("王芳芳");
        a.findViewById(R.id.okbtn).performClick();
        keepExpenses();
        await(a::isFinishing);
        assertEquals("王芳芳", Store.s(server.store.find("tenants", "id", "t1"), "name"));
    }

    @Test
    public void aRefusedCreditCheckShowsTheReason() throws Exception {
        signIn();
        // House h3 is opened with an empty tenantsId. Its tenant page offers to register a tenant
        // from the deposit.
        net.quavaro.hosting.whole.Whole_Detail_Activity d = Robolectric.buildActivity(net.quavaro.hosting.whole.Whole_Detail_Activity.class,
                new Intent().putExtra("houseId", "h3").putExtra("tenantsId", "")).setup().get();
        android.support.v4.view.ViewPager pages = d.findViewById(R.id.viewpage);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        d.findViewById(R.id.edit_rent_whole).performClick();
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        // The tenant form is built from the intent the detail started, so it gets exactly the
        // extras the detail passes.
        Whole_Add_Edit_Rent_Activity a = Robolectric.buildActivity(Whole_Add_Edit_Rent_Activity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // The name field fills from the deposit holder, which marks the form as loaded.
        await(() -> "赵磊".equals(((EditText) a.findViewById(R.id.input_rent_name)).getText().toString()));
        ((EditText) a.findViewById(R.id.input_rent_id)).setText("330102198505050666");
        // A blacklisted ID number is entered, then the credit check is run. The toast gives the
        // refusal reason sent back by the server.
        a.findViewById(R.id.sesame).performClick();
        await(() -> "芝麻信用未通过：该租客在黑名单中".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The edit form of tenant t1 (house h1), as the house detail opens it, once the tenant is loaded. */
    private static Whole_Add_Edit_Rent_Activity editTenantT1() {
        Bundle b = new Bundle();
        // All six extras are strings, and roomid is empty.
        for (String[] kv : new String[][]{{"houseId", "h1"}, {"isEdit", "true"}, {"roomid", ""}, {"tenantsid", "t1"}, {"saleType", "housing"}, {"ischange", "yes"}}) {
            b.putString(kv[0], kv[1]);
        }
        Whole_Add_Edit_Rent_Activity a = Robolectric.buildActivity(Whole_Add_Edit_Rent_Activity.class, new Intent().putExtras(b)).setup().get();
        // The helper returns only once tenant t1's name has loaded, so callers edit a filled form.
        await(() -> "王芳".equals(((EditText) a.findViewById(R.id.input_rent_name)).getText().toString()));
        return a;
    }

    /** Saves tenant t1 in the edit form with the 不规则缴费 pay way (the shortcut). */
    private static Whole_Add_Edit_Rent_Activity saveWithIrregularPay() {
        Whole_Add_Edit_Rent_Activity a = editTenantT1();
        ((EditText) a.findViewById(R.id.input_rent_id)).setText("330106199901011111");
        for (int id : new int[]{R.id.inPropertySpinner, R.id.contractPropertySpinner, R.id.rentAllottedYear}) {
            ((android.widget.Spinner) a.findViewById(id)).setSelection(1);
        }
        // Button 4 chooses the irregular pay way. Unlike the network test, payCostSpinner is left
        // as it is.
        a.findViewById(R.id.payway_selection_4).performClick();
        a.findViewById(R.id.okbtn).performClick();
        return a;
    }

    @Test
    public void aTenantsIrregularPlanIsOfferedForChangeOnTheNextSave() throws Exception {
        signIn();
        Whole_Add_Edit_Rent_Activity first = saveWithIrregularPay();
        // The first save changes the pay way, so the expense question comes up. Once the form
        // finishes, it has started the irregular-payment screen.
        keepExpenses(); // the pay way changed
        await(first::isFinishing);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Rent_Irregular_Payment_Activity.class.getName(), next.getComponent().getClassName());
        Rent_Irregular_Payment_Activity plan = Robolectric.buildActivity(Rent_Irregular_Payment_Activity.class, next).setup().get();
        ((EditText) plan.findViewById(R.id.irregular_date)).setText("2026-12-20");
        ((EditText) plan.findViewById(R.id.irregular_money)).setText("9600");
        plan.findViewById(R.id.irregular_add).performClick();
        plan.findViewById(R.id.irregular_save).performClick();
        await(plan::isFinishing);

        // The second save of the same tenant asks whether to change the existing irregular plan,
        // not whether to create a new one.
        saveWithIrregularPay();
        keepExpenses(); // the lease term, as the spinners report it on layout
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "您要修改不规则支付吗？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    /** The term buttons of the tenant and landlord forms choose the terms that their labels show. */
    @Test
    public void theTermButtonsChooseTheTermsTheyShow() throws Exception {
        signIn();
        Whole_Add_Edit_Rent_Activity rent = editTenantT1();
        // The second term button's label reads six months, and clicking it sets the month spinner
        // to "6".
        rent.findViewById(R.id.constract_selection_2).performClick();
        assertEquals("6个月", ((android.widget.TextView) rent.findViewById(R.id.constract_selection_2)).getText().toString());
        assertEquals("6", ((android.widget.Spinner) rent.findViewById(R.id.rentAllottedMonth)).getSelectedItem());

        net.quavaro.hosting.whole.Whole_List_Activity list = Robolectric.buildActivity(net.quavaro.hosting.whole.Whole_List_Activity.class).setup().get();
        // The header's right button on the list opens the house form in add mode. settle lets its
        // spinners finish their layout before the term button is clicked.
        list.findViewById(R.id.com_header_right_tv).performClick();
        Whole_Add_Edit_Activity house = Robolectric.buildActivity(Whole_Add_Edit_Activity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        // On the house form, the third button's label reads six years, and clicking it sets
        // contractYear to "6".
        house.findViewById(R.id.constract_selection_3).performClick();
        assertEquals("6年", ((android.widget.TextView) house.findViewById(R.id.constract_selection_3)).getText().toString());
        assertEquals("6", ((android.widget.Spinner) house.findViewById(R.id.contractYear)).getSelectedItem());
    }

    @Test
    public void aLandlordAndHouseAreRegisteredFromTheList() throws Exception {
        signIn();
        net.quavaro.hosting.whole.Whole_List_Activity list = Robolectric.buildActivity(net.quavaro.hosting.whole.Whole_List_Activity.class).setup().get();
        list.findViewById(R.id.com_header_right_tv).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        // The list starts the house form with isEdit as the string "false", which is add mode.
        assertEquals("false", add.getStringExtra("isEdit"));
        Whole_Add_Edit_Activity a = Robolectric.buildActivity(Whole_Add_Edit_Activity.class, add).setup().get();
        EditText number = (EditText) a.findViewById(R.id.numberInput);
        // The expected house number is one more than the count of houses whose codesetId is cs1,
        // padded to four digits. For example, with 3 such houses it is "0004", and the saved
        // houseCode is then "ZZ-0004".
        String next = String.format("%04d", 1 + server.store.filter("houses", x -> "cs1".equals(x.get("codesetId"))).size());
        await(() -> next.equals(number.getText().toString()));
        String[][] inputs = {{"landlordInput", "周建华"}, {"main_phone", "13911118888"}, {"idCardInput", "330102197808081234"},
                {"houseNumberInput", "802"}, {"depositInput", "2500"}, {"tvInputJoePrice", "2500"}, {"forRentTimeInput", "15"}};
        for (String[] in : inputs) {
            ((EditText) a.findViewById(a.getResources().getIdentifier(in[0], "id", a.getPackageName()))).setText(in[1]);
        }
        for (String sp : new String[]{"hxSpinner", "decorationSpinner", "areaSpinner", "contractYear", "contractPropertySpinner", "payWaySpinner"}) {
            ((android.widget.Spinner) a.findViewById(a.getResources().getIdentifier(sp, "id", a.getPackageName()))).setSelection(1);
            // The looper is run after each selection, so that selection's listener acts before the
            // next spinner is set.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        ((android.widget.Spinner) a.findViewById(R.id.addrSpinner)).setSelection(1);
        a.findViewById(R.id.okbtn).performClick();
        await(a::isFinishing);
        // The new house is found by the code built from the expected number, not by an id.
        Map<String, Object> h = server.store.find("houses", "houseCode", "ZZ-" + next);
        assertEquals("周建华", Store.s(h, "houseName"));
        assertEquals("西湖区", Store.s(h, "houseArea"));
        assertEquals(8, shadowOf(a).getResultCode());
    }
}
