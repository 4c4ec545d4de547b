package net.quavaro.hosting.wholedetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.whole.Whole_Add_Edit_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The landlord and house form and the tenant form, as the house detail opens them. */
@RunWith(RobolectricTestRunner.class)
public class HouseAndTenantFormTest extends TestSupport {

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
        assertEquals("3000", price.getText().toString());
        price.setText("3300");
        a.findViewById(R.id.okbtn).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(a::isFinishing);
        Map<String, Object> h = server.store.find("houses", "id", "h1");
        assertEquals("3300", Store.s(h, "joePrice"));
        assertEquals(8, shadowOf(a).getResultCode());
        assertEquals("ok", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aBlacklistedIdCardStopsANonAdminAtTheDetails() throws Exception {
        Whole_Add_Edit_Activity a = edit("h1");
        EditText id = (EditText) a.findViewById(R.id.idCardInput);
        id.requestFocus();
        id.setText("330102198505050666");
        a.findViewById(R.id.landlordInput).requestFocus();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("此人为黑名单，确定继续吗？", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(a.isFinishing());
    }

    /** Answers the edit form's "regenerate the expense data?" question with 取消. */
    private static void keepExpenses() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void aTenantSaveThatFailedOnTheNetworkCanBeSentAgain() throws Exception {
        signIn();
        Bundle b = new Bundle();
        for (String[] kv : new String[][]{{"houseId", "h1"}, {"isEdit", "true"}, {"roomid", ""}, {"tenantsid", "t1"}, {"saleType", "housing"}, {"ischange", "yes"}}) {
            b.putString(kv[0], kv[1]);
        }
        net.quavaro.hosting.whole.Whole_Add_Edit_Rent_Activity a = Robolectric.buildActivity(
                net.quavaro.hosting.whole.Whole_Add_Edit_Rent_Activity.class, new Intent().putExtras(b)).setup().get();
        EditText name = (EditText) a.findViewById(R.id.input_rent_name);
        await(() -> "王芳".equals(name.getText().toString()));
        ((EditText) a.findViewById(R.id.input_rent_id)).setText("330106199901011111");
        for (int id : new int[]{R.id.inPropertySpinner, R.id.contractPropertySpinner, R.id.payCostSpinner, R.id.rentAllottedYear}) {
            ((android.widget.Spinner) a.findViewById(id)).setSelection(1);
        }
        String site = net.quavaro.hosting.App.siteUrl;
        net.quavaro.hosting.App.siteUrl = "http://127.0.0.1:1/";
        a.findViewById(R.id.okbtn).performClick();
        keepExpenses();
        await(() -> "网络连接失败，请重试。".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        net.quavaro.hosting.App.siteUrl = site;
        name.setText("王芳芳");
        a.findViewById(R.id.okbtn).performClick();
        keepExpenses();
        await(a::isFinishing);
        assertEquals("王芳芳", Store.s(server.store.find("tenants", "id", "t1"), "name"));
    }
}
