/*
 * Shows the live scoreboard and the user's over contests for the match stored in GlobalVariables.
 * onCreate fills the team header from gv, builds a one-tab pager, and calls getScorecard when a
 * connection is available. getScorecard makes an authorised GET for gv's match key. From the
 * response it writes each team's totals and the current batsmen and bowler. It also shows the
 * balls of the current over, padded to six, and a status block chosen by gv's match status. A 401
 * logs the user out and opens the login screen. Any other failure offers a retry that calls
 * getScorecard again. The Volley queue lives with the activity and is stopped in onDestroy.
 */
package com.dt.dhoom11.Activity.OverFantasy;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.OverFantasy.OversScoresAdapter;
import com.dt.dhoom11.Fragment.OverFantasy.MyOverContestJoinedFragment;
import com.dt.dhoom11.Fragment.ScoreboardFragment;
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

public class OverLiveChallengesActivity extends AppCompatActivity {

    String TAG = OverLiveChallengesActivity.class.getSimpleName();

    TextView seriesName, matchDate, team1Name, team2Name, match_status,score_status_completed,score_status,
            bat1_name,bat2_name,team1FullName,team2FullName,bowl_name,bat1_score,bat2_score,bowl_overs,team1Score,team2Score,wonAmount;

    UserSessionManager session;
    ConnectionDetector cd;
    GlobalVariables gv;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    TabLayout tab_layout;
    ViewPager viewPager;

