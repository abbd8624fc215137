/*
 * Wraps the views of the stats fragment layout so callers get typed, non-null references instead
 * of repeated lookups. Either inflate overload builds the view tree and passes its root to bind,
 * which resolves each required child by ID and only then constructs the immutable holder. bind can
 * also be called directly on a root that is already inflated. getRoot returns the ConstraintLayout
 * a fragment would hand back as its content view.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noTeamsLL;

  @NonNull
  public final RecyclerView stats;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout topLay;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSelectBy;

  private FragmentStatsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout noTeamsLL,
      @NonNull RecyclerView stats, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout topLay, @NonNull TextView tvPlayer, @NonNull TextView tvPoints,
      @NonNull TextView tvSelectBy) {
    this.rootView = rootView;
    this.noTeamsLL = noTeamsLL;
    this.stats = stats;
    this.swipeRefresh = swipeRefresh;
    this.topLay = topLay;
    this.tvPlayer = tvPlayer;
    this.tvPoints = tvPoints;
    this.tvSelectBy = tvSelectBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards lets the parent supply layout
    // parameters while still returning the inflated root itself. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID just tried, so the message names the first missing view in the order listed
    // here.
    missingId: {
      id = R.id.noTeamsLL;
      LinearLayout noTeamsLL = ViewBindings.findChildViewById(rootView, id);
      if (noTeamsLL == null) {
        break missingId;
      }

      id = R.id.stats;
      RecyclerView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_lay;
      ConstraintLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_select_by;
      TextView tvSelectBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBy == null) {
        break missingId;
      }

      // Reaching here means all seven lookups succeeded. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new FragmentStatsBinding((ConstraintLayout) rootView, noTeamsLL, stats,
          swipeRefresh, topLay, tvPlayer, tvPoints, tvSelectBy);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form, for example
    // ending in id/top_lay when the header container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
