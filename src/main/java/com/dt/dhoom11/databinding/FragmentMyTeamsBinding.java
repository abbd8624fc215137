/*
 * Holds the view references for the fragment_my_teams layout: a Button, a LinearLayout, a
 * SwipeRefreshLayout and a RecyclerView under a FrameLayout root. The inflate overloads build the
 * tree and pass it to bind, which performs the only id lookups and constructs the binding once all
 * four views are found. Every field is final and non-null after construction, so code holding a
 * binding can use the views without null checks. A layout missing any of them fails inside bind
 * instead.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentMyTeamsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final LinearLayout noTeamsLL;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView teams;

  private FragmentMyTeamsBinding(@NonNull FrameLayout rootView, @NonNull Button btnCreateTeam,
      @NonNull LinearLayout noTeamsLL, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView teams) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.noTeamsLL = noTeamsLL;
    this.swipeRefresh = swipeRefresh;
    this.teams = teams;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null exits this block. If noTeamsLL were absent,
    // the lookups for swipeRefresh and teams would not run and the message would name noTeamsLL.
    missingId: {
      id = R.id.btnCreateTeam;
      Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.noTeamsLL;
      LinearLayout noTeamsLL = ViewBindings.findChildViewById(rootView, id);
      if (noTeamsLL == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teams;
      RecyclerView teams = ViewBindings.findChildViewById(rootView, id);
      if (teams == null) {
        break missingId;
      }

      return new FragmentMyTeamsBinding((FrameLayout) rootView, btnCreateTeam, noTeamsLL,
          swipeRefresh, teams);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
