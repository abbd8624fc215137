/*
 * Exercises the money screens end to end against the server WithServer runs: the wallet's balances
 * and quick amounts, the add-cash request with its network, reference and screenshot checks, the
 * withdraw rules for each payout method, and the history list with its filters. To read the
 * history, history and collect lay out the RecyclerView fully and flatten its rows into strings,
 * and day builds the date headers to compare against. The last test binds TransactionAdapter
 * directly to check how a reused row is redrawn.
 */
package com.dt.dhoom11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.HomeActivity;
import com.dt.dhoom11.Activity.KYCActivity;
import com.dt.dhoom11.Activity.RequestAmoutActivity;
import com.dt.dhoom11.Activity.TransactionHistoryActivity;
import com.dt.dhoom11.Activity.WalletActivity;
import com.dt.dhoom11.Activity.WithdrawActivity;
import com.dt.dhoom11.Adapter.TransactionAdapter;
import com.dt.dhoom11.Pojo.TransactionGetSet;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Jobs: wallet, add cash, withdraw and the transaction history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WithServer {

    /** Opens the screen the intent names, which must be this one. */
    <T extends Activity> T open(Intent intent, Class<T> screen) throws Exception {
        // A wrong screen fails here with its class name, instead of with a less clear error later
        // inside the opened activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** The day label the history shows for a day so many days ago. */
    static String day(int daysAgo) {
        // The fixed English locale keeps month abbreviations the same whatever the machine's
        // locale, matching headers with a two-digit day, short month and four-digit year.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
    }

    /** The history as shown: a "[date]" line per day, then "type ₹ amount" (+ " Pending") per row. */
    static List<String> history(TransactionHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.transactionRV);
        // An exact 1000 px width and unspecified height let the list grow to hold all its rows, so
        // no row stays unbound for being off screen; layout then uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<String> lines = new ArrayList<>();
        collect(list, lines);
        return lines;
    }

    static void collect(View v, List<String> lines) {
        // The walk is depth-first, so a date header comes before its rows and each row's type
        // comes before its amount.
        if (v.getId() == R.id.date) lines.add("[" + ((TextView) v).getText() + "]");
        if (v.getId() == R.id.typeTV) lines.add(((TextView) v).getText().toString());
        // The && binds tighter than ||, so the amount is always appended and the status only when
        // it is visible. Both join the last line, so a type line must already exist; for example,
        // "deposit", then "₹ 100", then "Pending" give "deposit ₹ 100 Pending".
        if (v.getId() == R.id.RsTV || v.getId() == R.id.statusTr && v.getVisibility() == View.VISIBLE) {
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + " " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), lines);
        }
    }

    @Test
    public void walletShowsBalanceFillsQuickAmountsAndRefusesAnEmptyOne() throws Exception {
        loggedIn("9876500101");
        // The Volley thread count before the screen exists is the baseline that the end of the
        // test must return to.
        long before = volleyThreads();
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = screen.get();
        pumpUntil(() -> text(wallet, R.id.totalBalanceTV).equals("₹ 50"));
        assertEquals("₹ 50", text(wallet, R.id.totalBalanceTV)); // the new-user bonus
        assertEquals("₹ 0", text(wallet, R.id.withdrawTV));

        wallet.findViewById(R.id.btnAddCash).performClick();
        // With no amount entered, the add button only shows a toast and starts nothing.
        assertEquals("Please enter amount to add", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // Quick amounts replace the field rather than add to it: 20 then 100 leaves "100", not
        // "120".
        wallet.findViewById(R.id.add20).performClick();
        wallet.findViewById(R.id.add100).performClick();
        assertEquals("100", text(wallet, R.id.amount));
        wallet.findViewById(R.id.btnAddCash).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RequestAmoutActivity.class.getName(), next.getComponent().getClassName());
        // The amount reaches the request screen as the requestAmount string extra.
        assertEquals("100", next.getStringExtra("requestAmount"));

        screen.pause().stop().destroy(); // its request queue stops with it
        pumpUntil(() -> volleyThreads() == before);
        assertEquals(before, volleyThreads());
    }

    @Test
    public void addCashSendsReferenceAndScreenshotAndShowsPendingInHistory() throws Exception {
        loggedIn("9876500102");
        grantImagePermissions();
        RequestAmoutActivity add = Robolectric.buildActivity(RequestAmoutActivity.class,
                new Intent(app, RequestAmoutActivity.class).putExtra("requestAmount", "100")).setup().get();
        // Waits until the payment details have loaded from the server before checking them.
        pumpUntil(() -> text(add, R.id.upiid).equals("dhoom11pay@okaxis"));
        assertEquals("Dhoom11 Payments", text(add, R.id.upiname));
        assertEquals("₹ 100", text(add, R.id.requestAmount));

        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the add button stops at the offline dialog before any form check
        // runs.
        shadowOf(network).setActiveNetworkInfo(null);
        add.findViewById(R.id.btnAddCash).performClick();
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Available!!", latestAlertMessage());
        shadowOf(network).setActiveNetworkInfo(online);
        // The network is restored before the retry, so the re-run passes the connectivity check
        // and stops at the next rule, the missing transaction id.
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // retry: the checks run again
        // Idling runs the work the retry click posted to the main thread, so the new dialog exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter transaction id", latestAlertMessage());

        // With a reference typed and a screenshot picked, the next press sends the request.
        type(add, R.id.txt, "UTR20250101");
        add.findViewById(R.id.txtImageLL).performClick();
        pickImage(add);
        add.findViewById(R.id.btnAddCash).performClick();
        pumpUntil(() -> latestDialogMessage().startsWith("Your deposit request has been submitted"));
        assertTrue(latestDialogMessage().startsWith("Your deposit request has been submitted"));

        // Advancing the main clock by two seconds runs delayed work before the started history
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TransactionHistoryActivity history = open(shadowOf(add).getNextStartedActivity(), TransactionHistoryActivity.class);
        pumpUntil(() -> history.<RecyclerView>findViewById(R.id.transactionRV).getAdapter() != null);
        // The new deposit appears under today's header as 100, still pending.
        assertEquals(List.of("[" + day(0) + "]", "deposit ₹ 100 Pending"), history(history));
    }

    @Test
    public void withdrawTakesFromWinningsWithinItsRules() throws Exception {
        HomeActivity home = home("9000000001", h -> !session.getMobileNumber().isEmpty()); // seeded: winning 75, KYC not done
        home.findViewById(R.id.wallet).performClick();
        WalletActivity wallet = open(shadowOf(home).getNextStartedActivity());
        // Winnings of 75 are the withdrawable amount the wallet shows.
        pumpUntil(() -> text(wallet, R.id.withdrawTV).equals("₹ 75"));
        wallet.findViewById(R.id.WithdrawBtn).performClick();
        WithdrawActivity withdraw = open(shadowOf(wallet).getNextStartedActivity(), WithdrawActivity.class);
        // This line appears once the withdraw screen has loaded its data.
        pumpUntil(() -> text(withdraw, R.id.accountNumber).equals("Account added once cannot be changed later"));
        assertEquals("₹ 75", text(withdraw, R.id.totalBalanceTV));
        assertEquals("9000000001", text(withdraw, R.id.paytmNumber));

        // The first payout method refuses without a verified account and leaves its radio button
        // unchecked.
        type(withdraw, R.id.amount, "60");
        withdraw.findViewById(R.id.paytmLL).performClick();
        assertEquals("Please verify your account first", ShadowToast.getTextOfLatestToast());
        assertFalse(((RadioButton) withdraw.findViewById(R.id.paytmRB)).isChecked());
        // A negative amount gets the amount message instead, so the amount check runs before the
        // verification check.
        type(withdraw, R.id.amount, "-10");
        withdraw.findViewById(R.id.paytmLL).performClick();
        assertEquals("Please enter valid amount to withdraw", ShadowToast.getTextOfLatestToast());
        // An amount far above the balance still gets the verification message on this method.
        type(withdraw, R.id.amount, "99999999999");
        withdraw.findViewById(R.id.paytmLL).performClick();
        assertEquals("Please verify your account first", ShadowToast.getTextOfLatestToast());

        type(withdraw, R.id.amount, "50");
        // The second method accepts 50 without that verification, finishes the screen and lowers
        // winnings from 75 to 75 − 50 = 25.
        withdraw.findViewById(R.id.gPayLL).performClick();
        pumpUntil(withdraw::isFinishing);
        assertEquals("Your withdrawal request has been submitted.", ShadowToast.getTextOfLatestToast());
        assertEquals(25.0, Double.parseDouble(session.getWinningBalance()), 0);
        // Going back lets the wallet refresh itself and show the new 25.
        back(wallet);
        pumpUntil(() -> text(wallet, R.id.withdrawTV).equals("₹ 25"));
        assertEquals("₹ 25", text(wallet, R.id.withdrawTV));

        wallet.findViewById(R.id.WithdrawBtn).performClick();
        WithdrawActivity again = open(shadowOf(wallet).getNextStartedActivity(), WithdrawActivity.class);
        type(again, R.id.amount, "30");
        // 30 against the 25 left is refused as insufficient.
        again.findViewById(R.id.phonePeLL).performClick();
        assertEquals("Insufficient balance to withdraw", ShadowToast.getTextOfLatestToast());
        // Bank transfer with KYC not done sends the user to the KYC screen.
        again.findViewById(R.id.bankTransaferLL).performClick();
        assertEquals(KYCActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsTheLedgerByDayAndType() throws Exception {
        loggedIn("9000000001"); // seeded ledger: deposit and reward 3 days ago, a league entry yesterday
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The total of 295 is deposit 200 + winnings 75 + bonus 20, the three amounts checked
        // below.
        pumpUntil(() -> text(wallet, R.id.totalBalanceTV).equals("₹ 295"));
        wallet.findViewById(R.id.TransactionLL).performClick();
        TransactionHistoryActivity history = open(shadowOf(wallet).getNextStartedActivity(), TransactionHistoryActivity.class);
        assertEquals("₹ 200", text(history, R.id.DepositTV));
        assertEquals("₹ 75", text(history, R.id.WinningTV));
        assertEquals("₹ 20", text(history, R.id.BounsTV));

        // Five lines: two date headers and three rows, with the newest day first.
        pumpUntil(() -> history(history).size() == 5);
        assertEquals(List.of("[" + day(1) + "]", "league ₹ 50", "[" + day(3) + "]", "reward ₹ 20", "deposit ₹ 250"),
                history(history));
        // The deposit filter leaves one header and its single row.
        history.findViewById(R.id.depositTV).performClick();
        pumpUntil(() -> history(history).size() == 2);
        assertEquals(List.of("[" + day(3) + "]", "deposit ₹ 250"), history(history));
        history.findViewById(R.id.leagueTV).performClick();
        // Waits on the row type, because the league filter also gives two lines and a size check
        // could pass while the old list is still shown.
        pumpUntil(() -> history(history).get(1).startsWith("league"));
        assertEquals(List.of("[" + day(1) + "]", "league ₹ 50"), history(history));
    }

    @Test
    public void aHistoryRowReusedForAnotherTransactionShowsOnlyItsOwnStatus() {
        // Gson's fromJson parses leniently, which accepts the unquoted names and values.
        // paymentStatus 0 shows the pending status and 1 hides it.
        ArrayList<TransactionGetSet> rows = new Gson().fromJson("{data: [{type: deposit, amount: 100, paymentStatus: 0},"
                + " {type: reward, amount: 20, paymentStatus: 1}]}", TransactionGetSet.class).getData();
        TransactionAdapter adapter = new TransactionAdapter(app, rows);
        // A bare FrameLayout is enough as the parent for inflating one row, with view type 0.
        TransactionAdapter.MyViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.statusTr).getVisibility());
        adapter.bindViewHolder(row, 1); // the row scrolled off and came back for another one
        // Binding the second transaction must hide the status the first one made visible, which
        // shows that bind sets the status on every call.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.statusTr).getVisibility());
    }
}
