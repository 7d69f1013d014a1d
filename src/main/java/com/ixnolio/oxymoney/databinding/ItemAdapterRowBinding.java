/*
 * Binds the item_adapter_row layout, a LinearLayout holding one text view, to a typed reference.
 * Both inflate overloads pass the inflated root to bind, which looks up that single child and
 * throws a NullPointerException naming its ID if it is absent.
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
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class ItemAdapterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView textTxnDetails;

  private ItemAdapterRowBinding(@NonNull LinearLayout rootView,
      @NonNull OxyTextView textTxnDetails) {
    this.rootView = rootView;
    this.textTxnDetails = textTxnDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than parent lets bind search it; attaching, if requested, follows
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looks up the view whose layout ID is text_txn_details; the field name is its camel-case
      // form.
      id = R.id.text_txn_details;
      OxyTextView textTxnDetails = ViewBindings.findChildViewById(rootView, id);
      if (textTxnDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemAdapterRowBinding((LinearLayout) rootView, textTxnDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
