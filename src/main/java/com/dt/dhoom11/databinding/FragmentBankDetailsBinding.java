/*
 * Binds the fragment_bank_details layout to eighteen required children: four EditTexts, nine
 * TextViews, three LinearLayouts, one ImageView and one Button. Unlike the LinearLayout roots of
 * the other layouts here, its root is a FrameLayout. Both inflate overloads end in bind, which
 * resolves each child by ID and only then builds the binding, so every field of an instance is
 * non-null. Several layout IDs use underscores but are exposed under camelCase field names, so a
 * search of the layout for a field name may not find its view.
 */
package com.dt.dhoom11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.dhoom11.R;

public final class FragmentBankDetailsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind's cast requires that root
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accTypes;

  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final ImageView bFrontImage;

  @NonNull
  public final LinearLayout bFrontImageLL;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText confirmAccountNumber;

  @NonNull
  public final TextView currentAccount;

  @NonNull
  public final EditText ifsc;

  @NonNull
  public final LinearLayout ivLay;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView rejectedDetails;

  @NonNull
  public final TextView savingAccount;

  @NonNull
  public final TextView tvAccName;

  @NonNull
  public final TextView tvAccNum;

  @NonNull
  public final TextView tvAccType;

  @NonNull
  public final TextView tvConfirmAccNum;

  @NonNull
  public final TextView tvIfsc;

  @NonNull
  public final TextView tvTitle;

  private FragmentBankDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accTypes, @NonNull EditText accountNumber,
      @NonNull ImageView bFrontImage, @NonNull LinearLayout bFrontImageLL,
      @NonNull Button btnSubmit, @NonNull EditText confirmAccountNumber,
      @NonNull TextView currentAccount, @NonNull EditText ifsc, @NonNull LinearLayout ivLay,
      @NonNull EditText name, @NonNull TextView rejectedDetails, @NonNull TextView savingAccount,
      @NonNull TextView tvAccName, @NonNull TextView tvAccNum, @NonNull TextView tvAccType,
      @NonNull TextView tvConfirmAccNum, @NonNull TextView tvIfsc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accTypes = accTypes;
    this.accountNumber = accountNumber;
    this.bFrontImage = bFrontImage;
    this.bFrontImageLL = bFrontImageLL;
    this.btnSubmit = btnSubmit;
    this.confirmAccountNumber = confirmAccountNumber;
    this.currentAccount = currentAccount;
    this.ifsc = ifsc;
    this.ivLay = ivLay;
    this.name = name;
    this.rejectedDetails = rejectedDetails;
    this.savingAccount = savingAccount;
    this.tvAccName = tvAccName;
    this.tvAccNum = tvAccNum;
    this.tvAccType = tvAccType;
    this.tvConfirmAccNum = tvConfirmAccNum;
    this.tvIfsc = tvIfsc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot(), for example by returning it as
    // a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only supplies layout parameters,
    // and the addView below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bank_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, once a lookup breaks out, it still holds the ID that
    // was not found.
    int id;
    missingId: {
      // The resource is acc_types while the field is accTypes. The same mapping applies to iv_lay
      // and the tv_ IDs further down, so renaming an ID in the layout changes which R.id constant
      // a line here needs.
      id = R.id.acc_types;
      LinearLayout accTypes = ViewBindings.findChildViewById(rootView, id);
      if (accTypes == null) {
        break missingId;
      }

      // Each lookup that fails breaks out at once. If accTypes is found but accountNumber is not,
      // id is R.id.accountNumber and the other sixteen views are never searched.
      id = R.id.accountNumber;
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.bFrontImage;
      ImageView bFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (bFrontImage == null) {
        break missingId;
      }

      id = R.id.bFrontImageLL;
      LinearLayout bFrontImageLL = ViewBindings.findChildViewById(rootView, id);
      if (bFrontImageLL == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.confirmAccountNumber;
      EditText confirmAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountNumber == null) {
        break missingId;
      }

      id = R.id.currentAccount;
      TextView currentAccount = ViewBindings.findChildViewById(rootView, id);
      if (currentAccount == null) {
        break missingId;
      }

      id = R.id.ifsc;
      EditText ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.iv_lay;
      LinearLayout ivLay = ViewBindings.findChildViewById(rootView, id);
      if (ivLay == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rejectedDetails;
      TextView rejectedDetails = ViewBindings.findChildViewById(rootView, id);
      if (rejectedDetails == null) {
        break missingId;
      }

      id = R.id.savingAccount;
      TextView savingAccount = ViewBindings.findChildViewById(rootView, id);
      if (savingAccount == null) {
        break missingId;
      }

      id = R.id.tv_acc_name;
      TextView tvAccName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccName == null) {
        break missingId;
      }

      id = R.id.tv_acc_num;
      TextView tvAccNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAccNum == null) {
        break missingId;
      }

      id = R.id.tv_acc_type;
      TextView tvAccType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccType == null) {
        break missingId;
      }

      id = R.id.tv_confirm_acc_num;
      TextView tvConfirmAccNum = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAccNum == null) {
        break missingId;
      }

      id = R.id.tv_ifsc;
      TextView tvIfsc = ViewBindings.findChildViewById(rootView, id);
      if (tvIfsc == null) {
        break missingId;
      }

      // tv_title is looked up last, so a layout missing only this view still runs all seventeen
      // earlier lookups before the exception names it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found. The cast still throws ClassCastException if the bound view is not a
      // FrameLayout, for example a view from a layout whose root type differs.
      return new FragmentBankDetailsBinding((FrameLayout) rootView, accTypes, accountNumber,
          bFrontImage, bFrontImageLL, btnSubmit, confirmAccountNumber, currentAccount, ifsc, ivLay,
          name, rejectedDetails, savingAccount, tvAccName, tvAccNum, tvAccType, tvConfirmAccNum,
          tvIfsc, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failing ID into a readable name, for
    // example package:id/tv_ifsc when only tvIfsc was absent, and that name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
