/*
 * Fetches and lists the contests the signed-in user has joined for one over of a match, and shows
 * a placeholder when there are none. onCreate keeps the match key and over ID from the arguments.
 * onCreateView binds the views and helpers and wires pull-to-refresh. Both onResume and a refresh
 * call getContests when online, or offer a flashbar retry when offline. getContests enqueues one
 * asynchronous request and, in its callback, either replaces the list adapter, logs the user out
 * on 401, or offers a retry that calls getContests again, so onCreateView must have run first.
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
import com.dt.dhoom11.Adapter.OverFantasy.LiveOverChallengeListAdapter;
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

public class MyOverContestJoinedFragment extends Fragment {

    String TAG;
    Context context;
    ConnectionDetector cd;
    UserSessionManager session;
    ProgressDialog progressDialog;

    LinearLayout noContestLL;
    RecyclerView challenges;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Read in onCreate from the argument keys "match_key" and "overID" and passed unchanged as the
     * last two request parameters.
     */
    String match_key,overID;



    public MyOverContestJoinedFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and getContests passes null for them.
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            overID = getArguments().getString("overID");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_my_contest_joined, container, false);
        // The hosting Activity; the cast on the next line and finishAffinity in the 401 branch
        // both depend on it being an Activity.
        context=getActivity();
        TAG=((Activity)context).getClass().getSimpleName();
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        // A single dialog shared by every getContests call: shown when a request starts and
        // dismissed in both onResponse and onFailure.
        progressDialog = AppUtils.getProgressDialog(context);


        noContestLL=v.findViewById(R.id.noContestLL);
        swipeRefresh=v.findViewById(R.id.swipeRefresh);
        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, because getContests shows progressDialog
                // instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getContests();
                }
                else  {
                    // The flashbar action calls getContests directly, without checking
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
        // Runs on every resume, so the list is fetched again whenever the user comes back to this
        // screen.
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
     * Builds the client, enqueues the joined-contests request for match_key and overID, and
     * handles the result on the callback, so the method returns before any data arrives.
     */
    void getContests() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.myjoinedcontests_overs(session.getUserAuth(),match_key,overID);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // Dismissing first means every branch below, including the catch, leaves no dialog
                // open.
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body or null data throws here, and the catch turns that into a
                        // retry prompt.
                        ArrayList<ChallengesGetSet> list = response.body().getData();
                        // The placeholder tracks list size, for example 0 items shows noContestLL
                        // and 3 items hide it; the adapter is set in both cases so old rows are
                        // replaced.
                        if (list.size()>0)
                            noContestLL.setVisibility(View.GONE);
                        else
                            noContestLL.setVisibility(View.VISIBLE);
                        challenges.setAdapter(new LiveOverChallengeListAdapter(context,list));
                    }
                    else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // On 401 the session is cleared, the login screen is started, and
                        // finishAffinity closes this activity and those below it in the task so
                        // back does not return here.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    }
                    else {
                        // Any status other than 200 or 401 offers a retry dialog that reruns the
                        // whole request.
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
