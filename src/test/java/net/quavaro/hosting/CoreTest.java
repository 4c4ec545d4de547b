/*
 * Robolectric tests covering three areas: a signed BaseRequest checked against the recorded stub
 * request, the three DialogUtils dialogs, and SingleConditionPopup. Callbacks append markers to
 * answers, and each test then compares answers with the expected sequence. The request tests wait
 * with await, because their callbacks arrive later than the send call returns.
 */
package net.quavaro.hosting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.home.Bean_HomeNotice;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.popup.ActionStr;
import net.quavaro.hosting.popup.SingleConditionPopup;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnEmailDialogListenner;
import net.quavaro.hosting.utils.OnSelectedListenner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signed requests, the shared dialogs and the condition popup. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest extends TestSupport {

    /**
     * JUnit builds a new instance for each test method, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void aSignedRequestPostsSigningAndCallerFieldsAndAnswersOnTheMainThread() throws Exception {
        signIn();
        // One-element arrays let the anonymous callback store results, since captured locals must
        // be effectively final.
        Bean_HomeNotice[] got = new Bean_HomeNotice[1];
        boolean[] onMain = new boolean[1];
        new BaseRequest<Bean_HomeNotice>().send(new TypeToken<Bean_HomeNotice>() {
        }, Config.MAIN_GET_COUNT, "", new BaseRequest.ResultCallback<Bean_HomeNotice>() {
            @Override
            public void onResult(Bean_HomeNotice result) {
                // Records whether onResult ran on the main looper; it is asserted after the wait.
                onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                got[0] = result;
            }

            @Override
            public void onError(String msg) {
                answers.add(msg);
            }
        }, new String[]{"u1", "c1"}, "userid", "companyid");
        // Blocks until the callback has stored a result, so the assertions never see an empty
        // array.
        await(() -> got[0] != null);
        assertTrue(onMain[0]);
        assertEquals("2", got[0].getTasknum());
        Req r = lastRequest(Config.MAIN_GET_COUNT);
        // The signing fields user_id, app, a 32-character nonceStr, sign and timeStamp are sent
        // alongside the caller's own companyid.
        assertEquals("u1", r.p("user_id"));
        assertEquals("android", r.p("app"));
        assertEquals(32, r.p("nonceStr").length());
        assertFalse(r.p("sign").isEmpty());
        assertFalse(r.p("timeStamp").isEmpty());
        assertEquals("c1", r.p("companyid"));
    }

    @Test
    public void aRefusedRequestReachesOnError() throws Exception {
        signIn();
        // An unknown controller path has the server refuse the request.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, "noSuchController/none.action", "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onResult(SimpleBean result) {
                answers.add("result");
            }

            @Override
            public void onError(String msg) {
                answers.add("error");
            }
        }, new String[]{}, new String[]{});
        await(() -> !answers.isEmpty());
        // Equality with a one-element list shows that onError ran exactly once and onResult never
        // ran.
        assertEquals(Arrays.asList("error"), answers);
    }

    @Test
    public void theDialogsAnswerTheirListeners() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.normalDialog(a, "提示", "确定删除？", "确定", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                answers.add("positive");
            }

            @Override
            public void nagetive() {
                answers.add("nagetive");
            }
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Tapping row 1 should give the position-based marker "row 1".
        DialogUtils.multItemDialog(a, "选择", new ArrayList<>(Arrays.asList("甲", "乙")), "取消", position -> answers.add("row " + position));
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The RecyclerView is measured and laid out by hand so it creates its view holders.
        // Without this, findViewHolderForAdapterPosition finds nothing to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        DialogUtils.emailDialog(a, "发送合同", "a@b.cn", new OnEmailDialogListenner() {
            @Override
            public void positive(String text) {
                answers.add(text);
            }

            @Override
            public void nagetive() {
                answers.add("cancel");
            }
        });
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.email_et)).setText("  x@y.cn ");
        email.findViewById(R.id.email_send).performClick();
        assertEquals(Arrays.asList("positive", "row 1", "x@y.cn"), answers);
    }

    @Test
    public void theConditionPopupReportsTheTappedItemAndKeepsItChecked() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(a);
        a.setContentView(anchor);
        List<ActionStr> items = Arrays.asList(new ActionStr("全部"), new ActionStr("我的申请"));
        SingleConditionPopup popup = new SingleConditionPopup();
        Object[] picked = new Object[1];
        popup.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                picked[0] = checkedObj;
            }
        });
        popup.showPopup(a, anchor, items, null);
        // conditionRg is private, so it is read through reflection.
        RadioGroup group = org.robolectric.util.ReflectionHelpers.getField(popup, "conditionRg");
        RadioButton second = (RadioButton) group.getChildAt(1);
        assertEquals("我的申请", second.getText().toString());
        second.performClick();
        // The callback receives the same ActionStr object. Only the tapped item's isChecked ends
        // up true.
        assertSame(items.get(1), picked[0]);
        assertTrue(items.get(1).isChecked);
        assertFalse(items.get(0).isChecked);
    }
}
