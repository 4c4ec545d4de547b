// Stand-in backend (not the real server): a small HTTP server on 127.0.0.1 that answers the app's paths from an
// in-memory Store seeded from stubs/server/seed.json. Each area adds its routes in its own *Routes class.
package net.quavaro.hosting.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** The route classes registered by start(); adding an area is one line here. */
    static final List<Consumer<StubServer>> REGISTRARS = Arrays.asList(
            CoreRoutes::register,
            ApprovalRoutes::register,
            FormsRoutes::register,
            StatisticsRoutes::register,
            ServiceRoutes::register,
            WholeRoutes::register,
            WholeDetailRoutes::register,
            ShareRoutes::register,
            WholeDetailRoutes::handOn,
            CenRoutes::register
    );

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Writes a reply given as a JSON tree with its nulls (the keys a caller tests with isNull). */
    private static final Gson NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int LOG_SIZE = 200;

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final ArrayDeque<Req> log = new ArrayDeque<>();
    private HttpServer server;
    private ExecutorService executor;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        for (Consumer<StubServer> r : REGISTRARS) r.accept(s);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Registers a handler; path without the leading "/", e.g. "appLogin/login.action". */
    public void on(String path, Route r) {
        routes.put(path, r);
    }

    /** The handler registered for the path, or null (lets an area hand on the requests of another area). */
    public Route route(String path) {
        return routes.get(path);
    }

    /** The last 200 requests, oldest first. */
    public List<Req> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            int semi = path.indexOf(';');
            if (semi >= 0) path = path.substring(0, semi);
            if (path.startsWith("/")) path = path.substring(1);
            Req req = new Req(ex.getRequestMethod(), path);
            parseForm(ex.getRequestURI().getRawQuery(), req);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req);
            }
            synchronized (log) {
                if (log.size() == LOG_SIZE) log.removeFirst();
                log.addLast(req);
            }
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                reply = refuse("no such path: " + path);
            } else {
                reply = route.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = refuse(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : (reply instanceof JsonElement ? NULLS : GSON).toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"code":"9999","msg":msg}: the reply of a refused request. */
    public static Map<String, Object> refuse(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "9999");
        m.put("msg", msg);
        return m;
    }

    /** {"code":"0000","msg":""} followed by key/value pairs. */
    public static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0000");
        m.put("msg", "");
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void parseForm(String s, Req req) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            req.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // after the boundary line's CRLF (or "--" at the end)
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (n.find()) {
                if (f.find()) req.files.add(new Req.Part(n.group(1), f.group(1), data));
                else req.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
