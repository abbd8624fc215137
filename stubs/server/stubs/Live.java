/*
 * Stand-in server, live area: matches in play and played. Their innings are replayed ball by ball
 * from the seed's scorecards (match key -> innings in order, each {bat: team, overs: ["BOWLER ball
 * ball ...", ...]}; the playing 11 bat in squad order) into live scores, scoreboards and each
 * player's fantasy points. From these come the teams' points, their ranks in each contest and,
 * once the match is completed, their prizes: for my matches, my contests, stats and live
 * leaderboards. The mega contests of completed matches go to the winners (Profile.completed).
 * Upcoming matches go live at their start; being live, in review or completed is the seed's state.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.FantasyServer.money;
import static stubs.FantasyServer.obj;
import static stubs.FantasyServer.str;

/**
 * Replays each match's scorecard into a card once, in the constructor, so during a run live
 * scores, fantasy points, standings and prizes never change as time passes. The only state change
 * at runtime is advance(), which moves upcoming matches to live by the clock; nothing here ever
 * moves a match to review or completed. Each request recomputes standings from the fixed cards and
 * joins, so a new join shows up at once, while teams with equal points share a rank.
 */
final class Live {

    /** Fantasy points of a run, the bonus of a four and of a six, a wicket (not a run out), a catch, a stumping, a run out, a place in the playing 11. */
    static final int RUN = 1, FOUR = 1, SIX = 2, WICKET = 25, CATCH = 8, STUMPING = 12, RUN_OUT = 6, PLAYING = 4;
    /** A ball: runs off the bat, a wide, a no ball (runs off the bat), byes or leg byes, or a wicket (bowled, lbw, caught, stumped, run out) with its fielder. */
    private static final Pattern BALL = Pattern.compile("(\\d)|wd|nb(\\d)|(lb|by)(\\d)|W(b|lbw|c|st|ro)(?:-(\\w+))?");
    /** The app's final_status of a match in each state; upcoming and completed keep their name. */
    private static final Map<String, String> FINAL = Map.of("live", "pending", "review", "isReviewed");

    private final FantasyServer server;
    private final Contests contests;
    private final Map<String, Card> cards = new HashMap<>(); // match key -> its innings and players' points

    Live(FantasyServer server) {
        this.server = server;
        contests = server.contests;
        JsonObject seed = server.seed.has("scorecards") ? server.seed.getAsJsonObject("scorecards") : new JsonObject();
        for (FantasyServer.Match m : server.matches) cards.put(m.key, new Card(m, seed.getAsJsonArray(m.key)));
        for (Contests.Contest c : contests.contests) {
            if (contests.match(c.matchKey).state.equals("completed") && c.category.equals("mega")) completed(c);
        }

        server.on("GET", "myjoinedmatches_upcoming", true, r -> joinedMatches(r.user, "upcoming"));
        server.on("GET", "myjoinedmatches_live", true, r -> joinedMatches(r.user, "live"));
        server.on("GET", "myjoinedmatches_completed", true, r -> joinedMatches(r.user, "review", "completed"));
        server.on("GET", "getlivescores", true, this::liveScores);
        server.on("GET", "getscoreboard", true, r -> obj("success", true, "data", card(r.param("matchkey")).innings.stream().map(Innings::row).toList()));
        server.on("GET", "getstats", false, this::stats);
        server.on("GET", "liveleaderboard", true, this::leaderboard);
    }

    /** Before each request: upcoming matches go live at their start (and their contests lock). */
    void advance() {
        LocalDateTime now = LocalDateTime.now();
        server.matches.stream().filter(m -> m.state.equals("upcoming") && !m.start.isAfter(now)).forEach(m -> m.state = "live");
    }

    // ---- points, ranks and prizes (package-private for the contests area) ----

    /** The player's fantasy points in the match so far, 0 before it starts. */
    int points(FantasyServer.Match m, Contests.Player p) {
        return cards.get(m.key).points(p.id());
    }

    /** A team's points: its players', the captain's counted twice and the vice-captain's one and a half times. */
    double teamPoints(Contests.Team t) {
        Card card = cards.get(t.matchKey);
        return t.players.stream().mapToDouble(id -> card.points(id) * (id.equals(t.captain) ? 2 : id.equals(t.vicecaptain) ? 1.5 : 1)).sum();
    }

