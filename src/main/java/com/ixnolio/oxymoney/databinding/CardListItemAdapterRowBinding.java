/*
 * Binds the card_list_item_adapter_row layout, a LinearLayout root holding one text view,
 * text_txn_details. Both inflate overloads end in bind, which looks that view up and throws if it
 * is absent, so a returned binding always has a non-null textTxnDetails.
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

public final class CardListItemAdapterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView textTxnDetails;

  private CardListItemAdapterRowBinding(@NonNull LinearLayout rootView,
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
  public static CardListItemAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout_ attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListItemAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attaching is done by addView, so the
    // returned binding wraps the row itself.
    View root = inflater.inflate(R.layout.card_list_item_adapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListItemAdapterRowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the throw always means text_txn_details was not found under
    // the root.
    missingId: {
      id = R.id.text_txn_details;
      OxyTextView textTxnDetails = ViewBindings.findChildViewById(rootView, id);
      if (textTxnDetails == null) {
        break missingId;
      }

      return new CardListItemAdapterRowBinding((LinearLayout) rootView, textTxnDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
