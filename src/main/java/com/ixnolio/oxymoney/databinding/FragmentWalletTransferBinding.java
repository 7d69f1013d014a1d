/*
 * Binds the fragment_wallet_transfer layout, rooted in a LinearLayout, to typed references for a
 * send button and the inputWalletAmount, inputWalletNumber and inputWalletRemark inputs. Both
 * inflate paths end in bind, which finds each child by ID and builds the binding through the
 * private constructor. If a child cannot be resolved, bind throws a NullPointerException naming
 * the first such ID.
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
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentWalletTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnSend;

  @NonNull
  public final OxyEditText inputWalletAmount;

  @NonNull
  public final OxyEditText inputWalletNumber;

  @NonNull
  public final OxyEditText inputWalletRemark;

  /**
   * Private, so only bind creates instances, and only with all four views found.
   */
  private FragmentWalletTransferBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnSend, @NonNull OxyEditText inputWalletAmount,
      @NonNull OxyEditText inputWalletNumber, @NonNull OxyEditText inputWalletRemark) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.inputWalletAmount = inputWalletAmount;
    this.inputWalletNumber = inputWalletNumber;
    this.inputWalletRemark = inputWalletRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so XML layout params on the root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and makes it return the root itself, which bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_wallet_transfer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletTransferBinding bind(@NonNull View rootView) {
    int id;
    // If inputWalletNumber is missing, btnSend and inputWalletAmount are found first. The break
    // then leaves id at inputWalletNumber, and that name goes into the message.
    missingId: {
      id = R.id.btnSend;
      OxyButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.inputWalletAmount;
      OxyEditText inputWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputWalletAmount == null) {
        break missingId;
      }

      id = R.id.inputWalletNumber;
      OxyEditText inputWalletNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputWalletNumber == null) {
        break missingId;
      }

      id = R.id.inputWalletRemark;
      OxyEditText inputWalletRemark = ViewBindings.findChildViewById(rootView, id);
      if (inputWalletRemark == null) {
        break missingId;
      }

      return new FragmentWalletTransferBinding((LinearLayout) rootView, btnSend, inputWalletAmount,
          inputWalletNumber, inputWalletRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
