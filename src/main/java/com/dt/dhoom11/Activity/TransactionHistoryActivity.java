/*
 * Shows the wallet balances stored in the session and a filterable list of the user's transactions
 * fetched through Retrofit. Five tab views share one pattern: ResetAll returns every tab to the
 * unselected look, the tapped tab is highlighted, and getAllTransactions loads the list for that
 * tab's type string. Each successful load replaces the RecyclerView adapter with a new one built
 * from the response list. An HTTP 401 logs the user out and restarts at login, and any other
 * failure offers a retry with the same type.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Adapter.TransactionDateAdapter;
import com.dt.dhoom11.Pojo.TransactionGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.UserSessionManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryActivity extends AppCompatActivity {

    /**
     * Dialog from AppUtils, shown at the start of each load and dismissed on every outcome of it.
     */
    Dialog progressDialog;
    TextView TitleTV, WinningTV, DepositTV, BounsTV;
    ImageView CloseIV;

    RecyclerView transactionRV;
    UserSessionManager sessionManager;

    /**
     * Latest transaction list from the server; each load replaces it rather than appending to it.
     */
    ArrayList<TransactionGetSet> list;
    String TAG = getClass().getSimpleName();

    TextView allTV, depositTV, winningTV, rewardTV, leagueTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        CloseIV = findViewById(R.id.CloseIV);
        TitleTV = findViewById(R.id.title);
        transactionRV = findViewById(R.id.transactionRV);
        WinningTV = findViewById(R.id.WinningTV);
        DepositTV = findViewById(R.id.DepositTV);
        BounsTV = findViewById(R.id.BounsTV);

        findViewById(R.id.back).setOnClickListener(v -> {
            onBackPressed();
        });
        transactionRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        sessionManager = new UserSessionManager(TransactionHistoryActivity.this);


        progressDialog = AppUtils.getProgressDialog(TransactionHistoryActivity.this);
        TitleTV.setText("Transaction History");

        // Balances are read from the session store once, in onCreate; the transaction loads do not
        // refresh them.
        WinningTV.setText("₹ " + sessionManager.getWinningBalance());
        DepositTV.setText("₹ " + sessionManager.getDepositBalance());
        BounsTV.setText("₹ " + sessionManager.getBonusBalance());

        allTV = findViewById(R.id.allTV);
        depositTV = findViewById(R.id.depositTV);
        winningTV = findViewById(R.id.winningTV);
        rewardTV = findViewById(R.id.rewardTV);
        leagueTV = findViewById(R.id.leagueTV);

        allTV.setOnClickListener(view -> {
            ResetAll();
            allTV.setBackground(getDrawable(R.drawable.gradient_button));
            allTV.setTextColor(getColor(R.color.white));
            getAllTransactions("all");
        });

        depositTV.setOnClickListener(view -> {
            ResetAll();
            depositTV.setBackground(getDrawable(R.drawable.gradient_button));
            depositTV.setTextColor(getColor(R.color.white));
            getAllTransactions("deposit");
        });

        winningTV.setOnClickListener(view -> {
            ResetAll();
            winningTV.setBackground(getDrawable(R.drawable.gradient_button));
            winningTV.setTextColor(getColor(R.color.white));
            // This tab sends "withdraw" as its type.
            getAllTransactions("withdraw");
        });

        rewardTV.setOnClickListener(view -> {
            ResetAll();
            rewardTV.setBackground(getDrawable(R.drawable.gradient_button));
            rewardTV.setTextColor(getColor(R.color.white));
            getAllTransactions("reward");
        });

        leagueTV.setOnClickListener(view -> {
            ResetAll();
            leagueTV.setBackground(getDrawable(R.drawable.gradient_button));
            leagueTV.setTextColor(getColor(R.color.white));
            getAllTransactions("league");
        });

        // Initial selection: the All tab is highlighted and loaded when the screen opens, with
        // black text rather than the white used after a tap.
        ResetAll();
        allTV.setTextColor(getColor(R.color.black));
        allTV.setBackground(getDrawable(R.drawable.gradient_button));
        getAllTransactions("all");

    }

    /**
     * Must run before a tab is highlighted, because it restyles all five tabs, including the one
     * about to be selected.
     */
    void ResetAll() {
        allTV.setBackground(getDrawable(R.drawable.edit_bg));
        depositTV.setBackground(getDrawable(R.drawable.edit_bg));
        winningTV.setBackground(getDrawable(R.drawable.edit_bg));
        rewardTV.setBackground(getDrawable(R.drawable.edit_bg));
        leagueTV.setBackground(getDrawable(R.drawable.edit_bg));

        allTV.setTextColor(getColor(R.color.blue_text_color));
        depositTV.setTextColor(getColor(R.color.blue_text_color));
        winningTV.setTextColor(getColor(R.color.blue_text_color));
        rewardTV.setTextColor(getColor(R.color.blue_text_color));
        leagueTV.setTextColor(getColor(R.color.blue_text_color));

    }

    /**
     * Each call builds a Retrofit service from ApiClient and sends the session token with the
     * type; earlier calls are not cancelled when a new tab is tapped.
     */
    public void getAllTransactions(final String type) {
        progressDialog.show();
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TransactionGetSet> call = apiInterface.getTransaction(sessionManager.getUserAuth(), type);
        call.enqueue(new Callback<TransactionGetSet>() {
            @Override
            public void onResponse(@NonNull Call<TransactionGetSet> call, @NonNull Response<TransactionGetSet> response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response.message());
                        // Any exception while reading the body or building the adapter falls into
                        // the catch below, which also offers a retry.
                        list = response.body().getData();
                        transactionRV.setAdapter(new TransactionDateAdapter(TransactionHistoryActivity.this, list));
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        progressDialog.dismiss();
                        AppUtils.customToast(TransactionHistoryActivity.this, "Session timeout...");
                        sessionManager.LogOut();
                        startActivity(new Intent(TransactionHistoryActivity.this, LoginActivity.class));
                        // finishAffinity closes this activity and the others in its task, so back
                        // cannot return past the login screen.
                        finishAffinity();
                    } else {
                        progressDialog.dismiss();
                        // The retry callback captures the same type, so retrying reloads the tab
                        // that failed.
                        AppUtils.showRetryOption(TransactionHistoryActivity.this, (dialogInterface, i) -> getAllTransactions(type));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(TransactionHistoryActivity.this, (dialogInterface, i) -> getAllTransactions(type));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransactionGetSet> call, @NonNull Throwable t) {
                // Requests that get no HTTP response, or whose body cannot be converted, end here
                // instead of in onResponse and get the same retry prompt.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(TransactionHistoryActivity.this, (dialog, which) -> getAllTransactions(type));
            }
        });
    }
}
