/*
 * Shows the contests the signed-in user has joined in one match, which is named by the "match_key"
 * argument. The list is fetched each time the fragment resumes and on each swipe-to-refresh, but
 * only after a connectivity check passes. When offline, a message action lets the user start the
 * fetch by hand. getContests shows a blocking progress dialog and sends the request with the
 * session's auth token. Its callback then fills the RecyclerView, toggles the empty-state layout,
 * sends an expired session to login or offers a retry. The fields set in onCreateView are read by
 * those later callbacks, so onCreateView must run before onResume.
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
import com.dt.dhoom11.Adapter.ChallengeListAdapter;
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

public class JoinedChallengesFragment extends Fragment {

    Context context;
    RecyclerView challenges;
    LinearLayout noContestLL;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    /**
     * Read once in onCreate and sent unchanged with every request; it stays null when the fragment
     * was created without arguments.
     */
    String match_key;
    SwipeRefreshLayout swipeRefresh;
    String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joined_challenges, container, false);

        context = getActivity();
        // Taken from the host activity's class, so log lines written by this fragment carry the
        // activity's name rather than the fragment's.
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // One dialog per view, reused by every fetch: getContests shows it and the callbacks
        // dismiss it.
        progressDialog = AppUtils.getProgressDialog(context);
        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));
        noContestLL = v.findViewById(R.id.noContestLL);

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the progress dialog shown by
                // getContests serves as the loading indicator instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getContests();
                } else {
                    // The action calls getContests without a new connectivity check, so a fetch
                    // that still fails ends in onFailure and its retry prompt.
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

    /**
     * Fetching here rather than in onCreateView reloads the list every time the fragment comes
     * back to the foreground, not only when it is first displayed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()) {
            getContests();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getContests();
                }
            });
        }
    }

    /**
     * Sends the auth token and match key. Every outcome dismisses the dialog and then shows the
     * list, goes to login or offers a retry, unless by then the fragment has left its activity or
     * the activity is finishing.
     */
    void getContests() {
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.myjoinedcontests(session.getUserAuth(), match_key);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // isAdded is tested first, so getActivity() is only called while the fragment is
                // attached. When either test ends the callback, nothing on screen is touched.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();

                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body throws here, and null data throws at list.size() below; both
                        // land in the catch, which logs the error and offers a retry.
                        ArrayList<ChallengesGetSet> list = response.body().getData();
                        // A new adapter replaces the old one on every success, so rows are never
                        // appended twice, and an empty result clears the previous rows.
                        challenges.setAdapter(new ChallengeListAdapter(context, list));

                        // For example, zero joined contests show the empty-state layout, while one
                        // or more hide it.
                        if (list.size() == 0) {
                            noContestLL.setVisibility(View.VISIBLE);
                        } else {
                            noContestLL.setVisibility(View.GONE);
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Any other status, such as 500, offers a retry that reruns the whole
                        // request with the same match key.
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
                // The same guard as onResponse applies: a network failure or cancellation that
                // arrives after detach changes nothing on screen.
                if (!isAdded() || getActivity().isFinishing()) return;
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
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
