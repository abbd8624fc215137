/*
 * Wraps one inflated match_list_single layout and exposes fifteen of its child views, plus the
 * LinearLayout root, as typed final fields so callers reach them without their own lookups. Both
 * inflate overloads end in bind. bind finds every required child by id and is the only caller of
 * the private constructor, so an instance exists only when every view was found. A missing view
 * makes bind throw instead of returning a partly filled object. Since the fields are final and set
 * once, a binding always points at views of the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class MatchListSingleBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, and reached through getRoot, which satisfies
   * ViewBinding with this narrower return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countContests;

  @NonNull
  public final TextView countTeams;

  @NonNull
  public final LinearLayout joinDetails;

  @NonNull
  public final TextView matchDate;

  @NonNull
  public final TextView matchTime;

  @NonNull
  public final TextView megaPrize;

  @NonNull
  public final LinearLayout megaPrizeLL;

  @NonNull
  public final TextView playing11;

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

  private MatchListSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countContests, @NonNull TextView countTeams,
      @NonNull LinearLayout joinDetails, @NonNull TextView matchDate,
      @NonNull TextView matchTime, @NonNull TextView megaPrize,
      @NonNull LinearLayout megaPrizeLL, @NonNull TextView playing11,
      @NonNull TextView seriesName, @NonNull TextView team1FullName,
      @NonNull ImageView team1Logo, @NonNull TextView team1Name,
      @NonNull TextView team2FullName, @NonNull ImageView team2Logo,
      @NonNull TextView team2Name) {
    this.rootView = rootView;
    this.countContests = countContests;
    this.countTeams = countTeams;
    this.joinDetails = joinDetails;
    this.matchDate = matchDate;
    this.matchTime = matchTime;
    this.megaPrize = megaPrize;
    this.megaPrizeLL = megaPrizeLL;
    this.playing11 = playing11;
    this.seriesName = seriesName;
    this.team1FullName = team1FullName;
    this.team1Logo = team1Logo;
    this.team1Name = team1Name;
    this.team2FullName = team2FullName;
    this.team2Logo = team2Logo;
    this.team2Name = team2Name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MatchListSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes from the XML are not turned into
    // LayoutParams until some container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only shapes
    // the LayoutParams and the returned View is the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.match_list_single, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of in the inflater; when attachToParent is true the parent
      // must be non-null, or this call throws a NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static MatchListSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared jump to the throw below; id is
    // declared outside the block so it still holds the id that failed after the break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both matchDate and
      // team2Name were absent the exception would name only matchDate.
      id = R.id.countContests;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null rather than throwing when nothing matches.
      TextView countContests = ViewBindings.findChildViewById(rootView, id);
      if (countContests == null) {
        break missingId;
      }

      id = R.id.countTeams;
      TextView countTeams = ViewBindings.findChildViewById(rootView, id);
      if (countTeams == null) {
        break missingId;
      }

      id = R.id.joinDetails;
      // The result is cast to the variable's type, so a view with this id that is not a
      // LinearLayout throws ClassCastException here instead of being reported as missing.
      LinearLayout joinDetails = ViewBindings.findChildViewById(rootView, id);
      if (joinDetails == null) {
        break missingId;
      }

      id = R.id.matchDate;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.matchTime;
      TextView matchTime = ViewBindings.findChildViewById(rootView, id);
      if (matchTime == null) {
        break missingId;
      }

      id = R.id.megaPrize;
      TextView megaPrize = ViewBindings.findChildViewById(rootView, id);
      if (megaPrize == null) {
        break missingId;
      }

      id = R.id.megaPrizeLL;
      LinearLayout megaPrizeLL = ViewBindings.findChildViewById(rootView, id);
      if (megaPrizeLL == null) {
        break missingId;
      }

      id = R.id.playing11;
      TextView playing11 = ViewBindings.findChildViewById(rootView, id);
      if (playing11 == null) {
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

      // The cast assumes the layout's root is a LinearLayout; a rootView of another type throws
      // ClassCastException here, after all children were found.
      return new MatchListSingleBinding((LinearLayout) rootView, countContests, countTeams,
          joinDetails, matchDate, matchTime, megaPrize, megaPrizeLL, playing11, seriesName,
          team1FullName, team1Logo, team1Name, team2FullName, team2Logo, team2Name);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message names the
    // view, for example one ending in id/team1Logo, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding whose @NonNull fields
    // could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
