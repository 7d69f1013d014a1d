/*
 * Gives typed access to the dialog_set_card_pin layout: a LinearLayout root, a submit button and
 * two edit texts. The inflate overloads create the tree and delegate to bind. bind resolves
 * btnSubmitSetPin, inputCardPin and inputOTP in that order and returns a binding only when all
 * three are found. Otherwise it throws naming the first missing id, so a returned binding never
 * holds a null child.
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

public final class DialogSetCardPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnSubmitSetPin;

  @NonNull
  public final OxyEditText inputCardPin;

  @NonNull
  public final OxyEditText inputOTP;

  private DialogSetCardPinBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnSubmitSetPin, @NonNull OxyEditText inputCardPin,
      @NonNull OxyEditText inputOTP) {
    this.rootView = rootView;
    this.btnSubmitSetPin = btnSubmitSetPin;
    this.inputCardPin = inputCardPin;
    this.inputOTP = inputOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; since attach is false, the call returns the
    // inflated root, and attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.dialog_set_card_pin, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetCardPinBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Stops at the first null lookup via break, leaving id on that view. For example, if
    // btnSubmitSetPin is found but inputCardPin is not, inputOTP is never searched and the message
    // names inputCardPin.
    missingId: {
      id = R.id.btnSubmitSetPin;
      OxyButton btnSubmitSetPin = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitSetPin == null) {
        break missingId;
      }

      id = R.id.inputCardPin;
      OxyEditText inputCardPin = ViewBindings.findChildViewById(rootView, id);
      if (inputCardPin == null) {
        break missingId;
      }

      id = R.id.inputOTP;
      OxyEditText inputOTP = ViewBindings.findChildViewById(rootView, id);
      if (inputOTP == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogSetCardPinBinding((LinearLayout) rootView, btnSubmitSetPin, inputCardPin,
          inputOTP);
    }
    // Resolves the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
