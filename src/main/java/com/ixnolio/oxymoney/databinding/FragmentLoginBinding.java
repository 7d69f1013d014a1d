/*
 * Gives a login screen typed access to the six views of the fragment_login layout: the login
 * button, the number and password inputs, and the forgot-password, sign-up and terms text views.
 * Callers inflate through either inflate overload or hand an existing tree to bind. bind checks
 * each required id in declaration order and builds the binding only once all six are present;
 * otherwise it throws with the name of the first missing one.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnLogin;

  @NonNull
  public final OxyEditText inputLoginNumber;

  @NonNull
  public final OxyEditText inputLoginPassword;

  @NonNull
  public final OxyTextView tvForgotPass;

  @NonNull
  public final OxyTextView tvSignUp;

  @NonNull
  public final OxyTextView tvTnC;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnLogin,
      @NonNull OxyEditText inputLoginNumber, @NonNull OxyEditText inputLoginPassword,
      @NonNull OxyTextView tvForgotPass, @NonNull OxyTextView tvSignUp, @NonNull OxyTextView tvTnC) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.inputLoginNumber = inputLoginNumber;
    this.inputLoginPassword = inputLoginPassword;
    this.tvForgotPass = tvForgotPass;
    this.tvSignUp = tvSignUp;
    this.tvTnC = tvTnC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters can be generated. Attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and the break leaves at the first miss. So if both tvSignUp and
    // tvTnC were absent, the exception would name only tvSignUp.
    missingId: {
      id = R.id.btnLogin;
      OxyButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.inputLoginNumber;
      OxyEditText inputLoginNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginNumber == null) {
        break missingId;
      }

      id = R.id.inputLoginPassword;
      OxyEditText inputLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPass;
      OxyTextView tvForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPass == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      OxyTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tvTnC;
      OxyTextView tvTnC = ViewBindings.findChildViewById(rootView, id);
      if (tvTnC == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, btnLogin, inputLoginNumber,
          inputLoginPassword, tvForgotPass, tvSignUp, tvTnC);
    }
    // Reached only through a break, so id holds the identifier of the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
