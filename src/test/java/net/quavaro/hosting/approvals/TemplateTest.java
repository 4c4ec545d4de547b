/*
 * Checks the template editor in its add and edit modes against the stub server. Adding starts it
 * through launch from a plain activity and refuses to save until an icon is picked from the icon
 * dialog. It then sends addApplyMenu with the icon file and stores the template under the group's
 * parentid. Editing opens the editor with an existing template's extras and saves the new name
 * onto the same record without adding one.
 */
package net.quavaro.hosting.approvals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.home.ApprovedAddTemplateActivity;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.view.CommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding and editing an application template (ApprovedAddTemplateActivity). */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Sets the template name through the text field inside the name list item.
     */
    private static void name(ApprovedAddTemplateActivity a, String text) {
        ((CommonListItemView) a.findViewById(R.id.mode_name_civ)).getEditText().setText(text);
    }

    @Test
    public void addsATemplateWithAnIconToItsGroup() {
        // as the trailing "添加模板" tile of the reimbursement group starts it (no useridone)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only starts the activity from the host, so the started intent is taken from the
        // host's shadow and used to build the editor.
        ApprovedAddTemplateActivity.launch(host, "m2", 1, "2");
        Intent in = shadowOf(host).getNextStartedActivity();
        ApprovedAddTemplateActivity a = Robolectric.buildActivity(ApprovedAddTemplateActivity.class, in).setup().get();
        assertTrue(((RadioButton) a.findViewById(R.id.rb_no)).isChecked());
        name(a, "差旅报销");
        a.findViewById(R.id.submit_btn).performClick();
        // Saving with a name but no icon shows this toast and does not finish.
        assertEquals("请选择模板图标", ShadowToast.getTextOfLatestToast());
        await(() -> true); // bound buttons take taps again once the looper has run

        a.findViewById(R.id.select_logo_civ).performClick();
        ViewGroup icons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) icons.getChildAt(0)).getChildAt(0).performClick();
        await(() -> true);
        a.findViewById(R.id.submit_btn).performClick();
        await(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Req r = lastRequest("appApplyControllerNewAnd/addApplyMenu.action");
        // The add request carries the chosen icon as file1 and useridone "1". The new template is
        // stored with parentid m2, the group passed to launch.
        assertNotNull(r.file("file1"));
        assertEquals("1", r.p("useridone"));
        List<Map<String, Object>> added = server.store.filter("applyTemplates", t -> "差旅报销".equals(t.get("text")));
        assertEquals("m2", added.get(0).get("parentid"));
    }

    @Test
    public void editsATemplateKeepingItsId() {
        // as the purchase form's "编辑模板" starts it
        Intent in = new Intent().putExtra("parentid", "m3").putExtra("pIndex", 2).putExtra("id", "t5").putExtra("img", "")
                .putExtra("name", "办公用品申购").putExtra("applymantype", "2").putExtra("isEdit", true);
        // isEdit with id t5 loads the existing name into the field.
        ApprovedAddTemplateActivity a = Robolectric.buildActivity(ApprovedAddTemplateActivity.class, in).setup().get();
        assertEquals("办公用品申购", ((CommonListItemView) a.findViewById(R.id.mode_name_civ)).getInputText().toString());
        name(a, "办公耗材申购");
        a.findViewById(R.id.submit_btn).performClick();
        await(a::isFinishing);
        assertEquals("办公耗材申购", server.store.find("applyTemplates", "id", "t5").get("text"));
        // There are eight templates afterwards, so the edit wrote the new text onto t5 rather than
        // adding a record.
        assertEquals(8, server.store.all("applyTemplates").size());
    }
}
