/*
 * Tests the whole-rent house list and the house detail screen under Robolectric. detail signs in
 * and builds the detail with houseId and tenantsId extras, and loaded waits until its pager holds
 * its two pages, the landlord page and the tenant page. Most tests then click a button or a dialog
 * entry and check the next started intent by class name and extras, or check the server store, a
 * toast, a page's text or a recorded share. The data used is let house h1 with tenant t1, empty
 * house h3 with deposit e1 and pricing pr1, and h7 with tenant t4, who owes a debt.
 */
package net.quavaro.hosting.wholedetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.whole.Whole_Detail_Activity;
import net.quavaro.hosting.whole.Whole_List_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import net.quavaro.hosting.stubserver.Store;
import net.quavaro.hosting.whole.Activity_CheckOut_NewWay;
import net.quavaro.hosting.whole.Whole_Add_Edit_Rent_Activity;
import net.quavaro.hosting.whole.Whole_Deposite_Activity;
import net.quavaro.hosting.whole.WholeTests;
import net.quavaro.hosting.whole.Whole_Income_List_Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.ShareAction;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The whole-rent house list and the house detail (Whole_Detail_Fragment) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WholeDetailTest extends TestSupport {

    /**
     * An empty tenantsId is passed for a house with no tenant, such as h3.
     */
    private Whole_Detail_Activity detail(String houseId, String tenantsId) throws Exception {
        signIn();
        Bundle b = new Bundle();
        b.putString("houseId", houseId);
        b.putString("tenantsId", tenantsId);
        return Robolectric.buildActivity(Whole_Detail_Activity.class, new Intent().putExtras(b)).setup().get();
    }

    /**
     * This takes a root view instead of the activity, because the page fields are read inside the
     * page or dialog that holds them.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeMenusListOpensAHouseWithItsLandlordAndTenant() throws Exception {
        signIn();
        Whole_List_Activity list = Robolectric.buildActivity(Whole_List_Activity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.record_list);
        // The list shows three houses. Row 0 is h1 let to t1, and clicking it starts the detail
        // with both ids.
        await(() -> rows.getAdapter().getCount() == 3);
        shadowOf(rows).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Whole_Detail_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("houseId"));
        assertEquals("t1", next.getStringExtra("tenantsId"));

        Whole_Detail_Activity a = Robolectric.buildActivity(Whole_Detail_Activity.class, next).setup().get();
        ViewPager pages = (ViewPager) a.findViewById(R.id.viewpage);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The landlord page's root is reached through one of its own views, then its fields are
        // read from there.
        View landlord = a.findViewById(R.id.hostName).getRootView();
        assertEquals("陈建国", text(landlord, R.id.hostName));
        assertEquals("ZZ-0101", text(landlord, R.id.code));
        assertEquals("王芳", text(a.findViewById(R.id.rentName).getRootView(), R.id.rentName));
    }

    private static ViewPager loaded(Whole_Detail_Activity a) {
        ViewPager pages = (ViewPager) a.findViewById(R.id.viewpage);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        return pages;
    }

    /**
     * These qualifiers give a screen 300dp wide at low density. On it, the deposit button's text
     * size equals list_smalltxt_size, compared with a tolerance of 0.01 pixels.
     */
    @Test
    @Config(qualifiers = "w300dp-h480dp-ldpi")
    public void aNarrowScreenGivesTheDepositButtonsTheSmallTextSize() throws Exception {
        Whole_Detail_Activity a = detail("h3", "");
        loaded(a);
        assertEquals(a.getResources().getDimension(R.dimen.list_smalltxt_size), ((TextView) a.findViewById(R.id.send_dmoney)).getTextSize(), 0.01f);
    }

    @Test
    public void theWebPagesShowTheHostingAndTheOtherTenants() throws Exception {
        Whole_Detail_Activity a = detail("h1", "t1");
        loaded(a);
        // One web view shows the landlord's name and phone. The other shows the text used when the
        // house has no other tenants.
        assertTrue(page(a.findViewById(R.id.webView1)).contains("房东：陈建国 13911112001"));
        assertTrue(page(a.findViewById(R.id.webView)).contains("暂无其他租客"));
    }

    public void aCancelledDepositMakesWayForANewOneTakenInTheDepositForm() throws Exception {
        Whole_Detail_Activity a = detail("h3", "");
        loaded(a);
        assertEquals("赵磊", text(a.findViewById(R.id.guest).getRootView(), R.id.guest));
        // Cancelling the deposit raises a confirmation dialog, and its positive button goes ahead.
        a.findViewById(R.id.cancle_dmoney).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The wait needs both deposit e1 gone from the store and the deposit label back to its
        // no-deposit text. After that, the house's earnestid is an empty string.
        await(() -> server.store.find("earnests", "id", "e1") == null && "租客定金".equals(text(a.findViewById(R.id.dText).getRootView(), R.id.dText)));
        assertEquals("", Store.s(server.store.find("houses", "id", "h3"), "earnestid"));

        // The deposit form is started for a result, so it is built from the intent of that
        // request.
        a.findViewById(R.id.deposite).performClick();
        Whole_Deposite_Activity form = Robolectric.buildActivity(Whole_Deposite_Activity.class,
                shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        String[][] inputs = {{"earnestMoneyInput", "800"}, {"rentsMoneyInput", "2800"}, {"depositMoneyInput", "2800"},
                {"nameInput", "周杰"}, {"phoneInput", "13512345678"}, {"idcardInput", "330102199505051234"}};
        for (String[] in : inputs) {
            ((EditText) form.findViewById(form.getResources().getIdentifier(in[0], "id", form.getPackageName()))).setText(in[1]);
        }
        // WholeTests.click settles after each click, so the pay-way and term choices take effect
        // before OK is pressed.
        WholeTests.click(form, R.id.payway_selection_2);
        WholeTests.click(form, R.id.constract_selection_1);
        form.findViewById(R.id.okbtn).performClick();
        await(form::isFinishing);

        // A new detail is built so that it reads the new deposit holder and state from the store.
        Whole_Detail_Activity again = detail("h3", "");
        loaded(again);
        assertEquals("周杰", text(again.findViewById(R.id.guest).getRootView(), R.id.guest));
        assertEquals("租客已定", text(again.findViewById(R.id.dText).getRootView(), R.id.dText));
    }

    @Test
    public void theFunctionMenuOpensTheIncomeOfTheHouseAndItsTenant() throws Exception {
        Whole_Detail_Activity a = detail("h1", "t1");
        loaded(a);
        a.findViewById(R.id.addbtn).performClick();
        // The latest dialog is the function menu that addbtn just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_income).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Whole_Income_List_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("houseId"));
        // The income list gets the tenant id under the key "tenantsid", while the detail itself
        // takes "tenantsId".
        assertEquals("t1", next.getStringExtra("tenantsid"));
        Whole_Income_List_Activity list = Robolectric.buildActivity(Whole_Income_List_Activity.class, next).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.record_list);
        await(() -> rows.getAdapter().getCount() == 1);
        // House h1's one income row includes the amount 3200.
        assertTrue(rows.getAdapter().getItem(0).toString().contains("3200"));
    }

    @Test
    public void checkoutWaitsForDebtsThenOpensTheNewWay() throws Exception {
        Whole_Detail_Activity a = detail("h7", "t4");
        loaded(a);
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforwhole_ll).performClick();
        // Tenant t4 has an unpaid debt, so checkout shows a toast and starts nothing.
        // getNextStartedActivity then returns null.
        await(() -> "您还有欠款未处理，请先处理".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Once the debt record is deleted from the store, the same checkout entry goes on to the
        // new checkout screen.
        server.store.delete("debts", "db-1");
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.checkoutforwhole_ll).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_CheckOut_NewWay.class.getName(), next.getComponent().getClassName());
        assertEquals("t4", next.getStringExtra("tenantsId"));
        // The checkout screen gets the tenant id and a leasetype of "housing".
        assertEquals("housing", next.getStringExtra("leasetype"));
    }

    @Test
    public void aTenantIsRegisteredOnTheDepositAndTheDetailOpens() throws Exception {
        Whole_Detail_Activity d = detail("h3", "");
        loaded(d);
        d.findViewById(R.id.edit_rent_whole).performClick();
        await(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(Whole_Add_Edit_Rent_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("false", next.getStringExtra("isEdit"));

        Whole_Add_Edit_Rent_Activity a = Robolectric.buildActivity(Whole_Add_Edit_Rent_Activity.class, next).setup().get();
        EditText name = (EditText) a.findViewById(R.id.input_rent_name);
        await(() -> "赵磊".equals(name.getText().toString()));
        // settle runs the delayed task that sets the end date. Without it, the end-date check
        // would read the field before that task ran.
        settle(); // the form has loaded, and its delayed end date is set
        // The end date comes from the loaded data, before anything is typed in. It is later saved
        // unchanged as leaseEndtime.
        assertEquals("2028-01-30", a.endTime.getDate());
        ((EditText) a.findViewById(R.id.input_rent_rentmoney)).setText("2600");
        ((EditText) a.findViewById(R.id.input_rent_deposit)).setText("2600");
        for (int id : new int[]{R.id.inPropertySpinner, R.id.contractPropertySpinner, R.id.payCostSpinner}) {
            ((Spinner) a.findViewById(id)).setSelection(1);
        }
        // The sign date is set directly on the form's date field object instead of through the
        // date dialog.
        a.signTime.setDate("2026-12-01");
        a.findViewById(R.id.okbtn).performClick();
        await(a::isFinishing);
        // The new tenant gets an id the test does not know, so it is found by housingid h3. That
        // id is then expected as the tenantsId the detail opens with.
        Map<String, Object> t = server.store.find("tenants", "housingid", "h3");
        assertEquals("赵磊", Store.s(t, "name"));
        assertEquals("2600", Store.s(t, "rentsMoney"));
        assertEquals("2026-12-01", Store.s(t, "signingTime"));
        assertEquals("2028-01-30", Store.s(t, "leaseEndtime"));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(Whole_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Store.s(t, "id"), detail.getStringExtra("tenantsId"));
    }

    /** Clicks the entry of the dialog that opener shows and returns the screen that opens. */
    private static Intent open(Whole_Detail_Activity a, int opener, int item) {
        // peekNextStartedActivity waits without using the intent up. getNextStartedActivity then
        // takes it, so the next call sees only the screen its own click opens.
        a.findViewById(opener).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theMenusOfALetHouseOpenTheirScreensWithItsIds() throws Exception {
        Whole_Detail_Activity a = detail("h1", "t1");
        loaded(a);
        // Each row holds the button that opens the dialog, the entry to click, the screen
        // expected, one extra key, and that extra's expected value.
        Object[][] entries = {
                {R.id.addbtn, R.id.menu_expend, net.quavaro.hosting.whole.Whole_Expend_List_Activity.class, "houseId", "h1"},
                {R.id.addbtn, R.id.menu_debt, net.quavaro.hosting.whole.Whole_Debt_List_Activity.class, "houseId", "h1"},
                {R.id.addbtn, R.id.menu_balance, net.quavaro.hosting.whole.Whole_Balance_List_Activity.class, "type", "housing"},
                {R.id.addbtn, R.id.menu_add, net.quavaro.hosting.share.Share_Itemadd_List_Activity.class, "houseId", "h1"},
                {R.id.addbtn, R.id.menu_follow, net.quavaro.hosting.whole.Whole_Follow_List_Activity.class, "houseId", "h1"},
                {R.id.addbtn, R.id.menu_net, net.quavaro.hosting.share.Share_Net_Main_Activity.class, "houseId", "h1"},
                {R.id.addbtn, R.id.menu_contract, net.quavaro.hosting.share.Share_Contract_CA_List_Activity.class, "tenantsid", "t1"},
                {R.id.addbtn, R.id.menu_decoration, net.quavaro.hosting.share.Share_Decoration_List_Activity.class, "saleType", "housing"},
                {R.id.addbtn, R.id.checkoutrecoder_ll, net.quavaro.hosting.whole.Activity_CheckOutRecoderList.class, "saletype", "housing"},
                {R.id.more, R.id.sublet_ll, net.quavaro.hosting.whole.Activity_Sublet.class, "tenantsId", "t1"},
                {R.id.more, R.id.renewal_ll, net.quavaro.hosting.whole.Activity_Renewal.class, "leasetype", "housing"},
                {R.id.more, R.id.addfollow, net.quavaro.hosting.whole.Activity_AddFollow.class, "housingId", "h1"},
                {R.id.more, R.id.add_decoration, net.quavaro.hosting.share.Share_Decoration_Add_Progress_Activity.class, "housingid", "h1"},
                {R.id.more, R.id.itemadd, net.quavaro.hosting.share.Share_Itemadd_Activity.class, "type", "housing"},
                {R.id.more, R.id.edit_house, net.quavaro.hosting.whole.Whole_Add_Edit_Activity.class, "isEdit", "true"},
        };
        for (Object[] e : entries) {
            // The opener dialog is opened again for every row, because clicking an entry leaves
            // the dialog.
            Intent next = open(a, (Integer) e[0], (Integer) e[1]);
            assertEquals(((Class<?>) e[2]).getName(), next.getComponent().getClassName());
            assertEquals(e[4], next.getStringExtra((String) e[3]));
        }
        // from the landlord page the repair / cleaning list offers a vacancy repair
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rentrepair_ll).performClick();
        // The repair-kind list sits in the dialog just shown.
        android.support.v7.widget.RecyclerView kinds = (android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The dialog's list has not been laid out during the test. Measuring and laying it out at
        // 1080 by 1920 creates the view holders, so position 0 can be clicked.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, 1920);
        kinds.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent repair = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.repair.Activity_ApplyForRepair.class.getName(), repair.getComponent().getClassName());
        assertEquals("t1", repair.getStringExtra("tenantsId"));
        // The first repair kind starts the repair request with repairtype "2" for tenant t1.
        assertEquals("2", repair.getStringExtra("repairtype"));

        // the tenant's review, from the tenant page
        ((ViewPager) a.findViewById(R.id.viewpage)).setCurrentItem(1);
        a.findViewById(R.id.tv_zuqian_zuke).performClick();
        Intent review = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.centralized.Activity_Preleasereview.class.getName(), review.getComponent().getClassName());
        assertEquals("tenants", review.getStringExtra("type"));
        assertEquals("t1", review.getStringExtra("fkid"));
    }

    @Test
    public void anEmptyHouseIsPricedAndItsDepositReceiptSent() throws Exception {
        Whole_Detail_Activity a = detail("h3", "");
        loaded(a);
        a.findViewById(R.id.pricing_wholerenter).performClick();
        Intent pricing = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.Whole_Fixprice_Activity.class.getName(), pricing.getComponent().getClassName());
        assertEquals("pr1", pricing.getStringExtra("priceId"));
        a.findViewById(R.id.send_dmoney).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent tip = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.common.Deposite_Contract_Tip_Activity.class.getName(), tip.getComponent().getClassName());
        assertEquals("e1", tip.getStringExtra("earnestId"));
        // The default passed is true, so this holds only if the extra is present and false.
        assertTrue(!tip.getBooleanExtra("islook", true));
    }

    @Test
    public void theMoreSheetPricesAnEmptyHouseAndStartsALetHousesContract() throws Exception {
        Whole_Detail_Activity a = detail("h3", "");
        loaded(a);
        a.findViewById(R.id.more).performClick();
        View item = ShadowDialog.getLatestDialog().findViewById(R.id.contract);
        // For an empty house, the sheet's contract entry is labelled as pricing and opens the
        // price form with pr1. For a let house, the same entry is labelled as electronic signing.
        assertEquals("定价", text(item, R.id.contractText));
        item.performClick();
        Intent pricing = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.Whole_Fixprice_Activity.class.getName(), pricing.getComponent().getClassName());
        assertEquals("pr1", pricing.getStringExtra("priceId"));

        Whole_Detail_Activity b = detail("h1", "t1");
        loaded(b);
        b.findViewById(R.id.more).performClick();
        View sign = ShadowDialog.getLatestDialog().findViewById(R.id.contract);
        assertEquals("租客电子签约", text(sign, R.id.contractText));
        assertEquals("修改租客", text(ShadowDialog.getLatestDialog().findViewById(R.id.edit_rent), R.id.renttext));
        sign.performClick();
        // Signing starts by showing sureLayout, the template choice on the detail screen.
        await(() -> b.findViewById(R.id.sureLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTenantsContractIsMadeFromATemplate() throws Exception {
        Whole_Detail_Activity a = detail("h1", "t1");
        loaded(a);
        a.findViewById(R.id.contract_whole).performClick();
        await(() -> a.findViewById(R.id.sureLayout).getVisibility() == View.VISIBLE);
        Spinner templates = (Spinner) a.findViewById(R.id.conSp);
        // Template 1 is chosen. The contract record created for t1 is identified by the "id" extra
        // of the signing screen.
        templates.setSelection(1);
        a.findViewById(R.id.sure).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sign = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.common.Contract_Sign_ActivityBase.class.getName(), sign.getComponent().getClassName());
        assertEquals("t1", Store.s(server.store.find("cacontracts", "id", sign.getStringExtra("id")), "tenantsid"));
        // The loading view is hidden again once the signing screen has been started.
        assertEquals(View.GONE, a.findViewById(R.id.loading_load).getVisibility());
    }

    @Test
    public void photosCallsLockShareAndDeliveryOrderOfALetHouse() throws Exception {
        Whole_Detail_Activity a = detail("h1", "t1");
        loaded(a);
        a.findViewById(R.id.addpic).performClick();
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.Post_Pic_Common_Activity.class.getName(), photos.getComponent().getClassName());
        // The photo screen is asked for up to 14 pictures.
        assertEquals(14, photos.getIntExtra("num", 0));

        a.findViewById(R.id.housePhone).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        // The phone button starts ACTION_CALL on the house's number as a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());

        ViewPager photoPages = (ViewPager) a.findViewById(R.id.imageViewpager);
        // The photo pager has pages only after the images have loaded, so the first page is
        // clicked after this wait.
        await(() -> photoPages.getChildCount() > 0);
        photoPages.getChildAt(0).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture.class.getName(), preview.getComponent().getClassName());

        a.findViewById(R.id.addbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_lock).performClick();
        Intent lock = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.Whole_Smart_Clock_Activity.class.getName(), lock.getComponent().getClassName());
        assertEquals("t1", lock.getStringExtra("tenantsId"));

        // sharing asks for the price and contact, then hands the ad to the sharing service
        a.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // With the price empty, the share dialog shows a toast asking for the rent amount and
        // shares nothing.
        share.findViewById(R.id.okbtn).performClick();
        assertEquals("请填写出租金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) share.findViewById(R.id.editbtn)).setText("3500");
        ((EditText) share.findViewById(R.id.name)).setText("张经理");
        ((EditText) share.findViewById(R.id.phone)).setText("13800000000");
        share.findViewById(R.id.okbtn).performClick();
        await(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The last recorded share carries the rent as its text and title. Its URL starts with the
        // share base address followed by money, housingid and saletype.
        ShareAction.Share shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals("3500元", shared.text);
        assertTrue(shared.title.endsWith(" 精装好房出租，月租3500元/月，快来抢哦！"));
        assertTrue(shared.url.startsWith(net.quavaro.hosting.App.shareUrl + "shared/interface/findHousing.action?money=3500&housingid=h1&saletype=housing"));

        // an order exists: it is made again only after confirmation
        a.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delivery).performClick();
        // House h1 already has a delivery order, so a confirmation dialog comes first. Only after
        // its positive button does the electronic delivery-order screen open for t1.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("t1", order.getStringExtra("tenantsid"));
    }
}
