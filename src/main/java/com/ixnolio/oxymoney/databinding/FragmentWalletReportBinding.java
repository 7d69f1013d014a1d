/*
 * Binds the fragment_wallet_report layout, rooted in a LinearLayout, to typed references for an
 * apply button, the inputDateRange text view and a spinner. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the three children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentWalletReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnApply;

  @NonNull
  public final OxyTextView inputDateRange;

  @NonNull
  public final AppCompatSpinner spnTxnType;

  private FragmentWalletReportBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnApply,
      @NonNull OxyTextView inputDateRange, @NonNull AppCompatSpinner spnTxnType) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.inputDateRange = inputDateRange;
    this.spnTxnType = spnTxnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned View the layout root so bind can search it; parent
    // still sets the layout params.
    View root = inflater.inflate(R.layout.fragment_wallet_report, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnApply, inputDateRange, spnTxnType; id always names the one in progress, which
    // the error message reports on break.
    missingId: {
      id = R.id.btnApply;
      OxyButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.inputDateRange;
      OxyTextView inputDateRange = ViewBindings.findChildViewById(rootView, id);
      if (inputDateRange == null) {
        break missingId;
      }

      id = R.id.spnTxnType;
      AppCompatSpinner spnTxnType = ViewBindings.findChildViewById(rootView, id);
      if (spnTxnType == null) {
        break missingId;
      }

      // Requires a LinearLayout root, otherwise ClassCastException.
      return new FragmentWalletReportBinding((LinearLayout) rootView, btnApply, inputDateRange,
          spnTxnType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
