/*
 * Binds the four views of fragment_u_p_i_to_contact to final fields under a LinearLayoutCompat
 * root: a button, a linear layout, an edit text and a recycler view. inflate creates the layout
 * and passes its root to bind. bind checks each id in turn and throws a NullPointerException on
 * the first one it cannot find, so a binding it returns has every field set.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentUPIToContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OxyButton btnProceedToContact;

  @NonNull
  public final LinearLayout llUpiToContact;

  @NonNull
  public final OxyEditText mobileInput;

  @NonNull
  public final RecyclerView rvMobileRecents;

  private FragmentUPIToContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OxyButton btnProceedToContact, @NonNull LinearLayout llUpiToContact,
      @NonNull OxyEditText mobileInput, @NonNull RecyclerView rvMobileRecents) {
    this.rootView = rootView;
    this.btnProceedToContact = btnProceedToContact;
    this.llUpiToContact = llUpiToContact;
    this.mobileInput = mobileInput;
    this.rvMobileRecents = rvMobileRecents;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIToContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a ViewGroup and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIToContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the manual addView below then attaches it
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_u_p_i_to_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIToContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; e.g. with mobileInput missing, the first two succeed, id
    // becomes R.id.mobileInput, and rvMobileRecents is never searched for.
    missingId: {
      id = R.id.btn_proceed_to_contact;
      OxyButton btnProceedToContact = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedToContact == null) {
        break missingId;
      }

      id = R.id.ll_upi_to_contact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.mobileInput;
      OxyEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.rvMobileRecents;
      RecyclerView rvMobileRecents = ViewBindings.findChildViewById(rootView, id);
      if (rvMobileRecents == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; a root that is not a LinearLayoutCompat
      // makes this cast throw ClassCastException.
      return new FragmentUPIToContactBinding((LinearLayoutCompat) rootView, btnProceedToContact,
          llUpiToContact, mobileInput, rvMobileRecents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this throw, so the exception message always names the first missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
