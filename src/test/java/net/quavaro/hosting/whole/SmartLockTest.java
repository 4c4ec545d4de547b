/*
 * Checks the whole-rent smart lock screen for guojia and dingding locks, and the screen that adds
 * a door password. Each test opens Whole_Smart_Clock_Activity with title, lockType and housingid
 * extras, then waits for the password list or for the load to end. It then fetches a dynamic code
 * or adds a password, checking the shown code against the lock's pwdlist in the stub store and the
 * parameters of the request sent.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static net.quavaro.hosting.whole.WholeTests.click;
import static net.quavaro.hosting.whole.WholeTests.start;
import static net.quavaro.hosting.whole.WholeTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The smart lock of a whole-rent house (Whole_Smart_Clock_Activity) with the extras of Whole_Detail_Fragment. */
@RunWith(RobolectricTestRunner.class)
public class SmartLockTest extends TestSupport {

    @Before
    public void login() throws Exception {
        signIn();
    }

    /**
     * Builds the same extras under the same keys that givesSomeoneADoorPassword sets by hand.
     */
    private static Whole_Smart_Clock_Activity lock(String lockType, String title, String housingid) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("lockType", lockType);
        b.putString("housingid", housingid);
        return start(Whole_Smart_Clock_Activity.class, b);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> passwords(String lock) {
        return (List<Map<String, Object>>) server.store.find("smartlocks", "id", lock).get("pwdlist");
    }

    @Test
    public void showsTheGuojiaLockAndFetchesADynamicCode() {
        Whole_Smart_Clock_Activity a = lock("guojia", "1", "h1");
        // House h1's lock l1 starts with two passwords, so a count of 2 marks the load.
        await(() -> a.swipe_target.getAdapter().getItemCount() == 2);
        assertEquals("果加蓝牙锁", text(a, R.id.lock_title));
        click(a, R.id.code);
        // The code view switches to six digits once the dynamic code arrives.
        await(() -> text(a, R.id.code).matches("\\d{6}"));
        List<Map<String, Object>> pwds = passwords("l1");
        // The fetched code is stored as the third password, index 2 after the two seeded ones, and
        // the request sends phone 13800000000.
        assertEquals(text(a, R.id.code), Store.s(pwds.get(2), "pwdid"));
        assertEquals("13800000000", lastRequest("appGuojiaController/getDynamicPwd.action").p("phone"));
    }

    @Test
    public void givesSomeoneADoorPassword() {
        Bundle b = new Bundle();
        b.putString("title", "1");
        b.putString("lockType", "guojia");
        b.putString("housingid", "h1");
        // The controller is kept in c so that pause and resume can be replayed after the password
        // is added.
        ActivityController<Whole_Smart_Clock_Activity> c = Robolectric.buildActivity(Whole_Smart_Clock_Activity.class, new Intent().putExtras(b)).setup();
        Whole_Smart_Clock_Activity a = c.get();
        await(() -> a.swipe_target.getAdapter().getItemCount() == 2);
        click(a, R.id.openRoom);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Whole_Smart_Lock_Auth_Activity.class.getName(), next.getComponent().getClassName());
        // The openRoom button starts the auth screen with lock number GJ1001 as an extra.
        assertEquals("GJ1001", next.getStringExtra("lockno"));
        Whole_Smart_Lock_Auth_Activity auth = Robolectric.buildActivity(Whole_Smart_Lock_Auth_Activity.class, next).setup().get();
        ((android.widget.EditText) auth.findViewById(R.id.lockauth_name)).setText("维修师傅");
        ((android.widget.EditText) auth.findViewById(R.id.lockauth_phone)).setText("13611112222");
        ((android.widget.EditText) auth.findViewById(R.id.lockauth_pwd)).setText("246810");
        click(auth, R.id.lockauth_save);
        await(auth::isFinishing);
        // Saving finishes with result code 13 and stores 246810 as the third password.
        assertEquals(13, shadowOf(auth).getResultCode());
        assertEquals("246810", Store.s(passwords("l1").get(2), "pwdid"));
        // The list reloads when the lock screen comes back.
        c.pause().resume();
        await(() -> a.swipe_target.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aDingdingLockGetsItsCodeByHome() {
        Whole_Smart_Clock_Activity a = lock("dingding", "", "h4");
        // For a dingding lock, the load is over once findSmartlockRoom was requested and the
        // loading dialog is gone; the code request then sends homeid home4 for house h4.
        await(() -> lastRequest("appDingdingController/findSmartlockRoom.action") != null && !a.loadingShow.isShowing());
        assertEquals("丁盯智能锁", text(a, R.id.lock_title));
        click(a, R.id.code);
        await(() -> text(a, R.id.code).matches("\\d{6}"));
        assertEquals("home4", lastRequest("appDingdingController/getDynamicPwd.action").p("homeid"));
    }

    @Test
    public void aHouseWithoutALockSaysSoAndFetchesNoCode() {
        // House h9 has no lock, so the load ends in a toast; after the reset, the same toast
        // follows the code click and no dynamic-code request is sent.
        Whole_Smart_Clock_Activity a = lock("guojia", "0", "h9");
        await(() -> "获取数据失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        click(a, R.id.code);
        assertEquals("获取数据失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(lastRequest("appGuojiaController/getDynamicPwd.action"));
    }
}
