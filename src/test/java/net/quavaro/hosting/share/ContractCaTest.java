/*
 * Robolectric tests for the CA contract screen, opened with extras read from a stored contract in
 * the way the contract list builds them. One test walks a contract through audit, company seal and
 * sending the sign link, checking the stored flags after each step and the recorded send; another
 * shows the audit refused before any request when no attachment is marked uploaded; the third
 * finishes a signed contract and mails its download link. Each step clicks a button, idles the
 * main looper and waits for the next button to show, which marks the server reply as applied.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** One CA contract (Activity_Contract_Sign_RRL): audit, company seal, sending and finishing. */
@RunWith(RobolectricTestRunner.class)
public class ContractCaTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /** The extras Share_Contract_CA_List_Activity passes for a row of the stored contract. */
    private Activity open(String id, String isuploadedpic) {
        // Reads the stored contract so the state extras match its flags; the store's face field
        // feeds isface and issigncompany feeds iscompanysign.
        Map<String, Object> c = server.store.find("cacontracts", "id", id);
        // isuploadedpic comes from the parameter, so the same contract can open with or without an
        // attachment.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Contract_Sign_RRL.class)
                .putExtra("isaudit", (String) c.get("isaudit")).putExtra("issend", (String) c.get("issend"))
                .putExtra("isface", (String) c.get("face")).putExtra("iscompanysign", (String) c.get("issigncompany"))
                .putExtra("issign", (String) c.get("issign")).putExtra("contractid", id).putExtra("leasetype", "cotenant")
                .putExtra("isuploadpapers", "1").putExtra("isuploadedpic", isuploadedpic).putExtra("tenantsid", (String) c.get("tenantsid"));
        return Robolectric.buildActivity(Activity_Contract_Sign_RRL.class, i).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Picks a row from the list inside the latest dialog; the list is measured and laid out first
     * because view holders exist only after layout, and measure(0, 0) passes unspecified specs.
     */
    private static void pickRow(int position) {
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Reads a stored contract field as a String; a missing contract throws a NullPointerException.
     */
    private String field(String id, String f) {
        return (String) server.store.find("cacontracts", "id", id).get(f);
    }

    @Test
    public void auditSealAndSendTheSignLinkBySms() {
        Activity a = open("ca1", "1");
        // Contract ca1 is stored with isaudit "0", so the audit layout shows on open.
        assertEquals(View.VISIBLE, a.findViewById(R.id.checkLayout).getVisibility());
        click(a, R.id.pass);
        // Passing the audit shows the company sign button once the reply is applied, and the store
        // then holds isaudit "1".
        await(() -> shown(a, R.id.signbtn));
        assertEquals("1", field("ca1", "isaudit"));

        click(a, R.id.signbtn);
        // Sealing shows the send-to-guest button and stores issigncompany "1".
        await(() -> shown(a, R.id.sendToguest));
        assertEquals("1", field("ca1", "issigncompany"));

        click(a, R.id.sendToguest);
        // Sending opens a dialog whose list is awaited before a row is picked.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        // Row 0 sends by SMS: the send is recorded in casends with the tenant's phone and type
        // sign, and issend becomes "1".
        pickRow(0);
        await(() -> "1".equals(field("ca1", "issend")));
        List<Map<String, Object>> sent = server.store.all("casends");
        assertEquals("sms", sent.get(0).get("channel"));
        assertEquals("13722220001", sent.get(0).get("to"));
        assertEquals("sign", sent.get(0).get("type"));
    }

    @Test
    public void auditNeedsTheAttachmentFirst() {
        // An isuploadedpic of "0" makes the pass click fail the attachment check.
        Activity a = open("ca1", "0");
        click(a, R.id.pass);
        assertEquals("请先上传附件！", ShadowToast.getTextOfLatestToast());
        // No audit request was recorded and the flag is unchanged, so the check runs before any
        // request.
        assertNull(lastRequest("contractCAController/auditContract.action"));
        assertEquals("0", field("ca1", "isaudit"));
    }

    /** A contract the tenant has signed is finished, then its download link goes out by mail. */
    @Test
    public void finishTheContractAndMailTheCompletedOne() {
        Activity a = open("ca4", "1");
        // The end button shows once the screen has applied ca4's state.
        await(() -> shown(a, R.id.endcontract));
        click(a, R.id.endcontract);
        // Ending the contract stores issign "1" and shows the send-link button.
        await(() -> shown(a, R.id.sendurlofcontract));
        assertEquals("1", field("ca4", "issign"));

        click(a, R.id.sendurlofcontract);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        // Row 1 picks mail; the dialog's email_send button then sends to the address held for the
        // tenant.
        pickRow(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.email_send).performClick();
        await(() -> !server.store.all("casends").isEmpty());
        Map<String, Object> mail = server.store.all("casends").get(0);
        assertEquals("liuyang@example.com", mail.get("to"));
        assertEquals("download", mail.get("type"));
        // The mailed URL names the contract by its id in the download action's query.
        assertEquals(true, ((String) mail.get("url")).contains("download.action?contractid=ca4"));
    }
}
