/*
 * Binds the fragment_new_beneficiary layout, whose root is a ScrollView, to typed fields for a
 * form that adds a beneficiary. The fields cover a bank-name autocomplete, account number and name
 * inputs, two IFSC text views, a verify checkbox and a submit button. Instances are built through
 * bind, called directly or via inflate. bind looks up each child id in turn and exits to a single
 * error path at the first absent view.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyAutoComplete;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentNewBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OxyButton btnSubmit;

  @NonNull
  public final CheckBox cbVerify;

  @NonNull
  public final OxyAutoComplete inputBankName;

  @NonNull
  public final OxyEditText inputBeneACNo;

  @NonNull
  public final OxyEditText inputBeneName;

  @NonNull
  public final OxyTextView inputIFSC;

  @NonNull
  public final OxyTextView inputIFSCDetails;

  /**
   * Each field is assigned once and, being final, keeps pointing at the same view for the life of
   * the binding.
   */
  private FragmentNewBeneficiaryBinding(@NonNull ScrollView rootView, @NonNull OxyButton btnSubmit,
      @NonNull CheckBox cbVerify, @NonNull OxyAutoComplete inputBankName,
      @NonNull OxyEditText inputBeneACNo, @NonNull OxyEditText inputBeneName,
      @NonNull OxyTextView inputIFSC, @NonNull OxyTextView inputIFSCDetails) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbVerify = cbVerify;
    this.inputBankName = inputBankName;
    this.inputBeneACNo = inputBeneACNo;
    this.inputBeneName = inputBeneName;
    this.inputIFSC = inputIFSC;
    this.inputIFSCDetails = inputIFSCDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here. The root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_beneficiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBeneficiaryBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Seven lookups share one failure exit. Each assigns id before searching, so the exit can
    // report exactly which view was not found.
    missingId: {
      id = R.id.btnSubmit;
      OxyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cbVerify;
      CheckBox cbVerify = ViewBindings.findChildViewById(rootView, id);
      if (cbVerify == null) {
        break missingId;
      }

      // The typed local depends on the view with this id being an OxyAutoComplete; if the layout
      // used another view class under this id, the assignment would throw ClassCastException.
      id = R.id.inputBankName;
      OxyAutoComplete inputBankName = ViewBindings.findChildViewById(rootView, id);
      if (inputBankName == null) {
        break missingId;
      }

      id = R.id.inputBeneACNo;
      OxyEditText inputBeneACNo = ViewBindings.findChildViewById(rootView, id);
      if (inputBeneACNo == null) {
        break missingId;
      }

      id = R.id.inputBeneName;
      OxyEditText inputBeneName = ViewBindings.findChildViewById(rootView, id);
      if (inputBeneName == null) {
        break missingId;
      }

      id = R.id.inputIFSC;
      OxyTextView inputIFSC = ViewBindings.findChildViewById(rootView, id);
      if (inputIFSC == null) {
        break missingId;
      }

      id = R.id.inputIFSCDetails;
      OxyTextView inputIFSCDetails = ViewBindings.findChildViewById(rootView, id);
      if (inputIFSCDetails == null) {
        break missingId;
      }

      // Casts the root to ScrollView because getRoot declares that type. This line runs only when
      // all seven views were found.
      return new FragmentNewBeneficiaryBinding((ScrollView) rootView, btnSubmit, cbVerify,
          inputBankName, inputBeneACNo, inputBeneName, inputIFSC, inputIFSCDetails);
    }
    // For example, with cbVerify absent, btnSubmit is found, the checkbox lookup breaks out, and
    // this line resolves the cbVerify resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
