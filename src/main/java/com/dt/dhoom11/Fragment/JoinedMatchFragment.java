/*
 * Lists the matches the user has joined in one state, chosen by the "type" argument. "upcoming"
 * and "live" each pick their own endpoint, and any other value picks the completed one. The first
 * fetch starts in onCreateView, and each swipe-to-refresh repeats it after a connectivity check.
 * When offline, a message action triggers the fetch by hand. getMatches shows the progress dialog
 * and enqueues the request with the session auth token. Its callback then fills the RecyclerView
 * through an adapter that also receives the type, toggles the empty-state layout, routes an
 * expired session to login or offers a retry.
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
import com.dt.dhoom11.Adapter.JoinedMatchesAdapter;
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

public class JoinedMatchFragment extends Fragment {

    /**
     * Required: getMatches calls type.equals, so the fragment must be created with a "type"
     * argument.
     */
    String type;
    Context context;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RecyclerView matches;
    LinearLayout noContestLL;
    SwipeRefreshLayout swipeRefresh;
    String TAG = JoinedMatchFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joined_match, container, false);

        // The host activity is kept as context; the 401 branch later casts it to Activity to call
        // finishAffinity.
        context = getActivity();
        matches = v.findViewById(R.id.matches);
        matches.setLayoutManager(new LinearLayoutManager(context));
        noContestLL = v.findViewById(R.id.noContestLL);
        // Session, connectivity checker and dialog are created per view, and every getMatches call
        // and its callbacks read them.
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops immediately, and the progress dialog shown by getMatches
                // serves as the loading indicator.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getMatches();
                } else {
                    // The action calls getMatches directly, without checking connectivity again; a
                    // failed request then reaches onFailure and offers a retry.
                    AppUtils.showError_withAction(context, "No Internet connection...", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getMatches();
                        }
                    });
                }
            }
        });

        // This runs once per view creation, not per resume, so returning to the fragment with its
        // view intact does not reload; swipe-to-refresh is the way to fetch again.
        if (cd.isConnectingToInternet()) {
            getMatches();
        } else {
            AppUtils.showError_withAction(context, "No Internet connection...", new Flashbar.OnActionTapListener() {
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

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JoinedMatches> call;

        // Example: "live" calls JoinedMatches_live, while "completed" or any unrecognised string
        // falls through to JoinedMatches_completed.
        if (type.equals("upcoming")) {
            call = apiInterface.JoinedMatches_upcoming(session.getUserAuth());
        } else if (type.equals("live")) {
            call = apiInterface.JoinedMatches_live(session.getUserAuth());
        } else {
            call = apiInterface.JoinedMatches_completed(session.getUserAuth());
        }

        call.enqueue(new Callback<JoinedMatches>() {
            @Override
            public void onResponse(Call<JoinedMatches> call, Response<JoinedMatches> response) {
                // Dismissing before the status check means every branch below, including the
                // catch, leaves the dialog closed.
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body throws here and is handled by the catch, which logs the
                        // message and offers a retry.
                        ArrayList<JoinedMatches> list = response.body().getData();

                        // When rows arrive, a fresh adapter built with the same type that chose
                        // the endpoint replaces the previous one. With zero rows only the
                        // empty-state layout is shown, and the adapter is not touched.
                        if (list.size() > 0) {
                            matches.setAdapter(new JoinedMatchesAdapter(context, list, type));
                            noContestLL.setVisibility(View.GONE);
                        } else {
                            noContestLL.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Any other status, such as 500, offers a retry that reruns getMatches for
                        // the same type.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMatches();
                            }
                        });
                    }
                } catch (Exception e) {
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
                // Reached on network errors, unreadable responses or cancellation; the message is
                // logged and a retry is offered.
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                AppUtils.showLog(TAG,t.toString());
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
