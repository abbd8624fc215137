/*
 * Binds the preview_single layout: a root LinearLayout holding two LinearLayout containers and a
 * title TextView. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves the three children by ID and fills the final fields through the private constructor,
 * throwing if any child is absent.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class PreviewSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playersLayout;

  /**
   * Looked up under R.id.playersLayout1, a separate ID from playersLayout, so both containers must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout playersLayout1;

  @NonNull
  public final TextView title;

  private PreviewSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playersLayout, @NonNull LinearLayout playersLayout1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.playersLayout = playersLayout;
    this.playersLayout1 = playersLayout1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is this layout's root; attachment, if
    // asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after any break, it holds the ID that was not
    // found; for example a missing title leaves id equal to R.id.title.
    missingId: {
      id = R.id.playersLayout;
      LinearLayout playersLayout = ViewBindings.findChildViewById(rootView, id);
      if (playersLayout == null) {
        break missingId;
      }

      id = R.id.playersLayout1;
      LinearLayout playersLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (playersLayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new PreviewSingleBinding((LinearLayout) rootView, playersLayout, playersLayout1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
