/*
 * Checks that the app's screens start without crashing. One test walks from a signed-in home
 * through its buttons, side menu and match tabs; each click must start the expected activity,
 * which is then opened too. The other test seeds GlobalVariables with a match and opens screens
 * directly, using intents that carry the extras each screen reads, parsed by Gson from JSON
 * fixtures. openSettled is the shared step: open the screen, then let its requests run for a fixed
 * time.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.dt.dhoom11.Activity.CaptainActivity;
import com.dt.dhoom11.Activity.ChallengeDetailsActivity;
import com.dt.dhoom11.Activity.ChallengesActivity;
import com.dt.dhoom11.Activity.ChooseTeamActivity;
import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.EditProfileActivity;
import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.KYCActivity;
import com.dt.dhoom11.Activity.LevelsEarningActivity;
import com.dt.dhoom11.Activity.LiveChallengeDetailsActivity;
import com.dt.dhoom11.Activity.LiveChallengesActivity;
import com.dt.dhoom11.Activity.NotificationActivity;
import com.dt.dhoom11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.dhoom11.Activity.OverFantasy.CreateOversTeamActivity;
import com.dt.dhoom11.Activity.OverFantasy.LiveChallengeOverDetailsActivity;
import com.dt.dhoom11.Activity.OverFantasy.OverChallengesActivity;
import com.dt.dhoom11.Activity.OverFantasy.OverLiveChallengesActivity;
import com.dt.dhoom11.Activity.OverFantasy.OversActivity;
import com.dt.dhoom11.Activity.OverFantasy.PreviewQuestionActivity;
import com.dt.dhoom11.Activity.OverFantasy.StarsActivity;
import com.dt.dhoom11.Activity.PLayerDetailsActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Activity.ReferEarnActivity;
import com.dt.dhoom11.Activity.RequestAmoutActivity;
import com.dt.dhoom11.Activity.SettingsActivity;
import com.dt.dhoom11.Activity.TransactionHistoryActivity;
import com.dt.dhoom11.Activity.WalletActivity;
import com.dt.dhoom11.Activity.WinnersActivity;
import com.dt.dhoom11.Activity.WithdrawActivity;
import com.dt.dhoom11.Fragment.HomeClassicFragment;
import com.dt.dhoom11.Fragment.HomeQuickFragment;
import com.dt.dhoom11.Fragment.MyMatchesFragment;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.Pojo.Overs.Questions;
import com.dt.dhoom11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Every screen is started from the app and opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends WithServer {

    static final Gson GSON = new Gson();

    /**
     * Gson needs the full parameterized type ArrayList<T> at runtime; with ArrayList.class alone,
     * erasure would give untyped maps instead of T objects.
     */
    static <T> ArrayList<T> list(String json, Class<T> type) {
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * One contest shared by every details screen. It fills both contest id fields, the one the
     * normal screens read and the one the over screens read, and has one prize card and no user
     * teams.
     */
    static final String CONTEST = "{\"type\":\"contest\",\"matchchallengeid\":\"c1\",\"matchOverContestid\":\"c1\",\"entryfee\":\"10\","
            + "\"win_amount\":\"100\",\"team_limit\":\"5\",\"multi_entry\":1,\"contest_type\":\"Amount\",\"maximum_user\":10,"
            + "\"joinedusers\":2,\"matchpricecards\":[{\"price\":\"60\",\"min_position\":0,\"max_position\":1}],\"userTeams\":[]}";
    /**
     * A single batsman position allowing one to six per team. SPORT embeds this same list, so the
     * sport and the position extras agree.
     */
    static final String POSITIONS = "[{\"id\":1,\"name\":\"BAT\",\"full_name\":\"Batsman\",\"code\":\"batsman\",\"min_players_per_team\":1,\"max_players_per_team\":6}]";
    /**
     * Two players with the same role on opposite teams, so the team, captain and preview screens
     * have a row from each side.
     */
    static final String PLAYERS = "[{\"playerid\":\"p1\",\"p_id\":\"p1\",\"name\":\"Asha\",\"role\":\"batsman\",\"credit\":9,\"team\":\"team1\"},"
            + "{\"playerid\":\"p2\",\"p_id\":\"p2\",\"name\":\"Bina\",\"role\":\"batsman\",\"credit\":8,\"team\":\"team2\"}]";
    static final String SPORT = "{\"id\":1,\"name\":\"Cricket\",\"max_players\":11,\"max_credits\":100,\"player_positions\":" + POSITIONS + "}";

    /** Opens the screen the intent names, lets its requests settle and returns it. */
    Activity openSettled(Intent intent) throws Exception {
        Activity screen = open(intent);
        // The condition never becomes true, so this always pumps for the whole 300 limit, giving
        // the screen's first requests time to answer and render.
        pumpUntil(() -> false, 300);
        return screen;
    }

    void assertOpens(Activity from, int view, Class<? extends Activity> screen) throws Exception {
        // The click must start an activity at once; started(from) reads that intent, and the
        // component check fails if a different screen was launched.
        from.findViewById(view).performClick();
        Intent next = started(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Opening the started screen too catches screens that crash during their own start-up, not
        // only clicks that go to the wrong place.
        openSettled(next);
    }

    @Test
    public void homeStartsItsScreens() throws Exception {
        // Waits until both the classic and the quick tab show match rows, because the tab loop
        // below clicks the first row of each.
        HomeActivity home = home("9876500002", h -> count(matchesOf(h, HomeClassicFragment.class)) > 0
                && count(matchesOf(h, HomeQuickFragment.class)) > 0);
        // Each click's started intent is consumed when read, so the same home can be clicked again
        // for the next button.
        assertOpens(home, R.id.wallet, WalletActivity.class);
        assertOpens(home, R.id.notification, NotificationActivity.class);
        assertOpens(home, R.id.walletLL, WalletActivity.class);
        assertOpens(home, R.id.WinnerLL, WinnersActivity.class);
        assertOpens(home, R.id.editProfile, EditProfileActivity.class);
        assertOpens(home, R.id.kyc, KYCActivity.class);
        assertOpens(home, R.id.addCash_sidelist, WalletActivity.class);
        assertOpens(home, R.id.settings, SettingsActivity.class);
        // Refer and earn is opened through the home so that its own level earnings button can be
        // tested one screen deeper.
        home.findViewById(R.id.referEarn).performClick();
        Activity refer = openSettled(started(home));
        assertEquals(ReferEarnActivity.class, refer.getClass());
        assertOpens(refer, R.id.levelEarnings, LevelsEarningActivity.class);

        for (Class<? extends androidx.fragment.app.Fragment> tab : new Class[]{HomeClassicFragment.class, HomeQuickFragment.class}) {
            rowOnScreen(matchesOf(home, tab), 0).performClick();
            Activity match = openSettled(started(home));
            // A classic match opens the contest list and a quick match opens the overs list.
            assertEquals(tab == HomeClassicFragment.class ? ChallengesActivity.class : OversActivity.class, match.getClass());
        }

        home.findViewById(R.id.myMatchesLL).performClick();
        // My matches swaps a fragment into the home instead of starting a screen, so the test
        // pumps and then checks that the frame holds MyMatchesFragment.
        pumpUntil(() -> false, 300);
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.myMatchesFrame));
        assertEquals(MyMatchesFragment.class, home.getSupportFragmentManager().findFragmentById(R.id.myMatchesFrame).getClass());
    }

    Intent to(Class<? extends Activity> screen) {
        return new Intent(app, screen);
    }

    @Test
    public void screensWithDataOpen() throws Exception {
        // These screens read the match from GlobalVariables rather than from extras, so it is
        // filled before any intent is opened. The team image URLs point at the test server, so
        // image loads get an answer.
        loggedIn("9876500003");
        GlobalVariables gv = (GlobalVariables) app;
        gv.setMatchData("IND-AUS-T20-1", "IND", "AUS", server.baseUrl() + "img/a.png", server.baseUrl() + "img/b.png", "S1", "2030-01-01 10:00:00");
        gv.setTeam1Color("#1E88E5");
        gv.setTeam2Color("#FDD835");
        gv.setMatchStatus("Live");
        gv.setOver_key("o1");
        // ChallengesGetSet is parcelable, so the same parsed contest can go into each details
        // intent as the datum extra.
        Parcelable contest = GSON.fromJson(CONTEST, ChallengesGetSet.class);
        ArrayList<PlayerPosition> positions = list(POSITIONS, PlayerPosition.class);
        ArrayList<PlayersGetSet> players = list(PLAYERS, PlayersGetSet.class);
        ArrayList<Questions> questions = list("[{\"question\":\"Runs in the over?\",\"options\":[{\"value\":\"0-5\"}]}]", Questions.class);
        // The base team intent holds the extras that the captain, stars and preview screens share:
        // sport, chosen players, positions, team number, contest id, 11 players and 100 credits.
        Intent team = to(CaptainActivity.class).putExtra("category", "cricket").putParcelableArrayListExtra("selectedPlayers", players)
                .putParcelableArrayListExtra("player_position", positions).putExtra("teamNumber", 1).putExtra("challenge_id", "c1")
                .putExtra("totalPlayers", 11).putExtra("maxCredit", 100);

        openSettled(to(ChallengeDetailsActivity.class).putExtra("datum", contest));
        openSettled(to(LiveChallengeDetailsActivity.class).putExtra("datum", contest));
        openSettled(to(ChallengeOversDetailsActivity.class).putExtra("datum", contest).putParcelableArrayListExtra("questions", questions));
        openSettled(to(LiveChallengeOverDetailsActivity.class).putExtra("datum", contest));
        openSettled(to(CreateTeamActivity.class).putExtra("teamNumber", 1));
        openSettled(to(CreateOversTeamActivity.class).putParcelableArrayListExtra("questions", questions));
        openSettled(to(OverChallengesActivity.class).putParcelableArrayListExtra("questions", questions));
        openSettled(team);
        // new Intent(team) copies the extras, so setClass only retargets the copy and the base
        // intent keeps pointing at CaptainActivity.
        openSettled(new Intent(team).setClass(app, StarsActivity.class).putParcelableArrayListExtra("questions", questions));
        openSettled(new Intent(team).setClass(app, PreviewActivity.class).putExtra("totalPoints", 0.0));
        // Choose team gets an empty team list with room for two teams, so it opens with no teams
        // to show.
        openSettled(to(ChooseTeamActivity.class).putExtra("challenge_id", "c1").putExtra("maxTeams", 2)
                .putParcelableArrayListExtra("teams", new ArrayList<TeamsGetSet>()).putExtra("sportsData", GSON.fromJson(SPORT, SportsData.class)));
        openSettled(to(PLayerDetailsActivity.class).putExtra("playerId", "p1").putExtra("PlayerName", "Asha"));
        openSettled(to(PreviewQuestionActivity.class).putParcelableArrayListExtra("questionsList", new ArrayList<PreviewQuestionsGetSet>()));
        // These screens need only the signed-in session and the seeded match, so they get no
        // extras.
        openSettled(to(LiveChallengesActivity.class));
        openSettled(to(OverLiveChallengesActivity.class));
        openSettled(to(RequestAmoutActivity.class).putExtra("requestAmount", "100"));
        openSettled(to(WithdrawActivity.class));
        openSettled(to(TransactionHistoryActivity.class));
    }
}
