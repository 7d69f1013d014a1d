/*
 * Binds the fragment_u_p_i_money_transfer layout, rooted at a LinearLayoutCompat, to sixteen typed
 * references: eight LinearLayout containers and eight OxyTextView labels. The inflate overloads
 * create the view tree and pass its root to bind. bind checks all sixteen ids one at a time in
 * field order, and calls the private constructor only when every view is found. The first id that
 * cannot be found stops the search, and bind throws a NullPointerException naming it; the
 * remaining ids are not checked. The fields are final and public, so callers read the views
 * directly after a successful bind.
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
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentUPIMoneyTransferBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayoutCompat; it is the same object bind received, after a
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llUpiComplaint;

  @NonNull
  public final LinearLayout llUpiComplaintList;

  @NonNull
  public final LinearLayout llUpiMyQr;

  @NonNull
  public final LinearLayout llUpiSacnPay;

  @NonNull
  public final LinearLayout llUpiToAcc;

  /**
   * The id ll_upi_to_contact is also looked up by other bindings in this package; each lookup
   * searches only under its own root, so the same id in different layouts does not clash.
   */
  @NonNull
  public final LinearLayout llUpiToContact;

  @NonNull
  public final LinearLayout llUpiToId;

  @NonNull
  public final LinearLayout llUpiTransactionHistory;

  @NonNull
  public final OxyTextView tvComplaint;

  @NonNull
  public final OxyTextView tvComplaintList;

  @NonNull
  public final OxyTextView tvScanQr;

  /**
   * tvSimNumbcer, tvSimNumbeccr, tvSimNumber and tvSimNumbver are four separate views with four
   * separate ids; since all are OxyTextView and the names differ by a letter or two, picking the
   * wrong field compiles and silently targets another label.
   */
  @NonNull
  public final OxyTextView tvSimNumbcer;

  @NonNull
  public final OxyTextView tvSimNumbeccr;

  @NonNull
  public final OxyTextView tvSimNumber;

  @NonNull
  public final OxyTextView tvSimNumbver;

  @NonNull
  public final OxyTextView tvTransactionHistory;

  /**
   * Takes the root plus sixteen views; the first eight arguments are all LinearLayout and the last
   * eight all OxyTextView, so the compiler cannot catch two adjacent arguments swapped within
   * either group, and the order here must match both the field list and the call in bind.
   */
  private FragmentUPIMoneyTransferBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llUpiComplaint, @NonNull LinearLayout llUpiComplaintList,
      @NonNull LinearLayout llUpiMyQr, @NonNull LinearLayout llUpiSacnPay,
      @NonNull LinearLayout llUpiToAcc, @NonNull LinearLayout llUpiToContact,
      @NonNull LinearLayout llUpiToId, @NonNull LinearLayout llUpiTransactionHistory,
      @NonNull OxyTextView tvComplaint, @NonNull OxyTextView tvComplaintList,
      @NonNull OxyTextView tvScanQr, @NonNull OxyTextView tvSimNumbcer,
      @NonNull OxyTextView tvSimNumbeccr, @NonNull OxyTextView tvSimNumber,
      @NonNull OxyTextView tvSimNumbver, @NonNull OxyTextView tvTransactionHistory) {
    this.rootView = rootView;
    this.llUpiComplaint = llUpiComplaint;
    this.llUpiComplaintList = llUpiComplaintList;
    this.llUpiMyQr = llUpiMyQr;
    this.llUpiSacnPay = llUpiSacnPay;
    this.llUpiToAcc = llUpiToAcc;
    this.llUpiToContact = llUpiToContact;
    this.llUpiToId = llUpiToId;
    this.llUpiTransactionHistory = llUpiTransactionHistory;
    this.tvComplaint = tvComplaint;
    this.tvComplaintList = tvComplaintList;
    this.tvScanQr = tvScanQr;
    this.tvSimNumbcer = tvSimNumbcer;
    this.tvSimNumbeccr = tvSimNumbeccr;
    this.tvSimNumber = tvSimNumber;
    this.tvSimNumbver = tvSimNumbver;
    this.tvTransactionHistory = tvTransactionHistory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's own root; attaching through the
    // inflater would make it return the parent instead.
    View root = inflater.inflate(R.layout.fragment_u_p_i_money_transfer, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIMoneyTransferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Up to sixteen lookups run, each one only if the one before it succeeded; if ll_upi_to_id is
    // absent, the six lookups before it succeed, the seventh fails, and the nine after it never
    // run.
    missingId: {
      id = R.id.ll_upi_complaint;
      LinearLayout llUpiComplaint = ViewBindings.findChildViewById(rootView, id);
      if (llUpiComplaint == null) {
        break missingId;
      }

      id = R.id.ll_upi_complaint_list;
      LinearLayout llUpiComplaintList = ViewBindings.findChildViewById(rootView, id);
      if (llUpiComplaintList == null) {
        break missingId;
      }

      id = R.id.ll_upi_my_qr;
      LinearLayout llUpiMyQr = ViewBindings.findChildViewById(rootView, id);
      if (llUpiMyQr == null) {
        break missingId;
      }

      // The id spelling ll_upi_sacn_pay must match the layout exactly; the field name llUpiSacnPay
      // follows the same spelling.
      id = R.id.ll_upi_sacn_pay;
      LinearLayout llUpiSacnPay = ViewBindings.findChildViewById(rootView, id);
      if (llUpiSacnPay == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_acc;
      LinearLayout llUpiToAcc = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToAcc == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_contact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_id;
      LinearLayout llUpiToId = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToId == null) {
        break missingId;
      }

      id = R.id.ll_upi_transaction_history;
      LinearLayout llUpiTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (llUpiTransactionHistory == null) {
        break missingId;
      }

      id = R.id.tv_complaint;
      OxyTextView tvComplaint = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaint == null) {
        break missingId;
      }

      id = R.id.tv_complaint_list;
      OxyTextView tvComplaintList = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintList == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr;
      OxyTextView tvScanQr = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQr == null) {
        break missingId;
      }

      // These four lookups use ids differing by only a letter or two; each resolves to its own
      // field, and if one of them is absent, the exception names that exact id.
      id = R.id.tv_sim_numbcer;
      OxyTextView tvSimNumbcer = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumbcer == null) {
        break missingId;
      }

      id = R.id.tv_sim_numbeccr;
      OxyTextView tvSimNumbeccr = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumbeccr == null) {
        break missingId;
      }

      id = R.id.tv_sim_number;
      OxyTextView tvSimNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumber == null) {
        break missingId;
      }

      id = R.id.tv_sim_numbver;
      OxyTextView tvSimNumbver = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumbver == null) {
        break missingId;
      }

      id = R.id.tv_transaction_history;
      OxyTextView tvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistory == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root; any other root type throws ClassCastException
      // after all sixteen lookups have passed.
      return new FragmentUPIMoneyTransferBinding((LinearLayoutCompat) rootView, llUpiComplaint,
          llUpiComplaintList, llUpiMyQr, llUpiSacnPay, llUpiToAcc, llUpiToContact, llUpiToId,
          llUpiTransactionHistory, tvComplaint, tvComplaintList, tvScanQr, tvSimNumbcer,
          tvSimNumbeccr, tvSimNumber, tvSimNumbver, tvTransactionHistory);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
