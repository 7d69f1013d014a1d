/*
 * Binds the dialog_otp layout to typed references: a LinearLayout root, a button and an edit text.
 * inflate creates the views, optionally adds them to a parent, then calls bind. bind resolves the
 * button first and the edit text second, and builds the binding only when both exist, otherwise it
 * throws naming the missing one.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class DialogOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnVerifyOTP;

  @NonNull
  public final OxyEditText inputOTP;

  private DialogOtpBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnVerifyOTP,
      @NonNull OxyEditText inputOTP) {
    this.rootView = rootView;
    this.btnVerifyOTP = btnVerifyOTP;
    this.inputOTP = inputOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. With attach
    // false, the call returns the new root and not the parent.
    View root = inflater.inflate(R.layout.dialog_otp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // break jumps past the return to the throw below, with id left at the failed lookup. If
    // btnVerifyOTP is missing, the second lookup never runs and the message names btnVerifyOTP.
    missingId: {
      id = R.id.btnVerifyOTP;
      OxyButton btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      id = R.id.inputOTP;
      OxyEditText inputOTP = ViewBindings.findChildViewById(rootView, id);
      if (inputOTP == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new DialogOtpBinding((LinearLayout) rootView, btnVerifyOTP, inputOTP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
