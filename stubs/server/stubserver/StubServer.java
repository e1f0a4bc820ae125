/*
 * Stand-in for the app's two REST back ends, written for this project so the app can be run and
 * tested on this machine. It is NOT the real server: it is a small in-memory imitation that does
 * the work the app expects (HTTP Basic login, points, coupons, redemptions, orders, feedback,
 * notifications, referrals, invoices, operators, dashboards, file upload/download) on its own data,
 * seeded from stubs/server/stubserver/seed.json.
 *
 *   tfl port  : the loyalty API (server/APIService.kt)          -> http://127.0.0.1:<tflPort>/api/
 *   case port : the operators/dealers API (CaseAPIService.kt)    -> http://127.0.0.1:<casePort>/api/
 *   both ports: stored and seeded files under /media/<any folder>/<name> and /api/file/<name>/<TYPE>
 *
 * Run alone: java -cp <classes>:gson.jar stubserver.StubServer [tflPort [casePort [seed.json]]]
 * In tests:  StubServer s = StubServer.start(0, 0); ... s.store() ...; s.reset(); s.stop();
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

public final class StubServer {

    private final Store store;
    private final Api api;
    private final HttpServer tfl;
    private final HttpServer cas;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final Gson gson = new Gson();

    private StubServer(int tflPort, int casePort, Path seed) throws IOException {
        store = new Store(Store.locateSeed(seed));
        api = new Api(store);
        InetAddress lo = InetAddress.getLoopbackAddress();
        tfl = HttpServer.create(new InetSocketAddress(lo, tflPort), 0);
        cas = HttpServer.create(new InetSocketAddress(lo, casePort), 0);
        tfl.createContext("/", ex -> handle(ex, false));
        cas.createContext("/", ex -> handle(ex, true));
        tfl.setExecutor(pool);
        cas.setExecutor(pool);
        tfl.start();
        cas.start();
    }

    /** Starts both servers on 127.0.0.1 (port 0 = any free port) with the default seed. */
    public static StubServer start(int tflPort, int casePort) {
        return start(tflPort, casePort, null);
    }

    /** Starts both servers with the given seed file (null = default lookup, see {@link Store#locateSeed}). */
    public static StubServer start(int tflPort, int casePort, Path seed) {
        try {
            return new StubServer(tflPort, casePort, seed);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server", e);
        }
    }

    public int tflPort() { return tfl.getAddress().getPort(); }

    public int casePort() { return cas.getAddress().getPort(); }

    public String tflApiUrl() { return "http://127.0.0.1:" + tflPort() + "/api/"; }

    public String tflMediaUrl() { return "http://127.0.0.1:" + tflPort() + "/media/"; }

    public String caseApiUrl() { return "http://127.0.0.1:" + casePort() + "/api/"; }

    public String caseMediaUrl() { return "http://127.0.0.1:" + casePort() + "/media/CaseImage/"; }

    /** Points the app's URL settings at this server (casesankalp.* are read by APIService and the banner; caseconstruction.* are offered for CaseAPIService). */
    public void setSystemProperties() {
        System.setProperty("casesankalp.api.url", tflApiUrl());
        System.setProperty("casesankalp.media.url", tflMediaUrl());
        System.setProperty("casesankalp.banner.url", tflMediaUrl());
        System.setProperty("caseconstruction.api.url", caseApiUrl());
        System.setProperty("caseconstruction.media.url", caseMediaUrl());
    }

    /** Live data; read it (and change it under its lock) from tests. */
    public Store store() { return store; }

    /** Reloads the seed, dropping every change and every uploaded file. */
    public void reset() { store.reset(); }

    public void stop() {
        tfl.stop(0);
        cas.stop(0);
        pool.shutdownNow();
    }

    // ---- HTTP plumbing ----

    /** One request as the handlers see it. */
    static final class Req {
        String method;
        String path;          // below /api/, no leading or trailing slash
        Map<String, String> query = new HashMap<>();
        byte[] raw;
        String contentType;
        JsonElement body = JsonNull.INSTANCE;
        JsonObject user;      // authenticated user, or null
        String media;         // http://<host>/media/ as the client reached us
        boolean casePort;

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** A reply other than a 200 JSON body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] data;

        Reply(int code, String type, byte[] data) {
            this.code = code;
            this.type = type;
            this.data = data;
        }
    }

    private void handle(HttpExchange ex, boolean casePort) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                reply = Api.fileReply(store, path.substring(path.lastIndexOf('/') + 1));
            } else if (!path.startsWith("/api/")) {
                reply = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = new Req();
                r.casePort = casePort;
                r.method = ex.getRequestMethod().toUpperCase();
                r.path = path.substring(5).replaceAll("^/+|/+$", "");
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
                r.raw = Store.readAll(ex.getRequestBody());
                r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (r.raw.length > 0 && (r.contentType == null || r.contentType.contains("json"))) {
                    try {
                        r.body = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
                    } catch (RuntimeException bad) {
                        r.body = JsonNull.INSTANCE;
                    }
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                r.media = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/media/";
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
                    String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                    int c = pair.indexOf(':');
                    if (c >= 0) r.user = store.login(pair.substring(0, c), pair.substring(c + 1));
                }
                Object out;
                synchronized (store) {
                    out = api.dispatch(r);
                }
                if (out instanceof Reply) reply = (Reply) out;
                else if (out == null) reply = new Reply(404, "application/json", new byte[0]);
                else reply = new Reply(200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.code == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"stub\"");
        boolean empty = reply.data.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.code, empty ? -1 : reply.data.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.data);
        }
        ex.close();
    }

    public static void main(String[] args) throws InterruptedException {
        int tflPort = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int casePort = args.length > 1 ? Integer.parseInt(args[1]) : 9091;
        Path seed = args.length > 2 ? Paths.get(args[2]) : null;
        StubServer s = start(tflPort, casePort, seed);
        System.out.println("stub server: loyalty API " + s.tflApiUrl() + " (media " + s.tflMediaUrl() + "), case API "
                + s.caseApiUrl() + " (media " + s.caseMediaUrl() + ")");
        Thread.currentThread().join();
    }
}
