/*
 * Shows the details of one contest passed in through the intent extra "datum", and starts the
 * user's join flow from it. onCreate wires the header and the views, then LoadData fills the
 * prize, spot, winner and fee texts and attaches a two-page pager with winnings and leaderboard.
 * Tapping the entry fee either shares an invite or calls MyTeams. MyTeams fetches the user's teams
 * for this match and contest and, by how many are not yet joined, goes to team creation, checks
 * the balance for one team directly, or opens team choice.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Fragment.LeaderboardUpcomingFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeDetailsActivity extends AppCompatActivity {
    String TAG = getClass().getSimpleName();
    UserSessionManager session;
    TextView team1Name, team2Name, timeLeft, prizeAmount, bonus, entryFee, totalTeams, firstprize,
            percentageWinner, confirmed, entries;
    ViewPager viewPager;
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    TabLayout tab_layout;
    Dialog progressDialog;
    ChallengesGetSet data;
    /**
     * Static, so these hold the views of the most recently created instance of this activity and
     * can be reached without a reference to it.
     */
    public static ProgressBar teamEnteredPB;
    public static TextView teamsLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);
        // LoadData and the click handlers dereference this object without a null check, so callers
        // must always put a "datum" parcelable in the intent.
        data = getIntent().getParcelableExtra("datum");
        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        // This queue is handed to CommonFunctions.CheckBalance from MyTeams and is stopped in
        // onDestroy.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.ForWallet(ChallengeDetailsActivity.this);
            }
        });
        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);

        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());

        // Uses the match time held in GlobalVariables, not a field of the contest.
        AppUtils.setCountDownTimer(this, gv.getMatch_time(), timeLeft);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        prizeAmount = findViewById(R.id.prizeAmount);
        bonus = findViewById(R.id.bonus);
        entryFee = findViewById(R.id.entryFee);
        teamsLeft = findViewById(R.id.teamsLeft);
        totalTeams = findViewById(R.id.totalTeams);
        firstprize = findViewById(R.id.firstprize);
        percentageWinner = findViewById(R.id.percentageWinner);
        teamEnteredPB = findViewById(R.id.teamEnteredPB);
        confirmed = findViewById(R.id.confirmed);
        entries = findViewById(R.id.entries);
        LoadData();
    }

    /**
     * Called once from onCreate; each call builds a new pager adapter and a new click listener
     * from the current data.
     */
    void LoadData() {

        if (data.getIs_bonus() == 1) {
            bonus.setText(data.getBonus_percentage() + "% Bonus");
            bonus.setVisibility(View.VISIBLE);
        } else {
            bonus.setVisibility(View.GONE);
        }
        // A multi-entry contest shows its team limit, so a limit of "6" reads "6 Entries".
        if (data.getMulti_entry() == 0) {
            entries.setText("Single Entry");
        } else {
            entries.setText(data.getTeam_limit() + " Entries");
        }
        // The first price card is taken as the first prize; a contest with no price cards falls
        // back to the whole win amount.
        if (data.getMatchpricecards().size() > 0) {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        } else {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }
        // Only "Amount" contests have a fixed number of spots, so only they get a bounded progress
        // bar; 40 joined of 100 reads "60 Spots left" and "Total 100 Spots".
        if (data.getContest_type().equals("Amount")) {
            teamEnteredPB.setMax(data.getMaximum_user());
            teamEnteredPB.setProgress(data.getJoinedusers());

            teamsLeft.setText(data.getMaximum_user() - data.getJoinedusers() + " Spots left");
            totalTeams.setText("Total " + data.getMaximum_user() + " Spots");

            // Rounded to two places: 3 winners of 7 spots shows "42.86% Winners". A maximum of 0
            // shows "0.0% Winners".
            double winP = data.getMaximum_user() == 0 ? 0
                    : Math.round(data.getTotalwinners() * 10000.0 / data.getMaximum_user()) / 100.0;
            percentageWinner.setText(winP + "% Winners");
        } else {
            // In the unlimited case the bar's maximum equals the joined count, so it shows as full
            // whenever anyone has joined.
            teamEnteredPB.setMax(data.getJoinedusers());
            teamEnteredPB.setProgress(data.getJoinedusers());
            teamsLeft.setText(data.getJoinedusers() + " Spots joined");
            totalTeams.setText("Unlimited Spots");
            percentageWinner.setText(data.getWinning_percentage() + "% Winners");
        }
        // A contest the user has already joined turns the fee button into an invite button, and
        // the click handler below checks the same flag.
        if (data.isIsselected()) {
            entryFee.setText("Invite");
        } else {

            entryFee.setText("₹" + AppUtils.StringifyNumber(data.getEntryfee()));
        }
        // This is a plain string comparison, so only the exact text "0" counts as a practice
        // contest.
        if (data.getWin_amount().equals("0")) {
            prizeAmount.setText("Net Practice");
        } else {
            prizeAmount.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }

        entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isIsselected()) {
                    // Each placeholder in the template is replaced with the session team name,
                    // both match teams, the app name and the contest's refer code.
                    String shareMessage = Constant.contestShareMessage
                            .replace("%TeamName%", session.getTeamName())
                            .replace("%Team1%", gv.getTeam1_name())
                            .replace("%Team2%", gv.getTeam2_name())
                            .replace("%AppName%", getString(R.string.app_name))
                            .replace("%inviteCode%", data.getRefercode());
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } else {
                    // The team limit is parsed as an int here, so it must hold a numeric string or
                    // parseInt throws inside this click handler.
                    if (cd.isConnectingToInternet())
                        MyTeams(data.getMatchchallengeid(), Integer.parseInt(data.getTeam_limit()));
                    else
                        AppUtils.showError_withAction(ChallengeDetailsActivity.this, "No Internet Available!!",
                                new Flashbar.OnActionTapListener() {
                                    @Override
                                    public void onActionTapped(Flashbar flashbar) {
                                        // The action on the offline message retries the same
                                        // request with the same contest id and limit.
                                        MyTeams(data.getMatchchallengeid(), Integer.parseInt(data.getTeam_limit()));
                                    }
                                });
                }
            }
        });
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * max_teams is the contest's team limit; the list from the server gives how many teams are
     * already joined, and the difference is passed on as the number the user may still join.
     */
    void MyTeams(String challenge_id, int max_teams) {
        // This local TAG shadows the field, so logs from this request use "ChallengeAdapter".
        String TAG = "ChallengeAdapter";
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(@NonNull Call<TeamsGetSet> call, @NonNull Response<TeamsGetSet> response) {
                // The dialog is dismissed before the response is parsed, so every branch below,
                // including the exception path, runs with it closed.
                progressDialog.dismiss();
                // Any exception here, such as one from a null body, is caught and offers the same
                // retry as a failed call.
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        ArrayList<TeamsGetSet> myTeams = new ArrayList<>();
                        ArrayList<TeamsGetSet> teamList = response.body().getData();
                        SportsData sportsData = response.body().getSport_category();
                        int teams = 0, joined = 0;
                        String teamid = "";
                        // Teams not yet selected for this contest are counted, and teamid ends up
                        // as the id of the last such team in the list; selected teams count as
                        // joined.
                        for (TeamsGetSet teamsGetSet : teamList) {
                            if (!teamsGetSet.isSelected()) {
                                teams = teams + 1;
                                teamid = teamsGetSet.getJointeamid();

                            } else
                                joined = joined + 1;
                        }
                        // With a limit of 5 and 2 teams already joined, canJoin is 3.
                        int canJoin = max_teams - joined;
                        AppUtils.showLog(TAG, "Max Teams : " + max_teams);
                        AppUtils.showLog(TAG, "joined : " + joined);
                        AppUtils.showLog(TAG, "Can Join : " + canJoin);
                        // The new team number is the total list size plus one, so with 3 existing
                        // teams, all joined, it is 4.
                        if (teams == 0) {
                            //Go To create team activity
                            startActivity(new Intent(ChallengeDetailsActivity.this, CreateTeamActivity.class)
                                    .putExtra("teamNumber", teamList.size() + 1)
                                    .putExtra("challenge_id", challenge_id));
                        } else if (teams == 1) {
                            //Call API
                            CommonFunctions.CheckBalance(ChallengeDetailsActivity.this, challenge_id, teamid, requestQueue, session, TAG, false);
                        } else {
                            //Go To Choose team activity
                            startActivity(new Intent(ChallengeDetailsActivity.this, ChooseTeamActivity.class)
                                    .putExtra("challenge_id", challenge_id)
                                    .putParcelableArrayListExtra("teams", teamList)
                                    .putExtra("sportsData", sportsData)
                                    .putExtra("maxTeams", canJoin));
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 clears the session and finishAffinity closes every activity in
                        // this task, leaving only the login screen.
                        AppUtils.customToast(ChallengeDetailsActivity.this, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(ChallengeDetailsActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else
                        AppUtils.showRetryOption(ChallengeDetailsActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyTeams(challenge_id, max_teams);
                            }
                        });
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(ChallengeDetailsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyTeams(challenge_id, max_teams);
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<TeamsGetSet> call, @NonNull Throwable t) {
                // A network failure dismisses the dialog and offers the same retry as a bad status
                // code.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(ChallengeDetailsActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyTeams(challenge_id, max_teams);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue created in onCreate; the Retrofit call in MyTeams does not use
        // it.
        requestQueue.stop();
    }

    /**
     * Builds its pages from the data field when each page is requested, so it relies on data
     * having been set in onCreate.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            Bundle b;
            // getCount returns 2, so the default branch serves only position 1, the leaderboard.
            switch (i) {
                case 0:
                    fragment = new PriceCardFragment();
                    b = new Bundle();
                    // The winnings page receives the same price card list that LoadData used for
                    // the first prize.
                    b.putParcelableArrayList("price_list", data.getMatchpricecards());
                    fragment.setArguments(b);
                    break;
                default:
                    fragment = new LeaderboardUpcomingFragment();
                    b = new Bundle();
                    b.putString("challenge_id", data.getMatchchallengeid());
                    b.putInt("maximum_users", data.getMaximum_user());
                    fragment.setArguments(b);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The titles follow the same order as getItem: position 0 is winnings and every other
            // position is the leaderboard.
            switch (position) {
                case 0:
                    return "Winnings";
                default:
                    return "Leaderboard";
            }
        }
    }
}
