/*
 * Binds the fragment_u_p_i_add_beneficiary layout, whose root is a LinearLayoutCompat, to seven
 * typed references: four OxyEditText inputs, an OxyButton, a LinearLayout and a RecyclerView. Both
 * inflate overloads end in bind, which finds each view by id under the root and builds the
 * instance only when all seven exist. The first lookup that comes back empty stops the search, and
 * bind throws a NullPointerException carrying that view's resource name. The fields are final and
 * public and are set once by the private constructor, so callers read them directly for as long as
 * the binding lives.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentUPIAddBeneficiaryBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OxyEditText accountHolderName;

  @NonNull
  public final OxyEditText accountNumber;

  @NonNull
  public final OxyButton btnProceedAddBeneficiary;

  @NonNull
  public final OxyEditText ifscCode;

  @NonNull
  public final LinearLayout llUpiToContact;

  /**
   * A separate field from accountNumber, bound to its own id reAccountNumber; the two are distinct
   * views, and swapping them compiles without error because both are OxyEditText.
   */
  @NonNull
  public final OxyEditText reAccountNumber;

  @NonNull
  public final RecyclerView rvBankRecents;

  /**
   * Argument order must match the call in bind; accountHolderName, accountNumber, ifscCode and
   * reAccountNumber share a type, so a swapped pair would compile and bind the wrong view.
   */
  private FragmentUPIAddBeneficiaryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OxyEditText accountHolderName, @NonNull OxyEditText accountNumber,
      @NonNull OxyButton btnProceedAddBeneficiary, @NonNull OxyEditText ifscCode,
      @NonNull LinearLayout llUpiToContact, @NonNull OxyEditText reAccountNumber,
      @NonNull RecyclerView rvBankRecents) {
    this.rootView = rootView;
    this.accountHolderName = accountHolderName;
    this.accountNumber = accountNumber;
    this.btnProceedAddBeneficiary = btnProceedAddBeneficiary;
    this.ifscCode = ifscCode;
    this.llUpiToContact = llUpiToContact;
    this.reAccountNumber = reAccountNumber;
    this.rvBankRecents = rvBankRecents;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIAddBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIAddBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done below by hand, so the value passed
    // on to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_u_p_i_add_beneficiary, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIAddBeneficiaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; if, say, ifscCode and rvBankRecents are both missing, only
    // ifscCode is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.accountHolderName;
      OxyEditText accountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderName == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      OxyEditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      // The id is btn_proceed_add_beneficiary while the field is btnProceedAddBeneficiary, so
      // renaming the id in the layout means changing this lookup too.
      id = R.id.btn_proceed_add_beneficiary;
      OxyButton btnProceedAddBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedAddBeneficiary == null) {
        break missingId;
      }

      id = R.id.ifscCode;
      OxyEditText ifscCode = ViewBindings.findChildViewById(rootView, id);
      if (ifscCode == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_contact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.reAccountNumber;
      OxyEditText reAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (reAccountNumber == null) {
        break missingId;
      }

      id = R.id.rvBankRecents;
      RecyclerView rvBankRecents = ViewBindings.findChildViewById(rootView, id);
      if (rvBankRecents == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException after every lookup has passed.
      return new FragmentUPIAddBeneficiaryBinding((LinearLayoutCompat) rootView, accountHolderName,
          accountNumber, btnProceedAddBeneficiary, ifscCode, llUpiToContact, reAccountNumber,
          rvBankRecents);
    }
    // Resolves the last id tried to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
