/*
 * Wraps one inflated winner_user_single row and gives typed access to its rank, user picture, user
 * name and won amount views under a LinearLayout root. Both inflate overloads end in bind, which
 * can also be called on a view inflated elsewhere. bind finds all four children before building
 * the object, so a binding never exists with a missing view. getRoot hands back the row itself for
 * adding to a parent or using as an item view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class WinnerUserSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView wonAmount;

  /**
   * Private, so bind is the only way to create an instance, and every field is set once from views
   * it has already checked.
   */
  private WinnerUserSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView rank,
      @NonNull CircleImageView userImage, @NonNull TextView userName,
      @NonNull TextView wonAmount) {
    this.rootView = rootView;
    this.rank = rank;
    this.userImage = userImage;
    this.userName = userName;
    this.wonAmount = wonAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinnerUserSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinnerUserSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params but returns the
    // row itself, not the parent. The caller adds it at the next step, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.winner_user_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinnerUserSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and falls through to
    // the throw with id still set to the view that was not found.
    missingId: {
      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.wonAmount;
      TextView wonAmount = ViewBindings.findChildViewById(rootView, id);
      if (wonAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type would fail here
      // with ClassCastException.
      return new WinnerUserSingleBinding((LinearLayout) rootView, rank, userImage, userName,
          wonAmount);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing userName yields
    // "Missing required view with ID: com.dt.dhoom11:id/userName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
