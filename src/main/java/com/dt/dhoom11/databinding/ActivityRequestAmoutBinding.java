/*
 * Binds the activity_request_amout layout: a LinearLayout root holding a button, two images, an
 * editable text field, a LinearLayout named txtImageLL and three text views. inflate creates the
 * tree and passes the root to bind, which fetches the eight children in a fixed order and keeps
 * them as public final fields. The first missing child stops bind and is reported by resource name
 * in a NullPointerException. When all children are present, the binding is returned and its fields
 * never change.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityRequestAmoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCash;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView requestAmount;

  /**
   * An EditText rather than a plain TextView, so it is the one field here whose text the user can
   * edit.
   */
  @NonNull
  public final EditText txt;

  @NonNull
  public final ImageView txtImage;

  @NonNull
  public final LinearLayout txtImageLL;

  @NonNull
  public final TextView upiid;

  @NonNull
  public final TextView upiname;

  /**
   * Only bind calls this, after checking each of the eight views against null.
   */
  private ActivityRequestAmoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCash,
      @NonNull ImageView qrImage, @NonNull TextView requestAmount, @NonNull EditText txt,
      @NonNull ImageView txtImage, @NonNull LinearLayout txtImageLL, @NonNull TextView upiid,
      @NonNull TextView upiname) {
    this.rootView = rootView;
    this.btnAddCash = btnAddCash;
    this.qrImage = qrImage;
    this.requestAmount = requestAmount;
    this.txt = txt;
    this.txtImage = txtImage;
    this.txtImageLL = txtImageLL;
    this.upiid = upiid;
    this.upiname = upiname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestAmoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestAmoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment happens after inflation so root stays the
    // inflated view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_request_amout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestAmoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    // Lookups run in declaration order, and id always holds the ID of the lookup in progress, so a
    // break leaves it pointing at the missing view. For example, if only upiname is absent, seven
    // views are found, the last check breaks with id equal to R.id.upiname, and that name is
    // reported.
    missingId: {
      id = R.id.btnAddCash;
      Button btnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCash == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.requestAmount;
      TextView requestAmount = ViewBindings.findChildViewById(rootView, id);
      if (requestAmount == null) {
        break missingId;
      }

      id = R.id.txt;
      // The lookup result is typed as EditText; a view with this ID but of another type makes the
      // assignment throw ClassCastException before the null check is reached.
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtImage;
      ImageView txtImage = ViewBindings.findChildViewById(rootView, id);
      if (txtImage == null) {
        break missingId;
      }

      id = R.id.txtImageLL;
      LinearLayout txtImageLL = ViewBindings.findChildViewById(rootView, id);
      if (txtImageLL == null) {
        break missingId;
      }

      id = R.id.upiid;
      TextView upiid = ViewBindings.findChildViewById(rootView, id);
      if (upiid == null) {
        break missingId;
      }

      id = R.id.upiname;
      TextView upiname = ViewBindings.findChildViewById(rootView, id);
      if (upiname == null) {
        break missingId;
      }

      return new ActivityRequestAmoutBinding((LinearLayout) rootView, btnAddCash, qrImage,
          requestAmount, txt, txtImage, txtImageLL, upiid, upiname);
    }
    // Reached only through a break. The resource name makes the message identify the layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
