/*
 * Wraps the fragment_dth layout, a ScrollView root with one OxyButton and two OxyEditText fields.
 * inflate builds the tree and hands it to bind, which finds the three children by id and fails
 * with a NullPointerException naming the first one absent.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentDthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OxyButton btnRecharge;

  @NonNull
  public final OxyEditText inputRechargeAmount;

  @NonNull
  public final OxyEditText inputRechargeNumber;

  private FragmentDthBinding(@NonNull ScrollView rootView, @NonNull OxyButton btnRecharge,
      @NonNull OxyEditText inputRechargeAmount, @NonNull OxyEditText inputRechargeNumber) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.inputRechargeAmount = inputRechargeAmount;
    this.inputRechargeNumber = inputRechargeNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached always yields the layout root for bind; the parent only provides layout
    // params, and attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_dth, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDthBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Order matters for the message only: if both inputs are missing, the error names
      // inputRechargeAmount because it is checked first.
      id = R.id.btnRecharge;
      OxyButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.inputRechargeAmount;
      OxyEditText inputRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputRechargeAmount == null) {
        break missingId;
      }

      id = R.id.inputRechargeNumber;
      OxyEditText inputRechargeNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputRechargeNumber == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here.
      return new FragmentDthBinding((ScrollView) rootView, btnRecharge, inputRechargeAmount,
          inputRechargeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
