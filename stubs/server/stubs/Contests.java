package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.FantasyServer.fail;
import static stubs.FantasyServer.money;
import static stubs.FantasyServer.num;
import static stubs.FantasyServer.obj;
import static stubs.FantasyServer.ok;
import static stubs.FantasyServer.str;

/**
 * Stand-in server, classic contests area: players, teams, contests, joins and upcoming
 * leaderboards of each match.
 */
final class Contests {

    private final FantasyServer server;
    final JsonObject sport;                                      // sport_category: limits and positions
    final Map<String, Player> players = new LinkedHashMap<>();   // id -> player, squads of every team
    final Map<String, String> categories = new LinkedHashMap<>(); // category id -> name, in list order
    final List<Contest> contests = new ArrayList<>();
    final List<Team> teams = new ArrayList<>();
    final List<Join> joins = new ArrayList<>();
    private int nextId = 1;

    Contests(FantasyServer server) {
        this.server = server;
        JsonObject seed = server.seed;
        sport = seed.has("sportCategory") ? seed.getAsJsonObject("sportCategory") : new JsonObject();
        if (seed.has("squads")) {
            for (Map.Entry<String, JsonElement> squad : seed.getAsJsonObject("squads").entrySet()) {
                for (JsonElement e : squad.getValue().getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    players.put(str(p, "id", ""), new Player(str(p, "id", ""), squad.getKey(), p));
                }
            }
        }
        if (seed.has("contestCategories")) {
            seed.getAsJsonObject("contestCategories").entrySet().forEach(c -> categories.put(c.getKey(), c.getValue().getAsString()));
        }
        for (JsonElement e : server.array("contests")) {
            JsonObject c = e.getAsJsonObject();
            contests.add(new Contest(str(c, "id", ""), str(c, "match", ""), str(c, "category", ""),
                    FantasyServer.unique(() -> server.randomCode(6), code -> contests.stream().noneMatch(x -> x.code.equals(code))), c));
        }
        for (JsonElement e : server.array("userTeams")) { // seeded teams and their joins (no fee charged)
            JsonObject t = e.getAsJsonObject();
            FantasyServer.User u = server.userByMobile(str(t, "user", ""));
            Team team = save(u, str(t, "match", ""), teamsOf(u, str(t, "match", "")).size() + 1,
                    Arrays.asList(str(t, "players", "").split(" ")), str(t, "captain", ""), str(t, "vicecaptain", ""));
            t.getAsJsonArray("joined").forEach(c -> joins.add(new Join(String.valueOf(nextId++), c.getAsString(), u.id, team.id)));
        }

        server.on("GET", "getallplayers", true, r -> {
            FantasyServer.Match m = match(r.param("matchkey"));
            return obj("success", true, "data", squad(m).stream().map(p -> playerRow(m, p)).toList(), "sport_category", sport);
        });
        server.on("GET", "getchallenges", true, r -> contestList(r.user, r.param("matchkey"), false));
        server.on("GET", "myjoinedcontests", true, r -> contestList(r.user, r.param("matchkey"), true));
        server.on("GET", "getmyteams", true, this::myTeams);
        server.on("POST", "createmyteam", true, this::createTeam);
        server.on("GET", "getUsableBalance", true, r -> usableBalance(r.user, contest(r.param("matchchallengeid"))));
        server.on("POST", "joinContest", true, this::join);
        server.on("POST", "switchteams", true, this::switchTeams);
        server.on("GET", "leaderboard", true, this::leaderboard);
        server.on("GET", "viewteam", true, this::viewTeam);
        server.on("GET", "getPlayerInfo", true, this::playerInfo);
    }

    // ---- endpoints ----

