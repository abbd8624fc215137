/*
 * Fetches one match's scorecard once per view creation and binds it to an expandable list.
 * onCreateView sets up the session, connectivity check, progress dialog and a Volley queue, wires
 * the expand listener, then calls getScoreboard if online, or else shows a Flashbar whose action
 * calls it. getScoreboard sends the auth value with match_key. A 200 installs a new adapter and
 * expands the last group, a 401 ends the session, and other codes, exceptions and failures offer a
 * retry. lastPosition is shared between the expand listener and that auto-expand, which also goes
 * through the listener.
 */
package com.dt.dhoom11.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.ScroeboardAdapter;
import com.dt.dhoom11.Pojo.Scoreboard.Datum;
import com.dt.dhoom11.Pojo.Scoreboard.ScoreboardGetSet;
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

/**
 * Shows the scorecard for one match, keyed by the "match_key" argument, as an expandable list with
 * one group per entry of the response data. A reply that comes once the fragment has left its
 * activity, or the activity is finishing, is dropped.
 */
public class ScoreboardFragment extends Fragment {
    /**
     * Log tag passed to AppUtils.showLog.
     */
    String TAG = ScoreboardFragment.class.getSimpleName();
    ConnectionDetector cd;
    Context context;
    GlobalVariables gv;
    ProgressDialog progressDialog;
    UserSessionManager session;
    RequestQueue requestQueue;

    ExpandableListView listScorecard;
    String match_key;
    /**
     * Index of the expanded group; -1 means none has been expanded yet. Only the expand listener
     * writes it.
     */
    int lastPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Sent with every scoreboard request; it stays null if no arguments were given.
            match_key = getArguments().getString("match_key");
            Log.d(TAG, "fetchStats match_key: " + match_key);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scorecard, container, false);

        context = getActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // The cast only succeeds if the application class is a GlobalVariables; otherwise it
        // throws ClassCastException.
        gv = (GlobalVariables) context.getApplicationContext();
        progressDialog = AppUtils.getProgressDialog(context);
        // Started here and stopped in onDestroyView, so its lifetime follows the view.
        requestQueue = Volley.newRequestQueue(context);

        listScorecard = v.findViewById(R.id.listScorecard);

        // Keep only one innings group expanded at a time
        listScorecard.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: group 2 is open (lastPosition 2) and the user expands group 0; group 2
                // collapses and lastPosition becomes 0. Expanding the group that is already stored
                // skips the collapse.
                if (lastPosition != -1 && groupPosition != lastPosition) {
                    listScorecard.collapseGroup(lastPosition);
                }
                lastPosition = groupPosition;
                // Scrolls the list so the newly expanded group is in view.
                listScorecard.setSelectedGroup(groupPosition);
            }
        });

        // No refresh gesture is wired, so this is the only automatic load for this view.
        if (cd.isConnectingToInternet())
            getScoreboard();
        else
            AppUtils.showError_withAction(context,
                    "Internet connection not available!!",
                    new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getScoreboard();
                        }
                    });

        return v;
    }


    void getScoreboard() {
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ScoreboardGetSet> call = apiInterface.getScoreboard(session.getUserAuth(),
                match_key);

        call.enqueue(new Callback<ScoreboardGetSet>() {
            @Override
            public void onResponse(Call<ScoreboardGetSet> call, Response<ScoreboardGetSet> response) {
                // isAdded is tested first, and the || stops there, so getActivity() is only
                // dereferenced while the fragment is attached.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();

                AppUtils.showLog(TAG, response.message());

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        // A null body throws here and is caught below, which offers a retry.
                        ArrayList<Datum> list = response.body().getData();
                        // A null list leaves any earlier adapter in place and shows no retry.
                        if (list != null) {
                            listScorecard.setAdapter(new ScroeboardAdapter(context, list));
                            if (list.size() > 0) {
                                // Expands the last entry. With two groups, index 1 opens, and the
                                // listener records lastPosition = 1.
                                listScorecard.expandGroup(list.size()-1);
                            }
                        }
                    } catch (Exception t) {
                        AppUtils.showLog(TAG, t.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getScoreboard();
                            }
                        });
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // On 401 the session is cleared and login started, and finishAffinity closes
                    // the activities in this task.
                    AppUtils.customToast(context, "Session Timeout!!");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    // Any status other than 200 or 401 offers a retry that calls getScoreboard
                    // again.
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getScoreboard();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ScoreboardGetSet> call, Throwable t) {
                // The same attach check as in onResponse, applied before the dialog or context is
                // used.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getScoreboard();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the Volley dispatchers started in onCreateView so they do not outlive the view.
        requestQueue.stop();
    }
}
