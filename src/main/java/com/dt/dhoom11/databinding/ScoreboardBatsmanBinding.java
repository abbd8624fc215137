/*
 * Binds the scoreboard_batsman layout: a root LinearLayout holding seven TextViews and a
 * CircleImageView. The inflate overloads create the tree and delegate to bind, which resolves each
 * of the eight children by ID in a fixed order. bind then passes them all to the private
 * constructor, so every field is set once and never reassigned. Any missing child ends binding
 * with an exception naming its ID.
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

public final class ScoreboardBatsmanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balls;

  @NonNull
  public final TextView fours;

  @NonNull
  public final TextView outString;

  /**
   * The one non-TextView child; it must be a CircleImageView, or a subclass, under
   * R.id.playerImage.
   */
  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView runs;

  /**
   * Bound to R.id.sixs; the field keeps that spelling, so code reading it must use sixs.
   */
  @NonNull
  public final TextView sixs;

  @NonNull
  public final TextView strikeRate;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ScoreboardBatsmanBinding(@NonNull LinearLayout rootView, @NonNull TextView balls,
      @NonNull TextView fours, @NonNull TextView outString,
      @NonNull CircleImageView playerImage, @NonNull TextView playerName, @NonNull TextView runs,
      @NonNull TextView sixs, @NonNull TextView strikeRate) {
    this.rootView = rootView;
    this.balls = balls;
    this.fours = fours;
    this.outString = outString;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.runs = runs;
    this.sixs = sixs;
    this.strikeRate = strikeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardBatsmanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, leaving the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardBatsmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root even when a
    // parent is given; attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.scoreboard_batsman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardBatsmanBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups, a missing strikeRate is reported only after the seven before it succeed;
    // any earlier miss stops the search there.
    missingId: {
      id = R.id.balls;
      TextView balls = ViewBindings.findChildViewById(rootView, id);
      if (balls == null) {
        break missingId;
      }

      id = R.id.fours;
      TextView fours = ViewBindings.findChildViewById(rootView, id);
      if (fours == null) {
        break missingId;
      }

      id = R.id.outString;
      TextView outString = ViewBindings.findChildViewById(rootView, id);
      if (outString == null) {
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

      id = R.id.sixs;
      TextView sixs = ViewBindings.findChildViewById(rootView, id);
      if (sixs == null) {
        break missingId;
      }

      id = R.id.strikeRate;
      TextView strikeRate = ViewBindings.findChildViewById(rootView, id);
      if (strikeRate == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout.
      return new ScoreboardBatsmanBinding((LinearLayout) rootView, balls, fours, outString,
          playerImage, playerName, runs, sixs, strikeRate);
    }
    // Example: if outString cannot be found, id holds R.id.outString and the exception message
    // ends with a name of the form package:id/outString.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
