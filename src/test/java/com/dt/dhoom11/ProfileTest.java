/*
 * Drives the profile screens end to end under Robolectric against a local test server. Each test
 * logs a user in through home, clicks a view, opens the activity that click started and works its
 * widgets, then checks the session, dialogs, lists and server replies. The helpers pair a click
 * with the intent it started and wait out the screen's first progress dialog. signUp and teamOf
 * act as a second user over plain HTTP with a bearer key. The session and server fields are shared
 * with the app, so each assertion reads what the app stored after the step before it.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.Activity.EditProfileActivity;
import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.LevelsEarningActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.NotificationActivity;
import com.dt.dhoom11.Activity.ReferEarnActivity;
import com.dt.dhoom11.Activity.SettingsActivity;
import com.dt.dhoom11.Activity.WinnersActivity;
import com.dt.dhoom11.Fragment.MyReferralsFragment;
import com.dt.dhoom11.Utils.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Jobs of the profile area: edit profile, image, refer and earn, levels, winners, notifications, settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends WithServer {

    /** Logs mobile in and opens home, which fills the session (team name, refer code ...). */
    HomeActivity home(String mobile) throws Exception {
        // The session is filled after home loads, so the wait holds until a refer code exists;
        // tests that share or sign up with that code would otherwise read an empty string.
        return home(mobile, h -> !session.getReferCode().isEmpty());
    }

    /** Clicks the view and opens the screen it starts, as its starter does. */
    <T extends Activity> T open(Activity from, int view) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so each click here
        // yields exactly one screen, and a later call sees only later starts.
        from.findViewById(view).performClick();
        T screen = open(shadowOf(from).getNextStartedActivity());
        // Returns once no progress dialog is up, so the screen's first load has come back before
        // the caller asserts on it.
        pumpUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** A user signing up with a refer code, on another phone; returns their auth key. */
    String signUp(String mobile, String referCode) throws Exception {
        // The JSON reply of that login carries the new user's key, which get and teamOf send as a
        // bearer token.
        return logIn(mobile, referCode).getString("auth_key");
    }

    /**
     * Nothing is sent until the caller reads the stream or the response code. The header always
     * gets the "Bearer " prefix, even when auth is empty as for the image fetch.
     */
    HttpURLConnection get(String url, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + auth);
        return c;
    }

    /**
     * Reads data.team from the server's account details for that key. getInputStream throws on an
     * error status, so a rejected key fails the test here instead of returning a team.
     */
    String teamOf(String auth) throws Exception {
        try (InputStream in = get(server.baseUrl() + "userFullDetails", auth).getInputStream()) {
            return new JSONObject(new String(in.readAllBytes())).getJSONObject("data").getString("team");
        }
    }

    /**
     * Null means the screen set no error on that field, which lets tests tell a passing field from
     * a refused one.
     */
    static String error(Activity screen, int id) {
        CharSequence e = ((EditText) screen.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Title and message joined by ": ", used both as the checked value and as the failure text.
     */
    static String latestAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + ": " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    // Needs editprofile (E3) from the wallet area (issue 6).
    @Test
    public void editProfileRefusesInvalidFieldsThenSavesAndLocksTheTeamName() throws Exception {
        HomeActivity home = home("9876500011");
        // The thread count is taken before the screen opens, so the end of the test can show that
        // the screen's request threads go away once it is destroyed.
        long before = volleyThreads();
        EditProfileActivity edit = open(home, R.id.editProfile);
        assertEquals("9876500011", text(edit, R.id.mobileNumber));
        // The team name can still be edited because this account has not saved one yet.
        assertTrue(edit.findViewById(R.id.teamName).isEnabled());

        // Every field gets a bad value at once, so one submit must flag all five rather than stop
        // at the first. For example, the pincode starts with 0 and the mobile number has only five
        // digits.
        type(edit, R.id.teamName, "ab");
        type(edit, R.id.name, "K");
        type(edit, R.id.emailAddress, "kiran@");
        type(edit, R.id.pincode, "012345");
        type(edit, R.id.mobileNumber, "12345");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter valid team name", error(edit, R.id.teamName));
        assertEquals("Please enter valid name", error(edit, R.id.name));
        assertEquals("Please enter valid email address", error(edit, R.id.emailAddress));
        assertEquals("Please enter valid pincode", error(edit, R.id.pincode));
        assertEquals("Please enter valid mobile number", error(edit, R.id.mobileNumber));

        type(edit, R.id.teamName, "KIRAN_XI");
        type(edit, R.id.name, "Kiran Rao");
        type(edit, R.id.emailAddress, "kiran@example.com");
        type(edit, R.id.pincode, "560001");
        type(edit, R.id.mobileNumber, "9876500011");
        edit.findViewById(R.id.btnSubmit).performClick();
        // The progress dialog is replaced by the alert with the save reply, so the title can only
        // be checked once it is gone.
        pumpUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(latestAlert(), latestAlert().startsWith("Success"));
        // After a successful save the team name field is locked, and the session records the edit.
        assertFalse(edit.findViewById(R.id.teamName).isEnabled());
        assertEquals("Kiran Rao", session.getUserName());
        assertEquals("560001", session.getPinCode());

        back(home);
        // Home refreshes the session from the server when shown again, so the new team name
        // arrives there asynchronously.
        pumpUntil(() -> session.getTeamName().equals("KIRAN_XI"));
        assertEquals("KIRAN_XI", text(home, R.id.userName_sidelist));
        assertTrue(session.isTeamNameEdited());
        screens.get(edit).pause().stop().destroy(); // its request queue stops with it
        // The count must come back to the value from before the screen opened, so none of the
        // destroyed screen's request threads keep running.
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());
    }

    @Test
    public void pickedImageIsUploadedAndShownInTheDrawer() throws Exception {
        HomeActivity home = home("9876500012");
        EditProfileActivity edit = open(home, R.id.editProfile);
        grantImagePermissions();
        edit.findViewById(R.id.editImage).performClick();
        pumpUntil(() -> false, 100);
        // The click starts a content picker for a result, and the test answers it as the picker
        // would.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picked = new File(app.getCacheDir(), "picked.png");
        // A 3 by 2 RGB PNG is written to the cache, so the bytes the server later serves can be
        // compared byte for byte with what was picked.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is done once the session's image URL points under the server's user image
        // path.
        pumpUntil(() -> session.getUserImage().contains("/img/user/"));
        assertEquals("Success: Profile image updated", latestAlert());
        try (InputStream served = get(session.getUserImage(), "").getInputStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), served.readAllBytes());
        }

        back(home);
        ImageView drawer = home.findViewById(R.id.userImage_sidelist);
        // Picasso swaps in its own drawable when the load finishes, so the check goes by the
        // drawable class's simple name rather than by its type.
        pumpUntil(() -> drawer.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        assertEquals("PicassoDrawable", drawer.getDrawable().getClass().getSimpleName());
    }

    @Test
    public void ownCodeIsShownAndSharedAndAFriendWhoUsedItIsListed() throws Exception {
        HomeActivity home = home("9876500013");
        String code = session.getReferCode();
        ReferEarnActivity refer = open(home, R.id.referEarn);
        assertEquals(code, text(refer, R.id.referCode));
        refer.findViewById(R.id.btnReferNow).performClick();
        // Sharing goes through a chooser, and the text the user shares is on the inner intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The newline after the code shows the download link ends right there, with nothing
        // appended to the code.
        assertTrue(shared, shared.contains("/api/download-app?refercode=" + code + "\n"));
        assertTrue(shared, shared.contains("use my Invite Code " + code + " "));

        // A second user signs up with this code, and their team name is read from the server to
        // match the row the list should show.
        String friend = teamOf(signUp("9876500014", code));
        // The screen is opened again, so the referrals list loads after the sign up.
        refer = open(home, R.id.referEarn);
        ((ViewPager) refer.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 of the pager holds the referrals fragment, whose list is looked up inside that
        // fragment.
        RecyclerView referrals = list(refer, MyReferralsFragment.class, R.id.ReferralsRV);
        assertEquals(1, count(referrals));
        assertEquals(friend, text(rowOnScreen(referrals, 0), R.id.UsernameTV));
        assertEquals("₹ 25", text(rowOnScreen(referrals, 0), R.id.AmountTV));
    }

    @Test
    public void levelEarningsFollowTheReferralChain() throws Exception {
        HomeActivity home = home("9876500015");
        // This builds a chain of two: the first friend uses the home user's code, and the second
        // uses the first friend's code. The home user then has one member at each of the first two
        // levels.
        String level1 = teamOf(signUp("9876500016", session.getReferCode()));
        String level2 = teamOf(signUp("9876500017", server.referCodeOf("9876500016")));
        // The levels screen is reached from the refer screen, so two clicks are chained.
        LevelsEarningActivity levels = open(open(home, R.id.referEarn), R.id.levelEarnings);
        ExpandableListView list = levels.findViewById(R.id.levelList);
        // The adapter always shows 15 levels, and empty ones read ₹ 0.
        assertEquals(15, list.getExpandableListAdapter().getGroupCount());
        View group1 = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        View group2 = list.getExpandableListAdapter().getGroupView(1, true, null, list);
        assertEquals("Level 1 ₹ 25", text(group1, R.id.levelcount) + " " + text(group1, R.id.LevelAmount));
        assertEquals("Level 2 ₹ 10", text(group2, R.id.levelcount) + " " + text(group2, R.id.LevelAmount));
        assertEquals("₹ 0", text(list.getExpandableListAdapter().getGroupView(2, true, null, list), R.id.LevelAmount));
        // This group is asked for collapsed, which shows the amount does not depend on whether the
        // group is expanded.
        assertEquals("₹ 0", text(list.getExpandableListAdapter().getGroupView(5, false, null, list), R.id.LevelAmount));

        // The child view of group 1, which is level 2, holds a RecyclerView of that level's
        // members.
        RecyclerView members = list.getExpandableListAdapter().getChildView(1, 0, true, null, list).findViewById(R.id.levellistchild);
        assertEquals(1, count(members));
        assertEquals(level2 + " ₹ 10", text(rowOnScreen(members, 0), R.id.childLevelName) + " " + text(rowOnScreen(members, 0), R.id.childLevelAmount));
        assertEquals(level1, text(rowOnScreen(list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(R.id.levellistchild), 0), R.id.childLevelName));
    }

    @Test
    public void levelEarningsOfferARetryOnceAStalledServerTimesOut() throws Exception {
        // The finally block puts Constant.base_url back to the test server, so later tests do not
        // talk to whatever stall set up.
        try (ServerSocket stalled = stall()) {
            open(new Intent(app, LevelsEarningActivity.class));
            Dialog progress = ShadowDialog.getLatestDialog();
            // The screen shows its progress dialog while the request hangs.
            assertTrue(progress.isShowing());
            // The long bound gives the screen's own request timeout time to fire. Only that
            // timeout closes the dialog.
            pumpUntil(() -> !progress.isShowing(), 20_000);
            assertFalse(progress.isShowing());
            assertEquals("Please try again.", latestAlertMessage());
        } finally {
            Constant.base_url = server.baseUrl();
        }
    }

    @Test
    public void winnersOfCompletedContestsAllOrMyGamesOnly() throws Exception {
        HomeActivity home = home("9876500018");
        WinnersActivity winners = open(home, R.id.WinnerLL);
        RecyclerView cards = winners.findViewById(R.id.winnersData);
        assertEquals(2, count(cards)); // newest first, then the T10 mega contest completed in the live area
        // t10 is the second card, and top is the first winner row inside that card's own list.
        View t10 = rowOnScreen(cards, 1), top = rowOnScreen(t10.findViewById(R.id.usersRV), 0);
        assertEquals("IND NZ ₹1300 ASHA11 ₹600", text(t10, R.id.team1Name) + " " + text(t10, R.id.team2Name) + " "
                + text(t10, R.id.prizeAmount) + " " + text(top, R.id.userName) + " " + text(top, R.id.wonAmount));
        View card = rowOnScreen(cards, 0);
        assertEquals("Australia tour of India 2025 IND AUS ₹7000", text(card, R.id.seriesName) + " " + text(card, R.id.team1Name)
                + " " + text(card, R.id.team2Name) + " " + text(card, R.id.prizeAmount));
        RecyclerView users = card.findViewById(R.id.usersRV);
        assertEquals(2, count(users));
        assertEquals("RAVI11 Rank #1 ₹5000", text(rowOnScreen(users, 0), R.id.userName) + " " + text(rowOnScreen(users, 0), R.id.rank)
                + " " + text(rowOnScreen(users, 0), R.id.wonAmount));
        assertEquals("ASHA11 Rank #2 ₹2000", text(rowOnScreen(users, 1), R.id.userName) + " " + text(rowOnScreen(users, 1), R.id.rank)
                + " " + text(rowOnScreen(users, 1), R.id.wonAmount));

        // The switch limits the list to contests this user played. This user has played none, so
        // the list empties.
        winners.<CompoundButton>findViewById(R.id.userGameSwitch).setChecked(true);
        pumpUntil(() -> count(cards) == 0);
        assertEquals(0, count(cards));

        // This makes another account the logged-in user, so the same switch is checked against
        // that account's games.
        loggedIn("9000000001");
        WinnersActivity asha = open(home, R.id.WinnerLL);
        asha.<CompoundButton>findViewById(R.id.userGameSwitch).setChecked(true);
        // With the switch on, this account still sees both cards, so it took part in both
        // contests.
        pumpUntil(() -> count(asha.findViewById(R.id.winnersData)) == 2);
        assertEquals(2, count(asha.findViewById(R.id.winnersData)));
    }

    @Test
    public void bellListsWhatHappenedToTheUser() throws Exception {
        HomeActivity home = home("9876500019");
        String friend = teamOf(signUp("9876500020", session.getReferCode()));
        NotificationActivity notes = open(home, R.id.notification);
        RecyclerView list = notes.findViewById(R.id.notificationRV);
        assertEquals(1, count(list));
        assertEquals("Referral bonus ₹25: " + friend + " joined your level 1", text(rowOnScreen(list, 0), R.id.typeTV));
    }

    /** The sound of the notification a pushed message makes (its channel's, from Android 8 on). */
    Uri pushedSound() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first makes index 0 the notification made by this push alone.
        nm.cancelAll();
        push("Toss done", "Lineups are out");
        // From Android 8 on, the sound belongs to the channel, so it is read there. It is null
        // when the channel has none.
        return nm.getNotificationChannel(shadowOf(nm).getAllNotifications().get(0).getChannelId()).getSound();
    }

    @Test
    public void settingsSoundVersionUpdateLogoutAndDeleteAccount() throws Exception {
        HomeActivity home = home("9876500021");
        long before = volleyThreads();
        SettingsActivity settings = open(home, R.id.settings);
        CompoundButton sound = settings.findViewById(R.id.notificationSound);
        assertFalse(sound.isChecked());
        // With the setting off, the pushed notification's channel has no sound.
        assertNull(pushedSound());
        sound.setChecked(true);
        assertTrue(session.isNotificationSound());
        // The sound URI ends in a resource id, which is turned back into its resource name to
        // check which raw file plays.
        assertEquals("com.dt.dhoom11:raw/notification_sound",
                app.getResources().getResourceName(Integer.parseInt(pushedSound().getLastPathSegment())));

        assertEquals("Version 1.0", text(settings, R.id.version));
        settings.findViewById(R.id.checkUpdate).performClick();
        // Waits until the version check's progress dialog is replaced by the update dialog.
        pumpUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.1: faster team preview and a new winners screen", text(update, R.id.points));
        assertTrue(shadowOf(update).isCancelable());
        update.findViewById(R.id.btnUpdate).performClick();
        // The update button opens the APK address held in Constant.
        assertEquals(Uri.parse(Constant.APK_url), shadowOf(settings).getNextStartedActivity().getData());
        screens.get(settings).pause().stop().destroy(); // its request queue stops with it
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());
        // A fresh settings screen is opened for the account steps, since the old one was
        // destroyed.
        settings = open(home, R.id.settings);

        // The prefix is stripped because get adds it again.
        String token = session.getUserAuth().substring("Bearer ".length());
        settings.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pumpUntil(() -> !session.checkUserLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // After deletion, the old key is refused with 401.
        assertEquals(401, get(server.baseUrl() + "userFullDetails", token).getResponseCode());

        // Logging in again with the same number gives a fresh session, so logout can be checked on
        // its own.
        settings = open(home("9876500021"), R.id.settings);
        settings.findViewById(R.id.Logout).performClick();
        assertFalse(session.checkUserLogin());
        // Logout also leaves the notification sound setting off.
        assertFalse(session.isNotificationSound());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
