/*
 * Binds the adapter_transaction_status row: a LinearLayout root holding two OxyTextView children
 * for transaction id and status, an ImageView and a plain View. Both inflate overloads create the
 * row detached and delegate to bind. bind searches the four ids in a fixed order and returns a
 * binding only when all were found; otherwise it throws NullPointerException with the first
 * missing id's resource name.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterTransactionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView textTxnId;

  @NonNull
  public final OxyTextView textTxnStatus;

  @NonNull
  public final ImageView viewEnd;

  @NonNull
  public final View viewStart;

  private AdapterTransactionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull OxyTextView textTxnId, @NonNull OxyTextView textTxnStatus,
      @NonNull ImageView viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.textTxnId = textTxnId;
    this.textTxnStatus = textTxnStatus;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the row root; when attachToParent is
    // true, the row is added to parent afterwards.
    View root = inflater.inflate(R.layout.adapter_transaction_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTransactionStatusBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // Lookups run text_txn_id, text_txn_status, viewEnd, viewStart; if viewEnd is absent, id is
    // R.id.viewEnd and viewStart is never searched.
    missingId: {
      id = R.id.text_txn_id;
      OxyTextView textTxnId = ViewBindings.findChildViewById(rootView, id);
      if (textTxnId == null) {
        break missingId;
      }

      id = R.id.text_txn_status;
      OxyTextView textTxnStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTxnStatus == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      ImageView viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewStart;
      // Typed as plain View, so any widget carrying this id is accepted, unlike viewEnd, which
      // must be an ImageView.
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // Reached only after all four children were found; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new AdapterTransactionStatusBinding((LinearLayout) rootView, textTxnId, textTxnStatus,
          viewEnd, viewStart);
    }
    // The numeric id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
