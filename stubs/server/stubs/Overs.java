/*
 * Stand-in server, over fantasy area: the overs of quick matches (batting side, bowler, status
 * notstarted, started or completed, the balls bowled) with the seed's questions, over contests,
 * over teams (players with one, two and three stars) and joins with their answers. An entry scores
 * its starred players' points in the over (a run 1, a wicket 25 to the bowler) times their stars,
 * plus the points of its right answers once the over is completed; entries rank by that score.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.FantasyServer.fail;
import static stubs.FantasyServer.money;
import static stubs.FantasyServer.obj;
import static stubs.FantasyServer.ok;
import static stubs.FantasyServer.str;

final class Overs {

    static final Map<String, String> BUCKETS = Map.of("upcoming", "notstarted", "live", "started", "completed", "completed");

    private final FantasyServer server;
    private final Contests classic;
    final JsonObject sport;                                  // overSportCategory: limits and positions
    final List<Over> overs = new ArrayList<>();
    /** Over contests: their joins are in this area, so Contest.joined() (the classic joins) is not used. */
    final List<Contests.Contest> contests = new ArrayList<>();
    final Map<String, Over> overOf = new HashMap<>();         // contest id -> its over
    final List<Team> teams = new ArrayList<>();
    final List<Join> joins = new ArrayList<>();
    private int nextId = 1;

    Overs(FantasyServer server) {
        this.server = server;
        this.classic = server.contests;
        sport = server.seed.has("overSportCategory") ? server.seed.getAsJsonObject("overSportCategory") : new JsonObject();
        for (JsonElement e : server.array("overs")) {
            JsonObject s = e.getAsJsonObject();
            Over o = new Over(str(s, "id", ""), str(s, "match", ""), s.get("no").getAsInt(), str(s, "batting", ""),
                    str(s, "bowler", ""), str(s, "status", "notstarted"));
            int legal = 0;
            for (String token : str(s, "balls", "").split(" ")) {
                if (token.isEmpty()) continue;
                Ball b = Ball.of(token);
                if (b.legal()) legal++;
                o.balls.add(new Ball(b.legal() ? legal : legal + 1, b.striker(), b.label(), b.runs(), b.kind(), b.wicket()));
            }
            overs.add(o);
        }
        for (JsonElement e : server.array("overContests")) {
            JsonObject c = e.getAsJsonObject();
            Over o = over(str(c, "over", ""));
            Contests.Contest contest = classic.new Contest(str(c, "id", ""), o.matchKey, str(c, "category", ""),
                    FantasyServer.unique(() -> server.randomCode(6), code -> contests.stream().noneMatch(x -> x.code.equals(code))), c);
            contests.add(contest);
            overOf.put(contest.id, o);
        }
        for (JsonElement e : server.array("overTeams")) { // seeded over teams (their players are the starred ones) and joins
            JsonObject s = e.getAsJsonObject();
            FantasyServer.User u = server.userByMobile(str(s, "user", ""));
            List<String> stars = Arrays.asList(str(s, "stars", "").split(" "));
            Team t = save(u, str(s, "over", ""), 1, stars, stars);
            for (Map.Entry<String, JsonElement> j : s.getAsJsonObject("joined").entrySet()) {
                Map<String, String> answers = new HashMap<>();
                String[] given = j.getValue().getAsString().split(" ");
                List<JsonObject> questions = questions();
                for (int i = 0; i < questions.size() && i < given.length; i++) answers.put(questionId(t.over(), questions.get(i)), given[i]);
                joins.add(new Join("oj" + nextId++, j.getKey(), u.id, t.id, answers));
            }
        }

        server.on("GET", "overfantasy/getovers", true, this::oversOfMatch);
        server.on("GET", "overfantasy/getallplayers", true, this::players);
        server.on("GET", "overfantasy/getchallenges", true, r -> contestList(r.user, r.param("overId"), false));
        server.on("GET", "overfantasy/myjoinedcontests", true, r -> contestList(r.user, r.param("overId"), true));
        server.on("GET", "overfantasy/getUsableBalance", true, r -> classic.usableBalance(r.user, contest(r.param("matchchallengeid"))));
        server.on("POST", "overfantasy/createTeam", true, this::createTeam);
        server.on("POST", "overfantasy/joinContest", true, this::join);
        server.on("GET", "overfantasy/leaderboard", true, this::leaderboard);
        server.on("GET", "overfantasy/liveleaderboard", true, this::liveLeaderboard);
        server.on("GET", "overfantasy/viewteam", true, this::viewTeam);
        server.on("GET", "overfantasy/getlivescores", true, this::liveScores);
        for (String bucket : BUCKETS.keySet()) {
            server.on("GET", "overfantasy/myjoinedmatches_" + bucket, true, r -> joinedMatches(r.user, bucket));
        }
    }

    // ---- endpoints ----

    /** The match's overs in order, each with its balls and its questions (no option picked). */
    private Object oversOfMatch(FantasyServer.Req r) {
        List<Object> rows = new ArrayList<>();
        overs.stream().filter(o -> o.matchKey.equals(r.param("matchkey"))).sorted(Comparator.comparingInt(o -> o.no)).forEach(o -> {
            List<Object> questions = new ArrayList<>();
            for (JsonObject q : questions()) {
                List<Object> options = new ArrayList<>();
                q.getAsJsonArray("options").forEach(v -> options.add(obj("value", v.getAsString(), "selected", false)));
                questions.add(obj("_id", questionId(o, q), "question", str(q, "question", ""), "options", options));
            }
            rows.add(obj("overId", o.id, "overNo", o.no, "teamName", o.batting, "over_start_status", o.status,
                    "score", o.balls.stream().map(Ball::row).toList(), "questions", questions));
        });
        return obj("success", true, "data", rows);
    }

    /** Both squads, with how many of the match's over teams picked each player. */
    private Object players(FantasyServer.Req r) {
        FantasyServer.Match m = classic.match(r.param("matchkey"));
        List<Team> all = teams.stream().filter(t -> t.over().matchKey.equals(m.key)).toList();
        return obj("success", true, "sport_category", sport, "data", classic.squad(m).stream().map(p -> {
            double picked = all.isEmpty() ? 0 : Math.round(all.stream().filter(t -> t.players.contains(p.id())).count() * 10000.0 / all.size()) / 100.0;
            return obj("playerid", p.id(), "p_id", p.id(), "name", p.name(), "role", p.role(), "credit", p.credit(),
                    "points", p.points(), "team", Contests.side(m, p), "team_short_name", p.team(), "image", server.url(p.image()),
                    "playingstatus", classic.playing(m, p), "player_selection_percentage", picked, "totalSelected", picked);
        }).toList());
    }

    /** The over's contests by category, each category after its header row; joined ones only without headers. */
    private Object contestList(FantasyServer.User u, String overId, boolean joinedOnly) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, String> cat : classic.categories.entrySet()) {
            List<Contests.Contest> list = contests.stream().filter(c -> overOf.get(c.id).id.equals(overId) && c.category.equals(cat.getKey())
                    && (!joinedOnly || !joinsOf(c, u).isEmpty())).toList();
            if (!list.isEmpty() && !joinedOnly) rows.add(obj("type", "category", "catid", cat.getKey(), "catname", cat.getValue()));
            list.forEach(c -> rows.add(contestRow(c, u)));
        }
        return obj("success", true, "data", rows);
    }

    /** Saves the user's team of this number for the over, replacing its players and stars. */
    private Object createTeam(FantasyServer.Req r) {
        Over o = over(r.param("overId"));
        List<String> ids = Arrays.asList(r.param("players").split(","));
        List<String> stars = List.of(r.param("onestar"), r.param("twostar"), r.param("threestar"));
        String error = checkTeam(o, ids, stars);
        if (error != null) return fail(error);
        int number = Integer.parseInt(r.param("teamnumber"));
        return ok("Team " + number + " saved", obj("teamid", save(r.user, o.id, number, ids, stars).id));
    }

    /** JSON body: matchchallengeid, jointeamid, overId and answers [{questionId, answer}]; pays the fee as classic joins do. */
    private Object join(FantasyServer.Req r) {
        JsonObject body = r.json();
        Contests.Contest c = contest(str(body, "matchchallengeid", ""));
        Over o = overOf.get(c.id);
        FantasyServer.User u = r.user;
        if (!o.status.equals("notstarted")) return fail("The over has already started");
        Team t = teams.stream().filter(x -> x.id.equals(str(body, "jointeamid", "")) && x.userId.equals(u.id) && x.overId.equals(o.id))
                .findFirst().orElse(null);
        if (t == null) return fail("Please select your team to join");
        if (joins.stream().anyMatch(j -> j.contestId.equals(c.id) && j.teamId.equals(t.id))) return fail("Team " + t.number + " has already joined this contest");
        if (c.spots() > 0 && joined(c) >= c.spots()) return fail("This contest is full");
        if (!classic.canPay(u, c, 1)) return fail("Insufficient balance");
        Map<String, String> answers = new HashMap<>();
        if (body.has("answers")) {
            body.getAsJsonArray("answers").forEach(a -> answers.put(str(a.getAsJsonObject(), "questionId", ""), str(a.getAsJsonObject(), "answer", "")));
        }
        classic.pay(u, c);
        joins.add(new Join("oj" + nextId++, c.id, u.id, t.id, answers));
        server.profile.notify(u, "You joined " + classic.categories.getOrDefault(c.category, "a contest") + " of over " + o.no + " of "
                + str(classic.match(o.matchKey).src, "name", o.matchKey));
        return obj("success", true, "message", "Contest joined successfully");
    }

    /** Entries of an over contest before the over, the user's own first, a page of them from skip. */
    private Object leaderboard(FantasyServer.Req r) {
        Contests.Contest c = contest(r.param("matchchallengeid"));
        List<Object> rows = joins.stream().filter(j -> j.contestId.equals(c.id)).sorted(Comparator.comparing(j -> !j.userId.equals(r.user.id)))
                .skip(Integer.parseInt(r.param("skip"))).limit(Integer.parseInt(r.param("limit"))).map(j -> {
                    FantasyServer.User u = server.users.get(j.userId);
                    return (Object) obj("team", u.team, "image", image(u), "jointeamid", j.teamId, "joinleaugeid", j.id,
                            "teamnumber", team(j.teamId).number);
                }).toList();
        return obj("success", true, "data", rows, "total_joined_teams", joined(c));
    }

    /** Entries of an over contest by rank, with their points and, once the over is completed, their prizes. */
    private Object liveLeaderboard(FantasyServer.Req r) {
        Contests.Contest c = contest(r.param("matchchallengeid"));
        List<Object> rows = joins.stream().filter(j -> j.contestId.equals(c.id)).sorted(Comparator.comparingInt((Join j) -> points(j)).reversed())
                .skip(Integer.parseInt(r.param("skip"))).limit(Integer.parseInt(r.param("limit"))).map(j -> {
                    FantasyServer.User u = server.users.get(j.userId);
                    BigDecimal prize = prize(j);
                    return (Object) obj("jointeamid", j.teamId, "joinleaugeid", j.id, "teamid", j.teamId, "userid", u.id,
                            "teamname", u.team, "image", image(u), "teamnumber", team(j.teamId).number,
                            "getcurrentrank", String.valueOf(rank(j)), "points", String.valueOf(points(j)),
                            "winingamount", prize.signum() > 0 ? money(prize) : "", "is_show", true);
                }).toList();
        return obj("status", true, "total_joined_teams", joined(c), "data", obj("jointeams", rows));
    }

    /** An over team's players with their stars and points in the over, and its answers with their points. */
    private Object viewTeam(FantasyServer.Req r) {
        Team t = team(r.param("jointeamid"));
        Over o = t.over();
        FantasyServer.Match m = classic.match(o.matchKey);
        Join last = joins.stream().filter(j -> j.teamId.equals(t.id)).reduce((a, b) -> b).orElse(null);
        Map<String, String> given = last == null ? Map.of() : last.answers;
        List<Object> questions = new ArrayList<>();
        for (JsonObject q : questions()) {
            String id = questionId(o, q), answer = given.getOrDefault(id, ""), correct = correct(o, q);
            questions.add(obj("_id", id, "question", str(q, "question", ""), "given_answer", answer, "correct_answer", correct,
                    "actual_point", !correct.isEmpty() && correct.equals(answer) ? q.get("points").getAsInt() : 0));
        }
        return obj("success", true, "data", t.players.stream().map(id -> {
            Contests.Player p = classic.players.get(id);
            return obj("id", p.id(), "name", p.name(), "role", p.role(), "credit", p.credit(), "points", points(o, id),
                    "playingstatus", classic.playing(m, p), "image", server.url(p.image()), "team", Contests.side(m, p),
                    "onestar", t.stars.indexOf(id) == 0 ? 1 : 0, "twostar", t.stars.indexOf(id) == 1 ? 1 : 0,
                    "threestar", t.stars.indexOf(id) == 2 ? 1 : 0);
        }).toList(), "sport_category", sport, "questions", questions);
    }

    /** The match's score from its played overs, the user's over winnings, and the latest over's batsmen, bowler and balls. */
    private Object liveScores(FantasyServer.Req r) {
        FantasyServer.Match m = classic.match(r.param("matchkey"));
        List<Over> played = overs.stream().filter(o -> o.matchKey.equals(m.key) && !o.status.equals("notstarted"))
                .sorted(Comparator.comparingInt(o -> o.no)).toList();
        Map<String, Object> data = new LinkedHashMap<>();
        for (int side = 1; side <= 2; side++) {
            String team = str(m.src, "team" + side, "");
            List<Ball> balls = played.stream().filter(o -> o.batting.equals(team)).flatMap(o -> o.balls.stream()).toList();
            data.put("Team" + side + "_Totalruns1", String.valueOf(balls.stream().mapToInt(Ball::runs).sum()));
            data.put("Team" + side + "_Totalwickets1", String.valueOf(balls.stream().filter(Ball::wicket).count()));
            data.put("Team" + side + "_Totalovers1", overs(balls));
            data.put("Team" + side + "_Totalovers2", "0");
        }
        Over now = played.isEmpty() ? null : played.get(played.size() - 1);
        data.put("Winning_Status", now == null ? "Yet to start" : "Over " + now.no + (now.status.equals("started") ? " in progress" : " completed"));
        data.put("Win_amount", money(joins.stream().filter(j -> j.userId.equals(r.user.id) && overOf.get(j.contestId).matchKey.equals(m.key))
                .map(this::prize).reduce(BigDecimal.ZERO, BigDecimal::add)));
        if (now != null) {
            List<Ball> innings = played.stream().filter(o -> o.batting.equals(now.batting)).flatMap(o -> o.balls.stream()).toList();
            List<String> in = new ArrayList<>(); // batsmen not out, the last on strike first
            for (Ball b : innings) {
                in.remove(b.striker());
                if (!b.wicket()) in.add(0, b.striker());
            }
            Map<String, Object> info = new LinkedHashMap<>();
            for (int i = 0; i < Math.min(2, in.size()); i++) {
                String id = in.get(i);
                info.put("batsman" + (i + 1) + "Name", classic.players.get(id).name());
                info.put(i == 0 ? "strikebatsmen" : "nonstrikebatsmen", obj("runs", innings.stream().filter(b -> b.striker().equals(id)).mapToInt(Ball::bat).sum(),
                        "balls_faced", innings.stream().filter(b -> b.striker().equals(id) && !b.kind().equals("wd")).count()));
            }
            List<Ball> bowled = played.stream().filter(o -> o.bowler.equals(now.bowler)).flatMap(o -> o.balls.stream()).toList();
            info.put("bowlername", classic.players.get(now.bowler).name());
            info.put("bowler", obj("wickets", bowled.stream().filter(Ball::wicket).count(), "overs", overs(bowled),
                    "runs_conceded", bowled.stream().filter(b -> !b.kind().equals("b") && !b.kind().equals("lb")).mapToInt(Ball::runs).sum()));
            info.put("overs", now.balls.stream().map(Ball::row).toList());
            data.put("overinformation", info);
        }
        return obj("success", true, "data", data);
    }

    /** Matches with the user's joins in overs of the bucket's status (upcoming: not started, live: started, completed). */
    private Object joinedMatches(FantasyServer.User u, String bucket) {
        List<Object> rows = new ArrayList<>();
        for (FantasyServer.Match m : server.matches) {
            List<Join> mine = joins.stream().filter(j -> j.userId.equals(u.id) && overOf.get(j.contestId).matchKey.equals(m.key)
                    && overOf.get(j.contestId).status.equals(BUCKETS.get(bucket))).toList();
            if (mine.isEmpty()) continue;
            Map<String, Object> row = server.matchRow(m);
            rows.add(obj("matchkey", m.key, "matchname", row.get("name"), "series_id", row.get("series"), "series_name", row.get("seriesname"),
                    "team1ShortName", row.get("team1name"), "team2ShortName", row.get("team2name"),
                    "team1fullname", row.get("teamfullname1"), "team2fullname", row.get("teamfullname2"),
                    "team1logo", row.get("team1logo"), "team2logo", row.get("team2logo"),
                    "team1color", row.get("team1color"), "team2color", row.get("team2color"),
                    "start_date", row.get("time_start"), "start_date1", row.get("time_start"), "status", m.state,
                    "launch_status", "launched", "final_status", bucket.equals("completed") ? "completed" : "pending", "type", m.kind,
                    "available_status", 1, "joinedcontest", mine.size(), "playing11_status", row.get("playing11_status"),
                    "total_teams", mine.stream().map(j -> j.teamId).distinct().count()));
        }
        return obj("success", true, "data", rows);
    }

    // ---- rows, scores and look-ups ----

    /** An over contest as Pojo/ChallengesGetSet: the classic row with this area's joins, stars and the user's best entry. */
    private Map<String, Object> contestRow(Contests.Contest c, FantasyServer.User u) {
        Map<String, Object> row = classic.contestRow(c, u);
        List<Join> mine = joinsOf(c, u);
        row.put("matchOverContestid", c.id);
        row.put("joinedusers", joined(c));
        row.put("isselected", !mine.isEmpty());
        row.put("userTeams", mine.stream().map(j -> {
            Team t = team(j.teamId);
            return obj("_id", t.id, "onestar", name(t.stars.get(0)), "twostar", name(t.stars.get(1)), "threestar", name(t.stars.get(2)));
        }).toList());
        mine.stream().max(Comparator.comparingInt(this::points)).ifPresent(best -> {
            row.put("userteamnumber", team(best.teamId).number);
            row.put("userpoints", points(best));
            row.put("userrank", rank(best));
            row.put("totalwinning", prize(best));
        });
        return row;
    }

    /** Points of a player in the over: a run off the bat 1, a wicket 25 to the bowler. */
    static int points(Over o, String playerId) {
        return o.balls.stream().mapToInt(b -> (b.striker().equals(playerId) ? b.bat() : 0) + (b.wicket() && o.bowler.equals(playerId) ? 25 : 0)).sum();
    }

    /** An entry's score: each starred player's points times their stars, and its right answers once the over is completed. */
    int points(Join j) {
        Team t = team(j.teamId);
        Over o = t.over();
        int sum = 0;
        for (int i = 0; i < t.stars.size(); i++) sum += points(o, t.stars.get(i)) * (i + 1);
        for (JsonObject q : questions()) {
            String correct = correct(o, q);
            if (!correct.isEmpty() && correct.equals(j.answers.get(questionId(o, q)))) sum += q.get("points").getAsInt();
        }
        return sum;
    }

    /** 1 + the number of entries of the contest with more points. */
    int rank(Join j) {
        return 1 + (int) joins.stream().filter(x -> x.contestId.equals(j.contestId) && points(x) > points(j)).count();
    }

    /** The prize at the entry's rank once its over is completed, else 0. */
    BigDecimal prize(Join j) {
        if (!overOf.get(j.contestId).status.equals("completed")) return BigDecimal.ZERO;
        int rank = rank(j);
        for (JsonElement e : contest(j.contestId).prices()) {
            JsonArray p = e.getAsJsonArray();
            if (p.get(0).getAsInt() <= rank && rank <= p.get(1).getAsInt()) return p.get(2).getAsBigDecimal();
        }
        return BigDecimal.ZERO;
    }

    /** The option a question's answer is, from the over's balls once it is completed; "" before. */
    static String correct(Over o, JsonObject q) {
        if (!o.status.equals("completed")) return "";
        int runs = o.balls.stream().mapToInt(Ball::runs).sum();
        boolean wicket = o.balls.stream().anyMatch(Ball::wicket);
        for (JsonElement e : q.getAsJsonArray("options")) {
            String option = e.getAsString(); // runs options read "from-to" or "from+"
            boolean right = str(q, "kind", "").equals("wicket") ? option.equals(wicket ? "Yes" : "No")
                    : runs >= Integer.parseInt(option.replaceAll("\\D.*", ""))
                    && (option.endsWith("+") || runs <= Integer.parseInt(option.replaceAll(".*-", "")));
            if (right) return option;
        }
        return "";
    }

    /** The questions asked for every over (the seed's overQuestions). */
    List<JsonObject> questions() {
        List<JsonObject> list = new ArrayList<>();
        server.array("overQuestions").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static String questionId(Over o, JsonObject q) {
        return o.id + "-" + str(q, "kind", "");
    }

    /** Legal balls as overs: 9 balls read "1.3". */
    static String overs(List<Ball> balls) {
        long legal = balls.stream().filter(Ball::legal).count();
        return legal / 6 + (legal % 6 > 0 ? "." + legal % 6 : "");
    }

    /** The over team rules of the sport category; the first broken one, or null. */
    private String checkTeam(Over o, List<String> ids, List<String> stars) {
        FantasyServer.Match m = classic.match(o.matchKey);
        int max = sport.get("max_players").getAsInt(), perSide = max - sport.get("min_players_per_team").getAsInt();
        if (!o.status.equals("notstarted")) return "The over has already started";
        List<Contests.Player> picked = classic.squad(m).stream().filter(p -> ids.contains(p.id())).toList();
        if (picked.size() != max || ids.size() != max) return "Please select " + max + " players";
        if (picked.stream().mapToDouble(Contests.Player::credit).sum() > sport.get("max_credits").getAsInt()) return "No Credit Left!!";
        if (picked.stream().filter(p -> Contests.side(m, p).equals("team1")).count() > perSide
                || picked.stream().filter(p -> Contests.side(m, p).equals("team2")).count() > perSide) {
            return "You can select maximum " + perSide + " players from a team";
        }
        for (JsonElement e : sport.getAsJsonArray("player_positions")) {
            JsonObject pos = e.getAsJsonObject();
            long n = picked.stream().filter(p -> p.role().equals(str(pos, "code", ""))).count();
            if (n < pos.get("min_players_per_team").getAsInt() || n > pos.get("max_players_per_team").getAsInt()) {
                return "Pick " + pos.get("min_players_per_team") + "-" + pos.get("max_players_per_team") + " " + str(pos, "full_name", "");
            }
        }
        if (!ids.containsAll(stars) || stars.stream().distinct().count() != 3) return "Please give one, two and three stars";
        return null;
    }

    /** Adds the team, or replaces the players and stars of the user's team with this number for the over. */
    private Team save(FantasyServer.User u, String overId, int number, List<String> ids, List<String> stars) {
        Team t = teams.stream().filter(x -> x.userId.equals(u.id) && x.overId.equals(overId) && x.number == number).findFirst().orElse(null);
        if (t == null) teams.add(t = new Team("ot" + nextId++, u.id, overId, number));
        t.players = new ArrayList<>(ids);
        t.stars = new ArrayList<>(stars);
        return t;
    }

    Over over(String id) {
        return overs.stream().filter(o -> o.id.equals(id)).findFirst()
                .orElseThrow(() -> new FantasyServer.HttpError(404, fail("Unknown over")));
    }

    Contests.Contest contest(String id) {
        return contests.stream().filter(c -> c.id.equals(id)).findFirst()
                .orElseThrow(() -> new FantasyServer.HttpError(404, fail("Unknown contest")));
    }

    Team team(String id) {
        return teams.stream().filter(t -> t.id.equals(id)).findFirst()
                .orElseThrow(() -> new FantasyServer.HttpError(404, fail("Unknown team")));
    }

    int joined(Contests.Contest c) {
        return (int) joins.stream().filter(j -> j.contestId.equals(c.id)).count();
    }

    List<Join> joinsOf(Contests.Contest c, FantasyServer.User u) {
        return joins.stream().filter(j -> j.contestId.equals(c.id) && j.userId.equals(u.id)).toList();
    }

    private String name(String playerId) {
        return classic.players.get(playerId).name();
    }

    private String image(FantasyServer.User u) {
        return server.url(u.image.isEmpty() ? "img/user.png" : u.image);
    }

    /** An over of a match; balls are as bowled, extras included. */
    static final class Over {
        final String id, matchKey, batting, bowler, status;
        final int no;
        final List<Ball> balls = new ArrayList<>();

        Over(String id, String matchKey, int no, String batting, String bowler, String status) {
            this.id = id;
            this.matchKey = matchKey;
            this.no = no;
            this.batting = batting;
            this.bowler = bowler;
            this.status = status;
        }
    }

    /**
     * One delivery, from a seed token "striker:label" where label is runs off the bat ("4"), "w"
     * for a wicket, or runs with an extra's kind ("1wd", "1nb", "2lb", "1b"); number is the legal
     * ball it is (a wide or no-ball carries the number of the ball still to come).
     */
    record Ball(int number, String striker, String label, int runs, String kind, boolean wicket) {
        static Ball of(String token) {
            String striker = token.substring(0, token.indexOf(':')), label = token.substring(token.indexOf(':') + 1);
            String digits = label.replaceAll("\\D", ""), kind = label.replaceAll("\\d", "");
            return new Ball(0, striker, label, digits.isEmpty() ? 0 : Integer.parseInt(digits), kind.equals("w") ? "" : kind, kind.equals("w"));
        }

        boolean legal() { return !kind.equals("wd") && !kind.equals("nb"); }
        int bat() { return kind.isEmpty() ? runs : 0; }

        /** As Pojo/Overs/Score. */
        Map<String, Object> row() {
            return obj("ball", String.valueOf(number), "score", label, "bat_run", bat(), "bye_run", kind.equals("b") ? runs : 0,
                    "legbye_run", kind.equals("lb") ? runs : 0, "noball_run", kind.equals("nb") ? runs : 0,
                    "wide_run", kind.equals("wd") ? runs : 0, "wicket", wicket);
        }
    }

    /** A user's team for an over: its players and the ids given one, two and three stars. */
    final class Team {
        final String id, userId, overId;
        final int number;
        List<String> players = new ArrayList<>(), stars = new ArrayList<>();

        Team(String id, String userId, String overId, int number) {
            this.id = id;
            this.userId = userId;
            this.overId = overId;
            this.number = number;
        }

        Over over() { return Overs.this.over(overId); }
    }

    /** One entry of an over team in an over contest, with the answers given (question id -> option). */
    record Join(String id, String contestId, String userId, String teamId, Map<String, String> answers) {}
}
