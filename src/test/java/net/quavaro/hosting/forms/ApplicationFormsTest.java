/*
 * Drives the contract-signing and default take-back forms, and the take-back detail, against the
 * stub server after signIn in the @Before method. The helpers stand in for user steps. address
 * picks a community and then a house through chained AutoCompleteTextViews, and approver answers
 * the person chooser with a TaskManEntity through receiveResult. photo writes a small file and
 * returns its URI as the picker's result. After commit, the tests wait for the activity to finish
 * and then check the latest request's parameters and uploaded files, along with the record kept in
 * server.store.
 */
package net.quavaro.hosting.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.ContractSingningActivity;
import net.quavaro.hosting.home.DefaultAcceptanceActivity;
import net.quavaro.hosting.home.DefaultAcceptanceDetailActivity;
import net.quavaro.hosting.stubserver.Req;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contract signing and default take-back requests, and the take-back's follow-up. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationFormsTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Every form is launched with template id tpl-forms, pIndex 3 and applymantype "0", and its
     * title is passed as both title and name.
     */
    private static Intent launch(Class<?> cls, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", title).putExtra("name", title)
                .putExtra("id", "tpl-forms").putExtra("pIndex", 3).putExtra("applymantype", "0");
    }

    /** Picks entry position of the field's current list as a tap in its drop-down does: the text first, then the item click. */
    private static void pick(AutoCompleteTextView field, String text, int position) {
        // setText with filtering off keeps the drop-down closed. The item listener then gets a
        // null parent and view, so the pick is driven by position alone.
        field.setText(text, false);
        field.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    /** The city spinner's first city loads stores, the first store loads properties: pick 西湖花园 / house. */
    private static void address(Activity a, String house, int housePos) {
        AutoCompleteTextView auto1 = a.findViewById(R.id.auto1);
        AutoCompleteTextView auto2 = a.findViewById(R.id.auto2);
        // Each list comes from the server only after the previous step, so the test waits for each
        // adapter to exist and hold two entries before picking from it.
        await(() -> auto1.getAdapter() != null && auto1.getAdapter().getCount() == 2);
        pick(auto1, "西湖花园", 0);
        await(() -> auto2.getAdapter() != null && auto2.getAdapter().getCount() == 2);
        pick(auto2, house, housePos);
    }

    /** Taps the name of approver row i and answers the chooser with that person. */
    private static void approver(Activity a, int row, String id, String name) {
        RecyclerView rv = a.findViewById(R.id.recyclerView_people);
        // The width is set exactly to 1080 and the height left unspecified, then laid out to the
        // measured height, so every approver row gets a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_approved_people_name).performClick();
        // The chooser is started for a result; the reply carries the person as a Parcelable under
        // extra_result.
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        TaskManEntity person = new TaskManEntity();
        person.setId(id);
        person.setRealname(name);
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_result", (android.os.Parcelable) person));
    }

    private static void addApproverRow(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView_people);
        // img_add on row 0 appends an empty approver row; the list is laid out again so that the
        // new row's holder can be found.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_add).performClick();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    /** Adds a photo through the picker in the container: add cell, 从相册选择, a picked file. */
    private static void photo(Activity a, int containerId) throws Exception {
        // A three-byte file in the cache directory gives the picker reply a real file URI to point
        // at.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The container's first child holds the picker grid, whose first cell is the add button.
        ViewGroup picker = (ViewGroup) ((ViewGroup) a.findViewById(containerId)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(0).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser starts an activity for a result, and the reply hands back the file
        // through the intent's data URI.
        shadowOf(choose).clickOnItem(1);
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * Idling the main looper after the click runs any posted work before the test reads the screen
     * or the server.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contractSigningIsSentWithTypeHouseApproverAndPhoto() throws Exception {
        ContractSingningActivity a = Robolectric.buildActivity(ContractSingningActivity.class, launch(ContractSingningActivity.class, "合同签署申请")).setup().get();
        // tv_fangdong selects the landlord form, which is sent as type landlord.
        click(a, R.id.tv_fangdong);
        address(a, "1幢101", 0);
        photo(a, R.id.addImage1);
        approver(a, 0, "u2", "李四");
        ((TextView) a.findViewById(R.id.mark)).setText("房东续签");
        click(a, R.id.commit);
        await(a::isFinishing);

        // The request carries house h1 from the pick, approver u2 as applyuserjson, and one
        // uploaded file. The result intent has ischange "0", and the remark is stored as cause.
        Req req = lastRequest("appApplyControllerNewAnd/addContractSign.action");
        assertEquals("landlord", req.p("type"));
        assertEquals("h1", req.p("housingid"));
        assertEquals("u2", req.p("applyuserjson"));
        assertEquals(1, req.files.size());
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("ischange"));
        Map<String, Object> stored = server.store.filter("applications", x -> "contractSign".equals(x.get("applytype"))).get(0);
        assertEquals("房东续签", stored.get("cause"));
    }

    @Test
    public void aHouseNumberTypedOverAPickIsNotSentWithThePickedId() {
        ContractSingningActivity a = Robolectric.buildActivity(ContractSingningActivity.class, launch(ContractSingningActivity.class, "合同签署申请")).setup().get();
        // After picking 1幢101, the house field is overwritten with other text, so commit refuses
        // with 请选择门牌号 and sends no request.
        click(a, R.id.tv_fangdong);
        address(a, "1幢101", 0);
        ((TextView) a.findViewById(R.id.auto2)).setText("2幢302");
        ((TextView) a.findViewById(R.id.mark)).setText("房东续签");
        click(a, R.id.commit);
        assertEquals("请选择门牌号", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("appApplyControllerNewAnd/addContractSign.action"));
    }

    @Test
    public void contractSigningWithoutRemarkIsNotSent() {
        ContractSingningActivity a = Robolectric.buildActivity(ContractSingningActivity.class, launch(ContractSingningActivity.class, "合同签署申请")).setup().get();
        // tv_laodong switches the form to a name field; with a name but no remark, commit toasts
        // 请填写备注.
        click(a, R.id.tv_laodong);
        ((TextView) a.findViewById(R.id.edt_name)).setText("赵六");
        click(a, R.id.commit);
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        // Counting every request that ends in addContractSign.action confirms that nothing was
        // sent.
        assertEquals(0, server.requests().stream().filter(r -> r.path.endsWith("addContractSign.action")).count());
    }

    @Test
    public void takeBackOfASharedRoomNeedsTheRoomAndSendsOnlyFilledApprovers() throws Exception {
        DefaultAcceptanceActivity a = Robolectric.buildActivity(DefaultAcceptanceActivity.class, launch(DefaultAcceptanceActivity.class, "违约收房申请")).setup().get();
        // Picking the second house, at position 1, shows the room field ll_room, which this house
        // needs.
        address(a, "2幢302", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_room).getVisibility());
        // A second approver row is added and only row 1 is filled, so the request later carries u3
        // alone.
        addApproverRow(a);
        approver(a, 1, "u3", "王五");
        // Without a room, commit stops at 请选择房间号 even though an approver is set.
        click(a, R.id.commit);
        assertEquals("请选择房间号", ShadowToast.getTextOfLatestToast());

        AutoCompleteTextView auto3 = a.findViewById(R.id.auto3);
        await(() -> auto3.getAdapter() != null && auto3.getAdapter().getCount() == 2);
        // Room B室 at position 1 is sent as roomid rm2, and the stored address joins house and room
        // with a space.
        pick(auto3, "B室", 1);
        photo(a, R.id.addImage2);
        click(a, R.id.commit);
        await(a::isFinishing);
        Req req = lastRequest("appApplyControllerNewAnd/addBreakRoom.action");
        assertEquals("u3", req.p("applyuserjson"));
        assertEquals("rm2", req.p("roomid"));
        // The photo added in addImage2 is uploaded under the part name file5.
        assertEquals("file5", req.files.get(0).name);
        Map<String, Object> stored = server.store.filter("applications", x -> "breakRoom".equals(x.get("applytype"))).get(0);
        assertEquals("2幢302 B室", stored.get("address"));
    }

    /** The photo filed with a take-back is shown on its detail, loaded from the address the backend keeps. */
    @Test
    public void theTakeBacksPhotoIsShownOnItsDetail() throws Exception {
        // The take-back is filed through the form first, and its id is then read back from the
        // store to open the detail.
        DefaultAcceptanceActivity form = Robolectric.buildActivity(DefaultAcceptanceActivity.class, launch(DefaultAcceptanceActivity.class, "违约收房申请")).setup().get();
        address(form, "1幢101", 0);
        photo(form, R.id.addImage1);
        approver(form, 0, "u1", "管理员");
        click(form, R.id.commit);
        await(form::isFinishing);
        String id = (String) server.store.filter("applications", x -> "breakRoom".equals(x.get("applytype"))).get(0).get("id");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DefaultAcceptanceDetailActivity.class)
                .putExtra("listType", "1").putExtra("id", id).putExtra("applytype", "breakRoom");
        DefaultAcceptanceDetailActivity a = Robolectric.buildActivity(DefaultAcceptanceDetailActivity.class, in).setup().get();
        GridView photos = a.findViewById(R.id.gv1);
        await(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1);
        // The grid cell is built straight from the adapter; its drawable must arrive and must not
        // be the defult_head placeholder, which shows that the stored photo loaded.
        ImageView shown = (ImageView) photos.getAdapter().getView(0, null, photos);
        await(() -> shown.getDrawable() != null);
        assertNotEquals(R.drawable.defult_head, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theApproverRecordsTheTakeBackOnItsDetail() throws Exception {
        // The take-back is posted straight to the endpoint as applicant u2 with u1 as approver, so
        // it exists before the detail opens.
        String form = "companyid=c1&user_id=u2&appliyuserid=u2&loginname=李四&housingid=h1&housingtype=housing&applyuserjson=u1&cause=租客失联";
        post("appApplyControllerNewAnd/addBreakRoom.action", form);
        String id = (String) server.store.filter("applications", x -> "breakRoom".equals(x.get("applytype"))).get(0).get("id");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DefaultAcceptanceDetailActivity.class)
                .putExtra("listType", "1").putExtra("id", id).putExtra("applytype", "breakRoom");
        DefaultAcceptanceDetailActivity a = Robolectric.buildActivity(DefaultAcceptanceDetailActivity.class, in).setup().get();
        TextView room = a.findViewById(R.id.tv_fangjianhao);
        await(() -> room.getText().length() > 0);
        assertEquals("1幢101", room.getText().toString());
        // The detail fills in the house and shows the ll_mengban section for this application.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mengban).getVisibility());

        ((TextView) a.findViewById(R.id.edt_shoufang_is_success_or_no)).setText("成功");
        ((TextView) a.findViewById(R.id.mark)).setText("已换锁");
        // Committing outcome 成功 with a remark stores issuccess 成功 and status "1" on the
        // application, then finishes the detail.
        click(a, R.id.commit);
        await(a::isFinishing);
        Map<String, Object> stored = server.store.find("applications", "id", id);
        assertEquals("成功", stored.get("issuccess"));
        assertEquals("1", stored.get("status"));
    }
}
