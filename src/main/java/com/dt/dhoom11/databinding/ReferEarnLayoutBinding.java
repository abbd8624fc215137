/*
 * Binds the refer_earn_layout layout: a root LinearLayout with three TextViews and one
 * CircleImageView. Inflation goes through bind, which looks up the four children by ID and stops
 * at the first one missing. It then throws with that view's resource name, or else builds the
 * instance holding final references to all four.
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

public final class ReferEarnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitalised form of their IDs, such as R.id.AmountTV, so these public
   * fields start with an upper-case letter.
   */
  @NonNull
  public final TextView AmountTV;

  @NonNull
  public final TextView MessageTV;

  /**
   * Typed as CircleImageView, so the view under R.id.UserImageView must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView UserImageView;

  @NonNull
  public final TextView UsernameTV;

  private ReferEarnLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView AmountTV,
      @NonNull TextView MessageTV, @NonNull CircleImageView UserImageView,
      @NonNull TextView UsernameTV) {
    this.rootView = rootView;
    this.AmountTV = AmountTV;
    this.MessageTV = MessageTV;
    this.UserImageView = UserImageView;
    this.UsernameTV = UsernameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferEarnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferEarnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; it is done below by addView, so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.refer_earn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferEarnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order AmountTV, MessageTV, UserImageView, UsernameTV; if both MessageTV
    // and UsernameTV were missing, only MessageTV would be reported.
    missingId: {
      id = R.id.AmountTV;
      TextView AmountTV = ViewBindings.findChildViewById(rootView, id);
      if (AmountTV == null) {
        break missingId;
      }

      id = R.id.MessageTV;
      TextView MessageTV = ViewBindings.findChildViewById(rootView, id);
      if (MessageTV == null) {
        break missingId;
      }

      id = R.id.UserImageView;
      CircleImageView UserImageView = ViewBindings.findChildViewById(rootView, id);
      if (UserImageView == null) {
        break missingId;
      }

      id = R.id.UsernameTV;
      TextView UsernameTV = ViewBindings.findChildViewById(rootView, id);
      if (UsernameTV == null) {
        break missingId;
      }

      return new ReferEarnLayoutBinding((LinearLayout) rootView, AmountTV, MessageTV,
          UserImageView, UsernameTV);
    }
    // Reached only after a break, with id holding the absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
