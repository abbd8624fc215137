/*
 * Fetches and lists the contests open for one over of a match, grouped through a category adapter
 * that also receives the over's questions. onCreate keeps the match key, over ID and question list
 * from the arguments. onCreateView binds the views, hides the create-team button and wires
 * pull-to-refresh. Both onResume and a refresh call getContests when online, or offer a flashbar
 * retry when offline. getContests enqueues one asynchronous request whose callback sets a new
 * adapter, logs the user out on 401, or offers a retry that calls getContests again.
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
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.OverFantasy.OversChallengeCategoryAdapter;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.Overs.Questions;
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

public class OverChallengesFragment extends Fragment {

    String TAG;
    Context context;
    ConnectionDetector cd;
    UserSessionManager session;
    ProgressDialog progressDialog;

    RecyclerView challenges;
    Button btnCreateTeam;
    SwipeRefreshLayout swipeRefresh;

    public OverChallengesFragment() {
        // Required empty public constructor
    }

    /**
     * Read in onCreate from the keys "match_key" and "over_id"; they stay null when no arguments
     * are given.
     */
    String match_key,over_id;
    /**
     * Parcelable list from the "questions" argument, passed unchanged to each new category
     * adapter.
     */
    ArrayList<Questions> questions_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            over_id = getArguments().getString("over_id");
            questions_list = getArguments().getParcelableArrayList("questions");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_challenges, container, false);
        // The hosting Activity; the cast for TAG and finishAffinity on 401 both require it.
        context=getActivity();
        TAG=((Activity)context).getClass().getSimpleName();
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        // One dialog reused by every getContests call, shown at the start and dismissed in both
        // callbacks.
        progressDialog = AppUtils.getProgressDialog(context);

        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));

        btnCreateTeam = v.findViewById(R.id.btnCreateTeam);
        // The shared layout includes a create-team button that this screen always hides.
        btnCreateTeam.setVisibility(View.GONE);

        swipeRefresh=v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared immediately; progressDialog shows progress instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getContests();
                }
                else  {
                    // The flashbar action retries getContests without checking connectivity again.
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getContests();
                        }
                    });
                }
            }
        });
        return  v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the contests each time the user returns to this screen.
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
     * Requests the over's contests for match_key and over_id and handles the reply asynchronously;
     * each call, including retries, builds a new client and call.
     */
    void getContests() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = apiInterface.getContests_overs(session.getUserAuth(),match_key,over_id);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // Dismissed before branching so every outcome, including the catch, closes the
                // dialog.
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body or null data throws here and leads to the retry prompt in
                        // the catch.
                        ArrayList<ChallengesGetSet> list = response.body().getData();
                        // A new adapter is set on each success, so old rows are replaced rather
                        // than appended; this screen shows no separate empty-state view.
                        challenges.setAdapter(new OversChallengeCategoryAdapter(context, list,questions_list));
                    }
                    else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // On 401 the session is cleared, the login screen is started, and
                        // finishAffinity closes this activity and those below it in the task.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    }
                    else {
                        // Status codes other than 200 and 401 offer a retry dialog that reruns the
                        // full request.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions while reading the response or updating views are logged under the
                    // activity's simple class name.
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
                // message and the full throwable are logged before the retry dialog.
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
