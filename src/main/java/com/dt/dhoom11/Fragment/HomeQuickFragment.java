/*
 * Shows the quick upcoming matches in a pull-to-refresh list for the signed-in user. onCreateView
 * sets up the helpers and the RecyclerView. It then loads at once, or, when offline, shows an
 * error bar whose action triggers the load; a swipe runs the same connectivity check. getMatches
 * calls the quick matches endpoint with the stored auth value. Its callback either binds a
 * MatchesAdapter tagged with type, signs the user out on 401, or offers a retry dialog that calls
 * getMatches again.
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

public class HomeQuickFragment extends Fragment {

    RecyclerView matches;
    /**
     * Passed to MatchesAdapter along with the list, which separates these rows from the classic
     * ones.
     */
    String type = "quick";
    RequestQueue requestQueue;
    Dialog progressDialog;

    Context context;
    ConnectionDetector cd;
    GlobalVariables gv;
    UserSessionManager session;
    String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        // The host activity serves as context; the 401 branch casts it to Activity, and all
        // helpers built here must be ready before getMatches is called.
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
                // The pull spinner is cleared right away because getMatches shows its own progress
                // dialog instead; otherwise the layout would stay in its refreshing state.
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

        // The list loads each time the view is created, not only the first time the fragment is
        // shown.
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
     * Replaced with the rows of each 200 response; earlier rows are not kept.
     */
    ArrayList<MyUpcomingMatches> list;
    SwipeRefreshLayout swipeRefresh;

    void getMatches() {
        // Each callback branch dismisses this dialog before anything else, which keeps each show
        // matched to one dismiss.
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Uses the quick variant of the matches call, sending the session's auth value.
        Call<UpcomingMatches> call = apiInterface.getMatches_quick(session.getUserAuth());
        // The request runs in the background; Retrofit on Android posts the callbacks to the main
        // thread, so views are updated directly.
        call.enqueue(new Callback<UpcomingMatches>() {
            @Override
            public void onResponse(Call<UpcomingMatches> call, Response<UpcomingMatches> response) {
                progressDialog.dismiss();
                try {
                    // Only 200 binds data. If the body or its data is null, the next line throws
                    // and the outer catch shows a retry dialog.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        list = response.body().getData().getUpcomingMatches();
                        // Failures while creating or setting the adapter are logged only; no retry
                        // is offered and the old adapter remains.
                        try {
                            MatchesAdapter adapter = new MatchesAdapter(context, list, type);
                            matches.setAdapter(adapter);
                        }catch (Exception er){
                            AppUtils.showLog("Exception",er.getMessage());
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // Session expired: log out and go back to the login screen
                        AppUtils.customToast(context, "Session timeout...");
                        // A 401 clears the saved session and opens LoginActivity. finishAffinity
                        // then closes this activity and the ones below it in the task, so the user
                        // cannot go back to the list.
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Any other code, such as 404 or 500, lets the user retry through a dialog
                        // that calls getMatches.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMatches();
                            }
                        });
                    }
                } catch (Exception exp) {
                    // Covers exceptions thrown while handling the response, such as a null body.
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
                // Called when no response arrived or the body could not be converted; the dialog
                // is closed, the error is logged twice in different forms, and retry is offered.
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
        // Stops the Volley queue made in onCreateView; each rebuild of the view creates a fresh
        // queue.
        requestQueue.stop();
    }
}
