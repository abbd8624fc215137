/*
 * Static helpers used across screens, with no state beyond one constant. It provides dialog and
 * message builders, a log wrapper, StringifyNumber and ProcessOverNumber for display text, date
 * helpers and regex validators. The date helpers all parse through parseDate with SERVER_DATE, and
 * the countdown helpers share startCountDown. Whenever a date cannot be parsed, the date helpers
 * show the raw input instead of failing. The Flashbar helpers cast their Context to Activity.
 */
package com.dt.dhoom11.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.RequestQueue;
import com.elvevik.flashbar.Flashbar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers for dialogs, messages, logging, number and date formatting and input checks.
 * Server dates come as "yyyy-MM-dd HH:mm:ss".
 */
public class AppUtils {

    /**
     * Every date helper parses with this pattern, so server text in any other shape falls back to
     * raw display.
     */
    static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns the dialog without showing it. Because it is not cancelable, the caller has to
     * dismiss it.
     */
    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void showLog(String tag, String message) {
        // String.valueOf turns a null message, such as a null e.getMessage(), into "null", so
        // Log.d always gets text.
        Log.d(tag, String.valueOf(message));
    }

    public static void customToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, String message) {
        // context must be an Activity or the cast throws ClassCastException. The same holds for
        // showSuccess and showError_withAction.
        new Flashbar.Builder((Activity) context).title("Error").message(message).build().show();
    }

    public static void showSuccess(Context context, String message) {
        new Flashbar.Builder((Activity) context).title("Success").message(message).build().show();
    }

    public static void showError_withAction(Context context, String message, Flashbar.OnActionTapListener listener) {
        // Adds a Retry action, and tapping it calls listener.
        new Flashbar.Builder((Activity) context).title("Error").message(message)
                .primaryActionText("Retry").primaryActionTapListener(listener).build().show();
    }

    public static void showRetryOption(Context context, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back or outside touches do not close it. Retry runs listener, and
        // Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Something went wrong")
                .setMessage("Please try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", listener)
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Amounts of a lakh and more read as "1.5 Lakh" or "2 Crore"; smaller ones as the plain number.
     */
    public static String StringifyNumber(String number) {
        double value;
        // Any text that does not parse, null included, comes back unchanged, so callers can pass
        // raw server strings.
        try {
            value = Double.parseDouble(number);
        } catch (Exception e) {
            return number;
        }
        // "0.##" keeps at most two decimals and drops trailing zeros. For example, 2500000 gives
        // "25 Lakh", 15000000 gives "1.5 Crore" and 123456 gives "1.23 Lakh".
        DecimalFormat format = new DecimalFormat("0.##");
        // Crore is tested first, so values of 10000000 and above never reach the Lakh branch.
        if (value >= 10000000) {
            return format.format(value / 10000000) + " Crore";
        } else if (value >= 100000) {
            return format.format(value / 100000) + " Lakh";
        }
        // Below a lakh the number is only formatted: 99999.5 stays "99999.5" and 500.0 becomes
        // "500".
        return format.format(value);
    }

    /** 1 gives "1st", 2 "2nd", 3 "3rd", 11 "11th", 22 "22nd". */
    public static String ProcessOverNumber(int overNo) {
        // "th" is the default and stays for 0, for last digits 4 to 9, and for the teens.
        String suffix = "th";
        // Looks at the last two digits, so 11, 12, 13 and also 111 to 113 keep "th" even though
        // they end in 1, 2 or 3.
        if (overNo % 100 < 11 || overNo % 100 > 13) {
            // Otherwise the last digit decides: 21 gives "21st" and 103 gives "103rd".
            switch (overNo % 10) {
                case 1: suffix = "st"; break;
                case 2: suffix = "nd"; break;
                case 3: suffix = "rd"; break;
            }
        }
        return overNo + suffix;
    }

    /**
     * Returns null when the text does not match SERVER_DATE or is null. Every caller treats null
     * as a signal to show the raw text.
     */
    static Date parseDate(String date) {
        try {
            // A new SimpleDateFormat is made on each call because SimpleDateFormat keeps state
            // while parsing and is not thread-safe. Locale.ENGLISH keeps parsing independent of
            // the device language.
            return new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Shows the time left until matchTime in textView, updating every second, and shows endText
     * once that time is reached.
     */
    static void startCountDown(String matchTime, final TextView textView, final String endText) {
        Date start = parseDate(matchTime);
        // A time that cannot be parsed is shown as sent, and no timer starts.
        if (start == null) {
            textView.setText(matchTime);
            return;
        }
        // Milliseconds until the start. A time that has already passed skips the timer.
        long left = start.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            textView.setText(endText);
            return;
        }
        // Fills the view at once instead of waiting for the timer to update it.
        textView.setText(countDownText(left));
        // Counts down the whole gap in 1000 ms steps. No reference to the timer is kept, so it
        // runs to its end.
        new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(countDownText(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
            }
        }.start();
    }

    /**
     * Whole seconds only, rounded down. For example, 3725000 ms is 3725 s with 0 days, which gives
     * "1h 2m 5s left". 90061000 ms is 1 day and 1 hour, which gives "1d 1h left" with minutes and
     * seconds dropped.
     */
    static String countDownText(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400, hours = seconds % 86400 / 3600, minutes = seconds % 3600 / 60;
        if (days > 0) {
            return days + "d " + hours + "h left";
        }
        return hours + "h " + minutes + "m " + seconds % 60 + "s left";
    }

    public static void setCountDownTimer(Context context, String matchTime, TextView textView) {
        // Same countdown as setCountDownTimer_overs; only the end text differs.
        startCountDown(matchTime, textView, "Match Started");
    }

    public static void setCountDownTimer_overs(Context context, String matchTime, TextView textView) {
        startCountDown(matchTime, textView, "Match Live");
    }

    /**
     * Parses with SERVER_DATE and then formats with pattern. A date that cannot be parsed is shown
     * unchanged.
     */
    static void setFormatted(String date, String pattern, TextView textView) {
        Date parsed = parseDate(date);
        textView.setText(parsed == null ? date : new SimpleDateFormat(pattern, Locale.ENGLISH).format(parsed));
    }

    public static void setDate_text(String date, TextView textView) {
        setFormatted(date, "dd MMM yyyy", textView);
    }

    public static void setTime_text(String date, TextView textView) {
        // 12-hour clock with an AM/PM marker, in English whatever the device locale.
        setFormatted(date, "hh:mm a", textView);
    }

    public static void setDate_Time_text(String date, TextView textView) {
        setFormatted(date, "dd MMM yyyy, hh:mm a", textView);
    }

    /** Stops the queue when the hosting Activity, which must be a LifecycleOwner, is destroyed. */
    public static void stopWithHost(Context host, RequestQueue queue) {
        ((LifecycleOwner) host).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // Only ON_DESTROY stops the queue; other lifecycle events are ignored.
            if (event == Lifecycle.Event.ON_DESTROY) queue.stop();
        });
    }

    public static void hideKeyboard(Activity activity) {
        // The focused view supplies the window token that the input method needs.
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a new detached View stands in so the call below still has a
            // view to read a token from.
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        // String.matches needs the whole text to match, so leading or trailing spaces fail. The
        // domain must end in a dot followed by at least two letters. A null argument throws
        // NullPointerException here and in the other validators.
        return email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    public static boolean isValidName(String name) {
        // Trimmed first, then it must be a letter followed by 1 to 49 letters or spaces, so 2 to
        // 50 characters. A single letter fails, and so does any digit.
        return name.trim().matches("[A-Za-z][A-Za-z ]{1,49}");
    }

    /** Indian mobile numbers: 10 digits starting with 6 to 9. */
    public static boolean isValidNumber(String number) {
        return number.matches("[6-9][0-9]{9}");
    }

    public static boolean isValidPincode(String pincode) {
        // Six digits with a first digit other than 0: 100000 passes and 012345 fails.
        return pincode.matches("[1-9][0-9]{5}");
    }

    public static boolean isValidTeamName(String teamName) {
        // 4 to 20 letters, digits or underscores. Spaces and other symbols fail.
        return teamName.matches("[A-Za-z0-9_]{4,20}");
    }

    public static boolean isValidIFSC(String ifsc) {
        // Upper-cased first, so lower-case input passes. It must then be four letters, a literal 0
        // and six letters or digits, 11 characters in all.
        return ifsc.toUpperCase(Locale.ENGLISH).matches("[A-Z]{4}0[A-Z0-9]{6}");
    }
}
