/*
 * Shows the classic upcoming matches for the signed-in user in a pull-to-refresh list.
 * onCreateView builds the shared helpers and the RecyclerView. It then calls getMatches at once,
 * or, when offline, shows an error bar whose action calls it; a swipe repeats the same check.
 * getMatches sends the stored auth value through the Retrofit interface, and its callback fills
 * the list with a MatchesAdapter tagged with type, logs the user out on 401, or offers a retry
 * dialog that calls getMatches again.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.MatchesAdapter;
import com.dt.dhoom11.Pojo.MyUpcomingMatches;
import com.dt.dhoom11.Pojo.UpcomingMatches;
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

public class HomeClassicFragment extends Fragment {

    RecyclerView matches;
    /**
     * Handed to MatchesAdapter together with the loaded list; the quick fragment passes "quick"
     * here instead.
     */
    String type = "classic";
    RequestQueue requestQueue;
    Dialog progressDialog;

    Context context;
    ConnectionDetector cd;
    GlobalVariables gv;
    String TAG = getClass().getSimpleName();
    UserSessionManager session;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // context is the host activity, and the 401 branch later casts it to Activity; every
        // helper built from it must exist before getMatches runs.
        context = getActivity();
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables) context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);
        session = new UserSessionManager(context);
        progressDialog = AppUtils.getProgressDialog(context);

        matches = v.findViewById(R.id.matches);
        matches.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because getMatches shows its own progress
                // dialog; without this call the layout would stay in its refreshing state.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getMatches();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Connection!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getMatches();
                        }
                    });
                }
            }
        });

        // The first load happens each time the view is created, so returning to this fragment
        // fetches the list again.
        if (cd.isConnectingToInternet()) {
            getMatches();
        } else {
            AppUtils.showError_withAction(context, "No Internet Connection!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getMatches();
                }
            });
        }
        return v;
    }

    /**
     * Holds the rows of the last 200 response and is replaced, not merged, on each successful
     * load.
     */
    ArrayList<MyUpcomingMatches> list;
    SwipeRefreshLayout swipeRefresh;

    void getMatches() {
        // Shown before the request; each callback path dismisses it as its first step, so one show
        // pairs with one dismiss.
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The session's auth value goes with the request to the classic matches endpoint.
        Call<UpcomingMatches> call = apiInterface.getMatches(session.getUserAuth());
        // enqueue returns at once, and Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the views can be touched directly there.
        call.enqueue(new Callback<UpcomingMatches>() {
            @Override
            public void onResponse(Call<UpcomingMatches> call, Response<UpcomingMatches> response) {
                progressDialog.dismiss();
                try {
                    // Only status 200 fills the list. A null body or null data throws here, and
                    // the outer catch turns that into a retry dialog.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        list = response.body().getData().getUpcomingMatches();
                        // An error while building or attaching the adapter is only logged, with no
                        // retry offered, and the previous adapter stays in place.
                        try {
                            MatchesAdapter adapter = new MatchesAdapter(context, list, type);
                            matches.setAdapter(adapter);
                        }catch (Exception er){
                            AppUtils.showLog("Exception",er.getMessage());
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // Session expired: log out and go back to the login screen
                        AppUtils.customToast(context, "Session timeout...");
                        // On 401 the stored session is cleared first, then LoginActivity is
                        // opened. finishAffinity closes this activity and those below it in the
                        // task, so Back cannot return to the match list.
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Any other status, for example 500, offers a retry dialog whose button
                        // calls getMatches again.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMatches();
                            }
                        });
                    }
                } catch (Exception exp) {
                    // Reached when reading the response throws, for example on a null body.
                    AppUtils.showLog(TAG,exp.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMatches();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<UpcomingMatches> call, Throwable t) {
                // Covers requests that got no response at all or whose body could not be
                // converted; both the message and the full throwable are logged before retry is
                // offered.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the Volley queue created in onCreateView; a new queue is built each time the view
        // is rebuilt.
        requestQueue.stop();
    }
}
