package net.quavaro.hosting;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: update check, sign-in, the home grid. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    private Welcome_Activity welcome() {
        Welcome_Activity a = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        await(() -> a.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        return a;
    }

    private void typeAndLogin(Welcome_Activity a, String name, String password) {
        ((EditText) a.findViewById(R.id.login_name)).setText(name);
        ((EditText) a.findViewById(R.id.login_password)).setText(password);
        a.findViewById(R.id.login_button).performClick();
    }

    @Test
    public void signsInAndShowsTheHomeGridWithMenusAndBadges() {
        Welcome_Activity a = welcome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        typeAndLogin(a, "admin", "123456");
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", Find_User_Company_Utils.FindUser().getUserid());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView grid = main.findViewById(R.id.home_grid);
        await(() -> grid.getAdapter().getItemCount() == 12 && text(grid, 0).length() > 0
                && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tipView).getVisibility() == View.VISIBLE);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("待办审批", text(grid, 0));
        assertEquals("工作日志", text(grid, 1));
        assertEquals("未读2条", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tipView)).getText().toString());
        assertEquals("未读1条", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tipView)).getText().toString());
    }

    private static String text(RecyclerView grid, int position) {
        RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(position);
        return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.adapterMainTextView)).getText().toString();
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheBackendsMessage() {
        Welcome_Activity a = welcome();
        typeAndLogin(a, "admin", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Find_User_Company_Utils.FindUser());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void aNewerBackendVersionShowsTheUpdateNotes() {
        server.store.update("settings", "app", Collections.singletonMap("version", "2"));
        welcome();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        assertEquals("系统更新说明", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains("优化房源列表"));
    }
}
