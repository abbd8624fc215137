/*
 * Drives the classic-contest screens end to end under Robolectric against a seeded fantasy server
 * reached through WithServer. The path runs from Home into a match's Contests, My Contests and My
 * Teams tabs, then on to contest details, the team builder, captain choice, preview, joining and
 * switching a joined team. The helpers at the top walk a user through those screens and wait for
 * each list's network answer before tests index its rows. The closing tests pause, stop and
 * destroy screens, stall or restart the server, and check that no threads, dialogs or receivers
 * outlive them. Tests that move Constant.base_url point it back at the running server, since the
 * app builds its requests from that shared field.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.Activity.CaptainActivity;
import com.dt.dhoom11.Activity.ChallengeDetailsActivity;
import com.dt.dhoom11.Activity.ChallengesActivity;
import com.dt.dhoom11.Activity.ChooseTeamActivity;
import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.PLayerDetailsActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Activity.WalletActivity;
import com.dt.dhoom11.Fragment.ChallengesFragment;
import com.dt.dhoom11.Fragment.HomeClassicFragment;
import com.dt.dhoom11.Fragment.JoinedChallengesFragment;
import com.dt.dhoom11.Fragment.LeaderboardUpcomingFragment;
import com.dt.dhoom11.Fragment.MyTeamsFragment;
import com.dt.dhoom11.Fragment.PlayersFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Utils.Constant;

import java.net.ServerSocket;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.FantasyServer;

/**
 * Jobs of issue 4, classic contests from Home: contests of a match, contest details, creating,
 * editing and cloning teams, joining (one team, several, none yet), switching a joined team, my
 * contests with the invite, viewing a joined team and a player's details. Asha (9000000001) is
 * seeded with two teams for India vs Australia (team 1 in the mega contest) and one for the NZ match.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestsTest extends WithServer {

    /**
     * Mobile number of the seeded user, who has two saved teams for the first classic match (one
     * joined to the mega contest) and one team for the second match. Tests that must start with no
     * teams use fresh numbers of their own.
     */
    static final String ASHA = "9000000001";

    // ---- the app's screens, as a user moves through them ----

    /** Logs in, opens Home and taps the classic match in that row (0: India vs Australia, 1: NZ vs England). */
    ChallengesActivity openMatch(String mobile, int row) throws Exception {
        // Two things must be true before tapping: the classic list must have more rows than the
        // index to tap, and the session's team name must be filled. A filled name shows the user
        // details answer has been stored before the match screen opens.
        HomeActivity home = home(mobile, h -> count(matchesOf(h, HomeClassicFragment.class)) > row && !session.getTeamName().equals(""));
        // The tapped row starts the match screen, which next(home) hands back as a
        // ChallengesActivity.
        row(matchesOf(home, HomeClassicFragment.class), row).performClick();
        return next(home);
    }

    /** Contests tab: the contests list once its rows are in. */
    static RecyclerView contests(ChallengesActivity match) throws InterruptedException {
        // Returning only once rows are in lets callers index fixed rows, such as row 1 (the first
        // contest under its category header), without racing the network answer.
        pumpUntil(() -> count(list(match, ChallengesFragment.class, R.id.challenges)) > 0);
        return list(match, ChallengesFragment.class, R.id.challenges);
    }

    /** The My Teams tab, once its list shows n teams. */
    static RecyclerView myTeams(ChallengesActivity match, int n) throws InterruptedException {
        ((ViewPager) match.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Pager index 2 is the My Teams tab (0 is Contests, 1 is My Contests). Selecting it first
        // shows that fragment's list before loaded waits for n rows in it.
        return loaded(match, MyTeamsFragment.class, R.id.teams, n);
    }

    /** Taps C or VC (view) on the player's row in CaptainActivity. */
    static void tapCaptain(CaptainActivity captain, String name, int view) {
        ListView players = captain.findViewById(R.id.playerList);
        // Rows are built fresh from the adapter with a null convertView, not read from the
        // ListView's children, so a player is found even when its row is off screen.
        for (int i = 0; i < players.getAdapter().getCount(); i++) {
            // The captain list mixes section headers with player rows, and only rows of view type
            // 1 carry a player name.
            if (players.getAdapter().getItemViewType(i) == 1) {
                View row = players.getAdapter().getView(i, null, players);
                if (text(row, R.id.playerName).equals(name)) {
                    // view is R.id.captain or R.id.vicecaptain, and the click lands on that button
                    // of the newly built row. The method returns at the first name that matches.
                    row.findViewById(view).performClick();
                    return;
                }
            }
        }
        // Reached only when no player row has the name, so a misspelt name fails the test instead
        // of tapping nothing.
        fail("no player " + name);
    }

    /** Home again, as after a join: the session's total balance once userFullDetails is in. */
    String totalBalanceFromHome(String expected) throws InterruptedException {
        // A new HomeActivity is built and set up rather than reusing an old one, so a fresh user
        // details request refreshes the session's balance.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls for exactly the expected string, so the caller's equality check passes only once
        // the new balance has replaced the old one.
        pumpUntil(() -> session.getTotalBalance().equals(expected));
        return session.getTotalBalance();
    }

    // ---- jobs ----

    @Test
    public void matchShowsContestsByCategoryWithMyContestsAndTeamsCounts() throws Exception {
        // Row 0 of Home is the first classic match, where the seeded user has joined the mega
        // contest with one of two teams.
        ChallengesActivity match = openMatch(ASHA, 0);
        RecyclerView contests = contests(match);
        // The tab titles carry counts fetched apart from the contests list, so they are waited on
        // separately: 1 joined contest and 2 saved teams.
        pumpUntil(() -> tab(match, 1).equals("My Contests (1)") && tab(match, 2).equals("My Teams (2)"));

        assertEquals(8, count(contests)); // four categories, each header followed by its contest
        assertEquals("Mega Contest", text(row(contests, 0), R.id.title));
        // Row 1 is the mega contest under its header at row 0. Its 250 spots less the 12 joined
        // entries gives 238 left, which agrees with the 12 entrants in the details test.
        View mega = row(contests, 1);
        assertEquals("₹8750", text(mega, R.id.prizeAmount));
        assertEquals("₹2500", text(mega, R.id.firstprize));
        assertEquals("238 Spots left", text(mega, R.id.teamsLeft));
        assertEquals("Total 250 Spots", text(mega, R.id.totalTeams));
        assertEquals("6 Entries", text(mega, R.id.entries));
        assertEquals("10% Bonus", text(mega, R.id.bonus));
        assertEquals("Invite", text(mega, R.id.entryFee)); // Asha is in it
        assertEquals("Small Leagues", text(row(contests, 2), R.id.title));
        // Row 3 is the small league under its header at row 2. It shows its ₹25 fee, not Invite,
        // because the user has not joined it.
        assertEquals("₹25", text(row(contests, 3), R.id.entryFee));
        assertEquals("9 Spots left", text(row(contests, 3), R.id.teamsLeft));
        assertEquals("Head To Head", text(row(contests, 4), R.id.title));
        // The head to head contest shows Single Entry where the mega contest shows its entry
        // count.
        assertEquals("Single Entry", text(row(contests, 5), R.id.entries));
        assertEquals("Practice Contests", text(row(contests, 6), R.id.title));
        assertEquals("Net Practice", text(row(contests, 7), R.id.prizeAmount));
        assertEquals("Unlimited Spots", text(row(contests, 7), R.id.totalTeams));
        // The user already has two teams, so the create button offers team number 3.
        assertEquals("Create Team 3", text(fragment(match, ChallengesFragment.class).getView(), R.id.btnCreateTeam));
    }

    @Test
    public void contestDetailsShowPrizeBreakdownAndPagedEntrants() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        // Tapping the whole mega contest row, not its fee button, opens contest details.
        row(contests(match), 1).performClick();
        ChallengeDetailsActivity details = next(match);

        // The prize card has five rank bands, and the last one covers ranks 11 to 50 at ₹50 each.
        RecyclerView prizes = list(details, PriceCardFragment.class, R.id.priceCardRV);
        assertEquals(5, count(prizes));
        assertEquals("₹ 2500", text(row(prizes, 0), R.id.amount));
        assertEquals("# 4 - 10", text(row(prizes, 3), R.id.rank));
        assertEquals("# 11 - 50", text(row(prizes, 4), R.id.rank));
        assertEquals("₹ 50", text(row(prizes, 4), R.id.amount));

        LeaderboardUpcomingFragment board = fragment(details, LeaderboardUpcomingFragment.class);
        RecyclerView entrants = board.getView().findViewById(R.id.leaderboardRV);
        // Entrants arrive in pages of 10, so the first page alone satisfies this wait.
        pumpUntil(() -> count(entrants) >= 10);
        row(entrants, 9); // the end of the first page of 10 brings the next
        // There are 12 entries in all, so the second page adds the last 2.
        pumpUntil(() -> count(entrants) == 12);
        assertEquals(12, count(entrants));
        assertEquals("All Teams - 12", text(board.getView(), R.id.teamsCount));
        // teamsLeft is a static view on ChallengeDetailsActivity and is read straight from the
        // class, not from the screen instance.
        assertEquals("238 Spots Left", ChallengeDetailsActivity.teamsLeft.getText().toString());
        assertEquals("ASHA11", text(row(entrants, 0), R.id.teamName)); // own entry first
        assertEquals("T1", text(row(entrants, 0), R.id.teamNumber));
        // Only the user's own entry offers a switch-team button, and another user's row at the end
        // hides it.
        assertEquals(View.VISIBLE, row(entrants, 0).findViewById(R.id.switchTeam).getVisibility());
        assertEquals(View.GONE, row(entrants, 11).findViewById(R.id.switchTeam).getVisibility());
    }

    @Test
    public void createTeamPickCaptainsPreviewAndSave() throws Exception {
        // A fresh number with no teams, so the builder starts at team 1.
        ChallengesActivity match = openMatch("9876540001", 0);
        contests(match);
        fragment(match, ChallengesFragment.class).getView().findViewById(R.id.btnCreateTeam).performClick();
        CreateTeamActivity team = loaded(next(match));
        assertEquals("Create Team - 1", text(team, R.id.title));
        // The eleven picks are ordered so the keepers come last, and their credits add up to the
        // whole budget, leaving exactly 0.
        for (String name : new String[]{"Arjun Rao", "Dev Malhotra", "Ravi Nair", "Jasraj Gill", "Varun Menon",
                "Steve Milton", "Josh Inman", "Mitch Marlow", "Adam Zane", "Vikram Sen", "Alex Corbin"}) {
            tapPlayer(team, name, 0);
        }
        assertEquals("11", text(team, R.id.selectedPlayers));
        assertEquals("0", text(team, R.id.credits));
        assertEquals("6", text(team, R.id.count1team)); // the keepers last: every WK row selected, the side counts still follow
        assertEquals("5", text(team, R.id.count2team));
        assertTrue(team.findViewById(R.id.btnContinue).isEnabled());
        // Besides being enabled, the continue button must also look like the plain green enabled
        // button.
        showsPlainGreen(team.findViewById(R.id.btnContinue));

        team.findViewById(R.id.btnContinue).performClick();
        CaptainActivity captain = next(team);
        ListView rows = captain.findViewById(R.id.playerList);
        assertEquals("Vikram Sen", text(rows.getAdapter().getView(1, null, rows), R.id.playerName)); // keepers first
        captain.findViewById(R.id.players).performClick(); // by name, within each section
        // After sorting by name, Alex Corbin moves ahead of Vikram Sen within the keepers section,
        // so row 1 becomes Corbin and row 2 becomes Sen.
        assertEquals("Alex Corbin", text(rows.getAdapter().getView(1, null, rows), R.id.playerName));
        assertEquals("Vikram Sen", text(rows.getAdapter().getView(2, null, rows), R.id.playerName));
        tapCaptain(captain, "Arjun Rao", R.id.captain);
        // A captain alone does not enable continue, because a vice captain is also required.
        assertFalse(captain.findViewById(R.id.btnContinue).isEnabled());
        tapCaptain(captain, "Mitch Marlow", R.id.vicecaptain);
        assertTrue(captain.findViewById(R.id.btnContinue).isEnabled());
        showsPlainGreen(captain.findViewById(R.id.btnContinue));

        // Preview opens on top of the captain screen, which stays usable, so continue is clicked
        // on the captain screen afterwards.
        captain.findViewById(R.id.btnPreview).performClick();
        PreviewActivity preview = next(captain);
        assertEquals("11", text(preview, R.id.playerSelected));
        assertEquals("6", text(preview, R.id.homeTeamCount));
        assertEquals("5", text(preview, R.id.awayTeamCount));
        assertEquals("0", text(preview, R.id.creditsLeft));
        assertEquals(4, ((ViewGroup) preview.findViewById(R.id.allPlayersLL)).getChildCount()); // one section per position

        // Continue saves the team, and both the captain screen and the team builder finish,
        // leaving the match screen.
        captain.findViewById(R.id.btnContinue).performClick();
        pumpUntil(captain::isFinishing);
        assertTrue(team.isFinishing());
        back(match);
        // Back on the match screen, the My Teams tab title must update to one team before the list
        // is read.
        pumpUntil(() -> tab(match, 2).equals("My Teams (1)"));
        RecyclerView teams = myTeams(match, 1);
        View saved = row(teams, 0);
        assertEquals("Arjun Rao", text(saved, R.id.captainName));
        assertEquals("Mitch Marlow", text(saved, R.id.viceCaptainName));
        assertEquals("6", text(saved, R.id.team1Count));
        teams.getAdapter().notifyDataSetChanged(); // drawn again: the same counts
        saved = row(teams, 0);
        assertEquals("6", text(saved, R.id.team1Count));
        assertEquals("5", text(saved, R.id.team2Count));
    }

    @Test
    public void createTeamEnforcesTheSportCategoryRules() throws Exception {
        // Another fresh user, so the rule checks start from an empty team.
        ChallengesActivity match = openMatch("9876540002", 0);
        contests(match);
        fragment(match, ChallengesFragment.class).getView().findViewById(R.id.btnCreateTeam).performClick();
        CreateTeamActivity team = loaded(next(match));
        // These seven picks all come from one side, filling the limit of 7 players per team that
        // the next toast names.
        for (String name : new String[]{"Vikram Sen", "Arjun Rao", "Kiran Das", "Dev Malhotra", "Varun Menon", "Kuldip Bhat", "Mohan Iyer"}) {
            tapPlayer(team, name, 0);
        }
        // An eighth pick from the same side is refused with a toast and leaves the selection
        // unchanged.
        tapPlayer(team, "Sameer Khan", 0);
        assertEquals("You can select maximum 7 players from a team", ShadowToast.getTextOfLatestToast());
        // Three picks from the other side bring the total to 10.
        for (String name : new String[]{"Josh Inman", "Glen Parker", "Tom Hayes"}) {
            tapPlayer(team, name, 0);
        }
        // The same player is refused again, this time for the limit of 6 batsmen.
        tapPlayer(team, "Sameer Khan", 0);
        assertEquals("You can't select more than 6 Batsmen", ShadowToast.getTextOfLatestToast());
        // This player costs more than the credits left, so the pick is refused.
        tapPlayer(team, "Pat Colby", 0);
        assertEquals("No Credit Left!!", ShadowToast.getTextOfLatestToast());
        // With 10 picked and no all-rounder yet, the last slot is kept for one, so a player of
        // another role is refused.
        tapPlayer(team, "Sean Abbey", 0);
        assertEquals("Please select minimum 1 allrounder first", ShadowToast.getTextOfLatestToast());
        // Continue stays disabled until 11 players are picked.
        assertFalse(team.findViewById(R.id.btnContinue).isEnabled());
        // The all-rounder fills the 11th slot.
        tapPlayer(team, "Ash Turner", 0);
        assertTrue(team.findViewById(R.id.btnContinue).isEnabled());
        // A twelfth pick hits the cap of 11 players.
        tapPlayer(team, "Cam Greer", 0);
        assertEquals("Maximum players limit reached", ShadowToast.getTextOfLatestToast());
        // The counts 7 and 4 add up to the 11 selected, which shows that every refused tap changed
        // nothing.
        assertEquals("11", text(team, R.id.selectedPlayers));
        assertEquals("1", text(team, R.id.credits));
        assertEquals("7", text(team, R.id.count1team));
        assertEquals("4", text(team, R.id.count2team));
    }

    @Test
    public void editAndCloneASavedTeam() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        RecyclerView teams = myTeams(match, 2);
        // Edit opens the builder on team 1 with its 11 players already picked, so the title keeps
        // the number 1.
        row(teams, 0).findViewById(R.id.editTeam).performClick();
        CreateTeamActivity edit = loaded(next(match));
        assertEquals("Create Team - 1", text(edit, R.id.title));
        assertEquals("11", text(edit, R.id.selectedPlayers));
        // The first tap removes a picked player and the second adds another, which keeps the team
        // at 11 so continue is still available.
        tapPlayer(edit, "Adam Zane", 0);
        tapPlayer(edit, "Sean Abbey", 0);
        edit.findViewById(R.id.btnContinue).performClick();
        CaptainActivity captain = next(edit);
        tapCaptain(captain, "Sean Abbey", R.id.vicecaptain); // captain Arjun Rao stays picked
        captain.findViewById(R.id.btnContinue).performClick();
        pumpUntil(captain::isFinishing);

        back(match);
        // The edited team replaces row 0 in place, and the team count stays at 2.
        pumpUntil(() -> text(row(teams, 0), R.id.viceCaptainName).equals("Sean Abbey"));
        assertEquals("Arjun Rao", text(row(teams, 0), R.id.captainName));
        assertEquals("My Teams (2)", tab(match, 2));

        // Cloning team 2 opens a new team numbered 3 with the same picks, and it is saved without
        // changing captains.
        row(teams, 1).findViewById(R.id.cloneTeam).performClick();
        CreateTeamActivity clone = loaded(next(match));
        assertEquals("Create Team - 3", text(clone, R.id.title));
        clone.findViewById(R.id.btnContinue).performClick();
        CaptainActivity cloneCaptain = next(clone);
        cloneCaptain.findViewById(R.id.btnContinue).performClick();
        pumpUntil(cloneCaptain::isFinishing);
        back(match);
        pumpUntil(() -> count(teams) == 3);
        // The clone keeps team 2's captain and is added as row 2.
        assertEquals("Tom Hayes", text(row(teams, 2), R.id.captainName));
        assertEquals("My Teams (3)", tab(match, 2));
    }

    @Test
    public void joinWithTheOneFreeTeamPaysTheEntryFee() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 1); // NZ vs England: one team, no contest joined
        RecyclerView contests = contests(match);
        // The user's one team for this match is not in the contest, so the button shows the fee.
        assertEquals("₹20", text(row(contests, 1), R.id.entryFee));
        row(contests, 1).findViewById(R.id.entryFee).performClick();
        Dialog dialog = joinDialog();
        assertEquals("₹ 20", text(dialog, R.id.entryFee));
        // ₹1 of the ₹20 fee comes from the cash bonus, leaving ₹19.0 to pay.
        assertEquals("₹ 1", text(dialog, R.id.cashBonus));
        assertEquals("₹ 19.0", text(dialog, R.id.toPay));
        join(dialog);

        back(match);
        pumpUntil(() -> tab(match, 1).equals("My Contests (1)"));
        // Once joined, the fee button turns into Invite and the spots left drop to 19.
        pumpUntil(() -> text(row(contests, 1), R.id.entryFee).equals("Invite"));
        assertEquals("19 Spots left", text(row(contests, 1), R.id.teamsLeft));
        assertEquals("275", totalBalanceFromHome("275")); // 295 less 20: 1 of bonus, 19 of deposit
    }

    @Test
    public void joinWithoutATeamCreatesOneFirstAndTooLowABalanceOpensTheWallet() throws Exception {
        // A fresh user with no team, so tapping a contest fee opens team creation first.
        ChallengesActivity match = openMatch("9876540003", 0);
        row(contests(match), 3).findViewById(R.id.entryFee).performClick(); // small league, no team yet
        CreateTeamActivity team = loaded(next(match));
        assertEquals("Create Team - 1", text(team, R.id.title));
        for (String name : new String[]{"Alex Corbin", "Tom Hayes", "Glen Parker", "Cam Greer", "Pat Colby", "Sean Abbey",
                "Kiran Das", "Sameer Khan", "Hari Joshi", "Mohan Iyer", "Kuldip Bhat"}) {
            tapPlayer(team, name, 0);
        }
        team.findViewById(R.id.btnContinue).performClick();
        CaptainActivity captain = next(team);
        tapCaptain(captain, "Tom Hayes", R.id.captain);
        tapCaptain(captain, "Hari Joshi", R.id.vicecaptain);
        // Continue here saves the team and then goes on to the join, so the join dialog appears
        // without returning to the contests.
        captain.findViewById(R.id.btnContinue).performClick();

        Dialog dialog = joinDialog(); // the team is saved, then the new user's 50 bonus can't pay 25 here
        assertTrue(team.isFinishing());
        assertEquals("₹ 25.0", text(dialog, R.id.toPay));
        // The balance is too low, so confirming the join starts WalletActivity from the captain
        // screen.
        join(dialog);
        assertEquals(WalletActivity.class.getName(), shadowOf(captain).getNextStartedActivity().getComponent().getClassName());
        back(match);
        pumpUntil(() -> tab(match, 2).equals("My Teams (1)"));
        // No contest has been joined, so the tab title has no count.
        assertEquals("My Contests", tab(match, 1));

        RecyclerView contests = contests(match);
        row(contests, 7).findViewById(R.id.entryFee).performClick(); // the ₹0 practice contest: no more is needed
        join(joinDialog());
        back(match);
        // After the ₹0 join, the practice contest shows Invite and My Contests counts 1.
        pumpUntil(() -> text(row(contests, 7), R.id.entryFee).equals("Invite"));
        assertEquals("My Contests (1)", tab(match, 1));
        row(contests, 7).performClick();
        ChallengeDetailsActivity details = next(match);
        loaded(details, LeaderboardUpcomingFragment.class, R.id.leaderboardRV, 1);
        assertEquals("1 Spots joined", ChallengeDetailsActivity.teamsLeft.getText().toString()); // unlimited
    }

    @Test
    public void joinWithSeveralTeamsInChooseTeam() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        RecyclerView contests = contests(match);
        row(contests, 3).findViewById(R.id.entryFee).performClick(); // small league: two free teams
        ChooseTeamActivity choose = next(match);
        RecyclerView teams = choose.findViewById(R.id.teams);
        // Neither of the user's two saved teams is in the small league, so both are offered.
        assertEquals(2, count(teams));
        // Both teams are selected, which joins two entries: 2 × ₹25 = ₹50.
        row(teams, 0).findViewById(R.id.switchTeamSelection).performClick();
        row(teams, 1).findViewById(R.id.switchTeamSelection).performClick();
        choose.findViewById(R.id.btnJoin).performClick();
        Dialog dialog = joinDialog();
        assertEquals("₹ 50", text(dialog, R.id.entryFee));
        join(dialog);
        // The choose screen finishes once the join goes through.
        assertTrue(choose.isFinishing());

        back(match);
        pumpUntil(() -> tab(match, 1).equals("My Contests (2)"));
        // Two entries take two spots, so the spots left drop from 9 to 7.
        pumpUntil(() -> text(row(contests, 3), R.id.teamsLeft).equals("7 Spots left"));
        assertEquals("Invite", text(row(contests, 3), R.id.entryFee));
        // The balance falls by the ₹50 fee, from 295 to 245.
        assertEquals("245", totalBalanceFromHome("245"));

        row(contests, 5).findViewById(R.id.entryFee).performClick(); // head to head: one entry only
        ChooseTeamActivity single = next(match);
        RecyclerView h2h = single.findViewById(R.id.teams);
        row(h2h, 0).findViewById(R.id.switchTeamSelection).performClick();
        row(h2h, 1).findViewById(R.id.switchTeamSelection).performClick();
        single.findViewById(R.id.btnJoin).performClick();
        // Two teams picked for a single-entry contest are refused with an alert.
        assertEquals("You can select only 1 teams only.", latestAlertMessage());
    }

    @Test
    public void switchTheTeamOfAJoinedEntry() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        row(contests(match), 1).performClick();
        ChallengeDetailsActivity details = next(match);
        RecyclerView entrants = list(details, LeaderboardUpcomingFragment.class, R.id.leaderboardRV);
        pumpUntil(() -> count(entrants) > 0);
        // The own entry at row 0 carries the switch button.
        row(entrants, 0).findViewById(R.id.switchTeam).performClick();
        ChooseTeamActivity choose = next(details);
        // Opened from an entrant, ChooseTeamActivity is in switch mode and labels its button
        // Switch Team.
        assertEquals("Switch Team", text(choose, R.id.btnJoin));
        RecyclerView teams = choose.findViewById(R.id.teams);
        assertEquals(View.GONE, row(teams, 0).findViewById(R.id.switchTeamSelection).getVisibility()); // the joined one
        // Team 2 is picked as the replacement.
        row(teams, 1).findViewById(R.id.switchTeamSelection).performClick();
        choose.findViewById(R.id.btnJoin).performClick();
        pumpUntil(choose::isFinishing);
        assertEquals("Team switched successfully", ShadowToast.getTextOfLatestToast());

        back(details);
        // After returning, the own entry shows team T2 under the same team name.
        pumpUntil(() -> text(row(entrants, 0), R.id.teamNumber).equals("T2"));
        assertEquals("ASHA11", text(row(entrants, 0), R.id.teamName));
    }

    @Test
    public void myContestsListTheJoinedOnesAndInviteSharesTheCode() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        // The My Contests tab lists the joined contests, and the mega contest is the only one.
        RecyclerView joined = list(match, JoinedChallengesFragment.class, R.id.challenges);
        pumpUntil(() -> count(joined) == 1);
        View mega = row(joined, 0);
        assertEquals("Joined with 1 Team", text(mega, R.id.teamCount));
        // Tapping the team count expands the list of teams the user joined with.
        mega.findViewById(R.id.teamCountLL).performClick();
        RecyclerView teams = mega.findViewById(R.id.teamCountRV);
        assertEquals("Arjun Rao", text(row(teams, 0), R.id.captainName));
        assertEquals("Mitch Marlow", text(row(teams, 0), R.id.viceCaptainName));

        mega.performClick();
        // Tapping the card starts contest details with the contest in the datum extra, which is
        // read here for its referral code.
        ChallengesGetSet contest = shadowOf(match).getNextStartedActivity().getParcelableExtra("datum");
        mega.findViewById(R.id.entryFee).performClick();
        // The Invite button starts a chooser, and the share text sits in the intent it wraps.
        Intent share = shadowOf(match).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("ASHA11 challenged you for a fantasy contest in IND vs AUS match on "));
        // The code must be six uppercase letters or digits and appear at the end of the message.
        assertTrue(text, contest.getRefercode().matches("[A-Z0-9]{6}")
                && text.endsWith("copy code " + contest.getRefercode() + " to join the contest"));
    }

    @Test
    public void viewOwnTeamFromTheEntrantsAndAPlayersDetails() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        row(contests(match), 1).performClick();
        ChallengeDetailsActivity details = next(match);
        RecyclerView entrants = list(details, LeaderboardUpcomingFragment.class, R.id.leaderboardRV);
        pumpUntil(() -> count(entrants) >= 10);
        // Another user's entry cannot be opened before the match is live, so an alert appears
        // instead.
        row(entrants, 1).performClick();
        assertEquals("You can view other user team only after the match is live", latestAlertMessage());
        // The user's own entry opens a preview of that team.
        row(entrants, 0).performClick();
        PreviewActivity preview = next(details);
        assertEquals("11", text(preview, R.id.playerSelected));
        assertEquals("6", text(preview, R.id.homeTeamCount));
        assertEquals("0", text(preview, R.id.creditsLeft));

        // The create button on the contests tab is used here only to reach a builder that shows
        // the player list.
        fragment(match, ChallengesFragment.class).getView().findViewById(R.id.btnCreateTeam).performClick();
        CreateTeamActivity team = loaded(next(match));
        // Tapping the player's image, not the row, opens player details.
        tapPlayer(team, "Arjun Rao", R.id.playerImage);
        PLayerDetailsActivity player = next(team);
        pumpUntil(() -> text(player, R.id.title).equals("Arjun Rao"));
        assertEquals("11.0", text(player, R.id.credits));
        assertEquals("158", text(player, R.id.points));
        assertEquals("India", text(player, R.id.nationality));
        assertEquals("Right-hand bat", text(player, R.id.bats));
        assertEquals("Jul 01,1992", text(player, R.id.birthday));
        assertEquals(2, ((ListView) player.findViewById(R.id.statsList)).getAdapter().getCount());
    }

    // ---- closing screens ----

    @Test
    public void aMatchClosedWhileItsListsLoadShowsNothingWhenTheyFail() throws Exception {
        // The waits are the same as in openMatch, but the match screen is opened by hand so the
        // server can be stalled first.
        HomeActivity home = home(ASHA, h -> count(matchesOf(h, HomeClassicFragment.class)) > 0 && !session.getTeamName().equals(""));
        row(matchesOf(home, HomeClassicFragment.class), 0).performClick();
        // The intent that starts the match screen is taken without running it, so the screen can
        // be opened after the stall begins.
        Intent intent = waitForStarted(home);
        // try-with-resources closes the stalled socket even if an assertion fails inside.
        try (ServerSocket stalled = stall()) {
            // The app's OkHttp dispatcher counts the calls still in flight.
            Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
            ChallengesActivity match = open(intent);
            pumpUntil(() -> calls.runningCallsCount() == 4); // contests, teams and joined counts, My Contests
            assertEquals(4, calls.runningCallsCount());
            // The number of dialogs shown so far, compared again once the screen is gone.
            int shown = ShadowDialog.getShownDialogs().size();
            // screens.get gives the Robolectric controller of the open screen, which drives it
            // through to destroy.
            screens.get(match).pause().stop().destroy();
            stalled.close(); // the requests still waiting fail now
            pumpUntil(() -> calls.runningCallsCount() == 0);
            assertEquals(shown, ShadowDialog.getShownDialogs().size()); // no retry prompt on the closed screen
        }
        // Requests are pointed back at the running server once the stall is over.
        Constant.base_url = server.baseUrl();
    }

    @Test
    public void closedContestDetailsLeaveNoVolleyThreads() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        RecyclerView contests = contests(match);
        // The baseline thread count is taken before contest details opens.
        long before = volleyThreadsOnceAnswered();
        row(contests, 1).performClick();
        ChallengeDetailsActivity details = next(match);
        loaded(details, LeaderboardUpcomingFragment.class, R.id.leaderboardRV, 10);
        // Destroying the details screen must stop the request queues it started, bringing the
        // thread count back to the baseline.
        screens.get(details).pause().stop().destroy();
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());
    }

    /** Restarts the stand-in server from the seed with from replaced by to, and points the app at it. */
    void restartServerWith(String from, String to) throws Exception {
        // The edit always starts from the original seed file, so edits from earlier tests don't
        // pile up.
        String seed = Files.readString(FantasyServer.SEED);
        // Fails at once if the text to replace is missing, which would otherwise leave the seed
        // unchanged without notice.
        assertTrue(from, seed.contains(from));
        Path edited = Files.createTempFile("seed", ".json");
        Files.writeString(edited, seed.replace(from, to));
        // The old server stops before the new one starts, and later steps read the replaced server
        // and base_url.
        server.stop();
        server = FantasyServer.start(edited);
        Constant.base_url = server.baseUrl();
    }

    @Test
    public void aTabOfFewerPlayersThanPositionsChecksTheLimitOfItsOwnRole() throws Exception {
        restartServerWith("\"allrounder\", \"min_players_per_team\": 1, \"max_players_per_team\": 4",
                "\"allrounder\", \"min_players_per_team\": 1, \"max_players_per_team\": 1"); // one all-rounder at most
        // A fresh user, so the team starts empty.
        ChallengesActivity match = openMatch("9876540004", 0);
        contests(match);
        fragment(match, ChallengesFragment.class).getView().findViewById(R.id.btnCreateTeam).performClick();
        CreateTeamActivity team = loaded(next(match));
        tapPlayer(team, "Vikram Sen", 0); // one of the two keepers: the other row is drawn with one keeper picked
        // Alex Corbin is the second keeper. Two selected shows the tap was judged by the keepers'
        // limit, not by the all-rounder maximum of 1.
        tapPlayer(team, "Alex Corbin", 0);
        assertEquals("2", text(team, R.id.selectedPlayers));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void chooseTeamCardsShowTheirOwnPickAndNeedACategoryToPreview() throws Exception {
        ChallengesActivity match = openMatch(ASHA, 0);
        row(contests(match), 3).findViewById(R.id.entryFee).performClick(); // small league: two free teams
        // The intent is taken without starting it so it can be opened twice, once as sent and once
        // without sports data.
        Intent choosing = waitForStarted(match);
        ChooseTeamActivity choose = open(choosing);
        RecyclerView teams = choose.findViewById(R.id.teams);
        RecyclerView.Adapter cards = teams.getAdapter();
        // One holder is created and bound by hand so that rebinding it imitates a recycled card.
        RecyclerView.ViewHolder card = cards.createViewHolder(teams, 0);
        cards.bindViewHolder(card, 0);
        CheckBox pick = card.itemView.findViewById(R.id.switchTeamSelection);
        // The box is checked while the holder is bound to team 1.
        pick.performClick();
        cards.bindViewHolder(card, 1); // the card recycled for team 2
        // Team 2 has not been picked, so the reused box must show unchecked.
        assertFalse(pick.isChecked());
        cards.bindViewHolder(card, 0);
        // Binding team 1 again restores its pick.
        assertTrue(pick.isChecked());

        ChooseTeamActivity noCategory = open(new Intent(choosing).putExtra("sportsData", (Parcelable) null)); // an answer without sport_category
        row(noCategory.findViewById(R.id.teams), 0).performClick();
        // Without the sport category, tapping a card starts no preview.
        assertNull(shadowOf(noCategory).getNextStartedActivity());
    }

    @Test
    public void aPlayerWithoutAnImageAndClosingTheTeamScreensReleasesTheirQueuesAndReceivers() throws Exception {
        // The seed edit adds an empty image field to the player with id IND2, who is opened below
        // as Arjun Rao.
        restartServerWith("{ \"id\": \"IND2\", ", "{ \"id\": \"IND2\", \"image\": \"\", ");
        ChallengesActivity match = openMatch(ASHA, 0);
        RecyclerView teams = myTeams(match, 2);
        long before = volleyThreadsOnceAnswered();
        row(teams, 0).findViewById(R.id.editTeam).performClick();
        CreateTeamActivity team = loaded(next(match));
        tapPlayer(team, "Arjun Rao", R.id.playerImage);
        PLayerDetailsActivity player = next(team);
        pumpUntil(() -> text(player, R.id.title).equals("Arjun Rao"));
        assertEquals("158", text(player, R.id.points));
        assertEquals("Jul 01,1992", text(player, R.id.birthday));
        team.findViewById(R.id.btnContinue).performClick();
        CaptainActivity captain = next(team);
        captain.findViewById(R.id.btnPreview).performClick();
        PreviewActivity preview = next(captain);

        // The players list and its adapter are captured before the screens close, to check later
        // that a sort broadcast no longer swaps the adapter.
        ListView players = fragment(team, PlayersFragment.class).getView().findViewById(R.id.playersList);
        ListAdapter shown = players.getAdapter();
        // The screens close in reverse order of opening, topmost first.
        for (Activity screen : new Activity[]{preview, captain, player, team}) {
            screens.get(screen).pause().stop().destroy();
        }
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());
        // SortBy is the local broadcast the player tabs listen to in order to re-sort.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("SortBy").putExtra("sortBy", "credit_desc"));
        // Idling the main looper delivers the broadcast to any receivers still registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, players.getAdapter()); // the closed tabs no longer hear sorts
    }

    @Test
    public void playerDetailsGiveUpOnAServerThatNeverAnswers() throws Exception {
        loggedIn(ASHA);
        try (ServerSocket stalled = stall()) {
            // Player details opens straight from an intent carrying the player id and name extras.
            open(new Intent(app, PLayerDetailsActivity.class).putExtra("playerId", "IND2").putExtra("PlayerName", "Arjun Rao"));
            // The wait is given 20_000 here, longer than elsewhere, so the app's own request can
            // time out and show its retry alert.
            pumpUntil(() -> latestAlertMessage().equals("Please try again."), 20_000);
            assertEquals("Please try again.", latestAlertMessage());
        } finally {
            // finally restores the base URL even when the wait or the assertion fails.
            Constant.base_url = server.baseUrl();
        }
    }
}
