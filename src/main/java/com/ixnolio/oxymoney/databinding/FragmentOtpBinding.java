/*
 * Holds typed references to the three views of the fragment_otp layout: a code input, a verify
 * button, and a resend control that is a text view rather than a button. Either inflate overload
 * creates the tree and calls bind, which resolves the three ids in order and returns the binding
 * or throws for the first missing one.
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

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView btnResendOTP;

  @NonNull
  public final OxyButton btnVerifyOTP;

  @NonNull
  public final OxyEditText inputOTP;

  private FragmentOtpBinding(@NonNull LinearLayout rootView, @NonNull OxyTextView btnResendOTP,
      @NonNull OxyButton btnVerifyOTP, @NonNull OxyEditText inputOTP) {
    this.rootView = rootView;
    this.btnResendOTP = btnResendOTP;
    this.btnVerifyOTP = btnVerifyOTP;
    this.inputOTP = inputOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Labelled block: a null lookup breaks out with id naming that view, skipping the constructor
    // call.
    missingId: {
      id = R.id.btnResendOTP;
      OxyTextView btnResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOTP == null) {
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

      return new FragmentOtpBinding((LinearLayout) rootView, btnResendOTP, btnVerifyOTP, inputOTP);
    }
    // getResourceName gives the package, type and entry name of id, which is clearer in the
    // exception message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
