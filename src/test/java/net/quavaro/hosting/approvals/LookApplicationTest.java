/*
 * Covers the two application list fragments, each hosted in a plain FragmentActivity and read
 * through its swipe_target RecyclerView. For the hub's list, the test picks filters from popup
 * windows by their visible text, waits for the reloaded count and checks the parameters of the
 * last findApplyNew request. It then opens a row's detail and takes the view down in the middle of
 * a refresh. The older fragment is checked through its search method.
 */
package net.quavaro.hosting.approvals;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.home.LookApplicationFragment;
import net.quavaro.hosting.home.Look_Application_Fragment;
import net.quavaro.hosting.total.Check_Detail_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The application lists: the hub's tab with its filters, and the older list with its search. */
@RunWith(RobolectricTestRunner.class)
public class LookApplicationTest extends TestSupport {

    /**
     * A bare activity that hosts each fragment under android.R.id.content.
     */
    private FragmentActivity host;

    @Before
    public void login() throws Exception {
        signIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private RecyclerView list(Fragment f) {
        // commitNow runs the transaction at once, so the fragment's view exists when the list is
        // looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
    }

    /** Taps the row of the latest popup that shows this text, and lets the popup close. */
    private static void choose(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        find(content, text).performClick();
        // Moving the looper on by 500 ms runs the work posted by the tap, including the popup's
        // dismissal, before the next choice reads the latest popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches
     * exactly, or null when none does; choose then fails on the click.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static String title(RecyclerView rv, int position) {
        // Builds a fresh holder of view type 0 and binds it to the position. This reads a row's
        // title without depending on which rows the RecyclerView has laid out.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listsApplicationsAndFiltersThemByApprovalStateAndType() {
        LookApplicationFragment f = new LookApplicationFragment();
        RecyclerView rv = list(f);
        // Five items is the unfiltered list from the store.
        await(() -> rv.getAdapter().getItemCount() == 5);
        settle();

        TabLayout tabs = f.getView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Choosing the unapproved state on tab 1 reloads with hand "2" and leaves two items.
        choose("未审批");
        await(() -> rv.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("2", lastRequest("appApplyControllerNewAnd/findApplyNew.action").p("hand"));

        f.getView().findViewById(R.id.tab_3).performClick();
        choose("类型");
        // The type filter combines with the state filter and narrows the two items to the one
        // leave request. Choosing "不限" afterwards sends an empty type and brings both items back.
        choose("请假申请");
        await(() -> rv.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("请假申请", title(rv, 0));

        f.getView().findViewById(R.id.tab_3).performClick();
        choose("类型");
        choose("不限");
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("", lastRequest("appApplyControllerNewAnd/findApplyNew.action").p("type"));

        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        h.itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(Check_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        // Rows of this list open the detail with listType "1".
        assertEquals("1", detail.getStringExtra("listType"));

        // the view is taken down with the condition popup open and a list request under way:
        // its reply is no failure
        f.getView().findViewById(R.id.tab_3).performClick();
        ShadowToast.reset();
        // A refresh is started and the fragment detached before its reply is handled. After
        // attaching again, the view must hold the same RecyclerView instance with its two filtered
        // items.
        f.onRefresh();
        host.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        host.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        await(() -> f.getView().findViewById(R.id.swipe_target) == rv && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theOlderListSearchesByApplicant() {
        Look_Application_Fragment f = new Look_Application_Fragment();
        RecyclerView rv = list(f);
        await(() -> rv.getAdapter().getItemCount() == 5);
        // Searching by applicant sends the name parameter and cuts the five items to two.
        f.search("李四");
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("李四", lastRequest("appApplyControllerNewAnd/findApplyNew.action").p("name"));
    }
}
