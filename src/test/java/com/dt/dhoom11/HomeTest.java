/*
 * Checks that Home, against the seeded server, fills both match lists and the session and that
 * logout clears the login, and that a session holding an unknown token is sent back to login.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Fragment.HomeClassicFragment;
import com.dt.dhoom11.Fragment.HomeQuickFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs: home lists the upcoming matches and fills the session; an unknown token logs out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithServer {

    @Test
    public void homeListsClassicAndQuickMatchesAndFillsTheSession() throws Exception {
        // Waits until both lists have rows and the refer code is set, which shows the user details
        // answer has been stored.
        HomeActivity home = home("9876500001", h -> count(matchesOf(h, HomeClassicFragment.class)) > 0
                && count(matchesOf(h, HomeQuickFragment.class)) > 0
                && !session.getReferCode().equals(""));

        // The seed has two classic matches and one quick match.
        assertEquals(2, count(matchesOf(home, HomeClassicFragment.class)));
        assertEquals(1, count(matchesOf(home, HomeQuickFragment.class)));
        assertEquals("9876500001", session.getMobileNumber());
        assertFalse(session.getTeamName().equals(""));
        assertEquals(session.getTeamName(), text(home, R.id.userName_sidelist));

        // Logout starts LoginActivity and clears the login flag.
        home.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.checkUserLogin());
    }

    @Test
    public void unknownTokenLogsOutToLogin() throws Exception {
        // The session holds a token the server does not recognise.
        session.createUserLoginSession("not-a-token", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's first request is refused for the token, which sends the user to LoginActivity,
        // clears the session and finishes Home.
        assertEquals(LoginActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
        assertFalse(session.checkUserLogin());
        assertTrue(home.isFinishing());
    }
}
