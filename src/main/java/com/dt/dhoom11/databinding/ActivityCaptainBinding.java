/*
 * Ties the captain screen layout to typed fields: inflate builds the layout's view tree and bind
 * looks up each required child by id. bind checks ten children in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names that id; otherwise it returns a
 * binding whose fields all hold non-null views. getRoot hands the top LinearLayout back to whoever
 * sets the screen's content.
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

public final class ActivityCaptainBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout perC;

  @NonNull
  public final LinearLayout perVC;

  @NonNull
  public final ListView playerList;

  @NonNull
  public final TextView players;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  private ActivityCaptainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnContinue, @NonNull Button btnPreview, @NonNull ImageView info,
      @NonNull LinearLayout perC, @NonNull LinearLayout perVC, @NonNull ListView playerList,
      @NonNull TextView players, @NonNull TextView points, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btnContinue = btnContinue;
    this.btnPreview = btnPreview;
    this.info = info;
    this.perC = perC;
    this.perVC = perVC;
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
  public static ActivityCaptainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to attach the root, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout params and the view is
    // added by the next step; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_captain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so on a break id still holds the view
    // that was not found and the message below can name it.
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

      id = R.id.perC;
      LinearLayout perC = ViewBindings.findChildViewById(rootView, id);
      if (perC == null) {
        break missingId;
      }

      id = R.id.perVC;
      LinearLayout perVC = ViewBindings.findChildViewById(rootView, id);
      if (perVC == null) {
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

      // The root is cast to LinearLayout, so binding a view of any other type throws
      // ClassCastException here.
      return new ActivityCaptainBinding((LinearLayout) rootView, back, btnContinue, btnPreview,
          info, perC, perVC, playerList, players, points, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
