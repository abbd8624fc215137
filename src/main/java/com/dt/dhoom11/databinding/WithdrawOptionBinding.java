/*
 * Wraps an inflated withdraw_option layout whose only typed reference is its LinearLayout root,
 * because bind looks up no child views. Both inflate overloads inflate the layout and pass it to
 * bind.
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

public final class WithdrawOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WithdrawOptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawOptionBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only guard against a null
    // root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new WithdrawOptionBinding((LinearLayout) rootView);
  }
}
