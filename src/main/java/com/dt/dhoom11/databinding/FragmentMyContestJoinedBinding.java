/*
 * Binds the fragment_my_contest_joined layout, exposing a RecyclerView, a LinearLayout and a
 * SwipeRefreshLayout beneath a FrameLayout root. Callers either inflate through this class, which
 * passes the new tree to bind, or call bind directly on an existing root. bind checks the ids in
 * the order challenges, noContestLL, swipeRefresh and throws on the first absent one, so the
 * message reports a single missing view even when several are gone.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentMyContestJoinedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView challenges;

  @NonNull
  public final LinearLayout noContestLL;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMyContestJoinedBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView challenges, @NonNull LinearLayout noContestLL,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.challenges = challenges;
    this.noContestLL = noContestLL;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContestJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContestJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand afterwards, so
    // the tree handed to bind is the layout's own FrameLayout in both cases.
    View root = inflater.inflate(R.layout.fragment_my_contest_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContestJoinedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.challenges;
      RecyclerView challenges = ViewBindings.findChildViewById(rootView, id);
      if (challenges == null) {
        break missingId;
      }

      id = R.id.noContestLL;
      LinearLayout noContestLL = ViewBindings.findChildViewById(rootView, id);
      if (noContestLL == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout. Any other root type would
      // make this throw ClassCastException rather than the missing-view error below.
      return new FragmentMyContestJoinedBinding((FrameLayout) rootView, challenges, noContestLL,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
