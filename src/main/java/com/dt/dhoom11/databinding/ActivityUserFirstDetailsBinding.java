/*
 * Holds direct references to the create-profile button, date text, state spinner and team-name
 * field of the activity_user_first_details layout, so callers do not have to look each one up by
 * id. A caller either inflates the layout, and inflate passes the new tree to bind, or calls bind
 * on a tree it already has. bind resolves all four views before the private constructor stores
 * them, so an instance exists only when every one of them is present.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityUserFirstDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateProfile;

  @NonNull
  public final TextView dob;

  @NonNull
  public final Spinner state;

  @NonNull
  public final EditText teamName;

  /**
   * Private, so bind is the only way to build an instance; each field is assigned once here and
   * cannot change afterwards.
   */
  private ActivityUserFirstDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateProfile, @NonNull TextView dob, @NonNull Spinner state,
      @NonNull EditText teamName) {
    this.rootView = rootView;
    this.btnCreateProfile = btnCreateProfile;
    this.dob = dob;
    this.state = state;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFirstDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-container case: the inflated tree gets no layout parameters from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFirstDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding root by hand gives root the parent's
    // layout parameters and still returns root rather than the parent; parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_user_first_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFirstDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btnCreateProfile;
      Button btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.state;
      Spinner state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.teamName;
      EditText teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      return new ActivityUserFirstDetailsBinding((RelativeLayout) rootView, btnCreateProfile, dob,
          state, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
