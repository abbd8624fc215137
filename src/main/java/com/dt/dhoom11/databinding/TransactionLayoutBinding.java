/*
 * Wraps the transaction_layout view, a LinearLayout whose four TextViews are exposed as final
 * fields. inflate creates the view hierarchy and forwards it to bind; bind can also be called on a
 * view inflated elsewhere. bind resolves each ID once, so later access through the fields needs no
 * further lookups.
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

public final class TransactionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field here has the same spelling as its ID, capitals included, so R.id.DataAndTimeTV and
   * R.id.RsTV are the IDs to look for in the layout.
   */
  @NonNull
  public final TextView DataAndTimeTV;

  @NonNull
  public final TextView RsTV;

  @NonNull
  public final TextView statusTr;

  @NonNull
  public final TextView typeTV;

  private TransactionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DataAndTimeTV, @NonNull TextView RsTV, @NonNull TextView statusTr,
      @NonNull TextView typeTV) {
    this.rootView = rootView;
    this.DataAndTimeTV = DataAndTimeTV;
    this.RsTV = RsTV;
    this.statusTr = statusTr;
    this.typeTV = typeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used to build LayoutParams for the root. If attachToParent is true it must be
    // non-null, and because addView happens before bind, a layout missing a view still leaves the
    // root attached when the exception is thrown.
    View root = inflater.inflate(R.layout.transaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.DataAndTimeTV;
      TextView DataAndTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (DataAndTimeTV == null) {
        break missingId;
      }

      id = R.id.RsTV;
      TextView RsTV = ViewBindings.findChildViewById(rootView, id);
      if (RsTV == null) {
        break missingId;
      }

      id = R.id.statusTr;
      TextView statusTr = ViewBindings.findChildViewById(rootView, id);
      if (statusTr == null) {
        break missingId;
      }

      id = R.id.typeTV;
      TextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the layout's root
      // element to be a LinearLayout.
      return new TransactionLayoutBinding((LinearLayout) rootView, DataAndTimeTV, RsTV, statusTr,
          typeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
