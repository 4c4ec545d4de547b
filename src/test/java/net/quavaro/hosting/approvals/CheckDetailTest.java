/*
 * Drives the application detail screen in Robolectric against the stub server's store. Each test
 * signs in, starts the activity with the same extras the list passes, and waits for its list to
 * fill. It then acts through row views built from the adapter and checks both the screen and the
 * stored application. Approving and refusing go through an approver row's buttons, deleting goes
 * through a confirmation dialog, and photos go through the grid that opens the picture preview.
 * Some tests edit stored records before opening the screen so that it loads the state they need.
 */
package net.quavaro.hosting.approvals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing one application and acting on it (Check_Detail_Activity). */
@RunWith(RobolectricTestRunner.class)
public class CheckDetailTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /** Started as the application list starts it. */
    private Check_Detail_Activity open(String listType, String id, String type, String applytype, String appliyuserid) {
        // listType "1" opens the screen as the approving tests use it, and "0" as the tests in
        // which the applicant deletes a request.
        Intent in = new Intent().putExtra("listType", listType).putExtra("id", id).putExtra("type", type)
                .putExtra("typename", "申请").putExtra("applytype", applytype).putExtra("appliyuserid", appliyuserid);
        Check_Detail_Activity a = Robolectric.buildActivity(Check_Detail_Activity.class, in).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // The tests read row 1 and beyond, so opening only returns once the adapter reports more
        // than one row.
        await(() -> list.getAdapter().getCount() > 1);
        return a;
    }

    private static View row(Check_Detail_Activity a, int position) {
        ListView list = a.findViewById(R.id.listview);
        // A null convertView makes the adapter inflate and bind a new view for the position. The
        // result therefore reflects the adapter's current data even when the ListView has not laid
        // that row out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> entry(String appId) {
        // Reads the first entry of the application's applyuserjson list in the store; the tests
        // use its status and remark fields as the approver's decision.
        return ((List<Map<String, Object>>) server.store.find("applications", "id", appId).get("applyuserjson")).get(0);
    }

    @Test
    public void theApproverOfAMultiApproverRequestApprovesIt() {
        Check_Detail_Activity a = open("1", "ap1", "1448607924360", "apply", "u2");
        assertEquals("李四", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("进行中", ((TextView) a.findViewById(R.id.status)).getText().toString());
        assertEquals("事假", ((TextView) a.findViewById(R.id.kind)).getText().toString());
        View approver = row(a, 1);
        // Before any decision, the approver's row shows its action area with the reason field and
        // the agree and refuse buttons.
        assertEquals(View.VISIBLE, approver.findViewById(R.id.action).getVisibility());
        ((TextView) approver.findViewById(R.id.reason)).setText("同意，注意交接");
        approver.findViewById(R.id.agree).performClick();
        // Once the agree reply is handled, the header status reads passed. The approver's entry
        // then holds status "0" and the typed remark, and the row hides its actions.
        await(() -> "已通过".equals(((TextView) a.findViewById(R.id.status)).getText().toString()));
        assertEquals("0", entry("ap1").get("status"));
        assertEquals("同意，注意交接", entry("ap1").get("remark"));
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.action).getVisibility());
    }

    @Test
    public void theFirstStageOfTheTwoStageFormIsRefusedWithItsRemark() {
        Check_Detail_Activity a = open("1", "ap5", "1450834324961", "apply", "u4");
        // The two-stage form has three rows, and only position 1 offers actions; the later stage
        // at position 2 shows none.
        assertEquals(3, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.action).getVisibility());
        View first = row(a, 1);
        ((TextView) first.findViewById(R.id.reason)).setText("当天有打卡记录");
        first.findViewById(R.id.refuse).performClick();
        // Refusing the first stage sets the whole request to refused and stores firststatus "1"
        // with the typed firstremark.
        await(() -> "已拒绝".equals(((TextView) a.findViewById(R.id.status)).getText().toString()));
        Map<String, Object> ap5 = server.store.find("applications", "id", "ap5");
        assertEquals("1", ap5.get("firststatus"));
        assertEquals("当天有打卡记录", ap5.get("firstremark"));
        assertEquals("", Store.s(ap5, "laststatus"));
    }

    @Test
    public void theApplicantDeletesHisPendingRequestButNotAPassedOne() {
        Check_Detail_Activity a = open("0", "ap4", "1450834255044", "shopping", "u1");
        // For a shopping application the goods rows are added into addCont, and child 0 holds the
        // first item's name.
        assertEquals("水龙头", text(((android.view.ViewGroup) a.findViewById(R.id.addCont)).getChildAt(0), R.id.goodsname));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_delete).getVisibility());
        // Deleting asks first: the latest dialog is the confirmation, and its positive button
        // sends the delete. The screen then finishes with a success toast and the record is gone
        // from the store.
        a.findViewById(R.id.tv_delete).performClick();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        await(a::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store.find("applications", "id", "ap4"));

        // Status "0" on the first approver entry is the value an approval stores, as in the first
        // test. Making u1 the applicant then turns ap2 into a passed request of the same user. The
        // screen refuses to delete it, shows a toast and does not finish.
        entry("ap2").put("status", "0");
        server.store.find("applications", "id", "ap2").put("appliyuserid", "u1");
        Check_Detail_Activity passed = open("0", "ap2", "other", "otherapply", "u1");
        passed.findViewById(R.id.tv_delete).performClick();
        assertEquals("已通过的审批不能删除", ShadowToast.getTextOfLatestToast());
        assertFalse(passed.isFinishing());
        assertTrue(server.store.find("applications", "id", "ap2") != null);
    }

    /** A leave request signed in with two photos: the second opens the preview of the two. */
    @Test
    public void theSecondOfTwoSignInPhotosOpensAsTheSecondOfTwo() {
        Map<String, Object> ap1 = server.store.find("applications", "id", "ap1");
        // Two sign-in photos pointing at the stub server's upload path give the grid two pictures.
        ap1.put("signinPhoto1", "http://127.0.0.1:" + server.port() + "/upload/1_a.jpg");
        ap1.put("signinPhoto2", "http://127.0.0.1:" + server.port() + "/upload/2_b.jpg");
        Check_Detail_Activity a = open("1", "ap1", "1448607924360", "apply", "u2");
        android.widget.GridView photos = a.findViewById(R.id.imgAreaLayout);
        // Position 1 is the second photo. The preview receives both and opens on the second, hence
        // a two-page pager and the index "2/2".
        photos.performItemClick(null, 1, 1);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_PreviewPicture.class.getName(), preview.getComponent().getClassName());

        Activity_PreviewPicture p = Robolectric.buildActivity(Activity_PreviewPicture.class, preview).setup().get();
        assertEquals(2, ((ViewPager) p.findViewById(R.id.preview_picture_pager)).getAdapter().getCount());
        assertEquals("2/2", ((TextView) p.findViewById(R.id.preview_picture_index)).getText().toString());
    }
}
