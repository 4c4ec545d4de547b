package net.quavaro.hosting;

import android.os.Looper;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import net.quavaro.hosting.http.OkHttpClientManager;
import net.quavaro.hosting.stubserver.Req;
import net.quavaro.hosting.stubserver.StubServer;
import net.quavaro.hosting.utils.DatabaseUtil;

import org.json.JSONObject;
import org.junit.After;
import org.kymjs.kjframe.KJHttp;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: a fresh stand-in backend per test, App.siteUrl pointed at it,
 * and a helper that idles the main looper until an async reply has been handled.
 */
public abstract class TestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        App.siteUrl = "http://127.0.0.1:" + server.port() + "/";
        App.shareUrl = App.siteUrl;
        App.apkUrl = App.siteUrl + "apk/";
    }

    /**
     * Waits (10 s at most) until no request of the app's HTTP clients is queued or running, then
     * stops the backend. Replies that came in are left on the main looper, which Robolectric
     * clears between tests, so none of them lands in the next test.
     */
    @After
    public void stopServer() throws Exception {
        Field manager = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
        Field kj = KJHttp.class.getDeclaredField("CLIENT");
        manager.setAccessible(true);
        kj.setAccessible(true);
        Dispatcher[] dispatchers = {((OkHttpClient) manager.get(OkHttpClientManager.getInstance())).getDispatcher(),
                ((OkHttpClient) kj.get(null)).getDispatcher()};
        long end = System.currentTimeMillis() + 10000;
        for (Dispatcher d : dispatchers) {
            while (d.getRunningCallCount() + d.getQueuedCallCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        }
        server.stop();
    }

    /** Stores the seeded user as the sign-in does. */
    protected void signIn() throws Exception {
        String reply = post("appLogin/login.action", "loginname=admin&password=123456");
        DatabaseUtil.saveLogin(RuntimeEnvironment.getApplication(), new JSONObject(reply));
    }

    /** A plain form post to the backend from the test thread. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(App.siteUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page at the address the web view loaded last, as the backend serves it. */
    protected static String page(android.webkit.WebView view) throws Exception {
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper (its clock 50 ms on each turn) until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the reply");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the backend has had no new request for a while (300 ms). */
    protected void settle() {
        int seen = -1;
        int quiet = 0;
        while (quiet < 6) {
            int now = server.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
            await(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        await(() -> true);
    }

    /** The last request the backend received on that path, or null. */
    protected Req lastRequest(String path) {
        Req last = null;
        for (Req r : server.requests()) {
            if (r.path.equals(path)) {
                last = r;
            }
        }
        return last;
    }
}
