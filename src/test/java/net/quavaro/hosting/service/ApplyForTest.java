package net.quavaro.hosting.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, position, position);
    }

    /** A tap; the bindings' listeners take the next tap only after the main looper has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, Object> lastTask() {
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
        click(a, R.id.applyforrepair_save);
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Map<String, Object> task = lastTask();
        assertEquals("空调不制冷", task.get("maintaiinContent"));
        assertEquals("明天", task.get("expectedTime"));
        assertEquals("w2", task.get("maintainManId"));
        assertEquals("2", task.get("liabilityAttribution"));
        assertEquals("1", task.get("maintaintype"));
        assertEquals("h9", task.get("housingId"));
        assertEquals("1", task.get("isGet"));
    }

    @Test
    public void aRepairIsNotSentUntilEventTimeAndWorkerAreGiven() {
        Activity_ApplyForRepair a = Robolectric.buildActivity(Activity_ApplyForRepair.class,
                extras(Activity_ApplyForRepair.class, "2")).setup().get();
        click(a, R.id.applyforrepair_save);
        assertEquals("请填写维修事项", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.applyforrepair_event)).setText("门锁坏了");
        click(a, R.id.starttime_selection_5);
        click(a, R.id.applyforrepair_save);
        assertEquals("请选择期望上门时间", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.applyforrepair_expecttime_sp)).setText("周六上午");
        click(a, R.id.applyforrepair_save);
        assertEquals("请选择维修人", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("maintainController/saveMaintain"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void registersACleaningOfTheChosenType() {
        Activity_ApplyForClean a = Robolectric.buildActivity(Activity_ApplyForClean.class,
                extras(Activity_ApplyForClean.class, null)).setup().get();
        click(a, R.id.applyforclean_cleanman);
        pickWorker(a, 2);
        click(a, R.id.duty_selection_1);
        click(a, R.id.type_selection_2);
        ((EditText) a.findViewById(R.id.applyforclean_event)).setText("退租保洁");
        click(a, R.id.applyforclean_save);
        await(a::isFinishing);
        Map<String, Object> task = lastTask();
        assertEquals("clean", task.get("eventtype"));
        assertEquals("4", task.get("maintaintype"));
        assertEquals("w3", task.get("maintainManId"));
        assertEquals("孙丽", task.get("clientName"));
        assertTrue(shadowOf(a).getResultCode() == Activity.RESULT_OK);
    }
}
