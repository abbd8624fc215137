/*
 * Gives typed access to the wallet screen's views: the balance and withdraw texts, four
 * quick-amount texts, the amount field, the add-cash and withdraw buttons and the transaction
 * container. inflate builds the activity_wallet tree and hands it to bind. bind looks up the ten
 * children one at a time in a fixed order, and only when all are found does the private
 * constructor store them in final public fields. getRoot returns the outer LinearLayout that bind
 * received.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout TransactionLL;

  @NonNull
  public final Button WithdrawBtn;

  @NonNull
  public final TextView add10;

  @NonNull
  public final TextView add100;

  @NonNull
  public final TextView add20;

  @NonNull
  public final TextView add50;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Button btnAddCash;

  @NonNull
  public final TextView totalBalanceTV;

  @NonNull
  public final TextView withdrawTV;

  /**
   * The argument order must match the call in bind: six parameters share the type TextView, so a
   * swap would still compile but would wire the wrong view to a field.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout TransactionLL,
      @NonNull Button WithdrawBtn, @NonNull TextView add10, @NonNull TextView add100,
      @NonNull TextView add20, @NonNull TextView add50, @NonNull EditText amount,
      @NonNull Button btnAddCash, @NonNull TextView totalBalanceTV, @NonNull TextView withdrawTV) {
    this.rootView = rootView;
    this.TransactionLL = TransactionLL;
    this.WithdrawBtn = WithdrawBtn;
    this.add10 = add10;
    this.add100 = add100;
    this.add20 = add20;
    this.add50 = add50;
    this.amount = amount;
    this.btnAddCash = btnAddCash;
    this.totalBalanceTV = totalBalanceTV;
    this.withdrawTV = withdrawTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach false, so root gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout parameters for root but
    // returns root itself; attaching is then done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the first in the sequence is
      // the one named; with add10 and amount both missing, id still holds R.id.add10 at the break.
      id = R.id.TransactionLL;
      LinearLayout TransactionLL = ViewBindings.findChildViewById(rootView, id);
      if (TransactionLL == null) {
        break missingId;
      }

      id = R.id.WithdrawBtn;
      Button WithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (WithdrawBtn == null) {
        break missingId;
      }

      id = R.id.add10;
      TextView add10 = ViewBindings.findChildViewById(rootView, id);
      if (add10 == null) {
        break missingId;
      }

      id = R.id.add100;
      TextView add100 = ViewBindings.findChildViewById(rootView, id);
      if (add100 == null) {
        break missingId;
      }

      id = R.id.add20;
      TextView add20 = ViewBindings.findChildViewById(rootView, id);
      if (add20 == null) {
        break missingId;
      }

      id = R.id.add50;
      TextView add50 = ViewBindings.findChildViewById(rootView, id);
      if (add50 == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btnAddCash;
      Button btnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCash == null) {
        break missingId;
      }

      id = R.id.totalBalanceTV;
      TextView totalBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceTV == null) {
        break missingId;
      }

      id = R.id.withdrawTV;
      TextView withdrawTV = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTV == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivityWalletBinding((LinearLayout) rootView, TransactionLL, WithdrawBtn, add10,
          add100, add20, add50, amount, btnAddCash, totalBalanceTV, withdrawTV);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
