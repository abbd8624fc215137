/*
 * Binds the transaction_layout_date layout, a LinearLayout holding a date TextView and a
 * RecyclerView. Both inflate overloads feed the inflated root to bind. bind finds the two views
 * and throws with the resource name of the first missing ID, or otherwise returns an immutable
 * binding.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class TransactionLayoutDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * This class only holds the RecyclerView reference and sets neither an adapter nor a layout
   * manager; the RecyclerView shows no items until both are set.
   */
  @NonNull
  public final RecyclerView transactionRV;

  private TransactionLayoutDateBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull RecyclerView transactionRV) {
    this.rootView = rootView;
    this.date = date;
    this.transactionRV = transactionRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionLayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionLayoutDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionLayoutDateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.transactionRV;
      // The local's type makes findChildViewById return a RecyclerView, so a different widget at
      // transactionRV throws ClassCastException instead of the missing-view exception.
      RecyclerView transactionRV = ViewBindings.findChildViewById(rootView, id);
      if (transactionRV == null) {
        break missingId;
      }

      return new TransactionLayoutDateBinding((LinearLayout) rootView, date, transactionRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
