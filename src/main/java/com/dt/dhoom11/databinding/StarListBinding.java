/*
 * Binds the star list layout: a LinearLayout root holding a player's circular image, name, team
 * name, points, a rating bar and an inner LinearLayout. The inflate methods build the layout and
 * call bind. bind finds each of the six child views by ID, in a fixed order, and returns a binding
 * only if all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds only final view references; nothing else is stored.
 */
public final class StarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView playerImage;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView points;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final AppCompatRatingBar stars;

  @NonNull
  public final TextView teamName;

  private StarListBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView playerImage,
      @NonNull TextView playerName, @NonNull TextView points, @NonNull LinearLayout rl,
      @NonNull AppCompatRatingBar stars, @NonNull TextView teamName) {
    this.rootView = rootView;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.points = points;
    this.rl = rl;
    this.stars = stars;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind gets the inflated root; attaching is done by hand when
    // asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.star_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // id tracks the lookup in progress, so on a break it still names the view that was not
      // found. If playerImage and playerName are found but points is not, id is left as
      // R.id.points.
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

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.stars;
      // The rating bar must be an AppCompatRatingBar or a subclass; a different class with this ID
      // throws ClassCastException instead of reporting a missing view.
      AppCompatRatingBar stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root to be a LinearLayout.
      return new StarListBinding((LinearLayout) rootView, playerImage, playerName, points, rl,
          stars, teamName);
    }
    // Converts the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
