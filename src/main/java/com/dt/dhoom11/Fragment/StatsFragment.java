/*
 * Loads per-match stats for the "match_key" argument into a RecyclerView, on view creation and
 * again on each pull-to-refresh. fetchStatsData returns early when offline and while a request is
 * in flight, using the isLoading flag. The callbacks clear that flag, dismiss the progress dialog
 * and stop the refresh spinner. The adapter keeps the same dataItems list for its whole life, and
 * replies refill that list in place and notify the adapter. The stats request sends only
 * match_key, with no session auth value.
 */
package com.dt.dhoom11.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Adapter.StatsAdapter;
import com.dt.dhoom11.Pojo.DataItem;
import com.dt.dhoom11.Pojo.StatsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatsFragment extends Fragment {

    /**
     * Read from arguments in onCreate; it stays null when no arguments were given.
     */
    public String match_key;
    private ConnectionDetector cd;
    private Context context;
    /**
     * The same list object is given to StatsAdapter, so it must be changed in place rather than
     * replaced for the adapter to see new rows.
     */
    private List<DataItem> dataItems;
    private ProgressDialog progressDialog;
    private RecyclerView statsRecyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private UserSessionManager session;
    private StatsAdapter statsAdapter;
    private LinearLayout noContestLL;
    private String TAG;
    /**
     * Set just before a request is sent and cleared in both callbacks; while true, further
     * fetchStatsData calls return at once.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("fetchStats","accessed1");
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            Log.d("fetchStats", "onCreate: " + match_key);
        }else{
            Log.d("fetchStats", "onCreate: no");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stats, container, false);
        context = getActivity();
        // Takes the host activity's class name rather than this fragment's.
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        // Empty-state layout shown when there are no stats or the load failed.
        noContestLL = v.findViewById(R.id.noTeamsLL);
        statsRecyclerView = v.findViewById(R.id.stats);
        swipeRefresh = v.findViewById(R.id.swipeRefresh);

        dataItems = new ArrayList<>();
        statsAdapter = new StatsAdapter(dataItems);

        statsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        statsRecyclerView.setAdapter(statsAdapter);

        // The first load starts before the refresh listener is set, so a pull cannot overlap it
        // unless the request is still running, which isLoading then blocks.
        fetchStatsData();


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchStatsData();
            }
        });

        return v;
    }

    private void fetchStatsData() {
        // Offline: shows a toast, stops the spinner and returns before isLoading is set, so later
        // calls are not blocked.
        if (!cd.isConnectingToInternet()) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
            swipeRefresh.setRefreshing(false);
            return;
        }

        // Pulling to refresh mid-load returns here with the spinner still showing; the running
        // request's callback stops it.
        if (isLoading) return;

        isLoading = true;
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<StatsGetSet> call = apiInterface.getStats(match_key);

        call.enqueue(new Callback<StatsGetSet>() {
            @Override
            public void onResponse(Call<StatsGetSet> call, Response<StatsGetSet> response) {
                progressDialog.dismiss();
                isLoading = false;

                // Needs a 2xx status and a body; the server's own success flag is checked next.
                if (response.isSuccessful() && response.body() != null) {
                    StatsGetSet statsGetSet = response.body();
                    if (statsGetSet.isSuccess()) {
                        // Clear then addAll keeps the same list object; an empty result leaves the
                        // list empty and shows the empty-state layout.
                        dataItems.clear();
                        dataItems.addAll(statsGetSet.getData());
                        statsAdapter.notifyDataSetChanged();
                        noContestLL.setVisibility(dataItems.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // Shows the server's message and the empty-state layout while leaving
                        // earlier rows in the list.
                        Toast.makeText(context, statsGetSet.getMessage(), Toast.LENGTH_SHORT).show();
                        noContestLL.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(context, "Failed to fetch data", Toast.LENGTH_SHORT).show();
                    noContestLL.setVisibility(View.VISIBLE);
                }
                // Runs after every branch above, so the spinner always stops once a reply arrives.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<StatsGetSet> call, Throwable t) {
                progressDialog.dismiss();
                // Cleared here too, so a failed request does not block the next refresh.
                isLoading = false;
                Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Error", "onFailure: " + t.getMessage());
                noContestLL.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

}
