/*
 * Stand-in for the app's server, which is not available. It listens on loopback (127.0.0.1, a free
 * port), keeps all state in memory and is seeded from stubs/server/seed.json (new-user bonus,
 * users, teams, series, matches, ...). Nothing is canned: every reply is computed from the seed and
 * from what clients have posted. Contract: ../shared/notes/endpoints.md.
 *
 * Endpoints of each area (Contests, Wallet, Profile, ...) are in that area's file. Adding an
 * endpoint: register it in the area's constructor with on(method, path, auth, handler). The
 * handler gets a Req (form/query params, raw body, the authenticated user) and returns an object
 * that is written as JSON with HTTP 200, or throws HttpError for any other status.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class FantasyServer {

    public static final Path SEED = Path.of("stubs/server/seed.json");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 1x1 PNG served for every image without stored bytes (logos, default profile image). */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    final JsonObject seed;

    // ---- state (guarded by this) ----
    final Map<String, User> users = new LinkedHashMap<>();   // id -> user
    final Map<String, String> tokens = new HashMap<>();      // auth token -> user id
    private final Map<String, Pending> pending = new HashMap<>();    // tempUser id -> pending login
    private final Map<String, String> sms = new HashMap<>();         // mobile -> last SMS text
    final List<Match> matches = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();      // path under img/ -> bytes
    private int nextUserId = 1;

    // ---- areas, each in its own file, registering its endpoints ----
    final Wallet wallet;
    final Profile profile;
    final Contests contests;
    final Live live;
    final Overs overs;

    // ---- lifecycle ----

    public static FantasyServer start() {
        return start(SEED);
    }

    public static FantasyServer start(Path seedFile) {
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            FantasyServer server = new FantasyServer(seed, http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private FantasyServer(JsonObject seed, HttpServer http) {
        this.seed = seed;
        this.http = http;
        loadSeed();
        http.createContext("/api/", this::dispatch);
        http.createContext("/api/img/", this::image);

        on("POST", "add-tempUser", false, this::addTempUser);
        on("POST", "login-otp", false, this::loginOtp);
        on("GET", "userFullDetails", true, r -> ok(userDetails(r.user)));
        on("GET", "getmatches", true, r -> upcomingMatches("classic"));
        on("GET", "getquickmatches", true, r -> upcomingMatches("quick"));
        wallet = new Wallet(this);
        profile = new Profile(this);
        contests = new Contests(this);
        live = new Live(this);
        overs = new Overs(this);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Text of the last SMS "sent" to the mobile (e.g. "your OTP is 1234"), or null. */
    public synchronized String lastSms(String mobile) {
        return sms.get(mobile);
    }

    /** The OTP in the last SMS to the mobile, or null. */
    public String lastOtp(String mobile) {
        String text = lastSms(mobile);
        return text == null ? null : text.replaceAll("\\D", "");
    }

    /** The own refer code of the user registered with this mobile, or null. */
    public synchronized String referCodeOf(String mobile) {
        User u = userByMobile(mobile);
        return u == null ? null : u.refercode;
    }

    // ---- endpoints ----

    private Object addTempUser(Req r) {
        String mobile = r.param("mobile").trim();
        String referCode = r.param("referCode").trim();
        if (!mobile.matches("\\d{10}")) return fail("Invalid mobile number");
        if (!referCode.isEmpty() && userByReferCode(referCode) == null) return fail("Invalid refer code");
        pending.values().removeIf(p -> p.mobile().equals(mobile)); // a new OTP replaces the old one
        Pending p = new Pending(randomHex(8), mobile, String.format("%04d", random.nextInt(10000)), referCode);
        pending.put(p.id(), p);
        sendSms(mobile, "your OTP is " + p.otp());
        return ok("OTP sent", obj("tempUser", p.id()));
    }

    private Object loginOtp(Req r) {
        String tempUser = r.param("tempUser"), mobile = r.param("mobile").trim(), otp = r.param("otp").trim();
        Pending p = tempUser.isEmpty()
                ? pending.values().stream().filter(x -> x.mobile().equals(mobile)).findFirst().orElse(null)
                : pending.get(tempUser);
        if (p == null || !p.mobile().equals(mobile) || !p.otp().equals(otp)) return fail("Invalid OTP");
        pending.remove(p.id());
        User u = userByMobile(mobile);
        if (u == null) u = newUser(mobile, p.referCode());
        if (!r.param("appid").isEmpty()) u.appid = r.param("appid");
        u.mobileVerified = true;
        String token = randomHex(20);
        tokens.put(token, u.id);
        return ok("Login successful", obj("auth_key", token, "userid", u.id));
    }

    Map<String, Object> userDetails(User u) {
        BigDecimal total = u.deposit.add(u.winning).add(u.bonus);
        return obj("id", u.id, "username", u.username, "team", u.team, "email", u.email,
                "mobile", u.mobile, "pincode", u.pincode, "state", u.state, "dob", u.dob,
                "image", u.image.isEmpty() ? url("img/user.png") : url(u.image),
                "refercode", u.refercode, "team_edited", u.teamEdited,
                "mobile_verified", u.mobileVerified, "email_verified", u.emailVerified,
                "pan_verified", u.panVerified, "bank_verified", u.bankVerified,
                "account_verified", u.panVerified == 1 && u.bankVerified == 1,
                "deposit", money(u.deposit), "winning", money(u.winning), "bonus", money(u.bonus),
                "total", money(total));
    }

    private Object upcomingMatches(String kind) {
        List<Object> rows = new ArrayList<>();
        matches.stream().filter(m -> m.kind.equals(kind) && m.state.equals("upcoming"))
                .sorted(Comparator.comparing(m -> m.start)).forEach(m -> rows.add(matchRow(m)));
        return obj("success", true, "data", obj("upcomingMatches", rows));
    }

    /** A match as Pojo/MyUpcomingMatches (Gson maps keys to its field names). */
    Map<String, Object> matchRow(Match m) {
        JsonObject s = m.src;
        String t1 = str(s, "team1", ""), t2 = str(s, "team2", ""), series = str(s, "series", "");
        String start = TIME.format(m.start);
        return obj("id", m.key, "name", str(s, "name", t1 + " vs " + t2),
                "team1name", t1, "team2name", t2,
                "teamfullname1", str(team(t1), "name", t1), "teamfullname2", str(team(t2), "name", t2),
                "team1logo", url(str(team(t1), "logo", "img/team/" + t1 + ".png")),
                "team2logo", url(str(team(t2), "logo", "img/team/" + t2 + ".png")),
                "team1color", str(team(t1), "color", "#1E88E5"), "team2color", str(team(t2), "color", "#E53935"),
                "time_start", start, "locktime", start, "matchopenstatus", "opened",
                "series", series, "seriesname", str(seed.getAsJsonObject("series"), series, series),
                "fantasy_type", m.kind, "info_center", "", "winnerstatus", "pending",
                "launch_status", "launched", "format", str(s, "format", ""), "notify", "",
                "mega", bool(s, "mega") ? contests.megaPrize(m) : "0", "playing11_status", bool(s, "playing11") ? 1 : 0,
                "order_status", 0, "match_order", matches.indexOf(m) + 1, "status", true);
    }

    // ---- users ----

    private User newUser(String mobile, String referCode) {
        User u = new User(String.valueOf(nextUserId++), mobile);
        u.team = unique(() -> "TEAM" + (100000 + random.nextInt(900000)),
                t -> users.values().stream().noneMatch(x -> x.team.equalsIgnoreCase(t)));
        u.refercode = unique(() -> randomCode(6), c -> userByReferCode(c) == null);
        JsonObject bonus = seed.has("newUser") ? seed.getAsJsonObject("newUser") : new JsonObject();
        u.deposit = num(bonus, "deposit");
        u.winning = num(bonus, "winning");
        u.bonus = num(bonus, "bonus");
        User referrer = referCode.isEmpty() ? null : userByReferCode(referCode);
        u.referrer = referrer == null ? "" : referrer.id;
        users.put(u.id, u);
        if (referrer != null) profile.referred(u);
        return u;
    }

    User userByMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    User userByReferCode(String code) {
        return users.values().stream().filter(u -> u.refercode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private void sendSms(String mobile, String text) {
        sms.put(mobile, text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    // ---- seed ----

    private void loadSeed() {
        for (JsonElement e : array("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User(String.valueOf(nextUserId++), str(s, "mobile", ""));
            u.username = str(s, "username", "");
            u.team = str(s, "team", "TEAM" + u.id);
            u.teamEdited = s.has("team");
            u.email = str(s, "email", "");
            u.state = str(s, "state", "");
            u.refercode = str(s, "refercode", "REF" + u.id);
            u.deposit = num(s, "deposit");
            u.winning = num(s, "winning");
            u.bonus = num(s, "bonus");
            u.mobileVerified = true;
            users.put(u.id, u);
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (JsonElement e : array("matches")) {
            JsonObject s = e.getAsJsonObject();
            matches.add(new Match(str(s, "key", ""), str(s, "kind", "classic"), str(s, "state", "upcoming"),
                    now.plusMinutes(s.has("startsInMinutes") ? s.get("startsInMinutes").getAsLong() : 0), s));
        }
    }

    Iterable<JsonElement> array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : List.of();
    }

    JsonObject team(String key) {
        JsonObject teams = seed.getAsJsonObject("teams");
        return teams != null && teams.has(key) ? teams.getAsJsonObject(key) : new JsonObject();
    }

    // ---- HTTP plumbing ----

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private record Route(String method, boolean auth, Handler handler) {}

    /** Replies with this status and JSON body instead of 200. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        HttpError(int status, Object body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: form params (query string, urlencoded or multipart body), files, raw body, user. */
    static final class Req {
        final HttpExchange exchange;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();      // multipart parts with a filename
        User user;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.body = exchange.getRequestBody().readAllBytes();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, UTF_8), params);
            } else if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst("(?i).*boundary=", ""), params, files);
            }
        }

        /** The param's value, "" when absent. */
        String param(String name) {
            return params.getOrDefault(name, "");
        }

        /** The body parsed as a JSON object (for JSON POSTs). */
        JsonObject json() {
            return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        }
    }

    void on(String method, String path, boolean auth, Handler handler) {
        routes.put(path, new Route(method, auth, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        Object reply;
        try {
            Req req = new Req(ex);
            Route route = routes.get(path);
            if (route == null) {
                System.out.println("FantasyServer: no endpoint " + ex.getRequestMethod() + " " + path);
                throw new HttpError(404, fail("Not found"));
            }
            if (!route.method().equals(ex.getRequestMethod())) throw new HttpError(405, fail("Method not allowed"));
            synchronized (this) {
                live.advance();
                if (route.auth()) req.user = authenticate(ex);
                reply = route.handler().handle(req);
            }
        } catch (HttpError e) {
            status = e.status;
            reply = e.body;
        } catch (Exception e) { // a bug in a handler: report it to the client and the log
            e.printStackTrace();
            status = 500;
            reply = fail(String.valueOf(e));
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
    }

    /** "Authorization: Bearer <token>" -> user, else HTTP 401. */
    private User authenticate(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? "" : header.replaceFirst("(?i)^Bearer\\s+", "").trim();
        User u = users.get(tokens.get(token));
        if (u == null) throw new HttpError(401, fail("Unauthenticated"));
        return u;
    }

    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/img/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = images.getOrDefault(name, PLACEHOLDER_PNG);
        }
        send(ex, 200, name.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "image/png", bytes);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** Text parts into params, parts with a filename into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, ISO_8859_1); // one char per byte: parts keep their bytes
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            // the content ends with the CRLF before the next boundary
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (head.contains("filename=")) files.put(name.group(1), content);
            else params.put(name.group(1), new String(content, UTF_8));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) { // the app does not URL-encode GET queries
            return s;
        }
    }

    // ---- JSON and small helpers ----

    /** Ordered JSON object from key, value, key, value, ... */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return obj("success", true, "data", data);
    }

    static Map<String, Object> ok(String message, Object data) {
        return obj("success", true, "message", message, "data", data);
    }

    static Map<String, Object> fail(String message) {
        return obj("success", false, "message", message);
    }

    /** A URL on this server for a path relative to the base URL; absolute URLs pass through. */
    String url(String path) {
        return path.matches("(?i)https?://.*") ? path : baseUrl() + path;
    }

    static String money(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    static String str(JsonObject o, String key, String fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static BigDecimal num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String randomCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return s.toString();
    }

    static String unique(Supplier<String> gen, Predicate<String> isFree) {
        String v;
        do v = gen.get(); while (!isFree.test(v));
        return v;
    }

    // ---- model ----

    static final class User {
        final String id;
        String mobile; // editprofile may change it
        String username = "", team = "", email = "", pincode = "", state = "", dob = "", image = "";
        String refercode = "", referrer = "", appid = "";
        boolean teamEdited, mobileVerified, emailVerified;
        int panVerified = -1, bankVerified = -1; // -1 = never requested
        BigDecimal deposit = BigDecimal.ZERO, winning = BigDecimal.ZERO, bonus = BigDecimal.ZERO;

        User(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    /** A login waiting for its OTP (add-tempUser -> login-otp). */
    record Pending(String id, String mobile, String otp, String referCode) {}

    /** A seeded match; src is its seed object, start is computed at load time from startsInMinutes. */
    static final class Match {
        final String key, kind;
        String state;
        final LocalDateTime start;
        final JsonObject src;

        Match(String key, String kind, String state, LocalDateTime start, JsonObject src) {
            this.key = key;
            this.kind = kind;
            this.state = state;
            this.start = start;
            this.src = src;
        }
    }
}
