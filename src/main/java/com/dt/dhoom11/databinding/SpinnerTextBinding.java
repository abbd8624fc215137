/*
 * Binds the spinner text layout, whose root view is the TextView itself, so the binding exposes
 * that one view both as its root and as spinnerText. No child lookup is needed.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dt.dhoom11.R;

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerText;

  private SpinnerTextBinding(@NonNull TextView rootView, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated TextView, not the parent, is what gets passed to bind.
    View root = inflater.inflate(R.layout.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    // Checks the argument explicitly despite the annotation, since callers can still pass null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the spinner text, so both fields point to the same object; a root that is
    // not a TextView throws ClassCastException.
    TextView spinnerText = (TextView) rootView;

    return new SpinnerTextBinding((TextView) rootView, spinnerText);
  }
}
