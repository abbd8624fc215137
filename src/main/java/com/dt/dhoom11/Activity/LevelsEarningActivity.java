/*
 * Fetches the signed-in user's referral level earnings from the server and shows them in an
 * expandable list that keeps at most one group open. onCreate binds the views and creates the
 * Volley queue, progress dialog and connection checker, and getLevelData then uses all of them.
 * getLevelData runs from onCreate (when online) and again from every onResume, so a fresh start
 * issues two requests. The response's first "data" entry supplies a "children" array that feeds
 * the list adapter. Parse and network failures offer a retry that calls getLevelData again, while
 * an HTTP 401 ends the session and returns to login.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Adapter.LevelListAdapter;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelsEarningActivity extends AppCompatActivity {
    TextView title;
    ExpandableListView levelList;

    UserSessionManager session;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    RequestQueue referenceQueue;
    /**
     * Index of the group expanded most recently, or -1 before any group has been expanded; the
     * expand listener reads it to collapse the previous group.
     */
    int lastPosition = -1;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_earning);
        title = findViewById(R.id.title);
        session = new UserSessionManager(this);
        referenceQueue = Volley.newRequestQueue(this);
        progressDialog = AppUtils.getProgressDialog(this);
        cd = new ConnectionDetector(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("My Levels Earning");
        levelList = findViewById(R.id.levelList);
        // Passing null removes the default expand and collapse arrow from every group row.
        levelList.setGroupIndicator(null);

        levelList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // If group 2 is open and the user expands group 5, group 2 collapses and
                // lastPosition becomes 5. Expanding the same group again collapses nothing.
                if (lastPosition != -1
                        && groupPosition != lastPosition) {
                    levelList.collapseGroup(lastPosition);
                }
                lastPosition = groupPosition;
                levelList.setSelectedGroup(groupPosition);
            }
        });

        if (cd.isConnectingToInternet()) {
            getLevelData();
        } else {
            // The action on the offline message retries the load, and getLevelData checks
            // connectivity again before it sends anything.
            AppUtils.showError_withAction(this, "Internet connection not available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(@NonNull Flashbar flashbar) {
                    getLevelData();
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, so the data stays
        // current after the user comes back from another screen.
        getLevelData();
    }

    void getLevelData() {
        // Retry callbacks also enter here, so connectivity is checked on every attempt and not
        // only in onCreate.
        if (cd.isConnectingToInternet()) {
            progressDialog.show();
            String url = Constant.base_url + Constant.userAllReferList;
            AppUtils.showLog(TAG, "" + url);
            StringRequest request = new StringRequest(Request.Method.GET, "" + url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing starts, so it closes on a good
                    // response and on a malformed one alike.
                    progressDialog.dismiss();
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // A missing key or an empty "data" array makes these getters throw
                        // JSONException, which leads to the catch block and its retry dialog.
                        JSONArray children = jobj.getJSONArray("data")
                                .getJSONObject(0)
                                .getJSONArray("children");
                        Log.d("API_Response", children.toString());
                        // Each successful load sets a new adapter built from the children array
                        // and its length, replacing the one before it, while lastPosition keeps
                        // its old value.
                        levelList.setAdapter(new LevelListAdapter(LevelsEarningActivity.this, children, children.length()));
                    } catch (JSONException e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(LevelsEarningActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getLevelData();
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.getMessage());
                    // networkResponse is null for timeouts and connection failures, so those go to
                    // the retry branch, as does any status other than 401.
                    if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        session.LogOut();
                        AppUtils.customToast(LevelsEarningActivity.this, "Session Timeout!!");
                        startActivity(new Intent(LevelsEarningActivity.this, LoginActivity.class));
                        // finishAffinity also closes the activities below this one in the task, so
                        // pressing back from the login screen cannot return to screens that needed
                        // the ended session.
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(LevelsEarningActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getLevelData();
                            }
                        });
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // The authorization value comes from the session store on each send; only the
                    // header names are logged below, never the token.
                    headers.put("Authorization", session.getUserAuth());
                    AppUtils.showLog(TAG, "" + headers.keySet());
                    return headers;
                }
            };
            // With caching off, every call reaches the server, so reloads in onResume never show
            // stale cached earnings.
            request.setShouldCache(false);
            // One retry is allowed, each attempt with Volley's default timeout and backoff.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            referenceQueue.add(request);
        } else {
            AppUtils.showError_withAction(this, "No Internet connection", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(@NonNull Flashbar flashbar) {
                    getLevelData();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so that it dispatches nothing after the activity is
        // gone.
        referenceQueue.stop();
    }
}
