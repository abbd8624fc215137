/*
 * Sends a push message through WithServer.push and checks the notification it posts. The title and
 * body must come straight from the message, and tapping the notification must launch MainActivity.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dt.dhoom11.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a pushed message becomes a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void dataMessageBecomesNotificationOpeningMainActivity() {
        WithServer.push("Toss done", "Lineups are out, edit your team");

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is pumped after push, so the notification must already be posted when push
        // returns; if none is, get(0) fails with an index error rather than an assertion.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Toss done", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Lineups are out, edit your team", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent's saved intent is what a tap would start, so its component shows
        // which screen the notification opens.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
