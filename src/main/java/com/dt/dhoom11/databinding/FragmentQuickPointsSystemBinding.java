/*
 * Inflates the fragment_quick_points_system layout and wraps its LinearLayout root; no child views
 * are exposed, so callers get only the root through getRoot.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dt.dhoom11.R;

public final class FragmentQuickPointsSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentQuickPointsSystemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPointsSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPointsSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quick_points_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPointsSystemBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so this explicit check on the annotated parameter is the
    // only validation bind performs before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout's root to be a LinearLayout, matching the field type; any other root
    // type throws ClassCastException here.
    return new FragmentQuickPointsSystemBinding((LinearLayout) rootView);
  }
}
