package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.FantasyServer.TIME;
import static stubs.FantasyServer.money;
import static stubs.FantasyServer.num;
import static stubs.FantasyServer.obj;
import static stubs.FantasyServer.ok;
import static stubs.FantasyServer.str;

/**
 * Stand-in server, profile area: profile and image, referrals and level earnings, winners,
 * notifications, update check and account deactivation.
 */
final class Profile {

    private final FantasyServer server;
    final List<Note> notifications = new ArrayList<>();
    /** Completed contests, seeded under completedContests; the contests area adds those it completes. */
    final List<Completed> completed = new ArrayList<>();
    /** The seed's referralLevels: what the referrer at each level up the chain earns when a user signs up. */
    private final JsonArray levels;
    private int uploads;

    Profile(FantasyServer server) {
        this.server = server;
        levels = server.seed.has("referralLevels") ? server.seed.getAsJsonArray("referralLevels") : new JsonArray();
        loadCompleted();
        server.on("POST", "imageUploadUser", true, this::uploadImage);
        server.on("GET", "myreferrals", true, this::referrals);
        server.on("GET", "userAllReferList", true, this::levelEarnings);
        server.on("GET", "getmegawinners", true, this::winners);
        server.on("GET", "getnotifications", true, this::notes);
        server.on("GET", "updateCheck", false, this::updateCheck);
        server.on("POST", "deactivateAccount", true, this::deactivate);
    }

    /** Tells the user that something happened to them (a join, a deposit, a KYC change ...). */
    void notify(FantasyServer.User user, String title) {
        notifications.add(new Note(user.id, title, LocalDateTime.now().withNano(0)));
    }

    record Note(String userId, String title, LocalDateTime time) {}

    // ---- profile image ----

