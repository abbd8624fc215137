/*
 * Wraps the views of the activity_preview layout. inflate builds the view tree from that layout
 * and passes its root to bind, which looks up fourteen child views by ID. bind stores them in
 * public final fields next to the root RelativeLayout. Callers use inflate when no view exists yet
 * and bind when the tree is already built; either way each field is set once and never reassigned.
 * bind needs every listed view to be present and of the declared type, so a layout edit that drops
 * or renames one of these IDs makes construction fail at runtime instead of leaving a null field.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as the layout's root RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allPlayersLL;

  @NonNull
  public final Button allQuestions;

  @NonNull
  public final TextView awayTeamCount;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView creditsLeft;

  @NonNull
  public final TextView homeTeamCount;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final TextView playerSelected;

  @NonNull
  public final ImageView team1Logo;

  @NonNull
  public final ImageView team2Logo;

  @NonNull
  public final TextView totalPlayers;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores them.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allPlayersLL, @NonNull Button allQuestions,
      @NonNull TextView awayTeamCount, @NonNull TextView awayTeamName,
      @NonNull TextView creditsLeft, @NonNull TextView homeTeamCount,
      @NonNull TextView homeTeamName, @NonNull TextView playerSelected,
      @NonNull ImageView team1Logo, @NonNull ImageView team2Logo, @NonNull TextView totalPlayers,
      @NonNull TextView totalPoints, @NonNull TextView tvCredit, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.allPlayersLL = allPlayersLL;
    this.allQuestions = allQuestions;
    this.awayTeamCount = awayTeamCount;
    this.awayTeamName = awayTeamName;
    this.creditsLeft = creditsLeft;
    this.homeTeamCount = homeTeamCount;
    this.homeTeamName = homeTeamName;
    this.playerSelected = playerSelected;
    this.team1Logo = team1Logo;
    this.team2Logo = team2Logo;
    this.totalPlayers = totalPlayers;
    this.totalPoints = totalPoints;
    this.tvCredit = tvCredit;
    this.tvPoint = tvPoint;
  }

  /**
   * Returns the same root object that bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // for attachment. With attachment on, the inflater would return the parent instead of the
    // inflated view, so attaching is done by hand below and the inflated root is what reaches
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    // Labeled block: each failed lookup leaves id set to the view it was looking for and jumps
    // past the return to the exception code. For example, if allPlayersLL is found but
    // allQuestions is not, id still holds R.id.allQuestions at the break, so the error names that
    // ID and the twelve later lookups never run.
    missingId: {
      id = R.id.allPlayersLL;
      LinearLayout allPlayersLL = ViewBindings.findChildViewById(rootView, id);
      if (allPlayersLL == null) {
        break missingId;
      }

      id = R.id.allQuestions;
      Button allQuestions = ViewBindings.findChildViewById(rootView, id);
      if (allQuestions == null) {
        break missingId;
      }

      id = R.id.awayTeamCount;
      TextView awayTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamCount == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.creditsLeft;
      TextView creditsLeft = ViewBindings.findChildViewById(rootView, id);
      if (creditsLeft == null) {
        break missingId;
      }

      id = R.id.homeTeamCount;
      TextView homeTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamCount == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.playerSelected;
      TextView playerSelected = ViewBindings.findChildViewById(rootView, id);
      if (playerSelected == null) {
        break missingId;
      }

      id = R.id.team1Logo;
      ImageView team1Logo = ViewBindings.findChildViewById(rootView, id);
      if (team1Logo == null) {
        break missingId;
      }

      id = R.id.team2Logo;
      ImageView team2Logo = ViewBindings.findChildViewById(rootView, id);
      if (team2Logo == null) {
        break missingId;
      }

      id = R.id.totalPlayers;
      TextView totalPlayers = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayers == null) {
        break missingId;
      }

      // The field totalPoints is read from the ID total_points, and tvCredit and tvPoint also use
      // snake-case IDs; renaming those IDs in the layout must be matched here.
      id = R.id.total_points;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityPreviewBinding((RelativeLayout) rootView, allPlayersLL, allQuestions,
          awayTeamCount, awayTeamName, creditsLeft, homeTeamCount, homeTeamName, playerSelected,
          team1Logo, team2Logo, totalPlayers, totalPoints, tvCredit, tvPoint);
    }
    // Turns the numeric id into its resource name so the message shows the layout ID instead of an
    // integer; the exception means the layout and this class disagree about which views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
