/*
 * Gives typed access to the dialog_otp_back layout: its LinearLayout root, a text view, a button
 * and an edit text. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and either returns a binding holding all of them or throws.
 * The fields are final, so a binding never changes once bind returns it.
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
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class DialogOtpBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView backbn;

  @NonNull
  public final OxyButton btnVerifyOTP;

  @NonNull
  public final OxyEditText inputOTP;

  private DialogOtpBackBinding(@NonNull LinearLayout rootView, @NonNull OxyTextView backbn,
      @NonNull OxyButton btnVerifyOTP, @NonNull OxyEditText inputOTP) {
    this.rootView = rootView;
    this.backbn = backbn;
    this.btnVerifyOTP = btnVerifyOTP;
    this.inputOTP = inputOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching yields the inflated view rather than the parent, so the
    // child-view lookups in bind run on the right tree.
    View root = inflater.inflate(R.layout.dialog_otp_back, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpBackBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and id still holds
    // the id that failed. For example, if backbn and btnVerifyOTP are found but inputOTP is not,
    // id is R.id.inputOTP and the message names that resource.
    missingId: {
      id = R.id.backbn;
      OxyTextView backbn = ViewBindings.findChildViewById(rootView, id);
      if (backbn == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogOtpBackBinding((LinearLayout) rootView, backbn, btnVerifyOTP, inputOTP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
