/*
 * Binds the captain_list_header_text layout, a ConstraintLayout root holding a single header
 * TextView. It is built either through inflate, which forwards to bind, or by calling bind
 * directly on an existing tree.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class CaptainListHeaderTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  private CaptainListHeaderTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptainListHeaderTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A tree with no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptainListHeaderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is returned; adding it to parent afterwards requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.captain_list_header_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptainListHeaderTextBinding bind(@NonNull View rootView) {
    // The id is header_text while the field is headerText; a missing view throws at once, with its
    // resource name in the message.
    int id = R.id.header_text;
    TextView headerText = ViewBindings.findChildViewById(rootView, id);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new CaptainListHeaderTextBinding((ConstraintLayout) rootView, headerText);
  }
}
