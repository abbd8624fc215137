/*
 * Shows one over-fantasy contest, read from the launching intent as "datum" along with a
 * "questions" list, and lets the user join it or share an invite. onCreate gets the shared
 * GlobalVariables application object and fills the match header and countdown from it. It then
 * calls LoadData, which fills the contest summary, wires the entry button and attaches a two-page
 * pager. That pager holds the prize breakdown and the leaderboard. Joining stores the contest id
 * on GlobalVariables and passes the id and questions to CommonFunctions.CheckBalance_overFantasy.
 */
package com.dt.dhoom11.Activity.OverFantasy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Fragment.OverFantasy.LeaderboardUpcomingOversFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.Overs.Questions;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.elvevik.flashbar.Flashbar;

import java.util.ArrayList;

public class ChallengeOversDetailsActivity extends AppCompatActivity {

    /**
     * Contest from the "datum" extra; LoadData, the entry handler and the pager pages all read it.
     * It is not null-checked, so starting this activity without the extra fails at the first use
     * in LoadData.
     */
    ChallengesGetSet data;
    TabLayout tab_layout;
    ViewPager viewPager;
    TextView prizeAmount, bonus, entryFee, percentageWinner, entries, confirmed, team1Name, team2Name, firstprize, totalTeams;
    /**
     * Static, so this field belongs to the class rather than the instance, and each new instance's
     * onCreate overwrites it.
     */
    public static TextView teamsLeft;
    public static ProgressBar teamEnteredPB;
    GlobalVariables gv;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    UserSessionManager session;
    Dialog progressDialog;
    TextView timeLeft;
    /**
     * Passed unchanged to the balance check when the user joins.
     */
    ArrayList<Questions> questions;

    /**
     * Passed as the tag to CheckBalance_overFantasy.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);

        data = getIntent().getParcelableExtra("datum");
        questions = getIntent().getParcelableArrayListExtra("questions");

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        // Created here and stopped in onDestroy; nothing in this class enqueues on it.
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
                CommonFunctions.ForWallet(ChallengeOversDetailsActivity.this);

            }
        });

        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);

        timeLeft = findViewById(R.id.timeLeft);
        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());
        // Counts down to gv's match time, writing into timeLeft.
        AppUtils.setCountDownTimer_overs(ChallengeOversDetailsActivity.this, gv.getMatch_time(), timeLeft);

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

        // Must run after every findViewById above, because LoadData writes to all of those views.
        LoadData();
    }

    /**
     * Called once from onCreate, so the summary shows the contest as it was passed in and is not
     * refreshed later.
     */
    void LoadData() {

        if (data.getIs_bonus() == 1) {
            // For example, a bonus percentage of 10 shows "10% Bonus".
            bonus.setText(data.getBonus_percentage() + "% Bonus");
            bonus.setVisibility(View.VISIBLE);
        } else {
            bonus.setVisibility(View.GONE);
        }

        if (data.getMulti_entry() == 0) {
            entries.setText("Single Entry");
        } else {
            entries.setText(data.getTeam_limit() + " Entries");
        }

        // The first price card is taken as the top prize. With no cards the whole win amount is
        // shown instead, so a win amount of "500" gives "₹" plus StringifyNumber("500").
        if (data.getMatchpricecards().size() > 0) {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        } else {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }

        // "Amount" contests have a fixed cap: max 100 with 40 joined gives a bar at 40/100, "60
        // Spots left" and "Total 100 Spots". Other types set the bar's max to the joined count, so
        // it is always full, or 0/0 when nobody has joined.
        if (data.getContest_type().equals("Amount")) {
            teamEnteredPB.setMax(data.getMaximum_user());
            teamEnteredPB.setProgress(data.getJoinedusers());
            teamsLeft.setText((data.getMaximum_user() - data.getJoinedusers()) + " Spots left");
            totalTeams.setText("Total " + data.getMaximum_user() + " Spots");
        } else {
            teamEnteredPB.setMax(data.getJoinedusers());
            teamEnteredPB.setProgress(data.getJoinedusers());
            teamsLeft.setText(data.getJoinedusers() + " Spots joined");
            totalTeams.setText("Unlimited Spots");
        }

        // The same flag decides the click behaviour below, so the label and the action stay in
        // step.
        if (data.isIsselected()) {
            entryFee.setText("Invite");
        } else {
            entryFee.setText("₹" + AppUtils.StringifyNumber(data.getEntryfee()));
        }

        // Only the exact string "0" counts as a practice contest.
        if (data.getWin_amount().equals("0")) {
            prizeAmount.setText("Net Practice");
        } else {
            prizeAmount.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }

        entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isIsselected()) {
                    // String.replace swaps every occurrence of each placeholder, and the result is
                    // offered to any app that accepts plain text.
                    String shareBody = Constant.contestShareMessage
                            .replace("%TeamName%", session.getTeamName())
                            .replace("%Team1%", gv.getTeam1_name())
                            .replace("%Team2%", gv.getTeam2_name())
                            .replace("%AppName%", getString(R.string.app_name))
                            .replace("%inviteCode%", data.getRefercode());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } else if (cd.isConnectingToInternet()) {
                    // The contest id is stored on gv before the balance check;
                    // CreateOversTeamActivity later reads it back from there.
                    gv.setChallenge_id(data.getMatchOverContestid());
                    CommonFunctions.CheckBalance_overFantasy(ChallengeOversDetailsActivity.this, data.getMatchOverContestid(), questions, TAG);
                } else {
                    // The retry action runs the balance check directly and does not test the
                    // connection again.
                    AppUtils.showError_withAction(ChallengeOversDetailsActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            gv.setChallenge_id(data.getMatchOverContestid());
                            CommonFunctions.CheckBalance_overFantasy(ChallengeOversDetailsActivity.this, data.getMatchOverContestid(), questions, TAG);
                        }
                    });
                }
            }
        });

        // Built only after the contest is loaded; setupWithViewPager takes the tab titles from
        // getPageTitle.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the price cards, and any other position gets the leaderboard with
            // the contest id and the user cap.
            switch (position) {
                case 0:
                    PriceCardFragment fragment_p = new PriceCardFragment();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("price_list", data.getMatchpricecards());
                    fragment_p.setArguments(args);
                    return fragment_p;
                default:
                    LeaderboardUpcomingOversFragment leaderboardUpcomingFragment = new LeaderboardUpcomingOversFragment();
                    Bundle args_l = new Bundle();
                    args_l.putString("challenge_id", data.getMatchOverContestid());
                    args_l.putInt("maximum_users", data.getMaximum_user());
                    leaderboardUpcomingFragment.setArguments(args_l);
                    return leaderboardUpcomingFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Winnings";
                default:
                    return "Leaderboard";
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue made in onCreate.
        requestQueue.stop();
    }
}
