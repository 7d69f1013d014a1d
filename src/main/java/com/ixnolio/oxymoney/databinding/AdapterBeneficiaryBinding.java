/*
 * Binds the adapter_beneficiary row: a RelativeLayout root holding an options ImageView and three
 * OxyTextView children. Both inflate overloads inflate detached and then hand the root to bind.
 * bind looks the children up by id in a fixed order and either returns a binding holding all of
 * them or throws with the name of the first id it could not find. The root is also stored as
 * rowBeneficiary, so those two fields refer to the same view.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptions;

  /**
   * Same object as rootView; bind takes it from a cast of the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout rowBeneficiary;

  @NonNull
  public final OxyTextView tvCustomerAvatar;

  @NonNull
  public final OxyTextView tvCustomerDetails;

  @NonNull
  public final OxyTextView tvCustomerNumber;

  private AdapterBeneficiaryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOptions,
      @NonNull RelativeLayout rowBeneficiary, @NonNull OxyTextView tvCustomerAvatar,
      @NonNull OxyTextView tvCustomerDetails, @NonNull OxyTextView tvCustomerNumber) {
    this.rootView = rootView;
    this.ivOptions = ivOptions;
    this.rowBeneficiary = rowBeneficiary;
    this.tvCustomerAvatar = tvCustomerAvatar;
    this.tvCustomerDetails = tvCustomerDetails;
    this.tvCustomerNumber = tvCustomerNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_beneficiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBeneficiaryBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // A failed lookup leaves id holding the one just tried; if tvCustomerDetails is absent, id
    // equals R.id.tvCustomerDetails and tvCustomerNumber is never searched.
    missingId: {
      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      // The row needs no lookup because it is the root cast directly; a root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining children are checked.
      RelativeLayout rowBeneficiary = (RelativeLayout) rootView;

      id = R.id.tvCustomerAvatar;
      OxyTextView tvCustomerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.tvCustomerDetails;
      OxyTextView tvCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDetails == null) {
        break missingId;
      }

      id = R.id.tvCustomerNumber;
      OxyTextView tvCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNumber == null) {
        break missingId;
      }

      return new AdapterBeneficiaryBinding((RelativeLayout) rootView, ivOptions, rowBeneficiary,
          tvCustomerAvatar, tvCustomerDetails, tvCustomerNumber);
    }
    // Turns the numeric id into its resource name, so the message names the layout id rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
