/*
 * Signs in and opens the older approval screen. Tapping the purchase row must start the goods form
 * with that row's title. The list view must load five entries, and Enter in its search field must
 * narrow them to one through a backend query that carries the typed name.
 */
package net.quavaro.hosting.approvals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.home.Approved_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older approval screen: apply rows and the list with its search bar. */
@RunWith(RobolectricTestRunner.class)
public class ApprovedOldTest extends TestSupport {

    @Test
    public void aRowOpensItsFormAndEnterSearchesTheList() throws Exception {
        signIn();
        Approved_Activity a = Robolectric.buildActivity(Approved_Activity.class).setup().get();
        a.findViewById(R.id.ll_maintenance_items_purchase).performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(Check_Fix_Goods_Activity.class.getName(), form.getComponent().getClassName());
        assertEquals("维修物品申购", form.getStringExtra("title"));

        // The looper is turned once so that work posted during start-up and by the row tap runs
        // before the list view is opened.
        await(() -> true);
        a.findViewById(R.id.ll_look).performClick();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        EditText search = a.findViewById(R.id.edt_search);
        search.setText("王五");
        // Only the ACTION_DOWN of Enter is dispatched, and that alone must start the search; the
        // request's name parameter holds the typed text.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("王五", lastRequest("appApplyControllerNewAnd/findApplyNew.action").p("name"));
    }
}
