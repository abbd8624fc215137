/*
 * Inflates the fragment_my_referrals layout and binds its FrameLayout root, a RecyclerView and a
 * TextView, which the fragment then reads through the public final fields. inflate creates the
 * tree, optionally adds it to the given parent and hands it to bind. bind looks up ReferralsRV and
 * then totalReferalEarned, and returns a binding only when both are present.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentMyReferralsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field and id keep the capitalized spelling ReferralsRV, so code referring to either must use
   * that exact casing.
   */
  @NonNull
  public final RecyclerView ReferralsRV;

  @NonNull
  public final TextView totalReferalEarned;

  private FragmentMyReferralsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ReferralsRV, @NonNull TextView totalReferalEarned) {
    this.rootView = rootView;
    this.ReferralsRV = ReferralsRV;
    this.totalReferalEarned = totalReferalEarned;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still gives the root its layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_my_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyReferralsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ReferralsRV;
      RecyclerView ReferralsRV = ViewBindings.findChildViewById(rootView, id);
      if (ReferralsRV == null) {
        break missingId;
      }

      id = R.id.totalReferalEarned;
      TextView totalReferalEarned = ViewBindings.findChildViewById(rootView, id);
      if (totalReferalEarned == null) {
        break missingId;
      }

      return new FragmentMyReferralsBinding((FrameLayout) rootView, ReferralsRV, totalReferalEarned);
    }
    // Reached only through a break from the block above; at this point id is whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
