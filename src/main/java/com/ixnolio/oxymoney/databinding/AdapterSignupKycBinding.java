/*
 * Binds the adapter_signup_kyc row: a LinearLayout root holding a document-number OxyEditText, a
 * document-type AppCompatSpinner and a document-name OxyTextView. Inflation creates the row
 * detached and hands it to bind. bind looks the three ids up in order and either returns a binding
 * holding all of them or throws NullPointerException naming the first missing one. The binding
 * only holds final references and does no wiring of listeners or adapters.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterSignupKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyEditText inputSignupDocNumber;

  @NonNull
  public final AppCompatSpinner spnSignupDocType;

  @NonNull
  public final OxyTextView tvSignupDocName;

  private AdapterSignupKycBinding(@NonNull LinearLayout rootView,
      @NonNull OxyEditText inputSignupDocNumber, @NonNull AppCompatSpinner spnSignupDocType,
      @NonNull OxyTextView tvSignupDocName) {
    this.rootView = rootView;
    this.inputSignupDocNumber = inputSignupDocNumber;
    this.spnSignupDocType = spnSignupDocType;
    this.tvSignupDocName = tvSignupDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignupKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignupKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false and applied through addView afterwards, so a
    // true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_signup_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignupKycBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // The order is inputSignupDocNumber, spnSignupDocType, tvSignupDocName; if the spinner is
    // absent, id equals R.id.spnSignupDocType and the name view is never searched.
    missingId: {
      id = R.id.inputSignupDocNumber;
      OxyEditText inputSignupDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputSignupDocNumber == null) {
        break missingId;
      }

      id = R.id.spnSignupDocType;
      // The generic lookup returns the found view typed as AppCompatSpinner; a view of another
      // type under this id throws ClassCastException here instead of taking the missing-view path.
      AppCompatSpinner spnSignupDocType = ViewBindings.findChildViewById(rootView, id);
      if (spnSignupDocType == null) {
        break missingId;
      }

      id = R.id.tvSignupDocName;
      OxyTextView tvSignupDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupDocName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new AdapterSignupKycBinding((LinearLayout) rootView, inputSignupDocNumber,
          spnSignupDocType, tvSignupDocName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
