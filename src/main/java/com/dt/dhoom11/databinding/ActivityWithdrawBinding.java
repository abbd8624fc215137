/*
 * Gives typed access to the withdraw screen: the amount field, balance and account-number texts, a
 * bank-transfer container and three payment option rows, each made of a LinearLayout, a number
 * TextView and a RadioButton. inflate creates the activity_withdraw tree and passes it to bind.
 * bind finds the thirteen children in a fixed order and stops at the first one that is absent.
 * Only a complete set reaches the private constructor, so every public field holds a view and none
 * is null.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final EditText amount;

  @NonNull
  public final LinearLayout bankTransaferLL;

  @NonNull
  public final LinearLayout gPayLL;

  @NonNull
  public final TextView gPayNumber;

  @NonNull
  public final RadioButton gPayRB;

  @NonNull
  public final LinearLayout paytmLL;

  @NonNull
  public final TextView paytmNumber;

  @NonNull
  public final RadioButton paytmRB;

  @NonNull
  public final LinearLayout phonePeLL;

  @NonNull
  public final TextView phonePeNumber;

  @NonNull
  public final RadioButton phonePeRB;

  @NonNull
  public final TextView totalBalanceTV;

  /**
   * Takes fourteen arguments, the root plus thirteen children; the types repeat often (four
   * LinearLayouts, five TextViews, three RadioButtons), so an argument swapped in bind would still
   * compile but bind the wrong view.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull EditText amount,
      @NonNull LinearLayout bankTransaferLL, @NonNull LinearLayout gPayLL,
      @NonNull TextView gPayNumber, @NonNull RadioButton gPayRB, @NonNull LinearLayout paytmLL,
      @NonNull TextView paytmNumber, @NonNull RadioButton paytmRB, @NonNull LinearLayout phonePeLL,
      @NonNull TextView phonePeNumber, @NonNull RadioButton phonePeRB,
      @NonNull TextView totalBalanceTV) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.bankTransaferLL = bankTransaferLL;
    this.gPayLL = gPayLL;
    this.gPayNumber = gPayNumber;
    this.gPayRB = gPayRB;
    this.paytmLL = paytmLL;
    this.paytmNumber = paytmNumber;
    this.paytmRB = paytmRB;
    this.phonePeLL = phonePeLL;
    this.phonePeNumber = phonePeNumber;
    this.phonePeRB = phonePeRB;
    this.totalBalanceTV = totalBalanceTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no container layout parameters that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added afterwards, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // The search order decides which id the exception names: if accountNumber is found but both
      // gPayRB and totalBalanceTV are absent, the loop breaks at gPayRB and only that id is
      // reported.
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      // R.id.amount is the same constant the wallet binding uses; the search is limited to this
      // rootView's tree, so it finds this layout's field.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bankTransaferLL;
      LinearLayout bankTransaferLL = ViewBindings.findChildViewById(rootView, id);
      if (bankTransaferLL == null) {
        break missingId;
      }

      id = R.id.gPayLL;
      LinearLayout gPayLL = ViewBindings.findChildViewById(rootView, id);
      if (gPayLL == null) {
        break missingId;
      }

      id = R.id.gPayNumber;
      TextView gPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (gPayNumber == null) {
        break missingId;
      }

      id = R.id.gPayRB;
      RadioButton gPayRB = ViewBindings.findChildViewById(rootView, id);
      if (gPayRB == null) {
        break missingId;
      }

      id = R.id.paytmLL;
      LinearLayout paytmLL = ViewBindings.findChildViewById(rootView, id);
      if (paytmLL == null) {
        break missingId;
      }

      id = R.id.paytmNumber;
      TextView paytmNumber = ViewBindings.findChildViewById(rootView, id);
      if (paytmNumber == null) {
        break missingId;
      }

      id = R.id.paytmRB;
      RadioButton paytmRB = ViewBindings.findChildViewById(rootView, id);
      if (paytmRB == null) {
        break missingId;
      }

      id = R.id.phonePeLL;
      LinearLayout phonePeLL = ViewBindings.findChildViewById(rootView, id);
      if (phonePeLL == null) {
        break missingId;
      }

      id = R.id.phonePeNumber;
      TextView phonePeNumber = ViewBindings.findChildViewById(rootView, id);
      if (phonePeNumber == null) {
        break missingId;
      }

      id = R.id.phonePeRB;
      RadioButton phonePeRB = ViewBindings.findChildViewById(rootView, id);
      if (phonePeRB == null) {
        break missingId;
      }

      id = R.id.totalBalanceTV;
      TextView totalBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceTV == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivityWithdrawBinding((LinearLayout) rootView, accountNumber, amount,
          bankTransaferLL, gPayLL, gPayNumber, gPayRB, paytmLL, paytmNumber, paytmRB, phonePeLL,
          phonePeNumber, phonePeRB, totalBalanceTV);
    }
    // Runs only after a break, so id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
