/*
 * Wraps a level parent layout holding an amount text, an icon and a count text. inflate and bind
 * work together: bind validates each child in turn before the private constructor runs, so every
 * field of a returned holder is set.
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

public final class LevelParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView LevelAmount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView levelcount;

  private LevelParentBinding(@NonNull LinearLayout rootView, @NonNull TextView LevelAmount,
      @NonNull ImageView icon, @NonNull TextView levelcount) {
    this.rootView = rootView;
    this.LevelAmount = LevelAmount;
    this.icon = icon;
    this.levelcount = levelcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, and that root takes its
    // layout parameters from the parent when one is given. It is only added to the parent when
    // attachToParent is true, which also requires the parent to be non-null.
    View root = inflater.inflate(R.layout.level_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelParentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is LevelAmount, icon, levelcount, and the first miss stops the search. For
    // example, if both icon and levelcount are absent, the message reports icon.
    missingId: {
      id = R.id.LevelAmount;
      TextView LevelAmount = ViewBindings.findChildViewById(rootView, id);
      if (LevelAmount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.levelcount;
      TextView levelcount = ViewBindings.findChildViewById(rootView, id);
      if (levelcount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new LevelParentBinding((LinearLayout) rootView, LevelAmount, icon, levelcount);
    }
    // Maps the last attempted ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
