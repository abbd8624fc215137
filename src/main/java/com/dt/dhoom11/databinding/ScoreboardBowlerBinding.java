/*
 * Binds the scoreboard_bowler layout: a root LinearLayout holding six TextViews and a
 * CircleImageView. The inflate overloads inflate the layout and hand its root to bind. bind finds
 * the seven children by ID and passes them to the private constructor, so the public final fields
 * are set together or not at all. A missing child ends binding with a NullPointerException naming
 * its ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ScoreboardBowlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView economyRate;

  @NonNull
  public final TextView maiden;

  @NonNull
  public final TextView overs;

  /**
   * Uses the same ID names, R.id.playerImage, R.id.playerName and R.id.runs, as the batsman
   * binding, but each lookup searches only this root's descendants, so the two layouts do not
   * interfere.
   */
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView runs;

  @NonNull
  public final TextView wickets;

  /**
   * Only bind calls this, after checking each view is non-null.
   */
  private ScoreboardBowlerBinding(@NonNull LinearLayout rootView, @NonNull TextView economyRate,
      @NonNull TextView maiden, @NonNull TextView overs,
      @NonNull CircleImageView playerImage, @NonNull TextView playerName, @NonNull TextView runs,
      @NonNull TextView wickets) {
    this.rootView = rootView;
    this.economyRate = economyRate;
    this.maiden = maiden;
    this.overs = overs;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.runs = runs;
    this.wickets = wickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBowlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBowlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as this layout's root; when attachToParent is true
    // the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.scoreboard_bowler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBowlerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run economyRate, maiden, overs, playerImage, playerName, runs, wickets; id is set
    // before each, so a break leaves it on the first missing one.
    missingId: {
      id = R.id.economyRate;
      TextView economyRate = ViewBindings.findChildViewById(rootView, id);
      if (economyRate == null) {
        break missingId;
      }

      id = R.id.maiden;
      TextView maiden = ViewBindings.findChildViewById(rootView, id);
      if (maiden == null) {
        break missingId;
      }

      id = R.id.overs;
      TextView overs = ViewBindings.findChildViewById(rootView, id);
      if (overs == null) {
        break missingId;
      }

      id = R.id.playerImage;
      CircleImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.runs;
      TextView runs = ViewBindings.findChildViewById(rootView, id);
      if (runs == null) {
        break missingId;
      }

      id = R.id.wickets;
      TextView wickets = ViewBindings.findChildViewById(rootView, id);
      if (wickets == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ScoreboardBowlerBinding((LinearLayout) rootView, economyRate, maiden, overs,
          playerImage, playerName, runs, wickets);
    }
    // Example: a layout lacking R.id.maiden yields a message ending in a name of the form
    // package:id/maiden, and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
