/*
 * Shows the leaderboard of an over-fantasy contest that has not started, loading teams ten at a
 * time into a list. onCreate reads the contest id and its maximum team count from the arguments.
 * onResume and a pull-to-refresh reset the offset, end flag and row list and fetch the first page,
 * and the scroll listener fetches later pages at the bottom of the list. getLeaderboard sends the
 * session auth, the match key, the contest id and the paging values, and the first page also
 * updates the parent activity's spots-left text and progress bar through its static views. Unlike
 * the live screen, no over key is sent and no status flag is read.
 */
package com.dt.dhoom11.Fragment.OverFantasy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.dhoom11.Adapter.OverFantasy.LeaderboardUpcomingOversAdapter;
import com.dt.dhoom11.Pojo.LeaderboardGetSet;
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

public class LeaderboardUpcomingOversFragment extends Fragment {
    Context context;
    GlobalVariables gv;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    Dialog progressDialog;
    String TAG = getClass().getSimpleName();

    TextView teamsCount;
    RecyclerView leaderboardRV;

    String challenge_id;
    /**
     * A maximum_users of 0 means no cap, and Bundle.getInt also returns 0 when the key or the
     * arguments are absent. In that case the spots-left text is left alone.
     */
    int maximum_users;
    UserSessionManager session;
    LeaderboardUpcomingOversAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * With limit 10, skip takes the values 0, 10, 20 and so on as the list scrolls, and every
     * reset puts it back to 0.
     */
    int skip = 0, limit = 10;
    /**
     * Goes false when a page comes back empty. Only a reload from the first page sets it true again.
     */
    boolean canLoad = true;
    /**
     * Holds the rows from every page since the last reset. A reset swaps in a new list, which the
     * next first-page adapter receives.
     */
    ArrayList<LeaderboardGetSet> main_list = new ArrayList<>();

    public LeaderboardUpcomingOversFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challenge_id = getArguments().getString("challenge_id");
            maximum_users = getArguments().getInt("maximum_users");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leaderboard_upcoming, container, false);
        context = getActivity();
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables) context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        session = new UserSessionManager(context);
        // One dialog serves every request, and the scroll listener uses its isShowing state to
        // avoid sending a second request while one is pending.
        progressDialog = AppUtils.getProgressDialog(context);

        teamsCount = v.findViewById(R.id.teamsCount);
        leaderboardRV = v.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden immediately because loading is shown by the progress
                // dialog instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()){
                    skip = 0;
                    canLoad = true;
                    main_list = new ArrayList<>();
                    getLeaderboard();
                }else {
                    // When offline, the reset and fetch happen only when the error's action is
                    // tapped, without checking the connection again.
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            skip = 0;
                            canLoad = true;
                            main_list = new ArrayList<>();
                            getLeaderboard();
                        }
                    });
                }
            }
        });

        leaderboardRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This triggers only at the bottom edge, and not while a page is still loading
                // (its progress dialog shows). skip advances before the call, so the next page is
                // requested.
                if (!recyclerView.canScrollVertically(1) && canLoad && !progressDialog.isShowing() && cd.isConnectingToInternet()){
                    skip = skip + limit;
                    getLeaderboard();
                }
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fetches again on every resume, from the first page with a fresh list.
        if (cd.isConnectingToInternet()){
            skip = 0;
            canLoad = true;
            main_list = new ArrayList<>();
            getLeaderboard();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    skip = 0;
                    canLoad = true;
                    main_list = new ArrayList<>();
                    getLeaderboard();
                }
            });
        }
    }

    void getLeaderboard(){
        // Shown before enqueueing, so a scroll that lands during the request sees it as in flight.
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // skip is read when the call is built, so every retry prompt below refetches the same
        // offset: a page that failed at skip 10 is requested at 10 again, not 20.
        Call<LeaderboardGetSet> call = apiInterface.getLeaderboard_upcoming_overs(session.getUserAuth(), gv.getMatch_key(), challenge_id, skip, limit);
        call.enqueue(new Callback<LeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LeaderboardGetSet> call, Response<LeaderboardGetSet> response) {
                // Dismissed on every response code before anything else, so paging can resume
                // whatever the outcome.
                progressDialog.dismiss();
                if(response.code()==HttpURLConnection.HTTP_OK){
                    try {
                        // A null body or data list throws inside this try and leads to the retry
                        // prompt, with canLoad unchanged.
                        ArrayList<LeaderboardGetSet> list = response.body().getData();
                        if (list.size()>0) {
                            main_list.addAll(list);
                            // Only the first page sets the counts, updates the parent activity and
                            // builds the adapter over main_list. Later pages were already added to
                            // main_list and only ask the existing adapter to redraw.
                            if (skip==0){
                                int total_joined_teams = response.body().getTotal_joined_teams();
                                // Example: maximum_users 50 and 12 joined gives "38 Spots Left".
                                // An unlimited contest (maximum_users 0) keeps its "N Spots
                                // joined".
                                int teams_left = maximum_users - total_joined_teams;
                                teamsCount.setText("All Teams - " + total_joined_teams);

                                // Both views are static fields of ChallengeOversDetailsActivity
                                // and are written only when a first page arrives. The progress bar
                                // gets the joined count itself, not a percentage, even for
                                // unlimited contests.
                                if (maximum_users > 0) ChallengeOversDetailsActivity.teamsLeft.setText(teams_left + " Spots Left");
                                ChallengeOversDetailsActivity.teamEnteredPB.setProgress(total_joined_teams);

                                adapter = new LeaderboardUpcomingOversAdapter(context,main_list);
                                leaderboardRV.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page ends paging. Scrolling to the bottom sends nothing
                            // more until onResume or a refresh sets canLoad back to true, and skip
                            // keeps the offset that came back empty.
                            canLoad = false;
                        }
                    } catch (Exception e){
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getLeaderboard();
                            }
                        });
                    }
                } else if(response.code()==HttpURLConnection.HTTP_UNAUTHORIZED){
                    // A 401 logs the user out, opens the login screen, and finishes this activity
                    // together with those below it in the task that share its affinity.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity)context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getLeaderboard();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<LeaderboardGetSet> call, Throwable t) {
                // On a network failure skip and canLoad are untouched, so the retry resends the
                // same page.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getLeaderboard();
                    }
                });
            }
        });
    }
}
