/*
 * Shows the signed-in user's notifications in a vertical list, fetched with Retrofit using the
 * auth value from the user session. onCreate wires both the back arrow and the title to
 * onBackPressed. It then calls getNotifications when online, or offers that call as the action of
 * a no-internet bar. getNotifications turns an HTTP 200 body into a NotificationAdapter and treats
 * 401 as an expired session that logs out and restarts at LoginActivity. Every other status,
 * exception or transport failure becomes a retry dialog that calls getNotifications again.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Adapter.NotificationAdapter;
import com.dt.dhoom11.Pojo.NotificationGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    ConnectionDetector cd;
    GlobalVariables gv;
    RecyclerView notificationRV;
    UserSessionManager session;
    String TAG = NotificationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        session = new UserSessionManager(this);
        progressDialog = AppUtils.getProgressDialog(this);
        gv = (GlobalVariables) getApplicationContext();
        cd = new ConnectionDetector(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        notificationRV = findViewById(R.id.notificationRV);
        // The list needs a layout manager before an adapter is attached, and getNotifications only
        // sets the adapter.
        notificationRV.setLayoutManager(new LinearLayoutManager(this));
        if (cd.isConnectingToInternet()) {
            getNotifications();
        } else {
            AppUtils.showError_withAction(NotificationActivity.this, "No Internet Connection..", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbarView) {
                    getNotifications();
                }
            });
        }
    }

    /**
     * Each call builds the service from ApiClient and enqueues the request. Retrofit on Android
     * delivers the callback on the main thread, so the views can be changed directly. The progress
     * dialog is dismissed on every path before any other UI appears.
     */
    void getNotifications() {
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationGetSet> call = apiService.getNotification(session.getUserAuth());
        call.enqueue(new Callback<NotificationGetSet>() {
            @Override
            public void onResponse(Call<NotificationGetSet> call, Response<NotificationGetSet> response) {
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        progressDialog.dismiss();
                        // A 200 reply with a null body throws here and falls to the catch block,
                        // which offers a retry instead of ending the activity.
                        ArrayList<NotificationGetSet> notificationList = response.body().getData();
                        notificationRV.setAdapter(new NotificationAdapter(NotificationActivity.this, notificationList));
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        progressDialog.dismiss();
                        AppUtils.customToast(NotificationActivity.this, "Session timeout...");

                        // Session data is cleared before LoginActivity starts. finishAffinity then
                        // removes this activity and every one below it in the task, so back cannot
                        // return to screens that relied on the old session.
                        session.LogOut();
                        startActivity(new Intent(NotificationActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        progressDialog.dismiss();
                        AppUtils.showRetryOption(NotificationActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getNotifications();
                            }
                        });
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(NotificationActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getNotifications();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<NotificationGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(NotificationActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getNotifications();
                    }
                });
            }
        });
    }
}
