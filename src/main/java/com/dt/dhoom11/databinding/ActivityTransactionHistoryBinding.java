/*
 * Binds the activity_transaction_history layout: a LinearLayout root with eight text views and a
 * RecyclerView named transactionRV. inflate creates the tree and passes its root to bind, which
 * finds the nine children by ID one after another and stores them in public final fields. Several
 * fields differ only in letter case; each is bound to its own resource ID, so they are separate
 * views. A missing child stops bind with a NullPointerException naming the first absent ID.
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

public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Capitalised like its ID R.id.BounsTV; the name is kept exactly as the layout spells it.
   */
  @NonNull
  public final TextView BounsTV;

  /**
   * A different view from depositTV below: R.id.DepositTV and R.id.depositTV are distinct IDs, and
   * the same holds for WinningTV and winningTV.
   */
  @NonNull
  public final TextView DepositTV;

  @NonNull
  public final TextView WinningTV;

  @NonNull
  public final TextView allTV;

  @NonNull
  public final TextView depositTV;

  @NonNull
  public final TextView leagueTV;

  @NonNull
  public final TextView rewardTV;

  /**
   * The only child that is not a TextView; the binding holds the RecyclerView but sets neither an
   * adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView transactionRV;

  @NonNull
  public final TextView winningTV;

  /**
   * Argument order matches field order. Because DepositTV and depositTV share a type, swapping
   * them here would still compile yet bind each field to the other's view.
   */
  private ActivityTransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView BounsTV, @NonNull TextView DepositTV, @NonNull TextView WinningTV,
      @NonNull TextView allTV, @NonNull TextView depositTV, @NonNull TextView leagueTV,
      @NonNull TextView rewardTV, @NonNull RecyclerView transactionRV,
      @NonNull TextView winningTV) {
    this.rootView = rootView;
    this.BounsTV = BounsTV;
    this.DepositTV = DepositTV;
    this.WinningTV = WinningTV;
    this.allTV = allTV;
    this.depositTV = depositTV;
    this.leagueTV = leagueTV;
    this.rewardTV = rewardTV;
    this.transactionRV = transactionRV;
    this.winningTV = winningTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches after inflation so root stays the inflated LinearLayout; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    // Each lookup writes its ID to id before searching, so a break reports the view that failed.
    // For example, if every view except winningTV is present, eight lookups succeed and the ninth
    // breaks with id equal to R.id.winningTV. WinningTV being present does not satisfy that
    // lookup, because IDs are compared exactly.
    missingId: {
      id = R.id.BounsTV;
      TextView BounsTV = ViewBindings.findChildViewById(rootView, id);
      if (BounsTV == null) {
        break missingId;
      }

      id = R.id.DepositTV;
      TextView DepositTV = ViewBindings.findChildViewById(rootView, id);
      if (DepositTV == null) {
        break missingId;
      }

      id = R.id.WinningTV;
      TextView WinningTV = ViewBindings.findChildViewById(rootView, id);
      if (WinningTV == null) {
        break missingId;
      }

      id = R.id.allTV;
      TextView allTV = ViewBindings.findChildViewById(rootView, id);
      if (allTV == null) {
        break missingId;
      }

      id = R.id.depositTV;
      TextView depositTV = ViewBindings.findChildViewById(rootView, id);
      if (depositTV == null) {
        break missingId;
      }

      id = R.id.leagueTV;
      TextView leagueTV = ViewBindings.findChildViewById(rootView, id);
      if (leagueTV == null) {
        break missingId;
      }

      id = R.id.rewardTV;
      TextView rewardTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardTV == null) {
        break missingId;
      }

      id = R.id.transactionRV;
      RecyclerView transactionRV = ViewBindings.findChildViewById(rootView, id);
      if (transactionRV == null) {
        break missingId;
      }

      id = R.id.winningTV;
      TextView winningTV = ViewBindings.findChildViewById(rootView, id);
      if (winningTV == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views; casting the root to
      // LinearLayout throws ClassCastException for any other root type.
      return new ActivityTransactionHistoryBinding((LinearLayout) rootView, BounsTV, DepositTV,
          WinningTV, allTV, depositTV, leagueTV, rewardTV, transactionRV, winningTV);
    }
    // Only a break reaches this point; the resource name tells which layout ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