    /** An entry of a contest: its team's points, its rank (1 + the entries with more points) and its prize, paid once the match is completed. */
    record Entry(Contests.Join join, Contests.Team team, double points, int rank, BigDecimal prize) {}

    /** The contest's entries by rank. */
    List<Entry> standings(Contests.Contest c) {
        List<Contests.Join> joins = contests.joins.stream().filter(j -> j.contestId.equals(c.id)).toList();
        List<Double> points = joins.stream().map(j -> teamPoints(contests.team(j.teamId))).toList();
        boolean paid = contests.match(c.matchKey).state.equals("completed");
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < joins.size(); i++) {
            double p = points.get(i);
            int rank = 1 + (int) points.stream().filter(x -> x > p).count();
            entries.add(new Entry(joins.get(i), contests.team(joins.get(i).teamId), p, rank, paid ? prize(c, rank) : BigDecimal.ZERO));
        }
        entries.sort(Comparator.comparingInt(Entry::rank));
        return entries;
    }

    /** Once the match has started, the user's best entry in the contest (team number, rank, points) and all its winnings on its row. */
    Map<String, Object> standing(Map<String, Object> row, Contests.Contest c, FantasyServer.User u) {
        if (contests.match(c.matchKey).state.equals("upcoming")) return row;
        List<Entry> mine = standings(c).stream().filter(e -> e.join().userId.equals(u.id)).toList();
        if (mine.isEmpty()) return row;
        row.putAll(obj("userteamnumber", mine.get(0).team().number, "userrank", mine.get(0).rank(), "userpoints", mine.get(0).points(),
                "totalwinning", mine.stream().map(Entry::prize).reduce(BigDecimal.ZERO, BigDecimal::add)));
        return row;
    }

    /** What the contest's prices ([from rank, to rank, prize each]) pay at this rank. */
    private static BigDecimal prize(Contests.Contest c, int rank) {
        for (JsonElement e : c.prices()) {
            JsonArray p = e.getAsJsonArray();
            if (p.get(0).getAsInt() <= rank && rank <= p.get(1).getAsInt()) return p.get(2).getAsBigDecimal();
        }
        return BigDecimal.ZERO;
    }

    /** The user's prizes in all contests of the match. */
    private BigDecimal won(FantasyServer.User u, FantasyServer.Match m) {
        return contests.contests.stream().filter(c -> c.matchKey.equals(m.key)).flatMap(c -> standings(c).stream())
                .filter(e -> e.join().userId.equals(u.id)).map(Entry::prize).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** A completed mega contest joins the winners: its prices as price cards and each user's best points. */
    private void completed(Contests.Contest c) {
        JsonArray cards = new JsonArray();
        for (JsonElement e : c.prices()) {
            JsonArray p = e.getAsJsonArray();
            cards.add(server.gson.toJsonTree(obj("min_position", p.get(0).getAsInt() - 1, "max_position", p.get(1).getAsInt(),
                    "price", p.get(2).getAsBigDecimal())));
        }
        Map<FantasyServer.User, BigDecimal> best = new LinkedHashMap<>();
        for (Entry e : standings(c)) best.merge(server.users.get(e.join().userId), BigDecimal.valueOf(e.points()), BigDecimal::max);
        server.profile.completed.add(new Profile.Completed(contests.match(c.matchKey), cards, best));
    }

    // ---- endpoints ----

    /** The matches in these states where the user has joined a contest, with the user's contest and team counts. */
    private Object joinedMatches(FantasyServer.User u, String... states) {
        Comparator<FantasyServer.Match> byStart = Comparator.comparing(m -> m.start);
        List<Object> rows = new ArrayList<>();
        for (FantasyServer.Match m : server.matches.stream().sorted(states[0].equals("upcoming") ? byStart : byStart.reversed()).toList()) {
            long joined = contests.contests.stream().filter(c -> c.matchKey.equals(m.key) && contests.joined(c, u)).count();
            if (joined == 0 || !List.of(states).contains(m.state)) continue;
            Map<String, Object> row = server.matchRow(m);
            rows.add(obj("matchkey", m.key, "matchname", row.get("name"), "series_id", row.get("series"), "series_name", row.get("seriesname"),
                    "team1ShortName", row.get("team1name"), "team2ShortName", row.get("team2name"),
                    "team1fullname", row.get("teamfullname1"), "team2fullname", row.get("teamfullname2"),
                    "team1logo", row.get("team1logo"), "team2logo", row.get("team2logo"),
                    "team1color", row.get("team1color"), "team2color", row.get("team2color"), "start_date", row.get("time_start"),
                    "status", m.state, "final_status", FINAL.getOrDefault(m.state, m.state), "type", m.kind,
                    "playing11_status", row.get("playing11_status"), "joinedcontest", joined, "total_teams", contests.teamsOf(u, m.key).size()));
        }
        return obj("success", true, "data", rows);
    }

    /** Each side's innings, the match situation, the user's winnings and, while live, who is in and this over. */
    private Object liveScores(FantasyServer.Req r) {
        Card card = card(r.param("matchkey"));
        Map<String, Object> data = new LinkedHashMap<>();
        for (int side = 1; side <= 2; side++) {
            String team = str(card.match.src, "team" + side, "");
            List<Innings> own = card.innings.stream().filter(i -> i.team.equals(team)).toList();
            for (int n = 1; n <= 2; n++) { // a side that has not batted (again) shows 0/0(0)
                Innings i = own.size() >= n ? own.get(n - 1) : null;
                data.put("Team" + side + "_Totalruns" + n, i == null ? "0" : String.valueOf(i.runs));
                data.put("Team" + side + "_Totalwickets" + n, i == null ? "0" : String.valueOf(i.wickets));
                data.put("Team" + side + "_Totalovers" + n, i == null ? "0" : overs(i.balls));
            }
        }
        data.put("Winning_Status", card.status());
        data.put("Win_amount", money(won(r.user, card.match)));
        Innings now = card.innings.isEmpty() ? null : card.innings.get(card.innings.size() - 1);
        if (card.match.state.equals("live") && now != null && !now.finished()) {
            Bat striker = now.batsmen.get(now.striker), other = now.batsmen.get(now.other);
            Bowl bowler = now.bowlers.get(now.bowler);
            data.put("overinformation", obj("batsman1Name", name(now.striker), "strikebatsmen", obj("runs", striker.runs, "balls_faced", striker.balls),
                    "batsman2Name", name(now.other), "nonstrikebatsmen", obj("runs", other.runs, "balls_faced", other.balls),
                    "bowlername", name(now.bowler), "bowler", obj("wickets", bowler.wickets, "runs_conceded", bowler.runs, "overs", overs(bowler.balls)),
                    "overs", now.over));
        }
        return obj("success", true, "data", data);
    }

    /** Each player of the playing 11s with their fantasy points and the share of the match's teams that picked them, best first. */
    private Object stats(FantasyServer.Req r) {
        FantasyServer.Match m = contests.match(r.param("matchkey"));
        Card card = cards.get(m.key);
        List<Contests.Team> all = contests.teams.stream().filter(t -> t.matchKey.equals(m.key)).toList();
        List<Object> rows = contests.squad(m).stream().filter(p -> contests.playing(m, p) != 0)
                .sorted(Comparator.comparingInt((Contests.Player p) -> -card.points(p.id())))
                .map(p -> (Object) obj("id", p.id(), "name", p.name(), "team", p.team(), "role", p.role(),
                        "points", String.valueOf(card.points(p.id())), "totalSelected", Contests.percent(all, t -> t.players.contains(p.id())),
                        "image", server.url(p.image())))
                .toList();
        return obj("success", true, "message", rows.size() + " players", "data", rows);
    }

    /** A page of the contest's entries, the user's own first, then by rank. */
    private Object leaderboard(FantasyServer.Req r) {
        Contests.Contest c = contests.contest(r.param("matchchallengeid"));
        int skip = Integer.parseInt(r.param("skip")), limit = Integer.parseInt(r.param("limit"));
        List<Object> rows = standings(c).stream().sorted(Comparator.comparing(e -> !e.join().userId.equals(r.user.id)))
                .skip(skip).limit(limit).map(e -> {
                    FantasyServer.User u = server.users.get(e.join().userId);
                    return (Object) obj("jointeamid", e.team().id, "joinleaugeid", e.join().id, "userid", u.id, "teamname", u.team,
                            "image", server.profile.image(u), "teamnumber", e.team().number, "getcurrentrank", String.valueOf(e.rank()),
                            "points", money(BigDecimal.valueOf(e.points())), "winingamount", e.prize().signum() > 0 ? money(e.prize()) : "");
                }).toList();
        return obj("status", true, "total_joined_teams", c.joined(), "data", obj("jointeams", rows));
    }

    // ---- scorecards ----

    private Card card(String matchKey) {
        return cards.get(contests.match(matchKey).key);
    }

    private String name(String player) {
        return contests.players.get(player).name();
    }

    /** Balls as overs: 39 -> "6.3", 60 -> "10". */
    static String overs(int balls) {
        return balls / 6 + (balls % 6 > 0 ? "." + balls % 6 : "");
    }

    static String decimal(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A match's innings so far, replayed from the seed, and each player's fantasy points in them. */
    final class Card {
        final FantasyServer.Match match;
        final int overs;                                     // of each innings
        final List<Innings> innings = new ArrayList<>();
        final Map<String, Integer> points = new HashMap<>(); // player id -> fantasy points

        Card(FantasyServer.Match match, JsonArray seed) {
            this.match = match;
            overs = match.src.has("overs") ? match.src.get("overs").getAsInt() : 20;
            if (seed == null) return; // not started
            contests.squad(match).stream().filter(p -> contests.playing(match, p) == 1).forEach(p -> add(p.id(), PLAYING));
            for (JsonElement e : seed) {
                JsonObject i = e.getAsJsonObject();
                innings.add(new Innings(this, str(i, "bat", ""), innings.size() == 1 ? innings.get(0).runs + 1 : 0, i.getAsJsonArray("overs")));
            }
        }

        int points(String player) {
            return points.getOrDefault(player, 0);
        }

        void add(String player, int n) {
            points.merge(player, n, Integer::sum);
        }

        /** Who bats first, what the side batting second needs, or the result. */
        String status() {
            if (innings.isEmpty()) return "Match started";
            Innings first = innings.get(0), second = innings.size() > 1 ? innings.get(1) : null;
            String team1 = str(match.src, "team1", ""), chasing = first.team.equals(team1) ? str(match.src, "team2", "") : team1;
            if (!first.finished()) return full(first.team) + " batting first";
            if (second == null || !second.finished()) {
                return full(chasing) + " need " + (first.runs + 1 - (second == null ? 0 : second.runs)) + " runs from "
                        + (overs * 6 - (second == null ? 0 : second.balls)) + " balls";
            }
            if (second.runs > first.runs) return full(chasing) + " won by " + (second.order.size() - 1 - second.wickets) + " wickets";
            return second.runs < first.runs ? full(first.team) + " won by " + (first.runs - second.runs) + " runs" : "Match tied";
        }

        private String full(String team) {
            return str(server.team(team), "name", team);
        }
    }

    static final class Bat {
        int runs, balls, fours, sixes;
        String out = ""; // how out, "" while not out
    }

    static final class Bowl {
        int balls, runs, maidens, wickets;
    }

    /** One innings replayed ball by ball: the score, each batsman's and bowler's figures, who is in and this over. */
    final class Innings {
        final String team;
        final List<String> order;                               // the batting 11
        final int limit, target;                                // balls of the innings; runs to win, 0 batting first
        final Map<String, Bat> batsmen = new LinkedHashMap<>(); // in the order they came in
        final Map<String, Bowl> bowlers = new LinkedHashMap<>();
        int runs, wickets, balls, wides, noballs, byes, legbyes;
        String striker, other, bowler = "";                     // striker null once all are out
        List<Object> over = new ArrayList<>();                  // this over's balls as the app reads them

        Innings(Card card, String team, int target, JsonArray overs) {
            this.team = team;
            this.target = target;
            limit = card.overs * 6;
            order = contests.squad(card.match).stream().filter(p -> p.team().equals(team) && contests.playing(card.match, p) == 1)
                    .map(Contests.Player::id).toList();
            striker = in();
            other = in();
            for (int o = 0; o < overs.size() && !finished(); o++) {
                String[] b = overs.get(o).getAsString().split(" ");
                bowler = b[0];
                Bowl bowl = bowlers.computeIfAbsent(bowler, k -> new Bowl());
                over = new ArrayList<>();
                int legal = 0, conceded = 0;
                for (int i = 1; i < b.length && !finished(); i++) {
                    Matcher x = BALL.matcher(b[i]);
                    if (!x.matches()) throw new IllegalArgumentException("scorecard ball " + b[i]);
                    int bat = x.group(1) != null ? Integer.parseInt(x.group(1)) : x.group(2) != null ? Integer.parseInt(x.group(2)) : 0;
                    int wide = b[i].equals("wd") ? 1 : 0, noball = x.group(2) != null ? 1 : 0;
                    int bye = "by".equals(x.group(3)) ? Integer.parseInt(x.group(4)) : 0, legbye = "lb".equals(x.group(3)) ? Integer.parseInt(x.group(4)) : 0;
                    Bat s = batsmen.get(striker);
                    runs += bat + wide + noball + bye + legbye;
                    wides += wide;
                    noballs += noball;
                    byes += bye;
                    legbyes += legbye;
                    bowl.runs += bat + wide + noball;
                    conceded += bat + wide + noball;
                    s.runs += bat;
                    s.fours += bat == 4 ? 1 : 0;
                    s.sixes += bat == 6 ? 1 : 0;
                    card.add(striker, bat * RUN + (bat == 4 ? FOUR : 0) + (bat == 6 ? SIX : 0));
                    if (wide == 0) s.balls++;
                    if (wide + noball == 0) {
                        legal++;
                        balls++;
                        bowl.balls++;
                    }
                    over.add(obj("ball", String.valueOf(legal), "score", x.group(5) != null ? "w" : b[i], "bat_run", bat, "bye_run", bye,
                            "legbye_run", legbye, "noball_run", noball, "wide_run", wide, "wicket", x.group(5) != null));
                    if (x.group(5) != null) out(card, s, x.group(5), x.group(6), bowl);
                    else if ((bat + bye + legbye) % 2 == 1) swap();
                }
                if (legal == 6) {
                    swap();
                    if (conceded == 0) bowl.maidens++;
                }
            }
        }

        /** The striker is out; the next batsman comes in at the striker's end. */
        private void out(Card card, Bat s, String how, String fielder, Bowl bowl) {
            wickets++;
            s.out = switch (how) {
                case "b" -> "b " + name(bowler);
                case "lbw" -> "lbw b " + name(bowler);
                case "c" -> "c " + name(fielder) + " b " + name(bowler);
                case "st" -> "st " + name(fielder) + " b " + name(bowler);
                default -> "run out (" + name(fielder) + ")";
            };
            if (!how.equals("ro")) {
                bowl.wickets++;
                card.add(bowler, WICKET);
            }
            if (fielder != null) card.add(fielder, how.equals("c") ? CATCH : how.equals("st") ? STUMPING : RUN_OUT);
            striker = in();
        }

        /** The next batsman in, or null when none is left. */
        private String in() {
            String next = order.stream().filter(id -> !batsmen.containsKey(id)).findFirst().orElse(null);
            if (next != null) batsmen.put(next, new Bat());
            return next;
        }

        private void swap() {
            String s = striker;
            striker = other;
            other = s;
        }

        /** All out, out of overs, or the target reached. */
        boolean finished() {
            return striker == null || balls == limit || target > 0 && runs >= target;
        }

        /** The innings as the app's scoreboard Datum. */
        Map<String, Object> row() {
            List<Object> bats = new ArrayList<>(), bowls = new ArrayList<>();
            batsmen.forEach((id, b) -> bats.add(obj("name", name(id), "howOut", b.out.isEmpty() ? "not out" : b.out, "runs", b.runs,
                    "balls", b.balls, "fours", b.fours, "sixes", b.sixes, "strikeRate", decimal(b.runs * 100.0 / Math.max(1, b.balls)), "dismissal", b.out)));
            bowlers.forEach((id, b) -> bowls.add(obj("name", name(id), "overs", overs(b.balls), "runs", b.runs, "maidens", b.maidens,
                    "wickets", b.wickets, "economyRate", decimal(b.runs * 6.0 / Math.max(1, b.balls)))));
            return obj("short_name", team, "scores", runs + "/" + wickets + " (" + overs(balls) + ")",
                    "extraRuns", obj("total", wides + noballs + byes + legbyes, "wides", wides, "noballs", noballs, "byes", byes,
                            "legbyes", legbyes, "penalty", 0),
                    "didNotBat", String.join(", ", order.stream().filter(id -> !batsmen.containsKey(id)).map(Live.this::name).toList()),
                    "equations", obj("runs", runs, "wickets", wickets, "overs", overs(balls)), "bowlers", bowls, "batsmen", bats);
        }
    }
}
