/*
 * Lists the user's joined over-fantasy matches for the category in the "type" argument. "upcoming"
 * and "live" each pick their own endpoint, and any other value picks the completed one.
 * onCreateView builds the list, the helpers and the pull-to-refresh listener, then loads once if
 * online or shows a Flashbar whose action loads anyway. getMatches shows the shared progress
 * dialog, sends the request with the session's auth value, and handles the reply in an
 * asynchronous callback. A 200 fills or clears the list, and a 401 ends the session and reopens
 * login. Any other code, an exception or a network failure offers a retry dialog that calls
 * getMatches again.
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
import com.dt.dhoom11.Adapter.OverFantasy.JoinedOverMatchesAdapter;
import com.dt.dhoom11.Pojo.JoinedMatches;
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

public class JoinedMatchOverFragment extends Fragment {
    /**
     * Log tag passed to AppUtils.showLog in the callbacks.
     */
    String TAG = JoinedMatchOverFragment.class.getSimpleName();
    UserSessionManager session;
    ConnectionDetector cd;
    Context context;
    RecyclerView matches;
    SwipeRefreshLayout swipeRefresh;

    ProgressDialog progressDialog;

    /**
     * Set in onCreate, which runs before onCreateView, so it is in place before the first
     * getMatches; it chooses the endpoint and is also handed to the adapter.
     */
    String type;
    LinearLayout noContestLL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joined_match, container, false);
        // The host activity; the 401 path later casts it to Activity to call finishAffinity.
        context = getActivity();

        matches = v.findViewById(R.id.matches);
        matches.setLayoutManager(new LinearLayoutManager(context));

        noContestLL = v.findViewById(R.id.noContestLL);

        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // One dialog serves every request: getMatches shows it and each callback dismisses it
        // before doing anything else.
        progressDialog = AppUtils.getProgressDialog(context);

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once because the progress dialog shows the load
                // instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getMatches();
                } else {
                    // The Flashbar action calls getMatches directly, without checking the
                    // connection again.
                    AppUtils.showError_withAction(context, "No Internet connection...", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getMatches();
                        }
                    });
                }
            }
        });

        // Runs on every view creation, so coming back to this fragment fetches the list again.
        if (cd.isConnectingToInternet()) {
            getMatches();
        } else {
            AppUtils.showError_withAction(context, "No Internet connection...",
                    new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getMatches();
                        }
                    });
        }

        return v;
    }


    void getMatches() {
        progressDialog.show();

        // Builds an ApiInterface from ApiClient.getClient() on every call; nothing is cached in a
        // field.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JoinedMatches> call;

        // Example: type "live" skips the first branch and takes the second; "completed", or any
        // other string, falls to the completed endpoint.
        if (type.equals("upcoming")) {
            call = apiInterface.JoinedMatches_upcoming_overs(session.getUserAuth());
        } else if (type.equals("live")) {
            call = apiInterface.JoinedMatches_live_overs(session.getUserAuth());
        } else {
            call = apiInterface.JoinedMatches_completed_overs(session.getUserAuth());
        }

        // enqueue returns at once, and the result arrives later in onResponse or onFailure.
        call.enqueue(new Callback<JoinedMatches>() {
            @Override
            public void onResponse(Call<JoinedMatches> call, Response<JoinedMatches> response) {
                // Dismissed first so that every branch below, including the catch, leaves no
                // dialog on screen.
                progressDialog.dismiss();

                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body or null list throws here, and the catch below then offers a
                        // retry.
                        ArrayList<JoinedMatches> list = response.body().getData();

                        // A non-empty list gets a new adapter and hides the no-contest layout. An
                        // empty result clears any earlier adapter and shows the no-contest layout.
                        if (list.size() > 0) {
                            // A fresh adapter replaces any earlier one, so a refresh never merges
                            // old and new rows.
                            matches.setAdapter(new JoinedOverMatchesAdapter(context, list, type));
                            noContestLL.setVisibility(View.GONE);
                        } else {
                            matches.setAdapter(null);
                            noContestLL.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // On 401 the session is cleared and LoginActivity started; finishAffinity
                        // then closes this activity and those below it in the task, so Back cannot
                        // return here.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Covers every other status, for example a 500; the dialog's button calls
                        // getMatches again.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMatches();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Logs the exception message, such as one from a null body, before offering a
                    // retry.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMatches();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<JoinedMatches> call, Throwable t) {
                // Reached when no HTTP response arrived at all, for example on a network error.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());

                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMatches();
                    }
                });
            }
        });
    }
}
