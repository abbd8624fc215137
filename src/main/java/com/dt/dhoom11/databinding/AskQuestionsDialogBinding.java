/*
 * Binds the ask_questions_dialog layout, a LinearLayout root with a single OK button, built
 * through inflate or bind.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class AskQuestionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  private AskQuestionsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskQuestionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskQuestionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so root is returned; adding it to parent afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ask_questions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskQuestionsDialogBinding bind(@NonNull View rootView) {
    // With only one view to check, a missing button throws straight away, with the id turned into
    // its resource name for the message.
    int id = R.id.btnOK;
    Button btnOK = ViewBindings.findChildViewById(rootView, id);
    if (btnOK == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new AskQuestionsDialogBinding((LinearLayout) rootView, btnOK);
  }
}
