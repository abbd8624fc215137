/*
 * Binds the teams_role_single layout, a LinearLayout holding two TextViews with IDs roleName and
 * roleSize, and exposes them as final fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves both IDs in order and throws NullPointerException naming the
 * first missing one, before the private constructor is ever called.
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

public final class TeamsRoleSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final TextView roleSize;

  private TeamsRoleSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView roleName,
      @NonNull TextView roleSize) {
    this.rootView = rootView;
    this.roleName = roleName;
    this.roleSize = roleSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamsRoleSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamsRoleSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root LayoutParams derived from parent. If
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.teams_role_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamsRoleSingleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.roleSize;
      TextView roleSize = ViewBindings.findChildViewById(rootView, id);
      if (roleSize == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind receives a root of another type,
      // even when both children were found.
      return new TeamsRoleSingleBinding((LinearLayout) rootView, roleName, roleSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
