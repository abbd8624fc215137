/*
 * Shows a list of winners fetched from the server with Retrofit, and a switch that picks which of
 * two lists is requested through the `user` flag (0 or 1). onCreate wires up the header buttons
 * and starts the first load, or, with no connection, offers a Flashbar action that retries it.
 * Each toggle of the switch reloads. getMegaWinners keeps only the newest call in winnersCall. Its
 * reply either fills the RecyclerView with a fresh adapter, offers a retry dialog, or logs the
 * user out on HTTP 401.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Adapter.winnersAdapter;
import com.dt.dhoom11.Pojo.MegaWinnersGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnersActivity extends AppCompatActivity {
    String TAG=getClass().getSimpleName();
    RequestQueue requestQueue;
    ConnectionDetector cd;
    GlobalVariables gv;
    Dialog progressDialog;
    UserSessionManager session;
    RecyclerView winnersData;
    TextView title;
    ImageView wallet,notification;

    SwitchCompat userGameSwitch;
    /**
     * Sent as the second argument of the winners request: 1 while the switch is checked, 0
     * otherwise. It starts at 0, so the first load uses 0 whatever state the switch starts in.
     */
    int user=0;
    /**
     * The last winners request. A newer request or closing the screen cancels it, so after a
     * toggle only the newest reply shows.
     */
    Call<MegaWinnersGetSet> winnersCall;

    /**
     * Replaced as a whole by each successful reply and handed to a new adapter, so earlier results
     * are never merged with new ones.
     */
    ArrayList<MegaWinnersGetSet> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        cd=new ConnectionDetector(getApplicationContext());
        gv=(GlobalVariables)getApplicationContext();
        requestQueue= Volley.newRequestQueue(getApplicationContext());
        session=new UserSessionManager(getApplicationContext());
        progressDialog=AppUtils.getProgressDialog(this);

        winnersData=findViewById(R.id.winnersData);
        winnersData.setLayoutManager(new LinearLayoutManager(this));

        title=findViewById(R.id.title);
        wallet=findViewById(R.id.wallet);
        notification=findViewById(R.id.notification);

        title.setText("Winners");
        wallet.setVisibility(View.VISIBLE);
        notification.setVisibility(View.VISIBLE);

        wallet.setOnClickListener(v -> CommonFunctions.ForWallet(WinnersActivity.this));

        notification.setOnClickListener(v -> CommonFunctions.Notification(WinnersActivity.this));

        findViewById(R.id.back).setOnClickListener(v -> finish());
        // With no connection nothing loads until the user taps the bar's action, and that tap
        // calls getMegaWinners without checking the connection again.
        if (cd.isConnectingToInternet()){
            getMegaWinners();
        }else{
            AppUtils.showError_withAction(this, "No Internet connection!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getMegaWinners();
                }
            });
        }
        // The listener is attached after the first load has started, and attaching it does not
        // fire it, so only user toggles trigger reloads.
        userGameSwitch=findViewById(R.id.userGameSwitch);
        userGameSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked){
                user=1;
            }else{
                user=0;
            }
            if (cd.isConnectingToInternet()){
                getMegaWinners();
            }else{
                AppUtils.showError_withAction(WinnersActivity.this, "No Internet connection!!", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(Flashbar flashbar) {
                        getMegaWinners();
                    }
                });
            }
        });

    }

    void getMegaWinners(){
        progressDialog.show();
        if (winnersCall!=null) winnersCall.cancel();
        ApiInterface apiInterface= ApiClient.getClient().create(ApiInterface.class);
        // The auth token and the current `user` value are read when the call is built, so the
        // request always carries the switch state from the moment of the tap.
        Call<MegaWinnersGetSet>call=apiInterface.getMegaWinners(session.getUserAuth(),user);
        winnersCall=call;
        call.enqueue(new Callback<MegaWinnersGetSet>() {
            @Override
            public void onResponse(Call<MegaWinnersGetSet> call, Response<MegaWinnersGetSet> response) {
                progressDialog.dismiss();
                // Only exactly HTTP 200 counts as success; any other code except 401 goes to the
                // retry branch.
                if (response.code()==HttpURLConnection.HTTP_OK){
                    // An exception while reading the reply, such as a null body reaching getData,
                    // is caught, logged and turned into a retry prompt instead of a crash.
                    try{
                        list=response.body().getData();
                        winnersData.setAdapter(new winnersAdapter(WinnersActivity.this,list));

                    }catch (Exception t){
                        AppUtils.showLog(TAG,t.getMessage());
                        AppUtils.showRetryOption(WinnersActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMegaWinners();
                            }
                        });
                    }
                }else if (response.code()==HttpURLConnection.HTTP_UNAUTHORIZED){
                    // A 401 ends the session: the stored login is cleared, the login screen opens,
                    // and finishAffinity closes this activity and those below it in the task, so
                    // Back cannot return to them.
                    session.LogOut();
                    AppUtils.customToast(WinnersActivity.this,"Session Timeout");
                    startActivity(new Intent(WinnersActivity.this,LoginActivity.class));
                    finishAffinity();
                }else{
                    AppUtils.showRetryOption(WinnersActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMegaWinners();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MegaWinnersGetSet> call, Throwable t) {
                // A cancelled request was replaced by a newer one, which dismisses the dialog, or
                // the screen has closed.
                if (call.isCanceled()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                AppUtils.showRetryOption(WinnersActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMegaWinners();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here sends a still-pending reply to onFailure as a cancelled call, which
        // returns before it touches the dialog or the views.
        if (winnersCall!=null) winnersCall.cancel();
        requestQueue.stop();
    }
}
