/*
 * Binds the fragment_upload_kyc layout, rooted in a NestedScrollView, to typed references for its
 * button, customer input, RecyclerView and spinner. Both inflate overloads end in bind, which
 * finds each child by ID and stores it in a final field. If any child is absent, bind throws
 * instead of returning, so a built binding never holds a null view.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentUploadKycBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OxyButton btnSubmit;

  @NonNull
  public final OxyEditText inputCustomer;

  @NonNull
  public final RecyclerView rvKYCOptions;

  @NonNull
  public final AppCompatSpinner spnKYCType;

  private FragmentUploadKycBinding(@NonNull NestedScrollView rootView,
      @NonNull OxyButton btnSubmit, @NonNull OxyEditText inputCustomer,
      @NonNull RecyclerView rvKYCOptions, @NonNull AppCompatSpinner spnKYCType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inputCustomer = inputCustomer;
    this.rvKYCOptions = rvKYCOptions;
    this.spnKYCType = spnKYCType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadKycBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_upload_kyc, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadKycBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found. The
    // checks run in the order btnSubmit, inputCustomer, rvKYCOptions, spnKYCType.
    missingId: {
      id = R.id.btnSubmit;
      OxyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.inputCustomer;
      OxyEditText inputCustomer = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomer == null) {
        break missingId;
      }

      id = R.id.rvKYCOptions;
      RecyclerView rvKYCOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvKYCOptions == null) {
        break missingId;
      }

      id = R.id.spnKYCType;
      AppCompatSpinner spnKYCType = ViewBindings.findChildViewById(rootView, id);
      if (spnKYCType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new FragmentUploadKycBinding((NestedScrollView) rootView, btnSubmit, inputCustomer,
          rvKYCOptions, spnKYCType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
