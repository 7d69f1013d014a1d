/*
 * Binds the fragment_bank_transfer layout, whose root is a LinearLayout. Its four children are an
 * OxyButton, an OxyTextView, an OxyEditText and an EmptyRecyclerView, each kept in a public final
 * field. Both inflate overloads pass the new tree to bind. bind resolves the children in
 * declaration order and returns a holder only if none is missing. Otherwise it throws a
 * NullPointerException naming the first id not found.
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
import com.ixnolio.oxymoney.widgets.EmptyRecyclerView;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentBankTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnAddBank;

  @NonNull
  public final OxyTextView emptyView;

  @NonNull
  public final OxyEditText inputSearch;

  /**
   * Typed as the project's EmptyRecyclerView, not a plain RecyclerView. The layout element under
   * id rvBeneficiary must be that class or a subclass, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView rvBeneficiary;

  private FragmentBankTransferBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnAddBank, @NonNull OxyTextView emptyView,
      @NonNull OxyEditText inputSearch, @NonNull EmptyRecyclerView rvBeneficiary) {
    this.rootView = rootView;
    this.btnAddBank = btnAddBank;
    this.emptyView = emptyView;
    this.inputSearch = inputSearch;
    this.rvBeneficiary = rvBeneficiary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. The explicit addView does the
    // attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_bank_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankTransferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in the order btnAddBank, emptyView, inputSearch, rvBeneficiary. When several
      // views are missing, only the earliest in this order is reported.
      id = R.id.btnAddBank;
      OxyButton btnAddBank = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBank == null) {
        break missingId;
      }

      id = R.id.emptyView;
      OxyTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      OxyEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.rvBeneficiary;
      // A null here leaves id at R.id.rvBeneficiary, so the message names the list even though the
      // other three views were found.
      EmptyRecyclerView rvBeneficiary = ViewBindings.findChildViewById(rootView, id);
      if (rvBeneficiary == null) {
        break missingId;
      }

      // All four views are present. The root must be a LinearLayout for the cast.
      return new FragmentBankTransferBinding((LinearLayout) rootView, btnAddBank, emptyView,
          inputSearch, rvBeneficiary);
    }
    // Converts the id that failed into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
