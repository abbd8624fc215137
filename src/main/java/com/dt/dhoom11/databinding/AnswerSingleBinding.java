/*
 * Binds the answer_single layout, a LinearLayout root with one answer TextView, built through
 * inflate or bind.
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

public final class AnswerSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  private AnswerSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView answer) {
    this.rootView = rootView;
    this.answer = answer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A tree with no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is added to parent by hand only when asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.answer_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerSingleBinding bind(@NonNull View rootView) {
    // With one child there is no labelled block: a missing answer view throws at once, and
    // getResourceName turns the id into a readable name for the message.
    int id = R.id.answer;
    TextView answer = ViewBindings.findChildViewById(rootView, id);
    if (answer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AnswerSingleBinding((LinearLayout) rootView, answer);
  }
}
