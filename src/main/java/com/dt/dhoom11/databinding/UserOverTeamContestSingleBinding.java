/*
 * Binds the user_over_team_contest_single layout, whose LinearLayout root contains three TextViews
 * with IDs star1name, star2name and star3name. The inflate overloads inflate the root, optionally
 * attach it, and then delegate to bind. bind resolves the three IDs in the order 1, 2, 3 and
 * constructs the binding only when all are present.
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

public final class UserOverTeamContestSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView star1name;

  @NonNull
  public final TextView star2name;

  @NonNull
  public final TextView star3name;

  private UserOverTeamContestSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView star1name, @NonNull TextView star2name, @NonNull TextView star3name) {
    this.rootView = rootView;
    this.star1name = star1name;
    this.star2name = star2name;
    this.star3name = star3name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOverTeamContestSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOverTeamContestSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately gives the root parent-derived
    // LayoutParams either way, and adds it only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_over_team_contest_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOverTeamContestSingleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Example: if star1name and star2name exist but star3name does not, id is R.id.star3name at
    // the break, and the message ends with id/star3name.
    missingId: {
      id = R.id.star1name;
      TextView star1name = ViewBindings.findChildViewById(rootView, id);
      if (star1name == null) {
        break missingId;
      }

      id = R.id.star2name;
      TextView star2name = ViewBindings.findChildViewById(rootView, id);
      if (star2name == null) {
        break missingId;
      }

      id = R.id.star3name;
      TextView star3name = ViewBindings.findChildViewById(rootView, id);
      if (star3name == null) {
        break missingId;
      }

      return new UserOverTeamContestSingleBinding((LinearLayout) rootView, star1name, star2name,
          star3name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
