/*
 * Binds the btnContinue button and the tvSimNumber and tvUpiId text views of
 * fragment_upi_registration under a RelativeLayout root. inflate creates the layout and passes its
 * root to bind, which looks up the three ids in order and throws a NullPointerException for the
 * first one it cannot find.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentUpiRegistrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OxyButton btnContinue;

  @NonNull
  public final OxyTextView tvSimNumber;

  @NonNull
  public final OxyTextView tvUpiId;

  private FragmentUpiRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull OxyButton btnContinue, @NonNull OxyTextView tvSimNumber,
      @NonNull OxyTextView tvUpiId) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvSimNumber = tvSimNumber;
    this.tvUpiId = tvUpiId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpiRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpiRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; it is attached afterwards only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upi_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpiRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the remaining lookups; e.g. with tv_sim_number missing, id stays
    // R.id.tv_sim_number and tv_upi_id is never searched for.
    missingId: {
      // R.id.btn_continue is also used by the select-SIM binding; lookups are confined to this
      // root, so only this layout's view is found.
      id = R.id.btn_continue;
      OxyButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_sim_number;
      OxyTextView tvSimNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumber == null) {
        break missingId;
      }

      id = R.id.tv_upi_id;
      OxyTextView tvUpiId = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new FragmentUpiRegistrationBinding((RelativeLayout) rootView, btnContinue, tvSimNumber,
          tvUpiId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
