/*
 * Binds the fragment_u_p_i_complaint_register layout, rooted at a LinearLayoutCompat, to five
 * typed references: an OxyButton, two OxyEditText fields, a LinearLayout and an AppCompatSpinner.
 * The inflate overloads create the layout and pass its root to bind. bind finds each view by id
 * beneath that root and calls the private constructor only when all five are present. A missing
 * view ends the search with a NullPointerException that names the first id not found.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentUPIComplaintRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OxyButton btnProceed;

  @NonNull
  public final OxyEditText email;

  @NonNull
  public final LinearLayout llUpiToContact;

  @NonNull
  public final OxyEditText orgTxnId;

  /**
   * Bound as an AppCompatSpinner; if the layout declares this id on a different view type, the
   * lookup in bind fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final AppCompatSpinner spnComplaintSubjects;

  /**
   * Parameter order must follow the call in bind; email and orgTxnId are both OxyEditText, so
   * swapping them would compile and wire the wrong inputs.
   */
  private FragmentUPIComplaintRegisterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OxyButton btnProceed, @NonNull OxyEditText email,
      @NonNull LinearLayout llUpiToContact, @NonNull OxyEditText orgTxnId,
      @NonNull AppCompatSpinner spnComplaintSubjects) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.email = email;
    this.llUpiToContact = llUpiToContact;
    this.orgTxnId = orgTxnId;
    this.spnComplaintSubjects = spnComplaintSubjects;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIComplaintRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root is left detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIComplaintRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root itself, which bind needs;
    // the parent, if any, is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_u_p_i_complaint_register, parent, false);
    // A true attachToParent with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIComplaintRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in field order; with both email and spnComplaintSubjects absent, email is reported,
    // since the block is left on the first null.
    missingId: {
      id = R.id.btn_proceed;
      OxyButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.email;
      OxyEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_contact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.orgTxnId;
      OxyEditText orgTxnId = ViewBindings.findChildViewById(rootView, id);
      if (orgTxnId == null) {
        break missingId;
      }

      id = R.id.spnComplaintSubjects;
      AppCompatSpinner spnComplaintSubjects = ViewBindings.findChildViewById(rootView, id);
      if (spnComplaintSubjects == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat; a layout with a different root type throws
      // ClassCastException here.
      return new FragmentUPIComplaintRegisterBinding((LinearLayoutCompat) rootView, btnProceed,
          email, llUpiToContact, orgTxnId, spnComplaintSubjects);
    }
    // Builds a readable resource name from the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
