package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Fragment.HomeClassicFragment;
import com.dt.dhoom11.Fragment.HomeQuickFragment;
import com.dt.dhoom11.Utils.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs: home lists the upcoming matches and fills the session; an unknown token logs out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithServer {

    static RecyclerView matchesOf(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.matches);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeListsClassicAndQuickMatchesAndFillsTheSession() throws Exception {
        loggedIn("9876500001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserSessionManager session = new UserSessionManager(app);
        pumpUntil(() -> count(matchesOf(home, HomeClassicFragment.class)) > 0
                && count(matchesOf(home, HomeQuickFragment.class)) > 0
                && !session.getReferCode().equals(""));

        assertEquals(2, count(matchesOf(home, HomeClassicFragment.class)));
        assertEquals(1, count(matchesOf(home, HomeQuickFragment.class)));
        assertEquals("9876500001", session.getMobileNumber());
        assertFalse(session.getTeamName().equals(""));
        assertEquals(session.getTeamName(), ((TextView) home.findViewById(R.id.userName_sidelist)).getText().toString());

        home.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.checkUserLogin());
    }

    @Test
    public void unknownTokenLogsOutToLogin() throws Exception {
        UserSessionManager session = new UserSessionManager(app);
        session.createUserLoginSession("not-a-token", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pumpUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.checkUserLogin());
        assertTrue(home.isFinishing());
    }
}
