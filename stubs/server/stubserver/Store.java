package stubserver;

import com.google.gson.*;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * In-memory data of the stand-in server (see {@link StubServer}): the seed file's collections as Gson
 * JsonObjects, plus stored files. Every change made through the APIs lives here until {@link #reset()}
 * reloads the seed. Field names are those of the app's model classes.
 */
public final class Store {

    /** Seed file path relative to the project root; overridden by the system property "stubserver.seed". */
    public static final String DEFAULT_SEED = "stubs/server/stubserver/seed.json";

    private final Path seedPath;
    private JsonObject db;
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    Store(Path seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    /** Finds the seed: explicit path, system property, DEFAULT_SEED under the working dir or the classes dir or a parent of them, class path. */
    static Path locateSeed(Path explicit) {
        if (explicit != null) return explicit;
        String prop = System.getProperty("stubserver.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        List<Path> starts = new ArrayList<>(Collections.singletonList(Paths.get("").toAbsolutePath()));
        try {
            starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory and the class path remain
        }
        for (Path start : starts)
            for (Path dir = start; dir != null; dir = dir.getParent())
                if (Files.isRegularFile(dir.resolve(DEFAULT_SEED))) return dir.resolve(DEFAULT_SEED);
        return null;
    }

    /** Throws away all changes and reloads the seed file. */
    public synchronized void reset() {
        try (InputStream in = seedPath != null ? Files.newInputStream(seedPath) : Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found; set -Dstubserver.seed=<path>");
            db = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.clear();
        for (JsonElement f : arr("files")) files.put(f.getAsString(), placeholder(f.getAsString()));
    }

    // ---- generic access (also meant for tests) ----

    /** The whole data tree (collections by name, "settings"). Callers must hold the store's lock to change it. */
    public synchronized JsonObject root() {
        return db;
    }

    /** A collection, e.g. "users", "invoices", "transactions", "redemptions", "notifications", "coupons". */
    public synchronized JsonArray arr(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            db.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        arr(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The record of a collection whose "id" equals id, or null. */
    public synchronized JsonObject byId(String coll, long id) { return find(coll, "id", String.valueOf(id)); }

    /** The first record of a collection whose field k has the (trimmed) value v, numbers compared as numbers; or null. */
    public synchronized JsonObject find(String coll, String k, String v) {
        if (v == null || v.trim().isEmpty()) return null;
        return list(coll).stream().filter(o -> v.trim().equals(str(o, k)) || (num(v, -1) >= 0 && num(v, -1) == num(str(o, k), -2))).findFirst().orElse(null);
    }

    synchronized long nextId(String coll) { return list(coll).stream().mapToLong(o -> lng(o, "id")).max().orElse(0) + 1; }

    synchronized JsonObject add(String coll, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(coll));
        arr(coll).add(o);
        return o;
    }

    public synchronized String setting(String key) {
        JsonObject s = db.getAsJsonObject("settings");
        return s == null ? null : str(s, key);
    }

    public synchronized byte[] file(String name) { return files.get(name); }

    synchronized void putFile(String name, byte[] data) { files.put(name, data); }

    // ---- users ----

    public synchronized JsonObject user(long id) { return byId("users", id); }

    public synchronized JsonObject userByName(String userName) {
        return userName == null ? null : list("users").stream().filter(u -> userName.trim().equals(str(u, "userName"))).findFirst().orElse(null);
    }

    synchronized JsonObject userByMobile(String mobile) {
        return mobile == null ? null : list("users").stream().filter(u -> mobile.trim().equals(str(u, "mobileNo1"))).findFirst().orElse(null);
    }

    /** The user whose user name and password match (and who is not deleted), else null. */
    synchronized JsonObject login(String userName, String password) {
        JsonObject u = userByName(userName);
        if (u == null || password == null || !password.equals(str(u, "password"))) return null;
        if ("true".equals(str(u, "deletedFlag"))) return null;
        return u;
    }

    /** True when user id lies below ancestor id in the parent chain (intParentId). */
    public synchronized boolean isBelow(long id, long ancestor) {
        Set<Long> seen = new HashSet<>();
        JsonObject u = user(id);
        while (u != null && seen.add(lng(u, "id"))) {
            long p = lng(u, "intParentId");
            if (p <= 0) return false;
            if (p == ancestor) return true;
            u = user(p);
        }
        return false;
    }

    /** Users below root of the given type (null = any type). */
    public synchronized List<JsonObject> below(long root, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : list("users"))
            if ((type == null || type.equals(str(u, "userType"))) && isBelow(lng(u, "id"), root)) out.add(u);
        return out;
    }

    /** The nearest user of a type above id, or null. */
    synchronized JsonObject ancestor(long id, String type) {
        Set<Long> seen = new HashSet<>();
        JsonObject u = user(id);
        while (u != null && seen.add(lng(u, "id"))) {
            u = user(lng(u, "intParentId"));
            if (u != null && type.equals(str(u, "userType"))) return u;
        }
        return null;
    }

    // ---- points ledger: earned = coupon transactions + approved invoices; redeemed = redemptions not rejected ----

    public synchronized double earned(long userId) {
        return list("transactions").stream().filter(t -> lng(t, "userId") == userId).mapToDouble(t -> dbl(t, "points")).sum()
                + list("invoices").stream().filter(i -> lng(i, "userId") == userId && "A".equals(str(i, "status"))).mapToDouble(i -> dbl(i, "points")).sum();
    }

    public synchronized double redeemed(long userId) {
        return list("redemptions").stream().filter(r -> lng(r, "userId") == userId && !"R".equals(str(r, "orderStatus")))
                .mapToDouble(r -> dbl(r, "finalPoint")).sum();
    }

    public synchronized double balance(long userId) { return earned(userId) - redeemed(userId); }

    synchronized int transactionCount(long userId) { return (int) list("transactions").stream().filter(t -> lng(t, "userId") == userId).count(); }

    /** Active = has done business: a coupon transaction (loyalty users) or an invoice (operators). */
    public synchronized boolean active(JsonObject u) {
        long id = lng(u, "id");
        return list("transactions").stream().anyMatch(t -> lng(t, "userId") == id) || list("invoices").stream().anyMatch(i -> lng(i, "userId") == id);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) { return num(str(o, k)); }

    static long lng(JsonObject o, String k) {
        String v = str(o, k);
        return v == null ? -1 : (long) num(v, -1);
    }

    static double num(String v) { return num(v, 0); }

    static double num(String v, double dflt) {
        if (v == null || v.trim().isEmpty()) return dflt;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- placeholder content for the seed's file names ----

    static byte[] placeholder(String name) {
        String lower = name.toLowerCase();
        try {
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, lower.endsWith(".png") ? "png" : "jpg", out);
                return out.toByteArray();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (lower.endsWith(".pdf")) {
            return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 100]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                    .getBytes(StandardCharsets.US_ASCII);
        }
        return ("placeholder file " + name + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
