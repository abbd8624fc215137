/*
 * Binds the side list layout to typed fields covering its menu rows, the profile image, the user
 * name, the mobile number and the logout text. The inflate methods build the layout and pass its
 * root to bind; bind can also be called directly on an existing view. bind looks up each of the
 * twelve child views by ID and constructs the binding only if all are present; otherwise it
 * throws. Apart from these final references, the object keeps no state.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All public fields are final and non-null once bind returns, so callers can attach listeners or
 * set text without checking them.
 */
public final class SideListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout WinnerLL;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout addCashSidelist;

  @NonNull
  public final ImageView editProfile;

  @NonNull
  public final LinearLayout kyc;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final LinearLayout referEarn;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final LinearLayout support;

  /**
   * Typed as the library's CircleImageView, so the view with this ID in the layout must be that
   * class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView userImageSidelist;

  @NonNull
  public final TextView userNameSidelist;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private SideListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout WinnerLL,
      @NonNull LinearLayout aboutUs, @NonNull LinearLayout addCashSidelist,
      @NonNull ImageView editProfile, @NonNull LinearLayout kyc, @NonNull TextView logout,
      @NonNull TextView mobileNumber, @NonNull LinearLayout referEarn,
      @NonNull LinearLayout settings, @NonNull LinearLayout support,
      @NonNull CircleImageView userImageSidelist, @NonNull TextView userNameSidelist) {
    this.rootView = rootView;
    this.WinnerLL = WinnerLL;
    this.aboutUs = aboutUs;
    this.addCashSidelist = addCashSidelist;
    this.editProfile = editProfile;
    this.kyc = kyc;
    this.logout = logout;
    this.mobileNumber = mobileNumber;
    this.referEarn = referEarn;
    this.settings = settings;
    this.support = support;
    this.userImageSidelist = userImageSidelist;
    this.userNameSidelist = userNameSidelist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root LinearLayout under which all the bound views were found.
    return rootView;
  }

  @NonNull
  public static SideListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the root is attached manually below so that bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.side_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the listed order, and id always holds the ID being tried, so a break leaves
      // id on the first view that could not be found. For example, if WinnerLL and aboutUs are
      // present but addCash_sidelist is absent, id ends as R.id.addCash_sidelist.
      id = R.id.WinnerLL;
      LinearLayout WinnerLL = ViewBindings.findChildViewById(rootView, id);
      if (WinnerLL == null) {
        break missingId;
      }

      id = R.id.aboutUs;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.addCash_sidelist;
      LinearLayout addCashSidelist = ViewBindings.findChildViewById(rootView, id);
      if (addCashSidelist == null) {
        break missingId;
      }

      id = R.id.editProfile;
      ImageView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.kyc;
      LinearLayout kyc = ViewBindings.findChildViewById(rootView, id);
      if (kyc == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.referEarn;
      LinearLayout referEarn = ViewBindings.findChildViewById(rootView, id);
      if (referEarn == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.userImage_sidelist;
      CircleImageView userImageSidelist = ViewBindings.findChildViewById(rootView, id);
      if (userImageSidelist == null) {
        break missingId;
      }

      id = R.id.userName_sidelist;
      TextView userNameSidelist = ViewBindings.findChildViewById(rootView, id);
      if (userNameSidelist == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new SideListBinding((LinearLayout) rootView, WinnerLL, aboutUs, addCashSidelist,
          editProfile, kyc, logout, mobileNumber, referEarn, settings, support, userImageSidelist,
          userNameSidelist);
    }
    // Turns the failing numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
