/*
 * Holds typed references to the six required child views of the matches_toolbar layout, plus its
 * LinearLayout root. Both inflate overloads inflate without attaching, optionally add the root to
 * a parent, and then call bind. bind looks up each view by id and is the only caller of the
 * private constructor. The first missing view stops binding with an exception that names its
 * resource.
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

public final class MatchesToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final TextView team1Name;

  @NonNull
  public final TextView team2Name;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final ImageView wallet;

  private MatchesToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView notification, @NonNull TextView team1Name, @NonNull TextView team2Name,
      @NonNull TextView timeLeft, @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.back = back;
    this.notification = notification;
    this.team1Name = team1Name;
    this.team2Name = team2Name;
    this.timeLeft = timeLeft;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchesToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout attributes until some
    // container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchesToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout root, which bind needs.
    // Attaching happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.matches_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchesToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id set to the view that failed. Views are checked in the
    // order back, notification, team1Name, team2Name, timeLeft, wallet, so only the first gap is
    // reported.
    missingId: {
      id = R.id.back;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment rather than through the missing-view path.
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.team1Name;
      TextView team1Name = ViewBindings.findChildViewById(rootView, id);
      if (team1Name == null) {
        break missingId;
      }

      id = R.id.team2Name;
      TextView team2Name = ViewBindings.findChildViewById(rootView, id);
      if (team2Name == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; the cast throws ClassCastException otherwise.
      return new MatchesToolbarBinding((LinearLayout) rootView, back, notification, team1Name,
          team2Name, timeLeft, wallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the message readable, for example one ending in id/timeLeft.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
