/*
 * Tests the approvals hub. Before each test it signs in, opens the hub, waits for its four
 * template groups and lays out the window. Each group row holds an inner RecyclerView of template
 * cells followed by an add tile, and cell() reaches through both lists.
 * findViewHolderForAdapterPosition returns null for positions that are not laid out, so layout()
 * is rerun after anything that rebinds the cells. The tests cover opening a template's form and
 * the add tile, the contract-signing form, delete mode with its last-template guard, and the rules
 * tab's switch to the batch screen.
 */
package net.quavaro.hosting.approvals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.home.ApprovedAddTemplateActivity;
import net.quavaro.hosting.home.ApprovedMainActivity;
import net.quavaro.hosting.home.ContractSingningActivity;
import net.quavaro.hosting.home.approvalrules.SettingApprovalBatchFragment;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The approvals hub: applying from a template, template deletion, the rules tab. */
@RunWith(RobolectricTestRunner.class)
public class ApprovedMainTest extends TestSupport {

    private ApprovedMainActivity hub;
    private RecyclerView groups;

    @Before
    public void open() throws Exception {
        signIn();
        hub = Robolectric.buildActivity(ApprovedMainActivity.class).setup().get();
        groups = hub.findViewById(R.id.journal_rv);
        await(() -> groups.getAdapter().getItemCount() == 4);
        layout();
    }

    private void layout() {
        View root = hub.getWindow().getDecorView();
        // A height of 4000 is tall enough for all four groups to be laid out and bound at once, so
        // each holder lookup finds its row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The cell of a template (or the trailing add tile) of a group. */
    private View cell(int group, int position) {
        // If the group or the cell is not bound, a lookup returns null and the test fails with a
        // NullPointerException.
        RecyclerView inner = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rv);
        return inner.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTemplateOpensTheFormItsGroupNamesAndTheAddTileTheEditor() {
        assertEquals("采购", ((TextView) groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.type_name_tv)).getText().toString());
        cell(2, 0).findViewById(R.id.item_layout).performClick();
        Intent form = shadowOf(hub).getNextStartedActivity();
        assertEquals(Check_Fix_Goods_Activity.class.getName(), form.getComponent().getClassName());
        assertEquals("t4", form.getStringExtra("id"));
        // The form receives the template id, the group's position as pIndex, and the template's
        // one approver in userjson.
        assertEquals(2, form.getIntExtra("pIndex", -1));
        assertEquals(1, form.getParcelableArrayListExtra("userjson").size());

        // Position 2 of group 0 is the add tile, after that group's two templates. It opens the
        // editor with the group's id as parentid.
        cell(0, 2).findViewById(R.id.item_layout).performClick();
        Intent add = shadowOf(hub).getNextStartedActivity();
        assertEquals(ApprovedAddTemplateActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("m1", add.getStringExtra("parentid"));
    }

    @Test
    public void theContractSigningTemplateOpensItsForm() {
        cell(3, 0).findViewById(R.id.item_layout).performClick();
        Intent form = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContractSingningActivity.class.getName(), form.getComponent().getClassName());
        ContractSingningActivity a = Robolectric.buildActivity(ContractSingningActivity.class, form).setup().get();
        // await(() -> true) only turns the looper once, so work posted during setup runs before
        // the views are read.
        await(() -> true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_wuye).getVisibility());
        a.findViewById(R.id.tv_laodong).performClick();
        // Tapping the labour-contract option selects that spinner item and shows the name row.
        await(() -> "劳动合同".equals(((Spinner) a.findViewById(R.id.type)).getSelectedItem()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_name).getVisibility());
    }

    @Test
    public void inDeleteModeATemplateIsDeletedButAGroupKeepsItsLast() {
        hub.findViewById(R.id.delete_model_iv).performClick();
        await(() -> true);
        layout();
        // Delete mode shows a delete control on each cell. Group 2 holds t4 and t5, and deleting
        // t5 leaves its inner list with two children.
        assertEquals(View.VISIBLE, cell(2, 1).findViewById(R.id.delete_ll).getVisibility());
        cell(2, 1).findViewById(R.id.delete_ll).performClick();
        await(() -> server.store.find("applyTemplates", "id", "t5") == null
                && ((ViewGroup) groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv)).getChildCount() == 2);
        layout();
        cell(2, 0).findViewById(R.id.delete_ll).performClick();
        // Deleting the group's last template is refused with a toast, and t4 stays in the store.
        assertEquals("至少保留一个模板", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.find("applyTemplates", "id", "t4"));
    }

    @Test
    public void theRulesTabKeepsItsAreaOnReturnAndSwitchesToTheBatch() {
        hub.findViewById(R.id.page_3_layout).performClick();
        // rule_container exists only while the rules tab is showing. Its absence after switching
        // to page 1 and its return after switching back mark each change.
        await(() -> hub.findViewById(R.id.rule_container) != null);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.content_switch).getVisibility());
        hub.findViewById(R.id.page_1_layout).performClick();
        await(() -> hub.findViewById(R.id.rule_container) == null);
        hub.findViewById(R.id.page_3_layout).performClick();
        await(() -> hub.findViewById(R.id.rule_container) != null);

        ((ViewGroup) hub.findViewById(R.id.content_switch)).getChildAt(1).performClick();
        await(() -> hub.findViewById(R.id.row1_edit1) != null && hub.findViewById(R.id.rule_container) == null);
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("4"));
        // The batch fragment, tagged "4", lives in the child fragment manager of fragment "2", not
        // in the activity's own manager.
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().findFragmentByTag("4") instanceof SettingApprovalBatchFragment);
    }
}
