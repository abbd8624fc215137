/*
 * Builds a six-tab pager for the user's joined matches. Positions 0–2 create JoinedMatchFragment
 * and 3–5 create JoinedMatchOverFragment. Each gets a "type" argument of upcoming, live or
 * completed from position % 3. The TabLayout takes its titles from the pager.
 */
package com.dt.dhoom11.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dt.dhoom11.Fragment.OverFantasy.JoinedMatchOverFragment;
import com.dt.dhoom11.databinding.FragmentMyMatchesBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Home's "My Matches": the user's joined matches, classic then quick, each as upcoming, live and
 * completed tabs.
 */
public class MyMatchesFragment extends Fragment {

    /**
     * Indexed by position % 3, so positions 1 and 4 both get "live".
     */
    static final String[] TYPES = {"upcoming", "live", "completed"};
    /**
     * The length sets the page count of 6, and the order must match getItem's split at position 3.
     */
    static final String[] TITLES = {"Upcoming", "Live", "Completed", "Quick Upcoming", "Quick Live", "Quick Completed"};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMyMatchesBinding binding = FragmentMyMatchesBinding.inflate(inflater, container, false);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, while
        // neighbouring pages stop at STARTED.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 4, for example, gives a JoinedMatchOverFragment with type "live".
                Fragment fragment = position < 3 ? new JoinedMatchFragment() : new JoinedMatchOverFragment();
                Bundle args = new Bundle();
                args.putString("type", TYPES[position % 3]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Scrollable mode lets six tabs fit without squeezing their titles.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        return binding.getRoot();
    }
}
