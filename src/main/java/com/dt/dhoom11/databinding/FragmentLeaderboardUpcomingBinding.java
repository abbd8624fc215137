/*
 * Wraps the fragment_leaderboard_upcoming layout by inflating it and then binding its FrameLayout
 * root together with a RecyclerView, a SwipeRefreshLayout and a TextView found by id. The inflate
 * overloads only create the view tree and optionally attach it. All lookups happen in bind, which
 * can also be called on a tree inflated elsewhere. Construction succeeds only when all three ids
 * resolve, and the fields are final, so a binding's references do not change after bind returns.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentLeaderboardUpcomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView leaderboardRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teamsCount;

  private FragmentLeaderboardUpcomingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView leaderboardRV, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView teamsCount) {
    this.rootView = rootView;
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
  public static FragmentLeaderboardUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leaderboard_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardUpcomingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // missing. For example, if leaderboardRV is found but swipeRefresh is not, id equals
    // R.id.swipeRefresh when the error path runs.
    missingId: {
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

      return new FragmentLeaderboardUpcomingBinding((FrameLayout) rootView, leaderboardRV,
          swipeRefresh, teamsCount);
    }
    // getResourceName converts the numeric id into its resource name, so the message names the
    // view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
