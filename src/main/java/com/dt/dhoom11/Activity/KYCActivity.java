/*
 * Wires the KYC screen: a fixed title and back button, then a view pager whose adapter supplies
 * the three form fragments, linked to the tab layout for labels and switching.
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
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.Fragment.BankDetailsFragment;
import com.dt.dhoom11.Fragment.DetailsFragment;
import com.dt.dhoom11.Fragment.IDProofFragment;
import com.dt.dhoom11.R;
import com.google.android.material.tabs.TabLayout;

/**
 * KYC screen: personal details, bank account and ID proof, one tab each. Every tab loads and
 * submits its own part; none takes arguments.
 */
public class KYCActivity extends AppCompatActivity {

    TabLayout tab_layout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        ((TextView) findViewById(R.id.title)).setText("KYC");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // The adapter is set before setupWithViewPager, which reads its count and titles to build
        // the tabs.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        // All three tabs stay alive, so switching tabs does not reload or clear a form.
        viewPager.setOffscreenPageLimit(2);
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * Builds pages on demand by position; fragments and titles share the same order, so tab labels
     * match their pages.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {
        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new DetailsFragment();
                case 1:
                    return new BankDetailsFragment();
                // Covers position 2; getCount allows no higher position.
                default:
                    return new IDProofFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow getItem's order, which setupWithViewPager uses to label the tabs.
            switch (position) {
                case 0:
                    return "Details";
                case 1:
                    return "Bank";
                default:
                    return "ID Proof";
            }
        }
    }
}
