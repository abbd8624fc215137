/*
 * Exercises over fantasy against the seeded test server. A user reaches the overs of the quick
 * match from Home or My Matches, then opens an over's contest list or its live screen. Joining a
 * contest means picking three players, giving them one to three stars and answering the over's
 * questions; the result is then checked in contest details, previews and joined-match lists.
 * Helpers chain these steps, each taking the screen the last one opened, and next waits for the
 * activity a click starts. Other tests check team limits, failed and stalled loads, leaderboard
 * reloads and that closing screens stops their Volley threads. Static state such as
 * Constant.base_url and CreateTeamActivity.sortBy is put back because later tests share it.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.dhoom11.Activity.OverFantasy.CreateOversTeamActivity;
import com.dt.dhoom11.Activity.OverFantasy.LiveChallengeOverDetailsActivity;
import com.dt.dhoom11.Activity.OverFantasy.OverChallengesActivity;
import com.dt.dhoom11.Activity.OverFantasy.OverLiveChallengesActivity;
import com.dt.dhoom11.Activity.OverFantasy.OversActivity;
import com.dt.dhoom11.Activity.OverFantasy.PreviewQuestionActivity;
import com.dt.dhoom11.Activity.OverFantasy.StarsActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Activity.WalletActivity;
import com.dt.dhoom11.Fragment.HomeQuickFragment;
import com.dt.dhoom11.Fragment.OverFantasy.JoinedMatchOverFragment;
import com.dt.dhoom11.Fragment.OverFantasy.LeaderboardLiveOverFragment;
import com.dt.dhoom11.Fragment.OverFantasy.LeaderboardUpcomingOversFragment;
import com.dt.dhoom11.Fragment.OverFantasy.MyOverContestJoinedFragment;
import com.dt.dhoom11.Fragment.OverFantasy.OverChallengesFragment;
import com.dt.dhoom11.Fragment.OverFantasy.OverJoinedChallengesFragment;
import com.dt.dhoom11.Fragment.OverFantasy.OverMyTeamsFragment;
import com.dt.dhoom11.Fragment.OverFantasy.PlayersOversFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Jobs of issue 8, over fantasy: the overs of the seeded quick match India vs Australia (over 1
 * completed, over 2 being bowled, over 3 not started), their contests, joining one with stars and
 * answers, joined over matches, the live over screen and viewing over teams. Asha (9000000001) is
 * seeded in the contests of overs 1 and 2, Ravi (9000000002) in those of all three overs.
 */
@RunWith(RobolectricTestRunner.class)
public class OversTest extends WithServer {

    /**
     * These are the two seeded users. The first is in the contests of overs 1 and 2 only, the
     * second in those of all three.
     */
    static final String ASHA = "9000000001", RAVI = "9000000002";

    /** Logs in and opens Home, once it lists the quick match and has filled the session. */
    HomeActivity home(String mobile) throws Exception {
        // The wait covers both the quick list's rows and the session's team name, so callers can
        // tap row 0 and read the session.
        return home(mobile, h -> count(matchesOf(h, HomeQuickFragment.class)) > 0 && !session.getTeamName().equals(""));
    }

    /** Home's quick tab: taps the quick match. */
    OversActivity quickMatch(String mobile) throws Exception {
        HomeActivity home = home(mobile);
        row(matchesOf(home, HomeQuickFragment.class), 0).performClick();
        return next(home);
    }

