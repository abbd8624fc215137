/*
 * Binds the scoreboard_parent layout, a root LinearLayout with an ImageView under R.id.icon and a
 * TextView under R.id.team_name_score. Both inflate overloads end in bind, which finds the two
 * children in that order. It returns an instance with final references to them, or throws naming
 * the first missing ID.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ScoreboardParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * The field name is the camel-case form of R.id.team_name_score.
   */
  @NonNull
  public final TextView teamNameScore;

  private ScoreboardParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView teamNameScore) {
    this.rootView = rootView;
    this.icon = icon;
    this.teamNameScore = teamNameScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root, then attaches with addView only on
    // request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.scoreboard_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.team_name_score;
      TextView teamNameScore = ViewBindings.findChildViewById(rootView, id);
      if (teamNameScore == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ScoreboardParentBinding((LinearLayout) rootView, icon, teamNameScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
