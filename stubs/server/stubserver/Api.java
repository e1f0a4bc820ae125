package stubserver;

import com.google.gson.*;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.regex.*;

import static stubserver.Store.dbl;
import static stubserver.Store.lng;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * The endpoints of the stand-in server (see {@link StubServer}). Paths are below /api/ without
 * leading/trailing slashes. Handlers run under the store's lock and return a JSON-able object, a
 * {@link Reply}, or null (404). Answers use the field names of the app's model classes.
 */
final class Api {

    private static final Object NONE = new Object();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String MOBILE = "[1-9]\\d{9}";
    /** Fields a client may not set through add/update calls. */
    private static final Set<String> PROTECTED = new HashSet<>(Arrays.asList("id", "loginId", "userName", "password", "userType", "intParentId",
            "parentId", "parentType", "addedBy", "addedByType", "createdOn", "balance", "redeemed", "total", "totalPoints",
            "points", "fileUploader", "deletedFlag", "registrationTargets", "token", "lastLoggedOn",
            "spinnerRpmPosition", "spinnerZonePosition", "spinnerApmPosition"));
    private static final List<String> LEVELS = Arrays.asList("HO", "RO", "AO", "APM", "DIS", "RET", "DLR", "OPR");

    private final Store st;
    private String[] g = new String[0];

    Api(Store st) { this.st = st; }

    Object dispatch(Req r) {
        Object o = open(r);
        if (o == NONE) {
            if (r.user == null) return new Reply(401, "application/json", new byte[0]);
            o = common(r);
            if (o == NONE) o = r.casePort ? cas(r) : tfl(r);
        }
        return o == NONE ? null : o;
    }

    private boolean is(Req r, String method, String regex) {
        Matcher m = Pattern.compile(regex).matcher(r.path);
        if (!r.method.equals(method) || !m.matches()) return false;
        g = new String[m.groupCount() + 1];
        for (int i = 0; i <= m.groupCount(); i++) g[i] = m.group(i);
        return true;
    }

    // calls allowed without login

    private Object open(Req r) {
        if (is(r, "GET", "file/([^/]+)/([^/]+)")) return fileReply(st, g[1]);
        if (is(r, "POST", "file")) {
            String type = r.query.getOrDefault("image_related", "FILE");
            // the registration screen uploads its cheque photo before login
            if (r.user == null && !"CHECK_BOOK".equals(type)) return new Reply(401, "application/json", new byte[0]);
            return upload(r, type);
        }
        if (r.casePort) return NONE;
        JsonArray out = new JsonArray();
        if (is(r, "GET", "user/registration/state")) {
            for (JsonObject s : st.list("states")) out.add(obj("intStateId", s.get("id"), "strStateName", s.get("name")));
            return out;
        }
        if (is(r, "GET", "user/registration/city/([^/]+)")) {
            for (JsonObject d : children("districts", "stateId", g[1]))
                out.add(obj("intDistrictId", d.get("id"), "strDistrictName", d.get("districtName"), "intStateId", d.get("stateId")));
            return out;
        }
        if (is(r, "GET", "user/registration/tehsil/([^/]+)")) {
            for (JsonObject c : children("cities", "districtId", g[1]))
                out.add(obj("intCityId", c.get("id"), "strCityName", c.get("name"), "intDistrictId", c.get("districtId")));
            return out;
        }
        if (is(r, "GET", "user/registration/role")) return st.arr("roles");
        if (is(r, "POST", "user/registration")) return register(r.obj());
        if (is(r, "POST", "user/forgotPswd")) {
            String name = str(r.obj(), "userName");
            if (st.userByName(name) == null) return status("400", "User name " + name + " is not registered");
            st.add("passwordRequests", obj("userName", name.trim(), "createdOn", now()));
            return status("200", "Your password has been sent to your registered mobile number");
        }
        return NONE;
    }

    // both ports, logged in

    private Object common(Req r) {
        if (is(r, "GET", "user") || (!r.casePort && is(r, "GET", "user/relogin"))) {
            r.user.addProperty("lastLoggedOn", now());
            return loginDetails(r.user);
        }
        if (is(r, "GET", "state")) return copies(st.list("states"));
        if (is(r, "GET", "district/state/([^/]+)")) return copies(children("districts", "stateId", g[1]));
        if (r.casePort) return NONE;
        if (is(r, "GET", "pincode/state/([^/]+)")) return copies(children("pincodes", "stateId", g[1]));
        if (is(r, "GET", "pincode/village/([^/]+)")) return copies(children("pincodes", "villageId", g[1]));
        if (is(r, "GET", "city/district/([^/]+)")) return copies(children("cities", "districtId", g[1]));
        if (is(r, "GET", "village/city/([^/]+)")) return copies(children("villages", "cityId", g[1]));
        if (is(r, "GET", "postOffice/pincode/([^/]+)")) return copies(children("postOffices", "pincodeId", g[1]));
        return NONE;
    }

