/*
 * Gives typed access to the six required views inside the toolbar layout: four ImageViews, a
 * TextView and a LinearLayout with ID back. Both inflate overloads, and direct calls to bind on an
 * existing view, go through bind. bind checks the IDs in declaration order and builds the
 * immutable binding only when all six exist. R.id values are app-wide, but each lookup searches
 * only below the root passed in.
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

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CloseIV;

  /**
   * back is a LinearLayout, not an ImageView, so the view with this ID in the layout must be a
   * LinearLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wallet;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView CloseIV,
      @NonNull LinearLayout back, @NonNull ImageView edit, @NonNull ImageView notification,
      @NonNull TextView title, @NonNull ImageView wallet) {
    this.rootView = rootView;
    this.CloseIV = CloseIV;
    this.back = back;
    this.edit = edit;
    this.notification = notification;
    this.title = title;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are discarded, and whichever
    // container later receives it supplies default LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // CloseIV is checked first, so when several IDs are missing the message names the earliest
      // one in this order.
      id = R.id.CloseIV;
      ImageView CloseIV = ViewBindings.findChildViewById(rootView, id);
      if (CloseIV == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wallet;
      ImageView wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, CloseIV, back, edit, notification, title,
          wallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
