/*
 * Loads the contest categories for the match key passed in the arguments into a list, and fetches
 * the user's teams and joined contests to count them. On each resume while online, all three
 * Retrofit requests are fired at once. Their callbacks update the list adapter, the host
 * activity's tab titles and the create-team button, and they share one progress dialog and the
 * teamList field. Each reply is handled the same way: 200 applies the data, 401 logs out and
 * restarts at login, and any other status, thrown exception or network failure offers a retry of
 * that one request.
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
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.ChallengeCategoryAdapter;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the contest categories for one match and keeps the host activity's "My Contests" (tab 1)
 * and "My Teams" (tab 2) titles and the create-team button in step with the server counts.
 * Replies that come once the fragment has left its activity, or the activity is finishing (say
 * after an earlier reply's 401 sent the user to login), are dropped.
 */
public class ChallengesFragment extends Fragment {

    Context context;
    UserSessionManager session;
    String TAG;
    /**
     * Read once from the "match_key" argument in onCreate and sent unchanged with every request;
     * it stays null when the fragment was created without arguments.
     */
    String match_key;

    ConnectionDetector cd;
    /**
     * One dialog is shared by all three requests. getContests and getJoinedContests show it, and
     * any reply that reaches a handler dismisses it, so the first reply to arrive closes it even
     * while the others are still pending.
     */
    ProgressDialog progressDialog;

    RecyclerView challenges;
    Button btnCreateTeam;

    /**
     * Replaced by the server's list on each successful getMyTeams reply. It starts empty, so a tap
     * on the create button before that reply sends team number 1.
     */
    ArrayList<TeamsGetSet> teamList=new ArrayList<>();
    SwipeRefreshLayout swipeRefresh;
    /**
     * Belongs to the host activity's layout, not this fragment's view. The handlers index tabs 1
     * and 2, so the activity needs at least three tabs; otherwise setText fails inside the try and
     * a retry is offered.
     */
    TabLayout tabLayout;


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

        View v=inflater.inflate(R.layout.fragment_challenges, container, false);

        // The activity is cached here and used by every callback, so the fragment must be attached
        // when its view is created. The log TAG takes the activity's class name rather than this
        // fragment's.
        context=getActivity();
        TAG=context.getClass().getSimpleName();
        tabLayout=((Activity)context).findViewById(R.id.tab_layout);
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        challenges=v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));

        btnCreateTeam=v.findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next team number is the current team count plus one, e.g. two saved teams
                // give teamNumber 3, which matches the button label set in getMyTeams.
                context.startActivity(new Intent(context, CreateTeamActivity.class)
                        .putExtra("teamNumber",(teamList.size()+1)));
            }
        });

        swipeRefresh=v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because the progress dialog shows loading
                // instead. Only the category list is reloaded here; the tab counts and teams are
                // not.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getContests();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            // The Flashbar action calls getContests without checking the
                            // connection again.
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

        // Reloading on resume rather than on create refreshes the counts whenever the fragment
        // comes back into view, such as returning from CreateTeamActivity. The three calls run in
        // parallel and may finish in any order.
        if (cd.isConnectingToInternet()) {

            getContests();
            getMyTeams();
            getJoinedContests();

        } else {

            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getContests();
                    getMyTeams();
                    getJoinedContests();

                }
            });

        }
    }

    /**
     * Fetches the contest categories for match_key and hands them to a new
     * ChallengeCategoryAdapter, which replaces any adapter set by an earlier call.
     */
    void getContests() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.getContests(session.getUserAuth(),match_key);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body or null data throws here and lands in the catch below, which
                        // offers a retry just as a non-200 status does.
                        ArrayList<ChallengesGetSet> list=response.body().getData();
                        challenges.setAdapter(new ChallengeCategoryAdapter(context,list));
                    }
                    else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        // finishAffinity closes this activity and those below it in the task, so
                        // Back from the login screen does not return here.
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }
                    else {
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        };
                        // Any status other than 200 or 401 asks the user to retry; the listener
                        // re-runs only this request.
                        AppUtils.showRetryOption(context, clickListener);
                    }

                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getContests();

                        }
                    };
                    AppUtils.showRetryOption(context, clickListener);
                }
            }

            @Override
            public void onFailure(Call<ChallengesGetSet> call, Throwable t) {
                // Network and conversion failures end here; they too dismiss the shared dialog and
                // offer a retry.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getContests();

                    }
                };
                AppUtils.showRetryOption(context, clickListener);
            }
        });
    }

    /**
     * Does not show the progress dialog itself but still dismisses it, so its reply can close the
     * dialog opened by the other two requests.
     */
    void getMyTeams() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(),match_key);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        teamList=response.body().getData();

                        // The tab 2 title shows the count only when it is non-zero, e.g. 3 teams
                        // give "My Teams (3)" and none gives "My Teams".
                        if(teamList.size()>0){
                            tabLayout.getTabAt(2).setText("My Teams ("+teamList.size()+")");
                        }else {
                            tabLayout.getTabAt(2).setText("My Teams");
                        }
                        // The button always names the next team, e.g. 0 teams give "Create Team 1"
                        // and 2 teams give "Create Team 3".
                        btnCreateTeam.setText("Create Team "+(teamList.size()+1));
                    }
                    else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }
                    else {
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMyTeams();
                            }
                        };
                        AppUtils.showRetryOption(context, clickListener);
                    }

                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMyTeams();

                        }
                    };
                    AppUtils.showRetryOption(context, clickListener);
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMyTeams();

                    }
                };
                AppUtils.showRetryOption(context, clickListener);
            }
        });
    }

    /**
     * Only counts the joined contests for tab 1; the returned list itself is not kept.
     */
    void getJoinedContests() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.myjoinedcontests(session.getUserAuth(),match_key);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        ArrayList<ChallengesGetSet> list=response.body().getData();
                        // Follows the same rule as the teams tab: 4 joined contests read "My
                        // Contests (4)", and none reads "My Contests".
                        if(list.size()>0){
                            tabLayout.getTabAt(1).setText("My Contests ("+list.size()+")");
                        }else {
                            tabLayout.getTabAt(1).setText("My Contests");
                        }
                    }
                    else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }
                    else {
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getJoinedContests();
                            }
                        };
                        AppUtils.showRetryOption(context, clickListener);
                    }

                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getJoinedContests();

                        }
                    };
                    AppUtils.showRetryOption(context, clickListener);
                }
            }

            @Override
            public void onFailure(Call<ChallengesGetSet> call, Throwable t) {
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getJoinedContests();

                    }
                };
                AppUtils.showRetryOption(context, clickListener);
            }
        });
    }
}
