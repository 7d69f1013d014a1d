/*
 * Maps the fragment_confirmation layout, a NestedScrollView root, onto thirteen public view
 * fields: an exit button, a RecyclerView and eleven OxyTextViews. Callers get an instance from
 * either inflate overload or from bind on an existing tree; inflate always routes through bind, so
 * the same checks apply. bind resolves the views strictly in field order and constructs the
 * binding only when none is missing. Because every field is final and non-null, code holding a
 * binding can use any view without null checks.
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

public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OxyButton btnExit;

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

  @NonNull
  public final OxyTextView tvTxnStatus;

  @NonNull
  public final OxyTextView tvTxnTime;

  /**
   * Private so instances come only from bind, after every view has been checked.
   */
  private FragmentConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull OxyButton btnExit, @NonNull RecyclerView rvStatus, @NonNull OxyTextView textBeneAC,
      @NonNull OxyTextView textBeneIFSC, @NonNull OxyTextView textBeneName,
      @NonNull OxyTextView textCharges, @NonNull OxyTextView textInvoiceNo,
      @NonNull OxyTextView textSenderMobile, @NonNull OxyTextView textTotalAmt,
      @NonNull OxyTextView textTransferAmt, @NonNull OxyTextView textTxnMode,
      @NonNull OxyTextView tvTxnStatus, @NonNull OxyTextView tvTxnTime) {
    this.rootView = rootView;
    this.btnExit = btnExit;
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
    this.tvTxnStatus = tvTxnStatus;
    this.tvTxnTime = tvTxnTime;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the layout's own root because attachToRoot is false; an attaching
    // inflate would return the parent, and bind would then try to cast the parent to
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Thirteen lookups follow; each failure jumps past the constructor call with id left at the
      // failing view, so the reported name is always the first missing one in this order.
      id = R.id.btnExit;
      OxyButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // rvStatus is looked up like the text views; no adapter or layout manager is set on it here.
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

      id = R.id.tvTxnStatus;
      OxyTextView tvTxnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnStatus == null) {
        break missingId;
      }

      id = R.id.tvTxnTime;
      OxyTextView tvTxnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnTime == null) {
        break missingId;
      }

      // The NestedScrollView cast is only checked at runtime: another root type makes this throw
      // ClassCastException rather than the missing-view error.
      return new FragmentConfirmationBinding((NestedScrollView) rootView, btnExit, rvStatus,
          textBeneAC, textBeneIFSC, textBeneName, textCharges, textInvoiceNo, textSenderMobile,
          textTotalAmt, textTransferAmt, textTxnMode, tvTxnStatus, tvTxnTime);
    }
    // getResourceName renders the id as package:type/entry, so a missing rvStatus is reported by
    // its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
