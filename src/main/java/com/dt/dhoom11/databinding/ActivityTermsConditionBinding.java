/*
 * Wraps the activity_terms_condition layout, whose root is a LinearLayout and which exposes no
 * child views. inflate hands the inflated root to bind, which does no lookups; it only checks the
 * root for null and casts it.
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

public final class ActivityTermsConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityTermsConditionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsConditionBinding bind(@NonNull View rootView) {
    // With no children to look up there is no labeled block. The only failure cases are a null
    // root, reported here, and a root that is not a LinearLayout, which fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTermsConditionBinding((LinearLayout) rootView);
  }
}
