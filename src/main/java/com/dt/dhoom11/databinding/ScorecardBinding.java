/*
 * Holds typed references to the views of the scorecard layout, so callers reach them through
 * fields instead of repeated ID lookups. There are two ways in: an inflate method, which builds
 * the layout and passes its root to bind, or a direct call to bind on a view the caller already
 * has. bind finds each required child by ID and calls the private constructor only once all of
 * them are found. An instance holds nothing but these final view references, fixed at
 * construction.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

/**
 * Every field is final and marked non-null, and bind builds an instance only after finding every
 * one of them, so callers can use the fields without null checks.
 */
public final class ScorecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bat1Name;

  @NonNull
  public final TextView bat1Score;

  @NonNull
  public final TextView bat2Name;

  @NonNull
  public final TextView bat2Score;

  @NonNull
  public final TextView bowlName;

  @NonNull
  public final TextView bowlOvers;

  @NonNull
  public final LinearLayout currentPlayersLL;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final TextView matchStatus;

  /**
   * The adapter and layout manager for this list are not set here; whoever uses the binding has to
   * supply them.
   */
  @NonNull
  public final RecyclerView overData;

  @NonNull
  public final TextView scoreStatus;

  @NonNull
  public final TextView scoreStatusCompleted;

  @NonNull
  public final TextView seriesName;

  @NonNull
  public final TextView team1FullName;

  @NonNull
  public final ImageView team1Logo;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team1Score;

  @NonNull
  public final TextView team2FullName;

  @NonNull
  public final ImageView team2Logo;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final TextView team2Score;

  @NonNull
  public final TextView wonAmount;

  @NonNull
  public final LinearLayout wonAmountLL;

  /**
   * Private, so bind is the only way to create an instance, which guarantees no argument is null;
   * each view is stored in the field of the same name.
   */
  private ScorecardBinding(@NonNull LinearLayout rootView, @NonNull TextView bat1Name,
      @NonNull TextView bat1Score, @NonNull TextView bat2Name, @NonNull TextView bat2Score,
      @NonNull TextView bowlName, @NonNull TextView bowlOvers,
      @NonNull LinearLayout currentPlayersLL, @NonNull TextView matchDate,
      @NonNull TextView matchStatus, @NonNull RecyclerView overData,
      @NonNull TextView scoreStatus, @NonNull TextView scoreStatusCompleted,
      @NonNull TextView seriesName, @NonNull TextView team1FullName, @NonNull ImageView team1Logo,
      @NonNull TextView team1Name, @NonNull TextView team1Score, @NonNull TextView team2FullName,
      @NonNull ImageView team2Logo, @NonNull TextView team2Name, @NonNull TextView team2Score,
      @NonNull TextView wonAmount, @NonNull LinearLayout wonAmountLL) {
    this.rootView = rootView;
    this.bat1Name = bat1Name;
    this.bat1Score = bat1Score;
    this.bat2Name = bat2Name;
    this.bat2Score = bat2Score;
    this.bowlName = bowlName;
    this.bowlOvers = bowlOvers;
    this.currentPlayersLL = currentPlayersLL;
    this.matchDate = matchDate;
    this.matchStatus = matchStatus;
    this.overData = overData;
    this.scoreStatus = scoreStatus;
    this.scoreStatusCompleted = scoreStatusCompleted;
    this.seriesName = seriesName;
    this.team1FullName = team1FullName;
    this.team1Logo = team1Logo;
    this.team1Name = team1Name;
    this.team1Score = team1Score;
    this.team2FullName = team2FullName;
    this.team2Logo = team2Logo;
    this.team2Name = team2Name;
    this.team2Score = team2Score;
    this.wonAmount = wonAmount;
    this.wonAmountLL = wonAmountLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outer LinearLayout of the inflated tree; every public field is a view found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ScorecardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, because with true the inflater
    // returns the parent instead of the inflated root, and bind needs the root. The parent is
    // still used to work out the root's layout params.
    View root = inflater.inflate(R.layout.scorecard, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup, so when the block is left early it still holds the ID that
      // failed. Lookups run in this order, so only the first missing view is reported: if
      // bat1_name is found but bat1_score is not, the block exits with id equal to
      // R.id.bat1_score.
      id = R.id.bat1_name;
      TextView bat1Name = ViewBindings.findChildViewById(rootView, id);
      if (bat1Name == null) {
        break missingId;
      }

      id = R.id.bat1_score;
      TextView bat1Score = ViewBindings.findChildViewById(rootView, id);
      if (bat1Score == null) {
        break missingId;
      }

      id = R.id.bat2_name;
      TextView bat2Name = ViewBindings.findChildViewById(rootView, id);
      if (bat2Name == null) {
        break missingId;
      }

      id = R.id.bat2_score;
      TextView bat2Score = ViewBindings.findChildViewById(rootView, id);
      if (bat2Score == null) {
        break missingId;
      }

      id = R.id.bowl_name;
      TextView bowlName = ViewBindings.findChildViewById(rootView, id);
      if (bowlName == null) {
        break missingId;
      }

      id = R.id.bowl_overs;
      TextView bowlOvers = ViewBindings.findChildViewById(rootView, id);
      if (bowlOvers == null) {
        break missingId;
      }

      id = R.id.currentPlayersLL;
      LinearLayout currentPlayersLL = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayersLL == null) {
        break missingId;
      }

      id = R.id.matchDate;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.match_status;
      TextView matchStatus = ViewBindings.findChildViewById(rootView, id);
      if (matchStatus == null) {
        break missingId;
      }

      id = R.id.overData;
      // The lookup is typed by the variable it is assigned to, so a view with this ID that is not
      // a RecyclerView fails with ClassCastException rather than reaching the missing-view path.
      RecyclerView overData = ViewBindings.findChildViewById(rootView, id);
      if (overData == null) {
        break missingId;
      }

      id = R.id.score_status;
      TextView scoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (scoreStatus == null) {
        break missingId;
      }

      id = R.id.score_status_completed;
      TextView scoreStatusCompleted = ViewBindings.findChildViewById(rootView, id);
      if (scoreStatusCompleted == null) {
        break missingId;
      }

      id = R.id.seriesName;
      TextView seriesName = ViewBindings.findChildViewById(rootView, id);
      if (seriesName == null) {
        break missingId;
      }

      id = R.id.team1FullName;
      TextView team1FullName = ViewBindings.findChildViewById(rootView, id);
      if (team1FullName == null) {
        break missingId;
      }

      id = R.id.team1Logo;
      ImageView team1Logo = ViewBindings.findChildViewById(rootView, id);
      if (team1Logo == null) {
        break missingId;
      }

      id = R.id.team1Name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team1Score;
      TextView team1Score = ViewBindings.findChildViewById(rootView, id);
      if (team1Score == null) {
        break missingId;
      }

      id = R.id.team2FullName;
      TextView team2FullName = ViewBindings.findChildViewById(rootView, id);
      if (team2FullName == null) {
        break missingId;
      }

      id = R.id.team2Logo;
      ImageView team2Logo = ViewBindings.findChildViewById(rootView, id);
      if (team2Logo == null) {
        break missingId;
      }

      id = R.id.team2Name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.team2Score;
      TextView team2Score = ViewBindings.findChildViewById(rootView, id);
      if (team2Score == null) {
        break missingId;
      }

      id = R.id.wonAmount;
      TextView wonAmount = ViewBindings.findChildViewById(rootView, id);
      if (wonAmount == null) {
        break missingId;
      }

      id = R.id.wonAmountLL;
      LinearLayout wonAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (wonAmountLL == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ScorecardBinding((LinearLayout) rootView, bat1Name, bat1Score, bat2Name, bat2Score,
          bowlName, bowlOvers, currentPlayersLL, matchDate, matchStatus, overData, scoreStatus,
          scoreStatusCompleted, seriesName, team1FullName, team1Logo, team1Name, team1Score,
          team2FullName, team2Logo, team2Name, team2Score, wonAmount, wonAmountLL);
    }
    // Reached only by a break, after at least one view was not found. getResourceName returns the
    // full package:type/entry name, so the message names the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
