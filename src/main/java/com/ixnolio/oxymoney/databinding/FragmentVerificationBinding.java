/*
 * Binds the fragment_verification layout, rooted in a NestedScrollView, to typed references for a
 * proceed button, a RecyclerView and nine text views. Inflating goes through inflate, which passes
 * the root to bind. bind resolves the eleven children one by one in field order and builds the
 * instance only after all are found. A missing child ends the process with a NullPointerException
 * carrying the resource name of the first ID that failed, so an instance always has every field
 * set.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OxyButton btnProceed;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final OxyTextView textBeneAC;

  @NonNull
  public final OxyTextView textBeneIFSC;

  @NonNull
  public final OxyTextView textBeneName;

  @NonNull
  public final OxyTextView textCharges;

  @NonNull
  public final OxyTextView textInvoiceNo;

  @NonNull
  public final OxyTextView textSenderMobile;

  @NonNull
  public final OxyTextView textTotalAmt;

  @NonNull
  public final OxyTextView textTransferAmt;

  @NonNull
  public final OxyTextView textTxnMode;

  /**
   * Private and reached only from bind, after all eleven views were checked non-null.
   */
  private FragmentVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull OxyButton btnProceed, @NonNull RecyclerView rvStatus,
      @NonNull OxyTextView textBeneAC, @NonNull OxyTextView textBeneIFSC,
      @NonNull OxyTextView textBeneName, @NonNull OxyTextView textCharges,
      @NonNull OxyTextView textInvoiceNo, @NonNull OxyTextView textSenderMobile,
      @NonNull OxyTextView textTotalAmt, @NonNull OxyTextView textTransferAmt,
      @NonNull OxyTextView textTxnMode) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.rvStatus = rvStatus;
    this.textBeneAC = textBeneAC;
    this.textBeneIFSC = textBeneIFSC;
    this.textBeneName = textBeneName;
    this.textCharges = textCharges;
    this.textInvoiceNo = textInvoiceNo;
    this.textSenderMobile = textSenderMobile;
    this.textTotalAmt = textTotalAmt;
    this.textTransferAmt = textTransferAmt;
    this.textTxnMode = textTxnMode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root passed to the constructor, typed as NestedScrollView rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so this returns the inflated root rather than parent; parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports exactly the view that failed. With eleven
    // sequential checks, a missing textTotalAmt is reported only after the first eight succeed.
    missingId: {
      id = R.id.btnProceed;
      OxyButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.rvStatus;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.textBeneAC;
      OxyTextView textBeneAC = ViewBindings.findChildViewById(rootView, id);
      if (textBeneAC == null) {
        break missingId;
      }

      id = R.id.textBeneIFSC;
      OxyTextView textBeneIFSC = ViewBindings.findChildViewById(rootView, id);
      if (textBeneIFSC == null) {
        break missingId;
      }

      id = R.id.textBeneName;
      OxyTextView textBeneName = ViewBindings.findChildViewById(rootView, id);
      if (textBeneName == null) {
        break missingId;
      }

      id = R.id.textCharges;
      OxyTextView textCharges = ViewBindings.findChildViewById(rootView, id);
      if (textCharges == null) {
        break missingId;
      }

      id = R.id.textInvoiceNo;
      OxyTextView textInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceNo == null) {
        break missingId;
      }

      id = R.id.textSenderMobile;
      OxyTextView textSenderMobile = ViewBindings.findChildViewById(rootView, id);
      if (textSenderMobile == null) {
        break missingId;
      }

      id = R.id.textTotalAmt;
      OxyTextView textTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmt == null) {
        break missingId;
      }

      id = R.id.textTransferAmt;
      OxyTextView textTransferAmt = ViewBindings.findChildViewById(rootView, id);
      if (textTransferAmt == null) {
        break missingId;
      }

      id = R.id.textTxnMode;
      OxyTextView textTxnMode = ViewBindings.findChildViewById(rootView, id);
      if (textTxnMode == null) {
        break missingId;
      }

      // The cast assumes a NestedScrollView root; a layout with another root type throws
      // ClassCastException here.
      return new FragmentVerificationBinding((NestedScrollView) rootView, btnProceed, rvStatus,
          textBeneAC, textBeneIFSC, textBeneName, textCharges, textInvoiceNo, textSenderMobile,
          textTotalAmt, textTransferAmt, textTxnMode);
    }
    // Reached only via break; getResourceName converts the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
