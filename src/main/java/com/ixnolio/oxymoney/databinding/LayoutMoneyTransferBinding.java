/*
 * Holds typed references to the views of layout_money_transfer: a GridLayout and three OxyTextView
 * items under a LinearLayout root. inflate builds the view tree and passes its root to bind, which
 * finds each child by ID in a fixed order. bind throws a NullPointerException naming the first one
 * absent, so a returned binding has all four fields set.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class LayoutMoneyTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.money_transfer_grid, the same ID name that LayoutToDoBinding uses for its own
   * grid.
   */
  @NonNull
  public final GridLayout moneyTransferGrid;

  @NonNull
  public final OxyTextView tvBankTransfer;

  @NonNull
  public final OxyTextView tvQRTransfer;

  @NonNull
  public final OxyTextView tvWalletTransfer;

  private LayoutMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull GridLayout moneyTransferGrid, @NonNull OxyTextView tvBankTransfer,
      @NonNull OxyTextView tvQRTransfer, @NonNull OxyTextView tvWalletTransfer) {
    this.rootView = rootView;
    this.moneyTransferGrid = moneyTransferGrid;
    this.tvBankTransfer = tvBankTransfer;
    this.tvQRTransfer = tvQRTransfer;
    this.tvWalletTransfer = tvWalletTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater, so the returned view is the layout root, not
    // parent; parent only supplies layout parameters, and attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_money_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoneyTransferBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to that view's ID; a missing tvQRTransfer after
    // the grid and tvBankTransfer were found reports tvQRTransfer's resource name.
    missingId: {
      id = R.id.money_transfer_grid;
      GridLayout moneyTransferGrid = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferGrid == null) {
        break missingId;
      }

      id = R.id.tvBankTransfer;
      OxyTextView tvBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTransfer == null) {
        break missingId;
      }

      id = R.id.tvQRTransfer;
      OxyTextView tvQRTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvQRTransfer == null) {
        break missingId;
      }

      id = R.id.tvWalletTransfer;
      OxyTextView tvWalletTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTransfer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutMoneyTransferBinding((LinearLayout) rootView, moneyTransferGrid,
          tvBankTransfer, tvQRTransfer, tvWalletTransfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
