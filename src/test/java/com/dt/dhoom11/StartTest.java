/*
 * Checks that MainActivity only routes: it finishes itself, then starts login when no session is
 * stored and home once one is.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.MainActivity;
import com.dt.dhoom11.Utils.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the launcher routes to login or home by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds a fresh MainActivity on every call, so the second call sees the session written
     * between the two calls.
     */
    String next() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensLoginWithoutSessionAndHomeWithOne() {
        assertEquals(LoginActivity.class.getName(), next());
        // Stores a login session, so the next launch finds one and goes to home instead of login.
        new UserSessionManager(RuntimeEnvironment.getApplication()).createUserLoginSession("token", "1");
        assertEquals(HomeActivity.class.getName(), next());
    }
}
