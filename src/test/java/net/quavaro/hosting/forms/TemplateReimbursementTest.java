/*
 * Tests the template-based reimbursement screen, which is opened with the extras that template()
 * builds for an approval template. Rows are filled with ReimbursementTest's static helpers. The
 * two address fields are set from their autocomplete lists, and chooseApprover taps the first
 * approver slot and returns a fixed person. The tests check the addReimbursement request, a
 * refusal when the address was typed instead of picked, and which template titles the edit button
 * opens in the editor.
 */
package net.quavaro.hosting.forms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.Activity_Reimbursement_Application;
import net.quavaro.hosting.home.ApprovedAddTemplateActivity;
import net.quavaro.hosting.stubserver.Req;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reimbursement request of an approval template: rows, address, approvers; editing the template. */
@RunWith(RobolectricTestRunner.class)
public class TemplateReimbursementTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    private static Intent template(String title) {
        // Only the title varies between tests; it is also used as name. The id t3 comes back as
        // applymenuid in the request and as the editor's id extra.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_Reimbursement_Application.class).putExtra("title", title)
                .putExtra("name", title).putExtra("id", "t3").putExtra("useridone", "0").putExtra("applymantype", "2")
                .putExtra("pIndex", 1).putExtra("parentid", "m2").putExtra("img", "");
    }

    @Test
    public void aTemplateReimbursementIsSentWithRowAddressAndApprover() {
        Activity_Reimbursement_Application a = Robolectric.buildActivity(Activity_Reimbursement_Application.class, template("报销申请")).setup().get();
        ReimbursementTest.pickCategory(a, R.id.tv_type1, 1, 0);
        ReimbursementTest.type(a, R.id.edt_money1, "88");
        ReimbursementTest.type(a, R.id.edt_mark1, "更换门锁");
        AutoCompleteTextView auto1 = a.findViewById(R.id.auto1);
        AutoCompleteTextView auto2 = a.findViewById(R.id.auto2);
        // The address adapter is filled from the stub server, so the test waits until it holds its
        // two entries.
        await(() -> auto1.getAdapter() != null && auto1.getAdapter().getCount() == 2);
        // The text is set without filtering. The item listener is then called directly for
        // position 0, because setting text alone does not count as picking an entry.
        auto1.setText("西湖花园", false);
        auto1.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The second list is awaited only after the first address has been picked.
        await(() -> auto2.getAdapter() != null && auto2.getAdapter().getCount() == 2);
        auto2.setText("1幢101", false);
        auto2.getOnItemClickListener().onItemClick(null, null, 0, 0);

        chooseApprover(a);

        a.findViewById(R.id.commit).performClick();
        await(a::isFinishing);
        Req req = lastRequest("appApplyControllerNewAnd/addReimbursement.action");
        // The typed "88" is sent as "88.0", the string form of a double.
        assertEquals("88.0", req.p("money"));
        // u2 is the id of the person that chooseApprover hands back.
        assertEquals("u2", req.p("applyuserjson"));
        assertEquals("h1", req.p("housingid"));
        assertEquals("t3", req.p("applymenuid"));
        // The result intent carries ischange "0" after a successful submit.
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("ischange"));
    }

    @Test
    public void anAddressThatIsNotInTheListIsRefusedBeforeSending() {
        Activity_Reimbursement_Application a = Robolectric.buildActivity(Activity_Reimbursement_Application.class, template("报销申请")).setup().get();
        ReimbursementTest.pickCategory(a, R.id.tv_type1, 0, 0);
        ReimbursementTest.type(a, R.id.edt_money1, "12");
        ReimbursementTest.type(a, R.id.edt_mark1, "文具");
        AutoCompleteTextView auto1 = a.findViewById(R.id.auto1);
        await(() -> auto1.getAdapter() != null && auto1.getAdapter().getCount() == 2);
        // Text that only partly matches an entry is typed with filtering and no item click. That
        // is enough to be refused with the address toast, and no request is sent.
        auto1.setText("西湖");
        chooseApprover(a);
        a.findViewById(R.id.commit).performClick();
        assertEquals("物业地址填写错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastRequest("appApplyControllerNewAnd/addReimbursement.action"));
    }

    private static void chooseApprover(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView_people);
        await(() -> rv.getVisibility() == View.VISIBLE);
        // The RecyclerView has no view holders until it is measured and laid out. The width is
        // exact at 1080 and the height is unspecified, so every row gets measured.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_approved_people_name).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        TaskManEntity person = new TaskManEntity();
        person.setId("u2");
        person.setRealname("李四");
        // The cast selects the putExtra(String, Parcelable) overload. The person comes back under
        // "extra_result" with RESULT_OK.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_result", (android.os.Parcelable) person));
    }

    @Test
    public void theAdminEditsTheTemplateButNotTheRepairOne() {
        Activity_Reimbursement_Application a = Robolectric.buildActivity(Activity_Reimbursement_Application.class, template("报销申请")).setup().get();
        // For an ordinary template, okbtn starts ApprovedAddTemplateActivity in edit mode for id
        // t3 and finishes this screen.
        a.findViewById(R.id.okbtn).performClick();
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(ApprovedAddTemplateActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("isEdit", false));
        assertEquals("t3", editor.getStringExtra("id"));
        assertTrue(a.isFinishing());

        // The extras are the same except the title, and this title makes okbtn refuse with a toast
        // and keep the screen open.
        Activity_Reimbursement_Application repair = Robolectric.buildActivity(Activity_Reimbursement_Application.class, template("维修费报销")).setup().get();
        repair.findViewById(R.id.okbtn).performClick();
        assertEquals("该模板不能编辑", ShadowToast.getTextOfLatestToast());
        assertTrue(!repair.isFinishing());
    }
}
