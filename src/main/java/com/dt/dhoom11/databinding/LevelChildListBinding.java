/*
 * Gives typed access to the name and amount text views of one child level entry. inflate produces
 * the view, and bind confirms both children before returning a holder whose fields are all
 * non-null.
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

public final class LevelChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childLevelAmount;

  @NonNull
  public final TextView childLevelName;

  private LevelChildListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childLevelAmount, @NonNull TextView childLevelName) {
    this.rootView = rootView;
    this.childLevelAmount = childLevelAmount;
    this.childLevelName = childLevelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent's layout parameters apply, while adding to the parent
    // stays optional and requires a non-null parent.
    View root = inflater.inflate(R.layout.level_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelChildListBinding bind(@NonNull View rootView) {
    int id;
    // The amount is checked before the name, so if both are missing the exception names
    // childLevelAmount.
    missingId: {
      id = R.id.childLevelAmount;
      TextView childLevelAmount = ViewBindings.findChildViewById(rootView, id);
      if (childLevelAmount == null) {
        break missingId;
      }

      id = R.id.childLevelName;
      TextView childLevelName = ViewBindings.findChildViewById(rootView, id);
      if (childLevelName == null) {
        break missingId;
      }

      // Both lookups succeeded here. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LevelChildListBinding((LinearLayout) rootView, childLevelAmount, childLevelName);
    }
    // Builds a readable package:type/entry name for the absent ID to put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
