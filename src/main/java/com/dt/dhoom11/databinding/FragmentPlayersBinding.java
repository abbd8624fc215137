/*
 * Binds the fragment_players layout, exposing eight views under a FrameLayout root: three
 * LinearLayout containers, four TextViews and a ListView. The inflate overloads create the tree
 * and forward it to bind, which looks up each id in sequence and constructs the binding only when
 * all eight are present. With this many required views, a layout change that removes or renames
 * any of these ids makes bind throw, reporting the first missing id in lookup order.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentPlayersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout credits;

  @NonNull
  public final TextView creditsIcon;

  @NonNull
  public final TextView playerIcon;

  @NonNull
  public final LinearLayout players;

  /**
   * A ListView rather than a RecyclerView, so it is filled through a ListAdapter.
   */
  @NonNull
  public final ListView playersList;

  @NonNull
  public final LinearLayout points;

  @NonNull
  public final TextView pointsIcon;

  @NonNull
  public final TextView selectionText;

  /**
   * The private constructor only stores references. All validation happens in bind, which is its
   * only caller in this class.
   */
  private FragmentPlayersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout credits,
      @NonNull TextView creditsIcon, @NonNull TextView playerIcon, @NonNull LinearLayout players,
      @NonNull ListView playersList, @NonNull LinearLayout points, @NonNull TextView pointsIcon,
      @NonNull TextView selectionText) {
    this.rootView = rootView;
    this.credits = credits;
    this.creditsIcon = creditsIcon;
    this.playerIcon = playerIcon;
    this.players = players;
    this.playersList = playersList;
    this.points = points;
    this.pointsIcon = pointsIcon;
    this.selectionText = selectionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true; attaching happens next
    // through addView.
    View root = inflater.inflate(R.layout.fragment_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared int id is overwritten before every lookup, which is how the error path after the
    // block knows which view failed. For example, if credits through playersList are found but
    // points is missing, id is R.id.points when the block exits.
    missingId: {
      id = R.id.credits;
      LinearLayout credits = ViewBindings.findChildViewById(rootView, id);
      if (credits == null) {
        break missingId;
      }

      id = R.id.creditsIcon;
      TextView creditsIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditsIcon == null) {
        break missingId;
      }

      id = R.id.playerIcon;
      TextView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.players;
      LinearLayout players = ViewBindings.findChildViewById(rootView, id);
      if (players == null) {
        break missingId;
      }

      id = R.id.playersList;
      ListView playersList = ViewBindings.findChildViewById(rootView, id);
      if (playersList == null) {
        break missingId;
      }

      id = R.id.points;
      LinearLayout points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.pointsIcon;
      TextView pointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointsIcon == null) {
        break missingId;
      }

      id = R.id.selectionText;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      return new FragmentPlayersBinding((FrameLayout) rootView, credits, creditsIcon, playerIcon,
          players, playersList, points, pointsIcon, selectionText);
    }
    // getResourceName gives the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