    /** My Matches: the quick tab of this position (3 upcoming, 4 live, 5 completed), once it lists n matches. */
    static RecyclerView joinedMatches(HomeActivity home, int position, int n) throws InterruptedException {
        // Positions 3 to 5 are the quick tabs after the three regular ones, and matchesIn maps
        // them back to upcoming, live and completed.
        home.findViewById(R.id.myMatchesLL).performClick();
        pumpUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.myMatchesFrame) != null);
        Fragment myMatches = home.getSupportFragmentManager().findFragmentById(R.id.myMatchesFrame);
        ((ViewPager) myMatches.getView().findViewById(R.id.viewPager)).setCurrentItem(position);
        // For n = 0 this can hold before the tab's fragment exists, because matchesIn then returns
        // an empty list. The test for upcoming matches waits again for the real list.
        pumpUntil(() -> count(matchesIn(myMatches, position)) == n);
        return matchesIn(myMatches, position);
    }

    static RecyclerView matchesIn(Fragment myMatches, int position) {
        for (Fragment f : myMatches.getChildFragmentManager().getFragments()) {
            if (f instanceof JoinedMatchOverFragment && f.getView() != null
                    && f.getArguments().getString("type").equals(new String[]{"upcoming", "live", "completed"}[position - 3])) {
                return f.getView().findViewById(R.id.matches);
            }
        }
        // When no matching fragment has a view yet, a new detached RecyclerView is returned. It
        // has no rows and no parent, and the callers' waits rely on that.
        return new RecyclerView(myMatches.getContext());
    }

    /** Taps the over in this row of the overs list. */
    <T extends Activity> T over(OversActivity overs, int i) throws Exception {
        // The wait is for all three overs. Row 0 is the completed over, 1 the one in progress and
        // 2 the one not started.
        pumpUntil(() -> count(overs.findViewById(R.id.overs)) == 3);
        row(overs.findViewById(R.id.overs), i).performClick();
        // The generic return lets each caller take the type that over opens: a contest list for
        // the over not started, a live screen otherwise.
        return next(overs);
    }

    /** Gives the player in StarsActivity this many stars. */
    static void star(StarsActivity stars, String name, int n) {
        ListView players = stars.findViewById(R.id.playerList);
        // Rows are made by calling getView with no recycled view, so the search works without the
        // list being laid out.
        for (int i = 0; i < players.getAdapter().getCount(); i++) {
            View row = players.getAdapter().getView(i, null, players);
            if (text(row, R.id.playerName).equals(name)) {
                ((RatingBar) row.findViewById(R.id.stars)).setRating(n);
                for (int j = 0; j < players.getAdapter().getCount(); j++) { // the redraw sets Continue
                    players.getAdapter().getView(j, null, players);
                }
                return;
            }
        }
        // The test fails when no row shows the name.
        fail("no player " + name);
    }

    /** Picks the option of the question dialog on screen and submits it. */
    static void answer(String question, String option) throws InterruptedException {
        // The question text is checked first, so a question that comes out of order fails here.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, text(d, R.id.question));
        RecyclerView options = d.findViewById(R.id.answers);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            // Every row with the option's text is clicked, and the submit is pressed even when
            // none matched.
            if (text(row(options, i), R.id.answer).equals(option)) row(options, i).performClick();
        }
        d.findViewById(R.id.btnSubmit).performClick();
    }

    // ---- jobs ----

    @Test
    public void oversOfTheQuickMatchOpenContestsOrTheLiveScreen() throws Exception {
        OversActivity overs = quickMatch(ASHA);
        pumpUntil(() -> count(overs.findViewById(R.id.overs)) == 3);
        RecyclerView list = overs.findViewById(R.id.overs);
        assertEquals("IND vs AUS", text(overs, R.id.title));
        assertEquals("1st Over (IND)", text(row(list, 0), R.id.overNumber));
        assertEquals("13/1", text(row(list, 0), R.id.overScore));
        assertEquals(7, count(row(list, 0).findViewById(R.id.overData))); // a wide and six balls
        assertEquals("5/0", text(row(list, 1), R.id.overScore));
        assertEquals(6, count(row(list, 1).findViewById(R.id.overData))); // three balls, three to come
        assertEquals("3rd Over (IND)", text(row(list, 2), R.id.overNumber));
        assertEquals("0/0", text(row(list, 2), R.id.overScore));

        OverChallengesActivity notStarted = over(overs, 2);
        // The not-started over hands its two questions to the contest screen in the intent.
        assertEquals(2, notStarted.getIntent().getParcelableArrayListExtra("questions").size());
        // Each call waits for the list and taps another row on the same overs screen. Both the
        // live and the completed over open the live screen.
        assertTrue(over(overs, 1) instanceof OverLiveChallengesActivity);
        assertTrue(over(overs, 0) instanceof OverLiveChallengesActivity);
    }

    @Test
    public void overContestsByCategoryWithMyContestsAndMyTeams() throws Exception {
        OverChallengesActivity over = over(quickMatch(RAVI), 2);
        // There are six rows: three category headings, each followed by one contest.
        RecyclerView contests = loaded(over, OverChallengesFragment.class, R.id.challenges, 6);
        assertEquals("Mega Contest", text(row(contests, 0), R.id.title));
        View mega = row(contests, 1);
        assertEquals("₹400", text(mega, R.id.prizeAmount));
        assertEquals("₹250", text(mega, R.id.firstprize));
        assertEquals("48 Spots left", text(mega, R.id.teamsLeft));
        assertEquals("10% Bonus", text(mega, R.id.bonus));
        assertEquals("Invite", text(mega, R.id.entryFee)); // Ravi is in it
        assertEquals("Head To Head", text(row(contests, 2), R.id.title));
        // Row 3 is the head to head contest, showing its fee.
        assertEquals("₹25", text(row(contests, 3), R.id.entryFee));
        assertEquals("Practice Contests", text(row(contests, 4), R.id.title));
        assertEquals("Net Practice", text(row(contests, 5), R.id.prizeAmount));
        assertEquals("My Contests", tab(over, 1));

        View joined = row(loaded(over, OverJoinedChallengesFragment.class, R.id.challenges, 1), 0);
        assertEquals("Joined with 1 Teams", text(joined, R.id.teamCount));
        View team = row(joined.findViewById(R.id.teamCountRV), 0);
        assertEquals("Arjun Rao", text(team, R.id.star1name));
        assertEquals("Hari Joshi", text(team, R.id.star2name));
        assertEquals("Adam Zane", text(team, R.id.star3name));

        ((ViewPager) over.findViewById(R.id.viewPager)).setCurrentItem(2);
        View teams = fragment(over, OverMyTeamsFragment.class).getView();
        RecyclerView mine = loaded(over, OverMyTeamsFragment.class, R.id.teams, 1); // the match's team
        assertEquals("Arjun Rao", text(row(mine, 0), R.id.captainName));
        // One team already exists, so the create button offers the next number.
        assertEquals("Create Team 2", text(teams, R.id.btnCreateTeam));
    }

    @Test
    public void overContestDetailsShowPrizesAndEntrants() throws Exception {
        OverChallengesActivity over = over(quickMatch(ASHA), 2);
        row(loaded(over, OverChallengesFragment.class, R.id.challenges, 6), 1).performClick();
        ChallengeOversDetailsActivity details = next(over);
        assertEquals("₹15", text(details, R.id.entryFee));
        RecyclerView prizes = list(details, PriceCardFragment.class, R.id.priceCardRV);
        assertEquals(2, count(prizes));
        // There are two prize bands: first place, then ranks 2 to 3.
        assertEquals("₹ 250", text(row(prizes, 0), R.id.amount));
        assertEquals("₹ 75", text(row(prizes, 1), R.id.amount));
        assertEquals("# 2 - 3", text(row(prizes, 1), R.id.rank)); // ranks 2 - 3 share it: no medal

        RecyclerView entrants = loaded(details, LeaderboardUpcomingOversFragment.class, R.id.leaderboardRV, 2);
        assertEquals("All Teams - 2", text(fragment(details, LeaderboardUpcomingOversFragment.class).getView(), R.id.teamsCount));
        // teamsLeft is a static field of the details activity and is read directly.
        assertEquals("48 Spots Left", ChallengeOversDetailsActivity.teamsLeft.getText().toString());
        assertEquals("RAVI11", text(row(entrants, 0), R.id.teamName));
        assertEquals("T1", text(row(entrants, 0), R.id.teamNumber));
        assertEquals("MEERA11", text(row(entrants, 1), R.id.teamName));
    }

    @Test
    public void joinAnOverContestWithPlayersStarsAndAnswers() throws Exception {
        OverChallengesActivity over = over(quickMatch(ASHA), 2);
        RecyclerView contests = loaded(over, OverChallengesFragment.class, R.id.challenges, 6);
        row(contests, 1).findViewById(R.id.entryFee).performClick();
        Dialog dialog = joinDialog();
        assertEquals("₹ 15", text(dialog, R.id.entryFee));
        // The bonus covers 10% of the fee: 15 * 0.1 = 1.5, which leaves 13.5 to pay.
        assertEquals("₹ 1.5", text(dialog, R.id.cashBonus));
        assertEquals("₹ 13.5", text(dialog, R.id.toPay));
        join(dialog);

        CreateOversTeamActivity team = loaded(next(over));
        for (String name : new String[]{"Kiran Das", "Hari Joshi", "Adam Zane"}) {
            tapPlayer(team, name, 0);
        }
        assertEquals("3", text(team, R.id.selectedPlayers));
        // These three picks leave 2 credits.
        assertEquals("2", text(team, R.id.credits));
        assertTrue(team.findViewById(R.id.btnContinue).isEnabled());
        showsPlainGreen(team.findViewById(R.id.btnContinue));
        team.findViewById(R.id.btnContinue).performClick();

        StarsActivity stars = next(team);
        star(stars, "Kiran Das", 1);
        star(stars, "Hari Joshi", 2);
        // Continue stays disabled until all three players have stars.
        assertFalse(stars.findViewById(R.id.btnContinue).isEnabled());
        star(stars, "Adam Zane", 3);
        showsPlainGreen(stars.findViewById(R.id.btnContinue));
        stars.findViewById(R.id.btnContinue).performClick();
        // Sending the stars brings up a dialog with an OK button, and the questions come after it.
        pumpUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOK) != null);
        assertTrue(team.isFinishing()); // the team is saved
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        answer("How many runs will be scored in this over?", "7-12");
        answer("Will a wicket fall in this over?", "No");
        // The stars screen finishes once the last answer is accepted.
        pumpUntil(stars::isFinishing);

        back(over);
        // Back on the contest list, the joined contest's fee turns to Invite and one spot fewer is
        // left: 48 becomes 47.
        pumpUntil(() -> text(row(contests, 1), R.id.entryFee).equals("Invite"));
        assertEquals("47 Spots left", text(row(contests, 1), R.id.teamsLeft));
        row(contests, 1).performClick();
        ChallengeOversDetailsActivity details = next(over);
        RecyclerView entrants = loaded(details, LeaderboardUpcomingOversFragment.class, R.id.leaderboardRV, 3);
        back(details); // the entrants load again, each once
        // Waiting for the progress dialog to close lets the reload finish before the count. A
        // double add would leave more than 3 rows.
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, count(entrants));
        row(entrants, 0).performClick(); // her own entry
        PreviewActivity preview = next(details);
        Map<String, Integer> starsOf = new HashMap<>();
        // The preview's stars are read from its player cards and must match those given above.
        collectStars(preview.findViewById(R.id.allPlayersLL), starsOf);
        assertEquals(Map.of("Kiran Das", 1, "Hari Joshi", 2, "Adam Zane", 3), starsOf);
        // Answers score nothing while the over has not started.
        assertEquals("Preview Answers - (0.0 pts)", text(preview, R.id.allQuestions));
        preview.findViewById(R.id.allQuestions).performClick();
        PreviewQuestionActivity answers = next(preview);
        RecyclerView given = answers.findViewById(R.id.questions);
        assertEquals("7-12", text(row(given, 0), R.id.givenAnswer));
        assertEquals("No", text(row(given, 1), R.id.givenAnswer));
    }

    @Test
    public void overJoinedMatchesUnderUpcomingLiveAndCompleted() throws Exception {
        HomeActivity home = home(RAVI); // in the contests of all three overs
        View upcoming = row(joinedMatches(home, 3, 1), 0);
        assertEquals("IND", text(upcoming, R.id.team1Name));
        assertEquals("1 Contests", text(upcoming, R.id.countContests));
        assertEquals("1 Teams", text(upcoming, R.id.countTeams));
        assertEquals("Live", text(row(joinedMatches(home, 4, 1), 0), R.id.matchDate));
        View completed = row(joinedMatches(home, 5, 1), 0);
        assertEquals("Completed", text(completed, R.id.matchDate));
        // A completed match opens the overs screen with from set to joined.
        completed.performClick();
        OversActivity overs = next(home);
        assertEquals("joined", overs.getIntent().getStringExtra("from"));
        pumpUntil(() -> count(overs.findViewById(R.id.overs)) == 3);
    }

    @Test
    public void overLiveScreenShowsTheScoreAndMyContestsWithTheLiveLeaderboard() throws Exception {
        HomeActivity home = home(ASHA);
        row(joinedMatches(home, 4, 1), 0).performClick();
        OverLiveChallengesActivity live = over(next(home), 1);
        // 18/1 after 1.3 overs is the first over's 13 plus three balls of the second for 5.
        pumpUntil(() -> text(live, R.id.team1Score).equals("18/1(1.3)"));
        assertEquals("0/0(0)", text(live, R.id.team2Score));
        assertEquals("Over 2 in progress", text(live, R.id.score_status));
        assertEquals("Hari Joshi", text(live, R.id.bat1_name));
        assertEquals("12(5)", text(live, R.id.bat1_score));
        assertEquals("Arjun Rao", text(live, R.id.bat2_name));
        assertEquals("Nate Lyle", text(live, R.id.bowl_name));
        assertEquals("0/5(0.3)", text(live, R.id.bowl_overs));
        // There are six slots for over 2: three balls bowled and three to come.
        assertEquals(6, count(live.findViewById(R.id.overData)));

        View mine = row(loaded(live, MyOverContestJoinedFragment.class, R.id.challenges, 1), 0);
        assertEquals("ASHA11 - T1", text(mine, R.id.teamName));
        assertEquals("15.0 Points", text(mine, R.id.points));
        // The user's team leads this contest, so the row shows the winning zone.
        assertEquals("#1", text(mine, R.id.rank));
        assertEquals("In Winning Zone", text(mine, R.id.winAmount));
        mine.performClick();
        LiveChallengeOverDetailsActivity details = next(live);
        RecyclerView board = loaded(details, LeaderboardLiveOverFragment.class, R.id.leaderboardRV, 3);
        back(details); // the entries load again, each once
        // As with the upcoming entrants, the reload must finish before the rows are counted.
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, count(board));
        assertEquals("All Teams - 3", text(fragment(details, LeaderboardLiveOverFragment.class).getView(), R.id.teamsCount));
        assertEquals("#1", text(row(board, 0), R.id.rank));
        assertEquals("TARA99", text(row(board, 1), R.id.teamName));
        assertEquals("5 Pts", text(row(board, 1), R.id.points));
        assertEquals("#3", text(row(board, 2), R.id.rank));
    }

    @Test
    public void viewAnOverTeamFromTheLeaderboardWithItsStarsAndAnswers() throws Exception {
        HomeActivity home = home(ASHA);
        row(joinedMatches(home, 5, 1), 0).performClick();
        OverLiveChallengesActivity completed = over(next(home), 0);
        // The completed over's header shows the winnings once it has loaded.
        pumpUntil(() -> text(completed, R.id.wonAmount).equals("₹300 Won"));
        View mine = row(loaded(completed, MyOverContestJoinedFragment.class, R.id.challenges, 1), 0);
        assertEquals("Won ₹300.0", text(mine, R.id.winAmount));
        mine.performClick();
        LiveChallengeOverDetailsActivity details = next(completed);
        RecyclerView board = loaded(details, LeaderboardLiveOverFragment.class, R.id.leaderboardRV, 4);
        assertEquals("MEERA11", text(row(board, 1), R.id.teamName));
        assertEquals("93 Pts", text(row(board, 1), R.id.points));
        // Another entry's team can be viewed once the over is done.
        row(board, 1).performClick();

        PreviewActivity preview = next(details);
        // Three players, 93 points with one decimal, and 10 answer points in the heading.
        assertEquals("3", text(preview, R.id.playerSelected));
        assertEquals("93.0", text(preview, R.id.total_points));
        assertEquals("Preview Answers - (10.0 pts)", text(preview, R.id.allQuestions));
        Map<String, Integer> starsOf = new HashMap<>();
        collectStars(preview.findViewById(R.id.allPlayersLL), starsOf);
        assertEquals(Map.of("Nate Lyle", 1, "Kiran Das", 2, "Pat Colby", 3), starsOf);

        preview.findViewById(R.id.allQuestions).performClick();
        RecyclerView answers = ((PreviewQuestionActivity) next(preview)).findViewById(R.id.questions);
        assertEquals("13+", text(row(answers, 0), R.id.givenAnswer));
        assertEquals("10.0 Pts", text(row(answers, 0), R.id.points));
        // A right answer hides the result line. The wrong one below shows the real answer and
        // scores nothing.
        assertEquals(View.GONE, row(answers, 0).findViewById(R.id.result).getVisibility());
        assertEquals("No", text(row(answers, 1), R.id.givenAnswer));
        assertEquals("Yes", text(row(answers, 1), R.id.result));
        assertEquals("0.0 Pts", text(row(answers, 1), R.id.points));
    }

    @Test
    public void overTeamsKeepTheOverRules() throws Exception {
        OverChallengesActivity over = over(quickMatch(ASHA), 2);
        row(loaded(over, OverChallengesFragment.class, R.id.challenges, 6), 1).findViewById(R.id.entryFee).performClick();
        join(joinDialog());
        CreateOversTeamActivity team = loaded(next(over));
        tapPlayer(team, "Arjun Rao", 0);
        tapPlayer(team, "Kiran Das", 0);
        tapPlayer(team, "Dev Malhotra", 0);
        // The third batsman is refused with a toast, so two stay selected.
        assertEquals("You can't select more than 2 Batsmen", ShadowToast.getTextOfLatestToast());
        tapPlayer(team, "Hari Joshi", 0);
        // Each refused tap leaves a toast naming its rule, and the player is not added.
        assertEquals("No Credit Left!!", ShadowToast.getTextOfLatestToast());
        tapPlayer(team, "Ravi Nair", 0);
        // With one place left and no bowler yet, only a bowler can fill it.
        assertEquals("Please select minimum 1 bowler first", ShadowToast.getTextOfLatestToast());
        tapPlayer(team, "Mohan Iyer", 0);
        assertEquals("You can select maximum 2 players from a team", ShadowToast.getTextOfLatestToast());
        // Two players are not enough to continue.
        assertFalse(team.findViewById(R.id.btnContinue).isEnabled());
        tapPlayer(team, "Sean Abbey", 0);
        assertEquals("3", text(team, R.id.selectedPlayers));
        assertTrue(team.findViewById(R.id.btnContinue).isEnabled());

        View tapped = fragment(team, PlayersOversFragment.class).getView();
        tapped.findViewById(R.id.credits).performClick(); // the next team screen opens in this order, with its arrow
        shadowOf(Looper.getMainLooper()).idle(); // this screen redraws before the next one takes the static tab_layout
        // The team screen's own intent opens a second copy, whose credit arrow is compared with
        // the one tapped.
        View opened = fragment(loaded(open(team.getIntent())), PlayersOversFragment.class).getView();
        assertEquals(text(tapped, R.id.creditsIcon), text(opened, R.id.creditsIcon));
        CreateTeamActivity.sortBy = "selectionPercentage_desc"; // the order the app starts with
    }

    @Test
    public void tooLowABalanceOpensTheWalletInsteadOfTheTeam() throws Exception {
        OverChallengesActivity over = over(quickMatch("9876580001"), 2); // a new user's 50 bonus pays 10% of a fee
        RecyclerView contests = loaded(over, OverChallengesFragment.class, R.id.challenges, 6);
        row(contests, 1).findViewById(R.id.entryFee).performClick();
        Dialog dialog = joinDialog();
        // With 13.5 due, joining opens the wallet for this new user instead of the team screen.
        assertEquals("₹ 13.5", text(dialog, R.id.toPay));
        join(dialog);
        assertEquals(WalletActivity.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());

        StarsActivity stars = joinUpToTheLastQuestion(over, 5); // the ₹0 practice contest: no more is needed
        answer("Will a wicket fall in this over?", "No");
        pumpUntil(stars::isFinishing);
        back(over);
        // Row 5 is the free practice contest, joined here without the wallet.
        pumpUntil(() -> text(row(contests, 5), R.id.entryFee).equals("Invite"));
        row(contests, 5).performClick();
        ChallengeOversDetailsActivity details = next(over);
        loaded(details, LeaderboardUpcomingOversFragment.class, R.id.leaderboardRV, 1);
        assertEquals("1 Spots joined", ChallengeOversDetailsActivity.teamsLeft.getText().toString()); // unlimited
    }

    /** Name -> stars shown, for each player card of the preview that shows its stars. */
    static void collectStars(View v, Map<String, Integer> into) {
        // The view tree is walked depth first, and views that are not groups hold no card.
        if (!(v instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) v;
        // findViewById finds a name anywhere below, but indexOfChild is -1 unless it is a direct
        // child, and also for null. Outer groups therefore fall through to the recursion.
        if (group.indexOfChild(group.findViewById(R.id.name)) >= 0) { // a player's card
            RatingBar stars = group.findViewById(R.id.starValue);
            // Cards with hidden stars are skipped. The count is the bar's number of stars, not its
            // rating.
            if (stars.getVisibility() == View.VISIBLE) into.put(text(group, R.id.name), stars.getNumStars());
            // A card's children are not searched further.
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) collectStars(group.getChildAt(i), into);
    }

    // ---- the over team screen's players ----

    /** Joins the mega contest of the not started over 3 as mobile: the intent of the team screen it opens. */
    Intent overTeamScreen(String mobile) throws Exception {
        // Row 1 is the mega contest, and its fee opens the join dialog.
        OverChallengesActivity over = over(quickMatch(mobile), 2);
        row(loaded(over, OverChallengesFragment.class, R.id.challenges, 6), 1).findViewById(R.id.entryFee).performClick();
        join(joinDialog());
        // The intent is returned instead of the screen, so a test can change the base URL before
        // opening it.
        return waitForStarted(over);
    }

    @Test
    public void overTeamButtonsWaitForThePlayers() throws Exception {
        Intent teamScreen = overTeamScreen(ASHA);
        Constant.base_url = "http://127.0.0.1:1/api/"; // nothing listens there: the players fail to load
        CreateOversTeamActivity team = open(teamScreen);
        // The wait is for the retry alert, not for the progress dialog.
        pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The static URL is set back as soon as the failure shows.
        Constant.base_url = server.baseUrl();
        assertEquals("Please try again.", latestDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Cancel
        team.findViewById(R.id.btnContinue).performClick();
        team.findViewById(R.id.btnPreview).performClick();
        // With no players loaded, neither Continue nor Preview starts a screen.
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    @Test
    public void overTeamCreditsKeepTheirFractions() throws Exception {
        CreateOversTeamActivity team = loaded(open(overTeamScreen(ASHA)));
        // Before any tap, the credits of three players are set to values with halves in the
        // fragment's argument list.
        for (PlayersGetSet p : fragment(team, PlayersOversFragment.class).getArguments().<PlayersGetSet>getParcelableArrayList("list")) {
            if (p.getName().equals("Kiran Das") || p.getName().equals("Adam Zane")) p.setCredit(10.5);
            if (p.getName().equals("Hari Joshi")) p.setCredit(9.5);
        }
        tapPlayer(team, "Kiran Das", 0);
        // The first pick leaves 30 - 10.5 = 19.5.
        assertEquals("19.5", text(team, R.id.credits));
        tapPlayer(team, "Adam Zane", 0);
        assertEquals("9", text(team, R.id.credits)); // 30 - 21
        tapPlayer(team, "Hari Joshi", 0);
        // 9.5 is more than the 9 left, so the third pick is refused.
        assertEquals("No Credit Left!!", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(team, R.id.selectedPlayers));
    }

    @Test
    public void overPlayerListsStopSortingOnceTheScreenIsClosed() throws Exception {
        CreateOversTeamActivity team = loaded(open(overTeamScreen(ASHA)));
        ListView list = fragment(team, PlayersOversFragment.class).getView().findViewById(R.id.playersList);
        Object adapter = list.getAdapter();
        // The screen is destroyed through its controller before the broadcast is sent.
        screens.get(team).pause().stop().destroy();
        // SortBy is the local broadcast that carries a sortBy extra to the player tabs.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("SortBy").putExtra("sortBy", "credit_asc"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(adapter, list.getAdapter()); // its tabs no longer sort
    }

    // ---- leaderboards, joined matches and requests ----

    @Test
    public void liveOverLeaderboardLoadsEachPageOnce() throws Exception {
        HomeActivity home = home(ASHA);
        row(joinedMatches(home, 4, 1), 0).performClick();
        OverLiveChallengesActivity live = over(next(home), 1);
        View mine = row(loaded(live, MyOverContestJoinedFragment.class, R.id.challenges, 1), 0);
        // The online network info is kept so it can be restored through Robolectric's
        // ConnectivityManager shadow.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null); // the board opens offline and asks for nothing
        mine.performClick();
        LiveChallengeOverDetailsActivity details = next(live);
        // The wait is for the leaderboard fragment to resume, so its opening pass has run offline.
        pumpUntil(() -> details.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LeaderboardLiveOverFragment && f.isResumed()));
        View board = fragment(details, LeaderboardLiveOverFragment.class).getView();
        RecyclerView list = board.findViewById(R.id.leaderboardRV);
        network.setActiveNetworkInfo(online);

        pullToRefresh(board.findViewById(R.id.swipeRefresh)); // the first page is asked for
        scrolledToTheEnd(list); // the empty list is at its end before that page answers
        // There are exactly three rows, so the scroll at the empty end has not added the page a
        // second time.
        pumpUntil(() -> count(list) == 3);
        assertEquals(3, count(list));

        // The adapter is kept to tell whether the retry replaces it.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        network.setActiveNetworkInfo(null);
        pullToRefresh(board.findViewById(R.id.swipeRefresh)); // offline: a message with a retry
        // The network is back online before the retry button is pressed, so the reload can reach
        // the server.
        network.setActiveNetworkInfo(online);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pumpUntil(() -> list.getAdapter() != shown);
        assertNotSame(shown, list.getAdapter()); // reloaded from the first page
        assertEquals(3, count(list));
    }

    @Test
    public void upcomingOverMatchesShowAMatchJoinedAfterAnEmptyLoad() throws Exception {
        HomeActivity home = home(ASHA); // in no contest of over 3 yet
        // Here n = 0, so this can return before the tab's list exists, and the waits below find
        // the real list.
        joinedMatches(home, 3, 0);
        Fragment myMatches = home.getSupportFragmentManager().findFragmentById(R.id.myMatchesFrame);
        pumpUntil(() -> matchesIn(myMatches, 3).getParent() != null);
        RecyclerView upcoming = matchesIn(myMatches, 3);
        // Two levels up from the list is the view that holds the no-contest message; the first
        // parent is the SwipeRefreshLayout that is pulled below.
        View noContest = ((View) upcoming.getParent().getParent()).findViewById(R.id.noContestLL);
        pumpUntil(() -> noContest.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noContest.getVisibility());

        row(matchesOf(home, HomeQuickFragment.class), 0).performClick();
        // Joins the contest in row 5 of over 3, so the user now has an upcoming over match.
        StarsActivity stars = joinUpToTheLastQuestion(over(next(home), 2), 5);
        answer("Will a wicket fall in this over?", "No");
        pumpUntil(stars::isFinishing);
        // A pull on the swipe layout reloads the list that first came back empty.
        pullToRefresh((View) upcoming.getParent());
        pumpUntil(() -> count(upcoming) == 1);
        assertEquals(1, count(upcoming));
        assertEquals(View.GONE, noContest.getVisibility());
    }

    @Test
    public void aStalledOverTeamPreviewEndsInARetry() throws Exception {
        OverChallengesActivity over = over(quickMatch(RAVI), 2);
        row(loaded(over, OverChallengesFragment.class, R.id.challenges, 6), 1).performClick();
        ChallengeOversDetailsActivity details = next(over);
        RecyclerView entrants = loaded(details, LeaderboardUpcomingOversFragment.class, R.id.leaderboardRV, 2);
        // Inside this block the preview request goes to the stalled socket. The finally puts the
        // static base URL back even when an assertion fails.
        try (ServerSocket stalled = stall()) {
            row(entrants, 0).performClick(); // his own entry
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            // The 20 000 limit leaves room for the stalled request to time out.
            pumpUntil(() -> !waiting.isShowing(), 20_000);
            assertFalse(waiting.isShowing());
            assertEquals("Please try again.", latestAlertMessage());
        } finally {
            Constant.base_url = server.baseUrl();
        }
    }

    @Test
    public void overScreensAndJoinsStopTheirRequestQueues() throws Exception {
        // Threads are counted before any login, for comparison once every screen is destroyed.
        long atStart = volleyThreads();
        HomeActivity home = home(RAVI); // in the contests of all three overs
        row(joinedMatches(home, 4, 1), 0).performClick();
        OversActivity overs = next(home);
        // This count is taken once earlier requests have answered, so the live screen's extra
        // threads are measured against it.
        long before = volleyThreadsOnceAnswered();
        OverLiveChallengesActivity live = over(overs, 1); // its own queue and its contest list's
        loaded(live, MyOverContestJoinedFragment.class, R.id.challenges, 1);
        destroyed(live, before);

        OverChallengesActivity over = over(overs, 2); // both contest lists' queues and the balance check's
        loaded(over, OverJoinedChallengesFragment.class, R.id.challenges, 1);
        row(loaded(over, OverChallengesFragment.class, R.id.challenges, 6), 5).findViewById(R.id.entryFee).performClick();
        // Closing the join dialog without joining still leaves the balance check's queue, which
        // destroying the screen has to stop.
        joinDialog().findViewById(R.id.close).performClick();
        destroyed(over, before);

        StarsActivity stars = joinUpToTheLastQuestion(over(overs, 2), 5);
        // This count is taken before the join is sent, so only the join's queue has to go away.
        long beforeJoin = volleyThreadsOnceAnswered();
        answer("Will a wicket fall in this over?", "No"); // the join's queue
        pumpUntil(stars::isFinishing);
        pumpUntil(() -> volleyThreads() == beforeJoin);
        assertEquals(beforeJoin, volleyThreads());
        // A copy of the opened screens is iterated, and each one still alive is destroyed.
        for (Activity screen : new ArrayList<>(screens.keySet())) { // home, overs, the team and stars screens and the rest
            if (!screen.isDestroyed()) screens.get(screen).pause().stop().destroy();
        }
        // With every screen gone, the count must match the one taken before the first login.
        pumpUntil(() -> volleyThreads() == atStart);
        assertEquals(atStart, volleyThreads());
    }

    /** Joins contest row i of the over with a new team (Kiran Das, Hari Joshi and Adam Zane with 1, 2 and 3 stars), up to the last question, left on screen. */
    StarsActivity joinUpToTheLastQuestion(OverChallengesActivity over, int i) throws Exception {
        // Row i's fee opens the join dialog, and row 5 is the free practice contest.
        row(loaded(over, OverChallengesFragment.class, R.id.challenges, 6), i).findViewById(R.id.entryFee).performClick();
        join(joinDialog());
        CreateOversTeamActivity team = loaded(next(over));
        for (String name : new String[]{"Kiran Das", "Hari Joshi", "Adam Zane"}) {
            tapPlayer(team, name, 0);
        }
        team.findViewById(R.id.btnContinue).performClick();
        StarsActivity stars = next(team);
        star(stars, "Kiran Das", 1);
        star(stars, "Hari Joshi", 2);
        star(stars, "Adam Zane", 3);
        stars.findViewById(R.id.btnContinue).performClick();
        pumpUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOK) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        // Only the first question is answered. The caller answers the second, which finishes the
        // join.
        answer("How many runs will be scored in this over?", "7-12");
        return stars;
    }

    /** Destroys the screen, as leaving it does, and waits until the Volley threads are back to threads. */
    void destroyed(Activity screen, long threads) throws InterruptedException {
        // The screen's controller is taken from screens.
        screens.get(screen).pause().stop().destroy();
        pumpUntil(() -> volleyThreads() == threads);
        assertEquals(threads, volleyThreads());
    }

    /** Pulls the SwipeRefreshLayout down, as the user does: its listener runs. */
    static void pullToRefresh(View layout) throws Exception {
        // mListener is a private field of SwipeRefreshLayout, read by reflection so that the
        // refresh runs without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The list tells its scroll listeners it was scrolled, as it does at each scroll or layout. */
    static void scrolledToTheEnd(RecyclerView list) throws Exception {
        // dispatchOnScrolled is not public, so it is found and invoked by reflection with dx and
        // dy both 0.
        Method dispatch = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        dispatch.setAccessible(true);
        dispatch.invoke(list, 0, 0);
    }
}
