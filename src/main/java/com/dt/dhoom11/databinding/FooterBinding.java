/*
 * Binds the footer layout, a LinearLayout root with twelve required children: four ImageViews,
 * four TextViews and four LinearLayouts. Callers reach the children only through the public final
 * fields. bind fills these after confirming that all twelve are present, and one missing child
 * aborts construction with a NullPointerException naming its ID. Both inflate overloads end in
 * bind, so an inflated footer is checked the same way as a view passed in directly.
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

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final LinearLayout homeLL;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final ImageView matchesIcon;

  @NonNull
  public final TextView matchesText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout moreLL;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout myMatchesLL;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final LinearLayout walletLL;

  @NonNull
  public final TextView walletText;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeIcon,
      @NonNull LinearLayout homeLL, @NonNull TextView homeText, @NonNull ImageView matchesIcon,
      @NonNull TextView matchesText, @NonNull ImageView moreIcon, @NonNull LinearLayout moreLL,
      @NonNull TextView moreText, @NonNull LinearLayout myMatchesLL,
      @NonNull ImageView walletIcon, @NonNull LinearLayout walletLL, @NonNull TextView walletText) {
    this.rootView = rootView;
    this.homeIcon = homeIcon;
    this.homeLL = homeLL;
    this.homeText = homeText;
    this.matchesIcon = matchesIcon;
    this.matchesText = matchesText;
    this.moreIcon = moreIcon;
    this.moreLL = moreLL;
    this.moreText = moreText;
    this.myMatchesLL = myMatchesLL;
    this.walletIcon = walletIcon;
    this.walletLL = walletLL;
    this.walletText = walletText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent-derived layout parameters, so the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attachment happens through
    // addView, which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still names the missing
    // view.
    int id;
    missingId: {
      // Lookups follow the field order, homeIcon first and walletText last. If homeIcon and homeLL
      // exist but homeText does not, id stays R.id.homeText and the remaining nine lookups are
      // skipped.
      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeLL;
      LinearLayout homeLL = ViewBindings.findChildViewById(rootView, id);
      if (homeLL == null) {
        break missingId;
      }

      id = R.id.homeText;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.matchesIcon;
      ImageView matchesIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchesIcon == null) {
        break missingId;
      }

      id = R.id.matchesText;
      TextView matchesText = ViewBindings.findChildViewById(rootView, id);
      if (matchesText == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.moreLL;
      LinearLayout moreLL = ViewBindings.findChildViewById(rootView, id);
      if (moreLL == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.myMatchesLL;
      LinearLayout myMatchesLL = ViewBindings.findChildViewById(rootView, id);
      if (myMatchesLL == null) {
        break missingId;
      }

      id = R.id.walletIcon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.walletLL;
      LinearLayout walletLL = ViewBindings.findChildViewById(rootView, id);
      if (walletLL == null) {
        break missingId;
      }

      id = R.id.walletText;
      TextView walletText = ViewBindings.findChildViewById(rootView, id);
      if (walletText == null) {
        break missingId;
      }

      // All twelve children were found, but the cast still throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new FooterBinding((LinearLayout) rootView, homeIcon, homeLL, homeText, matchesIcon,
          matchesText, moreIcon, moreLL, moreText, myMatchesLL, walletIcon, walletLL, walletText);
    }
    // Only a break reaches this line. The ID left in id is turned into its resource name, giving a
    // message of the form "Missing required view with ID: " plus package:id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
