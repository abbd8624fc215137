/*
 * Shows the live leaderboard of joined teams for one challenge and pages through it as the user
 * scrolls. The challenge id comes from the "challenge_id" argument, and the match key comes from
 * the application-wide GlobalVariables. skip and limit select the page. Resume and
 * swipe-to-refresh reset them and main_list, then ask for the first page. Reaching the bottom of
 * the list advances skip by limit and asks for the next page. getLeaderboard keeps only the latest
 * request in pageCall and cancels any earlier one. Its callback appends rows, builds the adapter
 * on the first page and stops paging once a page comes back empty or with a false status; it also
 * handles session expiry and errors.
 */
package com.dt.dhoom11.Fragment;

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
import com.dt.dhoom11.Adapter.LeaderboardLiveAdapter;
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

public class LeaderboardLiveFragment extends Fragment {

    Context context;
    ConnectionDetector cd;
    /**
     * The application object, cast to GlobalVariables; each request reads the match key from it.
     */
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    /**
     * challenge_id stays null without arguments and is sent as is with every page request.
     */
    String challenge_id, TAG = getClass().getSimpleName();
    Dialog progressDialog;
    TextView teamsCount;
    RecyclerView leaderboardRV;
    LeaderboardLiveAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The page request in flight, or null once it has answered. A scroll to the bottom waits for
     * it; a refresh or resume, asking for the first page again, cancels it, as leaving the screen
     * does.
     */
    Call<LiveLeaderboardGetSet> pageCall;
    /**
     * skip is the offset sent with each request and grows by limit per loaded page. After two
     * bottom scrolls, for example, the request carries skip 20 and limit 10.
     */
    int skip = 0, limit = 10;
    /**
     * Cleared when a page yields no rows or a false status, so the scroll listener stops
     * requesting; only refresh and resume set it back to true.
     */
    boolean canLoad = true;
    /**
     * Rows from every page received so far, in arrival order. The adapter is built from this list
     * on the first page, and later pages are added here before notifyDataSetChanged.
     */
    ArrayList<LiveLeaderboardGetSet> main_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challenge_id = getArguments().getString("challenge_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_leaderboard_live, container, false);

        context = getActivity();
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables) context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        session = new UserSessionManager(context);
        progressDialog = AppUtils.getProgressDialog(context);
        teamsCount = v.findViewById(R.id.teamsCount);
        leaderboardRV = v.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    // skip, canLoad and main_list are reset together. A new list with skip 0 makes
                    // the response build a new adapter and header instead of appending to old
                    // rows.
                    skip = 0;
                    canLoad = true;
                    main_list = new ArrayList<>();
                    getLeaderboard();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getLeaderboard();
                        }
                    });
                }
            }
        });

        // Load the next page once the list is scrolled to the bottom
        leaderboardRV.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) returns false once nothing is left below, meaning the
                // list is at its bottom.
                if(!recyclerView.canScrollVertically(1))
                {
                    // Waiting for pageCall to clear stops skip from advancing more than once per
                    // page. For example, repeated onScrolled calls at the bottom while skip 10
                    // loads all do nothing.
                    if (canLoad && pageCall == null){
                        if (cd.isConnectingToInternet()) {
                            // skip is advanced before the call because getLeaderboard reads it; 10
                            // becomes 20 with limit 10.
                            skip = skip + limit;
                            getLeaderboard();
                        }
                    }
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
    public void onResume() {
        super.onResume();
        // A page may still be loading when the fragment resumes; getLeaderboard cancels it before
        // asking for skip 0 with the reset list.
        if (cd.isConnectingToInternet()) {
            skip = 0;
            canLoad = true;
            main_list = new ArrayList<>();
            getLeaderboard();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getLeaderboard();
                }
            });
        }
    }

    /**
     * Requests the page at skip. A page still in flight is cancelled, and its reply dropped.
     */
    void getLeaderboard() {
        progressDialog.show();
        // The cancel happens before pageCall is overwritten; otherwise the older request would be
        // lost and could still append its rows to the fresh list.
        if (pageCall != null) pageCall.cancel();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LiveLeaderboardGetSet> call = apiInterface.getLeaderboard_live(session.getUserAuth(), gv.getMatch_key(), challenge_id, skip, limit);
        // Stored before enqueue, so from this point the scroll listener sees a request pending and
        // holds off.
        pageCall = call;
        call.enqueue(new Callback<LiveLeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LiveLeaderboardGetSet> call, Response<LiveLeaderboardGetSet> response) {
                // Cleared before any body handling, so the next bottom scroll can load even if the
                // code below throws.
                pageCall = null;
                progressDialog.dismiss();

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        if (response.body().isStatus()) {
                            ArrayList<LiveLeaderboardGetSet> list = response.body().getData().getJointeams();

                            if (list.size() > 0) {
                                main_list.addAll(list);

                                // The first page sets the header from the total count, for example
                                // "All Teams - 57", and creates the adapter. Later pages only
                                // notify the adapter that first page created.
                                if (skip == 0) {
                                    int total_joined_teams = response.body().getTotal_joined_teams();
                                    teamsCount.setText("All Teams - " + total_joined_teams);

                                    adapter = new LeaderboardLiveAdapter(context, main_list);
                                    leaderboardRV.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A page with no rows ends paging until the next refresh or
                                // resume. For example, if skip 60 returns nothing, canLoad becomes
                                // false.
                                canLoad = false;
                            }
                        } else {
                            canLoad = false;
                        }
                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getLeaderboard();
                            }
                        });
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // On 401 the session is cleared and login is opened. finishAffinity then
                    // closes this activity and those beneath it in the task.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    // The retry reruns getLeaderboard with the current skip, so it asks for the
                    // same page again.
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
                // A cancelled call returns before touching pageCall, because pageCall may already
                // hold a newer request or the view may be gone. Clearing it would let a scroll
                // start a second page, and dismissing would hide the dialog of the newer request.
                if (call.isCanceled()) return;
                pageCall = null;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling on view teardown routes a pending page to onFailure, where the cancelled
        // check stops it before it touches the views being destroyed.
        if (pageCall != null) pageCall.cancel();
        requestQueue.stop();
    }
}
