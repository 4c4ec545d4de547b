/*
 * Covers registering repair and cleaning tasks from a house. Screens are built either from the
 * bundle that extras() assembles or, in the last test, from the intent the house detail itself
 * starts. A worker is picked from a grid and the form is saved. The dialog offering to text the
 * worker is answered, and then the stub store's "maintains" and "messages" collections are
 * checked. The last test goes on to the repair list to confirm that the new task appears under its
 * store with the house address.
 */
package net.quavaro.hosting.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.weixin.Weixin_Fix_List_Activity;
import net.quavaro.hosting.weixin.Weixin_Fix_List_Fragment;
import net.quavaro.hosting.whole.Whole_Detail_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a repair or a cleaning from a house's detail. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /** The extras Whole_Detail_Fragment passes for a tenant's repair ("1") or a cleaning (null). */
    private static Intent extras(Class<?> screen, String repairtype) {
        // Every screen gets tenant t9 and house h9 with an empty roomid and leasetype housing.
        // repairtype is added only when it is non-null, which is how the cleaning test omits it.
        Bundle bundle = new Bundle();
        bundle.putString("tenantsId", "t9");
        bundle.putString("tenantsName", "孙丽");
        bundle.putString("tenantsPhone", "13700000000");
        bundle.putString("housingId", "h9");
        bundle.putString("roomid", "");
        bundle.putString("leasetype", "housing");
        if (repairtype != null) {
            bundle.putString("repairtype", repairtype);
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    private static void pickWorker(Activity a, int position) {
        GridView grid = a.findViewById(R.id.gridview_repairman);
        // The grid is filled asynchronously with three workers from the stub. In these tests,
        // position 0 is the worker chosen for the house repair, position 1 is saved as w2 and
        // position 2 as w3.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, position, position);
    }

    /** A tap; the bindings' listeners take the next tap only after the main looper has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the offer to text the worker about the saved task. */
    private static void answerMessage(int button) {
        // The dialog appears only after the save response arrives, so the test waits until it is
        // showing.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    private Map<String, Object> lastTask() {
        // The last entry of "maintains" is taken as the task just saved. The store must not be
        // empty here, or get(-1) throws.
        List<Map<String, Object>> all = server.store.all("maintains");
        return all.get(all.size() - 1);
    }

    @Test
    public void registersATenantRepairWithTheChosenTimeWorkerAndDuty() {
        Activity_ApplyForRepair a = Robolectric.buildActivity(Activity_ApplyForRepair.class,
                extras(Activity_ApplyForRepair.class, "1")).setup().get();
        assertEquals("孙丽", ((EditText) a.findViewById(R.id.applyforrepair_hostman)).getText().toString());
        ((EditText) a.findViewById(R.id.applyforrepair_event)).setText("空调不制冷");
        click(a, R.id.starttime_selection_3);
        click(a, R.id.applyforrepair_repairman_sp);
        pickWorker(a, 1);
        click(a, R.id.duty_selection_2);
        // addpic fires an ACTION_GET_CONTENT pick. The test registers three bytes under a content
        // URI and returns that URI, so the form holds one picture.
        click(a, R.id.addpic);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://photos/1");
        shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.addfollow_gv)).getAdapter().getItemCount());
        click(a, R.id.applyforrepair_save);
        // The positive answer sends a text to the chosen worker's phone, which the messages
        // collection records.
        answerMessage(DialogInterface.BUTTON_POSITIVE);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13600000002", server.store.all("messages").get(0).get("phone"));
        Map<String, Object> task = lastTask();
        assertEquals("空调不制冷", task.get("maintaiinContent"));
        // starttime_selection_3 is stored as the expected-time text asserted here.
        assertEquals("明天", task.get("expectedTime"));
        assertEquals("w2", task.get("maintainManId"));
        assertEquals("2", task.get("liabilityAttribution"));
        // maintaintype follows the repairtype extra "1" that this screen was given.
        assertEquals("1", task.get("maintaintype"));
        assertEquals("h9", task.get("housingId"));
        assertEquals("1", task.get("isGet"));
        // The picked picture is uploaded as part file1, with the same three bytes that were
        // registered.
        assertEquals(3, lastRequest("maintainController/saveMaintain").file("file1").bytes.length);
    }

    @Test
    public void aRepairIsNotSentUntilEventTimeAndWorkerAreGiven() {
        Activity_ApplyForRepair a = Robolectric.buildActivity(Activity_ApplyForRepair.class,
                extras(Activity_ApplyForRepair.class, "2")).setup().get();
        // Validation runs in a fixed order: the event text, then the time, then the worker. Each
        // save shows only the first missing item.
        click(a, R.id.applyforrepair_save);
        assertEquals("请填写维修事项", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.applyforrepair_event)).setText("门锁坏了");
        click(a, R.id.starttime_selection_5);
        // starttime_selection_5 alone still leaves the time missing. The time check passes only
        // after text is put into applyforrepair_expecttime_sp.
        click(a, R.id.applyforrepair_save);
        assertEquals("请选择期望上门时间", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.applyforrepair_expecttime_sp)).setText("周六上午");
        click(a, R.id.applyforrepair_save);
        assertEquals("请选择维修人", ShadowToast.getTextOfLatestToast());
        // All three refusals happen before any request, so nothing reaches saveMaintain and the
        // screen stays open.
        assertNull(lastRequest("maintainController/saveMaintain"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registersACleaningOfTheChosenType() {
        Activity_ApplyForClean a = Robolectric.buildActivity(Activity_ApplyForClean.class,
                extras(Activity_ApplyForClean.class, null)).setup().get();
        // On the cleaning screen, the worker grid is opened through applyforclean_cleanman.
        click(a, R.id.applyforclean_cleanman);
        pickWorker(a, 2);
        click(a, R.id.duty_selection_1);
        click(a, R.id.type_selection_2);
        ((EditText) a.findViewById(R.id.applyforclean_event)).setText("退租保洁");
        click(a, R.id.applyforclean_save);
        // The negative answer saves the task without texting anyone, so messages stays empty.
        answerMessage(DialogInterface.BUTTON_NEGATIVE);
        await(a::isFinishing);
        assertTrue(server.store.all("messages").isEmpty());
        Map<String, Object> task = lastTask();
        // A cleaning is stored with eventtype clean and maintaintype "4". The client name comes
        // from the tenantsName extra.
        assertEquals("clean", task.get("eventtype"));
        assertEquals("4", task.get("maintaintype"));
        assertEquals("w3", task.get("maintainManId"));
        assertEquals("孙丽", task.get("clientName"));
        assertTrue(shadowOf(a).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void aRepairRegisteredOnAHouseIsListedWithItsAddressUnderItsStore() {
        Bundle b = new Bundle();
        b.putString("houseId", "h7");
        b.putString("tenantsId", "t4");
        Whole_Detail_Activity house = Robolectric.buildActivity(Whole_Detail_Activity.class, new Intent().putExtras(b)).setup().get();
        ViewPager pages = house.findViewById(R.id.viewpage);
        // The house detail is ready once its pager adapter holds both pages.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        house.findViewById(R.id.repairandclean_ll).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // measure(0, 0) means UNSPECIFIED in both directions, and the fixed layout gives the
        // dialog's list room to bind its first choice.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The repair form is built from the intent the house started for result, so its extras
        // come from house h7 rather than from extras().
        Activity_ApplyForRepair a = Robolectric.buildActivity(Activity_ApplyForRepair.class,
                shadowOf(house).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) a.findViewById(R.id.applyforrepair_event)).setText("热水器不出热水");
        click(a, R.id.starttime_selection_3);
        click(a, R.id.applyforrepair_repairman_sp);
        pickWorker(a, 0);
        click(a, R.id.applyforrepair_save);
        answerMessage(DialogInterface.BUTTON_POSITIVE);
        await(a::isFinishing);
        // The text sent to the worker contains the house's address, which the form looked up for
        // h7.
        assertTrue(Store.s(server.store.all("messages").get(0), "message").contains("古荡滨江花园5栋1201"));

        Weixin_Fix_List_Activity list = Robolectric.buildActivity(Weixin_Fix_List_Activity.class).setup().get();
        Weixin_Fix_List_Fragment repairs = (Weixin_Fix_List_Fragment) list.getSupportFragmentManager().findFragmentById(R.id.service_container);
        // Before filtering, the repair list shows three tasks.
        await(() -> repairs.thisCont.size() == 3);
        list.findViewById(R.id.fix_filter).performClick();
        ListView options = list.findViewById(R.id.listView2);
        // The row view for option 2 is built straight from the adapter and tapped. It narrows the
        // list to one task and sends store s2.
        options.getAdapter().getView(2, null, options).performClick();
        await(() -> repairs.thisCont.size() == 1);
        assertEquals("s2", lastRequest(Config.WEIXIN_FIND_MAINTAIN_NEW).p("store"));
        ListView rows = list.findViewById(android.R.id.list);
        // A row view is built from the adapter rather than read from screen children, because the
        // list is never laid out.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("热水器不出热水", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("古荡滨江花园5栋1201", ((TextView) row.findViewById(R.id.adress)).getText().toString());
    }
}