    /** The match's contests by category, each category after its header row; joined ones only without headers. */
    private Object contestList(FantasyServer.User u, String matchKey, boolean joinedOnly) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, String> cat : categories.entrySet()) {
            List<Contest> list = contests.stream().filter(c -> c.matchKey.equals(matchKey) && c.category.equals(cat.getKey())
                    && (!joinedOnly || joined(c, u))).toList();
            if (!list.isEmpty() && !joinedOnly) rows.add(obj("type", "category", "catid", cat.getKey(), "catname", cat.getValue()));
            list.forEach(c -> rows.add(server.live.standing(contestRow(c, u), c, u)));
        }
        return obj("success", true, "data", rows);
    }

    private Object myTeams(FantasyServer.Req r) {
        FantasyServer.Match m = match(r.param("matchkey"));
        Contest c = r.param("matchchallengeid").isEmpty() ? null : contest(r.param("matchchallengeid"));
        List<Object> rows = new ArrayList<>();
        for (Team t : teamsOf(r.user, m.key)) {
            rows.add(obj("jointeamid", t.id, "teamnumber", t.number, "userid", t.userId,
                    "captain_id", t.captain, "vicecaptain_id", t.vicecaptain,
                    "team1Id", str(m.src, "team1", ""), "team2Id", str(m.src, "team2", ""),
                    "isSelected", c != null && joins.stream().anyMatch(j -> j.contestId.equals(c.id) && j.teamId.equals(t.id)),
                    "totalpoints", server.live.teamPoints(t),
                    "player", t.players.stream().map(id -> {
                        Player p = players.get(id);
                        return obj("id", p.id, "name", p.name(), "role", p.role(), "credit", p.credit(), "points", server.live.points(m, p),
                                "playingstatus", playing(m, p), "team", p.team, "playerimg", server.url(p.image()));
                    }).toList()));
        }
        return obj("success", true, "data", rows, "sport_category", sport);
    }

    private Object createTeam(FantasyServer.Req r) {
        FantasyServer.Match m = match(r.param("matchkey"));
        List<String> ids = Arrays.asList(r.param("players").split(","));
        String error = checkTeam(m, ids, r.param("captain"), r.param("vicecaptain"));
        if (error != null) return fail(error);
        int number = Integer.parseInt(r.param("teamnumber"));
        Team t = save(r.user, m.key, number, ids, r.param("captain"), r.param("vicecaptain"));
        return ok("Team " + number + " saved", obj("teamid", t.id));
    }

    private Object join(FantasyServer.Req r) {
        Contest c = contest(r.param("matchchallengeid"));
        FantasyServer.User u = r.user;
        List<Team> picked = new ArrayList<>();
        for (String id : r.param("jointeamid").split(",")) {
            Team t = teams.stream().filter(x -> x.id.equals(id) && x.userId.equals(u.id) && x.matchKey.equals(c.matchKey)).findFirst().orElse(null);
            if (t == null) return fail("Please select your team to join");
            if (joins.stream().anyMatch(j -> j.contestId.equals(c.id) && j.teamId.equals(id))) return fail("Team " + t.number + " has already joined this contest");
            picked.add(t);
        }
        int n = picked.size();
        if (joins.stream().filter(j -> j.contestId.equals(c.id) && j.userId.equals(u.id)).count() + n > c.teamLimit()) {
            return fail("You can join this contest with " + c.teamLimit() + " teams only");
        }
        if (c.spots() > 0 && c.joined() + n > c.spots()) return fail("This contest is full");
        if (!canPay(u, c, n)) return fail("Insufficient balance");
        for (Team t : picked) {
            pay(u, c);
            joins.add(new Join(String.valueOf(nextId++), c.id, u.id, t.id));
        }
        server.profile.notify(u, "You joined " + categories.getOrDefault(c.category, "a contest") + " of "
                + str(match(c.matchKey).src, "name", c.matchKey) + " with " + n + (n == 1 ? " team" : " teams"));
        return obj("success", true, "message", "Contest joined successfully");
    }

    private Object switchTeams(FantasyServer.Req r) {
        for (JsonElement e : JsonParser.parseString(r.param("switchteam")).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            Join j = joins.stream().filter(x -> x.id.equals(str(s, "joinleaugeid", "")) && x.userId.equals(r.user.id)).findFirst().orElse(null);
            Team t = teams.stream().filter(x -> x.id.equals(str(s, "newjointeamid", "")) && x.userId.equals(r.user.id)).findFirst().orElse(null);
            if (j == null || t == null || !t.matchKey.equals(contest(j.contestId).matchKey)) return fail("Invalid team");
            if (joins.stream().anyMatch(x -> x.contestId.equals(j.contestId) && x.teamId.equals(t.id))) {
                return fail("Team " + t.number + " has already joined this contest");
            }
            j.teamId = t.id;
        }
        return obj("success", true, "message", "Team switched successfully");
    }

    /** Entries of a contest, the user's own first, a page of them from skip. */
    private Object leaderboard(FantasyServer.Req r) {
        Contest c = contest(r.param("matchchallengeid"));
        int skip = Integer.parseInt(r.param("skip")), limit = Integer.parseInt(r.param("limit"));
        List<Object> rows = joins.stream().filter(j -> j.contestId.equals(c.id))
                .sorted(Comparator.comparing(j -> !j.userId.equals(r.user.id))).skip(skip).limit(limit)
                .map(j -> {
                    FantasyServer.User u = server.users.get(j.userId);
                    return (Object) obj("team", u.team, "image", server.url(u.image.isEmpty() ? "img/user.png" : u.image),
                            "jointeamid", j.teamId, "joinleaugeid", j.id, "teamnumber", team(j.teamId).number);
                }).toList();
        return obj("success", true, "data", rows, "total_joined_teams", c.joined());
    }

    private Object viewTeam(FantasyServer.Req r) {
        Team t = team(r.param("jointeamid"));
        FantasyServer.Match m = match(t.matchKey);
        return obj("success", true, "data", t.players.stream().map(id -> {
            Player p = players.get(id);
            return obj("id", p.id, "name", p.name(), "role", p.role(), "credit", p.credit(), "points", server.live.points(m, p),
                    "playingstatus", playing(m, p), "image", server.url(p.image()), "team", side(m, p),
                    "captain", id.equals(t.captain) ? 1 : 0, "vicecaptain", id.equals(t.vicecaptain) ? 1 : 0);
        }).toList(), "sport_category", sport);
    }

    private Object playerInfo(FantasyServer.Req r) {
        Player p = players.get(r.param("playerid"));
        if (p == null) throw new FantasyServer.HttpError(404, fail("Unknown player"));
        List<Object> matches = new ArrayList<>();
        for (JsonElement e : p.history()) {
            JsonArray h = e.getAsJsonArray();
            matches.add(obj("short_name", h.get(0).getAsString(), "matchdate", h.get(1).getAsString(),
                    "total_points", h.get(2).getAsInt(), "selectper", h.get(3).getAsString()));
        }
        return ok(obj("matches", matches, "playercredit", p.credit(), "playername", p.name(), "playerimage", p.image().isEmpty() ? "" : server.url(p.image()),
                "playerpoints", p.points(), "playercountry", str(server.team(p.team), "name", p.team),
                "battingstyle", str(p.src, "bats", ""), "bowlingstyle", str(p.src, "bowls", ""), "playerdob", str(p.src, "dob", "")));
    }

    // ---- rows ----

    private Map<String, Object> playerRow(FantasyServer.Match m, Player p) {
        List<Team> all = teams.stream().filter(t -> t.matchKey.equals(m.key)).toList();
        return obj("playerid", p.id, "p_id", p.id, "name", p.name(), "role", p.role(), "credit", p.credit(),
                "points", p.points(), "team", side(m, p), "team_short_name", p.team, "image", server.url(p.image()),
                "playingstatus", playing(m, p),
                "player_selection_percentage", percent(all, t -> t.players.contains(p.id)),
                "totalSelected", percent(all, t -> t.players.contains(p.id)),
                "captain_selection_percentage", percent(all, t -> t.captain.equals(p.id)),
                "vice_captain_selection_percentage", percent(all, t -> t.vicecaptain.equals(p.id)));
    }

    /** A contest as Pojo/ChallengesGetSet; userTeams and isselected are the user's joins in it. */
    Map<String, Object> contestRow(Contest c, FantasyServer.User u) {
        List<Object> userTeams = joins.stream().filter(j -> j.contestId.equals(c.id) && j.userId.equals(u.id)).map(j -> {
            Team t = team(j.teamId);
            return (Object) obj("_id", t.id, "captain", players.get(t.captain).name(), "vicecaptain", players.get(t.vicecaptain).name());
        }).toList();
        List<Object> cards = new ArrayList<>();
        int winners = 0;
        for (JsonElement e : c.prices()) {
            JsonArray p = e.getAsJsonArray();
            cards.add(obj("price", p.get(2).getAsString(), "min_position", p.get(0).getAsInt() - 1, "max_position", p.get(1).getAsInt()));
            winners = p.get(1).getAsInt();
        }
        return obj("type", "contest", "matchchallengeid", c.id, "_id", c.id, "challenge_id", c.id, "matchkey", c.matchKey,
                "catid", c.category, "entryfee", money(c.fee()), "win_amount", money(c.pool()),
                "team_limit", String.valueOf(c.teamLimit()), "multi_entry", c.teamLimit() > 1 ? 1 : 0,
                "is_bonus", c.bonusPercent().signum() > 0 ? 1 : 0, "bonus_percentage", money(c.bonusPercent()),
                "contest_type", c.spots() > 0 ? "Amount" : "Unlimited", "maximum_user", c.spots(), "joinedusers", c.joined(),
                "totalwinners", winners, "winning_percentage", 0, "isselected", !userTeams.isEmpty(), "refercode", c.code,
                "matchpricecards", cards, "userTeams", userTeams);
    }

    // ---- model and look-ups (package-private for the live and over areas) ----

    /** The join dialog's figures: entry fee, the bonus it may use and what the user can pay with. */
    Map<String, Object> usableBalance(FantasyServer.User u, Contest c) {
        BigDecimal bonus = u.bonus.min(c.bonusCap());
        return ok(obj("entryfee", money(c.fee()), "bonus", money(bonus), "usablebalance", money(u.deposit.add(u.winning).add(bonus))));
    }

    /** Whether n entry fees can be paid: bonus up to the contest's share of each, the rest from deposit and winning. */
    boolean canPay(FantasyServer.User u, Contest c, int n) {
        BigDecimal count = BigDecimal.valueOf(n);
        return c.fee().multiply(count).subtract(u.bonus.min(c.bonusCap().multiply(count))).compareTo(u.deposit.add(u.winning)) <= 0;
    }

    /** Takes one entry fee: bonus first (up to the contest's share), then deposit, then winning. */
    void pay(FantasyServer.User u, Contest c) {
        BigDecimal bonus = u.bonus.min(c.bonusCap()), rest = c.fee().subtract(bonus), deposit = u.deposit.min(rest);
        u.bonus = u.bonus.subtract(bonus);
        u.deposit = u.deposit.subtract(deposit);
        u.winning = u.winning.subtract(rest.subtract(deposit));
        server.wallet.record(u, "league", c.fee(), 1);
    }

    /** The match's biggest mega contest prize pool, for the home list; "0" when it has none. */
    String megaPrize(FantasyServer.Match m) {
        return money(contests.stream().filter(c -> c.matchKey.equals(m.key) && c.category.equals("mega"))
                .map(Contest::pool).max(Comparator.naturalOrder()).orElse(BigDecimal.ZERO));
    }

    FantasyServer.Match match(String key) {
        return server.matches.stream().filter(m -> m.key.equals(key)).findFirst()
                .orElseThrow(() -> new FantasyServer.HttpError(404, fail("Unknown match")));
    }

    Contest contest(String id) {
        return contests.stream().filter(c -> c.id.equals(id)).findFirst()
                .orElseThrow(() -> new FantasyServer.HttpError(404, fail("Unknown contest")));
    }

    Team team(String id) {
        return teams.stream().filter(t -> t.id.equals(id)).findFirst()
                .orElseThrow(() -> new FantasyServer.HttpError(404, fail("Unknown team")));
    }

    /** Players of both sides of the match, team1's first. */
    List<Player> squad(FantasyServer.Match m) {
        return players.values().stream().filter(p -> p.team.equals(str(m.src, "team1", "")) || p.team.equals(str(m.src, "team2", "")))
                .sorted(Comparator.comparing(p -> !p.team.equals(str(m.src, "team1", "")))).toList();
    }

    /** "team1" or "team2": the player's side in the match. */
    static String side(FantasyServer.Match m, Player p) {
        return p.team.equals(str(m.src, "team1", "")) ? "team1" : "team2";
    }

    /** Once the match's playing 11 is out: 1 for the first 11 of each squad, 0 for the rest; else -1. */
    int playing(FantasyServer.Match m, Player p) {
        if (!FantasyServer.bool(m.src, "playing11")) return -1;
        return players.values().stream().filter(x -> x.team.equals(p.team)).toList().indexOf(p) < 11 ? 1 : 0;
    }

    List<Team> teamsOf(FantasyServer.User u, String matchKey) {
        return teams.stream().filter(t -> t.userId.equals(u.id) && t.matchKey.equals(matchKey))
                .sorted(Comparator.comparingInt(t -> t.number)).toList();
    }

    boolean joined(Contest c, FantasyServer.User u) {
        return joins.stream().anyMatch(j -> j.contestId.equals(c.id) && j.userId.equals(u.id));
    }

    /** Adds the team, or replaces the players of the user's team with this number in the match. */
    private Team save(FantasyServer.User u, String matchKey, int number, List<String> ids, String captain, String vicecaptain) {
        Team t = teamsOf(u, matchKey).stream().filter(x -> x.number == number).findFirst().orElse(null);
        if (t == null) teams.add(t = new Team(String.valueOf(nextId++), u.id, matchKey, number));
        t.players = new ArrayList<>(ids);
        t.captain = captain;
        t.vicecaptain = vicecaptain;
        return t;
    }

    /** The sport category's rules for a team; the first broken one, or null. */
    private String checkTeam(FantasyServer.Match m, List<String> ids, String captain, String vicecaptain) {
        int max = sport.get("max_players").getAsInt(), perSide = max - sport.get("min_players_per_team").getAsInt();
        if (!m.state.equals("upcoming")) return "The match has already started";
        List<Player> picked = squad(m).stream().filter(p -> ids.contains(p.id)).toList();
        if (picked.size() != max || ids.size() != max) return "Please select " + max + " players";
        if (picked.stream().mapToDouble(Player::credit).sum() > sport.get("max_credits").getAsInt()) return "No Credit Left!!";
        if (picked.stream().filter(p -> side(m, p).equals("team1")).count() > perSide
                || picked.stream().filter(p -> side(m, p).equals("team2")).count() > perSide) {
            return "You can select maximum " + perSide + " players from a team";
        }
        for (JsonElement e : sport.getAsJsonArray("player_positions")) {
            JsonObject pos = e.getAsJsonObject();
            long n = picked.stream().filter(p -> p.role().equals(str(pos, "code", ""))).count();
            if (n < pos.get("min_players_per_team").getAsInt() || n > pos.get("max_players_per_team").getAsInt()) {
                return "Pick " + pos.get("min_players_per_team") + "-" + pos.get("max_players_per_team") + " " + str(pos, "full_name", "");
            }
        }
        if (!ids.contains(captain) || !ids.contains(vicecaptain) || captain.equals(vicecaptain)) {
            return "Please select captain and vice captain";
        }
        return null;
    }

    static BigDecimal percent(List<Team> all, Predicate<Team> test) {
        if (all.isEmpty()) return BigDecimal.ZERO;
        return BigDecimal.valueOf(all.stream().filter(test).count() * 100L).divide(BigDecimal.valueOf(all.size()), 2, RoundingMode.HALF_UP);
    }

    /** A squad player; src is its seed object (name, role, credit, styles, dob, history). */
    record Player(String id, String team, JsonObject src) {
        String name() { return str(src, "name", id); }
        String role() { return str(src, "role", ""); }
        double credit() { return src.get("credit").getAsDouble(); }
        String image() { return str(src, "image", "img/player/" + id + ".png"); }
        /** [[short name, date, points, selected %], ...] of past matches. */
        JsonArray history() { return src.has("history") ? src.getAsJsonArray("history") : new JsonArray(); }
        int points() {
            int sum = 0;
            for (JsonElement h : history()) sum += h.getAsJsonArray().get(2).getAsInt();
            return sum;
        }
    }

    /** A contest of a match; spots 0 means unlimited; prices are [from rank, to rank, prize each]. */
    final class Contest {
        final String id, matchKey, category, code;
        final JsonObject src;

        Contest(String id, String matchKey, String category, String code, JsonObject src) {
            this.id = id;
            this.matchKey = matchKey;
            this.category = category;
            this.code = code;
            this.src = src;
        }

        BigDecimal fee() { return num(src, "fee"); }
        int spots() { return src.has("spots") ? src.get("spots").getAsInt() : 0; }
        int teamLimit() { return src.has("teamLimit") ? src.get("teamLimit").getAsInt() : 1; }
        BigDecimal bonusPercent() { return num(src, "bonus"); }
        /** The most of one entry fee that bonus may pay. */
        BigDecimal bonusCap() { return fee().multiply(bonusPercent()).divide(BigDecimal.valueOf(100)); }
        JsonArray prices() { return src.has("prices") ? src.getAsJsonArray("prices") : new JsonArray(); }
        BigDecimal pool() {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : prices()) {
                JsonArray p = e.getAsJsonArray();
                sum = sum.add(p.get(2).getAsBigDecimal().multiply(BigDecimal.valueOf(p.get(1).getAsInt() - p.get(0).getAsInt() + 1)));
            }
            return sum;
        }
        int joined() { return (int) joins.stream().filter(j -> j.contestId.equals(id)).count(); }
    }

    /** A user's team for a match: 11 player ids, captain and vice-captain ids. */
    static final class Team {
        final String id, userId, matchKey;
        final int number;
        List<String> players = new ArrayList<>();
        String captain = "", vicecaptain = "";

        Team(String id, String userId, String matchKey, int number) {
            this.id = id;
            this.userId = userId;
            this.matchKey = matchKey;
            this.number = number;
        }
    }

    /** One entry of a team in a contest (the app's joinleaugeid). */
    static final class Join {
        final String id, contestId, userId;
        String teamId;

        Join(String id, String contestId, String userId, String teamId) {
            this.id = id;
            this.contestId = contestId;
            this.userId = userId;
            this.teamId = teamId;
        }
    }
}
