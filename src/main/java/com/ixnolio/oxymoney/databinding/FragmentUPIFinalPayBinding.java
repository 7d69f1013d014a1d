/*
 * Binds the fragment_u_p_i_final_pay layout, rooted at a LinearLayoutCompat, to five typed
 * references: an OxyButton, a LinearLayout, an OxyTextView and two OxyEditText fields. The inflate
 * overloads create the view tree and pass its root to bind, which resolves each id beneath the
 * root in a fixed order. The private constructor runs only after every lookup has succeeded, so
 * each public field holds a real view. The first failed lookup throws a NullPointerException
 * naming that id.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentUPIFinalPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OxyButton btnProceedFinalPay;

  @NonNull
  public final LinearLayout llUpiToContact;

  /**
   * Declared as OxyTextView while tvAmount and tvRemarks are OxyEditText; the type used in bind
   * has to match the view the layout declares for each id.
   */
  @NonNull
  public final OxyTextView sendingMoneyTo;

  @NonNull
  public final OxyEditText tvAmount;

  @NonNull
  public final OxyEditText tvRemarks;

  /**
   * Parameter order follows the call in bind; tvAmount and tvRemarks share a type, so swapping
   * them would compile and bind each field to the other view.
   */
  private FragmentUPIFinalPayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OxyButton btnProceedFinalPay, @NonNull LinearLayout llUpiToContact,
      @NonNull OxyTextView sendingMoneyTo, @NonNull OxyEditText tvAmount,
      @NonNull OxyEditText tvRemarks) {
    this.rootView = rootView;
    this.btnProceedFinalPay = btnProceedFinalPay;
    this.llUpiToContact = llUpiToContact;
    this.sendingMoneyTo = sendingMoneyTo;
    this.tvAmount = tvAmount;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIFinalPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is responsible for adding getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIFinalPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_u_p_i_final_pay, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIFinalPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters for the error: if sendingMoneyTo and tvRemarks are both missing, only
    // sendingMoneyTo is named, because the block is left at the first null.
    missingId: {
      id = R.id.btn_proceed_final_pay;
      OxyButton btnProceedFinalPay = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedFinalPay == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_contact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.sendingMoneyTo;
      OxyTextView sendingMoneyTo = ViewBindings.findChildViewById(rootView, id);
      if (sendingMoneyTo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      OxyEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      OxyEditText tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; any other type throws ClassCastException
      // even though every child lookup passed.
      return new FragmentUPIFinalPayBinding((LinearLayoutCompat) rootView, btnProceedFinalPay,
          llUpiToContact, sendingMoneyTo, tvAmount, tvRemarks);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
