package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Firebase.MyFirebaseMessagingService;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.FantasyServer;

/**
 * Starts the stand-in server for each test, points the app at it and sets up what the missing
 * manifest merger would (FirebaseApp, Picasso's provider). Also holds the helpers the tests share:
 * the static ones serve tests without a server too.
 */
public abstract class WithServer {

    protected FantasyServer server;
    protected Application app;
    protected UserSessionManager session;
    /** The screens this test opened, to come back to them. */
    final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    @Before
    public void startServer() {
        server = FantasyServer.start();
        Constant.base_url = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        session = new UserSessionManager(app);
    }

    @After
    public void stopServer() throws InterruptedException {
        callsAnswered(5000); // requests still under way answer in this test, not in the next one's screens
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

    /** Signs mobile up or in at the server (referCode may be ""), as the login screens do; returns the login's data. */
    protected JSONObject logIn(String mobile, String referCode) throws Exception {
        String tempUser = post("add-tempUser", "mobile=" + mobile + "&referCode=" + referCode).getJSONObject("data").getString("tempUser");
        return post("login-otp", "tempUser=" + tempUser + "&otp=" + otpSentTo(mobile) + "&mobile=" + mobile + "&appid=")
                .getJSONObject("data");
    }

    /** Logs mobile in at the server, as the login screens do, and stores the session. */
    protected void loggedIn(String mobile) throws Exception {
        JSONObject data = logIn(mobile, "");
        session.createUserLoginSession(data.getString("auth_key"), data.getString("userid"));
    }

    /** Logs mobile in, opens Home and runs the main looper until ready holds for it (or 10 s pass). */
    protected HomeActivity home(String mobile, Predicate<HomeActivity> ready) throws Exception {
        loggedIn(mobile);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.put(c.get(), c);
        pumpUntil(() -> ready.test(c.get()));
        return c.get();
    }

    // ---- request queues and stalls ----

    /** The Volley dispatcher threads alive now: each started request queue holds five until it is stopped. */
    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    /** Volley threads once no Retrofit call runs and its reply is handled: some replies build adapters with queues of their own. */
    static long volleyThreadsOnceAnswered() throws InterruptedException {
        callsAnswered(10_000);
        return volleyThreads();
    }

    /** Runs the main looper until no Retrofit call is under way and its reply is handled, or millis pass. */
    static void callsAnswered(long millis) throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        pumpUntil(() -> calls.runningCallsCount() == 0, millis);
    }

    /** Points the app at a loopback port that takes connections and never answers, until the socket is closed. */
    static ServerSocket stall() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Constant.base_url = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        return socket;
    }

    // ---- screens ----

    /** Opens the screen the intent names, as its starter does. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screens.put(c.get(), c);
        return (T) c.get();
    }

    /** Opens the screen `from` started last, once it has started one. */
    <T extends Activity> T next(Activity from) throws Exception {
        return open(waitForStarted(from));
    }

    /** Comes back to a screen from the ones above it. */
    void back(Activity screen) {
        screens.get(screen).pause().resume();
    }

    /** The intent `from` started last; there must be one. */
    static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    /** The intent `from` started last, once it has started one (or 10 s pass). */
    static Intent waitForStarted(Activity from) throws InterruptedException {
        pumpUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from);
    }

    // ---- views ----

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static void type(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }

    static void type(Activity screen, int id, String value) {
        type(screen.getWindow().getDecorView(), id, value);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i, the list laid out 1080 x 20000 (measured exactly) so that all its rows are bound. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i, the list measured without bounds and laid out in a 1000 x 2000 screen: only rows that fit are bound. */
    static View rowOnScreen(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first fragment of this type that has its view. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type, int id) {
        return fragment(screen, type).getView().findViewById(id);
    }

    /** The matches list of Home's classic or quick tab. */
    static RecyclerView matchesOf(HomeActivity home, Class<? extends Fragment> tab) {
        return list(home, tab, R.id.matches);
    }

    /** The list in the fragment of this type, once it shows n rows. */
    static RecyclerView loaded(FragmentActivity screen, Class<? extends Fragment> type, int id, int n) throws InterruptedException {
        pumpUntil(() -> count(list(screen, type, id)) == n);
        return list(screen, type, id);
    }

    /** The title of tab i of the screen's tab layout. */
    static String tab(Activity screen, int i) {
        return ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(i).getText().toString();
    }

    // ---- teams and joining, classic or overs ----

    /** The team screen (classic or overs), once its four position tabs are in. */
    static <T extends FragmentActivity> T loaded(T team) throws InterruptedException {
        pumpUntil(() -> team.getSupportFragmentManager().getFragments().size() == 4);
        return team;
    }

    /** Taps the player's row (view 0) or a view in it, in whichever position tab of the team lists the player. */
    static void tapPlayer(FragmentActivity team, String name, int view) {
        for (Fragment f : team.getSupportFragmentManager().getFragments()) {
            ListView players = f.getView().findViewById(R.id.playersList);
            for (int i = 0; i < players.getAdapter().getCount(); i++) {
                View row = players.getAdapter().getView(i, null, players);
                if (text(row, R.id.playerName).equals(name)) {
                    (view == 0 ? row : row.findViewById(view)).performClick();
                    for (int j = 0; j < players.getAdapter().getCount(); j++) { // the redraw that follows fills the header
                        players.getAdapter().getView(j, null, players);
                    }
                    return;
                }
            }
        }
        fail("no player " + name);
    }

    /** An enabled Continue / Save Team: its tint cleared, it shows the layout's own plain green. */
    static void showsPlainGreen(View button) {
        assertNull(button.getBackgroundTintList());
        assertTrue("no plain background", button.getBackground() instanceof ColorDrawable);
        assertEquals(button.getContext().getColor(R.color.green_color), ((ColorDrawable) button.getBackground()).getColor());
    }

    /** The join dialog CommonFunctions shows once the usable balance is in. */
    static Dialog joinDialog() throws InterruptedException {
        pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnJoinContest) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void join(Dialog dialog) throws InterruptedException {
        ((CheckBox) dialog.findViewById(R.id.termsCC)).setChecked(true);
        dialog.findViewById(R.id.btnJoinContest).performClick();
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the join request's progress dialog
    }

    // ---- dialogs ----

    /** The message of the dialog shown last, of whatever kind, which must be a framework AlertDialog (a ProgressDialog is one). */
    static String latestDialogMessage() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    /** The message of the framework AlertDialog shown last, whatever other dialogs showed after it. */
    static String latestAlertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // ---- images and pushes ----

    protected void grantImagePermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** Answers the cropper stand-in's picker, started by from, with a fresh image file. */
    static void pickImage(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the granted permissions' result is posted
        Intent picker = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), "a picked image".getBytes(StandardCharsets.UTF_8));
        shadowOf(from).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Hands the app's messaging service a data message, as FCM does. */
    static void push(String title, String message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", title).addData("message", message).build());
    }
}
