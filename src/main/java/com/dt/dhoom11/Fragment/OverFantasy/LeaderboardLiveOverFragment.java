/*
 * Shows the live leaderboard of one over-fantasy contest as a list that loads ten teams per page.
 * onCreate reads the contest id from the arguments. onResume and a pull-to-refresh reset the
 * offset, the end flag and the row list, then fetch the first page. The scroll listener fetches
 * later pages when the list reaches its bottom. getLeaderboard sends the offset and page size with
 * the session auth and the match and over keys from the application object, then either builds a
 * new adapter for the first page or appends rows to the shared list and redraws. The progress
 * dialog doubles as the in-flight marker that stops scrolling from sending a second request.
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
import com.dt.dhoom11.Adapter.OverFantasy.LeaderboardOversLiveAdapter;
import com.dt.dhoom11.Pojo.LiveLeaderboardGetSet;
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

public class LeaderboardLiveOverFragment extends Fragment {
    Context context;
    GlobalVariables gv;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    Dialog progressDialog;
    String TAG = getClass().getSimpleName();

    TextView teamsCount;
    RecyclerView leaderboardRV;

    String challenge_id;
    UserSessionManager session;
    LeaderboardOversLiveAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * skip is the offset of the next page and limit is its size, so with limit 10 the pages start
     * at 0, 10, 20 and so on.
     */
    int skip = 0, limit = 10;
    /**
     * Goes false when a page comes back empty or with a false status. Only a reload from the first
     * page sets it true again.
     */
    boolean canLoad = true;
    /**
     * Rows from every page since the last reset. A reset assigns a new list rather than clearing
     * this one, so the adapter built for the next first page gets the fresh list.
     */
    ArrayList<LiveLeaderboardGetSet> main_list = new ArrayList<>();

    public LeaderboardLiveOverFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments challenge_id stays null and is still sent in each request.
            challenge_id = getArguments().getString("challenge_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leaderboard_live, container, false);
        context = getActivity();
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables) context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        session = new UserSessionManager(context);
        // The same dialog is shown for each request and dismissed in both callbacks, and the
        // scroll listener reads isShowing to tell whether a page is in flight.
        progressDialog = AppUtils.getProgressDialog(context);

        teamsCount = v.findViewById(R.id.teamsCount);
        leaderboardRV = v.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once because the progress dialog, not the swipe
                // indicator, shows loading.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()){
                    skip = 0;
                    canLoad = true;
                    main_list = new ArrayList<>();
                    getLeaderboard();
                }else {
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
                // canScrollVertically(1) is false only at the bottom edge. The offset moves
                // forward before the request, so the request asks for the next page; none goes out
                // while a page is still loading (its progress dialog shows).
                if (!recyclerView.canScrollVertically(1) && canLoad && !progressDialog.isShowing() && cd.isConnectingToInternet()){
                    skip = skip + limit;
                    getLeaderboard();
                }
            }
        });

        v.findViewById(R.id.downloadTeams).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // This runs on every resume, so it starts again from the first page with a fresh list.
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
        // Shown before the call, so a scroll during the request sees a page in flight and sends
        // nothing more.
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request uses the current skip, so a retry from any error branch below asks for the
        // same page again; after a failed page at skip 20, retrying fetches offset 20 again rather
        // than moving on to 30.
        Call<LiveLeaderboardGetSet> call = apiInterface.getLeaderboard_live_overs(session.getUserAuth(), gv.getMatch_key(), challenge_id, gv.getOver_key(), skip, limit);
        call.enqueue(new Callback<LiveLeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LiveLeaderboardGetSet> call, Response<LiveLeaderboardGetSet> response) {
                // Dismissed first, on every response code, so the scroll listener can request
                // again.
                progressDialog.dismiss();
                if(response.code()==HttpURLConnection.HTTP_OK){
                    // A null body, data or team list throws here and ends in the retry prompt,
                    // leaving canLoad unchanged.
                    try {
                        if (response.body().isStatus()){
                            ArrayList<LiveLeaderboardGetSet> list = response.body().getData().getJointeams();
                            if (list.size()>0) {
                                main_list.addAll(list);
                                // Only the first page sets the team count and builds a new adapter
                                // over main_list. Later pages were already appended to main_list
                                // above and just ask the existing adapter to redraw.
                                if (skip==0){
                                    int total_joined_teams = response.body().getTotal_joined_teams();
                                    teamsCount.setText("All Teams - " + total_joined_teams);

                                    adapter = new LeaderboardOversLiveAdapter(context, main_list);
                                    leaderboardRV.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page marks the end of the list. After it,
                                // bottom-of-list scrolls send nothing until onResume or a refresh
                                // resets canLoad, and skip stays at the offset that came back
                                // empty.
                                canLoad = false;
                            }
                        } else {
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
                    // A 401 ends the session, opens the login screen, and finishes this activity
                    // along with the ones below it in the task that share its affinity.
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
            public void onFailure(Call<LiveLeaderboardGetSet> call, Throwable t) {
                // A transport failure leaves skip and canLoad as they were, so the retry resends
                // the same page.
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
