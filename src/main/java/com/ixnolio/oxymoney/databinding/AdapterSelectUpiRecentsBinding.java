/*
 * Binds the adapter_select_upi_recents item: a CardView root holding two OxyTextView children.
 * Both inflate overloads funnel through bind, which finds the two ids in order and returns the
 * binding or throws naming the first absent one. Fields are final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterSelectUpiRecentsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final OxyTextView tvRecentSend;

  @NonNull
  public final OxyTextView tvUpiSend;

  private AdapterSelectUpiRecentsBinding(@NonNull CardView rootView,
      @NonNull OxyTextView tvRecentSend, @NonNull OxyTextView tvUpiSend) {
    this.rootView = rootView;
    this.tvRecentSend = tvRecentSend;
    this.tvUpiSend = tvUpiSend;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectUpiRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectUpiRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value equal to the new card, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.adapter_select_upi_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectUpiRecentsBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // tvRecentSend is searched first; if it is missing, id stays R.id.tvRecentSend and tv_upi_send
    // is never looked up.
    missingId: {
      id = R.id.tvRecentSend;
      OxyTextView tvRecentSend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSend == null) {
        break missingId;
      }

      // Reached only after tvRecentSend was found, so a failure from here on reports tv_upi_send.
      id = R.id.tv_upi_send;
      OxyTextView tvUpiSend = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiSend == null) {
        break missingId;
      }

      // The cast runs after both children were found, so a root that is not a CardView fails with
      // ClassCastException rather than a missing-view message.
      return new AdapterSelectUpiRecentsBinding((CardView) rootView, tvRecentSend, tvUpiSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