    ImageView team1Logo, team2Logo;
    LinearLayout currentPlayersLL,wonAmountLL;
    RecyclerView overData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_live_challenges);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("Back");

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        gv = (GlobalVariables) getApplicationContext();
        progressDialog = AppUtils.getProgressDialog(this);
        // This queue is used by every getScorecard call and is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);

        AppUtils.showLog(TAG,"overID 1: "+gv.getOver_key());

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

        // The header comes entirely from the shared GlobalVariables, so gv must already hold this
        // match before the activity starts.
        seriesName.setText(gv.getSeriesName());
        AppUtils.setDate_text(gv.getMatch_time(), matchDate);

        team1Name.setText(gv.getTeam1_name());
        team1FullName.setText(gv.getTeam1FullName());

        team2Name.setText(gv.getTeam2_name());
        team2FullName.setText(gv.getTeam2FullName());
        match_status.setText(gv.getMatchStatus());

        Picasso.get().load(gv.getTeam1_logo())
                .into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo())
                .into(team2Logo);

        bat1_name = findViewById(R.id.bat1_name);
        bat1_score = findViewById(R.id.bat1_score);
        bat2_name = findViewById(R.id.bat2_name);
        bat2_score = findViewById(R.id.bat2_score);
        bowl_name = findViewById(R.id.bowl_name);
        bowl_overs = findViewById(R.id.bowl_overs);

        overData = findViewById(R.id.overData);
        overData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        // Linking the tabs before the adapter exists still works: TabLayout listens for the
        // pager's adapter change and then builds its tabs from the adapter's titles.
        tab_layout.setupWithViewPager(viewPager);

        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));

        // When offline, a Flashbar is shown. Its action calls getScorecard directly, without
        // checking the connection again.
        if (cd.isConnectingToInternet())
            getScorecard();
        else {
            AppUtils.showError_withAction(this, "Internet not Available!!",
                    new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getScorecard();
                        }
                    });
        }

    }

    /**
     * Builds and queues one GET request. The response listener updates all the score views on the
     * main thread. Parse failures, network errors and request-construction errors each end in a
     * retry dialog that calls this method again.
     */
    void getScorecard(){
        try {

            // The match key travels as a query parameter.
            String url = Constant.base_url + Constant.scoreCard_overs+ "?matchkey="+gv.getMatch_key();
            AppUtils.showLog(TAG, url);
            StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, response);
                    try {

                        // All the fields below are read from the "data" object. A missing key
                        // throws and falls through to the retry dialog.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");

                        // Formats each team's first innings as runs/wickets(overs), for example
                        // "145/3(18.2)".
                        team1Score.setText(jsonObject.getString("Team1_Totalruns1")+ "/"+
                                jsonObject.getString("Team1_Totalwickets1")+ "("+jsonObject.getString("Team1_Totalovers1")+")");

                        team2Score.setText(jsonObject.getString("Team2_Totalruns1")+ "/"+
                                jsonObject.getString("Team2_Totalwickets1")+ "("+jsonObject.getString("Team2_Totalovers1")+")");

                        // A second innings is appended only for a team whose second-innings overs
                        // are not the string "0". With overs "20", runs 98 and wickets 4, the team
                        // line becomes "145/3(18.2)  &  98/4(20)".
                        if (!jsonObject.getString("Team1_Totalovers2").equals("0") ||
                                !jsonObject.getString("Team2_Totalovers2").equals("0")){

                            if(!jsonObject.getString("Team1_Totalovers2").equals("0")){
                                team1Score.append("  &  "+jsonObject.getString("Team1_Totalruns2")+ "/"+
                                        jsonObject.getString("Team1_Totalwickets2")+ "("+jsonObject.getString("Team1_Totalovers2")+")");
                            }

                            if(!jsonObject.getString("Team2_Totalovers2").equals("0")){
                                team2Score.append("  &  "+jsonObject.getString("Team2_Totalruns2")+ "/"+
                                        jsonObject.getString("Team2_Totalwickets2")+ "("+jsonObject.getString("Team2_Totalovers2")+")");
                            }

                        }

                        progressDialog.dismiss();

                        // The over block is optional. When it is absent, the batsman, bowler and
                        // over views keep whatever they last showed.
                        if (jsonObject.has("overinformation")) {
                            JSONObject overinformation = jsonObject.getJSONObject("overinformation");
                            // Only the presence of the name key decides visibility. INVISIBLE
                            // keeps the row's space, so the layout does not shift between
                            // refreshes.
                            if (overinformation.has("batsman1Name")) {
                                bat1_name.setText(overinformation.getString("batsman1Name"));
                                // The striker's figures come from a separate object. If the name
                                // is present but this object is missing, getJSONObject throws and
                                // the retry dialog is shown.
                                JSONObject batsman1 = overinformation.getJSONObject("strikebatsmen");
                                bat1_score.setText(batsman1.getString("runs")+"("+batsman1.getString("balls_faced")+")");
                                bat1_name.setVisibility(View.VISIBLE);
                                bat1_score.setVisibility(View.VISIBLE);
                            }else {
                                bat1_name.setVisibility(View.INVISIBLE);
                                bat1_score.setVisibility(View.INVISIBLE);
                            }

                            if (overinformation.has("batsman2Name")) {
                                bat2_name.setText(overinformation.getString("batsman2Name"));
                                JSONObject batsman2 = overinformation.getJSONObject("nonstrikebatsmen");
                                bat2_score.setText(batsman2.getString("runs")+"("+batsman2.getString("balls_faced")+")");
                                bat2_name.setVisibility(View.VISIBLE);
                                bat2_score.setVisibility(View.VISIBLE);
                            }else {
                                bat2_name.setVisibility(View.INVISIBLE);
                                bat2_score.setVisibility(View.INVISIBLE);
                            }

                            if (overinformation.has("bowlername")) {
                                bowl_name.setText(overinformation.getString("bowlername"));
                                JSONObject bowler = overinformation.getJSONObject("bowler");
                                // Bowler figures read wickets/runs(overs), for example
                                // "2/31(3.4)".
                                bowl_overs.setText(bowler.getString("wickets")+"/"+bowler.getString("runs_conceded")+"("+bowler.getString("overs")+")");
                                bowl_name.setVisibility(View.VISIBLE);
                                bowl_overs.setVisibility(View.VISIBLE);
                            }else {
                                bowl_name.setVisibility(View.INVISIBLE);
                                bowl_overs.setVisibility(View.INVISIBLE);
                            }

                            // Each element becomes one Score. It holds the ball number, the
                            // display text and the per-type run and wicket fields that
                            // OversScoresAdapter renders.
                            JSONArray overs = overinformation.getJSONArray("overs");
                            ArrayList<Score> scores = new ArrayList<>();

                            // The int and boolean getters throw on a missing or non-convertible
                            // value, so one malformed ball aborts the whole refresh into the retry
                            // dialog.
                            for (int i=0; i<overs.length();i++) {
                                Score ob = new Score();
                                JSONObject job = overs.getJSONObject(i);
                                ob.setBall(job.getString("ball"));
                                ob.setScore(job.getString("score"));
                                ob.setBat_run(job.getInt("bat_run"));
                                ob.setBye_run(job.getInt("bye_run"));
                                ob.setLegbye_run(job.getInt("legbye_run"));
                                ob.setNoball_run(job.getInt("noball_run"));
                                ob.setWide_run(job.getInt("wide_run"));
                                ob.setWicket(job.getBoolean("wicket"));

                                scores.add(ob);
                            }
                            // The padding below starts after the number of the last listed ball. A
                            // ball value that is not an integer makes parseInt throw, which the
                            // outer catch turns into a retry.
                            int lastBall = 0;
                            if (scores.size() > 0 ) {
                                lastBall = Integer.parseInt(scores.get(scores.size() - 1).getBall());
                            }
                            // Pad the over with empty balls up to the sixth
                            if (lastBall != 6) {
                                // Placeholders follow the last ball in order. With balls 1–4
                                // recorded, the list becomes 1,2,3,4,5,6. An empty over gets six
                                // placeholders numbered 1 to 6. A last ball above 6 adds none.
                                for (int i=lastBall+1;i<=6;i++){
                                    // A placeholder sets only the ball number and an empty score;
                                    // its run and wicket fields stay at their defaults.
                                    Score ob = new Score();
                                    ob.setScore("");
                                    ob.setBall(String.valueOf(i));
                                    scores.add(ob);
                                }
                            }

                            // A new adapter is installed on every response, which replaces the
                            // previous over's list.
                            overData.setAdapter(new OversScoresAdapter(OverLiveChallengesActivity.this, scores));

                        }

                        // The branch follows gv's match status, not the response. "Live" shows
                        // Winning_Status with the current players. "Review" hides the players and
                        // moves the status text to the completed label. Any other status also
                        // shows the won amount, so a Win_amount of "250" reads "₹250 Won".
                        if (gv.getMatchStatus().equals("Live")) {
                            score_status.setText(jsonObject.getString("Winning_Status"));
                            score_status.setVisibility(View.VISIBLE);
                            score_status_completed.setVisibility(View.GONE);
                            wonAmountLL.setVisibility(View.GONE);
                            currentPlayersLL.setVisibility(View.VISIBLE);
                        }
                        else if (gv.getMatchStatus().equals("Review")){
                            currentPlayersLL.setVisibility(View.GONE);
                            score_status_completed.setVisibility(View.VISIBLE);
                            score_status.setVisibility(View.VISIBLE);
                            wonAmountLL.setVisibility(View.GONE);
                            // The plain status label stays visible but is blanked, so only the
                            // completed label carries text in review.
                            score_status.setText("");
                            score_status_completed.setText(jsonObject.getString("Winning_Status"));
                        }else {
                            currentPlayersLL.setVisibility(View.GONE);
                            score_status_completed.setVisibility(View.VISIBLE);
                            score_status.setVisibility(View.GONE);
                            wonAmountLL.setVisibility(View.VISIBLE);
                            wonAmount.setText("₹"+jsonObject.getString("Win_amount")+" Won");
                            score_status_completed.setText(jsonObject.getString("Winning_Status"));

                        }


                    } catch (Exception error) {
                        AppUtils.showLog(TAG, error.toString());
                        AppUtils.showRetryOption(OverLiveChallengesActivity.this, new DialogInterface.OnClickListener() {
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
                    // A 401 ends the session: the stored login is cleared and the login screen
                    // opens. finishAffinity then closes this and every other activity in the task
                    // below it.
                    if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        session.LogOut();
                        AppUtils.customToast(OverLiveChallengesActivity.this, "Session timeout");
                        startActivity(new Intent(OverLiveChallengesActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(OverLiveChallengesActivity.this, new DialogInterface.OnClickListener() {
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
            // Caching is off, so each retry or refresh fetches a current score.
            sr.setShouldCache(false);
            // Volley's default timeout, one retry, backoff multiplier 1: the retry waits twice as
            // long, since the timeout grows by timeout × multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(
                    DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1
            ));
            requestQueue.add(sr);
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
        // Stopping the queue here halts Volley's dispatch threads along with the activity.
        requestQueue.stop();
    }

    /**
     * getCount returns 1, so the pager only asks for position 0, the joined-contests list.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    AppUtils.showLog(TAG,"overID 2: "+gv.getOver_key());
                    MyOverContestJoinedFragment myContestJoinedFragment = new MyOverContestJoinedFragment();
                    Bundle args = new Bundle();
                    // The fragment receives both the match key and the over key from gv, so it is
                    // scoped to this over.
                    args.putString("match_key", gv.getMatch_key());
                    args.putString("overID",gv.getOver_key());
                    myContestJoinedFragment.setArguments(args);
                    return myContestJoinedFragment;
                default:
                    Bundle args_scorecard = new Bundle();
                    args_scorecard.putString("match_key", gv.getMatch_key());
                    ScoreboardFragment scorecardFragment = new ScoreboardFragment();
                    scorecardFragment.setArguments(args_scorecard);
                    return scorecardFragment;
            }
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position gets the same title; only one tab exists.
            return  "My Contests";

        }
    }
}
