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

/** The landlord and house form (Whole_Add_Edit_Activity on Add_Edit_ActivityBase), as the house detail opens it. */
@RunWith(RobolectricTestRunner.class)
public class LandlordFormTest extends TestSupport {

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
}
