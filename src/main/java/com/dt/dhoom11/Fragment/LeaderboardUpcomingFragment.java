/*
 * Shows the teams entered in one upcoming challenge and loads them page by page through Retrofit.
 * The match key comes from GlobalVariables and the challenge id from the fragment arguments.
 * onResume and pull-to-refresh reset skip, canLoad and main_list, then ask for the first page.
 * Scrolling to the bottom moves skip on by limit and asks for the next page. getLeaderboard keeps
 * its one outstanding call in pageCall and appends each page to main_list; on the first page it
 * also builds the adapter and writes the team totals to this view and to static views on
 * ChallengeDetailsActivity.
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
import com.dt.dhoom11.Activity.ChallengeDetailsActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.LeaderboardUpcomingAdapter;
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

public class LeaderboardUpcomingFragment extends Fragment {

    String TAG = getClass().getSimpleName();
    Context context;
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    Dialog progressDialog;
    TextView teamsCount;
    RecyclerView leaderboardRV;
    SwipeRefreshLayout swipeRefresh;
    LeaderboardUpcomingAdapter adapter;
    /**
     * The page request in flight, or null once it has answered. A scroll to the bottom waits for
     * it; a refresh or resume, asking for the first page again, cancels it, as leaving the screen
     * does.
     */
    Call<LeaderboardGetSet> pageCall;
    String challenge_id;
    /**
     * Offset of the page to request, moved on by limit per page, so pages start at 0, 10, 20 and
     * so on; set back to 0 by refresh and resume.
     */
    int skip=0;
    int  limit=10;
    int  maximum_users;

    /**
     * Cleared when a page comes back empty, so the scroll listener stops asking for more until a
     * refresh or resume sets it again.
     */
    boolean canLoad=true;

    /**
     * Holds the rows of every page loaded since the last reset. The adapter is built on this list
     * when skip is 0, so later pages added to it appear after notifyDataSetChanged. A reset swaps
     * in a new list rather than clearing this one, so the old adapter keeps its rows until the
     * first page binds a new adapter.
     */
    ArrayList<LeaderboardGetSet> main_list=new ArrayList<>();

    public LeaderboardUpcomingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challenge_id = getArguments().getString("challenge_id");
            // getInt returns 0 when the key is missing, and 0 skips the spots-left text in
            // getLeaderboard.
            maximum_users = getArguments().getInt("maximum_users");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_leaderboard_upcoming, container, false);
        context = getActivity();
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables)context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        session= new UserSessionManager(context);

        progressDialog = AppUtils.getProgressDialog(context);

        teamsCount = v.findViewById(R.id.teamsCount);

        leaderboardRV = v.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because getLeaderboard shows its own
                // progress dialog as the loading indicator.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()){
                    skip=0;
                    canLoad=true;
                    // A fresh list is used, as in onResume, so the rows of earlier pages are not
                    // shown twice after the reload.
                    main_list=new ArrayList<>();
                    getLeaderboard();
                }else { AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(Flashbar flashbar) {
                        getLeaderboard();
                    }
                }); }
            }
        });

        leaderboardRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the last row is on screen. onScrolled can
                // fire many times there, which is why the guards below matter.
                if (!recyclerView.canScrollVertically(1))
                {
                    // pageCall == null holds back the next page while one is still loading, and
                    // canLoad stops paging after an empty page.
                    if (canLoad && pageCall == null && cd.isConnectingToInternet())
                    {
                        skip+=limit;
                        getLeaderboard();
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()){
            // reload from the first page so earlier results are not appended twice
            skip=0;
            canLoad=true;
            main_list=new ArrayList<>();
            getLeaderboard();
        }else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
            @Override
            public void onActionTapped(Flashbar flashbar) {
                getLeaderboard();
            }
        }); }
    }


    /**
     * Requests one page for the current match and challenge at skip and limit. A 200 reply with
     * rows adds them to main_list, an empty reply ends paging, 401 logs out, and anything else
     * offers a retry. A page still in flight is cancelled, and its reply dropped.
     */
    void getLeaderboard() {
        progressDialog.show();
        // The cancelled call's onFailure sees isCanceled and returns, so it neither clears the new
        // pageCall nor dismisses the dialog just shown.
        if (pageCall != null) pageCall.cancel();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LeaderboardGetSet> call = apiInterface.getLeaderboard_upcoming(session.getUserAuth(),gv.getMatch_key(),challenge_id,skip,limit);
        pageCall = call;
        call.enqueue(new Callback<LeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LeaderboardGetSet> call, Response<LeaderboardGetSet> response) {
                // Clearing pageCall lets the scroll listener request the next page.
                pageCall = null;
                progressDialog.dismiss();
                if (response.code()==HttpURLConnection.HTTP_OK)
                {
                    try {
                        // A null body or null data throws here and is caught below, which offers a
                        // retry.
                        ArrayList<LeaderboardGetSet>array_list=response.body().getData();
                        if(array_list.size()>0){
                            main_list.addAll(array_list);

                            // skip 0 marks the first page after a reset. Only then are the totals
                            // read and a new adapter bound; later pages only notify the existing
                            // adapter.
                            if (skip==0){

                                int total_joined_teams = response.body().getTotal_joined_teams();
                                // For example, maximum_users 50 and 32 joined teams gives "18
                                // Spots Left". An unlimited contest (maximum_users 0) keeps its
                                // "N Spots joined".
                                int left = maximum_users-total_joined_teams;
                                teamsCount.setText("All Teams - "+total_joined_teams);
                                // teamsLeft and teamEnteredPB are static views on
                                // ChallengeDetailsActivity, written straight from this fragment.
                                if (maximum_users > 0) ChallengeDetailsActivity.teamsLeft.setText(left+" Spots Left");

                                ChallengeDetailsActivity.teamEnteredPB.setProgress(total_joined_teams);
                                adapter = new LeaderboardUpcomingAdapter(context,main_list);
                                leaderboardRV.setAdapter(adapter);
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                        }else {
                            // An empty page ends paging.
                            canLoad=false;
                        }
                    } catch (Exception e) {
                        AppUtils.showLog(TAG,e.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getLeaderboard();
                            }
                        });
                    }
                }else if (response.code()==HttpURLConnection.HTTP_UNAUTHORIZED){
                    // On 401 the session is cleared and the login screen started, and
                    // finishAffinity closes this activity and the ones below it in the task.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity)context).finishAffinity();
                }else {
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
                // A cancelled call was replaced by a newer request or dropped in onDestroyView, so
                // pageCall and the dialog now belong to that newer request or to nobody.
                if (call.isCanceled()) return;
                pageCall = null;
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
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
        // Cancelling here makes a pending reply end in onFailure's isCanceled return instead of
        // touching destroyed views.
        if (pageCall != null) pageCall.cancel();
        requestQueue.stop();
    }
}