    // loyalty API (APIService)

    private Object tfl(Req r) {
        JsonObject me = r.user, b = r.obj();
        long myId = lng(me, "id");
        JsonArray out = new JsonArray();
        if (is(r, "POST", "notification/registerToken")) {
            me.addProperty("token", str(b, "token"));
            return status("200", "Token registered");
        }
        if (is(r, "GET", "dashboard")) return dashboard(me);
        if (is(r, "GET", "dashboard/([^/]+)/zone/([^/]+)/rpm/([^/]+)/stockist")) {
            long root = myId;
            for (int i = 1; i <= 3; i++) if (!"*".equals(g[i])) { root = (long) num(g[i], -1); break; }
            JsonObject u = st.user(root);
            return u == null || (root != myId && !st.isBelow(root, myId)) ? null : dashboard(u);
        }
        if (is(r, "GET", "(retailer|mechanic)/(\\d)(?:/user/([^/]+))?")) {
            long root = g[3] == null ? myId : (long) num(g[3], -1);
            if (root == myId || st.isBelow(root, myId))
                for (JsonObject u : st.below(root, typeOf(g[1]))) if (st.active(u) == "1".equals(g[2])) out.add(userView(u));
            return out;
        }
        if (is(r, "POST", "(retailer|mechanic)"))
            return addUser(me, b, typeOf(g[1]), "mechanic".equals(g[1]) ? "Mechanic added successfully" : "Retailer added successfully");
        if (is(r, "PUT", "(retailer|mechanic)/([^/]+)/update")) {
            JsonObject u = st.user((long) num(g[2], -1));
            if (u == null || !typeOf(g[1]).equals(str(u, "userType"))) return status("400", "No such " + g[1]);
            if (lng(u, "id") != myId && !st.isBelow(lng(u, "id"), myId)) return status("400", "You may not change this user");
            return update(u, b, me, "Details updated successfully");
        }
        if (is(r, "POST", "user/update"))
            return blank(str(b, "name")) ? status("400", "Enter name") : update(me, b, me, "Profile updated successfully");
        if (is(r, "GET", "user/ro")) return filterMasters(st.below(myId, "RO"));
        if (is(r, "GET", "user/(ao|apm)/([^/]+)")) {
            String type = g[1].toUpperCase();
            return filterMasters(filter(children("users", "intParentId", g[2]), u -> type.equals(str(u, "userType"))));
        }
        if (is(r, "GET", "user/bannerDetails")) {
            for (JsonObject i : banners(me)) out.add(i.get("imageName"));
            return out;
        }
        if (is(r, "GET", "notification/getNotificationCount")) return filter(mine("notifications", myId), x -> !"true".equals(str(x, "read"))).size();
        if (is(r, "GET", "notification/getNotifications")) return copies(newest(mine("notifications", myId), "dateCreated"));
        if (is(r, "POST", "notification/updateRead")) {
            JsonObject n = st.byId("notifications", lng(b, "id"));
            if (n == null || lng(n, "userId") != myId) return status("400", "Notification not found");
            n.addProperty("read", "true");
            return status("200", "Notification marked as read");
        }
        if (is(r, "POST", "transaction/coupons")) return coupons(me, r.body);
        if (is(r, "GET", "transaction")) return copies(newest(mine("transactions", myId), "createdOn"));
        if (is(r, "POST", "user/coupon/details")) {
            String code = str(b, "couponCode");
            JsonObject c = coupon(code);
            if (c == null) return obj("couponCode", code, "dataExisting", false, "statusMessage", "Coupon code " + code + " not found");
            return obj("couponCode", code, "dataExisting", true, "partNumber", str(c, "partNumber"), "mrp", str(c, "mrp"), "points", str(c, "points"),
                    "statusMessage", str(c, "redeemedBy") != null ? "Coupon already redeemed" : "Coupon is valid");
        }
        if (is(r, "POST", "redeem")) return redeem(me, b);
        if (is(r, "GET", "redeem")) return copies(newest(mine("redemptions", myId), "orderDate"));
        if (is(r, "GET", "redeem/getProductCategory")) return copies(st.list("partCategories"));
        if (is(r, "POST", "redeem/getParts")) {
            String cat = str(b, "productCategoryName");
            return copies(filter(st.list("redeemParts"), p -> blank(cat) || cat.equals(str(p, "productCategoryName"))));
        }
        if (is(r, "POST", "redeem/placeOrder")) return placeOrder(me, b);
        if (is(r, "GET", "orderManagement/part/(.+)")) {
            String q = g[1].toLowerCase();
            return copies(filter(st.list("partMasters"), p -> !"true".equals(str(p, "deleted")) && (lower(str(p, "partNo")).contains(q) || lower(str(p, "partDesc")).contains(q))));
        }
        if (is(r, "GET", "orderManagement"))
            return copies(newest(filter(st.list("orders"), o -> lng(o, "userId") == myId || lng(o, "orderToId") == myId), "addedOn"));
        if (is(r, "POST", "orderManagement")) return orders(me, r.body);
        if (is(r, "POST", "user/shareFeedback")) {
            if (blank(str(b, "feedbackType"))) return status("400", "Select feedback type");
            st.add("feedback", obj("userId", myId, "userType", str(me, "userType"), "feedbacktype", str(b, "feedbackType"),
                    "strFeedback", str(b, "feedback"), "strPhoto", str(b, "feedbackPhoto"), "strStatus", "Open", "createdOn", now()));
            return status("200", "Thank you, your feedback has been shared");
        }
        if (is(r, "GET", "user/feedbackStatus/([^/]+)")) {
            long id = (long) num(g[1], -1);
            return id != myId && !st.isBelow(id, myId) ? out : copies(newest(mine("feedback", id), "createdOn"));
        }
        if (is(r, "GET", "library/category")) return st.arr("libraryCategories");
        if (is(r, "POST", "library/filter")) {
            String cat = str(b, "category");
            return copies(filter(st.list("library"), l -> blank(cat) || "*".equals(cat) || cat.equals(str(l, "category"))));
        }
        if (is(r, "GET", "user/product/(videos|images|brochures)")) {
            String key = "product" + Character.toUpperCase(g[1].charAt(0)) + g[1].substring(1);
            return new JsonParser().parse(st.arr(key).toString().replace("{media}", r.media));
        }
        if (is(r, "GET", "vr/model")) return copies(st.list("vrModels"));
        if (is(r, "GET", "vr/dealer")) return copies(st.list("vrDealers"));
        if (is(r, "POST", "vr/tehsil")) return copies(children("vrTehsils", "dealerCode", str(b, "dealerCode")));
        if (is(r, "POST", "vr/village")) return copies(children("vrVillages", "tehsilId", str(b, "dealerCode"))); // tehsil id sent as dealerCode
        if (is(r, "GET", "user/distributors")) {
            for (JsonObject d : st.list("vrDealers"))
                out.add(obj("strDealerName", d.get("dlrName"), "dealerCode", d.get("dealerCode"), "strLocation", d.get("dlrLoc")));
            return out;
        }
        if (is(r, "POST", "user/submitVr")) return submitVr(me, b);
        if (is(r, "GET", "user/enquiry/summary")) {
            List<JsonObject> mine = mine("enquiries", myId);
            out.add(obj("status", "Total Enquiries", "count", String.valueOf(mine.size())));
            for (JsonElement s : st.arr("enquiryStatuses"))
                out.add(obj("status", s, "count", String.valueOf(filter(mine, e -> s.getAsString().equals(str(e, "status"))).size())));
            return out;
        }
        if (is(r, "GET", "user/enquiry/status")) return copies(newest(mine("enquiries", myId), "createdOn"));
        return NONE;
    }

