/*
 * Binds the activity_refer_earn layout, whose root is a DrawerLayout containing a TabLayout and a
 * ViewPager. inflate hands the inflated root to bind. bind takes the root itself as the drawer and
 * looks up only the two children, throwing a NullPointerException that names the first ID not
 * found.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dt.dhoom11.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityReferEarnBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so this field is public access to
   * the root drawer.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityReferEarnBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refer_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferEarnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      // The drawer is the root itself, not a child, so it has no lookup and can never be reported
      // missing; a root that is not a DrawerLayout fails here with ClassCastException.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // The TabLayout's ID is tab_layout while the ViewPager's is viewPager; each must match the
      // layout's spelling exactly.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again and passed together with drawer, so both constructor arguments are
      // the same view.
      return new ActivityReferEarnBinding((DrawerLayout) rootView, drawer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
