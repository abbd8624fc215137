/*
 * Holds typed references to the fourteen required children of the challenge_single layout under a
 * LinearLayout root: ten TextViews, an ImageView, a LinearLayout, a RecyclerView and a
 * ProgressBar. Both inflate overloads build the view tree and pass it to bind. bind finds every
 * child by ID before the private constructor runs, so an instance exists only when all fourteen
 * were found. The fields are final, so a binding keeps the same view instances for its whole life.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ChallengeSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView confirmed;

  @NonNull
  public final TextView entries;

  @NonNull
  public final TextView entryFee;

  @NonNull
  public final TextView firstprize;

  @NonNull
  public final TextView percentageWinner;

  @NonNull
  public final TextView prizeAmount;

  @NonNull
  public final ImageView showRV;

  @NonNull
  public final TextView teamCount;

  @NonNull
  public final LinearLayout teamCountLL;

  @NonNull
  public final RecyclerView teamCountRV;

  @NonNull
  public final ProgressBar teamEnteredPB;

  @NonNull
  public final TextView teamsLeft;

  @NonNull
  public final TextView totalTeams;

  private ChallengeSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView bonus,
      @NonNull TextView confirmed, @NonNull TextView entries, @NonNull TextView entryFee,
      @NonNull TextView firstprize, @NonNull TextView percentageWinner,
      @NonNull TextView prizeAmount, @NonNull ImageView showRV, @NonNull TextView teamCount,
      @NonNull LinearLayout teamCountLL, @NonNull RecyclerView teamCountRV,
      @NonNull ProgressBar teamEnteredPB, @NonNull TextView teamsLeft,
      @NonNull TextView totalTeams) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.confirmed = confirmed;
    this.entries = entries;
    this.entryFee = entryFee;
    this.firstprize = firstprize;
    this.percentageWinner = percentageWinner;
    this.prizeAmount = prizeAmount;
    this.showRV = showRV;
    this.teamCount = teamCount;
    this.teamCountLL = teamCountLL;
    this.teamCountRV = teamCountRV;
    this.teamEnteredPB = teamEnteredPB;
    this.teamsLeft = teamsLeft;
    this.totalTeams = totalTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The parent only supplies layout parameters, and the
    // explicit addView attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.challenge_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeSingleBinding bind(@NonNull View rootView) {
    // Declared before the label so that, after any break, it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if bonus through
      // prizeAmount are found but showRV is not, id is left at R.id.showRV and teamCount and the
      // later views are never searched. The message then reads "Missing required view with ID: "
      // followed by a name of the form package:id/showRV.
      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.confirmed;
      TextView confirmed = ViewBindings.findChildViewById(rootView, id);
      if (confirmed == null) {
        break missingId;
      }

      id = R.id.entries;
      TextView entries = ViewBindings.findChildViewById(rootView, id);
      if (entries == null) {
        break missingId;
      }

      id = R.id.entryFee;
      TextView entryFee = ViewBindings.findChildViewById(rootView, id);
      if (entryFee == null) {
        break missingId;
      }

      id = R.id.firstprize;
      TextView firstprize = ViewBindings.findChildViewById(rootView, id);
      if (firstprize == null) {
        break missingId;
      }

      id = R.id.percentageWinner;
      TextView percentageWinner = ViewBindings.findChildViewById(rootView, id);
      if (percentageWinner == null) {
        break missingId;
      }

      id = R.id.prizeAmount;
      TextView prizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmount == null) {
        break missingId;
      }

      id = R.id.showRV;
      ImageView showRV = ViewBindings.findChildViewById(rootView, id);
      if (showRV == null) {
        break missingId;
      }

      id = R.id.teamCount;
      TextView teamCount = ViewBindings.findChildViewById(rootView, id);
      if (teamCount == null) {
        break missingId;
      }

      id = R.id.teamCountLL;
      LinearLayout teamCountLL = ViewBindings.findChildViewById(rootView, id);
      if (teamCountLL == null) {
        break missingId;
      }

      id = R.id.teamCountRV;
      RecyclerView teamCountRV = ViewBindings.findChildViewById(rootView, id);
      if (teamCountRV == null) {
        break missingId;
      }

      id = R.id.teamEnteredPB;
      ProgressBar teamEnteredPB = ViewBindings.findChildViewById(rootView, id);
      if (teamEnteredPB == null) {
        break missingId;
      }

      id = R.id.teamsLeft;
      TextView teamsLeft = ViewBindings.findChildViewById(rootView, id);
      if (teamsLeft == null) {
        break missingId;
      }

      id = R.id.totalTeams;
      TextView totalTeams = ViewBindings.findChildViewById(rootView, id);
      if (totalTeams == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the LinearLayout root of challenge_single. Any
      // other root type throws ClassCastException here even when every child was found.
      return new ChallengeSingleBinding((LinearLayout) rootView, bonus, confirmed, entries,
          entryFee, firstprize, percentageWinner, prizeAmount, showRV, teamCount, teamCountLL,
          teamCountRV, teamEnteredPB, teamsLeft, totalTeams);
    }
    // Reached only through a break. The ID is turned into its resource name so the message shows
    // which view is absent. The local variable can share the label's name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
