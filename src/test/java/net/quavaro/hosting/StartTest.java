/*
 * Tests the welcome and home screens against the backend that TestSupport starts fresh for each
 * test. welcome() builds the activity and waits until either the login form or an alert dialog
 * appears. typeAndLogin fills the two fields and taps sign-in. grid() lays out the home pager and
 * picks the page at a given horizontal offset, and text() reads one cell's label, returning ""
 * until the cell is bound. The tests cover a successful sign-in with the home grid and its badges,
 * the picture notice dialog, a refused password, and the update prompt with its download.
 */
package net.quavaro.hosting;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import java.util.HashMap;
import java.util.Map;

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
        // When the backend reports a newer version, an update dialog appears instead of the form,
        // so either one ends the wait.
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
        // With the seeded settings no update dialog may appear; otherwise the sign-in below would
        // sit behind it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        typeAndLogin(a, "admin", "123456");
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Sign-in stored the user locally, and FindUser reads it back with the seeded id.
        assertEquals("u1", Find_User_Company_Utils.FindUser().getUserid());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.home_pager);
        // The wait also covers the first cell's badge, so the badge texts are asserted only after
        // the badge is shown.
        await(() -> grid(pager, 0) != null && text(grid(pager, 0), 0).length() > 0
                && grid(pager, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tipView).getVisibility() == View.VISIBLE);
        RecyclerView grid = grid(pager, 0);
        // One page holds 12 menus, and the pager count of 2 below shows there are more than
        // twelve.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("待办审批", text(grid, 0));
        assertEquals("工作日志", text(grid, 1));
        assertEquals("未读2条", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tipView)).getText().toString());
        assertEquals("未读1条", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tipView)).getText().toString());
        // menus past the twelfth go on the next page
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        await(() -> grid(pager, 1) != null && text(grid(pager, 1), 0).length() > 0);
        // Any started activity counts, so this checks only that a second-page menu is live, not
        // which screen it opens.
        grid(pager, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
    }

    @Test
    public void theHomeScreenShowsThePictureNoticeAndHandsItsDownloadLinkOn() throws Exception {
        // The user is signed in without the UI, and the notice is stored before MainActivity is
        // built so that its first load finds it.
        signIn();
        Map<String, Object> notice = new HashMap<>();
        notice.put("companyid", "c1");
        notice.put("pic", App.siteUrl + "upload/notice.png");
        notice.put("download", App.siteUrl + "download/app.apk");
        server.store.insert("photonotices", notice);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog's download button must hand the link to an ACTION_VIEW intent with the same
        // URL.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ad_download).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(App.siteUrl + "download/app.apk", open.getDataString());
    }

    /** The grid of one page, once the pager has made it. */
    private static RecyclerView grid(ViewPager pager, int page) {
        // The pager is laid out 1080 wide on every call, so page n sits at left n×1080; for page 1
        // that is 1080. It returns null while that page has not been created, and await treats
        // that as not ready.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1700, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1700);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == page * 1080) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    private static String text(RecyclerView grid, int position) {
        RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(position);
        // An unbound position yields "" instead of throwing, so the waits above keep polling.
        return h == null ? "" : ((TextView) h.itemView.findViewById(R.id.adapterMainTextView)).getText().toString();
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheBackendsMessage() {
        Welcome_Activity a = welcome();
        typeAndLogin(a, "admin", "wrong");
        // The refusal shows the backend's message as a toast, no user is stored, and the welcome
        // screen stays open.
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Find_User_Company_Utils.FindUser());
        assertTrue(!a.isFinishing());
    }

    /** Accepting the update downloads the package from this machine; the install step checks its signature (the stand-in's bytes are refused). */
    @Test
    public void aNewerBackendVersionShowsTheUpdateNotesAndAcceptingDownloadsIt() {
        // Setting the backend's version to "2" makes it report a version newer than the app's,
        // which triggers the update notes dialog.
        server.store.update("settings", "app", Collections.singletonMap("version", "2"));
        welcome();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        assertEquals("系统更新说明", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().contains("优化房源列表"));
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        // lastRequest returns null when the path was never hit, so a missing download fails here
        // with an exception.
        assertEquals("GET", lastRequest("apk/hosting.apk").method);
    }
}
