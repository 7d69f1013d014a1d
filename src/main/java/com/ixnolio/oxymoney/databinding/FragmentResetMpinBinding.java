/*
 * Binds the fragment_reset_mpin layout, whose root is a LinearLayout, to one button and three text
 * fields. inflate creates the tree and passes its root to bind. bind searches the four ids in
 * order and either throws, naming the first one absent, or builds the instance through the private
 * constructor.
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

public final class FragmentResetMpinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnResetMPin;

  @NonNull
  public final OxyEditText inputConfirmMPin;

  @NonNull
  public final OxyEditText inputMPin;

  @NonNull
  public final OxyEditText inputMobileNumber;

  /**
   * Stores what bind found, without checks, and is reachable only through bind.
   */
  private FragmentResetMpinBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnResetMPin,
      @NonNull OxyEditText inputConfirmMPin, @NonNull OxyEditText inputMPin,
      @NonNull OxyEditText inputMobileNumber) {
    this.rootView = rootView;
    this.btnResetMPin = btnResetMPin;
    this.inputConfirmMPin = inputConfirmMPin;
    this.inputMPin = inputMPin;
    this.inputMobileNumber = inputMobileNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case, so bind gets the layout root. If attachToParent is
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_reset_mpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetMpinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id names the current lookup, so if inputMPin is absent the block stops there and
    // inputMobileNumber is never searched.
    missingId: {
      id = R.id.btnResetMPin;
      OxyButton btnResetMPin = ViewBindings.findChildViewById(rootView, id);
      if (btnResetMPin == null) {
        break missingId;
      }

      id = R.id.inputConfirmMPin;
      OxyEditText inputConfirmMPin = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmMPin == null) {
        break missingId;
      }

      id = R.id.inputMPin;
      OxyEditText inputMPin = ViewBindings.findChildViewById(rootView, id);
      if (inputMPin == null) {
        break missingId;
      }

      id = R.id.inputMobileNumber;
      OxyEditText inputMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputMobileNumber == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentResetMpinBinding((LinearLayout) rootView, btnResetMPin, inputConfirmMPin,
          inputMPin, inputMobileNumber);
    }
    // Converts the failed id to its resource name, so the exception message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
