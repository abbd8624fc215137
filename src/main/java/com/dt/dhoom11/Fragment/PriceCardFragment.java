/*
 * Reads a parcelable list of price cards from its arguments in onCreate and shows it in a vertical
 * RecyclerView through PriceCardAdapter. The list is fixed once the fragment is created, and the
 * view is built from it each time onCreateView runs.
 */
package com.dt.dhoom11.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dt.dhoom11.Adapter.PriceCardAdapter;
import com.dt.dhoom11.Pojo.priceCardGetSet;
import com.dt.dhoom11.databinding.FragmentPriceCardBinding;

import java.util.ArrayList;

/**
 * Winnings tab of the contest details screens: the prize breakdown passed in the "price_list"
 * argument, one row per rank range.
 */
public class PriceCardFragment extends Fragment {

    Context context;
    FragmentPriceCardBinding binding;
    /**
     * Starts empty so the adapter always gets a non-null list.
     */
    ArrayList<priceCardGetSet> list = new ArrayList<>();

    public PriceCardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the list stays empty rather than null.
        if (getArguments() != null && getArguments().getParcelableArrayList("price_list") != null) {
            // The argument list is used directly, not copied.
            list = getArguments().getParcelableArrayList("price_list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPriceCardBinding.inflate(inflater, container, false);
        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        context = getActivity();

        binding.priceCardRV.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares this list, so it shows exactly the price cards passed in.
        binding.priceCardRV.setAdapter(new PriceCardAdapter(context, list));
        return binding.getRoot();
    }
}
