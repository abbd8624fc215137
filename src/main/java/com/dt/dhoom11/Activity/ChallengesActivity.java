/*
 * Shows one upcoming match. The header names and countdown come from GlobalVariables, and a view
 * pager builds three tab fragments, each given the match key as its "match_key" argument. The
 * back, wallet and notification buttons hand off to onBackPressed and CommonFunctions.
 */
package com.dt.dhoom11.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dt.dhoom11.Fragment.ChallengesFragment;
import com.dt.dhoom11.Fragment.JoinedChallengesFragment;
import com.dt.dhoom11.Fragment.MyTeamsFragment;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.databinding.ActivityChallengesBinding;

/**
 * Upcoming match screen: the match header and three tabs, Contests, My Contests and My Teams. The
 * match is the one last stored in GlobalVariables. ChallengesFragment and MyTeamsFragment write
 * the counts into tabs 1 and 2 of this screen's tab_layout, so the tab order is fixed.
 */
public class ChallengesActivity extends AppCompatActivity {

    /**
     * View binding for the layout; the pager and tabs are reached through it, while the header
     * views use findViewById.
     */
    ActivityChallengesBinding binding;
    GlobalVariables gv;
    TextView team1Name, team2Name, timeLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChallengesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The application object must be GlobalVariables, or this cast throws ClassCastException;
        // it carries the match chosen on the previous screen.
        gv = (GlobalVariables) getApplicationContext();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.ForWallet(ChallengesActivity.this);
            }
        });
        findViewById(R.id.notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.Notification(ChallengesActivity.this);
            }
        });
        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);

        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());
        AppUtils.setCountDownTimer(this, gv.getMatch_time(), timeLeft);

        // The tabs must exist before the fragments' first responses arrive, since they relabel
        // tabs 1 and 2.
        binding.viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Position 0 is the contest list, 1 the joined contests and 2 the user's teams.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A fresh Bundle per page, filled from gv when the page is first built, so each
            // fragment keeps the match key that was current at that moment.
            Bundle args = new Bundle();
            args.putString("match_key", gv.getMatch_key());
            switch (position) {
                case 0:
                    ChallengesFragment challengesFragment = new ChallengesFragment();
                    challengesFragment.setArguments(args);
                    return challengesFragment;
                case 1:
                    JoinedChallengesFragment joinedChallengesFragment = new JoinedChallengesFragment();
                    joinedChallengesFragment.setArguments(args);
                    return joinedChallengesFragment;
                // Covers position 2; getCount keeps positions to 0 through 2.
                default:
                    // "upcoming" puts the team count on tab 2 and keeps the create button.
                    args.putString("from", "upcoming");
                    // The "upcoming" mode reaches MyTeamsFragment twice: through its constructor
                    // and as the "from" argument.
                    MyTeamsFragment myTeamsFragment = new MyTeamsFragment("upcoming");
                    myTeamsFragment.setArguments(args);
                    return myTeamsFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must follow getItem's order, since setupWithViewPager labels each tab from
            // these.
            switch (position) {
                case 0:
                    return "Contests";
                case 1:
                    return "My Contests";
                default:
                    return "My Teams";
            }
        }
    }
}
