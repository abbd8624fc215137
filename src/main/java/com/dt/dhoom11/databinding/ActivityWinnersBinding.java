/*
 * Binds the activity_winners layout, whose root is a DrawerLayout holding a search field, a switch
 * and a RecyclerView for the winners list. inflate creates the tree and forwards it to bind. bind
 * takes the drawer straight from the root and looks up the other three views in order. A missing
 * view ends in a NullPointerException naming its id.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityWinnersBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, exposed under a second public name.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final EditText search;

  @NonNull
  public final SwitchCompat userGameSwitch;

  @NonNull
  public final RecyclerView winnersData;

  private ActivityWinnersBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull EditText search, @NonNull SwitchCompat userGameSwitch,
      @NonNull RecyclerView winnersData) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.search = search;
    this.userGameSwitch = userGameSwitch;
    this.winnersData = winnersData;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWinnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWinnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_winners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWinnersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The drawer is the root itself, cast rather than looked up, so it can never be reported as
      // missing; a root of any other type throws ClassCastException before any child is checked.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.userGameSwitch;
      SwitchCompat userGameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userGameSwitch == null) {
        break missingId;
      }

      id = R.id.winnersData;
      RecyclerView winnersData = ViewBindings.findChildViewById(rootView, id);
      if (winnersData == null) {
        break missingId;
      }

      // Both the root and the drawer arguments receive the same cast view.
      return new ActivityWinnersBinding((DrawerLayout) rootView, drawer, search, userGameSwitch,
          winnersData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
