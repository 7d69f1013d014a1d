/*
 * Binds the adapter_ifsc_details item: a CardView root with a LinearLayout row and two OxyTextView
 * children for bank address and details. The inflate overloads build the view detached, attach it
 * only on request, and pass it to bind. bind searches the three ids in a fixed order and throws
 * NullPointerException naming the first missing one, so a successful binding always has all three
 * fields non-null.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterIfscDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout rowIfscDetails;

  @NonNull
  public final OxyTextView textBankAddr;

  @NonNull
  public final OxyTextView textBankDetails;

  private AdapterIfscDetailsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout rowIfscDetails, @NonNull OxyTextView textBankAddr,
      @NonNull OxyTextView textBankDetails) {
    this.rootView = rootView;
    this.rowIfscDetails = rowIfscDetails;
    this.textBankAddr = textBankAddr;
    this.textBankDetails = textBankDetails;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIfscDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIfscDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so bind receives the card itself instead of the parent
    // that inflate would return when attaching.
    View root = inflater.inflate(R.layout.adapter_ifsc_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIfscDetailsBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // The order is row_ifsc_details, text_bank_addr, text_bank_details; if only text_bank_addr is
    // missing, id stays at that value and text_bank_details is never looked up.
    missingId: {
      id = R.id.row_ifsc_details;
      LinearLayout rowIfscDetails = ViewBindings.findChildViewById(rootView, id);
      if (rowIfscDetails == null) {
        break missingId;
      }

      id = R.id.text_bank_addr;
      OxyTextView textBankAddr = ViewBindings.findChildViewById(rootView, id);
      if (textBankAddr == null) {
        break missingId;
      }

      id = R.id.text_bank_details;
      OxyTextView textBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (textBankDetails == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here, after all children were found.
      return new AdapterIfscDetailsBinding((CardView) rootView, rowIfscDetails, textBankAddr,
          textBankDetails);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
