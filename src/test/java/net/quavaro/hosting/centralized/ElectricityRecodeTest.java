package net.quavaro.hosting.centralized;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.quavaro.hosting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The electricity record list: a page of ten, more on load, back to one page on refresh or a tab. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityRecodeTest {

    @Test
    public void pagesRefreshesAndSwitchesTabs() {
        Activity_ElectricityRecode a = Robolectric.setupActivity(Activity_ElectricityRecode.class);
        RecyclerView list = a.findViewById(R.id.swipe_target);
        assertEquals(10, list.getAdapter().getItemCount());
        a.onLoadMore();
        a.onLoadMore();
        assertEquals(30, list.getAdapter().getItemCount());
        a.onRefresh();
        assertEquals(10, list.getAdapter().getItemCount());
        a.onLoadMore();
        a.findViewById(R.id.ll_month).performClick();
        // The binding's listener takes the next tap (in any test) only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_month).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_day).getVisibility());
    }
}
