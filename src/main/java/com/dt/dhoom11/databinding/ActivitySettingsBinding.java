/*
 * Binds the activity_settings layout: a LinearLayout root with four text views and one
 * SwitchCompat. inflate inflates the layout and hands its root to bind. bind resolves the five
 * children by ID in turn and stores them in public final fields, throwing a NullPointerException
 * that names the first ID it could not find.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the capitalised spelling of its layout ID, R.id.Logout.
   */
  @NonNull
  public final TextView Logout;

  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final TextView delete;

  /**
   * A SwitchCompat, so unlike the other four fields it holds a checked state as well as text.
   */
  @NonNull
  public final SwitchCompat notificationSound;

  @NonNull
  public final TextView version;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView Logout,
      @NonNull TextView checkUpdate, @NonNull TextView delete,
      @NonNull SwitchCompat notificationSound, @NonNull TextView version) {
    this.rootView = rootView;
    this.Logout = Logout;
    this.checkUpdate = checkUpdate;
    this.delete = delete;
    this.notificationSound = notificationSound;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation so root stays the inflated LinearLayout; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    // Each step sets id before searching. If, for example, Logout and checkUpdate are found but
    // delete is not, the break leaves id as R.id.delete, and notificationSound and version are
    // never looked up.
    missingId: {
      id = R.id.Logout;
      TextView Logout = ViewBindings.findChildViewById(rootView, id);
      if (Logout == null) {
        break missingId;
      }

      id = R.id.checkUpdate;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.notificationSound;
      SwitchCompat notificationSound = ViewBindings.findChildViewById(rootView, id);
      if (notificationSound == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Runs only when all five views exist; casting the root to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new ActivitySettingsBinding((LinearLayout) rootView, Logout, checkUpdate, delete,
          notificationSound, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
