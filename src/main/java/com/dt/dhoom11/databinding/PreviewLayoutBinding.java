/*
 * Holds typed references to the eight required child views of the preview_layout layout, including
 * a CircleImageView and an AppCompatRatingBar, plus its LinearLayout root. Every instance is
 * created by bind, reached directly or through inflate. bind looks up the views in declared order
 * and throws on the first one it cannot find, so the fields are never null.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cap;

  @NonNull
  public final TextView credit;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playingstatus;

  /**
   * The view with id starValue must be an AppCompatRatingBar or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatRatingBar starValue;

  @NonNull
  public final LinearLayout swkll;

  @NonNull
  public final TextView vc;

  /**
   * Private; called once from bind, with every view already checked for null.
   */
  private PreviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cap,
      @NonNull TextView credit, @NonNull CircleImageView image, @NonNull TextView name,
      @NonNull TextView playingstatus, @NonNull AppCompatRatingBar starValue,
      @NonNull LinearLayout swkll, @NonNull TextView vc) {
    this.rootView = rootView;
    this.cap = cap;
    this.credit = credit;
    this.image = image;
    this.name = name;
    this.playingstatus = playingstatus;
    this.starValue = starValue;
    this.swkll = swkll;
    this.vc = vc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes from the XML are not applied at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching afterwards needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight lookups share this exit. If both image and vc were missing, id would still hold
    // image's id at the break, so the message would name image.
    missingId: {
      id = R.id.cap;
      TextView cap = ViewBindings.findChildViewById(rootView, id);
      if (cap == null) {
        break missingId;
      }

      id = R.id.credit;
      TextView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.image;
      // CircleImageView comes from the de.hdodenhof library; a view of another class under this id
      // throws ClassCastException here rather than reaching the missing-view message.
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playingstatus;
      TextView playingstatus = ViewBindings.findChildViewById(rootView, id);
      if (playingstatus == null) {
        break missingId;
      }

      id = R.id.starValue;
      AppCompatRatingBar starValue = ViewBindings.findChildViewById(rootView, id);
      if (starValue == null) {
        break missingId;
      }

      id = R.id.swkll;
      LinearLayout swkll = ViewBindings.findChildViewById(rootView, id);
      if (swkll == null) {
        break missingId;
      }

      id = R.id.vc;
      TextView vc = ViewBindings.findChildViewById(rootView, id);
      if (vc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new PreviewLayoutBinding((LinearLayout) rootView, cap, credit, image, name,
          playingstatus, starValue, swkll, vc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a missing view surfaces at bind time instead of later,
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
