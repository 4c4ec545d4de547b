/*
 * Covers the centralized room list and a room's detail under Robolectric. The list tests reach
 * Cen_List_Activity from the home grid or build it directly. They read the rows of
 * Cen_List_Fragment2, its paging, its reload after a detail returns, and its state filter. The
 * detail tests build Cen_Room_Detail_Activity with the extras the list passes. They check what it
 * shows for rented, reserved and free rooms, and the intent or toast each button or menu item
 * produces. Each test signs in first. Main-looper tasks queued by clicks are run with idle, and
 * server replies are waited on with await.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.quavaro.hosting.MainActivity;
import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.FocusEntity;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.whole.Post_Pic_Common_Activity;
import net.quavaro.hosting.whole.Whole_Follow_List_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The centralized room list and a room's detail. */
@RunWith(RobolectricTestRunner.class)
public class CenRoomTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks posted to the main looper, so work a click queues has happened before the
     * next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A room's detail, opened with the extras the room list passes. */
    private static Cen_Room_Detail_Activity room(String roomid, String tenantsId) {
        Bundle b = new Bundle();
        b.putString("houseId", "ch1");
        b.putString("roomId", roomid);
        b.putString("tenantsId", tenantsId);
        b.putString("area", "上城区");
        b.putString("store", "城东店");
        b.putString("adress", "城东青年公寓A栋");
        b.putString("grouping", "一组");
        return Robolectric.buildActivity(Cen_Room_Detail_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Cen_Room_Detail_Activity.class).putExtras(b)).setup().get();
    }

    /** Taps an item of the bottom "more" menu (true) or of the top menu (false). */
    private static void menu(Activity a, boolean bottom, int item) {
        a.findViewById(bottom ? R.id.bottom_more : R.id.addbtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(item).performClick();
        // Idling after the item tap lets any start or request the item posts happen before the
        // caller reads it.
        idle();
    }

    @Test
    public void theFocusMenuOpensTheRoomListWhichPagesAndOpensARoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.home_grid) != null);
        RecyclerView grid = main.findViewById(R.id.home_grid);
        await(() -> grid.getAdapter().getItemCount() > 0);
        Intent next = null;
        // Each position is scrolled to first, because an off-screen cell has no view holder. The
        // loop stops at the first cell labeled for the centralized list. If none matches, next
        // stays null.
        for (int i = 0; next == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            if (text(cell, R.id.adapterMainTextView).equals("集中式")) {
                cell.findViewById(R.id.adapterLayout).performClick();
                next = shadowOf(main).getNextStartedActivity();
            }
        }
        Cen_List_Activity list = Robolectric.buildActivity(Cen_List_Activity.class, next).setup().get();
        Cen_List_Fragment2 fragment = (Cen_List_Fragment2) list.getSupportFragmentManager().findFragmentById(R.id.cen_container);
        // The first page holds 10 rooms, and the header summary reports all 12 rooms. onLoadMore
        // appends the other 2.
        await(() -> fragment.thisCont1.size() == 10);
        assertEquals("所有房间合计:12间    未租7间【含已定1间】", text(list.getWindow().getDecorView(), R.id.date2));
        fragment.onLoadMore();
        await(() -> fragment.thisCont1.size() == 12);
        XListView listView = list.findViewById(R.id.listView);
        // Position 1 is the first data row, thisCont1 entry 0, which the reload test below also
        // relies on. It is room cr101 with tenant ct1.
        listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(Cen_Room_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cr101", detail.getStringExtra("roomId"));
        assertEquals("ct1", detail.getStringExtra("tenantsId"));
        assertEquals("城东青年公寓A栋", detail.getStringExtra("adress"));
    }

    @Test
    public void aRoomBackFromItsDetailIsReloaded() {
        Cen_List_Activity list = Robolectric.buildActivity(Cen_List_Activity.class).setup().get();
        Cen_List_Fragment2 fragment = (Cen_List_Fragment2) list.getSupportFragmentManager().findFragmentById(R.id.cen_container);
        await(() -> fragment.thisCont1.size() == 10);
        XListView listView = list.findViewById(R.id.listView);
        listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The tenant is renamed in the store before the result arrives, so the reloaded row must
        // show the new name.
        server.store.find("cen_tenants", "id", "ct1").put("name", "王大明");
        Bundle back = new Bundle();
        back.putString("roomNumber", "101");
        // 10086 with roomNumber 101 is what the detail sets when it closes, as the back test
        // checks.
        shadowOf(list).receiveResult(detail, 10086, new Intent().putExtras(back));
        await(() -> "租客:王大明".equals(((FocusEntity) fragment.thisCont1.get(0)).getMan()));
        // The size stays 10, so the reloaded room replaces its row and no row is appended.
        assertEquals(10, fragment.thisCont1.size());

        // when the reload fails, the row keeps its area, and opens with it again
        String area = detail.getStringExtra("area");
        listView.performItemClick(null, 1, 1);
        // From here on the list endpoint throws, so the next reload fails.
        server.on("focusController/findFocusRoomList.action", r -> {
            throw new IllegalStateException("down");
        });
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), 10086, new Intent().putExtras(back));
        settle();
        listView.performItemClick(null, 1, 1);
        assertEquals(area, shadowOf(list).getNextStartedActivity().getStringExtra("area"));
    }

    @Test
    public void aRoomStateChosenUnderTheFilterNarrowsTheListFromItsFirstPage() {
        Cen_List_Activity list = Robolectric.buildActivity(Cen_List_Activity.class).setup().get();
        Cen_List_Fragment2 fragment = (Cen_List_Fragment2) list.getSupportFragmentManager().findFragmentById(R.id.cen_container);
        await(() -> fragment.thisCont1.size() == 10);
        fragment.onLoadMore();
        await(() -> fragment.thisCont1.size() == 12);
        // The filter opens a popup. Its content's second child holds the choices of the first
        // condition.
        list.findViewById(R.id.com_header_right_tv).performClick();
        // the popup's first condition, 房间状态, shows its choices on the right
        ViewGroup states = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1);
        assertEquals("已租", ((TextView) states.getChildAt(2)).getText().toString());
        // Choice 2 is the rented state. The list reloads from its first page, so the 12 paged rows
        // drop to the 5 rented rooms.
        states.getChildAt(2).performClick();
        await(() -> fragment.thisCont1.size() == 5);
        for (Object room : fragment.thisCont1) {
            assertTrue(((FocusEntity) room).getMan().startsWith("租客:"));
        }
        // The rented state is sent as roomstatus "1".
        assertEquals("1", lastRequest("focusController/findFocusRoomList.action").p("roomstatus"));
    }

    @Test
    public void listsTheCheckoutsOfTheRoom() {
        Cen_Room_Detail_Activity a = room("cr201", "ct4");
        await(() -> "刘芳".equals(text(a.getWindow().getDecorView(), R.id.name)));
        menu(a, false, R.id.cen_checkoutrecoder_ll);
        Activity_CheckOutRecoderList records = Robolectric.buildActivity(Activity_CheckOutRecoderList.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        ListView list = records.findViewById(R.id.record_list);
        await(() -> list.getAdapter().getCount() == 1);
        // The row text joins the tenant's name and the checkout type.
        assertEquals("刘芳  正常退房", text(list.getAdapter().getView(0, null, list), android.R.id.text1));
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(Activity_CheckOutRecoderDetailForCen.class.getName(), detail.getComponent().getClassName());
        // The record detail is told the lease type focus, which selects the centralized reading of
        // the record.
        assertEquals("focus", detail.getStringExtra("type"));
    }

    @Test
    public void theWebPageShowsTheOtherTenantsOfTheHouse() throws Exception {
        Cen_Room_Detail_Activity a = room("cr101", "ct1");
        await(() -> "王小明".equals(text(a.getWindow().getDecorView(), R.id.name)));
        // page reads the content the webView was given. It must list another room of house ch1
        // with its tenant.
        assertTrue(page(a.findViewById(R.id.webView_cenroom)).contains("102室 李晓红 13911110002"));
    }

    @Test
    public void showsARentedRoomAndReturnsItOnBack() {
        Cen_Room_Detail_Activity a = room("cr101", "ct1");
        await(() -> "王小明".equals(text(a.getWindow().getDecorView(), R.id.name)));
        assertEquals("13911110001", text(a.getWindow().getDecorView(), R.id.phone));
        // The rent carries a reserved suffix. The edit label offers e-signing, and the deposit
        // block stays hidden for a rented room.
        assertEquals("1500元/月【已定】", text(a.getWindow().getDecorView(), R.id.rentsMoney));
        assertEquals("电子签约", text(a.getWindow().getDecorView(), R.id.editText));
        assertEquals("电话", text(a.getWindow().getDecorView(), R.id.phoneText));
        assertEquals(View.GONE, a.findViewById(R.id.deposite_info).getVisibility());
        // the room document photos are asked for with the tenant of this first reply
        assertEquals("ct1", server.requests().stream().filter(r -> r.path.equals("hostingController/findmoreImg.action")).findFirst().get().p("fkid"));
        a.findViewById(R.id.backbtn).performClick();
        assertTrue(a.isFinishing());
        // Back finishes with result 10086 and the room number, which the list uses to reload that
        // row.
        assertEquals(10086, shadowOf(a).getResultCode());
        assertEquals("101", shadowOf(a).getResultIntent().getStringExtra("roomNumber"));
    }

    @Test
    @Config(qualifiers = "w300dp-h480dp-ldpi")
    public void aNarrowScreenGivesTheDepositButtonsTheSmallTextSize() {
        Cen_Room_Detail_Activity a = room("cr105", "");
        assertEquals(a.getResources().getDimension(R.dimen.list_smalltxt_size), ((TextView) a.findViewById(R.id.send_dmoney)).getTextSize(), 0.01f);
    }

    @Test
    public void cancelsTheDepositOfAReservedRoom() {
        Cen_Room_Detail_Activity a = room("cr105", "");
        // A free room with a deposit shows the depositor under guest, and the deposit block is
        // visible.
        await(() -> "赵敏".equals(text(a.getWindow().getDecorView(), R.id.guest)));
        assertEquals("登记租客", text(a.getWindow().getDecorView(), R.id.editText));
        assertEquals("租客已定", text(a.getWindow().getDecorView(), R.id.depositeText));
        assertEquals(View.VISIBLE, a.findViewById(R.id.deposite_info).getVisibility());
        a.findViewById(R.id.cancle_dmoney).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> a.findViewById(R.id.deposite_info).getVisibility() == View.GONE);
        assertNull(server.store.find("earnests", "id", "ce1"));
    }

    @Test
    public void startsTheCheckoutFormAfterTheChecks() {
        Cen_Room_Detail_Activity a = room("cr101", "ct1");
        await(() -> "王小明".equals(text(a.getWindow().getDecorView(), R.id.name)));
        menu(a, true, R.id.cen_checkout_ll);
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        // With default settings the checkout goes to the new form, after both checks pass.
        // Changing checkType leads elsewhere, as the crossing tests show.
        assertEquals(Activity_CheckOut_NewForCEN.class.getName(), next.getComponent().getClassName());
        assertEquals("ct1", next.getStringExtra("tenantsId"));
        assertEquals("cr101", next.getStringExtra("roomid"));
        assertEquals("focus", next.getStringExtra("leasetype"));
    }

    @Test
    public void aTenantWithDebtOrAnOpenCheckoutCannotCheckOut() {
        Cen_Room_Detail_Activity a = room("cr103", "ct3");
        await(() -> "陈大伟".equals(text(a.getWindow().getDecorView(), R.id.name)));
        menu(a, true, R.id.cen_checkout_ll);
        // Tenant ct3 owes money, so checkout stops with the debt toast.
        await(() -> "您还有欠款未处理，请先处理".equals(ShadowToast.getTextOfLatestToast()));
        Cen_Room_Detail_Activity b = room("cr201", "ct4");
        await(() -> "刘芳".equals(text(b.getWindow().getDecorView(), R.id.name)));
        menu(b, true, R.id.cen_checkout_ll);
        await(() -> "您还有一条退房申请未处理".equals(ShadowToast.getTextOfLatestToast()));
        // Tenant ct4 has an open checkout request. The toast is the only outcome, and no screen is
        // started.
        assertNull(shadowOf(b).getNextStartedActivityForResult());
    }

    @Test
    public void makesAContractFromTheChosenTemplate() {
        Cen_Room_Detail_Activity a = room("cr101", "ct1");
        await(() -> "王小明".equals(text(a.getWindow().getDecorView(), R.id.name)));
        a.findViewById(R.id.editbtn).performClick();
        await(() -> a.findViewById(R.id.sureLayout).getVisibility() == View.VISIBLE);
        Spinner templates = a.findViewById(R.id.conSp);
        // The template spinner holds three entries. Index 1 is picked and the looper is idled, so
        // the selection is applied before sure is tapped.
        assertEquals(3, templates.getAdapter().getCount());
        templates.setSelection(1);
        idle();
        a.findViewById(R.id.sure).performClick();
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Contract_Sign_ActivityBase.class.getName(), next.getComponent().getClassName());
        assertEquals("a", next.getStringExtra("status"));
        // The contract saved for ct1 has cm1 in its phoneModel field, which ties the record to the
        // chosen template.
        assertEquals("cm1", server.store.find("cen_contracts", "tenantsid", "ct1").get("phoneModel"));
    }

    @Test
    public void registersATenantOfAFreeRoom() {
        Cen_Room_Detail_Activity a = room("cr104", "");
        await(() -> "登记租客".equals(text(a.getWindow().getDecorView(), R.id.editText)));
        a.findViewById(R.id.editbtn).performClick();
        // For a free room the edit button opens the renter form in register mode at once, and the
        // detail finishes itself.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Cen_Add_Edit_Renter_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("cr104", next.getStringExtra("roomid"));
        assertEquals("false", next.getStringExtra("isEdit"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFollowUpListLeavesTheHouseOfLaterActions() {
        Cen_Room_Detail_Activity a = room("cr101", "ct1");
        await(() -> "王小明".equals(text(a.getWindow().getDecorView(), R.id.name)));
        menu(a, false, R.id.menu_follow);
        Intent follow = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Whole_Follow_List_Activity.class.getName(), follow.getComponent().getClassName());
        // The follow-up list receives the room id cr101 under the houseId extra.
        assertEquals("cr101", follow.getStringExtra("houseId"));
        a.findViewById(R.id.addpic).performClick();
        Intent pics = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Post_Pic_Common_Activity.class.getName(), pics.getComponent().getClassName());
        // The photo screen gets the house ch1 as housingid, together with a num extra of 8.
        assertEquals("ch1", pics.getStringExtra("housingid"));
        assertEquals(8, pics.getIntExtra("num", 0));
    }
}
