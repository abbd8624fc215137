/*
 * Binds the activity_preview_question layout, whose root is a LinearLayout holding one required
 * RecyclerView with ID questions. inflate builds the tree and hands its root to bind. bind looks
 * up questions and either returns a binding holding both views or throws a NullPointerException
 * naming the missing ID.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityPreviewQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questions;

  private ActivityPreviewQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView questions) {
    this.rootView = rootView;
    this.questions = questions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation rather than inside the inflater, so root stays the
    // inflated LinearLayout rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preview_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    // If questions is absent, id still holds R.id.questions when the block is left, and the code
    // after the block reports that ID.
    missingId: {
      id = R.id.questions;
      RecyclerView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      return new ActivityPreviewQuestionBinding((LinearLayout) rootView, questions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
