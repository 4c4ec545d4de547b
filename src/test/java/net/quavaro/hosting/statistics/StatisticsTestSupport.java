package net.quavaro.hosting.statistics;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.TestSupport;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the report tests: signed in, clicks that let ButterKnife's debounce settle, laid-out lists. */
public abstract class StatisticsTestSupport extends TestSupport {

    @Before
    public void signInAndResetClicks() throws Exception {
        // ButterKnife re-enables clicks from the main looper; an earlier test's looper is gone.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        signIn();
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(1080, 20000);
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    public static String text(RecyclerView rv, int position, int id) {
        laidOut(rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Opens tab `tab` of a filter bar and taps `option` in the list its drop-down shows. */
    public static void pickFilter(ViewGroup tabs, int tab, int option) {
        click(tabs.getChildAt(tab));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        list.performItemClick(null, option, option);
    }
}
