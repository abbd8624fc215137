/*
 * Wraps one inflated winners_card_single card and holds typed references to its match date, prize
 * amount, series name, the full name, short name and logo of each of two teams, and a
 * RecyclerView. inflate always passes the new view through bind, which looks up all ten children
 * by id and builds the binding only if every one is found. Otherwise it throws
 * NullPointerException naming the first id it could not find. Callers fill the text and image
 * views and set up the RecyclerView through the public fields, and attach the card through
 * getRoot.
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

public final class WinnersCardSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final TextView prizeAmount;

  @NonNull
  public final TextView seriesName;

  @NonNull
  public final TextView team1FullName;

  @NonNull
  public final ImageView team1Logo;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team2FullName;

  @NonNull
  public final ImageView team2Logo;

  @NonNull
  public final TextView team2Name;

  /**
   * Nothing here sets an adapter or layout manager; the caller must set both before the list can
   * show rows.
   */
  @NonNull
  public final RecyclerView usersRV;

  /**
   * Only bind calls this, after every lookup has succeeded, so all ten public fields are non-null
   * once an instance exists.
   */
  private WinnersCardSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView matchDate,
      @NonNull TextView prizeAmount, @NonNull TextView seriesName, @NonNull TextView team1FullName,
      @NonNull ImageView team1Logo, @NonNull TextView team1Name, @NonNull TextView team2FullName,
      @NonNull ImageView team2Logo, @NonNull TextView team2Name,
      @NonNull RecyclerView usersRV) {
    this.rootView = rootView;
    this.matchDate = matchDate;
    this.prizeAmount = prizeAmount;
    this.seriesName = seriesName;
    this.team1FullName = team1FullName;
    this.team1Logo = team1Logo;
    this.team1Name = team1Name;
    this.team2FullName = team2FullName;
    this.team2Logo = team2Logo;
    this.team2Name = team2Name;
    this.usersRV = usersRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnersCardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnersCardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attach is false. Attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.winners_card_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnersCardSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and the first miss ends the block. If both team1Logo and
    // usersRV are absent, the message names team1Logo, because it is checked first.
    missingId: {
      id = R.id.matchDate;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.prizeAmount;
      TextView prizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmount == null) {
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

      id = R.id.usersRV;
      RecyclerView usersRV = ViewBindings.findChildViewById(rootView, id);
      if (usersRV == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException instead of the missing-view error.
      return new WinnersCardSingleBinding((LinearLayout) rootView, matchDate, prizeAmount,
          seriesName, team1FullName, team1Logo, team1Name, team2FullName, team2Logo, team2Name,
          usersRV);
    }
    // The id left from the failed lookup becomes its full resource name. A missing usersRV, for
    // example, reports "com.dt.dhoom11:id/usersRV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