    // case API (CaseAPIService)

    private Object cas(Req r) {
        JsonObject me = r.user, b = r.obj();
        long myId = lng(me, "id");
        if (is(r, "GET", "case/dashboard")) {
            List<JsonObject> inv = visibleInvoices(myId);
            int active = 0, inactive = 0;
            for (JsonObject u : st.below(myId, "OPR")) if (st.active(u)) active++; else inactive++;
            return obj("active", active, "inActive", inactive, "invoiceCount", inv.size(), "inProcessInvoiceCount", count(inv, "IP"),
                    "approvedInvoiceCount", count(inv, "A"), "rejectedInvoiceCount", count(inv, "R"), "pointsEarned", n(st.earned(myId)),
                    "pointsRedeem", n(st.redeemed(myId)), "pointsBalance", n(st.balance(myId)), "version", st.setting("appVersion"));
        }
        if (is(r, "GET", "invoice/([^/]+)")) {
            String s = g[1];
            return copies(newest(filter(visibleInvoices(myId), i -> "*".equals(s) || s.equalsIgnoreCase(str(i, "status"))), "addedOn"));
        }
        if (is(r, "POST", "invoice")) return addInvoice(me, b);
        if (is(r, "PUT", "invoice/approveOrReject")) {
            if (!"DLR".equals(str(me, "userType"))) return status("400", "Only a dealer can approve or reject invoices");
            JsonObject inv = st.byId("invoices", lng(b, "invoiceId"));
            String s = str(b, "status"), remarks = str(b, "remarks");
            if (inv == null || !visible(inv, myId)) return status("400", "Invoice not found");
            if (!"IP".equals(str(inv, "status"))) return status("400", "Invoice " + str(inv, "invoiceNumber") + " has already been processed");
            if (!"A".equals(s) && !"R".equals(s)) return status("400", "Unknown status " + s);
            if ("R".equals(s) && blank(remarks)) return status("400", "Enter remarks");
            put(inv, "status", s, "remarks", blank(remarks) ? null : remarks, "approvedBy", myId, "updatedOn", now());
            return status("200", "Invoice " + str(inv, "invoiceNumber") + ("A".equals(s) ? " approved" : " rejected"));
        }
        if (is(r, "GET", "user/(active|inActive)")) {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.below(myId, "OPR")) if (st.active(u) == "active".equals(g[1])) out.add(userView(u));
            return out;
        }
        if (is(r, "POST", "case/redemption")) {
            double amt = num(str(b, "amount"), -1);
            long target = target(myId, lng(b, "selectedId"));
            String err = amt <= 0 || amt != Math.floor(amt) ? "Enter a valid amount" : redeemError(amt, target), from = str(b, "from");
            if (err == null) addRedemption(target, amt, "case", from == null || "APP".equalsIgnoreCase(from) ? "Bank" : from);
            return obj("errorCode", err == null ? 200 : 400, "errorMsg", err != null ? err : "Redemption of " + fmt(amt) + " points requested successfully",
                    "balance", n(st.balance(target)));
        }
        if (is(r, "GET", "case/redemption")) return copies(newest(mine("redemptions", myId), "orderDate"));
        if (is(r, "POST", "case/user")) {
            if (!"DLR".equals(str(me, "userType"))) return status("400", "Only a dealer can add operators");
            JsonObject res = addUser(me, b, blank(str(b, "userType")) ? "OPR" : str(b, "userType"), "Operator added successfully");
            if ("200".equals(str(res, "code"))) res.addProperty("message", "Operator added successfully. User name and password: " + str(b, "mobileNo1"));
            return res;
        }
        if (is(r, "PUT", "case/user")) return update(me, b, me, "Profile updated successfully");
        if (is(r, "GET", "case/user/search/([^/]+)"))
            return st.userByMobile(g[1]) != null ? status("200", "User already registered with mobile number " + g[1])
                    : status("400", "No user found with mobile number " + g[1] + "; you can add the operator");
        return NONE;
    }

    // users

    private JsonObject loginDetails(JsonObject u) {
        long id = lng(u, "id"), parent = Math.max(0, lng(u, "intParentId"));
        JsonObject apm = st.ancestor(id, "APM"), dis = st.ancestor(id, "DIS");
        return obj("id", id, "levelId", LEVELS.indexOf(str(u, "userType")) + 1, "userName", str(u, "userName"), "name", str(u, "name"),
                "email", str(u, "mailId"), "mobileNo", str(u, "mobileNo1"), "userType", str(u, "userType"), "photo", str(u, "photo"),
                "verion", st.setting("appVersion"), "createdOn", str(u, "createdOn"), "updatedOn", str(u, "updatedOn"),
                "lastLoggedOn", str(u, "lastLoggedOn"), "attemptStatus", "0", "flag", "Y", "aliseId", str(u, "userName"),
                "deletedFalg", false, "validApp", true, "intParentId", parent, "parentId", parent > 0 ? String.valueOf(parent) : null,
                "apmName", str(apm, "name"), "apmId", str(apm, "id"), "disId", str(dis, "id"), "balancePoints", fmt(st.balance(id)),
                "redeemedPoints", fmt(st.redeemed(id)), "totalPoints", fmt(st.earned(id)), "userMaster", userView(u), "images", copies(banners(u)));
    }

    /** A user as UserMaster / CaseUserMaster, with its points; no credentials. */
    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        for (String k : new String[]{"password", "userName", "token", "registrationTargets", "lastLoggedOn"}) v.remove(k);
        long id = lng(u, "id");
        return put(v, "loginId", id, "balance", n(st.balance(id)), "points", n(st.balance(id)), "redeemed", fmt(st.redeemed(id)),
                "total", fmt(st.earned(id)), "totalPoints", fmt(st.earned(id)));
    }

    private JsonObject addUser(JsonObject me, JsonObject b, String type, String ok) {
        String mob = str(b, "mobileNo1") == null ? "" : str(b, "mobileNo1").trim();
        if (blank(str(b, "name"))) return status("400", "Enter name");
        if (!mob.matches(MOBILE)) return status("400", "Enter a valid mobile number");
        if (st.userByMobile(mob) != null || st.userByName(mob) != null) return status("400", "Mobile number " + mob + " is already registered");
        long myId = lng(me, "id"), parent = lng(b, "intParentId") > 0 ? lng(b, "intParentId") : (long) num(str(b, "parentId"), -1);
        if (st.user(parent) == null || (parent != myId && !st.isBelow(parent, myId))) parent = myId;
        JsonObject u = merge(new JsonObject(), b);
        long id = st.nextId("users");
        st.add("users", put(u, "id", id, "mobileNo1", mob, "userType", type, "userId", blank(str(b, "userId")) ? mob : str(b, "userId"),
                "userName", mob, "password", mob, "intParentId", parent, "parentId", String.valueOf(parent), "parentType", str(st.user(parent), "userType"),
                "addedBy", myId, "addedByType", str(me, "userType"), "createdOn", now(), "statusFlag", "Y", "deletedFlag", false));
        return put(status("200", ok), "entityId", id);
    }

    private JsonObject update(JsonObject u, JsonObject b, JsonObject me, String ok) {
        String mob = str(b, "mobileNo1");
        if (mob != null && !mob.equals(str(u, "mobileNo1"))) {
            if (!mob.matches(MOBILE)) return status("400", "Enter a valid mobile number");
            if (st.userByMobile(mob) != null) return status("400", "Mobile number " + mob + " is already registered");
        }
        put(merge(u, b), "updatedOn", now(), "updatedBy", lng(me, "id"));
        return status("200", ok);
    }

    private static JsonObject merge(JsonObject u, JsonObject b) {
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!PROTECTED.contains(e.getKey()) && !e.getValue().isJsonNull()) u.add(e.getKey(), e.getValue());
        return u;
    }

    private Object register(JsonObject b) {
        String mob = str(b, "strMobileNo1") == null ? "" : str(b, "strMobileNo1").trim();
        if (blank(str(b, "strUsername"))) return status("400", "Enter name");
        if (!mob.matches(MOBILE)) return status("400", "Enter a valid mobile number");
        if (st.byId("states", lng(b, "stateId")) == null) return status("400", "Select state");
        boolean taken = st.userByMobile(mob) != null;
        for (JsonObject x : st.list("registrations")) taken |= mob.equals(str(x, "strMobileNo1"));
        if (taken) return status("400", "Mobile number " + mob + " is already registered");
        st.add("registrations", put(b.deepCopy(), "strMobileNo1", mob, "status", "Pending", "createdOn", now()));
        return status("200", "Registration successful. We will contact you after verification");
    }

    private JsonArray filterMasters(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) out.add(obj("id", u.get("id"), "loginId", u.get("id"), "name", u.get("name"), "userType", u.get("userType")));
        return out;
    }

    private List<JsonObject> banners(JsonObject u) {
        return filter(st.list("banners"), i -> !"true".equals(str(i, "btDeletedFlag")) && (str(i, "userType") == null || str(i, "userType").equals(str(u, "userType"))));
    }

    // dashboards

    private JsonObject dashboard(JsonObject root) {
        long id = lng(root, "id");
        JsonObject total = summary(root, null);
        return obj("userType", str(root, "userType"), "retailerSummary", summary(root, "DIS"), "mechanicSummary", summary(root, "RET"),
                "totalSummary", total, "transactionCount", st.transactionCount(id), "points", n(st.balance(id)),
                "geoTaggedCount", total.get("geoTaggedCount"), "registationsTarget", total.get("registationsTarget"),
                "registrationsActual", total.get("registrationsActual"));
    }

    /** Counts over the users of a type (null: DIS and RET) below root; points also include root itself when it is of that type. */
    private JsonObject summary(JsonObject root, String type) {
        long rootId = lng(root, "id");
        List<String> types = type == null ? Arrays.asList("DIS", "RET") : Collections.singletonList(type);
        List<JsonObject> members = new ArrayList<>();
        for (String t : types) members.addAll(st.below(rootId, t));
        List<JsonObject> pts = new ArrayList<>(members);
        if (types.contains(str(root, "userType"))) pts.add(root);
        int active = 0, geo = 0, tx = 0, target = 0;
        double bal = 0, red = 0, earned = 0;
        for (JsonObject u : members) {
            if (st.active(u)) active++;
            if (Math.abs(dbl(u, "latitude")) > 0) geo++;
        }
        for (JsonObject u : pts) {
            long id = lng(u, "id");
            bal += st.balance(id);
            red += st.redeemed(id);
            earned += st.earned(id);
            tx += st.transactionCount(id);
        }
        JsonObject targets = root.getAsJsonObject("registrationTargets");
        if (targets != null) for (String t : types) target += (int) dbl(targets, t);
        return obj("userType", type == null ? "ALL" : type, "activeUserCount", active, "inActiveUserCount", members.size() - active,
                "totalUserCount", members.size(), "balancePoints", n(bal), "redeemedPoints", n(red), "points", n(earned),
                "registrationsActual", members.size(), "registationsTarget", target, "transactionCount", tx, "geoTaggedCount", geo);
    }

    // points: coupons, redemptions, parts, orders, referrals

    private JsonObject coupon(String code) {
        if (code != null) for (JsonObject c : st.list("coupons")) if (code.trim().equalsIgnoreCase(str(c, "couponCode"))) return c;
        return null;
    }

    /** Points go to the selected user when that is the caller or someone below; otherwise to the caller. */
    private long target(long myId, long selected) {
        return selected > 0 && st.user(selected) != null && (selected == myId || st.isBelow(selected, myId)) ? selected : myId;
    }

    private JsonArray coupons(JsonObject me, JsonElement body) {
        JsonArray out = new JsonArray();
        long myId = lng(me, "id");
        if (body.isJsonArray()) for (JsonElement e : body.getAsJsonArray()) {
            JsonObject t = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
            String code = str(t, "coupon") == null ? "" : str(t, "coupon").trim();
            long target = target(myId, lng(t, "selectedUserId"));
            JsonObject owner = st.user(target), c = coupon(code), dis = st.ancestor(target, "DIS");
            String err = code.isEmpty() ? "Enter a coupon code" : c == null ? "Invalid coupon code"
                    : str(c, "redeemedBy") != null ? "Coupon already redeemed" : null;
            double pts = err == null ? dbl(c, "points") : 0, promo = err == null ? dbl(c, "promotionPoints") : 0;
            if (err == null) {
                put(c, "redeemedBy", target, "redeemedOn", now());
                st.add("transactions", obj("userId", target, "retailerId", target, "disId", dis == null ? null : lng(dis, "id"),
                        "coupon", str(c, "couponCode"), "points", n(pts + promo), "partNumber", str(c, "partNumber"), "partDesc", str(c, "partDesc"),
                        "mrp", (int) dbl(c, "mrp"), "createdOn", now(), "mode", "Y".equals(str(t, "scanned")) ? "Scan" : "Manual",
                        "statusFlag", "Y", "addedBy", myId));
            }
            t.remove("errorMsg");
            out.add(put(t, "errorMsg", err, "errorStatus", err == null ? 0 : 1, "statusType", err == null ? 1 : 0, "coupon", code,
                    "couponPoints", fmt(pts), "promotionPoints", fmt(promo), "loginUserId", myId, "loginUserType", str(me, "userType"),
                    "loginUserMobileNo", str(me, "mobileNo1"), "selectedUserId", target, "selectedUserType", str(owner, "userType"),
                    "selectedUserMobileNo", str(owner, "mobileNo1"), "currentPoints", fmt(st.balance(target)), "balancePoints", fmt(st.balance(target))));
        }
        return out;
    }

    private String redeemError(double amt, long userId) {
        double min = num(st.setting("minRedemption"), 100);
        return amt < min ? "Minimum redemption is " + fmt(min) + " points"
                : amt > st.balance(userId) ? "Insufficient balance: " + fmt(st.balance(userId)) + " points available" : null;
    }

    private JsonObject addRedemption(long userId, double points, String type, String paymentMode) {
        long id = st.nextId("redemptions");
        return st.add("redemptions", obj("id", id, "userId", userId, "orderId", id, "type", type, "paymentMode", paymentMode,
                "points", fmt(points), "finalPoint", n(points), "orderDate", now(), "orderedDate", now(), "orderStatus", "P", "status", "Pending"));
    }

    private JsonObject redeem(JsonObject me, JsonObject b) {
        double amt = num(str(b, "amount"), -1);
        long target = target(lng(me, "id"), lng(b, "selectedId"));
        String type = blank(str(b, "type")) ? "cash" : str(b, "type");
        String err = amt <= 0 ? "Enter a valid amount" : redeemError(amt, target);
        JsonObject out = put(b.deepCopy(), "selectedId", target, "errorMsg", err);
        if (err == null) put(out, "id", addRedemption(target, amt, type, "cash".equalsIgnoreCase(type) ? "Bank" : type).get("id"),
                "errorMsg", "Redemption of " + fmt(amt) + " points requested successfully");
        return out;
    }

    /** Part redemption; refusals keep code "200" with statusCode 1 so that the app shows the message. */
    private JsonObject placeOrder(JsonObject me, JsonObject b) {
        JsonObject p = null;
        for (JsonObject x : st.list("redeemParts")) if (str(x, "productCode") != null && str(x, "productCode").equals(str(b, "productCode"))) p = x;
        if (p == null) return put(status("200", "Product not found"), "statusCode", 1);
        int qty = Math.max(1, (int) num(str(b, "quantity"), 1));
        double total = dbl(p, "productPoints") * qty;
        long myId = lng(me, "id");
        if (total > st.balance(myId))
            return put(status("200", "Insufficient points: the order needs " + fmt(total) + ", balance is " + fmt(st.balance(myId))), "statusCode", 1);
        JsonObject x = put(addRedemption(myId, total, "parts", "Parts"), "productCode", str(p, "productCode"), "productName", str(p, "productName"), "quantity", qty);
        return put(status("200", "Order no. " + str(x, "id") + " placed successfully"), "statusCode", 0, "entityId", x.get("id"));
    }

    private JsonObject orders(JsonObject me, JsonElement body) {
        List<JsonObject> lines = new ArrayList<>();
        if (body.isJsonObject()) lines.add(body.getAsJsonObject());
        if (body.isJsonArray()) for (JsonElement e : body.getAsJsonArray()) if (e.isJsonObject()) lines.add(e.getAsJsonObject());
        if (lines.isEmpty()) return status("400", "No parts in the order");
        long myId = lng(me, "id");
        JsonObject apm = st.ancestor(myId, "APM");
        for (JsonObject l : lines) {
            if (blank(str(l, "partNo"))) return status("400", "Select a part");
            if (num(str(l, "qty")) <= 0) return status("400", "Enter quantity for part " + str(l, "partNo"));
            if (apm == null && st.user(lng(l, "orderToId")) == null) return status("400", "No stockist is assigned to you");
        }
        for (JsonObject l : lines) {
            JsonObject to = st.user(lng(l, "orderToId")) != null ? st.user(lng(l, "orderToId")) : apm;
            st.add("orders", obj("userId", myId, "name", str(me, "name"), "mobileNo", str(me, "mobileNo1"), "email", str(me, "mailId"),
                    "partNo", str(l, "partNo"), "partDesc", str(l, "partDesc"), "qty", str(l, "qty"), "orderTo", str(to, "name"),
                    "orderToId", lng(to, "id"), "status", "Pending", "addedOn", now()));
        }
        return status("200", "Order placed successfully");
    }

    private JsonObject submitVr(JsonObject me, JsonObject b) {
        if (blank(str(b, "strFirstName")) || blank(str(b, "strLastName"))) return status("400", "Enter first and last name");
        if (str(b, "strMobileNo1") == null || !str(b, "strMobileNo1").matches(MOBILE)) return status("400", "Enter a valid mobile number");
        JsonObject model = null;
        for (JsonObject m : st.list("vrModels")) if (lng(m, "pkNHModelId") == lng(b, "preferredModel")) model = m;
        if (model == null) return status("400", "Select product model");
        if (num(str(b, "qty")) <= 0) return status("400", "Enter quantity");
        JsonObject e = b.deepCopy();
        e.remove("id");
        st.add("enquiries", put(e, "userId", lng(me, "id"), "name", str(b, "strFirstName").trim() + " " + str(b, "strLastName").trim(),
                "preferredModelName", str(model, "nHModelName"), "image", str(model, "nHModelName"), "status", "Open", "points", "0", "createdOn", now()));
        return status("200", "Enquiry submitted successfully");
    }

    // invoices

    private boolean visible(JsonObject inv, long myId) { return lng(inv, "userId") == myId || st.isBelow(lng(inv, "userId"), myId); }

    private List<JsonObject> visibleInvoices(long myId) { return filter(st.list("invoices"), i -> visible(i, myId)); }

    private Object addInvoice(JsonObject me, JsonObject b) {
        for (String[] f : new String[][]{{"companyName", "Enter company name"}, {"vehicleNumber", "Enter vehicle number"},
                {"invoiceNumber", "Enter invoice number"}, {"invoiceDate", "Select invoice date"}, {"photo", "Add the invoice photo"}})
            if (blank(str(b, f[0]))) return status("400", f[1]);
        if (dbl(b, "points") <= 0) return status("400", "Enter invoice amount");
        long myId = lng(me, "id"), owner = lng(b, "userId") > 0 ? lng(b, "userId") : myId;
        JsonObject u = st.user(owner);
        if (u == null || (owner != myId && !st.isBelow(owner, myId))) return status("400", "Unknown operator");
        String number = str(b, "invoiceNumber").trim(), company = str(b, "companyName").trim();
        for (JsonObject i : st.list("invoices"))
            if (number.equalsIgnoreCase(str(i, "invoiceNumber")) && company.equalsIgnoreCase(str(i, "companyName")))
                return status("400", "Invoice " + number + " has already been added");
        JsonObject inv = b.deepCopy();
        inv.remove("id");
        inv.remove("remarks");
        st.add("invoices", put(inv, "invoiceNumber", number, "companyName", company, "userId", owner, "strName", str(u, "name"),
                "strMobileNo", str(u, "mobileNo1"), "status", "IP", "addedBy", myId, "addedOn", now()));
        return put(status("200", "Invoice added successfully"), "entityId", inv.get("id"));
    }

    // files

    private Object upload(Req r, String type) {
        Object[] part = multipartFile(r.raw, r.contentType);
        if (part == null || ((byte[]) part[1]).length == 0) return status("400", "No file received");
        String fn = (String) part[0], ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : "";
        long id = st.nextId("uploads");
        String name = type.replaceAll("[^A-Za-z0-9_]", "") + "_" + id + (ext.length() > 1 ? ext : ".jpg");
        st.putFile(name, (byte[]) part[1]);
        st.add("uploads", obj("id", id, "name", name, "type", type, "size", ((byte[]) part[1]).length, "userId", r.user == null ? null : lng(r.user, "id")));
        return put(status("200", "File uploaded successfully"), "entityUid", name);
    }

    static Reply fileReply(Store st, String name) {
        byte[] data = st.file(name);
        if (data == null) return new Reply(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        String l = name.toLowerCase();
        return new Reply(200, l.endsWith(".png") ? "image/png" : l.endsWith(".jpg") || l.endsWith(".jpeg") ? "image/jpeg"
                : l.endsWith(".pdf") ? "application/pdf" : l.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", data);
    }

    /** The part named "file" (else the first part with a file name) of a multipart body: {fileName, bytes}. */
    static Object[] multipartFile(byte[] body, String contentType) {
        if (body == null || contentType == null || !contentType.contains("boundary=")) return null;
        String bd = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + bd).getBytes(StandardCharsets.ISO_8859_1), gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Object[] fallback = null;
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start), hdrEnd = indexOf(body, gap, start);
            if (start - 2 + 1 < body.length && body[start - 2] == '-' && body[start - 1] == '-') break;
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.ISO_8859_1);
            Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Object[] part = {fm.find() ? fm.group(1) : "", Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2))};
            if (Pattern.compile("(?i)(^|[;\\s])name=\"file\"").matcher(headers).find()) return part;
            if (fallback == null && headers.contains("filename=")) fallback = part;
            pos = next;
        }
        return fallback;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // helpers

    private List<JsonObject> children(String coll, String key, String parent) {
        List<JsonObject> out = new ArrayList<>();
        if (parent != null) for (JsonObject o : st.list(coll)) {
            String v = str(o, key);
            if (v != null && (v.equals(parent) || (num(v, -1) >= 0 && num(v, -1) == num(parent, -2)))) out.add(o);
        }
        return out;
    }

    private List<JsonObject> mine(String coll, long userId) { return filter(st.list(coll), o -> lng(o, "userId") == userId); }

    private static List<JsonObject> filter(List<JsonObject> list, java.util.function.Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(java.util.stream.Collectors.toList());
    }

    private static List<JsonObject> newest(List<JsonObject> list, String dateKey) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, dateKey))).thenComparing(o -> lng(o, "id")).reversed());
        return out;
    }

    private static JsonArray copies(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            JsonObject c = o.deepCopy();
            c.remove("password");
            out.add(c);
        }
        return out;
    }

    private static long count(List<JsonObject> list, String status) { return list.stream().filter(o -> status.equals(str(o, "status"))).count(); }

    private static String typeOf(String endpoint) { return "mechanic".equals(endpoint) ? "RET" : "DIS"; }

    private static JsonObject status(String code, String message) { return obj("code", code, "message", message); }

    private static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    /** Sets key/value pairs (JsonElement, Number, Boolean or text); a null value removes the key. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null || (v instanceof JsonElement && ((JsonElement) v).isJsonNull())) o.remove(k);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** Whole numbers as integers (so String fields read "250", not "250.0"). */
    static JsonPrimitive n(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? new JsonPrimitive((long) v) : new JsonPrimitive(v);
    }

    static String fmt(double v) { return n(v).getAsString(); }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(); }

    private static String now() { return LocalDateTime.now().format(TIME); }
}
