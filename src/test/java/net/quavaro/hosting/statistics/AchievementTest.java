/*
 * Robolectric tests of the performance dashboard Statistics_Total_Activity and its today list.
 * signedNow copies the stored rent sr1 into a new row with a chosen id, lease type and kind. The
 * copy gets a signing time of now, so it counts as signed today, and an entry time the caller
 * picks. Each test starts the dashboard and waits for the counts. It then flips the query switch
 * or the focus tab, checks the request sent, and follows the nowout button into
 * Activity_Achievement_GetToday.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The performance dashboards: today's and this month's counts, the charts, the query switch and today's lists. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest extends StatisticsTestSupport {

    /**
     * Endpoint whose latest request lastRequest looks up to read the changequery parameter the
     * switch sends.
     */
    private static final String TOTAL = "AppHostingReportTotalControllerNew/findperformanceTotal.action";

    /**
     * Inserts a rent signed at the current moment, based on the fields of the stored sr1 row.
     */
    private void signedNow(String id, String leasetype, String kind, long ctime) {
        // Copying into a new LinkedHashMap keeps the stored sr1 row unchanged when the copy's
        // fields are overwritten below.
        Map<String, Object> r = new LinkedHashMap<>(server.store.find("stat_rents", "id", "sr1"));
        r.put("id", id);
        r.put("leasetype", leasetype);
        r.put("kind", kind);
        // Current millis as a string, so the row falls on today when the dashboard counts by
        // signing time.
        r.put("signingTime", "" + System.currentTimeMillis());
        // The caller passes 0 here, so the row's entry time is far in the past; counting by entry
        // time therefore drops it, which is why the count becomes 0.
        r.put("ctime", "" + ctime);
        server.store.insert("stat_rents", r);
    }

    @Test
    public void theDispersalDashboardCountsTodaysRentsAndTheSwitchCountsByEntryTime() {
        // One housing rent marked new and one cotenant rent marked renew, both signed now; the
        // dashboard is expected to show one in rentCount and one in newEqu.
        signedNow("n1", "housing", "new", 0);
        signedNow("n2", "cotenant", "renew", 0);
        Statistics_Total_Activity a = Robolectric.buildActivity(Statistics_Total_Activity.class).setup().get();
        TextView today1 = a.findViewById(R.id.rentCount);
        await(() -> "1间".equals(today1.getText().toString()));
        assertEquals("1套", ((TextView) a.findViewById(R.id.newEqu)).getText().toString());
        BarChart six = a.findViewById(R.id.barChart1);
        // The six-period bar chart is expected to carry two data sets.
        assertEquals(2, six.getData().getDataSetCount());

        SwitchView sw = a.findViewById(R.id.total_switch);
        // The switch's first child selects counting by entry time; click also idles the main
        // looper so the debounced listener fires.
        click(sw.getChildAt(0));
        await(() -> "ctime".equals(lastRequest(TOTAL).p("changequery")) && "0间".equals(today1.getText().toString()));

        // Robolectric only records the started intent, so the test builds the today screen from it
        // by hand.
        click(a.findViewById(R.id.nowout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("houting", next.getStringExtra("pageType"));
        Activity_Achievement_GetToday t = Robolectric.buildActivity(Activity_Achievement_GetToday.class, next).setup().get();
        ListView list = t.findViewById(R.id.report_list);
        // Only one of the two inserted rents is expected in this list for pageType houting.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("今日新出房", ((TextView) t.findViewById(R.id.report_title)).getText().toString());
    }

    @Test
    public void theFocusDashboardCountsOnlyFocusRents() {
        // One focus rent and one housing rent signed now; each dashboard should count just its
        // own.
        signedNow("f1", "focus", "new", 0);
        signedNow("n1", "housing", "new", 0);
        Statistics_Total_Activity a = Robolectric.buildActivity(Statistics_Total_Activity.class).setup().get();
        await(() -> "1间".equals(((TextView) a.findViewById(R.id.rentCount)).getText().toString()));
        // Waiting for a request to the focus endpoint as well as the count ensures the 1 shown
        // comes from the focus totals, not the earlier dispersal value.
        click(a.findViewById(R.id.total_focus));
        await(() -> lastRequest("AppFocusReportTotalControllerNew/findperformanceTotal.action") != null
                && "1间".equals(((TextView) a.findViewById(R.id.rentCount)).getText().toString()));
        click(a.findViewById(R.id.nowout));
        // After the focus tab, the today button carries pageType focus instead of houting.
        assertEquals("focus", shadowOf(a).getNextStartedActivity().getStringExtra("pageType"));
    }
}
