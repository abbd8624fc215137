/*
 * Loads the overs of the match in GlobalVariables with a Volley GET on every onResume and shows
 * them through OversAdapter in a vertical RecyclerView. A progress dialog covers each load and is
 * dismissed on success and on failure alike. Bad JSON and network errors offer a retry that
 * re-runs getOvers, while a 401 clears the session and restarts at LoginActivity. The screen title
 * joins the two team names from GlobalVariables.
 */
package com.dt.dhoom11.Activity.OverFantasy;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.OverFantasy.OversAdapter;
import com.dt.dhoom11.Pojo.Overs.OversGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists the overs of the current match (GlobalVariables' match key) with their ball strips. A
 * row opens the over's contests, or its live screen once the over has started.
 */
public class OversActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    GlobalVariables gv;
    ConnectionDetector cd;
    UserSessionManager session;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    RecyclerView overs;
    /**
     * Replaced wholesale by each successful parse and handed to a new adapter; never appended to.
     */
    ArrayList<OversGetSet> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overs);

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        // Built on the application context and stopped in onDestroy, so it serves only this
        // screen's loads.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        // One dialog, reused for every load, including retries.
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(gv.getTeam1_name() + " vs " + gv.getTeam2_name());

        overs = findViewById(R.id.overs);
        overs.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an over that has started since moves to its live screen.
        if (cd.isConnectingToInternet())
            getOvers();
        else
            AppUtils.showError_withAction(OversActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getOvers();
                }
            });
    }

    /**
     * Fetches {"data":[over...]} for the match and replaces the list.
     */
    void getOvers() {
        progressDialog.show();
        // matchkey is appended as is; for a key ABC, the URL ends in "?matchkey=ABC".
        String url = Constant.base_url + Constant.getOvers + "?matchkey=" + gv.getMatch_key();
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The TypeToken carries ArrayList<OversGetSet> into Gson, which a plain class
                    // literal cannot express because of type erasure. A missing "data" array
                    // throws and leads to the retry dialog.
                    list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                            new TypeToken<ArrayList<OversGetSet>>() {
                            }.getType());
                    // A new adapter on each load, so the rows always match the latest list.
                    overs.setAdapter(new OversAdapter(OversActivity.this, list));
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(OversActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getOvers();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, volleyError.getMessage());
                AppUtils.showLog(TAG, volleyError.toString());
                // Only a 401 ends the session; a null networkResponse, as on a timeout, falls to
                // retry.
                if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(OversActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(OversActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(OversActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getOvers();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                // Read at send time, so each attempt uses the token stored at that moment.
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }
        };
        // Uncached, so returning to the screen always fetches fresh over states.
        request.setShouldCache(false);
        // One retry after the first attempt; the backoff multiplier of 1 doubles its timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen's queue, so no further queued request is dispatched after the activity
        // ends.
        requestQueue.stop();
    }
}
