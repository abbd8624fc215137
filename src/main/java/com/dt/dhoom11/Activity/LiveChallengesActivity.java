/*
 * Shows one match, read from app-wide state, with its scores, current players, the balls of the
 * current over, and four tabs below. onCreate binds the views and fills the header straight from
 * GlobalVariables. It then wires a four-page ViewPager to the TabLayout and, if online, calls
 * getScorecard. getScorecard sends an authorized GET with the match key and parses the "data"
 * object of the reply into the score, status and over views. A 401 ends the session and opens the
 * login screen, while any other failure offers a retry that calls getScorecard again. onDestroy
 * stops the request queue owned by this activity.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Adapter.OverFantasy.OversScoresAdapter;
import com.dt.dhoom11.Fragment.MyContestJoinedFragment;
import com.dt.dhoom11.Fragment.MyTeamsFragment;
import com.dt.dhoom11.Fragment.ScoreboardFragment;
import com.dt.dhoom11.Fragment.StatsFragment;
import com.dt.dhoom11.Pojo.Overs.Score;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveChallengesActivity extends AppCompatActivity {
    /**
     * App-wide object cast from the application context. The header text, the match status that
     * picks the result layout, and the match key sent to the server and to every tab all come from
     * here.
     */
    GlobalVariables gv;
    ConnectionDetector cd;
    /**
     * Dismissed on the success and error paths of every request, so the spinner never outlives a
     * reply.
     */
    ProgressDialog progressDialog;
    UserSessionManager session;
    RequestQueue requestQueue;
    String TAG = LiveChallengesActivity.class.getSimpleName();
    TextView seriesName, matchDate, team1Name, team1FullName, team1Score, team2Name, team2FullName, team2Score, match_status,
            score_status, score_status_completed,
            bat1_name, bat2_name, bat1_score, bat2_score,bowl_name, bowl_overs, wonAmount;
    ImageView team1Logo, team2Logo;
    /**
     * currentPlayersLL holds the batsmen, bowler and over row; wonAmountLL holds the winnings
     * line. The match status decides which one is visible.
     */
    LinearLayout currentPlayersLL,wonAmountLL;
    TabLayout tab_layout;
    ViewPager viewPager;
    /**
     * Horizontal strip with one cell per ball of the current over, padded to six cells.
     */
    RecyclerView overData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_challenges);

        // The header back button behaves like the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });
        ((TextView) findViewById(R.id.title)).setText("Back");

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        // Works only because the application class is GlobalVariables; any other application class
        // would throw ClassCastException here.
        gv = (GlobalVariables) getApplicationContext();
        progressDialog = AppUtils.getProgressDialog(this);
        // A queue private to this screen, created once here and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        seriesName = findViewById(R.id.seriesName);
        matchDate = findViewById(R.id.matchDate);
        team1Name = findViewById(R.id.team1Name);
        team1FullName = findViewById(R.id.team1FullName);
        team1Score = findViewById(R.id.team1Score);
        team1Logo = findViewById(R.id.team1Logo);
        team2Name = findViewById(R.id.team2Name);
        team2FullName = findViewById(R.id.team2FullName);
        team2Score = findViewById(R.id.team2Score);
        team2Logo = findViewById(R.id.team2Logo);
        match_status = findViewById(R.id.match_status);
        score_status = findViewById(R.id.score_status);
        score_status_completed = findViewById(R.id.score_status_completed);
        currentPlayersLL = findViewById(R.id.currentPlayersLL);
        wonAmountLL = findViewById(R.id.wonAmountLL);
        wonAmount = findViewById(R.id.wonAmount);

        // The header is filled before any network call, so names, date, status and logos show even
        // when the score request fails.
        seriesName.setText(gv.getSeriesName());
        AppUtils.setDate_text(gv.getMatch_time(), matchDate);
        team1Name.setText(gv.getTeam1_name());
        team1FullName.setText(gv.getTeam1FullName());
        team2Name.setText(gv.getTeam2_name());
        team2FullName.setText(gv.getTeam2FullName());
        match_status.setText(gv.getMatchStatus());
        // Picasso fetches the logos in the background and sets them into the ImageViews when they
        // arrive.
        Picasso.get().load(gv.getTeam1_logo()).into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo()).into(team2Logo);
        bat1_name = findViewById(R.id.bat1_name);
        bat1_score = findViewById(R.id.bat1_score);
        bat2_name = findViewById(R.id.bat2_name);
        bat2_score = findViewById(R.id.bat2_score);
        bowl_name = findViewById(R.id.bowl_name);
        bowl_overs = findViewById(R.id.bowl_overs);
        overData = findViewById(R.id.overData);
        overData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));


        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // The ViewPager is attached before its adapter is set. The TabLayout follows the adapter
        // change and builds its tabs from getPageTitle.
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));

        // When offline, nothing is requested and the Flashbar action starts getScorecard on tap.
        // It does so without checking the connection again.
        if (cd.isConnectingToInternet())
            getScorecard();
        else AppUtils.showError_withAction(this, "Internet not Available!!", new Flashbar.OnActionTapListener() {
            @Override
            public void onActionTapped(Flashbar flashbar) {
                getScorecard();
            }
        });
    }


    /**
     * Fetches the scorecard for gv's match key and updates the views on the main thread through
     * Volley's listeners. Every failure path offers a retry that calls this method again.
     */
    void getScorecard() {
        try {
            // The key is appended as the "matchkey" query parameter without URL-encoding.
            String url = Constant.base_url + Constant.scoreCard + "?matchkey=" + gv.getMatch_key();
            AppUtils.showLog(TAG, url);
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so the spinner is cleared even if parsing throws
                    // below.
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, response);
                    try {
                        // Every value below is read from the "data" object. getString throws
                        // JSONException on a missing key, which jumps to the catch and shows the
                        // retry prompt.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        // First innings as runs/wickets(overs). For example, runs "145", wickets
                        // "3" and overs "17.2" give "145/3(17.2)".
                        team1Score.setText(jsonObject.getString("Team1_Totalruns1") + "/"
                                + jsonObject.getString("Team1_Totalwickets1") + "("
                                + jsonObject.getString("Team1_Totalovers1") + ")");
                        Log.d("list", "onResponse: " + jsonObject.getString("Team1_Totalruns1"));
                        team2Score.setText(jsonObject.getString("Team2_Totalruns1") + "/"
                                + jsonObject.getString("Team2_Totalwickets1") + "("
                                + jsonObject.getString("Team2_Totalovers1") + ")");

                        // A second innings is added only for a team whose second-innings overs
                        // string is not exactly "0". Team1 overs2 "5" with runs2 "40" and wickets2
                        // "1" turns "145/3(20)" into "145/3(20)  &  40/1(5)".
                        if (!jsonObject.getString("Team1_Totalovers2").equals("0") ||
                                !jsonObject.getString("Team2_Totalovers2").equals("0")) {
                            if (!jsonObject.getString("Team1_Totalovers2").equals("0"))
                                team1Score.append("  &  " + jsonObject.getString("Team1_Totalruns2") + "/"
                                        + jsonObject.getString("Team1_Totalwickets2") + "("
                                        + jsonObject.getString("Team1_Totalovers2") + ")");

                            if (!jsonObject.getString("Team2_Totalovers2").equals("0"))
                                team2Score.append("  &  " + jsonObject.getString("Team2_Totalruns2") + "/"
                                        + jsonObject.getString("Team2_Totalwickets2") + "("
                                        + jsonObject.getString("Team2_Totalovers2") + ")");
                        }
                        progressDialog.dismiss();
                        // The layout follows the status held in gv, not anything in the reply.
                        // "Live" shows the winning status and the players panel. "Review" shows
                        // the status in the completed line only. Any other status also shows the
                        // amount won.
                        if (gv.getMatchStatus().equals("Live")) {
                            score_status.setText(jsonObject.getString("Winning_Status"));
                            score_status.setVisibility(View.VISIBLE);
                            score_status_completed.setVisibility(View.GONE);
                            wonAmountLL.setVisibility(View.GONE);
                            currentPlayersLL.setVisibility(View.VISIBLE);
                        } else if (gv.getMatchStatus().equals("Review")) {
                            currentPlayersLL.setVisibility(View.GONE);
                            score_status_completed.setVisibility(View.VISIBLE);
                            score_status.setVisibility(View.VISIBLE);
                            wonAmountLL.setVisibility(View.GONE);
                            score_status.setText("");
                            score_status_completed.setText(jsonObject.getString("Winning_Status"));
                        } else {
                            currentPlayersLL.setVisibility(View.GONE);
                            score_status_completed.setVisibility(View.VISIBLE);
                            score_status.setVisibility(View.GONE);
                            wonAmountLL.setVisibility(View.VISIBLE);
                            // Win_amount "50" is shown as "₹50 Won".
                            wonAmount.setText("₹"+jsonObject.getString("Win_amount")+" Won");
                            score_status_completed.setText(jsonObject.getString("Winning_Status"));
                        }

                        // Without "overinformation" the players panel is hidden, even in the Live
                        // case that just made it visible.
                        if (jsonObject.has("overinformation")) {
                            JSONObject overinformation = jsonObject.getJSONObject("overinformation");
                            // Each row is driven by its name key. Once the name is present, the
                            // matching nested object with its fields must also be present, or
                            // JSONException sends the flow to the retry prompt.
                            if (overinformation.has("batsman1Name")) {
                                bat1_name.setText(overinformation.getString("batsman1Name"));
                                JSONObject batsman1 = overinformation.getJSONObject("strikebatsmen");
                                bat1_score.setText(batsman1.getString("runs") + "("+batsman1.getString("balls_faced") +")");
                                bat1_name.setVisibility(View.VISIBLE);
                                bat1_score.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE keeps the row's space, so the other
                                // rows don't shift.
                                bat1_name.setVisibility(View.INVISIBLE);
                                bat1_score.setVisibility(View.INVISIBLE);
                            }

                            if (overinformation.has("batsman2Name")){
                                bat2_name.setText(overinformation.getString("batsman2Name"));
                                JSONObject batsman2 = overinformation.getJSONObject("nonstrikebatsmen");
                                bat2_score.setText(batsman2.getString("runs") + "("+batsman2.getString("balls_faced") +")");
                                bat2_name.setVisibility(View.VISIBLE);
                                bat2_score.setVisibility(View.VISIBLE);
                            }
                            else {
                                bat2_name.setVisibility(View.INVISIBLE);
                                bat2_score.setVisibility(View.INVISIBLE);
                            }

                            if (overinformation.has("bowlername")){
                                bowl_name.setText(overinformation.getString("bowlername"));
                                JSONObject bowler = overinformation.getJSONObject("bowler");
                                // The bowler is shown as wickets/runs(overs). For example, 2
                                // wickets, 31 runs and 3.4 overs give "2/31(3.4)".
                                bowl_overs.setText(bowler.getString("wickets") + "/" +
                                        bowler.getString("runs_conceded") + "("+bowler.getString("overs") +")");
                                bowl_name.setVisibility(View.VISIBLE);
                                bowl_overs.setVisibility(View.VISIBLE);
                            }
                            else {
                                bowl_name.setVisibility(View.INVISIBLE);
                                bowl_overs.setVisibility(View.INVISIBLE);
                            }

                            // Once "overinformation" exists, the "overs" array is required. Its
                            // entries are read in array order, which the padding below treats as
                            // ball order.
                            JSONArray overs = overinformation.getJSONArray("overs");
                            ArrayList<Score> scores = new ArrayList<>();
                            for (int i=0;i<overs.length();i++){
                                Score ob = new Score();
                                JSONObject job = overs.getJSONObject(i);
                                ob.setBall(job.getString("ball"));
                                ob.setScore(job.getString("score"));
                                // The five run types and the wicket flag must exist on every real
                                // ball. The padding entries added later set only the ball and
                                // score.
                                ob.setBat_run(job.getInt("bat_run"));
                                ob.setBye_run(job.getInt("bye_run"));
                                ob.setLegbye_run(job.getInt("legbye_run"));
                                ob.setNoball_run(job.getInt("noball_run"));
                                ob.setWide_run(job.getInt("wide_run"));
                                ob.setWicket(job.getBoolean("wicket"));
                                scores.add(ob);
                            }

                           // lastBall is the "ball" field of the last real entry. The totals sum
                           // all five run types for each ball, so a ball with 4 bat runs and 1
                           // wide run adds 5; wickets counts the balls flagged as wickets.
                           int lastBall = 0;
                            int runs = 0;
                            int wickets = 0;
                            if (scores.size()>0){
                                // parseInt throws NumberFormatException when the last ball is not
                                // a plain integer, which lands in the catch and shows the retry
                                // prompt.
                                lastBall = Integer.parseInt(scores.get(scores.size()-1).getBall());
                                for (Score ball: scores){
                                    runs+=(ball.getBat_run()+ball.getBye_run()+ball.getLegbye_run()+ball.getNoball_run()+ball.getWide_run());
                                    if (ball.isWicket())
                                        wickets++;
                                }
                            }
                            // pad the current over with empty balls up to six
                            if (lastBall!=6){
                                // Padding balls follow the real ones in order. With lastBall 4 it
                                // adds "5" then "6". With no balls at all it adds all six, from 1
                                // to 6. A lastBall above 6 adds nothing.
                                for (int i=lastBall+1;i<=6;i++){
                                    Score ob = new Score();
                                    ob.setScore("");
                                    ob.setBall(String.valueOf(i));
                                    scores.add(ob);
                                }
                            }

                            // A new adapter is set on each successful reply, replacing the cells
                            // from any earlier one.
                            overData.setAdapter(new OversScoresAdapter(LiveChallengesActivity.this,scores));
                        } else currentPlayersLL.setVisibility(View.GONE);
                    } catch (Exception error) {
                        // Any parsing or view error is logged and answered with a retry dialog
                        // that repeats the whole request.
                        AppUtils.showLog(TAG, error.toString());
                        AppUtils.showRetryOption(LiveChallengesActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getScorecard();
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.toString());
                    // Only a reply that carries HTTP 401 ends the session. Timeouts and connection
                    // errors have no networkResponse and fall through to the retry prompt.
                    if (error.networkResponse != null && error.networkResponse.statusCode==HttpURLConnection.HTTP_UNAUTHORIZED){
                        session.LogOut();
                        AppUtils.customToast(LiveChallengesActivity.this,"Session timeout");
                        startActivity(new Intent(LiveChallengesActivity.this, LoginActivity.class));
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so back from the login screen cannot return to this screen.
                        finishAffinity();
                    }
                    else {
                        AppUtils.showRetryOption(LiveChallengesActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getScorecard();
                            }
                        });
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", session.getUserAuth());
                    return header;
                }
            };
            // Caching is off, so each call, including each retry, goes to the server.
            request.setShouldCache(false);
            // Volley's default timeout (2.5 s), one retry, backoff multiplier 1. With a multiplier
            // of 1 the retry waits twice as long (5 s), so a stalled server ends in the retry prompt.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1f));
            requestQueue.add(request);
        } catch (Exception e) {
            AppUtils.showLog(TAG, e.getMessage());
            AppUtils.showRetryOption(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getScorecard();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting in it are not run after the
        // screen is gone.
        requestQueue.stop();
    }


    /**
     * Builds the four pages on demand. Each page is a new fragment given gv's match key under
     * "match_key", and the state adapter can destroy and recreate pages as the user swipes.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions 0–3 map to contests, teams, scorecard and stats, in the same order as
            // getPageTitle.
            switch (position) {
                case 0:
                    MyContestJoinedFragment myContestJoinedFragment = new MyContestJoinedFragment();
                    Bundle args = new Bundle();
                    args.putString("match_key", gv.getMatch_key());
                    myContestJoinedFragment.setArguments(args);
                    return myContestJoinedFragment;
                case 1:
                    Bundle args_myTeams = new Bundle();
                    args_myTeams.putString("match_key", gv.getMatch_key());
                    args_myTeams.putString("from", "live");
                    // The "live" mode reaches MyTeamsFragment both through its constructor and
                    // through the "from" argument.
                    MyTeamsFragment myTeamsFragment = new MyTeamsFragment("live");
                    Log.d("check", "getItem: Check2");
                    myTeamsFragment.setArguments(args_myTeams);
                    return myTeamsFragment;
                case 2:
                    Bundle args_scorecard = new Bundle();
                    args_scorecard.putString("match_key", gv.getMatch_key());
                    ScoreboardFragment scorecardFragment = new ScoreboardFragment();
                    scorecardFragment.setArguments(args_scorecard);
                    return scorecardFragment;
                // With getCount at 4, the default branch serves only position 3, the stats page.
                default:
                    Log.d("fetchStats", "accessed");
                    Bundle args_Stats = new Bundle();
                    args_Stats.putString("match_key", gv.getMatch_key());
                    Log.d("fetchStats", "matchkey1 " + gv.getMatch_key());
                    StatsFragment statsFragment = new StatsFragment();
                    statsFragment.setArguments(args_Stats);
                    return statsFragment;
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem and getPageTitle, or tabs and
            // pages fall out of step.
            return 4;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "My Contests";
                case 1:
                    return "My Teams";
                case 2:
                    return "Scorecard";
                case 3:
                    return "Stats";
            }
            // Positions outside 0–3 get no title.
            return null;
        }
    }
}
