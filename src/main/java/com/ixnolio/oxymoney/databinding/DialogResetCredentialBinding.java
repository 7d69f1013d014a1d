/*
 * Exposes the dialog_reset_credential layout as typed fields: a LinearLayout root, a submit button
 * and three edit texts. inflate creates the tree and calls bind. bind resolves btnSubmit,
 * inputConfirmMPin, inputMPin and inputOTP in that order. It returns a binding only if all four
 * are found and throws otherwise, so callers get either every field set or an exception.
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

public final class DialogResetCredentialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnSubmit;

  @NonNull
  public final OxyEditText inputConfirmMPin;

  @NonNull
  public final OxyEditText inputMPin;

  @NonNull
  public final OxyEditText inputOTP;

  private DialogResetCredentialBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnSubmit, @NonNull OxyEditText inputConfirmMPin,
      @NonNull OxyEditText inputMPin, @NonNull OxyEditText inputOTP) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inputConfirmMPin = inputConfirmMPin;
    this.inputMPin = inputMPin;
    this.inputOTP = inputOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the return value as the layout's root,
    // which bind needs; adding to the parent is done below.
    View root = inflater.inflate(R.layout.dialog_reset_credential, parent, false);
    if (attachToParent) {
      // attachToParent true is only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetCredentialBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // The block is exited by break at the first null lookup, so later ids are never searched and
    // id names the failed view. For example, if only inputOTP is missing, the first three lookups
    // succeed and id ends as R.id.inputOTP.
    missingId: {
      id = R.id.btnSubmit;
      OxyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.inputConfirmMPin;
      OxyEditText inputConfirmMPin = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmMPin == null) {
        break missingId;
      }

      id = R.id.inputMPin;
      OxyEditText inputMPin = ViewBindings.findChildViewById(rootView, id);
      if (inputMPin == null) {
        break missingId;
      }

      id = R.id.inputOTP;
      OxyEditText inputOTP = ViewBindings.findChildViewById(rootView, id);
      if (inputOTP == null) {
        break missingId;
      }

      // Reaching this line means all four children were found; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogResetCredentialBinding((LinearLayout) rootView, btnSubmit, inputConfirmMPin,
          inputMPin, inputOTP);
    }
    // The exception message is built from the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