    /** Multipart upload (typename, file part "image"); the bytes are then served at image_url. */
    private Object uploadImage(FantasyServer.Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) return obj("status", false, "message", "Please select an image");
        r.user.image = "img/user/" + r.user.id + "-" + ++uploads + ".png";
        server.images.put(r.user.image.substring("img/".length()), image);
        return obj("status", true, "message", "Profile image updated", "data", obj("image_url", server.url(r.user.image)));
    }

    String image(FantasyServer.User u) {
        return server.url(u.image.isEmpty() ? "img/user.png" : u.image);
    }

    // ---- referrals and level earnings ----

    private BigDecimal reward(int level) {
        return level <= levels.size() ? levels.get(level - 1).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** A user signed up with a refer code: each referrer up the chain gets its level's reward as bonus. */
    void referred(FantasyServer.User u) {
        FantasyServer.User up = server.users.get(u.referrer);
        for (int level = 1; up != null && level <= levels.size(); level++, up = server.users.get(up.referrer)) {
            BigDecimal amount = reward(level);
            up.bonus = up.bonus.add(amount);
            server.wallet.record(up, "reward", amount, 1);
            notify(up, "Referral bonus ₹" + money(amount) + ": " + u.team + " joined your level " + level);
        }
    }

    /** The users referred by any of these users (the next level down the chain). */
    private List<FantasyServer.User> below(List<FantasyServer.User> users) {
        return server.users.values().stream().filter(u -> users.stream().anyMatch(x -> x.id.equals(u.referrer))).toList();
    }

    private Object referrals(FantasyServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (FantasyServer.User u : below(List.of(r.user))) {
            rows.add(obj("image", image(u), "team", u.team, "amount", money(reward(1)), "message", "Joined with your refer code"));
        }
        return obj("success", true, "message", rows.size() + " referrals", "data", rows);
    }

    /** One entry per paying level: its members with what each earned the user, and the level's total. */
    private Object levelEarnings(FantasyServer.Req r) {
        List<Object> children = new ArrayList<>();
        List<FantasyServer.User> members = List.of(r.user);
        for (int level = 1; level <= levels.size(); level++) {
            members = below(members);
            BigDecimal income = reward(level);
            List<Object> rows = new ArrayList<>();
            for (FantasyServer.User m : members) rows.add(obj("team", m.team, "income", money(income)));
            children.add(obj("level", level, "totalAmount", money(income.multiply(BigDecimal.valueOf(members.size()))),
                    "levelData", rows));
        }
        return ok(List.of(obj("children", children)));
    }

    // ---- winners ----

    /** A completed contest: its match, price cards (min_position exclusive, max_position, price) and each player's points. */
    record Completed(FantasyServer.Match match, JsonArray pricecards, Map<FantasyServer.User, BigDecimal> points) {}

    private void loadCompleted() {
        for (JsonElement e : server.array("completedContests")) {
            JsonObject c = e.getAsJsonObject();
            Map<FantasyServer.User, BigDecimal> points = new LinkedHashMap<>();
            for (JsonElement p : c.getAsJsonArray("entries")) {
                points.put(server.userByMobile(str(p.getAsJsonObject(), "mobile", "")), num(p.getAsJsonObject(), "points"));
            }
            server.matches.stream().filter(m -> m.key.equals(str(c, "match", ""))).findFirst()
                    .ifPresent(m -> completed.add(new Completed(m, c.getAsJsonArray("pricecards"), points)));
        }
    }

    /** Mega winners, newest match first; user=1 keeps only the contests the user played. */
    private Object winners(FantasyServer.Req r) {
        List<Object> cards = new ArrayList<>();
        for (Completed c : completed.stream().sorted(Comparator.comparing((Completed x) -> x.match().start).reversed()).toList()) {
            if (r.param("user").equals("1") && !c.points().containsKey(r.user)) continue;
            BigDecimal pool = BigDecimal.ZERO;
            for (JsonElement p : c.pricecards()) {
                JsonObject card = p.getAsJsonObject();
                pool = pool.add(num(card, "price").multiply(num(card, "max_position").subtract(num(card, "min_position"))));
            }
            List<Object> winners = new ArrayList<>();
            for (Map.Entry<FantasyServer.User, BigDecimal> e : c.points().entrySet().stream()
                    .sorted(Map.Entry.<FantasyServer.User, BigDecimal>comparingByValue().reversed()).toList()) {
                long rank = 1 + c.points().values().stream().filter(v -> v.compareTo(e.getValue()) > 0).count();
                BigDecimal prize = prize(c.pricecards(), rank);
                if (prize.signum() > 0) {
                    winners.add(obj("user", obj("image", image(e.getKey()), "team", e.getKey().team), "rank", String.valueOf(rank),
                            "amount", money(prize)));
                }
            }
            Map<String, Object> m = server.matchRow(c.match());
            cards.add(obj("seriesname", m.get("seriesname"), "start_date", TIME.format(c.match().start),
                    "short_name_team1", m.get("team1name"), "short_name_team2", m.get("team2name"),
                    "team1name", m.get("teamfullname1"), "team2name", m.get("teamfullname2"), "prizepool", money(pool),
                    "image_team1", m.get("team1logo"), "image_team2", m.get("team2logo"), "userinfo", winners));
        }
        return ok(cards);
    }

    private static BigDecimal prize(JsonArray pricecards, long rank) {
        for (JsonElement p : pricecards) {
            JsonObject card = p.getAsJsonObject();
            if (num(card, "min_position").longValue() < rank && rank <= num(card, "max_position").longValue()) return num(card, "price");
        }
        return BigDecimal.ZERO;
    }

    // ---- notifications, update check, deactivation ----

    private Object notes(FantasyServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (Note n : notifications) {
            if (n.userId().equals(r.user.id)) rows.add(0, obj("title", n.title(), "createdAt", TIME.format(n.time())));
        }
        return ok(rows);
    }

    /** The seed's app version; an update is forced while the sent version is below its minVersion. */
    private Object updateCheck(FantasyServer.Req r) {
        JsonObject app = server.seed.has("app") ? server.seed.getAsJsonObject("app") : new JsonObject();
        return ok(obj("version", str(app, "version", "1.0"), "force", older(r.param("version"), str(app, "minVersion", "0")),
                "message", str(app, "message", "A new version is available")));
    }

    /** Dotted versions compared part by part as numbers. */
    static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** Every token of the user stops working; logging in again with the mobile opens the account anew. */
    private Object deactivate(FantasyServer.Req r) {
        server.tokens.values().removeIf(r.user.id::equals);
        return obj("success", true, "message", "Your account has been deactivated");
    }
}
