/*
 * Inflates the fragment_price_card layout and binds its FrameLayout root and a single
 * RecyclerView. bind needs only that one id. If the id is absent the method throws with its
 * resource name; otherwise it wraps the root and the list in a new binding. Both inflate overloads
 * end in bind, so the check runs however the tree is created.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentPriceCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView priceCardRV;

  private FragmentPriceCardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView priceCardRV) {
    this.rootView = rootView;
    this.priceCardRV = priceCardRV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_price_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup the labeled block has one break, so id can only be R.id.priceCardRV
    // when the error path runs.
    missingId: {
      id = R.id.priceCardRV;
      RecyclerView priceCardRV = ViewBindings.findChildViewById(rootView, id);
      if (priceCardRV == null) {
        break missingId;
      }

      return new FragmentPriceCardBinding((FrameLayout) rootView, priceCardRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
