/*
 * Binds the fragment_sign_up layout to typed view references. The two inflate overloads create the
 * layout and pass its root to bind, which looks up seven views by id beneath a ScrollView root.
 * The constructor is private, so bind is the only way to get an instance, and bind returns one
 * only after every lookup has found its view. If a lookup fails, bind throws a
 * NullPointerException naming the first missing id instead of returning a partial object. getRoot
 * returns the ScrollView for the caller to attach or return.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OxyButton btnSignUp;

  @NonNull
  public final OxyEditText inputConfirmMPin;

  @NonNull
  public final OxyEditText inputCustomerEMail;

  @NonNull
  public final OxyEditText inputCustomerName;

  @NonNull
  public final OxyEditText inputMPin;

  @NonNull
  public final OxyEditText inputOtp;

  @NonNull
  public final RecyclerView rvKYCOptions;

  /**
   * Private so that bind, which checks every view before calling it, is the only path to an
   * instance; each public field is therefore non-null once construction succeeds.
   */
  private FragmentSignUpBinding(@NonNull ScrollView rootView, @NonNull OxyButton btnSignUp,
      @NonNull OxyEditText inputConfirmMPin, @NonNull OxyEditText inputCustomerEMail,
      @NonNull OxyEditText inputCustomerName, @NonNull OxyEditText inputMPin,
      @NonNull OxyEditText inputOtp, @NonNull RecyclerView rvKYCOptions) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.inputConfirmMPin = inputConfirmMPin;
    this.inputCustomerEMail = inputCustomerEMail;
    this.inputCustomerName = inputCustomerName;
    this.inputMPin = inputMPin;
    this.inputOtp = inputOtp;
    this.rvKYCOptions = rvKYCOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_ attributes on its root are ignored by
    // LayoutInflater, and nothing is attached; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent; passing the parent still lets the root pick up
    // layout params.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // Requires a non-null parent: with attachToParent true and parent null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The check order fixes which id gets reported: if both btnSignUp and inputOtp are absent, the
    // message names btnSignUp, because it is checked first and the block is left at once.
    missingId: {
      id = R.id.btnSignUp;
      OxyButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.inputConfirmMPin;
      OxyEditText inputConfirmMPin = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmMPin == null) {
        break missingId;
      }

      id = R.id.inputCustomerEMail;
      OxyEditText inputCustomerEMail = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerEMail == null) {
        break missingId;
      }

      id = R.id.inputCustomerName;
      OxyEditText inputCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomerName == null) {
        break missingId;
      }

      id = R.id.inputMPin;
      OxyEditText inputMPin = ViewBindings.findChildViewById(rootView, id);
      if (inputMPin == null) {
        break missingId;
      }

      id = R.id.inputOtp;
      OxyEditText inputOtp = ViewBindings.findChildViewById(rootView, id);
      if (inputOtp == null) {
        break missingId;
      }

      id = R.id.rvKYCOptions;
      RecyclerView rvKYCOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvKYCOptions == null) {
        break missingId;
      }

      // Assumes the root is a ScrollView; any other root type throws ClassCastException here, only
      // after all seven lookups have succeeded.
      return new FragmentSignUpBinding((ScrollView) rootView, btnSignUp, inputConfirmMPin,
          inputCustomerEMail, inputCustomerName, inputMPin, inputOtp, rvKYCOptions);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; an id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
