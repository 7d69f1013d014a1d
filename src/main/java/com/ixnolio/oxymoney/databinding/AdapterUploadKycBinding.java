/*
 * Holds typed references to the views of the adapter_upload_kyc layout: a LinearLayout root with a
 * select button, a document-number input, a document-type spinner and two text views. Both inflate
 * overloads lead into bind. A caller can also pass bind a view that is already inflated. bind
 * resolves each child by ID and throws as soon as one is absent, so a returned binding never has a
 * null field. All fields are final, so the binding keeps the views found at bind time.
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

public final class AdapterUploadKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView btnSelect;

  @NonNull
  public final OxyEditText inputDocNumber;

  @NonNull
  public final AppCompatSpinner spnDocType;

  @NonNull
  public final OxyTextView textDocPath;

  @NonNull
  public final OxyTextView tvDocName;

  private AdapterUploadKycBinding(@NonNull LinearLayout rootView, @NonNull OxyTextView btnSelect,
      @NonNull OxyEditText inputDocNumber, @NonNull AppCompatSpinner spnDocType,
      @NonNull OxyTextView textDocPath, @NonNull OxyTextView tvDocName) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.inputDocNumber = inputDocNumber;
    this.spnDocType = spnDocType;
    this.textDocPath = textDocPath;
    this.tvDocName = tvDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUploadKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUploadKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies layout params
    // here, and adding the view afterwards keeps root pointing at the inflated layout rather than
    // at parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_upload_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUploadKycBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after any break id still names the view that was not
    // found. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnSelect;
      OxyTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.inputDocNumber;
      OxyEditText inputDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputDocNumber == null) {
        break missingId;
      }

      id = R.id.spnDocType;
      AppCompatSpinner spnDocType = ViewBindings.findChildViewById(rootView, id);
      if (spnDocType == null) {
        break missingId;
      }

      id = R.id.textDocPath;
      OxyTextView textDocPath = ViewBindings.findChildViewById(rootView, id);
      if (textDocPath == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      OxyTextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new AdapterUploadKycBinding((LinearLayout) rootView, btnSelect, inputDocNumber,
          spnDocType, textDocPath, tvDocName);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
