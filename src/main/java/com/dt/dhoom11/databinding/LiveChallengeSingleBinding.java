/*
 * Holds typed references to the eleven text views of one live challenge row, covering fee, prize,
 * entries, rank, points, bonus and winnings fields. inflate builds the row, and bind resolves each
 * view in a fixed order, throwing on the first one that is absent. Because of this, callers can
 * set text on every field without null checks. getRoot returns the row's LinearLayout.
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

public final class LiveChallengeSingleBinding implements ViewBinding {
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
  public final TextView points;

  @NonNull
  public final TextView prizeAmount;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView winAmount;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every instance
   * has passed all eleven checks.
   */
  private LiveChallengeSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView bonus,
      @NonNull TextView confirmed, @NonNull TextView entries, @NonNull TextView entryFee,
      @NonNull TextView firstprize, @NonNull TextView percentageWinner, @NonNull TextView points,
      @NonNull TextView prizeAmount, @NonNull TextView rank, @NonNull TextView teamName,
      @NonNull TextView winAmount) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.confirmed = confirmed;
    this.entries = entries;
    this.entryFee = entryFee;
    this.firstprize = firstprize;
    this.percentageWinner = percentageWinner;
    this.points = points;
    this.prizeAmount = prizeAmount;
    this.rank = rank;
    this.teamName = teamName;
    this.winAmount = winAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveChallengeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container. Use the
    // three-argument form when the row's root needs its layout attributes applied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChallengeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then optionally calling addView keeps the parent's layout
    // parameters while still returning this layout's root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_challenge_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChallengeSingleBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, and id is reassigned before each one, so a break
    // leaves it naming the first absent view. For example, a layout lacking both points and rank
    // reports points.
    missingId: {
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

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.prizeAmount;
      TextView prizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmount == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.winAmount;
      TextView winAmount = ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      // This line is only reached after all eleven lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LiveChallengeSingleBinding((LinearLayout) rootView, bonus, confirmed, entries,
          entryFee, firstprize, percentageWinner, points, prizeAmount, rank, teamName, winAmount);
    }
    // The numeric ID is turned into its resource name, so the NullPointerException says exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
