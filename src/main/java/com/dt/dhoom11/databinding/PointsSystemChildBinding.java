/*
 * Provides typed access to the three TextViews and the LinearLayout root of the
 * points_system_child layout. Instances come only from bind, reached directly or through either
 * inflate overload, and bind refuses to build one unless all three views are found.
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

public final class PointsSystemChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView type;

  /**
   * Bound from the id type_sub_text; the underscored id maps to this camel-case field.
   */
  @NonNull
  public final TextView typeSubText;

  private PointsSystemChildBinding(@NonNull LinearLayout rootView, @NonNull TextView points,
      @NonNull TextView type, @NonNull TextView typeSubText) {
    this.rootView = rootView;
    this.points = points;
    this.type = type;
    this.typeSubText = typeSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsSystemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsSystemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation so the returned view is this layout's root; attaching, if
    // asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.points_system_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsSystemChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first of points, type and type_sub_text that cannot be found breaks out here with id set
    // to it, and the remaining lookups are skipped.
    missingId: {
      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_sub_text;
      TextView typeSubText = ViewBindings.findChildViewById(rootView, id);
      if (typeSubText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new PointsSystemChildBinding((LinearLayout) rootView, points, type, typeSubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
