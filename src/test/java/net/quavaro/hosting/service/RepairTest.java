/*
 * Exercises the repair detail screen on stub tasks m1 and m2, covering receiving a task, adding
 * progress, recording a return visit and opening a picture. It also covers the task list with its
 * filter and the cleaning tab. detail waits until the screen has loaded its task. next builds
 * whatever screen was started last, and returnTo hands that screen's result back. Assertions read
 * both the views and the live stub store through task.
 */
package net.quavaro.hosting.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.common.ImgShowActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.repair.AddRepairProgressActivity;
import net.quavaro.hosting.repair.RePair_Return_Visit_Activity;
import net.quavaro.hosting.repair.Repair_Detail_Activity;
import net.quavaro.hosting.weixin.Weixin_Fix_List_Activity;
import net.quavaro.hosting.weixin.Weixin_Fix_List_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The repair and cleaning tasks: the list with its filter, one task, receiving, progress, visit. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    private static Repair_Detail_Activity detail(String id, String eventtype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Repair_Detail_Activity.class)
                .putExtra("id", id).putExtra("eventtype", eventtype);
        Repair_Detail_Activity a = Robolectric.buildActivity(Repair_Detail_Activity.class, intent).setup().get();
        // The task loads asynchronously, and non-empty content text shows that it has arrived.
        await(() -> text(a, R.id.content).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Map<String, Object> task(String id) {
        // This returns the stub store's own row, so a change made to it, as in
        // opensAPictureOfTheTaskEnlarged, is seen by screens built afterwards.
        return server.store.find("maintains", "id", id);
    }

    /** Starts the screen the activity started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next started intent from the shadow's queue, and the class is
        // checked before the screen is built from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void returnTo(Activity from, Activity finished, int requestCode) {
        // A fresh intent naming the finished screen's class is passed along with that screen's
        // result code and data.
        shadowOf(from).receiveResult(new Intent(from, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    @Test
    public void showsATaskAndReceivesIt() {
        Repair_Detail_Activity a = detail("m1", "");
        assertEquals("卫生间水管漏水", text(a, R.id.content));
        // m1 starts out not received, and getLayout is visible only in that state.
        assertEquals("未领取", text(a, R.id.status));
        assertEquals("客户维修", text(a, R.id.come));
        assertEquals("公司承担", text(a, R.id.duty));
        assertEquals(View.VISIBLE, a.findViewById(R.id.getLayout).getVisibility());

        a.findViewById(R.id.callPhone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // The call button starts an intent whose data is a tel: URI built from the task's phone
        // number.
        assertEquals("tel:13912345678", call.getDataString());

        a.findViewById(R.id.getLayout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The first tap only opens a confirmation; receiving happens on its positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "进行中...".equals(text(a, R.id.status)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After receiving, the store holds isGet "0", and getLayout is hidden.
        assertEquals("0", task("m1").get("isGet"));
        assertEquals(View.GONE, a.findViewById(R.id.getLayout).getVisibility());

        a.findViewById(R.id.backbtn).performClick();
        // The back button finishes with result code 7 and result "ok".
        assertEquals(7, shadowOf(a).getResultCode());
        assertEquals("ok", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void addsProgressThatHandsTheTaskInAndThenRefusesMore() {
        Repair_Detail_Activity a = detail("m2", "");
        a.findViewById(R.id.addprogress).performClick();
        AddRepairProgressActivity add = next(a, AddRepairProgressActivity.class);
        ((EditText) add.findViewById(R.id.service_form_content)).setText("已换新锁");
        LinearLayout choices = add.findViewById(R.id.service_form_choices);
        ((CheckBox) choices.getChildAt(0)).setChecked(true);
        ((EditText) add.findViewById(R.id.service_form_fee1)).setText("50");
        ((EditText) add.findViewById(R.id.service_form_fee2)).setText("120");
        add.findViewById(R.id.service_form_save).performClick();
        await(add::isFinishing);
        // The returned progress makes the detail reload the fees and its progress list.
        returnTo(a, add, 12);
        await(() -> text(a, R.id.cost_renter_tv).length() > 0);
        assertEquals("已收租客费用：50元", text(a, R.id.cost_renter_tv));
        assertEquals("购买配件花费：120元", text(a, R.id.cost_parts_tv));
        // The progress list holds two entries after this one was added.
        assertEquals(2, ((ListView) a.findViewById(R.id.progressList)).getAdapter().getCount());

        a.findViewById(R.id.addprogress).performClick();
        assertEquals("已交差了，不能再添加进展", ShadowToast.getTextOfLatestToast());
        // When the refusal happens, no screen is started at all.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void recordsTheReturnVisit() {
        Repair_Detail_Activity a = detail("m2", "");
        assertEquals("未回访", text(a, R.id.backEvent));
        a.findViewById(R.id.visitLayout).performClick();
        RePair_Return_Visit_Activity visit = next(a, RePair_Return_Visit_Activity.class);
        visit.findViewById(R.id.service_form_save).performClick();
        // Saving with no result chosen is refused with a toast and the screen stays open.
        assertEquals("请选择回访结果", ShadowToast.getTextOfLatestToast());
        // The first child of service_form_choices is the RadioGroup of visit results, and its
        // first option is checked.
        RadioGroup results = (RadioGroup) ((LinearLayout) visit.findViewById(R.id.service_form_choices)).getChildAt(0);
        results.check(results.getChildAt(0).getId());
        ((EditText) visit.findViewById(R.id.service_form_content)).setText("修得很快");
        visit.findViewById(R.id.service_form_save).performClick();
        await(visit::isFinishing);
        returnTo(a, visit, 11);
        await(() -> "已回访".equals(text(a, R.id.backEvent)));
        // The shown visit content joins the chosen result's label and the typed text with a comma.
        assertEquals("满意，修得很快", text(a, R.id.backContent));
        assertEquals("0", task("m2").get("isVisit"));
    }

    @Test
    public void opensAPictureOfTheTaskEnlarged() {
        // Both URLs are written into the store before the screen is built, so the detail loads
        // them.
        task("m1").put("url1", "http://127.0.0.1:1/a.jpg");
        task("m1").put("url2", "http://127.0.0.1:1/b.jpg");
        Repair_Detail_Activity a = detail("m1", "");
        a.findViewById(R.id.img2).performClick();
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(ImgShowActivity.class.getName(), show.getComponent().getClassName());
        // The tapped picture's URL comes first and the other follows, joined by a comma.
        assertEquals("http://127.0.0.1:1/b.jpg,http://127.0.0.1:1/a.jpg", show.getStringExtra("image"));
    }

    @Test
    public void listsTasksFiltersThemAndSwitchesToCleaning() {
        Weixin_Fix_List_Activity a = Robolectric.buildActivity(Weixin_Fix_List_Activity.class).setup().get();
        Weixin_Fix_List_Fragment repairs = list(a, 2);
        a.findViewById(R.id.fix_filter).performClick();
        ListView groups = a.findViewById(R.id.listView);
        ListView options = a.findViewById(R.id.listView2);
        // Group 1 is tapped first, which fills the option list. Its option 1 then filters by
        // getStatus not_get, leaving only m1.
        groups.getAdapter().getView(1, null, groups).performClick();
        assertEquals("未领取", options.getAdapter().getItem(1));
        options.getAdapter().getView(1, null, options).performClick();
        await(() -> repairs.thisCont.size() == 1);
        assertEquals("卫生间水管漏水", repairs.thisCont.get(0).getMaintaiinContent());
        assertEquals("not_get", lastRequest(Config.WEIXIN_FIND_MAINTAIN_NEW).p("getStatus"));
        assertEquals("筛选：未领取", text(a, R.id.fix_filter));

        ListView rows = a.findViewById(android.R.id.list);
        // Tapping the first row starts the detail with that task's id.
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("m1", open.getStringExtra("id"));

        ((LinearLayout) a.findViewById(R.id.service_tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Weixin_Fix_List_Fragment cleanings = list(a, 2);
        // The cleaning list is requested with eventtype clean, and its first row shows a task
        // already handed in.
        assertEquals("clean", lastRequest(Config.WEIXIN_FIND_MAINTAIN_NEW).p("eventtype"));
        ListView cleaningRows = a.findViewById(android.R.id.list);
        View row = cleaningRows.getAdapter().getView(0, null, cleaningRows);
        assertEquals("退租后日常保洁", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("已交差", ((TextView) row.findViewById(R.id.isgot)).getText().toString());
    }

    private static Weixin_Fix_List_Fragment list(Weixin_Fix_List_Activity a, int size) {
        // The fragment is looked up again on each call, because switching tabs may replace the one
        // held in service_container.
        Weixin_Fix_List_Fragment f = (Weixin_Fix_List_Fragment) a.getSupportFragmentManager().findFragmentById(R.id.service_container);
        await(() -> f.thisCont.size() == size);
        return f;
    }
}
