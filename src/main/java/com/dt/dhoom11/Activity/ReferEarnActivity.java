/*
 * Refer-and-earn screen. A ViewPager tied to a TabLayout shows two tabs: one explaining how to
 * refer and one listing the user's referrals. A button opens LevelsEarningActivity.
 * SectionPagerAdapter creates a new fragment for each position it is asked for, and
 * FragmentStatePagerAdapter may destroy and recreate those fragments as the user moves between
 * tabs.
 */
package com.dt.dhoom11.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dt.dhoom11.Fragment.HowToReferFragment;
import com.dt.dhoom11.Fragment.MyReferralsFragment;
import com.dt.dhoom11.R;
import com.dt.dhoom11.databinding.ActivityReferEarnBinding;

/**
 * Refer and earn: the user's own code to share, and the friends who joined with it, in two tabs,
 * with the way to the level earnings.
 */
public class ReferEarnActivity extends AppCompatActivity {

    ActivityReferEarnBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) findViewById(R.id.title)).setText("Refer & Earn");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // levelEarnings is found by id like the toolbar views, and opens the level earnings screen
        // on top of this one.
        findViewById(R.id.levelEarnings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReferEarnActivity.this, LevelsEarningActivity.class));
            }
        });

        binding.viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        // Called after setAdapter, so the tabs take their labels from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * An inner class, so each instance holds a reference to this activity.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so position 0 gives the referral guide and every other position, in
            // practice 1, gives the referrals list.
            if (position == 0) {
                return new HowToReferFragment();
            }
            return new MyReferralsFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // These titles follow the same position order as getItem.
            if (position == 0) {
                return "How to Refer";
            }
            return "My Referrals";
        }
    }
}
