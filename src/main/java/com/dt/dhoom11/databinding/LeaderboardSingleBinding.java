/*
 * Holds typed references to the four child views of one leaderboard row: the switch icon, two text
 * fields and the circular user image. inflate builds the row from its layout and delegates to
 * bind. bind checks every child before constructing the holder, so a returned instance never has a
 * null field.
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

public final class LeaderboardSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView switchTeam;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamNumber;

  @NonNull
  public final CircleImageView userImage;

  private LeaderboardSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView switchTeam,
      @NonNull TextView teamName, @NonNull TextView teamNumber,
      @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.switchTeam = switchTeam;
    this.teamName = teamName;
    this.teamNumber = teamNumber;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent's layout parameters apply to the root. Adding it is a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null exits the block with id left at that view's
    // ID.
    missingId: {
      id = R.id.switchTeam;
      ImageView switchTeam = ViewBindings.findChildViewById(rootView, id);
      if (switchTeam == null) {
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

      // The cast requires the row's root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LeaderboardSingleBinding((LinearLayout) rootView, switchTeam, teamName,
          teamNumber, userImage);
    }
    // Resolves the failing ID to its resource name, so the NullPointerException message identifies
    // which view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
