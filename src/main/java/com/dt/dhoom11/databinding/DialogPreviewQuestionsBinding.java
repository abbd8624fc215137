/*
 * Gives typed access to the two children of the dialog_preview_questions layout, a RecyclerView
 * and a TextView under a LinearLayout root. Inflation and binding share one path. inflate builds
 * the views, and bind resolves both IDs or throws a NullPointerException with the resource name of
 * whichever lookup failed first.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class DialogPreviewQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView questions;

  @NonNull
  public final TextView totalPoints;

  private DialogPreviewQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView questions, @NonNull TextView totalPoints) {
    this.rootView = rootView;
    this.questions = questions;
    this.totalPoints = totalPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_preview_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questions;
      RecyclerView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.totalPoints;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, otherwise ClassCastException.
      return new DialogPreviewQuestionsBinding((LinearLayout) rootView, questions, totalPoints);
    }
    // When questions is missing, totalPoints is never looked up and the message names the
    // questions ID. When only totalPoints is missing, the message names totalPoints.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
