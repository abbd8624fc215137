/*
 * Shows the signed-in user's teams for one match and lets them start a new team. onCreate reads
 * the match key and origin from the arguments, and onCreateView wires the list, the create button
 * and pull-to-refresh. onResume then fetches the teams each time the screen returns. getMyTeams
 * sends the session auth and match key to the server. It then replaces teamList and the adapter,
 * logs out on a 401, or offers a retry dialog on other codes, exceptions or network failure.
 * teamList is shared by the fetch callback and the create button, so the next team number follows
 * the last loaded list.
 */
package com.dt.dhoom11.Fragment.OverFantasy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.MyTeamsAdapter;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverMyTeamsFragment extends Fragment {

    Context context;
    String TAG;
    /**
     * Both stay null when no arguments bundle is supplied; from is dereferenced in onCreateView,
     * so callers must always pass it.
     */
    String match_key, from;

    UserSessionManager session;
    ConnectionDetector cd;

    SwipeRefreshLayout swipeRefresh;
    ProgressDialog progressDialog;

    RecyclerView teams;
    LinearLayout noTeamsLL;
    Button btnCreateTeam;
    /**
     * Starts empty so the create button gives team number 1 before any fetch finishes; each
     * successful fetch replaces the reference rather than appending.
     */
    ArrayList<TeamsGetSet> teamList = new ArrayList<>();

    public OverMyTeamsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            from = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_teams, container, false);
        context = getActivity();
        // The cast assumes the host is an Activity, and the log tag names that host activity
        // rather than this fragment.
        TAG = ((Activity) context).getClass().getSimpleName();

        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        teams = v.findViewById(R.id.teams);
        teams.setLayoutManager(new LinearLayoutManager(context));

        noTeamsLL = v.findViewById(R.id.noTeamsLL);

        btnCreateTeam = v.findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next team number is the list size plus one, e.g. three loaded teams sends
                // teamNumber 4.
                context.startActivity(new Intent(context, CreateTeamActivity.class).putExtra("teamNumber", teamList.size() + 1));
            }
        });

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once, so the refresh gesture never waits on the
                // network.
                swipeRefresh.setRefreshing(false);
                // Without a connection, the Flashbar action calls getMyTeams directly without
                // checking connectivity again.
                if (cd.isConnectingToInternet())
                    getMyTeams();
                else
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getMyTeams();
                        }
                    });
            }
        });

        // Only the exact value "upcoming" shows the create button; any other origin hides it.
        if (from.equals("upcoming"))
            btnCreateTeam.setVisibility(View.VISIBLE);
        else
            btnCreateTeam.setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and the return from
        // CreateTeamActivity, so a newly created team appears.
        if (cd.isConnectingToInternet())
            getMyTeams();
        else
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getMyTeams();
                }
            });
    }

    /**
     * Each call builds a service from ApiClient and enqueues the request asynchronously; Retrofit
     * delivers the callbacks on the Android main thread, so views can be touched there.
     */
    void getMyTeams() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(), match_key);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                // Dismissing first keeps the dialog from staying up whichever branch follows.
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body or null data list throws here and falls through to the catch
                        // block's retry dialog.
                        teamList = response.body().getData();

                        SportsData sportsData = response.body().getSport_category();

                        // The label matches the number sent on click, e.g. an empty list shows
                        // "Create Team 1".
                        btnCreateTeam.setText("Create Team " + (teamList.size() + 1));

                        if (teamList.size() > 0) {
                            noTeamsLL.setVisibility(View.GONE);
                            teams.setAdapter(new MyTeamsAdapter(context, teamList, sportsData, "view", from));
                        } else {
                            noTeamsLL.setVisibility(View.VISIBLE);
                            // Clearing the adapter removes rows left from an earlier fetch when
                            // the list comes back empty.
                            teams.setAdapter(null);
                        }

                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        // On 401 the session is cleared and the login screen opened;
                        // finishAffinity closes every activity in the task so back navigation
                        // cannot return here.
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Retry re-runs the same request with the same match key and auth.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMyTeams();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Reached by parsing or view-update errors inside onResponse, which would
                    // otherwise go unhandled.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMyTeams();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                progressDialog.dismiss();
                // Both the message and toString are logged because the message alone may be null.
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMyTeams();
                    }
                });
            }
        });
    }
}
