/*
 * Binds the scoreboard_child layout: a root LinearLayout holding two ExpandableHeightListView
 * lists and five TextViews. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up all seven children by ID in a fixed order. It builds the instance when every one
 * is found and otherwise throws with the resource name of the first that is not. The fields are
 * final references the caller fills with data.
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
import com.dt.dhoom11.Utils.ExpandableHeightListView;

public final class ScoreboardChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ExpandableHeightListView, so the view under R.id.batsman must be of that type for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final ExpandableHeightListView batsman;

  @NonNull
  public final ExpandableHeightListView bowler;

  @NonNull
  public final TextView extras;

  @NonNull
  public final TextView notBatted;

  @NonNull
  public final TextView totalExtras;

  @NonNull
  public final TextView totalRuns;

  /**
   * Found under R.id.wicket_over; the underscore in the ID becomes camel case in the field name.
   */
  @NonNull
  public final TextView wicketOver;

  private ScoreboardChildBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightListView batsman, @NonNull ExpandableHeightListView bowler,
      @NonNull TextView extras, @NonNull TextView notBatted, @NonNull TextView totalExtras,
      @NonNull TextView totalRuns, @NonNull TextView wicketOver) {
    this.rootView = rootView;
    this.batsman = batsman;
    this.bowler = bowler;
    this.extras = extras;
    this.notBatted = notBatted;
    this.totalExtras = totalExtras;
    this.totalRuns = totalRuns;
    this.wicketOver = wicketOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done after inflation with addView,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.scoreboard_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardChildBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so the code after this labelled block
    // reports the ID whose lookup failed, not the last one that succeeded.
    missingId: {
      id = R.id.batsman;
      ExpandableHeightListView batsman = ViewBindings.findChildViewById(rootView, id);
      if (batsman == null) {
        break missingId;
      }

      id = R.id.bowler;
      ExpandableHeightListView bowler = ViewBindings.findChildViewById(rootView, id);
      if (bowler == null) {
        break missingId;
      }

      id = R.id.extras;
      TextView extras = ViewBindings.findChildViewById(rootView, id);
      if (extras == null) {
        break missingId;
      }

      id = R.id.notBatted;
      TextView notBatted = ViewBindings.findChildViewById(rootView, id);
      if (notBatted == null) {
        break missingId;
      }

      id = R.id.totalExtras;
      TextView totalExtras = ViewBindings.findChildViewById(rootView, id);
      if (totalExtras == null) {
        break missingId;
      }

      id = R.id.totalRuns;
      TextView totalRuns = ViewBindings.findChildViewById(rootView, id);
      if (totalRuns == null) {
        break missingId;
      }

      id = R.id.wicket_over;
      TextView wicketOver = ViewBindings.findChildViewById(rootView, id);
      if (wicketOver == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the root must be a LinearLayout or this cast throws.
      return new ScoreboardChildBinding((LinearLayout) rootView, batsman, bowler, extras, notBatted,
          totalExtras, totalRuns, wicketOver);
    }
    // Example: a layout with both lists but no R.id.extras stops at the third lookup and reports a
    // name of the form package:id/extras.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
