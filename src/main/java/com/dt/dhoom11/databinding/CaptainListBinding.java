/*
 * Binds one row of the captain_list layout: a round player image, name, team, role, points and
 * last-match texts, and captain and vice-captain labels with their percentages. inflate creates
 * the row and passes it to bind. bind searches for the eleven children in a fixed order and gives
 * up at the first one that is absent. Only a complete set reaches the private constructor, which
 * stores each view in a final public field.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CaptainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captain;

  @NonNull
  public final TextView captainPercentage;

  @NonNull
  public final TextView lastMatch;

  /**
   * A CircleImageView from the de.hdodenhof library, found and stored like any other child view.
   */
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView points;

  /**
   * A child container inside the row, not the root; getRoot returns the outer LinearLayout.
   */
  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView vicecaptain;

  @NonNull
  public final TextView vicecaptainPercentage;

  /**
   * Nine of the eleven children are TextViews, so the argument order in bind is what keeps each
   * field tied to its own view.
   */
  private CaptainListBinding(@NonNull LinearLayout rootView, @NonNull TextView captain,
      @NonNull TextView captainPercentage, @NonNull TextView lastMatch,
      @NonNull CircleImageView playerImage, @NonNull TextView playerName, @NonNull TextView points,
      @NonNull LinearLayout rl, @NonNull TextView teamName, @NonNull TextView tvRole,
      @NonNull TextView vicecaptain, @NonNull TextView vicecaptainPercentage) {
    this.rootView = rootView;
    this.captain = captain;
    this.captainPercentage = captainPercentage;
    this.lastMatch = lastMatch;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.points = points;
    this.rl = rl;
    this.teamName = teamName;
    this.tvRole = tvRole;
    this.vicecaptain = vicecaptain;
    this.vicecaptainPercentage = vicecaptainPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptainListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row has no container layout parameters until it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size root for that container while still
    // returning root; attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.captain_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptainListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // Lookups follow this order, so with both lastMatch and points missing, id still holds
      // R.id.lastMatch at the break and only that name appears in the message.
      id = R.id.captain;
      TextView captain = ViewBindings.findChildViewById(rootView, id);
      if (captain == null) {
        break missingId;
      }

      id = R.id.captainPercentage;
      TextView captainPercentage = ViewBindings.findChildViewById(rootView, id);
      if (captainPercentage == null) {
        break missingId;
      }

      id = R.id.lastMatch;
      TextView lastMatch = ViewBindings.findChildViewById(rootView, id);
      if (lastMatch == null) {
        break missingId;
      }

      id = R.id.playerImage;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The layout id is tv_role while the field is tvRole; search the layouts for the id form.
      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.vicecaptain;
      TextView vicecaptain = ViewBindings.findChildViewById(rootView, id);
      if (vicecaptain == null) {
        break missingId;
      }

      id = R.id.vicecaptainPercentage;
      TextView vicecaptainPercentage = ViewBindings.findChildViewById(rootView, id);
      if (vicecaptainPercentage == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException after all children were found.
      return new CaptainListBinding((LinearLayout) rootView, captain, captainPercentage, lastMatch,
          playerImage, playerName, points, rl, teamName, tvRole, vicecaptain,
          vicecaptainPercentage);
    }
    // Only a break reaches here, so id is always the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
