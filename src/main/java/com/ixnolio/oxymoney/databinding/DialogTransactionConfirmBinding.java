/*
 * Binds the dialog_transaction_confirm layout: a LinearLayout root holding nine OxyTextView
 * children and one OxyButton, each found by id and kept in a public final field. Callers get an
 * instance from inflate, which builds the tree and may attach it to a parent, or from bind on an
 * existing tree. Both paths pass through bind, so every field is non-null once an instance exists.
 * Views are resolved in a fixed order, and the first missing one aborts construction with a
 * NullPointerException naming its id.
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
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class DialogTransactionConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as an OxyTextView even though btnConfirm is an OxyButton. If the layout element under id
   * btnCan changes type, this field's type must change with it. Otherwise the unchecked generic
   * result of findChildViewById fails with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final OxyTextView btnCan;

  @NonNull
  public final OxyButton btnConfirm;

  @NonNull
  public final OxyTextView textBeneAC;

  @NonNull
  public final OxyTextView textBeneIFSC;

  @NonNull
  public final OxyTextView textBeneName;

  @NonNull
  public final OxyTextView textCharges;

  @NonNull
  public final OxyTextView textSenderMobile;

  @NonNull
  public final OxyTextView textTotalAmt;

  @NonNull
  public final OxyTextView textTransferAmt;

  @NonNull
  public final OxyTextView textTxnMode;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameter
   * order must match the argument order at the return in bind, because nine parameters share the
   * type OxyTextView. Swapping two of them would still compile and would bind the wrong views.
   */
  private DialogTransactionConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull OxyTextView btnCan, @NonNull OxyButton btnConfirm,
      @NonNull OxyTextView textBeneAC, @NonNull OxyTextView textBeneIFSC,
      @NonNull OxyTextView textBeneName, @NonNull OxyTextView textCharges,
      @NonNull OxyTextView textSenderMobile, @NonNull OxyTextView textTotalAmt,
      @NonNull OxyTextView textTransferAmt, @NonNull OxyTextView textTxnMode) {
    this.rootView = rootView;
    this.btnCan = btnCan;
    this.btnConfirm = btnConfirm;
    this.textBeneAC = textBeneAC;
    this.textBeneIFSC = textBeneIFSC;
    this.textBeneName = textBeneName;
    this.textCharges = textCharges;
    this.textSenderMobile = textSenderMobile;
    this.textTotalAmt = textTotalAmt;
    this.textTransferAmt = textTransferAmt;
    this.textTxnMode = textTxnMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_transaction_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Trace: suppose the tree has btnCan, btnConfirm and textBeneAC but lacks textBeneIFSC. Then
    // id holds R.id.textBeneIFSC at the break, so the message names that view even if later views
    // are missing too. Later lookups never run.
    missingId: {
      id = R.id.btnCan;
      // id is reassigned before each lookup, so the one shared variable always names the view
      // being sought when a break happens.
      OxyTextView btnCan = ViewBindings.findChildViewById(rootView, id);
      if (btnCan == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      OxyButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogTransactionConfirmBinding((LinearLayout) rootView, btnCan, btnConfirm,
          textBeneAC, textBeneIFSC, textBeneName, textCharges, textSenderMobile, textTotalAmt,
          textTransferAmt, textTxnMode);
    }
    // Converts the numeric id into its resource name so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
