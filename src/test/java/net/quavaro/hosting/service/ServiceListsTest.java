/*
 * Robolectric tests that drive the home grid, the reservation list, the tenant message list and
 * two message detail screens against the test server's data, each run after signing in. Every test
 * builds its activity through the full lifecycle, waits for a server reply to fill a list, then
 * reads row views or the intent the screen started. Started intents are read with
 * getNextStartedActivity, which removes each one from the shadow's queue, so each assertion sees
 * the launch caused by the click just before it. The checkout test also reads the server's stored
 * record after the detail screen reports success.
 */
package net.quavaro.hosting.service;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.quavaro.hosting.MainActivity;
import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.reserve.Reserve_List_Activity;
import net.quavaro.hosting.weixin.Weixin_Checkout_Detail_Activity;
import net.quavaro.hosting.weixin.Weixin_Complaint_Detail_Activity;
import net.quavaro.hosting.weixin.Weixin_Fix_List_Activity;
import net.quavaro.hosting.weixin.Weixin_Msg_List_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reservations and the tenants' WeChat messages. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListsTest extends TestSupport {

    /**
     * Runs before every test, so each test starts after signIn has completed.
     */
    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Reads a label inside a row; an id that is missing or not a TextView fails the test here with
     * an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeMenusOpenTheServiceScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid is read again after the wait because findViewById can return null until the
        // home layout holds it.
        await(() -> main.findViewById(R.id.home_grid) != null);
        RecyclerView grid = main.findViewById(R.id.home_grid);
        // Twelve adapter items are not enough: a view holder at position 9 must exist and its
        // label must be bound, or the label matches below could read empty text and click nothing.
        await(() -> grid.getAdapter().getItemCount() == 12 && grid.findViewHolderForAdapterPosition(9) != null
                && text(grid.findViewHolderForAdapterPosition(9).itemView, R.id.adapterMainTextView).length() > 0);
        // Each pair holds a grid label and the activity class that clicking it should start.
        String[][] menus = {{"维修保洁", Weixin_Fix_List_Activity.class.getName()},
                {"预定房源", Reserve_List_Activity.class.getName()}, {"租客消息", Weixin_Msg_List_Activity.class.getName()}};
        for (String[] menu : menus) {
            // Cells are matched by label, not position, and the click goes to the inner
            // adapterLayout view rather than the cell itself.
            for (int i = 0; i < 12; i++) {
                View cell = grid.findViewHolderForAdapterPosition(i).itemView;
                if (text(cell, R.id.adapterMainTextView).equals(menu[0])) {
                    cell.findViewById(R.id.adapterLayout).performClick();
                }
            }
            // Popping the intent here leaves the queue empty, so the next menu's assertion reads
            // only the launch its own click caused.
            assertEquals(menu[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void listsTheReservedHouses() {
        Reserve_List_Activity a = Robolectric.buildActivity(Reserve_List_Activity.class).setup().get();
        ListView list = a.findViewById(android.R.id.list);
        // Three reserved houses are expected; the count reaches 3 once the reply is applied.
        await(() -> list.getAdapter().getCount() == 3);
        // Rows are built straight from the adapter with getView and no convertView, so the
        // ListView needs no layout pass.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("阳光花园3栋2单元501", text(first, R.id.adress));
        assertEquals("3200元/月", text(first, R.id.price));
        assertEquals("全托管", text(first, R.id.accept));
        View second = list.getAdapter().getView(1, null, list);
        // The second house's row shows placeholder texts for size and hosting mode where the first
        // shows real values.
        assertEquals("未知㎡", text(second, R.id.size));
        assertEquals("未知模式", text(second, R.id.accept));
    }

    /**
     * Waits until the adapter exists and holds count items, then measures and lays the list out at
     * 1080 by 1920 pixels, because a RecyclerView creates view holders during layout and
     * findViewHolderForAdapterPosition returns null before that.
     */
    private static RecyclerView rows(Weixin_Msg_List_Activity a, int count) {
        RecyclerView list = a.findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsComplaintsAndOpensOne() {
        Weixin_Msg_List_Activity a = Robolectric.buildActivity(Weixin_Msg_List_Activity.class).setup().get();
        RecyclerView list = rows(a, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Store name and room are joined with four spaces in one TextView.
        assertEquals("城东店    阳光花园3栋501 [A]", text(first, R.id.tv_store_name));
        assertEquals("未受理", text(first, R.id.tv_accept));
        assertEquals("未回复", text(first, R.id.tv_reply));
        assertEquals("未完成", text(first, R.id.tv_ok));
        // The row click starts the complaint detail with the complaint's id in the "id" extra.
        first.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("cp1", open.getStringExtra("id"));
        // The detail is built from the captured intent, so it receives the same extras the list
        // passed.
        Weixin_Complaint_Detail_Activity detail = Robolectric.buildActivity(Weixin_Complaint_Detail_Activity.class, open).setup().get();
        // The first child of service_tabs is the TextView whose text is awaited until it includes
        // the complaint body from the server.
        TextView body = (TextView) ((LinearLayout) detail.findViewById(R.id.service_tabs)).getChildAt(0);
        await(() -> body.getText().toString().contains("隔壁夜间装修噪音太大"));
    }

    @Test
    public void showsCheckoutRequestsAndSendsTheCheckoutMessage() {
        Weixin_Msg_List_Activity a = Robolectric.buildActivity(Weixin_Msg_List_Activity.class).setup().get();
        // The first load of two rows is awaited before switching tabs, so its reply is applied
        // before the tab changes the list.
        rows(a, 2);
        ((LinearLayout) a.findViewById(R.id.service_tabs)).getChildAt(2).performClick();
        // The third tab, child index 2, reloads the list with checkout requests, of which one is
        // expected.
        RecyclerView list = rows(a, 1);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("退房说明:", text(first, R.id.tv_tuifang_detail));
        assertEquals("张经理", text(first, R.id.tv_tuifang_name));
        // The row click starts the checkout detail with the request type in the "OutType" extra.
        first.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("租客退房", open.getStringExtra("OutType"));
        Weixin_Checkout_Detail_Activity detail = Robolectric.buildActivity(Weixin_Checkout_Detail_Activity.class, open).setup().get();
        ((LinearLayout) detail.findViewById(R.id.service_tabs)).getChildAt(1).performClick();
        // The second child of the detail's service_tabs sends the checkout message; the success
        // toast is awaited because the send waits on a reply.
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The sent message shows in the store as a msgtime value on request tf1; a null there
        // fails the test.
        assertNotNull(server.store.find("tuifangs", "id", "tf1").get("msgtime"));
    }
}
