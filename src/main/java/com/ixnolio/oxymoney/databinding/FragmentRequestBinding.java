/*
 * Binds the fragment_request layout, whose root is a LinearLayout, to typed final fields. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up twelve child ids
 * in order and stops at the first missing one, throwing an exception that names it. Only when
 * every lookup succeeds does it build the instance through the private constructor. Callers then
 * read the views through the public fields and the root through getRoot.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyRadioButton;
import com.ixnolio.oxymoney.widgets.OxyTextView;

/**
 * The constructor is private, so bind is the only place instances are made. bind is reached either
 * directly or from inflate.
 */
public final class FragmentRequestBinding implements ViewBinding {
  /**
   * Holds the root after bind's cast to LinearLayout, which lets getRoot return that type
   * directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnProceed;

  @NonNull
  public final OxyEditText inputAmount;

  @NonNull
  public final OxyRadioButton rbIMPS;

  @NonNull
  public final OxyRadioButton rbNEFT;

  @NonNull
  public final OxyRadioButton rbVerifyNo;

  @NonNull
  public final OxyRadioButton rbVerifyYes;

  /**
   * Bound separately from rbIMPS and rbNEFT, so the group and each of its buttons can be used
   * independently.
   */
  @NonNull
  public final RadioGroup rgTransferType;

  /**
   * Bound separately from rbVerifyYes and rbVerifyNo, so the group and each of its buttons can be
   * used independently.
   */
  @NonNull
  public final RadioGroup rgVerification;

  @NonNull
  public final OxyTextView textLimits;

  @NonNull
  public final OxyTextView textTransfer;

  @NonNull
  public final OxyTextView textVerification;

  @NonNull
  public final OxyTextView textVerificationNote;

  /**
   * Assigns the twelve children and the root unchanged. The non-null annotations hold only because
   * bind tests each lookup before calling this.
   */
  private FragmentRequestBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnProceed,
      @NonNull OxyEditText inputAmount, @NonNull OxyRadioButton rbIMPS,
      @NonNull OxyRadioButton rbNEFT, @NonNull OxyRadioButton rbVerifyNo,
      @NonNull OxyRadioButton rbVerifyYes, @NonNull RadioGroup rgTransferType,
      @NonNull RadioGroup rgVerification, @NonNull OxyTextView textLimits,
      @NonNull OxyTextView textTransfer, @NonNull OxyTextView textVerification,
      @NonNull OxyTextView textVerificationNote) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.inputAmount = inputAmount;
    this.rbIMPS = rbIMPS;
    this.rbNEFT = rbNEFT;
    this.rbVerifyNo = rbVerifyNo;
    this.rbVerifyYes = rbVerifyYes;
    this.rgTransferType = rgTransferType;
    this.rgVerification = rgVerification;
    this.textLimits = textLimits;
    this.textTransfer = textTransfer;
    this.textVerification = textVerification;
    this.textVerificationNote = textVerificationNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout parameters from a container at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attachToParent is true. With attach true, inflate would return
    // the parent, and bind would then search and cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_request, parent, false);
    // The addView call throws NullPointerException if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id variable is updated before each search and keeps its value on a break. Later ids are
    // never searched, so only the first absent view in this order is reported.
    missingId: {
      id = R.id.btnProceed;
      // The search covers the views below rootView, not rootView itself, and yields null when no
      // view has the id.
      OxyButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.inputAmount;
      OxyEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.rbIMPS;
      OxyRadioButton rbIMPS = ViewBindings.findChildViewById(rootView, id);
      if (rbIMPS == null) {
        break missingId;
      }

      id = R.id.rbNEFT;
      OxyRadioButton rbNEFT = ViewBindings.findChildViewById(rootView, id);
      if (rbNEFT == null) {
        break missingId;
      }

      id = R.id.rbVerifyNo;
      OxyRadioButton rbVerifyNo = ViewBindings.findChildViewById(rootView, id);
      if (rbVerifyNo == null) {
        break missingId;
      }

      id = R.id.rbVerifyYes;
      OxyRadioButton rbVerifyYes = ViewBindings.findChildViewById(rootView, id);
      if (rbVerifyYes == null) {
        break missingId;
      }

      id = R.id.rgTransferType;
      RadioGroup rgTransferType = ViewBindings.findChildViewById(rootView, id);
      if (rgTransferType == null) {
        break missingId;
      }

      id = R.id.rgVerification;
      RadioGroup rgVerification = ViewBindings.findChildViewById(rootView, id);
      if (rgVerification == null) {
        break missingId;
      }

      id = R.id.textLimits;
      OxyTextView textLimits = ViewBindings.findChildViewById(rootView, id);
      if (textLimits == null) {
        break missingId;
      }

      id = R.id.textTransfer;
      OxyTextView textTransfer = ViewBindings.findChildViewById(rootView, id);
      if (textTransfer == null) {
        break missingId;
      }

      id = R.id.textVerification;
      OxyTextView textVerification = ViewBindings.findChildViewById(rootView, id);
      if (textVerification == null) {
        break missingId;
      }

      id = R.id.textVerificationNote;
      OxyTextView textVerificationNote = ViewBindings.findChildViewById(rootView, id);
      if (textVerificationNote == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. A rootView that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new FragmentRequestBinding((LinearLayout) rootView, btnProceed, inputAmount, rbIMPS,
          rbNEFT, rbVerifyNo, rbVerifyYes, rgTransferType, rgVerification, textLimits, textTransfer,
          textVerification, textVerificationNote);
    }
    // Looks up the resource name for the failed id. For example, a missing textLimits gives a
    // message ending in id/textLimits.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads propagate it without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
