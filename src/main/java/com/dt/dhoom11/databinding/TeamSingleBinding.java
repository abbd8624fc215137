/*
 * Holds direct references to the views of the team_single layout: a LinearLayout root with
 * twenty-two required descendants of several widget types. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already-inflated root to bind. Both routes
 * end in bind, which looks up every ID, fails fast on the first one missing, and only then calls
 * the private constructor. All fields are final, so each one keeps pointing at the same view for
 * the life of the binding.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TeamSingleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captain;

  @NonNull
  public final CircleImageView captainImage;

  @NonNull
  public final TextView captainName;

  @NonNull
  public final ImageView cloneTeam;

  @NonNull
  public final ImageView editTeam;

  @NonNull
  public final LinearLayout pointsLL;

  @NonNull
  public final LinearLayout rolesLL;

  @NonNull
  public final ImageView shareTeam;

  /**
   * Declared as a CheckBox, so the view with this ID in the layout must be a CheckBox or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox switchTeamSelection;

  @NonNull
  public final TextView team1Count;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team2Count;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final LinearLayout teamCountLL;

  @NonNull
  public final TextView teamName;

  /**
   * Bound from R.id.team_name_lay, so the layout spells this ID in snake case. The same applies to
   * tvTotalPoints, which comes from tv_total_points.
   */
  @NonNull
  public final ConstraintLayout teamNameLay;

  @NonNull
  public final TextView teamPoints;

  @NonNull
  public final RelativeLayout teamRL;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final TextView viceCaptain;

  @NonNull
  public final CircleImageView viceCaptainImage;

  @NonNull
  public final TextView viceCaptainName;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been null-checked there.
   */
  private TeamSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView captain,
      @NonNull CircleImageView captainImage, @NonNull TextView captainName,
      @NonNull ImageView cloneTeam, @NonNull ImageView editTeam, @NonNull LinearLayout pointsLL,
      @NonNull LinearLayout rolesLL, @NonNull ImageView shareTeam,
      @NonNull CheckBox switchTeamSelection, @NonNull TextView team1Count,
      @NonNull TextView team1Name, @NonNull TextView team2Count, @NonNull TextView team2Name,
      @NonNull LinearLayout teamCountLL, @NonNull TextView teamName,
      @NonNull ConstraintLayout teamNameLay, @NonNull TextView teamPoints,
      @NonNull RelativeLayout teamRL, @NonNull TextView tvTotalPoints, @NonNull TextView viceCaptain,
      @NonNull CircleImageView viceCaptainImage, @NonNull TextView viceCaptainName) {
    this.rootView = rootView;
    this.captain = captain;
    this.captainImage = captainImage;
    this.captainName = captainName;
    this.cloneTeam = cloneTeam;
    this.editTeam = editTeam;
    this.pointsLL = pointsLL;
    this.rolesLL = rolesLL;
    this.shareTeam = shareTeam;
    this.switchTeamSelection = switchTeamSelection;
    this.team1Count = team1Count;
    this.team1Name = team1Name;
    this.team2Count = team2Count;
    this.team2Name = team2Name;
    this.teamCountLL = teamCountLL;
    this.teamName = teamName;
    this.teamNameLay = teamNameLay;
    this.teamPoints = teamPoints;
    this.teamRL = teamRL;
    this.tvTotalPoints = tvTotalPoints;
    this.viceCaptain = viceCaptain;
    this.viceCaptainImage = viceCaptainImage;
    this.viceCaptainName = viceCaptainName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the same object bind
   * received without needing a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_width and layout_height produce no LayoutParams; the
   * container that later receives the view supplies defaults.
   */
  @NonNull
  public static TeamSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build LayoutParams suited to
    // parent, and leaves adding the view to the next step. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.team_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static TeamSingleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Example: if captain and captainImage are found but captainName is not, id holds
    // R.id.captainName at the break. The remaining nineteen lookups are skipped and the exception
    // names captainName.
    missingId: {
      id = R.id.captain;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when the root is not a ViewGroup. The result type is inferred from the local
      // variable, so a view of another class at this ID throws ClassCastException here.
      TextView captain = ViewBindings.findChildViewById(rootView, id);
      if (captain == null) {
        break missingId;
      }

      id = R.id.captainImage;
      CircleImageView captainImage = ViewBindings.findChildViewById(rootView, id);
      if (captainImage == null) {
        break missingId;
      }

      id = R.id.captainName;
      TextView captainName = ViewBindings.findChildViewById(rootView, id);
      if (captainName == null) {
        break missingId;
      }

      id = R.id.cloneTeam;
      ImageView cloneTeam = ViewBindings.findChildViewById(rootView, id);
      if (cloneTeam == null) {
        break missingId;
      }

      id = R.id.editTeam;
      ImageView editTeam = ViewBindings.findChildViewById(rootView, id);
      if (editTeam == null) {
        break missingId;
      }

      id = R.id.pointsLL;
      LinearLayout pointsLL = ViewBindings.findChildViewById(rootView, id);
      if (pointsLL == null) {
        break missingId;
      }

      id = R.id.rolesLL;
      LinearLayout rolesLL = ViewBindings.findChildViewById(rootView, id);
      if (rolesLL == null) {
        break missingId;
      }

      id = R.id.shareTeam;
      ImageView shareTeam = ViewBindings.findChildViewById(rootView, id);
      if (shareTeam == null) {
        break missingId;
      }

      id = R.id.switchTeamSelection;
      CheckBox switchTeamSelection = ViewBindings.findChildViewById(rootView, id);
      if (switchTeamSelection == null) {
        break missingId;
      }

      id = R.id.team1Count;
      TextView team1Count = ViewBindings.findChildViewById(rootView, id);
      if (team1Count == null) {
        break missingId;
      }

      id = R.id.team1Name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team2Count;
      TextView team2Count = ViewBindings.findChildViewById(rootView, id);
      if (team2Count == null) {
        break missingId;
      }

      id = R.id.team2Name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.teamCountLL;
      LinearLayout teamCountLL = ViewBindings.findChildViewById(rootView, id);
      if (teamCountLL == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_name_lay;
      ConstraintLayout teamNameLay = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLay == null) {
        break missingId;
      }

      id = R.id.teamPoints;
      TextView teamPoints = ViewBindings.findChildViewById(rootView, id);
      if (teamPoints == null) {
        break missingId;
      }

      id = R.id.teamRL;
      RelativeLayout teamRL = ViewBindings.findChildViewById(rootView, id);
      if (teamRL == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.viceCaptain;
      TextView viceCaptain = ViewBindings.findChildViewById(rootView, id);
      if (viceCaptain == null) {
        break missingId;
      }

      id = R.id.viceCaptainImage;
      CircleImageView viceCaptainImage = ViewBindings.findChildViewById(rootView, id);
      if (viceCaptainImage == null) {
        break missingId;
      }

      id = R.id.viceCaptainName;
      TextView viceCaptainName = ViewBindings.findChildViewById(rootView, id);
      if (viceCaptainName == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two children are found, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view exception.
      return new TeamSingleBinding((LinearLayout) rootView, captain, captainImage, captainName,
          cloneTeam, editTeam, pointsLL, rolesLL, shareTeam, switchTeamSelection, team1Count,
          team1Name, team2Count, team2Name, teamCountLL, teamName, teamNameLay, teamPoints, teamRL,
          tvTotalPoints, viceCaptain, viceCaptainImage, viceCaptainName);
    }
    // getResourceName turns the integer ID back into a string of the form package:id/name, so the
    // message shows the layout's spelling, for example team_name_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
