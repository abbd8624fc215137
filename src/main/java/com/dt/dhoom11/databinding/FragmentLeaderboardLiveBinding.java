/*
 * Inflates the fragment_leaderboard_live layout and keeps typed references to its root FrameLayout
 * and four child views, so the fragment reads them from fields instead of searching the view tree
 * each time. Both inflate overloads end in bind, which looks up the four ids under the root in a
 * fixed order. It constructs the object only when every one of them is found. A failed lookup
 * stops the sequence and raises an exception naming that id, so a layout edit that drops or
 * renames one of these views fails when the binding is created, not later when the view is first
 * used.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentLeaderboardLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadTeams;

  @NonNull
  public final RecyclerView leaderboardRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teamsCount;

  private FragmentLeaderboardLiveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadTeams, @NonNull RecyclerView leaderboardRV,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView teamsCount) {
    this.rootView = rootView;
    this.downloadTeams = downloadTeams;
    this.leaderboardRV = leaderboardRV;
    this.swipeRefresh = swipeRefresh;
    this.teamsCount = teamsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflater with no container to build layout params from, so the
    // root's XML layout attributes are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is done afterwards through
    // addView so that bind receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.downloadTeams;
      ImageView downloadTeams = ViewBindings.findChildViewById(rootView, id);
      if (downloadTeams == null) {
        break missingId;
      }

      id = R.id.leaderboardRV;
      RecyclerView leaderboardRV = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRV == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teamsCount;
      TextView teamsCount = ViewBindings.findChildViewById(rootView, id);
      if (teamsCount == null) {
        break missingId;
      }

      return new FragmentLeaderboardLiveBinding((FrameLayout) rootView, downloadTeams,
          leaderboardRV, swipeRefresh, teamsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
