/*
 * Binds the activity_stars layout: a LinearLayout root with two images, two buttons, a ListView
 * and three text views. inflate builds the view tree from the layout and passes its root to bind,
 * which looks up the eight children by ID in the order the fields are declared. If all are found
 * they are stored in public final fields. Otherwise bind stops at the first missing ID and throws
 * a NullPointerException with that ID's resource name.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnPreview;

  @NonNull
  public final ImageView info;

  /**
   * A ListView, the only list container in this layout; the binding holds the view itself and sets
   * no adapter.
   */
  @NonNull
  public final ListView playerList;

  @NonNull
  public final TextView players;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after each of the eight children has passed its null check.
   */
  private ActivityStarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnContinue, @NonNull Button btnPreview, @NonNull ImageView info,
      @NonNull ListView playerList, @NonNull TextView players, @NonNull TextView points,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnContinue = btnContinue;
    this.btnPreview = btnPreview;
    this.info = info;
    this.playerList = playerList;
    this.players = players;
    this.points = points;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps root as the inflated LinearLayout rather than the
    // parent the inflater would otherwise return; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    // The block runs the lookups in order and breaks on the first null, leaving id on the failed
    // lookup. With back and btnContinue present but btnPreview absent, id is R.id.btnPreview at
    // the break, and info and every later lookup are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      Button btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.playerList;
      ListView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.players;
      TextView players = ViewBindings.findChildViewById(rootView, id);
      if (players == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityStarsBinding((LinearLayout) rootView, back, btnContinue, btnPreview, info,
          playerList, players, points, title);
    }
    // Converts id to its resource name so the exception message shows the layout ID instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
