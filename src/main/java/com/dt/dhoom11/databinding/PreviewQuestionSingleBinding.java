/*
 * Holds typed references to the views of the preview_question_single layout: a root LinearLayout
 * plus six TextViews. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each child by ID and builds the instance through the private constructor. bind can also
 * be called directly on a view inflated elsewhere, and because the fields are final the references
 * stay fixed for the life of the object.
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

public final class PreviewQuestionSingleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView givenAnswer;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final TextView result;

  /**
   * Found under R.id.title_correct_answer; the field name is the camel-case form of that
   * underscored ID.
   */
  @NonNull
  public final TextView titleCorrectAnswer;

  private PreviewQuestionSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView givenAnswer, @NonNull TextView points, @NonNull TextView question,
      @NonNull TextView questionNumber, @NonNull TextView result,
      @NonNull TextView titleCorrectAnswer) {
    this.rootView = rootView;
    this.givenAnswer = givenAnswer;
    this.points = points;
    this.question = question;
    this.questionNumber = questionNumber;
    this.result = result;
    this.titleCorrectAnswer = titleCorrectAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewQuestionSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and attachment is off, so the
    // caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewQuestionSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it;
    // attachment is always false here and done below with addView, so the returned view is this
    // layout's root rather than the parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.preview_question_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewQuestionSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first view not found; lookups run in the order listed and stop at the
    // first miss.
    missingId: {
      id = R.id.givenAnswer;
      TextView givenAnswer = ViewBindings.findChildViewById(rootView, id);
      if (givenAnswer == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionNumber;
      TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.title_correct_answer;
      TextView titleCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (titleCorrectAnswer == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout fails here with ClassCastException
      // rather than with the missing-view error.
      return new PreviewQuestionSingleBinding((LinearLayout) rootView, givenAnswer, points,
          question, questionNumber, result, titleCorrectAnswer);
    }
    // Example: if givenAnswer and points are found but question is not, id is R.id.question and
    // the message ends with a name of the form package:id/question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
