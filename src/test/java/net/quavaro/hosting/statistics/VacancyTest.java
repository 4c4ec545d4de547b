/*
 * Robolectric tests of the vacancy statistics screen and the vacancy detail screen with its filter
 * bar and header switch. The statistics rows show a count for each business type. A row opens the
 * details with its type, and the details send that type as saleType. The details send pageType,
 * store, area and currentPage on each request to DETAIL. The tests check those through lastRequest
 * while waiting for the RecyclerView count that matches. text and pickFilter from
 * StatisticsTestSupport lay out the list and drive the drop-downs. An empty result must show a
 * toast, empty the list and leave load-more off.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import net.quavaro.hosting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Vacancy statistics by business type and the vacancy details with their filters. */
@RunWith(RobolectricTestRunner.class)
public class VacancyTest extends StatisticsTestSupport {

    /**
     * Path prefix that lastRequest matches for every detail request, whose parameters the tests
     * read.
     */
    private static final String DETAIL = "appVacancyHouseController/finAppVacancyMsg";

    @Test
    public void statisticsCountTheStoredVacanciesAndARowOpensItsDetails() {
        // The statistics screen loads one row per business type.
        Activity_VacantStatistics a = Robolectric.buildActivity(Activity_VacantStatistics.class).setup().get();
        RecyclerView rv = a.recyclerView;
        await(() -> rv.getAdapter().getItemCount() == 3);
        // text lays out the RecyclerView at 1080 by 20000 first, so the view holders of all three
        // rows exist.
        assertEquals("整租", text(rv, 0, R.id.vacant_name));
        assertEquals("空置 3 套", text(rv, 0, R.id.vacant_count));
        assertEquals("空置 2 套", text(rv, 2, R.id.vacant_count));

        // findViewHolderForAdapterPosition returns a holder here only because text already laid
        // the list out.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_Vacancy_Detail.class.getName(), next.getComponent().getClassName());
        // The first row's type housing travels as the type extra.
        assertEquals("housing", next.getStringExtra("type"));

        Activity_Vacancy_Detail d = Robolectric.buildActivity(Activity_Vacancy_Detail.class, next).setup().get();
        // The details list three housing vacancies and send the type as saleType.
        await(() -> d.vacancy_detail_rv.getAdapter().getItemCount() == 3);
        assertEquals("housing", lastRequest(DETAIL).p("saleType"));
        // 集中式 in the header: the row's type still goes out as saleType, the centralized vacancies are listed
        click(d.vacancy_detail_headiv);
        await(() -> "focus".equals(lastRequest(DETAIL).p("pageType")) && d.vacancy_detail_rv.getAdapter().getItemCount() == 2);
        assertEquals("城东店  青年公寓A栋-801", text(d.vacancy_detail_rv, 0, R.id.vacancy_address));
    }

    @Test
    public void detailsFilterByStoreAndAreaAndTheHeaderSwitchesToFocus() {
        // isFocus false with type empty: the unfiltered dispersal list, expected to hold four
        // vacancies.
        Intent intent = new Intent().putExtra("isFocus", false).putExtra("type", "");
        Activity_Vacancy_Detail a = Robolectric.buildActivity(Activity_Vacancy_Detail.class, intent).setup().get();
        RecyclerView rv = a.vacancy_detail_rv;
        await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("housing", lastRequest(DETAIL).p("pageType"));

        // Option 2 of the store tab (tab 1) picks store s2, leaving a single vacancy.
        pickFilter(a.vacancy_detail_pop, 1, 2);
        await(() -> "s2".equals(lastRequest(DETAIL).p("store")) && rv.getAdapter().getItemCount() == 1);
        assertEquals("城西店  湖滨花园2-301", text(rv, 0, R.id.vacancy_address));
        // The picked store's name replaces the tab title.
        assertEquals("城西店", a.vacancy_detail_pop.getTitle(1));

        // Option 0 sends an empty store, bringing back all four vacancies.
        pickFilter(a.vacancy_detail_pop, 1, 0);
        await(() -> "".equals(lastRequest(DETAIL).p("store")) && rv.getAdapter().getItemCount() == 4);
        // The area tab's drop-down holds two lists side by side: the first picks position 1, the
        // second position 0 of what the first picked.
        click(a.vacancy_detail_pop.getChildAt(0));
        ViewGroup area = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) area.getChildAt(0)).performItemClick(null, 1, 1);
        ((ListView) area.getChildAt(1)).performItemClick(null, 0, 0);
        // The area pick is sent as 330106 and leaves two vacancies, with the district name as tab
        // 0's title.
        await(() -> "330106".equals(lastRequest(DETAIL).p("area")) && rv.getAdapter().getItemCount() == 2);
        assertEquals("西湖区", a.vacancy_detail_pop.getTitle(0));
        // The header switch to focus reloads from the first page, so currentPage goes out as 1.
        click(a.vacancy_detail_headiv);
        await(() -> "focus".equals(lastRequest(DETAIL).p("pageType")) && rv.getAdapter().getItemCount() == 1);
        assertEquals("1", lastRequest(DETAIL).p("currentPage"));
    }

    @Test
    public void anEmptyResultSaysThereIsNoDataAndStopsLoadingMore() {
        // A cotenant detail list that starts with one vacancy.
        Intent intent = new Intent().putExtra("isFocus", false).putExtra("type", "cotenant");
        Activity_Vacancy_Detail a = Robolectric.buildActivity(Activity_Vacancy_Detail.class, intent).setup().get();
        await(() -> a.vacancy_detail_rv.getAdapter().getItemCount() == 1);
        // Store option 2 has no cotenant vacancies, so the empty response triggers the toast,
        // clears the list, and leaves load-more off.
        pickFilter(a.vacancy_detail_pop, 1, 2);
        await(() -> "还没有您的数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.vacancy_detail_rv.getAdapter().getItemCount());
        assertFalse(a.swipeToLoadLayout.isLoadingMore());
    }
}
