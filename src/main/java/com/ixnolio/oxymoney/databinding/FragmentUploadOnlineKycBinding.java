/*
 * Binds the fragment_upload_online_kyc layout, rooted in a FrameLayout, to typed references for a
 * submit button, two checkboxes, the edKycaadhaar input and two text views. The inflate overloads
 * inflate the layout and hand its root to bind, which resolves all six children by ID before
 * calling the private constructor. A missing child aborts with a NullPointerException naming its
 * resource, so callers never see a partly filled binding.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentUploadOnlineKycBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OxyButton btKycSubmit;

  @NonNull
  public final AppCompatCheckBox ckKycConsent;

  @NonNull
  public final AppCompatCheckBox ckKycConsent2;

  @NonNull
  public final OxyEditText edKycaadhaar;

  @NonNull
  public final OxyTextView tvKycConsent1;

  @NonNull
  public final OxyTextView tvKycConsent2;

  /**
   * Private, so bind is the only caller and every argument has already passed a null check.
   */
  private FragmentUploadOnlineKycBinding(@NonNull FrameLayout rootView,
      @NonNull OxyButton btKycSubmit, @NonNull AppCompatCheckBox ckKycConsent,
      @NonNull AppCompatCheckBox ckKycConsent2, @NonNull OxyEditText edKycaadhaar,
      @NonNull OxyTextView tvKycConsent1, @NonNull OxyTextView tvKycConsent2) {
    this.rootView = rootView;
    this.btKycSubmit = btKycSubmit;
    this.ckKycConsent = ckKycConsent;
    this.ckKycConsent2 = ckKycConsent2;
    this.edKycaadhaar = edKycaadhaar;
    this.tvKycConsent1 = tvKycConsent1;
    this.tvKycConsent2 = tvKycConsent2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadOnlineKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadOnlineKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root itself, which bind needs;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_upload_online_kyc, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadOnlineKycBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // ID. For example, a missing ckKycConsent2 is reported as ckKycConsent2 even though the two
    // earlier views were found.
    missingId: {
      id = R.id.btKycSubmit;
      OxyButton btKycSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btKycSubmit == null) {
        break missingId;
      }

      id = R.id.ckKycConsent;
      AppCompatCheckBox ckKycConsent = ViewBindings.findChildViewById(rootView, id);
      if (ckKycConsent == null) {
        break missingId;
      }

      id = R.id.ckKycConsent2;
      AppCompatCheckBox ckKycConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (ckKycConsent2 == null) {
        break missingId;
      }

      id = R.id.edKycaadhaar;
      OxyEditText edKycaadhaar = ViewBindings.findChildViewById(rootView, id);
      if (edKycaadhaar == null) {
        break missingId;
      }

      id = R.id.tvKycConsent1;
      OxyTextView tvKycConsent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKycConsent1 == null) {
        break missingId;
      }

      id = R.id.tvKycConsent2;
      OxyTextView tvKycConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvKycConsent2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new FragmentUploadOnlineKycBinding((FrameLayout) rootView, btKycSubmit, ckKycConsent,
          ckKycConsent2, edKycaadhaar, tvKycConsent1, tvKycConsent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
