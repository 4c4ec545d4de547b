/*
 * Signs in before each test, then drives the approver-rule screens against the backend's seeded
 * data. It checks the results through server.store as well as through the views. leaveRules opens
 * the rule list for one template and waits for its two store rows. rows() strips any header or
 * footer wrapper so that counts cover data rows only. The tests cover the per-store view and the
 * name search, syncing one template's rules to another, the batch replacement of an approver with
 * its name check, and editing a single store's approvers role by role.
 */
package net.quavaro.hosting.approvals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.SettingLeaveRuleActivity;
import net.quavaro.hosting.home.approvalrules.EditApprovalActivity;
import net.quavaro.hosting.home.approvalrules.SettingApprovalBatchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Approver rules per store, their sync, and the batch replacement of approvers. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRulesTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added.
        // Unwrapping keeps getCount and getView on the store rows alone.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private SettingLeaveRuleActivity leaveRules() {
        // The rules of template t1 are shown, and sysId t2 names the template that the sync test
        // later expects to receive them.
        Intent in = new Intent().putExtra("modleId", "t1").putExtra("modleType", 1).putExtra("sysId", "t2");
        SettingLeaveRuleActivity a = Robolectric.buildActivity(SettingLeaveRuleActivity.class, in).setup().get();
        ListView list = a.findViewById(R.id.listview);
        await(() -> rows(list).getCount() == 2);
        return a;
    }

    @Test
    public void storesOfTheCityShowTheirApproversAndTheNameSearchFilters() {
        SettingLeaveRuleActivity a = leaveRules();
        ListView list = a.findViewById(R.id.listview);
        View east = rows(list).getView(0, null, list);
        assertEquals("城东店", ((TextView) east.findViewById(R.id.shop_name)).getText().toString());
        // The first store has two approver roles inflated under expend. The second store has none
        // and shows the no_setting link instead.
        assertEquals(2, ((android.view.ViewGroup) east.findViewById(R.id.expend)).getChildCount());
        View west = rows(list).getView(1, null, list);
        assertEquals(View.VISIBLE, west.findViewById(R.id.no_setting).getVisibility());

        west.findViewById(R.id.no_setting).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditApprovalActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping that link opens the editor for the second store, passing its id as the storeid
        // extra.
        assertEquals("s2", edit.getStringExtra("storeid"));

        EditText search = a.findViewById(R.id.tab_search_et);
        shadowOf(a).setCurrentFocus(search);
        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(list).getCount() == 1);
        // The filtering is done by the backend: the request carries the typed name as username,
        // and the reply leaves one row.
        assertEquals("王五", lastRequest("appApplyControllerNewAnd/getApplyRule.action").p("username"));
    }

    @Test
    public void theLeaveRulesSyncToTheNoPunchTemplate() {
        SettingLeaveRuleActivity a = leaveRules();
        assertEquals("同步到请假申请", ((TextView) a.findViewById(R.id.sys_btn)).getText().toString());
        a.findViewById(R.id.sys_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // get(0) throws if the sync created no rule for t2. The copied rule must carry both roles
        // of the source.
        Map<String, Object> synced = server.store.filter("applyRules", r -> "t2".equals(r.get("applymenuid"))).get(0);
        assertEquals(2, ((List<?>) synced.get("roles")).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theBatchReplacesAnApproverInEveryRuleAndRefusesUnknownNames() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingApprovalBatchFragment f = new SettingApprovalBatchFragment();
        // commitNow adds the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View root = f.getView();
        // The wait lasts until the name suggestions hold the four users from the backend, before
        // any name is typed.
        await(() -> ((AutoCompleteTextView) root.findViewById(R.id.row1_edit1)).getAdapter().getCount() == 4);
        ((TextView) root.findViewById(R.id.row1_edit1)).setText("不存在");
        ((TextView) root.findViewById(R.id.row1_edit2)).setText("赵六");
        root.findViewById(R.id.save).performClick();
        // An unknown name in the first field is reported as an error on that field.
        assertTrue(((TextView) root.findViewById(R.id.row1_edit1)).getError().toString().contains("没有名为 不存在"));

        ((TextView) root.findViewById(R.id.row1_edit1)).setText("张经理");
        await(() -> true); // the save button takes taps again once the looper has run
        root.findViewById(R.id.save).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a valid save, the first role of every stored rule must have user u4 as its first
        // user.
        for (Map<String, Object> rule : server.store.all("applyRules")) {
            Map<String, Object> boss = ((List<Map<String, Object>>) rule.get("roles")).get(0);
            assertEquals("u4", ((List<Map<String, Object>>) boss.get("user")).get(0).get("userid"));
        }
        // A successful save clears the first field.
        assertEquals("", ((TextView) root.findViewById(R.id.row1_edit1)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aStoresApproversAreEditedByRole() {
        Intent in = new Intent().putExtra("storename", "城西店").putExtra("storeid", "s2").putExtra("applymenuid", "t1");
        EditApprovalActivity a = Robolectric.buildActivity(EditApprovalActivity.class, in).setup().get();
        ListView roles = a.findViewById(R.id.listview);
        await(() -> roles.getAdapter().getCount() == 2);
        // Tapping the first role starts a picker. Its reply is simulated below by answering that
        // started intent with RESULT_OK and one chosen user under extra_result.
        roles.performItemClick(null, 0, 0);
        TaskManEntity zhao = new TaskManEntity();
        zhao.setId("u4");
        zhao.setRealname("赵六");
        ArrayList<TaskManEntity> chosen = new ArrayList<>();
        chosen.add(zhao);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result", chosen));
        // The role row shows the picked name before anything is saved.
        assertEquals("赵六", ((TextView) roles.getAdapter().getView(0, null, roles).findViewById(android.R.id.text2)).getText().toString());
        a.findViewById(R.id.okbtn).performClick();
        // The OK button saves and finishes the activity, and the stored rule of store s2 then has
        // u4 as the first role's user.
        await(a::isFinishing);
        Map<String, Object> rule = server.store.filter("applyRules", r -> "s2".equals(r.get("storeid"))).get(0);
        Map<String, Object> boss = ((List<Map<String, Object>>) rule.get("roles")).get(0);
        assertEquals("u4", ((List<Map<String, Object>>) boss.get("user")).get(0).get("userid"));
    }
}
