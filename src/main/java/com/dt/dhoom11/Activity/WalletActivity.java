/*
 * Shows the wallet balances and lets the user pick an amount to add, or move on to withdraw or to
 * the transaction history. onCreate wires the views and helpers once. Each onResume first paints
 * the balances cached in UserSessionManager, then, when online, calls getBalance. Its Volley GET
 * writes the four balances back into that session and repaints them through showBalance, so the
 * session is the state shared by the cached display and the refreshed one. A 401 ends the session
 * and returns to LoginActivity; any other failure offers a retry that calls getBalance again.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.dt.dhoom11.databinding.ActivityWalletBinding;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet: the total and withdrawable (winning) balances, an amount to add with quick-fill
 * buttons, and the ways on to add cash, withdraw and the transaction history. The balances shown
 * first are the session's; getbalance then refreshes them and stores them in the session.
 */
public class WalletActivity extends AppCompatActivity {

    /**
     * Used only as the log tag for the URL, the responses and the errors.
     */
    String TAG = WalletActivity.class.getSimpleName();
    ActivityWalletBinding binding;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) findViewById(R.id.title)).setText("My Wallet");
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        // The helpers are built once per activity. This activity creates requestQueue itself, so
        // onDestroy stops it.
        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = Volley.newRequestQueue(this);

        // Each quick button replaces the amount rather than adding to it.
        binding.add10.setOnClickListener(v -> setAmount("10"));
        binding.add20.setOnClickListener(v -> setAmount("20"));
        binding.add50.setOnClickListener(v -> setAmount("50"));
        binding.add100.setOnClickListener(v -> setAmount("100"));

        binding.btnAddCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is trimmed, so input of only spaces counts as empty. Otherwise it
                // goes on as a string with no numeric check here.
                String amount = binding.amount.getText().toString().trim();
                if (amount.equals("")) {
                    AppUtils.customToast(WalletActivity.this, "Please enter amount to add");
                } else {
                    startActivity(new Intent(WalletActivity.this, RequestAmoutActivity.class)
                            .putExtra("requestAmount", amount));
                }
            }
        });
        binding.WithdrawBtn.setOnClickListener(v -> startActivity(new Intent(WalletActivity.this, WithdrawActivity.class)));
        binding.TransactionLL.setOnClickListener(v -> startActivity(new Intent(WalletActivity.this, TransactionHistoryActivity.class)));
    }

    /**
     * Runs on every return to the screen, so a deposit request or withdrawal made meanwhile shows
     * up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Painting the cached session values before any request means the screen shows balances at
        // once, even offline or while the request is pending.
        showBalance();
        if (cd.isConnectingToInternet()) {
            getBalance();
        } else {
            // The flashbar's action calls getBalance directly and does not check the connection
            // again.
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getBalance();
                }
            });
        }
    }

    /**
     * Replaces the text with the tapped amount. It then moves the cursor to the end so further
     * typing appends: "100" leaves the cursor at 3.
     */
    void setAmount(String amount) {
        binding.amount.setText(amount);
        binding.amount.setSelection(amount.length());
    }

    void showBalance() {
        // The session strings are shown as stored, with only the rupee prefix and no number
        // formatting. Deposit and bonus are stored but not shown.
        binding.totalBalanceTV.setText("₹ " + session.getTotalBalance());
        binding.withdrawTV.setText("₹ " + session.getWinningBalance());
    }

    /**
     * Reads data.total, data.deposit, data.winning and data.bonus into the session. A false
     * success shows the server's message and leaves the stored balances as they were.
     */
    void getBalance() {
        // Both the success and the error listener dismiss the dialog, so each show here is paired
        // with exactly one dismiss.
        progressDialog.show();
        String url = Constant.base_url + Constant.getBalanceWallet;
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or non-boolean success key throws JSONException and lands in the
                    // retry path, not the message branch.
                    if (object.getBoolean("success")) {
                        JSONObject data = object.getJSONObject("data");
                        // The keys are stored in order: total, deposit, winning, bonus. If a later
                        // key is missing, getString throws after the earlier ones are already
                        // saved, and showBalance is skipped.
                        session.setTotalBalance(data.getString("total"));
                        session.setDepositBalance(data.getString("deposit"));
                        session.setWinningBalance(data.getString("winning"));
                        session.setBonusBalance(data.getString("bonus"));
                        showBalance();
                    } else {
                        AppUtils.showError(WalletActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(WalletActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBalance();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                // networkResponse is null for timeouts and connection failures, so those get the
                // retry dialog instead of a logout.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(WalletActivity.this, "Session timeout...");
                    // The session is cleared before LoginActivity starts. finishAffinity then
                    // closes every activity in the task, so Back cannot return to logged-in
                    // screens.
                    session.LogOut();
                    startActivity(new Intent(WalletActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(WalletActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBalance();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // The stored auth value is sent as the whole Authorization header, unchanged.
                header.put("Authorization", session.getUserAuth());
                return header;
            }
        };
        // Caching is off so that each resume fetches fresh balances.
        request.setShouldCache(false);
        // Allows one retry at the default timeout. A backoff multiplier of 1.0 keeps the second
        // attempt's timeout the same.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of the queue this activity created.
        requestQueue.stop();
    }
}
