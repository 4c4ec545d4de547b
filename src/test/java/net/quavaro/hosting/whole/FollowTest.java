/*
 * Checks the follow-up form for a whole-rent house. A save without text only toasts and sends
 * nothing, while a save with text and a photo stores one follow row on the stub server. The test
 * starts Activity_AddFollow with house and lease extras, fills it through its remark field and
 * photo grid, then reads the stored row.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.TestSupport;
import net.quavaro.hosting.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static net.quavaro.hosting.whole.WholeTests.click;
import static net.quavaro.hosting.whole.WholeTests.pickFile;
import static net.quavaro.hosting.whole.WholeTests.start;
import static net.quavaro.hosting.whole.WholeTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A follow-up note (Activity_AddFollow) as the whole, shared and centralized detail screens start it. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends TestSupport {

    /**
     * Signs in before each test so the form's request runs as a signed-in user.
     */
    @Before
    public void login() throws Exception {
        signIn();
    }

    @Test
    public void addsAFollowUpWithAPhoto() throws Exception {
        Bundle b = new Bundle();
        b.putString("housingId", "h1");
        b.putString("roomid", "");
        b.putString("leasetype", "housing");
        Activity_AddFollow a = start(Activity_AddFollow.class, b);
        click(a, R.id.addfollow_save);
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        // The null last request proves the empty-content save stopped before reaching the server.
        assertNull(lastRequest("AppFollowUpController/followup.action"));
        a.addfollowRemark.setText("租客反映热水器不热，已约师傅周六上门");
        // The first cell of the photo grid starts the pick that pickFile answers with heater.jpg.
        a.addfollowGv.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickFile(a, "heater.jpg");
        click(a, R.id.addfollow_save);
        await(a::isFinishing);
        Map<String, Object> f = server.store.find("follows", "housingId", "h1");
        assertEquals("housing", Store.s(f, "leasetype"));
        assertEquals("租客反映热水器不热，已约师傅周六上门", Store.s(f, "remark"));
        // The stored pics list holds the uploaded path, whose name ends with the picked file's
        // name.
        assertTrue(((List<?>) f.get("pics")).get(0).toString().endsWith("heater.jpg"));
    }
}
