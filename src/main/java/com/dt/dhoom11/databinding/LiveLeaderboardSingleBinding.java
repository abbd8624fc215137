/*
 * Binds one live leaderboard row: an indicator icon, a circular user image and five text views for
 * points, rank, team name, team number and win amount. inflate creates the row and delegates to
 * bind. bind finds each child in turn and throws on the first missing one, so a returned holder
 * has every field non-null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveLeaderboardSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamNumber;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView winAmount;

  /**
   * The constructor is private, so only bind creates instances, and only after all seven views
   * have been found.
   */
  private LiveLeaderboardSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorIcon, @NonNull TextView points, @NonNull TextView rank,
      @NonNull TextView teamName, @NonNull TextView teamNumber,
      @NonNull CircleImageView userImage, @NonNull TextView winAmount) {
    this.rootView = rootView;
    this.indicatorIcon = indicatorIcon;
    this.points = points;
    this.rank = rank;
    this.teamName = teamName;
    this.teamNumber = teamNumber;
    this.userImage = userImage;
    this.winAmount = winAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLeaderboardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-derived layout parameters. Prefer the
    // three-argument overload when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLeaderboardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns this layout's root. Attaching is done
    // separately and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_leaderboard_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLeaderboardSingleBinding bind(@NonNull View rootView) {
    int id;
    // The search runs in field order, with id updated before each step. userImage must resolve to
    // a CircleImageView: because findChildViewById returns a generic type, a different view under
    // that ID throws ClassCastException at the assignment rather than breaking to the error path.
    missingId: {
      id = R.id.indicatorIcon;
      ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.teamNumber;
      TextView teamNumber = ViewBindings.findChildViewById(rootView, id);
      if (teamNumber == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.winAmount;
      TextView winAmount = ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      // All seven lookups succeeded here. The cast requires the root to be a LinearLayout.
      return new LiveLeaderboardSingleBinding((LinearLayout) rootView, indicatorIcon, points, rank,
          teamName, teamNumber, userImage, winAmount);
    }
    // Resolves the first missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
