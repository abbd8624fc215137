/*
 * Jobs of issue 5 from Home's My Matches: joined matches by state, the live match header, my
 * contests and teams with points, scorecard, stats and live contest details. Asha (9000000001) has
 * joined England vs Australia (live: England 86/3 in 10 overs, Australia 47/3 after 6.3) with two
 * teams in its mega contest and team 1 in its head to head, and India vs New Zealand (completed:
 * India won by 12 runs) with one team, first in its mega contest.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.Activity.ChallengesActivity;
import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.LiveChallengeDetailsActivity;
import com.dt.dhoom11.Activity.LiveChallengesActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Fragment.JoinedMatchFragment;
import com.dt.dhoom11.Fragment.LeaderboardLiveFragment;
import com.dt.dhoom11.Fragment.MyContestJoinedFragment;
import com.dt.dhoom11.Fragment.MyMatchesFragment;
import com.dt.dhoom11.Fragment.MyTeamsFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Fragment.ScoreboardFragment;
import com.dt.dhoom11.Fragment.StatsFragment;
import com.dt.dhoom11.Utils.Constant;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Every test starts from the seeded user's My Matches. Home is kept in a field, so myMatches and
 * match reuse one Home screen within a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends WithServer {

    /**
     * The seeded user's mobile. Every test here logs in with it.
     */
    static final String ASHA = "9000000001";
    /**
     * The first myMatches call sets this field, and later calls only switch tabs instead of
     * logging in again. The started-activity checks read from it too.
     */
    HomeActivity home;

    /** Logs Asha in, opens My Matches from Home's footer and the tab (0 upcoming, 1 live, 2 completed) once its list is in. */
    RecyclerView myMatches(int tab) throws Exception {
        if (home == null) {
            // The predicate waits until the session holds a non-empty team name before My Matches
            // is tapped.
            home = home(ASHA, h -> !session.getTeamName().equals(""));
            home.findViewById(R.id.myMatchesLL).performClick();
            shadowOf(home.getMainLooper()).idle(); // adds My Matches
        }
        // fragment finds My Matches only after the idle above has run its transaction.
        Fragment myMatches = fragment(home, MyMatchesFragment.class);
        ((ViewPager) myMatches.getView().findViewById(R.id.viewPager)).setCurrentItem(tab);
        // The tab index picks the type the joined-match fragment was built with: 0 upcoming, 1
        // live, 2 completed. Any other index throws ArrayIndexOutOfBoundsException.
        String type = new String[]{"upcoming", "live", "completed"}[tab];
        // This is a one-element array, so the lambda passed to pumpUntil can hand back the list it
        // found.
        RecyclerView[] found = new RecyclerView[1];
        pumpUntil(() -> {
            for (Fragment f : myMatches.getChildFragmentManager().getFragments()) {
                // A ViewPager keeps neighbouring pages alive, so several JoinedMatchFragments
                // exist at once. The type argument tells them apart, and a fragment with no view
                // yet is skipped.
                if (f instanceof JoinedMatchFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.matches);
                }
            }
            // The wait is on rows, not just on the list, so callers can click row 0 right away.
            return found[0] != null && count(found[0]) > 0;
        });
        return found[0];
    }

    /** The live (tab 1) or completed (tab 2) match's screen, opened from My Matches. */
    LiveChallengesActivity match(int tab) throws Exception {
        // Row 0 is the single joined match of the chosen tab, as the first test counts.
        row(myMatches(tab), 0).performClick();
        // next returns the screen this click started from home.
        return next(home);
    }

    /**
     * The count is asserted after waiting, so a timed-out wait fails here with both counts instead
     * of later on a missing row.
     */
    static RecyclerView rows(RecyclerView list, int n) throws InterruptedException {
        pumpUntil(() -> count(list) == n);
        assertEquals(n, count(list));
        return list;
    }

    /**
     * Pages are 2 for the scorecard and 3 for the stats in the tests below. The idle lets the new
     * page's fragment be created before it is looked up.
     */
    static void page(LiveChallengesActivity match, int i) {
        ((ViewPager) match.findViewById(R.id.viewPager)).setCurrentItem(i);
        shadowOf(match.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void myMatchesListJoinedMatchesByStateAndOpenTheirScreens() throws Exception {
        View upcoming = row(rows(myMatches(0), 1), 0);
        // Fields are joined with spaces so that one assertion shows the whole row. The upcoming
        // row carries contest and team counts.
        assertEquals("IND AUS 1 Contests 2 Teams", text(upcoming, R.id.team1Name) + " " + text(upcoming, R.id.team2Name)
                + " " + text(upcoming, R.id.countContests) + " " + text(upcoming, R.id.countTeams));
        upcoming.performClick();
        // An upcoming match opens the contest list, while live and completed ones open
        // LiveChallengesActivity below.
        assertEquals(ChallengesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View live = row(rows(myMatches(1), 1), 0);
        // The live row shows Live in place of a date, and only a contest count.
        assertEquals("ENG AUS Live 2 Contests", text(live, R.id.team1Name) + " " + text(live, R.id.team2Name)
                + " " + text(live, R.id.matchDate) + " " + text(live, R.id.countContests));
        live.performClick();
        assertEquals(LiveChallengesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View completed = row(rows(myMatches(2), 1), 0);
        assertEquals("IND NZ Completed", text(completed, R.id.team1Name) + " " + text(completed, R.id.team2Name)
                + " " + text(completed, R.id.matchDate));
        completed.performClick();
        assertEquals(LiveChallengesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveMatchHeaderShowsBothInningsWhoIsInThisOverAndOnceCompletedTheWinnings() throws Exception {
        LiveChallengesActivity live = match(1);
        // The header fills after its request answers. Waiting on the first score keeps the reads
        // below from seeing empty text.
        pumpUntil(() -> !text(live, R.id.team1Score).isEmpty());
        assertEquals("86/3(10)", text(live, R.id.team1Score));
        assertEquals("47/3(6.3)", text(live, R.id.team2Score));
        // 86 less 47 is a gap of 39, so 40 runs win. 6.3 overs is 39 of the 60 balls in 10 overs,
        // which leaves 21.
        assertEquals("Australia need 40 runs from 21 balls", text(live, R.id.score_status));
        assertEquals("Josh Inman 4(1) Glen Parker 14(9)", text(live, R.id.bat1_name) + " " + text(live, R.id.bat1_score)
                + " " + text(live, R.id.bat2_name) + " " + text(live, R.id.bat2_score));
        assertEquals("Liam Livings 1/6(0.3)", text(live, R.id.bowl_name) + " " + text(live, R.id.bowl_overs));
        RecyclerView over = live.findViewById(R.id.overData);
        assertEquals(7, count(over)); // a single, a wide, the wicket, a four, and three balls to come
        // The fifth text is empty, because the first ball still to come has no score; that gives
        // the trailing space.
        assertEquals("1 wd w 4 ", text(row(over, 0), R.id.score) + " " + text(row(over, 1), R.id.score) + " "
                + text(row(over, 2), R.id.score) + " " + text(row(over, 3), R.id.score) + " " + text(row(over, 4), R.id.score));
        // The winnings line stays hidden while the match is live. The completed match below shows
        // it and hides the current players instead.
        assertEquals(View.GONE, live.findViewById(R.id.wonAmountLL).getVisibility());

        LiveChallengesActivity completed = match(2);
        pumpUntil(() -> !text(completed, R.id.team1Score).isEmpty());
        // Both innings of the completed match are full ten-over totals.
        assertEquals("96/5(10) 84/6(10)", text(completed, R.id.team1Score) + " " + text(completed, R.id.team2Score));
        assertEquals("India won by 12 runs", text(completed, R.id.score_status_completed));
        assertEquals("₹600 Won", text(completed, R.id.wonAmount));
        assertEquals(View.GONE, completed.findViewById(R.id.currentPlayersLL).getVisibility());
    }

    @Test
    public void myContestsAndTeamsInALiveMatchWithRankPointsAndWinnings() throws Exception {
        LiveChallengesActivity live = match(1);
        RecyclerView contests = rows(list(live, MyContestJoinedFragment.class, R.id.challenges), 2);
        View mega = row(contests, 0);
        // The mega row joins team name and number, rank with a hash, and points with one decimal.
        assertEquals("ASHA11 - T1 #3 280.5 Points", text(mega, R.id.teamName) + " " + text(mega, R.id.rank) + " " + text(mega, R.id.points));
        assertEquals("In Winning Zone", text(mega, R.id.winAmount));
        assertEquals(View.GONE, row(contests, 1).findViewById(R.id.winAmount).getVisibility()); // second of two in head to head

        RecyclerView teams = rows(list(live, MyTeamsFragment.class, R.id.teams), 2);
        // The My Teams tab title carries the number of teams loaded.
        assertEquals("My Teams (2)", tab(live, 1));
        assertEquals("Total Points :- 280.5", text(row(teams, 0), R.id.tv_total_points));
        assertEquals("Total Points :- 191.5", text(row(teams, 1), R.id.tv_total_points));
        // Teams cannot be edited once the match is live.
        assertEquals(View.GONE, row(teams, 0).findViewById(R.id.editTeam).getVisibility());
        // screens maps each opened activity to its controller, which is used here to recreate the
        // screen.
        LiveChallengesActivity turned = (LiveChallengesActivity) screens.get(live).recreate().get(); // rotated: My Teams keeps its tab
        // The recreated screen's tab title is waited for instead of read at once, because the new
        // instance loads its teams again.
        pumpUntil(() -> tab(turned, 1).equals("My Teams (2)"));
        assertEquals("My Teams (2)", tab(turned, 1));

        LiveChallengesActivity completed = match(2);
        View won = row(rows(list(completed, MyContestJoinedFragment.class, R.id.challenges), 1), 0);
        // A won contest shows the rank, the points with one decimal and the amount won with one
        // decimal.
        assertEquals("#1 418.0 Points Won ₹600.0", text(won, R.id.rank) + " " + text(won, R.id.points) + " " + text(won, R.id.winAmount));
    }

    @Test
    public void scorecardShowsEachInningsBattingBowlingExtrasAndWhoDidNotBat() throws Exception {
        LiveChallengesActivity live = match(1);
        page(live, 2);
        ExpandableListView card = fragment(live, ScoreboardFragment.class).getView().findViewById(R.id.listScorecard);
        // The adapter is set once the scorecard answers, and until then it is null.
        pumpUntil(() -> card.getExpandableListAdapter() != null);
        assertEquals(2, card.getExpandableListAdapter().getGroupCount());
        // Group and child views are built straight from the adapter with no recycled view, so they
        // can be read without the list laying them out.
        View england = card.getExpandableListAdapter().getGroupView(0, false, null, card);
        assertEquals("ENG - 86/3 (10)", text(england, R.id.team_name_score));

        // Child 0 of group 1 is the second innings' full card, asked for as the last child.
        View australia = card.getExpandableListAdapter().getChildView(1, 0, true, null, card); // the last innings opens first
        assertEquals("47 (3 Wickets, 6.3 Overs)", text(australia, R.id.totalRuns) + " " + text(australia, R.id.wicket_over));
        assertEquals("2 (Wd 2, NB 0, B 0, LB 0, Pen 0)", text(australia, R.id.totalExtras) + " " + text(australia, R.id.extras));
        assertEquals("Mitch Marlow, Cam Greer, Ash Turner, Pat Colby, Nate Lyle, Adam Zane", text(australia, R.id.notBatted));
        ListView batsmen = australia.findViewById(R.id.batsman);
        // Five batted, and the other six of the eleven are the names in notBatted above.
        assertEquals(5, batsmen.getAdapter().getCount());
        View opener = batsmen.getAdapter().getView(0, null, batsmen);
        // Strike rate is runs per 100 balls to two decimals: 15 * 100 / 13 = 115.38.
        assertEquals("Alex Corbin lbw b Jack Archer 15 13 1 1 115.38", text(opener, R.id.playerName) + " " + text(opener, R.id.outString)
                + " " + text(opener, R.id.runs) + " " + text(opener, R.id.balls) + " " + text(opener, R.id.fours)
                + " " + text(opener, R.id.sixs) + " " + text(opener, R.id.strikeRate));
        View in = batsmen.getAdapter().getView(4, null, batsmen);
        assertEquals("Josh Inman not out 4", text(in, R.id.playerName) + " " + text(in, R.id.outString) + " " + text(in, R.id.runs));
        ListView bowlers = australia.findViewById(R.id.bowler);
        View bowler = bowlers.getAdapter().getView(1, null, bowlers);
        // Economy is runs per over to two decimals: 17 runs in 2 overs is 8.50.
        assertEquals("Jack Archer 2 0 17 1 8.50", text(bowler, R.id.playerName) + " " + text(bowler, R.id.overs) + " "
                + text(bowler, R.id.maiden) + " " + text(bowler, R.id.runs) + " " + text(bowler, R.id.wickets) + " " + text(bowler, R.id.economyRate));
    }

    @Test
    public void statsShowEachPlayersPointsAndSelectedByShare() throws Exception {
        LiveChallengesActivity live = match(1);
        page(live, 3);
        // There are 22 rows, one for each player of both sides.
        RecyclerView stats = rows(list(live, StatsFragment.class, R.id.stats), 22);
        View best = row(stats, 0);
        // Selected-by is a percentage with two decimals, and the last field is the player's
        // points.
        assertEquals("Joe Redford ENG  batsman 58.33% 62", text(best, R.id.tv_player_name) + " " + text(best, R.id.tv_team_name)
                + " " + text(best, R.id.tv_selected_by) + " " + text(best, R.id.tv_team_points));
    }

    @Test
    public void liveContestDetailsShowMyStandingPrizesPagedLeaderboardAndAnyTeam() throws Exception {
        LiveChallengesActivity live = match(1);
        row(rows(list(live, MyContestJoinedFragment.class, R.id.challenges), 2), 0).performClick();
        LiveChallengeDetailsActivity details = next(live);
        // The details header repeats the user's standing and adds the contest's prize pool.
        assertEquals("ASHA11 - T1 #3 280.5 Points ₹2350", text(details, R.id.teamName) + " " + text(details, R.id.rank)
                + " " + text(details, R.id.points) + " " + text(details, R.id.prizeAmount));
        RecyclerView prizes = list(details, PriceCardFragment.class, R.id.priceCardRV);
        // There are four prize bands, and row 2 covers ranks 3 to 5.
        assertEquals(4, count(prizes));
        assertEquals("# 3 - 5 ₹ 200", text(row(prizes, 2), R.id.rank) + " " + text(row(prizes, 2), R.id.amount));

        LeaderboardLiveFragment board = fragment(details, LeaderboardLiveFragment.class);
        RecyclerView entries = board.getView().findViewById(R.id.leaderboardRV);
        // The first page holds 10 entries.
        pumpUntil(() -> count(entries) == 10);
        row(entries, 9); // the end of the first page brings the next
        // Twelve in all: ten from the first page and two from the second.
        rows(entries, 12);
        assertEquals("All Teams - 12", text(board.getView(), R.id.teamsCount));
        // The user's own teams are listed first, so the rank 1 entry is row 2.
        assertEquals("ASHA11 Team 1 Rank #3", text(row(entries, 0), R.id.teamName) + " " + text(row(entries, 0), R.id.teamNumber)
                + " " + text(row(entries, 0), R.id.rank));
        View first = row(entries, 2);
        assertEquals("RAVI11 Rank #1 304", text(first, R.id.teamName) + " " + text(first, R.id.rank) + " " + text(first, R.id.points));

        // Tapping another team's entry opens its preview, with 11 players and its points to one
        // decimal.
        first.performClick();
        PreviewActivity preview = next(details);
        assertEquals("304.0", text(preview, R.id.total_points));
        assertEquals("11", text(preview, R.id.playerSelected));
    }

    @Test
    public void aStalledScorecardEndsInTheRetryPromptAndTheClosedScreenLeavesNoVolleyThreads() throws Exception {
        row(myMatches(1), 0).performClick();
        // The intent is only captured, so the screen can be built by hand and the base URL changed
        // between create and start.
        Intent intent = waitForStarted(home);
        // Volley threads are counted before the screen exists, for comparison once it is
        // destroyed.
        long before = volleyThreads();
        ActivityController<LiveChallengesActivity> live = Robolectric.buildActivity(LiveChallengesActivity.class, intent);
        // Try-with-resources closes the stalled socket before the teardown below.
        try (ServerSocket stalled = stall()) {
            live.create(); // the scorecard request goes to the stalled server, the tabs' lists to the real one
            // Constant.base_url is static, so it is set back right away for the rest of this test
            // and for later tests.
            Constant.base_url = server.baseUrl();
            live.start().resume().visible();
            // The stalled request needs a longer bound, so 20 000 is passed as the limit for the
            // retry prompt.
            pumpUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && latestAlertMessage().equals("Please try again."), 20_000);
            assertEquals("Please try again.", latestAlertMessage());
        }
        // Destroying the screen has to bring the thread count back to the figure taken before it
        // was built.
        live.pause().stop().destroy();
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());
    }
}
