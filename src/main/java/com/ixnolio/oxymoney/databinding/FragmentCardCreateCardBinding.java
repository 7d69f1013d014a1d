/*
 * Holds typed references to the views of the fragment_card_create_card layout, rooted at a
 * LinearLayoutCompat. Both inflate overloads build the view tree and pass it to bind, which can
 * also be used on a tree inflated elsewhere. bind looks up seven required children by id in a
 * fixed order and hands them to the private constructor, so a binding only exists when every view
 * was found. The fields are final, so each binding keeps the views found at bind time.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyRadioButton;

public final class FragmentCardCreateCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OxyEditText amount;

  @NonNull
  public final OxyButton btnProceedCreateCard;

  @NonNull
  public final LinearLayout llUpiToContact;

  @NonNull
  public final OxyRadioButton rbGC;

  @NonNull
  public final OxyRadioButton rbGPR;

  @NonNull
  public final RadioGroup rgCardType;

  @NonNull
  public final ProgressBar searchProgress;

  private FragmentCardCreateCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OxyEditText amount, @NonNull OxyButton btnProceedCreateCard,
      @NonNull LinearLayout llUpiToContact, @NonNull OxyRadioButton rbGC,
      @NonNull OxyRadioButton rbGPR, @NonNull RadioGroup rgCardType,
      @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnProceedCreateCard = btnProceedCreateCard;
    this.llUpiToContact = llUpiToContact;
    this.rbGC = rbGC;
    this.rbGPR = rbGPR;
    this.rgCardType = rgCardType;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes have no container to resolve against,
    // and nothing is attached; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root instead of the
    // parent; the parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_card_create_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCreateCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Stops at the first absent view: if amount is found but btn_proceed_create_card is not, id
      // still holds R.id.btn_proceed_create_card when the block is left, and only that id is
      // reported.
      id = R.id.amount;
      OxyEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_proceed_create_card;
      OxyButton btnProceedCreateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedCreateCard == null) {
        break missingId;
      }

      id = R.id.llUpiToContact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.rbGC;
      OxyRadioButton rbGC = ViewBindings.findChildViewById(rootView, id);
      if (rbGC == null) {
        break missingId;
      }

      id = R.id.rbGPR;
      OxyRadioButton rbGPR = ViewBindings.findChildViewById(rootView, id);
      if (rbGPR == null) {
        break missingId;
      }

      id = R.id.rgCardType;
      RadioGroup rgCardType = ViewBindings.findChildViewById(rootView, id);
      if (rgCardType == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even when every child
      // was found.
      return new FragmentCardCreateCardBinding((LinearLayoutCompat) rootView, amount,
          btnProceedCreateCard, llUpiToContact, rbGC, rbGPR, rgCardType, searchProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
