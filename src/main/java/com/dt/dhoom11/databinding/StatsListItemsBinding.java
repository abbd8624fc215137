/*
 * Binds the stats list item layout: a ConstraintLayout root holding a player image, four TextViews
 * for the player name, selected-by value, team name and team points, and one plain View. An
 * inflate method builds the layout and passes the root to bind, or bind can be called on an
 * existing view. bind looks up the six children by ID in a fixed order and constructs the binding
 * only if every one is found. The resulting object keeps only these final view references.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

/**
 * Once bind returns, every field refers to a view inside the root, so callers can use them without
 * null checks.
 */
public final class StatsListItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayerImage;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvSelectedBy;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamPoints;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind, and callers get only the
   * base View methods unless they cast it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so only bind creates instances, and it passes only views it has already found.
   */
  private StatsListItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayerImage, @NonNull TextView tvPlayerName,
      @NonNull TextView tvSelectedBy, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamPoints, @NonNull View view) {
    this.rootView = rootView;
    this.ivPlayerImage = ivPlayerImage;
    this.tvPlayerName = tvPlayerName;
    this.tvSelectedBy = tvSelectedBy;
    this.tvTeamName = tvTeamName;
    this.tvTeamPoints = tvTeamPoints;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that all the bound views sit inside.
    return rootView;
  }

  @NonNull
  public static StatsListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the item root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.stats_list_items, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsListItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so a break leaves id on the first view that was
      // not found. For example, if iv_player_image and tv_player_name are found but tv_selected_by
      // is not, the exception names tv_selected_by.
      id = R.id.iv_player_image;
      ImageView ivPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerImage == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_selected_by;
      TextView tvSelectedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedBy == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_points;
      TextView tvTeamPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamPoints == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new StatsListItemsBinding((ConstraintLayout) rootView, ivPlayerImage, tvPlayerName,
          tvSelectedBy, tvTeamName, tvTeamPoints, view);
    }
    // Only a break reaches this line. The numeric ID is turned into its full resource name so the
    // message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
