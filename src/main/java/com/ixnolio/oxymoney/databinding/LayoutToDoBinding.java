/*
 * Holds typed references to the views of layout_to_do: a LinearLayout root with a GridLayout and
 * two OxyTextView options. bind resolves each child by ID and throws a NullPointerException with
 * the resource name of the first missing one; both inflate methods only build the view tree and
 * pass its root to bind.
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

public final class LayoutToDoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound through R.id.money_transfer_grid, the same ID name LayoutMoneyTransferBinding uses; the
   * two bindings don't clash because each searches only inside its own root.
   */
  @NonNull
  public final GridLayout moneyTransferGrid;

  @NonNull
  public final OxyTextView optionAddBene;

  @NonNull
  public final OxyTextView optionKYC;

  private LayoutToDoBinding(@NonNull LinearLayout rootView, @NonNull GridLayout moneyTransferGrid,
      @NonNull OxyTextView optionAddBene, @NonNull OxyTextView optionKYC) {
    this.rootView = rootView;
    this.moneyTransferGrid = moneyTransferGrid;
    this.optionAddBene = optionAddBene;
    this.optionKYC = optionKYC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToDoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters; attaching happens below with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_to_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToDoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run grid, optionAddBene, then optionKYC; if both options are missing only
    // optionAddBene's ID is reported, since the first break ends the block.
    missingId: {
      id = R.id.money_transfer_grid;
      GridLayout moneyTransferGrid = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferGrid == null) {
        break missingId;
      }

      id = R.id.optionAddBene;
      OxyTextView optionAddBene = ViewBindings.findChildViewById(rootView, id);
      if (optionAddBene == null) {
        break missingId;
      }

      id = R.id.optionKYC;
      OxyTextView optionKYC = ViewBindings.findChildViewById(rootView, id);
      if (optionKYC == null) {
        break missingId;
      }

      return new LayoutToDoBinding((LinearLayout) rootView, moneyTransferGrid, optionAddBene,
          optionKYC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
