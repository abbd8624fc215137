/*
 * Shows one challenge's details from the object passed in the launching Intent under "datum":
 * prize pool, entry fee, bonus, entry type, first prize, and the user's team, points, rank and
 * winnings. onCreate binds the views and then calls LoadData, which fills them only from that
 * object and makes no network call. LoadData also attaches a two-tab pager that puts the prize
 * breakdown on one tab and the live leaderboard on the other. Both tabs get their input from the
 * same object as fragment arguments.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Fragment.LeaderboardLiveFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

public class LiveChallengeDetailsActivity extends AppCompatActivity {
    TextView prizeAmount, bonus, entryFee, firstprize, percentageWinner, confirmed, entries;
    TextView winAmount, teamName, points, rank;
    TabLayout tab_layout;
    ViewPager viewPager;
    ChallengesGetSet data;

    String TAG = LiveChallengeDetailsActivity.class.getSimpleName();
    ProgressDialog progressDialog;
    GlobalVariables gv;
    ConnectionDetector cd;
    UserSessionManager session;

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_challenge_details);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Back");
        // LoadData dereferences data without a null check, so the launching Intent must carry this
        // extra or the screen fails on open.
        data = getIntent().getParcelableExtra("datum");
        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);
        prizeAmount = findViewById(R.id.prizeAmount);
        bonus = findViewById(R.id.bonus);
        entryFee = findViewById(R.id.entryFee);
        firstprize = findViewById(R.id.firstprize);
        percentageWinner = findViewById(R.id.percentageWinner);
        confirmed = findViewById(R.id.confirmed);
        entries = findViewById(R.id.entries);

        teamName = findViewById(R.id.teamName);
        winAmount = findViewById(R.id.winAmount);
        points = findViewById(R.id.points);
        rank = findViewById(R.id.rank);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        LoadData();
    }

    void LoadData() {
        // is_bonus equal to 1 shows a label such as "10% Bonus" for a bonus_percentage of 10, and
        // any other value hides the label.
        if (data.getIs_bonus() == 1) {
            bonus.setText(data.getBonus_percentage() + "% Bonus");
            bonus.setVisibility(View.VISIBLE);
        } else {
            bonus.setVisibility(View.GONE);
        }
        // multi_entry 0 means one team per user. Otherwise the team limit is shown, so a limit of
        // 6 gives "6 Entries".
        if (data.getMulti_entry() == 0) {
            entries.setText("Single Entry");
        } else {
            entries.setText(data.getTeam_limit() + " Entries");
        }
        // The first price card gives the top prize. With no cards, the whole win amount is shown
        // as the first prize.
        if (data.getMatchpricecards().size() > 0) {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        } else {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }
        entryFee.setText("₹" + AppUtils.StringifyNumber(data.getEntryfee()));

        // Only the exact string "0" counts as a practice contest with no prize pool.
        if (data.getWin_amount().equals("0")) {
            prizeAmount.setText("Net Practice");
        } else {
            prizeAmount.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }
        // A team name of "Kings" with user team number 2 is shown as "Kings - T2".
        teamName.setText(session.getTeamName() + " - T" + data.getUserteamnumber());
        points.setText(data.getUserpoints() + " Points");
        rank.setText("#" + data.getUserrank());

        // A total winning of 0 hides the label completely, so no "Won ₹0" text appears.
        if (data.getTotalwinning() == 0) {
            winAmount.setVisibility(View.GONE);
        } else {
            winAmount.setVisibility(View.VISIBLE);
            winAmount.setText("Won ₹" + data.getTotalwinning());
        }

        // The pager is set up only after data is in place, because getItem reads data each time it
        // builds a tab fragment.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * A fixed two-page adapter over this activity's data: page 0 shows the prize breakdown and
     * page 1 shows the leaderboard.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    PriceCardFragment fragment = new PriceCardFragment();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("price_list", data.getMatchpricecards());
                    fragment.setArguments(args);
                    return fragment;
                // Because getCount returns 2, only index 1 reaches this branch, which passes the
                // challenge id under "challenge_id" so the leaderboard can load entries for this
                // challenge.
                default:
                    LeaderboardLiveFragment fragment_l = new LeaderboardLiveFragment();
                    Bundle args_l = new Bundle();
                    args_l.putString("challenge_id", data.getMatchchallengeid());
                    fragment_l.setArguments(args_l);
                    return fragment_l;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles follow the same index split as getItem, so each tab's label matches its
            // fragment.
            switch (position) {
                case 0:
                    return "Winnings";
                default:
                    return "Leaderboard";
            }
        }
    }
}
