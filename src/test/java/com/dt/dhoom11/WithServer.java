package com.dt.dhoom11;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.FantasyServer;

/**
 * Starts the stand-in server for each test, points the app at it and sets up what the missing
 * manifest merger would (FirebaseApp, Picasso's provider).
 */
public abstract class WithServer {

    protected FantasyServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = FantasyServer.start();
        Constant.base_url = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Requests still under way answer in this test, not in the next one's screens.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        pumpUntil(() -> calls.runningCallsCount() == 0, 5000);
        server.stop();
    }

    /** Runs what other threads posted to the main looper until cond holds or 10 s pass. */
    public static void pumpUntil(BooleanSupplier cond) throws InterruptedException {
        pumpUntil(cond, 10_000);
    }

    public static void pumpUntil(BooleanSupplier cond, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 4-digit code in the last SMS the server sent to mobile. */
    protected String otpSentTo(String mobile) {
        Matcher m = Pattern.compile("\\d{4}").matcher(server.lastSms(mobile));
        m.find();
        return m.group();
    }

    protected JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logs mobile in at the server, as the login screens do, and stores the session. */
    protected void loggedIn(String mobile) throws Exception {
        String tempUser = post("add-tempUser", "mobile=" + mobile + "&referCode=").getJSONObject("data").getString("tempUser");
        JSONObject data = post("login-otp", "tempUser=" + tempUser + "&otp=" + otpSentTo(mobile) + "&mobile=" + mobile + "&appid=")
                .getJSONObject("data");
        new UserSessionManager(app).createUserLoginSession(data.getString("auth_key"), data.getString("userid"));
    }
}
