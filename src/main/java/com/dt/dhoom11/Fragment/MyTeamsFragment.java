/*
 * Shows the teams for one match in a swipe-to-refresh list, fetched from the server each time the
 * fragment resumes or the user pulls down. onCreate reads the match key and origin screen from the
 * arguments and the status from saved state, and onCreateView wires the views and listeners.
 * getMyTeams sends the request, and its callback fills teamList, the adapter, the empty view and a
 * tab label in the host activity. A 401 or 403 reply logs the session out and sends the user to
 * the login screen.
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
import com.google.android.material.tabs.TabLayout;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamsFragment extends Fragment {

    Context context;
    Button btnCreateTeam;
    RecyclerView teams;
    String TAG;

    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;

    /**
     * Starts empty and is replaced, not appended to, by each successful response; the create
     * button reads its size to number the next team.
     */
    ArrayList<TeamsGetSet> teamList = new ArrayList<>();
    String match_key;
    String from;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout noTeamsLL;
    TabLayout tabLayout;
    /**
     * Compared with "upcoming" and "live" to pick which tab of the host's TabLayout to relabel;
     * any other value, including null, leaves the tabs untouched.
     */
    String Status;

    /**
     * Status is kept in a field, not in the arguments, so it survives recreation only through
     * onSaveInstanceState.
     */
    public MyTeamsFragment(String status) {
        Status = status;
    }

    /** Used when the system recreates the fragment; Status then comes back from the saved state. */
    public MyTeamsFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that the no-argument constructor, used on recreation, can get Status back in
        // onCreate.
        outState.putString("Status", Status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            Status = savedInstanceState.getString("Status");
        // match_key and from come only from the arguments; onCreateView calls equals on from, so
        // it must be set.
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            from = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my_teams, container, false);
        context = getActivity();
        TAG = context.getClass().getSimpleName();

        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        // Looked up in the host activity's view, not in this fragment's, so the host layout must
        // contain tab_layout.
        tabLayout = getActivity().findViewById(R.id.tab_layout);

        teams = v.findViewById(R.id.teams);
        teams.setLayoutManager(new LinearLayoutManager(context));

        noTeamsLL = v.findViewById(R.id.noTeamsLL);
        btnCreateTeam = v.findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is one more than the teams loaded so far; with 2 teams in teamList
                // the extra is 3, and before any fetch succeeds it is 1.
                context.startActivity(new Intent(context, CreateTeamActivity.class)
                        .putExtra("teamNumber", teamList.size() + 1));

            }
        });

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                Log.d("check", "onRefresh: check3");
                // The pull-to-refresh spinner is turned off at once; the list changes only when
                // the request's callback runs.
                swipeRefresh.setRefreshing(false);

                // Offline, the Flashbar action calls getMyTeams directly, without checking the
                // connection again.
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

        // The create button is shown only when the screen came from "upcoming".
        if (from.equals("upcoming"))
            btnCreateTeam.setVisibility(View.VISIBLE);
        else
            btnCreateTeam.setVisibility(View.GONE);

        return v;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching on every resume means teams made in CreateTeamActivity show up when the user
        // comes back.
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

    void getMyTeams() {
        Log.d("check", "getMyTeams: Check");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request is keyed by the session's auth value and this fragment's match_key.
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(), match_key);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                // Dismissed at the start of both callbacks, so the dialog closes whatever the
                // outcome.
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        teamList = response.body().getData();
                        SportsData sport_category = response.body().getSport_category();

                        // The label follows the fresh count, so with 2 teams returned it reads
                        // "Create Team 3".
                        btnCreateTeam.setText("Create Team " + (teamList.size() + 1));
                        // The "My Teams" tab sits at a different position on the upcoming and live screens
                        if (teamList.size() > 0) {
                            // For example, 3 teams on the upcoming screen set tab 2 to "My Teams
                            // (3)".
                            if ("upcoming".equals(Status)) {
                                tabLayout.getTabAt(2).setText("My Teams (" + teamList.size() + ")");
                            } else if ("live".equals(Status)) {
                                tabLayout.getTabAt(1).setText("My Teams (" + teamList.size() + ")");
                            }

                            noTeamsLL.setVisibility(View.GONE);
                            teams.setAdapter(new MyTeamsAdapter(context, teamList, sport_category, "view", from));
                        } else {
                            // The plain label replaces any count left over from an earlier fetch
                            // that returned teams.
                            if ("upcoming".equals(Status)) {
                                tabLayout.getTabAt(2).setText("My Teams");
                            } else if ("live".equals(Status)) {
                                tabLayout.getTabAt(1).setText("My Teams");
                            }

                            noTeamsLL.setVisibility(View.VISIBLE);
                        }

                    } else {

                        // 401 and 403 both clear the session; other non-200 codes offer a retry
                        // instead.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                            session.LogOut();
                            startActivity(new Intent(context, LoginActivity.class));
                            ((Activity) context).finishAffinity();

                            try {
                                // The error body is expected to hold an error object with a
                                // message, which is shown as a toast after the login screen has
                                // been started.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                AppUtils.showLog(TAG, jObjError.toString());
                                AppUtils.customToast(context, jObjError.getJSONObject("error").getString("message"));
                            } catch (JSONException e) {
                                // The wrapped exception is caught by the outer catch, which logs
                                // it and shows the retry dialog.
                                throw new RuntimeException(e);
                            }

                        } else
                            AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getMyTeams();
                                }
                            });

                    }
                } catch (Exception e) {
                    // Any failure while handling the reply, such as a null body or a missing tab,
                    // lands here and offers a retry that calls getMyTeams again.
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
                // Runs when no HTTP response arrives at all, for example on a network error; the
                // message and the throwable are both logged before the retry dialog.
                progressDialog.dismiss();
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
