/*
 * Binds the dialog_security_mpin layout to a LinearLayout root, a verify button and an edit text.
 * inflate builds the tree, optionally attaches it to a parent, and calls bind. bind looks up the
 * button and then the edit text, returning the binding when both exist and otherwise throwing an
 * exception naming the absent one.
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

public final class DialogSecurityMpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnVerifyMPIN;

  @NonNull
  public final OxyEditText inputMobilePin;

  private DialogSecurityMpinBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnVerifyMPIN, @NonNull OxyEditText inputMobilePin) {
    this.rootView = rootView;
    this.btnVerifyMPIN = btnVerifyMPIN;
    this.inputMobilePin = inputMobilePin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, this returns the inflated root rather than the parent, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_security_mpin, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityMpinBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // break on a null lookup skips the return and reaches the throw, with id set to the lookup
    // that failed. If btnVerifyMPIN is missing, inputMobilePin is never looked up and the message
    // names btnVerifyMPIN.
    missingId: {
      id = R.id.btnVerifyMPIN;
      OxyButton btnVerifyMPIN = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyMPIN == null) {
        break missingId;
      }

      id = R.id.inputMobilePin;
      OxyEditText inputMobilePin = ViewBindings.findChildViewById(rootView, id);
      if (inputMobilePin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSecurityMpinBinding((LinearLayout) rootView, btnVerifyMPIN, inputMobilePin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
