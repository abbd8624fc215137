/*
 * Exercises login against the test server. A login screen takes a mobile number and an optional
 * referral code and starts the OTP screen, whose four boxes take the code the server sent. login
 * and otpScreen build each screen fresh and return what was started or the screen itself, so one
 * login intent can feed two OTP attempts. Server lookups supply the code that was sent and another
 * user's referral code. The session is checked once the right code opens Home.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.OTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs: log in with a mobile number (and a referral code), then verify the OTP. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithServer {

    /**
     * This returns the intent that Next starts, after waiting for it. The referral box only
     * appears after the have-a-code link is tapped, so its visibility is checked before typing.
     */
    Intent login(String mobile, String referCode) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobileNumber, mobile);
        if (referCode != null) {
            login.findViewById(R.id.haveReferralCode).performClick();
            assertEquals(View.VISIBLE, login.findViewById(R.id.ReferCode).getVisibility());
            type(login, R.id.ReferCode, referCode);
        }
        login.findViewById(R.id.btnNext).performClick();
        return waitForStarted(login);
    }

    @Test
    public void invalidNumberIsRefusedAndValidOneGetsAnOtp() throws Exception {
        long before = volleyThreads();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        type(login, R.id.mobileNumber, "12345");
        login.findViewById(R.id.btnNext).performClick();
        // Five digits are refused at once with a dialog, and no screen starts.
        assertEquals("Please enter valid mobile number", latestDialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        screen.pause().stop().destroy(); // its request queue stops with it
        // The thread count returns to its first value once the destroyed screen's queue stops.
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());

        Intent otp = login("9876543210", null);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876543210", otp.getStringExtra("mobile"));
        assertEquals("login", otp.getStringExtra("from"));
        // The OTP screen gets a tempUser extra, but its content is not checked.
        assertNotNull(otp.getStringExtra("tempUser"));
        // The last text sent to the number holds a run of four digits, which is the code.
        assertTrue(server.lastSms("9876543210").matches(".*\\d{4}.*"));
    }

    @Test
    public void referralCodeOfAUserIsAccepted() throws Exception {
        // A first user is logged in so that the server has a referral code to hand out.
        loggedIn("9123456780");
        String code = server.referCodeOf("9123456780");
        Intent otp = login("9876543211", code);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
    }

    OTPActivity otpScreen(Intent fromLogin, String code) {
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, fromLogin).setup().get();
        // One digit goes into each box, in order.
        int[] boxes = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        for (int i = 0; i < 4; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
        otp.findViewById(R.id.btnOTP).performClick();
        return otp;
    }

    @Test
    public void wrongOtpShowsServerMessageAndRightOneOpensHome() throws Exception {
        Intent fromLogin = login("9876543212", null);
        String code = otpSentTo("9876543212");
        // Only the first digit changes, going up by one modulo 10, so 9 becomes 0. The code keeps
        // four digits but never matches.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);

        OTPActivity otp = otpScreen(fromLogin, wrong);
        // The message is read once the latest dialog is no longer the progress dialog.
        pumpUntil(() -> !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Invalid OTP", latestDialogMessage());
        assertNull(shadowOf(otp).getNextStartedActivity());

        OTPActivity right = otpScreen(fromLogin, code);
        assertEquals(HomeActivity.class.getName(), waitForStarted(right).getComponent().getClassName());
        // The OTP screen finishes itself when Home opens, and the session then holds a Bearer
        // token.
        assertTrue(right.isFinishing());
        assertTrue(session.checkUserLogin());
        assertTrue(session.getUserAuth().startsWith("Bearer "));
    }
}
