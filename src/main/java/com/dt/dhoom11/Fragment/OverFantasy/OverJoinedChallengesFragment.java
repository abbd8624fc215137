/*
 * Fetches and lists the contests the signed-in user has joined for one over of a match, using the
 * same joined-contests request as the over-contest screen but a different list adapter and no
 * empty-state view. onCreate keeps the match key and over ID from the arguments. onCreateView
 * binds the views and wires pull-to-refresh. Both onResume and a refresh call getContests when
 * online, or offer a flashbar retry when offline. getContests enqueues one asynchronous request
 * whose callback replaces the adapter, logs the user out on 401, or offers a retry that calls
 * getContests again.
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
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.OverFantasy.OverChallengeListAdapter;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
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

public class OverJoinedChallengesFragment extends Fragment {

    String TAG;
    Context context;
    ConnectionDetector cd;
    UserSessionManager session;
    ProgressDialog progressDialog;

    RecyclerView challenges;
    LinearLayout noContestLL;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Read in onCreate from the keys "match_key" and "over_id" and sent as the last two parameters
     * of the joined-contests request.
     */
    String match_key,over_id;


    public OverJoinedChallengesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both keys stay null and are passed as null in the request.
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            over_id = getArguments().getString("over_id");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_joined_challenges, container, false);
        // The hosting Activity; TAG and the finishAffinity call on 401 cast it to Activity.
        context=getActivity();
        TAG=((Activity)context).getClass().getSimpleName();
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        // One dialog shared across requests, shown when getContests starts and dismissed in either
        // callback.
        progressDialog = AppUtils.getProgressDialog(context);

        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh=v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped right away, and progressDialog shows progress
                // instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getContests();
                }
                else  {
                    // Tapping the flashbar action retries getContests without checking
                    // connectivity again.
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getContests();
                        }
                    });
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the joined list is fetched again each time this screen returns
        // to the foreground.
        if (cd.isConnectingToInternet()) {
            getContests();
        }
        else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getContests();
                }
            });
        }
    }

    /**
     * Enqueues the joined-contests request for match_key and over_id; the result arrives later on
     * the callback, and each retry builds a new client and call.
     */
    void getContests() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.myjoinedcontests_overs(session.getUserAuth(),match_key,over_id);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // Dismissing before the branches ensures no outcome, including the catch, leaves
                // the dialog open.
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body or null data throws here, and the catch below then offers a
                        // retry.
                        ArrayList<ChallengesGetSet> list = response.body().getData();
                        // A new adapter on each success replaces any earlier rows; an empty list
                        // simply shows no rows.
                        challenges.setAdapter(new OverChallengeListAdapter(context,list));
                    }
                    else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // On 401 the session is cleared, the login screen opens, and
                        // finishAffinity closes this activity and those below it in the task.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    }
                    else {
                        // Any other status offers a retry dialog that reruns the whole request.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getContests();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ChallengesGetSet> call, Throwable t) {
                // Called when no HTTP response is handled, such as a network error; both the
                // message and the full throwable are logged before offering a retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getContests();
                    }
                });
            }
        });
    }
}
