/*
 * Exercises the maintenance-goods purchase form. @Before opens the screen with a fixed-approver
 * template's extras, and each test fills goods rows, the cause and the photo before submitting.
 * The running total is checked on screen. The sent request and the application it creates in the
 * store confirm the per-row totals, the joined goods names and the approver taken from the
 * template. The second test shows that missing required fields keep the request from being sent.
 */
package net.quavaro.hosting.approvals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance-goods purchase request (Check_Fix_Goods_Activity). */
@RunWith(RobolectricTestRunner.class)
public class FixGoodsTest extends TestSupport {

    /**
     * The form under test, built anew before each test.
     */
    private Check_Fix_Goods_Activity a;

    @Before
    public void open() throws Exception {
        signIn();
        // as the template grid starts it (group 2, a template with fixed approvers)
        Intent in = new Intent().putExtra("title", "维修用品采购").putExtra("applymantype", "1").putExtra("name", "维修用品采购")
                .putExtra("id", "t4").putExtra("img", "").putExtra("parentid", "m3").putExtra("pIndex", 2);
        a = Robolectric.buildActivity(Check_Fix_Goods_Activity.class, in).setup().get();
        RecyclerView fixed = a.findViewById(R.id.recyclerView);
        // The fixed approvers of template t4 load into this RecyclerView. One item means they have
        // arrived before any test fills the form.
        await(() -> fixed.getAdapter() != null && fixed.getAdapter().getItemCount() == 1);
    }

    /**
     * Fills the goods row at the given index of the cont container; rows past 0 exist only after
     * addLayout has added them.
     */
    private void goods(int row, String name, String price, String num) {
        View item = ((ViewGroup) a.findViewById(R.id.cont)).getChildAt(row);
        ((EditText) item.findViewById(R.id.goods_name)).setText(name);
        ((EditText) item.findViewById(R.id.goods_price)).setText(price);
        ((EditText) item.findViewById(R.id.goods_num)).setText(num);
    }

    private void pickPhoto() {
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registering a stream for the URI lets the activity read three bytes for the picked image
        // through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        a.findViewById(R.id.add_photo).performClick();
        // The picker intent that add_photo started is answered with RESULT_OK and the image URI,
        // the way a gallery returns a choice.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void submitsTheGoodsWithTheirTotalsPhotoAndTheTemplatesApprovers() {
        goods(0, "水龙头", "35", "2");
        a.findViewById(R.id.addLayout).performClick();
        // A bare "." is typed first and then replaced by 2.5; the total computed afterwards is
        // still 80.
        goods(1, "生料带", ".", "4");
        goods(1, "生料带", "2.5", "4");
        // Total 80 = 35 × 2 for the first row plus 2.5 × 4 for the second, that is 70 + 10.
        assertEquals("80", ((TextView) a.findViewById(R.id.allTotal)).getText().toString());
        ((EditText) a.findViewById(R.id.cause)).setText("城西店厨房水管漏水");
        pickPhoto();
        a.findViewById(R.id.commit).performClick();
        await(a::isFinishing);
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("ischange"));
        Req r = lastRequest("appApplyControllerNewAnd/addOtherApply.action");
        // The rows are sent as comma-joined lists in row order: the names, and each row's price
        // times quantity. applyuserjson carries u3, the template's fixed approver.
        assertEquals("水龙头,生料带", r.p("goodsname"));
        assertEquals("70,10", r.p("totalmoney"));
        assertEquals("u3", r.p("applyuserjson"));
        List<Map<String, Object>> mine = server.store.filter("applications", x -> "城西店厨房水管漏水".equals(x.get("cause")));
        assertEquals(1, mine.size());
        // The stored application keeps the overall money of 80.
        assertEquals("80", mine.get(0).get("money"));
    }

    @Test
    public void aFormWithoutCauseOrPhotoIsNotSent() {
        goods(0, "水龙头", "35", "2");
        a.findViewById(R.id.commit).performClick();
        // Goods alone do not pass the check, and adding a cause while the photo is still missing
        // does not either. Both times the same toast appears and no addOtherApply request is
        // recorded.
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.cause)).setText("漏水");
        a.findViewById(R.id.commit).performClick();
        assertEquals("必填信息未完成，请检查", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(lastRequest("appApplyControllerNewAnd/addOtherApply.action"));
    }
}
