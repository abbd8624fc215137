/*
 * Binds the user_team_contest_single layout, a LinearLayout with two TextViews, captainName and
 * viceCaptainName. Either inflate overload ends in bind. bind looks both IDs up under the given
 * root and throws NullPointerException with the resource name of the first absent one, or
 * otherwise returns an immutable holder.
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

public final class UserTeamContestSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TeamSingleBinding also binds the IDs captainName and viceCaptainName. Because
   * findChildViewById searches only under the root it is given, each binding picks up the views
   * from its own layout.
   */
  @NonNull
  public final TextView captainName;

  @NonNull
  public final TextView viceCaptainName;

  private UserTeamContestSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captainName, @NonNull TextView viceCaptainName) {
    this.rootView = rootView;
    this.captainName = captainName;
    this.viceCaptainName = viceCaptainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTeamContestSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTeamContestSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_team_contest_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTeamContestSingleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.captainName;
      TextView captainName = ViewBindings.findChildViewById(rootView, id);
      if (captainName == null) {
        break missingId;
      }

      id = R.id.viceCaptainName;
      TextView viceCaptainName = ViewBindings.findChildViewById(rootView, id);
      if (viceCaptainName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new UserTeamContestSingleBinding((LinearLayout) rootView, captainName,
          viceCaptainName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
