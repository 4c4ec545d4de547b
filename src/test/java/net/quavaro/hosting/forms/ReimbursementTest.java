/*
 * Drives the old reimbursement form in Robolectric against the stub server in the inherited server
 * field, signing in before each test. Small static helpers work the screen the way a user would:
 * pickCategory chooses from the two-list category popup, type fills a field, click taps and then
 * drains the main looper, and checker runs the people picker and hands its result back. Each test
 * builds a fresh activity, fills one or two rows and both checkers, and submits through img_right.
 * It then checks the toast, the last request recorded for the addReimbursement action, and the
 * application row the stub store kept.
 */
package net.quavaro.hosting.forms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.home.New_Activity_Reimbursement_Application;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reimbursement forms: rows, category popup, checkers, total and submit. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /** Picks parent p and child c in the category popup of the row whose type view is typeId. */
    static void pickCategory(Activity a, int typeId, int p, int c) {
        // The popup is looked up as the application's latest popup window, so this click has to be
        // the one that opens it.
        a.findViewById(typeId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv1 = popup.getContentView().findViewById(R.id.lv1);
        ListView lv2 = popup.getContentView().findViewById(R.id.lv2);
        // The parent is tapped before the child, as a user would. In the first test, parent 0 with
        // child 1 fills both tv_type1 and tv_cause1 of the first row.
        lv1.performItemClick(null, p, p);
        lv2.performItemClick(null, c, c);
    }

    /** Clicks a ButterKnife-bound view; its debouncer re-arms on the main looper, which is run here. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        TextView v = a.findViewById(id);
        // Focus is given to the field before its text is set, as happens when someone types into
        // it.
        v.requestFocus();
        v.setText(text);
    }

    /** Picks the person named in the people picker that the checker slot starts, and hands its result back. */
    private static void checker(Activity a, int imgId, String name) {
        a.findViewById(imgId).performClick();
        // The picker is built from the exact intent the checker slot started for result, so it
        // receives the same extras.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Task_Man_Choose_Activity picker = Robolectric.buildActivity(Task_Man_Choose_Activity.class, started).setup().get();
        ListView list = picker.findViewById(R.id.task_man_list);
        // The picker loads its people asynchronously, so the rows are awaited before they are
        // searched.
        await(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is a map. Every row whose "realname" equals name is clicked. If no row
            // matches, nothing is clicked and the picker's current result is what gets handed
            // back.
            if (name.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("realname"))) list.performItemClick(null, i, i);
        }
        // The picker's result code and intent are delivered to the form as if the system returned
        // them.
        shadowOf(a).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void oldFormSubmitsRowsStoreAndBothCheckers() {
        New_Activity_Reimbursement_Application a = Robolectric.buildActivity(New_Activity_Reimbursement_Application.class).setup().get();
        pickCategory(a, R.id.tv_type1, 0, 1);
        assertEquals("交通费", ((TextView) a.findViewById(R.id.tv_type1)).getText().toString());
        assertEquals("日常费用", ((TextView) a.findViewById(R.id.tv_cause1)).getText().toString());
        type(a, R.id.edt_money1, "35.5");
        type(a, R.id.edt_mark1, "打车看房");
        // addLayout goes through click so that the debouncer re-arms before the next tap on the
        // form.
        click(a, R.id.addLayout);
        pickCategory(a, R.id.tv_type2, 1, 0);
        type(a, R.id.edt_money2, "100");
        type(a, R.id.edt_mark2, "水管配件");
        // The total is the sum of both rows, 35.5 + 100 = 135.5, shown as text.
        assertEquals("135.5", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
        checker(a, R.id.img1, "李四");
        checker(a, R.id.img2, "王五");
        assertEquals("李四", ((TextView) a.findViewById(R.id.name1)).getText().toString());

        a.findViewById(R.id.img_right).performClick();
        // Saving runs asynchronously, and the activity finishing is the sign that it succeeded.
        await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Req req = lastRequest("appApplyControllerNewAnd/addReimbursement.action");
        assertEquals("135.5", req.p("money"));
        assertEquals("s1", req.p("store"));
        // The rows travel as one json parameter, which must carry the category codes cause
        // material and goodsname repair.
        assertTrue(req.p("json").contains("\"cause\":\"material\"") && req.p("json").contains("\"goodsname\":\"repair\""));
        // The stub store keeps the two checkers as u2 and u3, which are the ids of the people
        // picked for img1 and img2.
        Map<String, Object> stored = server.store.filter("applications", x -> "reimbursement".equals(x.get("applytype"))).get(0);
        assertEquals("u2", stored.get("useridone"));
        assertEquals("u3", stored.get("useridtwo"));
    }

    @Test
    public void aShownRowWithoutAmountIsMarkedAndNothingIsSent() {
        New_Activity_Reimbursement_Application a = Robolectric.buildActivity(New_Activity_Reimbursement_Application.class).setup().get();
        pickCategory(a, R.id.tv_type1, 0, 0);
        type(a, R.id.edt_money1, "20");
        type(a, R.id.edt_mark1, "文具");
        click(a, R.id.addLayout);
        // The second row is now shown but left empty, and that is enough to block the whole
        // submit.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_2).getVisibility());
        a.findViewById(R.id.img_right).performClick();
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("appApplyControllerNewAnd/addReimbursement.action"));
    }

    @Test
    public void anAmountThatIsNoNumberIsMarkedUntilItIsMended() throws Exception {
        New_Activity_Reimbursement_Application a = Robolectric.buildActivity(New_Activity_Reimbursement_Application.class).setup().get();
        pickCategory(a, R.id.tv_type1, 0, 0);
        // The untouched background is captured so the test can later show that the invalid-amount
        // marking was removed.
        Drawable plain = a.findViewById(R.id.edt_money1).getBackground();
        type(a, R.id.edt_money1, ".");
        type(a, R.id.edt_mark1, "文具");
        checker(a, R.id.img1, "李四");
        checker(a, R.id.img2, "王五");
        // delete1 is visible here, so the first row counts as a shown row that is checked on
        // submit.
        assertEquals(View.VISIBLE, a.findViewById(R.id.delete1).getVisibility());
        click(a, R.id.img_right);
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("appApplyControllerNewAnd/addReimbursement.action"));

        type(a, R.id.edt_money1, "0.1");
        click(a, R.id.addLayout);
        pickCategory(a, R.id.tv_type2, 0, 0);
        type(a, R.id.edt_money2, "0.2");
        type(a, R.id.edt_mark2, "胶带");
        Thread.sleep(1000); // the submit button takes one tap a second, by the wall clock
        click(a, R.id.img_right);
        // Once the amounts parse, the first amount field has its plain background back.
        assertEquals(plain, a.findViewById(R.id.edt_money1).getBackground());
        await(a::isFinishing);
        // The form's summing must yield "0.3" for 0.1 + 0.2. Plain double addition would print
        // 0.30000000000000004.
        assertEquals("0.3", lastRequest("appApplyControllerNewAnd/addReimbursement.action").p("money"));
    }
}
