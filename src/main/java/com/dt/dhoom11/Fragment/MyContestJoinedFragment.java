/*
 * Shows the contests the user joined for one match, or the noContestLL panel when there are none.
 * onCreateView sets up the views and the swipe listener, and onResume and the swipe both call
 * getContests when online. When offline they show a Flashbar whose action calls getContests
 * directly. getContests sends the user's auth token and match_key, binds LiveChallengeListAdapter
 * on 200, logs the user out on 401 and offers a retry otherwise.
 */
package com.dt.dhoom11.Fragment;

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
import com.dt.dhoom11.Adapter.LiveChallengeListAdapter;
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

/**
 * Lists the contests the user joined for the match passed as "match_key". The whole list is
 * fetched in one call on every resume and swipe. A reply that comes once the fragment has left its
 * activity, or the activity is finishing, is dropped.
 */
public class MyContestJoinedFragment extends Fragment {

    /**
     * Read from the "match_key" argument and null when no arguments were given; it is sent as is
     * with every request.
     */
    String match_key;
    String TAG;
    Context context;
    ConnectionDetector cd;
    UserSessionManager session;
    RecyclerView challenges;
    ProgressDialog progressDialog;

    LinearLayout noContestLL;
    SwipeRefreshLayout swipeRefresh;

    public MyContestJoinedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_my_contest_joined, container, false);
        context=getActivity();
        // Taken from the host activity's class, so log lines carry the activity's name, not this
        // fragment's.
        TAG = context.getClass().getSimpleName();
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        noContestLL = v.findViewById(R.id.noContestLL);

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; progressDialog is the loading indicator while
                // getContests runs.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()){getContests();}else {AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(Flashbar flashbar) {
                        getContests();
                    }
                });}
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first showing after onCreateView, so the list loads
        // without a swipe.
        if (cd.isConnectingToInternet()){getContests();}else {AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
            @Override
            public void onActionTapped(Flashbar flashbar) {
                getContests();
            }
        });}
    }

    /**
     * Each successful reply replaces the adapter, so nothing from an earlier load is kept.
     */
    void getContests(){

        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.myjoinedcontests(session.getUserAuth(),match_key);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // isAdded is checked first, so getActivity is only called while the fragment is
                // attached and can return the activity.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                try {
                    if (response.code()==HttpURLConnection.HTTP_OK)
                    {
                        // A null body or null data throws inside the try and ends in the retry
                        // offered by the catch.
                        ArrayList<ChallengesGetSet> list = response.body().getData();
                        // The adapter is set before the size check, so an empty reply also clears
                        // the rows of an earlier load.
                        challenges.setAdapter(new LiveChallengeListAdapter(context,list));
                        if(list.size()>0)
                        {
                            noContestLL.setVisibility(View.GONE);
                        }else { noContestLL.setVisibility(View.VISIBLE); }
                    }else if (response.code()==HttpURLConnection.HTTP_UNAUTHORIZED){
                        AppUtils.customToast(context, "Session timeout...");
                        // On 401 the session is cleared and the login screen opened, and
                        // finishAffinity closes this activity and the ones below it in the task.
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }
                    else
                    {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG,e.getMessage());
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
                // The same guard as in onResponse, so a failure after detaching shows no dialog.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                // Logged twice because getMessage can be null, while toString also gives the
                // exception class.
                AppUtils.showLog(TAG,t.toString());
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
