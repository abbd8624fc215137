/*
 * Launches the app the way a user would and follows MainActivity to the screen it starts. It then
 * pumps for a while and prints that screen's class and every visible text as a flat list. It
 * asserts nothing; it is for looking at the app by hand.
 */
package com.dt.dhoom11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.dhoom11.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here (not a test; the default run leaves it out): the launcher
 * activity against the stand-in server, then prints what the screen it opens shows.
 * Run with: mvn -B verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends WithServer {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity screen = open(shadowOf(main).getNextStartedActivity());
        // The condition never holds, so this runs the full 3000 limit and lets the screen's
        // requests fill it before printing.
        pumpUntil(() -> false, 3000);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    static void print(View v, String indent) {
        // Returning here also skips every child, so text inside a hidden or gone group is never
        // printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = v instanceof EditText ? ((EditText) v).getHint() : null;
            // An empty field prints its hint in brackets; for example, an empty EditText with hint
            // Amount prints "EditText: [Amount]". Plain TextViews with no text are skipped.
            if (text.length() > 0 || hint != null) {
                System.out.println(indent + v.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "[" + hint + "]"));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The indent is passed on unchanged, so every printed line shares one indent.
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
