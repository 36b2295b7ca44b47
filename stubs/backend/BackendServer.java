/*
 * Stand-in for the app's PHP backend (the server behind com.belvatix.rest.CommonService), which can't
 * be had here. A small HTTP server on the JDK's com.sun.net.httpserver, listening on 127.0.0.1 at the
 * port of com.belvatix.util.Constant.URL. It keeps users, connection requests, blocks, messages,
 * notifications, push payloads, help queries, suggestions, settings and uploaded images in memory and
 * computes every reply from what it was sent and what it holds. Lookup lists come from lookups.json
 * beside this file. OTPs and new passwords are "sent" by printing them (SMS gateway stand-in).
 * Tests and the app's start run it in the same JVM (start()); alone: see README ("Stand-ins").
 * Test-facing read API: the static methods under "Test-facing API" below.
 */
package backend;

import com.belvatix.util.Constant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private static final Object LOCK = new Object();
    private static final String HOLDER = "backend.BackendServer";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Type ROWS = new TypeToken<List<Map<String, String>>>() { }.getType();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long ONLINE_MILLIS = 5 * 60 * 1000L;

    private static Thread holder;
    private static String base = "";
    private static Map<String, List<Map<String, String>>> lookups;

    // What the server holds. Every row is a String map; ids are decimal strings.
    private static final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private static final List<Map<String, String>> requests = new ArrayList<>();
    private static final List<Map<String, String>> blocks = new ArrayList<>();
    private static final List<Map<String, String>> messages = new ArrayList<>();
    private static final Map<String, List<Map<String, String>>> notifications = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    private static final List<Map<String, String>> helps = new ArrayList<>();
    private static final List<Map<String, String>> suggestions = new ArrayList<>();
    private static final List<Map<String, String>> acks = new ArrayList<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final Map<String, String> sentPasswords = new HashMap<>();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final Map<String, String> uploadTypes = new ConcurrentHashMap<>();
    private static int seq;

    /** Keys of a user row as the app binds them (models.User and the prefs written from replies). */
    private static final String[] ROW_KEYS = {"id", "first_name", "last_name", "full_name", "gender", "dob",
            "mobile_num", "email", "emp_type", "state_id", "state_name", "current_state", "current_dist_id",
            "district_name", "current_district", "dept_id", "dept_name", "department", "sub_dept_id",
            "sub_dept_name", "inner_sub_dept_id", "inner_sub_dept_name", "other_sub_dept", "post_id", "post",
            "designation", "office_landline_num", "office_land_line_num", "sub_division", "railway_category",
            "wtt_state_id", "wtt_state_name", "wtt_dist_id", "wtt_dist_name", "unique_id", "card_image",
            "profile_image", "is_card", "is_dp", "email_notification", "appear_in_search", "date_of_reg",
            "is_verified", "status", "online_status", "last_seen_status", "request_id", "is_request_accepted",
            "blocker_id"};

    private BackendServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** Starts the server once (per class loader); a copy started by another class loader is stopped first. */
    public static void start() {
        synchronized (LOCK) {
            if (holder != null && holder.isAlive()) {
                return;
            }
            try {
                for (Thread t : Thread.getAllStackTraces().keySet()) {
                    if (HOLDER.equals(t.getName())) {
                        t.interrupt();
                        t.join(5000);
                    }
                }
                java.net.URL url = new java.net.URL(Constant.URL);
                int port = url.getPort() < 0 ? 80 : url.getPort();
                final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                s.createContext("/", BackendServer::handle);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend-http");
                    t.setDaemon(true);
                    return t;
                }));
                s.start();
                // Holds the server so that a copy of this class in another class loader can stop it.
                holder = new Thread(() -> {
                    try {
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                        s.stop(0);
                    }
                }, HOLDER);
                holder.setDaemon(true);
                holder.start();
                base = "http://127.0.0.1:" + port;
                log("backend listening on " + base);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("backend: cannot listen at " + Constant.URL, e);
            }
        }
    }

    // ---------------------------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/uploads/")) {
                byte[] img = uploads.get(path.substring(9));
                if (img == null) {
                    send(ex, 404, "application/json", bytes(GSON.toJson(fail("No such file"))));
                } else {
                    send(ex, 200, uploadTypes.get(path.substring(9)), img);
                }
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery(), false);
            if (type != null && type.startsWith("multipart/")) {
                p.putAll(parseMultipart(body, type));
            } else {
                p.putAll(parseForm(new String(body, StandardCharsets.UTF_8), path.endsWith("/login.php")));
            }
            Object reply;
            synchronized (LOCK) {
                reply = dispatch(path.substring(path.lastIndexOf('/')), ex.getRequestMethod(), p);
            }
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    bytes(GSON.toJson(reply == null ? fail("Unknown path " + path) : reply)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", bytes(GSON.toJson(fail("Server error"))));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Form body or query; with rawFcm (login sends fcm_id unencoded) fcm_id is kept as sent and
     *  pieces that are no "key=" pair are joined back to the value before them. */
    private static Map<String, String> parseForm(String s, boolean rawFcm) {
        Map<String, String> p = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return p;
        }
        String last = null;
        for (String piece : s.split("&", -1)) {
            int eq = piece.indexOf('=');
            if (eq < 0 || !piece.substring(0, eq).matches("[A-Za-z_ %+0-9]+")) {
                if (last != null && rawFcm && last.equals("fcm_id")) {
                    p.put(last, p.get(last) + "&" + piece);
                }
                continue;
            }
            last = decode(piece.substring(0, eq));
            String v = piece.substring(eq + 1);
            p.put(last, rawFcm && last.equals("fcm_id") ? v : decode(v));
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Retrofit's multipart body: text parts become values; files are kept and become their URL. */
    private static Map<String, String> parseMultipart(byte[] body, String type) {
        Map<String, String> p = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return p;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) {
                break;
            }
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            int cStart = hdrEnd + 4;
            int cEnd = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            byte[] content = Arrays.copyOfRange(body, cStart, Math.max(cStart, cEnd));
            Matcher nm = NAME.matcher(headers);
            if (nm.find()) {
                Matcher fm = FILE.matcher(headers);
                if (fm.find()) {
                    if (content.length > 0) {
                        p.put(nm.group(1), storeUpload(fm.group(1), headers, content));
                    }
                } else {
                    p.put(nm.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return p;
    }

    private static String storeUpload(String fileName, String headers, byte[] content) {
        String name = uploadSeq.incrementAndGet() + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String type = URLConnection.guessContentTypeFromName(fileName);
        if (type == null) {
            Matcher tm = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(headers);
            type = tm.find() ? tm.group(1).trim() : "application/octet-stream";
        }
        uploads.put(name, content);
        uploadTypes.put(name, type);
        return base + "/uploads/" + name;
    }

    private static final AtomicInteger uploadSeq = new AtomicInteger();

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------- endpoints

    private static Object dispatch(String path, String method, Map<String, String> p) {
        switch (path) {
            case "/register-step-one.php":
            case "/register.php":
                return register(p);
            case "/verify-otp.php":
                return verifyOtp(p);
            case "/resend_otp.php":
                return resendOtp(p);
            case "/login.php":
                return login(p);
            case "/login_new_for_view_table.php":
                return loginByMobile(p);
            case "/forget_password_web.php":
                return forgotPassword(p);
            case "/save-personal-details.php":
            case "/save-profile-information.php":
            case "/update-profile.php":
                return saveProfile(path, p);
            case "/get-user-info.php":
                return userInfo(p);
            case "/get-users.php":
            case "/get_users_newwwwwww.php":
            case "/global-search.php":
            case "/global-search-newwwwwww.php":
            case "/auto_suggestion.php":
            case "/get-user-info-list.php":
                return findUsers(path, p);
            case "/get-dashboard-data.php":
                return dashboard(p);
            case "/get_people_request.php":
            case "/get-my-request.php":
            case "/get-my-connections.php":
            case "/block-user-list.php":
                return relationList(path, p);
            case "/send-users-profile-request.php":
                return sendRequest(p);
            case "/accept-reject-profile-request.php":
                return answerRequest(p);
            case "/request-for-upload-card.php":
                return askForCard(p);
            case "/send-message.php":
                return sendMessage(p);
            case "/get-user-chat-history.php":
            case "/get-user-chat-list.php":
                return chatHistory(path, p);
            case "/conversation_history_list.php":
                return conversations(p);
            case "/message_delivery.php":
                return messageDelivered(p);
            case "/get-my-notification.php":
                return notificationList(p);
            case "/email-notification-setting.php":
                return setting(p, "email_notification");
            case "/appear-in-search-setting.php":
                return setting(p, "appear_in_search");
            case "/add-help.php":
                return addHelp(p);
            case "/post-suggestions.php":
                return postSuggestion(p);
            case "/check-version-info.php":
                return checkVersion(p);
            case "/long_info_user.php":
                return contactSync(p);
            case "/alert_delivered.php":
                return alertDelivered(p);
            case "/get_states.php":
                return list(lookup("states"));
            case "/get-city-list.php":
                return list(children("districts", "state_id", p.get("state_id")));
            case "/get-central-categories.php":
                return list(lookup("central_departments"));
            case "/get-category-list.php":
                return list(find("states", p.get("state_id")) == null ? new ArrayList<>() : lookup("state_departments"));
            case "/get-sub-category-list.php":
                return list(children("sub_departments", "category_id", p.get("category_id")));
            case "/get-inner-sub-category-list.php":
                return list(children("inner_sub_departments", "sub_category_id", p.get("sub_category_id")));
            case "/get_zones.php":
                return list(lookup("zones"));
            case "/get_divisions.php":
                return list("GET".equals(method) ? lookup("divisions") : children("divisions", "zone_id", p.get("zone_id")));
            case "/get-banks.php":
                return list(lookup("banks"));
            case "/get-railways-categories.php":
                return list(lookup("rail_departments"));
            case "/get-railways-desig.php":
                return list(lookup("rail_designations"));
            default:
                return null;
        }
    }

    // --- accounts

    private static Object register(Map<String, String> p) {
        String mobile = v(p, "mobile_num").trim();
        if (mobile.isEmpty() || v(p, "password").isEmpty()) {
            return fail("Please enter mobile number and password.");
        }
        Map<String, String> u = byMobile(mobile);
        if (u != null && "1".equals(u.get("is_verified"))) {
            return fail("This mobile number is already registered.");
        }
        if (u == null) {
            u = new LinkedHashMap<>();
            u.put("id", String.valueOf(++seq));
            u.put("date_of_reg", now());
            u.put("is_verified", "0");
            u.put("email_notification", "1");
            u.put("appear_in_search", "1");
            u.put("is_blocked", "0");
            users.put(u.get("id"), u);
        }
        String fullName = v(p, "full_name").trim();
        if (!fullName.isEmpty()) {
            int sp = fullName.indexOf(' ');
            u.put("first_name", sp < 0 ? fullName : fullName.substring(0, sp));
            u.put("last_name", sp < 0 ? "" : fullName.substring(sp + 1).trim());
        }
        copy(p, u, "first_name", "last_name", "dob", "email", "fcm_id", "password", "device_name",
                "android_os_version", "gender", "long_info_id", "profile_image", "dept_id", "sub_dept_id", "post_id",
                "designation", "office_landline_num", "current_dist_id", "wtt_dist_id", "state_id", "card_image");
        u.put("mobile_num", mobile);
        sendOtp(u);
        return ok("OTP has been sent to your mobile number.", row(u, null));
    }

    private static Object verifyOtp(Map<String, String> p) {
        Map<String, String> u = users.get(v(p, "id"));
        String otp = v(p, "otp").trim();
        if (u == null || otp.isEmpty() || !otp.equals(u.get("otp"))) {
            return fail("Invalid OTP, please try again.");
        }
        u.remove("otp");
        u.put("is_verified", "1");
        return ok("Mobile number verified.", withToken(u));
    }

    private static Object resendOtp(Map<String, String> p) {
        Map<String, String> u = byMobile(v(p, "mobile_number").trim());
        if (u == null) {
            return fail("This mobile number is not registered.");
        }
        sendOtp(u);
        return ok("OTP has been sent to your mobile number.", m("id", u.get("id")));
    }

    private static Object login(Map<String, String> p) {
        Map<String, String> u = byMobile(v(p, "mobile_num").trim());
        if (u == null || !v(p, "password").equals(u.get("password"))) {
            return fail("Invalid mobile number or password.");
        }
        if (!"1".equals(u.get("is_verified"))) {
            sendOtp(u);
            return m("status", "2", "message", "Please verify your mobile number, OTP has been sent.",
                    "data", m("id", u.get("id"), "mobile_num", u.get("mobile_num")));
        }
        copy(p, u, "fcm_id", "device_name", "android_os_version");
        return ok("Login successful.", withToken(u));
    }

    private static Object loginByMobile(Map<String, String> p) {
        Map<String, String> u = byMobile(v(p, "mobile_num").trim());
        if (u == null || !"1".equals(u.get("is_verified"))) {
            return fail("This mobile number is not registered.");
        }
        return ok("Login successful.", withToken(u));
    }

    private static Object forgotPassword(Map<String, String> p) {
        String mobile = v(p, "mobile_number").trim();
        Map<String, String> u = byMobile(mobile);
        if (u == null) {
            return fail("This mobile number is not registered.");
        }
        String pw = code(8, "abcdefghjkmnpqrstuvwxyz23456789");
        u.put("password", pw);
        sentPasswords.put(mobile, pw);
        log("SMS to " + mobile + ": your new password is " + pw);
        return ok("A new password has been sent to your mobile number.", null);
    }

    private static final List<String> PERSONAL = Arrays.asList("first_name", "last_name", "dob", "email", "gender",
            "profile_image");
    private static final List<String> JOB = Arrays.asList("state_id", "dept_id", "sub_dept_id", "post_id", "designation",
            "current_dist_id", "wtt_dist_id", "inner_sub_dept_id", "sub_division", "wtt_state_id", "emp_type",
            "other_sub_dept", "railway_category", "card_image");
    private static final List<String> LEGACY = Arrays.asList("dob", "dept_id", "sub_dept_id", "post_id", "designation",
            "office_landline_num", "current_dist_id", "wtt_dist_id", "state_id", "card_image", "profile_image");

    private static Object saveProfile(String path, Map<String, String> p) {
        Map<String, String> u = session(p);
        if (u == null) {
            return fail("Invalid session, please login again.");
        }
        List<String> keys = path.equals("/save-personal-details.php") ? PERSONAL
                : path.equals("/save-profile-information.php") ? JOB : LEGACY;
        Set<String> before = matchIds(u);
        copy(p, u, keys.toArray(new String[0]));
        if (p.containsKey("full_name")) {
            String fullName = p.get("full_name").trim();
            int sp = fullName.indexOf(' ');
            u.put("first_name", sp < 0 ? fullName : fullName.substring(0, sp));
            u.put("last_name", sp < 0 ? "" : fullName.substring(sp + 1).trim());
        }
        if (v(u, "unique_id").isEmpty() && !v(u, "emp_type").isEmpty()) {
            u.put("unique_id", String.format(Locale.US, "MT%05d", Integer.parseInt(u.get("id"))));
        }
        for (String id : matchIds(u)) {
            if (!before.contains(id)) {
                matchFound(users.get(id), u);
                matchFound(u, users.get(id));
            }
        }
        Map<String, Object> data = row(u, null);
        data.put("token", u.get("token"));
        return ok("Profile saved successfully.", data);
    }

    private static Object userInfo(Map<String, String> p) {
        Map<String, String> me = session(p);
        Map<String, String> other = users.get(v(p, "user_id"));
        if (me == null || other == null) {
            return fail(me == null ? "Invalid session, please login again." : "User not found.");
        }
        return ok("Success", row(other, me));
    }

    // --- finding colleagues

    private static Object findUsers(String path, Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> places = new LinkedHashSet<>(split(v(p, "wtt_dist_id")));
        places.remove("");
        for (Map<String, String> u : users.values()) {
            if (!visibleTo(u, me)) {
                continue;
            }
            boolean hit;
            if (path.equals("/get-user-info-list.php")) {
                hit = v(u, "unique_id").equalsIgnoreCase(v(p, "user_id").trim());
            } else if (path.equals("/auto_suggestion.php")) {
                hit = sameJob(me, u) && wants(me, u);
            } else if (path.contains("search")) {
                String dept = v(p, "dept_id");
                hit = v(u, "emp_type").equals(v(me, "emp_type"))
                        && (dept.isEmpty() || dept.equals("0") || dept.equals(v(u, "dept_id")))
                        && (places.isEmpty() || places.contains(v(u, "state_id")) || places.contains(v(u, "current_dist_id")));
            } else {
                hit = mutual(me, u);
            }
            if (hit) {
                rows.add(row(u, me));
            }
        }
        return page(rows, p, me);
    }

    private static Object dashboard(Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        if (!v(p, "fcm_id").isEmpty()) {
            me.put("fcm_id", p.get("fcm_id"));
        }
        List<Map<String, Object>> incoming = requestRows(me, "to_user_id", "0");
        Map<String, Object> r = ok("Success", incoming);
        r.put("total_request", String.valueOf(incoming.size()));
        r.put("total_connections", String.valueOf(requestRows(me, null, "1").size()));
        r.put("is_blocked", v(me, "is_blocked").equals("1") ? "1" : "0");
        r.put("facebook_message", String.format(setting("facebook_message"), v(me, "unique_id")));
        r.put("whatsapp_message", String.format(setting("whatsapp_message"), v(me, "unique_id")));
        r.put("global_sharing_image", setting("global_sharing_image"));
        r.put("promotional_image", setting("promotional_image"));
        r.put("promotional_url", setting("promotional_url"));
        return r;
    }

    // --- requests, connections, blocks

    private static Object relationList(String path, Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        List<Map<String, Object>> rows;
        if (path.equals("/get_people_request.php")) {
            rows = requestRows(me, "from_user_id", "0");
        } else if (path.equals("/get-my-request.php")) {
            rows = requestRows(me, "to_user_id", "0");
        } else if (path.equals("/get-my-connections.php")) {
            rows = requestRows(me, null, "1");
        } else {
            rows = new ArrayList<>();
            for (Map<String, String> b : blocks) {
                if (b.get("blocker_id").equals(me.get("id")) && users.containsKey(b.get("blocked_id"))) {
                    rows.add(row(users.get(b.get("blocked_id")), me));
                }
            }
        }
        return page(rows, p, me);
    }

    /** Rows of the other users of my requests with the given status, newest first; side names my
     *  side ("from_user_id" sent, "to_user_id" received, null either); blocked pairs are left out. */
    private static List<Map<String, Object>> requestRows(Map<String, String> me, String side, String status) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Map<String, String> r = requests.get(i);
            String id = me.get("id");
            boolean mine = side == null ? id.equals(r.get("from_user_id")) || id.equals(r.get("to_user_id"))
                    : id.equals(r.get(side));
            String other = id.equals(r.get("from_user_id")) ? r.get("to_user_id") : r.get("from_user_id");
            if (mine && status.equals(r.get("status")) && users.containsKey(other) && !blocked(id, other)
                    && seen.add(other)) {
                rows.add(row(users.get(other), me));
            }
        }
        return rows;
    }

    private static Object sendRequest(Map<String, String> p) {
        Map<String, String> me = session(p);
        Map<String, String> to = users.get(v(p, "to_user_id"));
        if (me == null || to == null || to == me) {
            return fail(me == null ? "Invalid session, please login again." : "User not found.");
        }
        if (blocked(me.get("id"), to.get("id"))) {
            return fail("You can not send a request to this user.");
        }
        Map<String, String> r = latestRequest(me.get("id"), to.get("id"));
        if (r != null && r.get("status").equals("1")) {
            return fail("You are already connected.");
        }
        if (r != null && r.get("status").equals("0")) {
            return fail("A request between you is already pending.");
        }
        r = new LinkedHashMap<>();
        r.put("request_id", String.valueOf(requests.size() + 1));
        r.put("from_user_id", me.get("id"));
        r.put("to_user_id", to.get("id"));
        r.put("private_message", v(p, "private_message"));
        r.put("status", "0");
        r.put("reject_reason", "");
        r.put("created_time", now());
        r.put("updated_time", now());
        requests.add(r);
        String text = fullName(me) + " sent you a connection request.";
        notify(to, me, 1, text);
        push(to, "SEND_USER_PROFILE_REQUEST", me, text);
        return ok("Request sent successfully.", m("request_id", r.get("request_id")));
    }

    private static Object answerRequest(Map<String, String> p) {
        Map<String, String> me = session(p);
        Map<String, String> other = users.get(v(p, "user_id"));
        if (me == null || other == null || other == me) {
            return fail(me == null ? "Invalid session, please login again." : "User not found.");
        }
        String st = v(p, "approval_status");
        if (st.equals("3") || st.equals("4")) {
            Map<String, String> b = blockOf(me.get("id"), other.get("id"));
            if (st.equals("3") && b == null) {
                blocks.add(m2("blocker_id", me.get("id"), "blocked_id", other.get("id"), "time", now()));
            } else if (st.equals("4") && b != null) {
                blocks.remove(b);
            }
            return ok(st.equals("3") ? "User blocked successfully." : "User unblocked successfully.", null);
        }
        if (!st.equals("1") && !st.equals("2")) {
            return fail("Invalid request status.");
        }
        Map<String, String> r = null;
        for (Map<String, String> q : requests) {
            if (q.get("status").equals("0") && q.get("to_user_id").equals(me.get("id"))
                    && q.get("from_user_id").equals(other.get("id"))
                    && (r == null || q.get("request_id").equals(v(p, "approval_id")))) {
                r = q;
            }
        }
        if (r == null) {
            return fail("No pending request found.");
        }
        r.put("status", st);
        r.put("reject_reason", st.equals("2") ? v(p, "reject_reason_message") : "");
        r.put("updated_time", now());
        String text = fullName(me) + (st.equals("1") ? " accepted your connection request." : " rejected your connection request.");
        notify(other, me, st.equals("1") ? 2 : 3, text);
        push(other, st.equals("1") ? "ALERT_ACCEPT" : "ALERT_REJECT", me, text);
        return ok(st.equals("1") ? "Request accepted successfully." : "Request rejected successfully.", null);
    }

    private static Object askForCard(Map<String, String> p) {
        Map<String, String> me = session(p);
        Map<String, String> to = users.get(v(p, "to_user_id"));
        if (me == null || to == null || blocked(me.get("id"), v(p, "to_user_id"))) {
            return fail(me == null ? "Invalid session, please login again." : "User not found.");
        }
        notify(to, me, 6, fullName(me) + " asked you to upload your ID card.");
        return ok("Request for ID card sent.", null);
    }

    // --- messages

    private static Object sendMessage(Map<String, String> p) {
        Map<String, String> me = session(p);
        Map<String, String> to = users.get(v(p, "to_user_id"));
        if (me == null || to == null || to == me) {
            return fail(me == null ? "Invalid session, please login again." : "User not found.");
        }
        if (blocked(me.get("id"), to.get("id")) || v(p, "message").trim().isEmpty()) {
            return m("status", "0", "message", "Message not sent.", "data", new ArrayList<>());
        }
        Map<String, String> msg = new LinkedHashMap<>();
        msg.put("message_id", String.valueOf(messages.size() + 1));
        msg.put("from_user_id", me.get("id"));
        msg.put("to_user_id", to.get("id"));
        msg.put("message", p.get("message"));
        msg.put("message_time", v(p, "message_time").isEmpty() ? now() : p.get("message_time"));
        msg.put("message_status", "0");
        messages.add(msg);
        Map<String, Object> payload = row(me, null);
        payload.keySet().retainAll(Arrays.asList("id", "first_name", "last_name", "dept_name", "sub_dept_name",
                "inner_sub_dept_name", "district_name", "state_name", "wtt_state_name", "wtt_dist_name",
                "last_seen_status", "online_status", "profile_image", "card_image", "post_id", "designation",
                "gender", "email", "mobile_num"));
        payload.put("type", "USER_MESSAGE");
        payload.put("message", msg.get("message"));
        payload.put("message_time", msg.get("message_time"));
        payload.put("message_id", msg.get("message_id"));
        addPush(to, payload);
        Map<String, Object> r = ok("Message sent.", new ArrayList<>());
        r.put("message_id", msg.get("message_id"));
        return r;
    }

    private static Object chatHistory(String path, Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        List<Map<String, String>> chat = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, String> msg = messages.get(i);
            if (pair(msg, me.get("id"), v(p, "user_id"))) {
                chat.add(new LinkedHashMap<>(msg));
                if (msg.get("to_user_id").equals(me.get("id"))) {
                    msg.put("message_status", "2");
                }
            }
        }
        return path.equals("/get-user-chat-list.php") ? ok("Success", chat) : page(chat, p, me);
    }

    private static Object conversations(Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, String> msg = messages.get(i);
            String id = me.get("id");
            String other = id.equals(msg.get("from_user_id")) ? msg.get("to_user_id") : msg.get("from_user_id");
            if (pair(msg, id, other) && users.containsKey(other) && seen.add(other)) {
                Map<String, Object> r = row(users.get(other), me);
                r.put("message", msg.get("message"));
                r.put("message_time", msg.get("message_time"));
                rows.add(r);
            }
        }
        return page(rows, p, me);
    }

    private static Object messageDelivered(Map<String, String> p) {
        for (Map<String, String> msg : messages) {
            if (msg.get("message_id").equals(v(p, "message_id")) && msg.get("from_user_id").equals(v(p, "id"))) {
                if (msg.get("message_status").equals("0")) {
                    msg.put("message_status", "1");
                }
                return ok("Message delivered.", null);
            }
        }
        return fail("Message not found.");
    }

    private static Object notificationList(Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        List<Map<String, String>> list = new ArrayList<>(listOf(notifications, me.get("id")));
        Collections.reverse(list);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> n : list) {
            Map<String, Object> r = new LinkedHashMap<>(n);
            r.put("type", Integer.parseInt(n.get("type")));
            rows.add(r);
        }
        return page(rows, p, me);
    }

    // --- settings and small posts

    private static Object setting(Map<String, String> p, String key) {
        Map<String, String> me = session(p);
        String value = v(p, key);
        if (me == null || !(value.equals("0") || value.equals("1"))) {
            return fail(me == null ? "Invalid session, please login again." : "Invalid value.");
        }
        me.put(key, value);
        return ok("Setting saved.", m(key, value));
    }

    private static Object addHelp(Map<String, String> p) {
        if (v(p, "mobile_num").trim().isEmpty() || v(p, "query").trim().isEmpty()) {
            return fail("Please enter your mobile number and query.");
        }
        helps.add(m2("mobile_num", p.get("mobile_num").trim(), "query", p.get("query"), "time", now()));
        return ok("Thank you, we will get back to you soon.", null);
    }

    private static Object postSuggestion(Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null || v(p, "description").trim().isEmpty()) {
            return fail(me == null ? "Invalid session, please login again." : "Please enter your suggestion.");
        }
        suggestions.add(m2("user_id", me.get("id"), "description", p.get("description"), "time", now()));
        return ok("Thank you for your suggestion.", null);
    }

    private static Object checkVersion(Map<String, String> p) {
        Map<String, String> me = session(p);
        if (me == null) {
            return fail("Invalid session, please login again.");
        }
        String current = setting("app_version");
        boolean update = compareVersions(v(p, "version"), current) < 0;
        me.put("app_version", v(p, "version"));
        return ok(update ? "A new version of the app is available." : "Your app is up to date.",
                m("current_version", current, "update_available", update ? "1" : "0"));
    }

    private static Object contactSync(Map<String, String> p) {
        Map<String, String> u = users.get(v(p, "user_id"));
        if (u == null) {
            return fail("User not found.");
        }
        u.put("long_info", v(p, "long_info"));
        return ok("Contacts synced.", null);
    }

    private static Object alertDelivered(Map<String, String> p) {
        if (!users.containsKey(v(p, "user_id"))) {
            return fail("User not found.");
        }
        acks.add(m2("user_id", p.get("user_id"), "del_time", v(p, "del_time"), "message_id", v(p, "message_id")));
        return ok("Alert delivered.", null);
    }

    // ---------------------------------------------------------------------------------- rules

    /** The user of the id + token pair; a token, when sent, must be the one last issued. */
    private static Map<String, String> session(Map<String, String> p) {
        Map<String, String> u = users.get(v(p, "id"));
        if (u == null || (p.containsKey("token") && (v(u, "token").isEmpty() || !p.get("token").equals(u.get("token"))))) {
            return null;
        }
        u.put("last_active", String.valueOf(System.currentTimeMillis()));
        return u;
    }

    /** Another user with a job profile who appears in search and is not blocked either way. */
    private static boolean visibleTo(Map<String, String> u, Map<String, String> me) {
        return u != me && !v(u, "emp_type").isEmpty() && !v(u, "appear_in_search").equals("0")
                && "1".equals(u.get("is_verified")) && !blocked(u.get("id"), me.get("id"));
    }

    private static boolean sameJob(Map<String, String> a, Map<String, String> b) {
        return !v(a, "emp_type").isEmpty() && v(a, "emp_type").equals(v(b, "emp_type"))
                && !v(a, "dept_id").isEmpty() && v(a, "dept_id").equals(v(b, "dept_id"));
    }

    /** Whether a's wanted places (up to 3 slots of wtt_state_id + wtt_dist_id) hold b's current place:
     *  a slot with a district/division names it, a slot with a state/zone only names the whole of it. */
    private static boolean wants(Map<String, String> a, Map<String, String> b) {
        List<String> st = split(v(a, "wtt_state_id"));
        List<String> di = split(v(a, "wtt_dist_id"));
        for (int i = 0; i < Math.max(st.size(), di.size()); i++) {
            String s = i < st.size() ? st.get(i) : "";
            String d = i < di.size() ? di.get(i) : "";
            if (!d.isEmpty() ? d.equals(v(b, "current_dist_id")) : !s.isEmpty() && s.equals(v(b, "state_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean mutual(Map<String, String> a, Map<String, String> b) {
        return sameJob(a, b) && wants(a, b) && wants(b, a);
    }

    private static Set<String> matchIds(Map<String, String> me) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, String> u : users.values()) {
            if (visibleTo(u, me) && !v(me, "appear_in_search").equals("0") && mutual(me, u)) {
                ids.add(u.get("id"));
            }
        }
        return ids;
    }

    private static void matchFound(Map<String, String> to, Map<String, String> match) {
        notify(to, match, 4, "You have a new mutual match: " + fullName(match) + ".");
        Map<String, Object> payload = m("type", "USER_MATCH", "user_full_name", fullName(match),
                "department", row(match, null).get("dept_name"), "id", match.get("id"),
                "user_image", v(match, "profile_image"), "card_image", v(match, "card_image"));
        addPush(to, payload);
    }

    private static boolean blocked(String a, String b) {
        return blockOf(a, b) != null || blockOf(b, a) != null;
    }

    private static Map<String, String> blockOf(String blocker, String blockedId) {
        for (Map<String, String> b : blocks) {
            if (b.get("blocker_id").equals(blocker) && b.get("blocked_id").equals(blockedId)) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, String> latestRequest(String a, String b) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            Map<String, String> r = requests.get(i);
            if (pair(r, a, b) && !r.get("status").equals("2")) {
                return r;
            }
        }
        return null;
    }

    private static boolean pair(Map<String, String> r, String a, String b) {
        return a.equals(r.get("from_user_id")) && b.equals(r.get("to_user_id"))
                || b.equals(r.get("from_user_id")) && a.equals(r.get("to_user_id"));
    }

    /** A user row as the app binds it, names resolved from the lookups; with a viewer also the
     *  relation (request_id, is_request_accepted, blocker_id). Never holds type, data or password. */
    private static Map<String, Object> row(Map<String, String> u, Map<String, String> viewer) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : ROW_KEYS) {
            r.put(k, v(u, k));
        }
        boolean rail = v(u, "emp_type").equals("1");
        String emp = v(u, "emp_type");
        r.put("full_name", fullName(u));
        r.put("state_name", name(rail ? "zones" : "states", v(u, "state_id")));
        r.put("current_state", r.get("state_name"));
        r.put("district_name", name(rail ? "divisions" : "districts", v(u, "current_dist_id")));
        r.put("current_district", r.get("district_name"));
        String deptList = emp.equals("0") ? "central_departments" : rail ? "rail_departments"
                : emp.equals("2") ? "state_departments" : "banks";
        r.put("dept_name", name(deptList, v(u, "dept_id")));
        r.put("department", r.get("dept_name"));
        String sub = name("sub_departments", v(u, "sub_dept_id"));
        r.put("sub_dept_name", sub.isEmpty() ? v(u, "other_sub_dept") : sub);
        r.put("inner_sub_dept_name", name("inner_sub_departments", v(u, "inner_sub_dept_id")));
        r.put("post_id", v(u, "post_id").matches("\\d+") ? u.get("post_id") : "0");
        r.put("post", name("posts", v(u, "post_id")));
        r.put("office_land_line_num", v(u, "office_landline_num"));
        r.put("wtt_state_name", names(rail ? "zones" : "states", v(u, "wtt_state_id")));
        r.put("wtt_dist_name", names(rail ? "divisions" : "districts", v(u, "wtt_dist_id")));
        r.put("is_card", v(u, "card_image").isEmpty() ? "0" : "1");
        r.put("is_dp", v(u, "profile_image").isEmpty() ? "0" : "1");
        r.put("status", "1");
        long active = v(u, "last_active").isEmpty() ? 0 : Long.parseLong(u.get("last_active"));
        boolean online = System.currentTimeMillis() - active < ONLINE_MILLIS;
        r.put("online_status", online ? "1" : "0");
        r.put("last_seen_status", online ? "Online" : active == 0 ? "" : "Last seen " + utc(new Date(active)));
        r.put("approval_id", 0);
        if (viewer != null) {
            Map<String, String> q = latestRequest(viewer.get("id"), u.get("id"));
            r.put("request_id", q == null ? "" : q.get("request_id"));
            r.put("approval_id", q == null ? 0 : Integer.parseInt(q.get("request_id")));
            r.put("is_request_accepted", q == null ? "" : q.get("status"));
            r.put("blocker_id", blockOf(u.get("id"), viewer.get("id")) != null ? u.get("id")
                    : blockOf(viewer.get("id"), u.get("id")) != null ? viewer.get("id") : "");
        }
        return r;
    }

    private static Map<String, Object> withToken(Map<String, String> u) {
        u.put("token", code(32, "0123456789abcdef"));
        u.put("last_active", String.valueOf(System.currentTimeMillis()));
        Map<String, Object> data = row(u, null);
        data.put("token", u.get("token"));
        return data;
    }

    private static void sendOtp(Map<String, String> u) {
        String otp = code(6, "0123456789");
        u.put("otp", otp);
        otps.put(u.get("mobile_num"), otp);
        log("SMS to " + u.get("mobile_num") + ": your OTP is " + otp);
    }

    private static void notify(Map<String, String> to, Map<String, String> from, int type, String text) {
        Map<String, String> n = new LinkedHashMap<>();
        n.put("sender_name", fullName(from));
        n.put("receiver_name", fullName(to));
        n.put("gender", v(from, "gender"));
        n.put("profile_image", v(from, "profile_image"));
        n.put("message", text);
        n.put("updated_time", now());
        n.put("type", String.valueOf(type));
        listOf(notifications, to.get("id")).add(n);
        if (v(to, "email_notification").equals("1") && !v(to, "email").isEmpty()) {
            log("EMAIL to " + to.get("email") + ": " + text);
        }
    }

    private static void push(Map<String, String> to, String type, Map<String, String> from, String text) {
        addPush(to, m("type", type, "user_full_name", fullName(from), "message", text, "id", from.get("id"),
                "user_image", v(from, "profile_image"), "card_image", v(from, "card_image")));
    }

    /** Records the FCM data map {"data": payload JSON} the push service would deliver. */
    private static void addPush(Map<String, String> to, Map<String, Object> payload) {
        Map<String, String> msg = new LinkedHashMap<>();
        msg.put("data", GSON.toJson(payload));
        listOf(pushes, to.get("id")).add(msg);
    }

    // ---------------------------------------------------------------------------------- helpers

    private static Map<String, Object> page(List<?> all, Map<String, String> p, Map<String, String> me) {
        int size = number(v(p, "record_per_page").isEmpty() ? v(p, "records_per_page") : v(p, "record_per_page"), 10);
        int pageNo = number(v(p, "page_num").isEmpty() ? v(p, "page_no") : v(p, "page_num"), 1);
        boolean accountBlocked = v(me, "is_blocked").equals("1");
        int from = Math.min(all.size(), (pageNo - 1) * size);
        List<Object> rows = accountBlocked ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        Map<String, Object> r = ok(rows.isEmpty() ? "No data found." : "Success", rows);
        // The app asks for the next page while its page number is at most total_page.
        r.put("total_page", (all.size() + size - 1) / size);
        r.put("total_records", all.size());
        r.put("is_blocked", accountBlocked ? "1" : "0");
        return r;
    }

    private static int number(String s, int dflt) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static Map<String, Object> list(List<Map<String, String>> items) {
        return ok(items.isEmpty() ? "No data found." : "Success", items);
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> r = m("status", "1", "message", message);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    private static Map<String, Object> fail(String message) {
        return m("status", "0", "message", message);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    private static Map<String, String> m2(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put(kv[i], kv[i + 1]);
        }
        return r;
    }

    private static String v(Map<String, String> p, String key) {
        String s = p == null ? null : p.get(key);
        return s == null ? "" : s;
    }

    /** Copies the keys that were sent (an omitted field keeps the stored value). */
    private static void copy(Map<String, String> from, Map<String, String> to, String... keys) {
        for (String k : keys) {
            if (from.containsKey(k)) {
                to.put(k, from.get(k));
            }
        }
    }

    private static Map<String, String> byMobile(String mobile) {
        for (Map<String, String> u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.get("mobile_num"))) {
                return u;
            }
        }
        return null;
    }

    private static String fullName(Map<String, String> u) {
        return (v(u, "first_name") + " " + v(u, "last_name")).trim();
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.replace("[", "").replace("]", "").split(",", -1)) {
            out.add(x.trim());
        }
        return out;
    }

    /** Comma-joined names in slot order, trailing empty slots dropped (as the app splits them). */
    private static String names(String listName, String ids) {
        List<String> out = new ArrayList<>();
        for (String id : split(ids)) {
            out.add(name(listName, id));
        }
        while (!out.isEmpty() && out.get(out.size() - 1).isEmpty()) {
            out.remove(out.size() - 1);
        }
        return String.join(",", out);
    }

    private static String name(String listName, String id) {
        Map<String, String> e = find(listName, id);
        return e == null ? "" : e.get("name");
    }

    private static Map<String, String> find(String listName, String id) {
        for (Map<String, String> e : lookup(listName)) {
            if (e.get("id").equals(id)) {
                return e;
            }
        }
        return null;
    }

    private static List<Map<String, String>> children(String listName, String parentKey, String parentId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> e : lookup(listName)) {
            if (e.get(parentKey).equals(parentId)) {
                out.add(e);
            }
        }
        return out;
    }

    private static String setting(String key) {
        return name("settings", key);
    }

    /** The lookup lists of lookups.json; departments and sub departments get has_sub_category /
     *  has_inner_sub_category ("1"/"0") from whether children exist. */
    private static List<Map<String, String>> lookup(String listName) {
        if (lookups == null) {
            InputStream in = BackendServer.class.getResourceAsStream("lookups.json");
            if (in == null) {
                throw new IllegalStateException("backend: lookups.json is not on the class path");
            }
            JsonObject root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, List<Map<String, String>>> all = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    all.put(e.getKey(), Collections.unmodifiableList(GSON.<List<Map<String, String>>>fromJson(e.getValue(), ROWS)));
                }
            }
            for (String dept : Arrays.asList("central_departments", "state_departments", "banks", "rail_departments", "sub_departments")) {
                boolean inner = dept.equals("sub_departments");
                for (Map<String, String> d : all.get(dept)) {
                    boolean has = false;
                    for (Map<String, String> c : all.get(inner ? "inner_sub_departments" : "sub_departments")) {
                        has |= d.get("id").equals(c.get(inner ? "sub_category_id" : "category_id"));
                    }
                    d.put(inner ? "has_inner_sub_category" : "has_sub_category", has ? "1" : "0");
                }
            }
            lookups = all;
        }
        List<Map<String, String>> l = lookups.get(listName);
        return l == null ? Collections.<Map<String, String>>emptyList() : l;
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String key) {
        List<T> l = map.get(key);
        if (l == null) {
            l = new ArrayList<>();
            map.put(key, l);
        }
        return l;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? number(x[i].replaceAll("\\D", ""), 0) : 0,
                    i < y.length ? number(y[i].replaceAll("\\D", ""), 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String code(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static String now() {
        return utc(new Date());
    }

    /** UTC "yyyy-MM-dd HH:mm:ss", the form the app sends message_time in and converts to local time. */
    private static String utc(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------------------------- Test-facing API

    /** Base URL the server listens at (after start()). */
    public static String url() {
        return base;
    }

    /** Clears everything the server holds (users, requests, blocks, messages, notifications, pushes,
     *  help queries, suggestions, acks, OTPs, sent passwords, uploads). */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            requests.clear();
            blocks.clear();
            messages.clear();
            notifications.clear();
            pushes.clear();
            helps.clear();
            suggestions.clear();
            acks.clear();
            otps.clear();
            sentPasswords.clear();
            uploads.clear();
            uploadTypes.clear();
            seq = 0;
        }
    }

    /** Last OTP "sent" by SMS to this mobile number, or null. */
    public static String otpFor(String mobile) {
        synchronized (LOCK) {
            return otps.get(mobile);
        }
    }

    /** Last new password "sent" by SMS (forgot password) to this mobile number, or null. */
    public static String passwordSentTo(String mobile) {
        synchronized (LOCK) {
            return sentPasswords.get(mobile);
        }
    }

    /** A copy of the stored user row of this mobile number (every field as stored, incl. token,
     *  password, fcm_id, is_verified, unique_id, settings), or null. */
    public static Map<String, String> user(String mobile) {
        synchronized (LOCK) {
            Map<String, String> u = byMobile(mobile);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** A copy of the stored user row of this id, or null. */
    public static Map<String, String> userById(String id) {
        synchronized (LOCK) {
            Map<String, String> u = users.get(id);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** The FCM data maps ({"data": payload JSON}) its events would have pushed to this user, oldest
     *  first; each can be handed to the push service as a RemoteMessage. */
    public static List<Map<String, String>> pushesFor(String userId) {
        synchronized (LOCK) {
            return copies(listOf(pushes, userId));
        }
    }

    /** The user's notification rows, oldest first. */
    public static List<Map<String, String>> notificationsFor(String userId) {
        synchronized (LOCK) {
            return copies(listOf(notifications, userId));
        }
    }

    /** Connection requests: request_id, from_user_id, to_user_id, private_message, status ("0"
     *  pending, "1" accepted, "2" rejected), reject_reason, created_time, updated_time. */
    public static List<Map<String, String>> requests() {
        synchronized (LOCK) {
            return copies(requests);
        }
    }

    /** Blocks: blocker_id, blocked_id, time. */
    public static List<Map<String, String>> blocks() {
        synchronized (LOCK) {
            return copies(blocks);
        }
    }

    /** Messages, oldest first: message_id, from_user_id, to_user_id, message, message_time,
     *  message_status ("0" sent, "1" delivered, "2" read). */
    public static List<Map<String, String>> messages() {
        synchronized (LOCK) {
            return copies(messages);
        }
    }

    /** Help queries (mobile_num, query, time). */
    public static List<Map<String, String>> helpQueries() {
        synchronized (LOCK) {
            return copies(helps);
        }
    }

    /** Suggestions (user_id, description, time). */
    public static List<Map<String, String>> suggestions() {
        synchronized (LOCK) {
            return copies(suggestions);
        }
    }

    /** Alert delivery acks (user_id, del_time, message_id). */
    public static List<Map<String, String>> alertAcks() {
        synchronized (LOCK) {
            return copies(acks);
        }
    }

    /** Marks an account blocked by the operator (lists and the dashboard then answer is_blocked "1"). */
    public static void setAccountBlocked(String mobile, boolean blockedAccount) {
        synchronized (LOCK) {
            Map<String, String> u = byMobile(mobile);
            if (u != null) {
                u.put("is_blocked", blockedAccount ? "1" : "0");
            }
        }
    }

    /** Answers a request to path with these form fields (key, value, ...) as the HTTP server would,
     *  without going over the network; returns the reply JSON. For quick set-up in tests. */
    public static String call(String path, String... keyValues) {
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                p.put(keyValues[i], keyValues[i + 1]);
            }
        }
        synchronized (LOCK) {
            Object reply = dispatch(path, "POST", p);
            return GSON.toJson(reply == null ? fail("Unknown path " + path) : reply);
        }
    }

    private static List<Map<String, String>> copies(List<Map<String, String>> l) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> x : l) {
            out.add(new LinkedHashMap<>(x));
        }
        return out;
    }
}
