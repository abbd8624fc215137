/*
 * Connects the choose-team layout to its create and join buttons and the RecyclerView of teams.
 * inflate creates the layout unattached and calls bind, which looks up btnCreateTeam, btnJoin and
 * teams in that order and throws a NullPointerException naming the first one absent. A returned
 * binding always holds all three views non-null, plus the LinearLayout root from getRoot.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityChooseTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final RecyclerView teams;

  private ActivityChooseTeamBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateTeam, @NonNull Button btnJoin, @NonNull RecyclerView teams) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.btnJoin = btnJoin;
    this.teams = teams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTeamBinding bind(@NonNull View rootView) {
    int id;
    // Code after this labeled block runs only through a break, with id left at the view that was
    // not found.
    missingId: {
      id = R.id.btnCreateTeam;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.teams;
      RecyclerView teams = ViewBindings.findChildViewById(rootView, id);
      if (teams == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityChooseTeamBinding((LinearLayout) rootView, btnCreateTeam, btnJoin, teams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
