/*
 * Holds typed references to the two OxyTextView options in popup_beneficiary_menu under a
 * RelativeLayout root. inflate passes the inflated root to bind, which finds optionDelete and then
 * optionStatus by ID and throws a NullPointerException naming the first one missing.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class PopupBeneficiaryMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OxyTextView optionDelete;

  @NonNull
  public final OxyTextView optionStatus;

  private PopupBeneficiaryMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull OxyTextView optionDelete, @NonNull OxyTextView optionStatus) {
    this.rootView = rootView;
    this.optionDelete = optionDelete;
    this.optionStatus = optionStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBeneficiaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBeneficiaryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always sees the layout root; with attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.popup_beneficiary_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBeneficiaryMenuBinding bind(@NonNull View rootView) {
    int id;
    // If optionDelete is missing, the break comes before optionStatus is looked up, so only
    // optionDelete's resource name appears in the message.
    missingId: {
      id = R.id.optionDelete;
      OxyTextView optionDelete = ViewBindings.findChildViewById(rootView, id);
      if (optionDelete == null) {
        break missingId;
      }

      id = R.id.optionStatus;
      OxyTextView optionStatus = ViewBindings.findChildViewById(rootView, id);
      if (optionStatus == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new PopupBeneficiaryMenuBinding((RelativeLayout) rootView, optionDelete, optionStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
