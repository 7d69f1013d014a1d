/*
 * Binds the btnVerify button, a linear layout, the rvUPIRecents list and the tvVpa edit text of
 * fragment_u_p_i_to_upi_id to final fields under a LinearLayoutCompat root. inflate creates the
 * layout and hands its root to bind. bind looks up the four ids in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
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

public final class FragmentUPIToUpiIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OxyButton btnVerify;

  @NonNull
  public final LinearLayout llUpiToContact;

  @NonNull
  public final RecyclerView rvUPIRecents;

  @NonNull
  public final OxyEditText tvVpa;

  private FragmentUPIToUpiIdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OxyButton btnVerify, @NonNull LinearLayout llUpiToContact,
      @NonNull RecyclerView rvUPIRecents, @NonNull OxyEditText tvVpa) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.llUpiToContact = llUpiToContact;
    this.rvUPIRecents = rvUPIRecents;
    this.tvVpa = tvVpa;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIToUpiIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIToUpiIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_u_p_i_to_upi_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIToUpiIdBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the failing view; e.g. if tvVpa is
    // missing, id is R.id.tvVpa.
    missingId: {
      id = R.id.btn_verify;
      OxyButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // R.id.ll_upi_to_contact is also looked up by the to-contact binding; each bind searches
      // only beneath its own root, so the shared id causes no mix-up.
      id = R.id.ll_upi_to_contact;
      LinearLayout llUpiToContact = ViewBindings.findChildViewById(rootView, id);
      if (llUpiToContact == null) {
        break missingId;
      }

      id = R.id.rvUPIRecents;
      RecyclerView rvUPIRecents = ViewBindings.findChildViewById(rootView, id);
      if (rvUPIRecents == null) {
        break missingId;
      }

      id = R.id.tvVpa;
      OxyEditText tvVpa = ViewBindings.findChildViewById(rootView, id);
      if (tvVpa == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayoutCompat.
      return new FragmentUPIToUpiIdBinding((LinearLayoutCompat) rootView, btnVerify, llUpiToContact,
          rvUPIRecents, tvVpa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
