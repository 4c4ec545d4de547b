/*
 * Tests the per-store receivers of a template and the sign-in flow of an application. The receiver
 * screen lists the stores for template t6. Tapping a store's setting opens the people picker for
 * that store, whose confirmed choice is saved in applyReceivers, and a name search narrows the
 * store rows. The sign-in test opens an application's detail as its applicant and taps an empty
 * photo slot to reach the sign-in screen. That screen submits only after a photo is picked.
 */
package net.quavaro.hosting.approvals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.home.RuleBaseChoosePeopleActivity;
import net.quavaro.hosting.home.SettingOtherRuleActivity;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.total.Check_Sign_In_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The receivers of a template per store, and signing in an application with photos. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversAndSignInTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // The list may carry header views. Unwrapping the HeaderViewListAdapter counts positions
        // over data rows only, so index 0 is the first store.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aStoresReceiversArePickedAndSaved() {
        SettingOtherRuleActivity a = Robolectric.buildActivity(SettingOtherRuleActivity.class, new Intent().putExtra("modleId", "t6")).setup().get();
        ListView list = a.findViewById(R.id.listview);
        await(() -> rows(list).getCount() == 2);
        // Row 1 is the second store; its no_setting control starts the picker carrying that
        // store's id, s2.
        rows(list).getView(1, null, list).findViewById(R.id.no_setting).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(RuleBaseChoosePeopleActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("s2", pick.getStringExtra("store"));

        RuleBaseChoosePeopleActivity p = Robolectric.buildActivity(RuleBaseChoosePeopleActivity.class, pick).setup().get();
        ListView people = p.findViewById(R.id.listview);
        await(() -> people.getAdapter().getCount() == 4);
        // The picker lists four people. Checking position 3 and confirming saves a receiver record
        // for s2 whose first userjson entry is that person.
        people.setItemChecked(3, true);
        p.findViewById(R.id.okbtn).performClick();
        await(p::isFinishing);
        Map<String, Object> saved = server.store.filter("applyReceivers", r -> "s2".equals(r.get("storeid"))).get(0);
        assertEquals("赵六", ((List<Map<String, Object>>) saved.get("userjson")).get(0).get("username"));
    }

    @Test
    public void theNameSearchNarrowsTheStoresToTheReceiversOnes() {
        SettingOtherRuleActivity a = Robolectric.buildActivity(SettingOtherRuleActivity.class, new Intent().putExtra("modleId", "t6")).setup().get();
        ListView list = a.findViewById(R.id.listview);
        await(() -> rows(list).getCount() == 2);
        EditText search = a.findViewById(R.id.tab_search_et);
        // The search field gets focus before the editor action, as it has when the user types into
        // it.
        shadowOf(a).setCurrentFocus(search);
        search.setText("王五");
        // The search action leaves only the one store that has this receiver listed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(list).getCount() == 1);
        assertEquals("城东店", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.shop_name)).getText().toString());
    }

    @Test
    public void theApplicantSignsInFromAnEmptyPhotoSlot() {
        // u1 becomes ap1's applicant, matching the appliyuserid extra, so the detail opens in the
        // applicant's view with sign-in slots.
        server.store.find("applications", "id", "ap1").put("appliyuserid", "u1");
        Intent in = new Intent().putExtra("listType", "0").putExtra("id", "ap1").putExtra("type", "1448607924360")
                .putExtra("typename", "请假申请").putExtra("applytype", "apply").putExtra("appliyuserid", "u1");
        Check_Detail_Activity detail = Robolectric.buildActivity(Check_Detail_Activity.class, in).setup().get();
        GridView photos = detail.findViewById(R.id.imgAreaLayout);
        // The grid shows four photo slots once the detail has loaded. Tapping the empty slot at
        // position 0 starts sign-in rather than the preview.
        await(() -> photos.getAdapter().getCount() == 4);
        photos.performItemClick(null, 0, 0);
        Intent signIn = shadowOf(detail).getNextStartedActivity();
        assertEquals(Check_Sign_In_Activity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen receives the detail's typename as its type, and its title shows that
        // type followed by "签到".
        assertEquals("请假申请", signIn.getStringExtra("type"));

        Check_Sign_In_Activity s = Robolectric.buildActivity(Check_Sign_In_Activity.class, signIn).setup().get();
        // Committing with no photo leaves the screen open.
        s.findViewById(R.id.commit).performClick();
        assertTrue(!s.isFinishing());
        Uri uri = Uri.parse("content://media/external/images/2");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        s.findViewById(R.id.add_photo).performClick();
        // Answering the picker with the registered URI adds a photo. Commit then finishes with
        // RESULT_OK, and the stored ap1 gets a .jpg path in signinPhoto1.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        s.findViewById(R.id.commit).performClick();
        await(s::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(((String) server.store.find("applications", "id", "ap1").get("signinPhoto1")).endsWith(".jpg"));
        assertEquals("请假申请签到", ((TextView) s.findViewById(R.id.tv_title)).getText().toString());
    }
}
