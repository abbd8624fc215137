/*
 * Shows one over's contest screen. The header comes from GlobalVariables with the over countdown,
 * and a view pager builds three fragments that all receive the match key. Only tabs 0 and 1 also
 * receive the over key, and only tab 0 gets the questions list read from the launching intent.
 * Values are read from gv when each page is built, so they reflect the over chosen before this
 * screen opened.
 */
package com.dt.dhoom11.Activity.OverFantasy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.Fragment.OverFantasy.OverChallengesFragment;
import com.dt.dhoom11.Fragment.OverFantasy.OverJoinedChallengesFragment;
import com.dt.dhoom11.Fragment.OverFantasy.OverMyTeamsFragment;
import com.dt.dhoom11.Pojo.Overs.Questions;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Contests of one over that has not started yet (the over key is in GlobalVariables), in three
 * tabs: Contests, My Contests and My Teams. The "questions" extra goes on to the contests tab.
 */
public class OverChallengesActivity extends AppCompatActivity {

    GlobalVariables gv;
    TabLayout tab_layout;
    ViewPager viewPager;
    TextView team1Name, team2Name, timeLeft;
    /**
     * Questions handed on to the contests tab; kept in a field so getItem can attach them whenever
     * that page is built.
     */
    ArrayList<Questions> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_challenges);

        gv = (GlobalVariables) getApplicationContext();
        // Returns null when the intent carries no "questions" extra, and that null reaches the
        // contests tab unchanged.
        questions = getIntent().getParcelableArrayListExtra("questions");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.ForWallet(OverChallengesActivity.this);
            }
        });

        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);
        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());
        AppUtils.setCountDownTimer_overs(OverChallengesActivity.this, gv.getMatch_time(), timeLeft);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // All three pages stay alive, so each tab keeps its list while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * Position 0 is the over's contests, 1 the contests joined for this over and 2 the user's teams.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new Bundle per page; match_key is common to all three tabs.
            Bundle args = new Bundle();
            args.putString("match_key", gv.getMatch_key());
            switch (position) {
                case 0:
                    OverChallengesFragment challengesFragment = new OverChallengesFragment();
                    // over_id goes to tabs 0 and 1 only; My Teams gets the match key and mode
                    // alone.
                    args.putString("over_id", gv.getOver_key());
                    args.putParcelableArrayList("questions", questions);
                    challengesFragment.setArguments(args);
                    return challengesFragment;
                case 1:
                    OverJoinedChallengesFragment joinedFragment = new OverJoinedChallengesFragment();
                    args.putString("over_id", gv.getOver_key());
                    joinedFragment.setArguments(args);
                    return joinedFragment;
                // Covers position 2; getCount stops at three pages.
                default:
                    OverMyTeamsFragment myTeamsFragment = new OverMyTeamsFragment();
                    // The over has not started, so teams can still be created.
                    args.putString("from", "upcoming");
                    myTeamsFragment.setArguments(args);
                    return myTeamsFragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow getItem's order, which setupWithViewPager uses to label the tabs.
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
