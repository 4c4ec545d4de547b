/*
 * Robolectric tests for a shared house's contract list: opening paper and CA contracts, the
 * selection mode for deleting, and the refresh after a contract is refused. Rows are clicked
 * through a helper that lays out the RecyclerView and idles the main looper, and each launch is
 * popped with getNextStartedActivity, so a null there shows a click started nothing. In selection
 * mode row clicks start nothing; cancelling the confirm dialog returns the rows to opening
 * contracts, and confirming deletes the marked contract on the server and reloads the list.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A house's e-contracts (Share_Contract_CA_List_Activity): open one, cancel a delete, delete a selected one. */
@RunWith(RobolectricTestRunner.class)
public class ContractListTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Measures with unspecified specs and lays out at 1000 by 2000 so the holder at position
     * exists, clicks it and idles so any started activity is queued.
     */
    private static void row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openAndDeleteContracts() {
        // House sh1 with an empty tenantsid lists the house's four contracts.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Share_Contract_CA_List_Activity.class)
                .putExtra("houseId", "sh1").putExtra("tenantsid", "").putExtra("type", "cotenant");
        Activity a = Robolectric.buildActivity(Share_Contract_CA_List_Activity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        await(() -> rv.getAdapter().getItemCount() == 4);

        // Row 2 is ca3, a paper contract, so it opens the base sign screen with its id extra.
        row(rv, 2);
        Intent paper = shadowOf(a).getNextStartedActivity();
        assertEquals(Contract_Sign_ActivityBase.class.getName(), paper.getComponent().getClassName());
        assertEquals("ca3", paper.getStringExtra("id"));
        // Row 0 is ca1, a CA contract, so it opens the CA screen with isuploadedpic "1".
        row(rv, 0);
        Intent ca = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Contract_Sign_RRL.class.getName(), ca.getComponent().getClassName());
        assertEquals("1", ca.getStringExtra("isuploadedpic"));

        // a cancelled delete leaves the rows opening contracts
        a.findViewById(R.id.delete_selection_rb).performClick();
        // Idling after the toggle means the row clicks that follow see selection mode.
        shadowOf(Looper.getMainLooper()).idle();
        row(rv, 1);
        // In selection mode the click started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.delete_sure).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, row clicks open contracts again.
        row(rv, 2);
        assertEquals(Contract_Sign_ActivityBase.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.delete_selection_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0, contract ca1, is marked for deletion.
        row(rv, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.delete_sure).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming deletes ca1 on the server and the list reloads to three rows.
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertNull(server.store.find("cacontracts", "id", "ca1"));
    }

    /** Refused in the CA contract screen, the contract is listed as refused when the list comes back. */
    @Test
    public void aRefusedContractIsListedAsRefused() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Share_Contract_CA_List_Activity.class)
                .putExtra("houseId", "sh1").putExtra("tenantsid", "").putExtra("type", "cotenant");
        Activity a = Robolectric.buildActivity(Share_Contract_CA_List_Activity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        await(() -> rv.getAdapter().getItemCount() == 4);
        row(rv, 0);
        Intent ca = shadowOf(a).getNextStartedActivity();
        // The CA screen is built from the captured intent, so it opens ca1 with the list's extras.
        Activity sign = Robolectric.buildActivity(Activity_Contract_Sign_RRL.class, ca).setup().get();
        // nopass refuses the audit and finishes the screen.
        sign.findViewById(R.id.nopass).performClick();
        await(sign::isFinishing);
        // Robolectric does not route a finished activity's result to the one that started it, so
        // the cancelled result is handed to the list by hand.
        shadowOf(a).receiveResult(ca, Activity.RESULT_CANCELED, null);
        // The refusal stores isaudit "2" for ca1; after the list reloads, row 0 shows the refused
        // state.
        await(() -> "2".equals(server.store.find("cacontracts", "id", "ca1").get("isaudit")));
        await(() -> "审核未通过".equals(state(rv, 0)));
    }

    /**
     * Lays out the list and reads the state label of the row at position.
     */
    private static String state(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return ((android.widget.TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ca_item_state)).getText().toString();
    }
}
