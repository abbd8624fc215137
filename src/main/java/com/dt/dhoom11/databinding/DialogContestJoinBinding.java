/*
 * Binds the dialog_contest_join layout to final typed fields. The layout is a LinearLayout root
 * holding a Button, a CheckBox, an ImageView and three TextViews. Both inflate overloads create
 * the view tree and pass it to bind. bind looks up the six children in declaration order and
 * either builds the binding with all of them or throws a NullPointerException naming the first
 * absent ID.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class DialogContestJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinContest;

  @NonNull
  public final TextView cashBonus;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView entryFee;

  @NonNull
  public final CheckBox termsCC;

  @NonNull
  public final TextView toPay;

  private DialogContestJoinBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoinContest, @NonNull TextView cashBonus, @NonNull ImageView close,
      @NonNull TextView entryFee, @NonNull CheckBox termsCC, @NonNull TextView toPay) {
    this.rootView = rootView;
    this.btnJoinContest = btnJoinContest;
    this.cashBonus = cashBonus;
    this.close = close;
    this.entryFee = entryFee;
    this.termsCC = termsCC;
    this.toPay = toPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContestJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot(), for
    // example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContestJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The explicit addView does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_contest_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContestJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btnJoinContest and cashBonus are found but close is missing, the block is left with id
      // equal to R.id.close. entryFee, termsCC and toPay are then never searched.
      id = R.id.btnJoinContest;
      Button btnJoinContest = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinContest == null) {
        break missingId;
      }

      id = R.id.cashBonus;
      TextView cashBonus = ViewBindings.findChildViewById(rootView, id);
      if (cashBonus == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.entryFee;
      TextView entryFee = ViewBindings.findChildViewById(rootView, id);
      if (entryFee == null) {
        break missingId;
      }

      id = R.id.termsCC;
      CheckBox termsCC = ViewBindings.findChildViewById(rootView, id);
      if (termsCC == null) {
        break missingId;
      }

      id = R.id.toPay;
      TextView toPay = ViewBindings.findChildViewById(rootView, id);
      if (toPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view that is not a LinearLayout,
      // even if all six children exist beneath it.
      return new DialogContestJoinBinding((LinearLayout) rootView, btnJoinContest, cashBonus, close,
          entryFee, termsCC, toPay);
    }
    // Converts the failing ID to its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
