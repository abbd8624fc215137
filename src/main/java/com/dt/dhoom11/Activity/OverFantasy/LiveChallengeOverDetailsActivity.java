/*
 * Shows one live over-contest built from the ChallengesGetSet that the launching intent carries
 * under "datum". onCreate wires the back button and binds the header views, then calls LoadData.
 * LoadData fills the prize, fee, entry, bonus and user-team lines and attaches a two-page pager.
 * The pager adapter reads the same data field, so data must be set before LoadData runs. Page 0
 * receives the contest's price cards and page 1 its contest id. The activity owns a Volley queue,
 * which it stops in onDestroy.
 */
package com.dt.dhoom11.Activity.OverFantasy;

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
import com.dt.dhoom11.Fragment.OverFantasy.LeaderboardLiveOverFragment;
import com.dt.dhoom11.Fragment.PriceCardFragment;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

public class LiveChallengeOverDetailsActivity extends AppCompatActivity {

    String TAG = LiveChallengeOverDetailsActivity.class.getSimpleName();

    TextView prizeAmount, bonus, entryFee,teamName,points,firstprize,rank,percentageWinner,winAmount,confirmed,entries;
    UserSessionManager session;
    RequestQueue requestQueue;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    ChallengesGetSet data;
    GlobalVariables gv;

    TabLayout tab_layout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_challenge_details);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("Back");

        // The launching intent must supply this extra. LoadData and the pager adapter dereference
        // data without any null check.
        data = getIntent().getParcelableExtra("datum");

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables)getApplicationContext();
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

    /**
     * Derives every header label from data, then attaches the pager. It runs once, from onCreate,
     * after all the view fields are bound.
     */
    void LoadData(){
        if (data.getIs_bonus() == 1){
            bonus.setText(data.getBonus_percentage()+"% Bonus");
            bonus.setVisibility(View.VISIBLE);
        }else{
            bonus.setVisibility(View.GONE);
        }

        // Zero means single entry. Any other value shows the team limit, so a limit of 6 reads "6
        // Entries".
        if (data.getMulti_entry()==0)
            entries.setText("Single Entry");
        else
            entries.setText(data.getTeam_limit()+" Entries");

        // The first price card holds the top prize. With no cards, the whole win amount is shown
        // instead: a win amount of "500" and an empty card list render "₹" plus
        // StringifyNumber("500").
        if(data.getMatchpricecards().size()>0){
            firstprize.setText("₹"+AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        }else{
            firstprize.setText("₹"+AppUtils.StringifyNumber(data.getWin_amount()));;
        }


        entryFee.setText("₹"+AppUtils.StringifyNumber(data.getEntryfee()));

        // The test is an exact string comparison, so only the text "0" switches the label to "Net
        // Practice".
        if (data.getWin_amount().equals("0")){
            prizeAmount.setText("Net Practice");
        }else {
            prizeAmount.setText("₹"+AppUtils.StringifyNumber(data.getWin_amount()));
        }

        // Joins the session's team name with the team number, giving for example "Name - T2".
        teamName.setText(session.getTeamName() + " - T" + data.getUserteamnumber());
        points.setText(data.getUserpoints() + " Points");
        rank.setText("#" + data.getUserrank());

        // A zero total removes the label from the layout. A total of 150 shows "Won ₹150".
        if ( data.getTotalwinning() == 0 )
            winAmount.setVisibility(View.GONE);
        else {
            winAmount.setVisibility(View.VISIBLE);
            winAmount.setText("Won ₹" + data.getTotalwinning());
        }

        // The adapter is attached before setupWithViewPager, so the tabs are created straight from
        // its two page titles.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);

    }

    /**
     * Builds a new fragment for each position. Position 0 gets the price list; every other
     * position gets the leaderboard.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    PriceCardFragment priceCardFragment = new PriceCardFragment();
                    Bundle args = new Bundle();
                    // The same list that LoadData read for the first prize is handed to the
                    // winnings page.
                    args.putParcelableArrayList("price_list", data.getMatchpricecards());
                    priceCardFragment.setArguments(args);
                    return priceCardFragment;
                default:
                    LeaderboardLiveOverFragment leaderboardLiveFragment = new LeaderboardLiveOverFragment();
                    Bundle args_l = new Bundle();
                    // The leaderboard is keyed by the over-contest id, not the match.
                    args_l.putString("challenge_id", data.getMatchOverContestid());
                    leaderboardLiveFragment.setArguments(args_l);
                    return leaderboardLiveFragment;

            }
        }

        @Override
        public int getCount() {
            // Two pages, matching the two titles in getPageTitle.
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
        // Stops the queue's dispatchers along with the activity.
        requestQueue.stop();
    }
}
