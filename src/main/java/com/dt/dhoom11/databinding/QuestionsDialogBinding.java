/*
 * Binds the questions_dialog layout: a root LinearLayout containing a RecyclerView, a Button and
 * three TextViews. The inflate overloads create the tree and pass its root to bind. bind finds all
 * five children by ID in a fixed order and builds the instance, or throws naming the first ID not
 * found. The fields are public and final, so callers read the views directly after binding.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class QuestionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView reference is stored; it is found under R.id.answers, and setting an
   * adapter or layout manager on it is left to the caller.
   */
  @NonNull
  public final RecyclerView answers;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView question;

  /**
   * Bound to R.id.questionsNumber, plural, which is a different ID from the questionNumber used by
   * the preview question layout.
   */
  @NonNull
  public final TextView questionsNumber;

  @NonNull
  public final TextView timer;

  private QuestionsDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView answers,
      @NonNull Button btnSubmit, @NonNull TextView question, @NonNull TextView questionsNumber,
      @NonNull TextView timer) {
    this.rootView = rootView;
    this.answers = answers;
    this.btnSubmit = btnSubmit;
    this.question = question;
    this.questionsNumber = questionsNumber;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's root; attaching happens
    // below, which makes parent required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.questions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answers;
      RecyclerView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view under this ID is not a Button the assignment
      // throws ClassCastException instead of reaching the null check.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionsNumber;
      TextView questionsNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionsNumber == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new QuestionsDialogBinding((LinearLayout) rootView, answers, btnSubmit, question,
          questionsNumber, timer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
