/*
 * Gives typed access to the overs_single layout: a RecyclerView and two TextViews under a
 * LinearLayout root. Both inflate overloads defer to bind, which checks each child by id and
 * throws on the first one absent, so a constructed binding never holds a null view.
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

public final class OversSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only finds this RecyclerView and sets no adapter or layout manager, so the caller
   * must supply both.
   */
  @NonNull
  public final RecyclerView overData;

  @NonNull
  public final TextView overNumber;

  @NonNull
  public final TextView overScore;

  private OversSingleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView overData,
      @NonNull TextView overNumber, @NonNull TextView overScore) {
    this.rootView = rootView;
    this.overData = overData;
    this.overNumber = overNumber;
    this.overScore = overScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OversSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OversSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind even when a parent
    // is given; the parent only shapes its LayoutParams, and a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.overs_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OversSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go overData, overNumber, overScore; the first null breaks here with id naming it,
    // and later ones are not tried.
    missingId: {
      id = R.id.overData;
      RecyclerView overData = ViewBindings.findChildViewById(rootView, id);
      if (overData == null) {
        break missingId;
      }

      id = R.id.overNumber;
      TextView overNumber = ViewBindings.findChildViewById(rootView, id);
      if (overNumber == null) {
        break missingId;
      }

      id = R.id.overScore;
      TextView overScore = ViewBindings.findChildViewById(rootView, id);
      if (overScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new OversSingleBinding((LinearLayout) rootView, overData, overNumber, overScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
