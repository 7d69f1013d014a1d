/*
 * Binds the views of the fragment_u_p_i_my_qr layout to typed final fields, so callers can use
 * them without their own findViewById calls. Either inflate overload builds the layout and hands
 * the new root to bind. bind looks up twelve child views by id in a fixed order and builds the
 * binding only when every one is found. The first id that cannot be found stops the lookups and
 * raises a NullPointerException naming that id, so no binding object holds a null field. The root
 * is kept private and reached through getRoot.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

/**
 * The constructor is private, so instances come only from bind, and each field is set once there
 * and never reassigned.
 */
public final class FragmentUPIMyQrBinding implements ViewBinding {
  /**
   * bind casts the layout's top-level view to RelativeLayout, so the layout root has to be that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUpiOmni;

  @NonNull
  public final LinearLayout llQrBody;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout rlContainer;

  @NonNull
  public final RelativeLayout rlUpiId;

  @NonNull
  public final OxyTextView tvOmniUpiId;

  @NonNull
  public final OxyTextView tvQrNumber;

  @NonNull
  public final OxyTextView tvShare;

  @NonNull
  public final OxyTextView tvUpiId;

  @NonNull
  public final OxyTextView tvUpiName;

  private FragmentUPIMyQrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull ImageView ivShare, @NonNull ImageView ivUpiOmni, @NonNull LinearLayout llQrBody,
      @NonNull LinearLayout llShare, @NonNull LinearLayout rlContainer,
      @NonNull RelativeLayout rlUpiId, @NonNull OxyTextView tvOmniUpiId,
      @NonNull OxyTextView tvQrNumber, @NonNull OxyTextView tvShare, @NonNull OxyTextView tvUpiId,
      @NonNull OxyTextView tvUpiName) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.ivShare = ivShare;
    this.ivUpiOmni = ivUpiOmni;
    this.llQrBody = llQrBody;
    this.llShare = llShare;
    this.rlContainer = rlContainer;
    this.rlUpiId = rlUpiId;
    this.tvOmniUpiId = tvOmniUpiId;
    this.tvQrNumber = tvQrNumber;
    this.tvShare = tvShare;
    this.tvUpiId = tvUpiId;
    this.tvUpiName = tvUpiName;
  }

  /**
   * Returns RelativeLayout rather than the View declared by ViewBinding, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIMyQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's layout parameters from,
    // and the new view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIMyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new layout root rather than the
    // parent, which is what bind needs; the parent is still passed so the root's layout parameters
    // are built for it.
    View root = inflater.inflate(R.layout.fragment_u_p_i_my_qr, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view already inflated from this layout, since it only searches beneath
   * rootView and does not inflate anything itself.
   */
  @NonNull
  public static FragmentUPIMyQrBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup
    // failed, for the message below.
    int id;
    // Each break leaves the block at the first missing view and skips the rest; e.g. if iv_share
    // is absent, iv_qr_code is found, id becomes R.id.iv_share, and the ten later lookups never
    // run.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_upi_omni;
      ImageView ivUpiOmni = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiOmni == null) {
        break missingId;
      }

      id = R.id.ll_qr_body;
      LinearLayout llQrBody = ViewBindings.findChildViewById(rootView, id);
      if (llQrBody == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_container;
      LinearLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_upi_id;
      RelativeLayout rlUpiId = ViewBindings.findChildViewById(rootView, id);
      if (rlUpiId == null) {
        break missingId;
      }

      id = R.id.tv_omni_upi_id;
      OxyTextView tvOmniUpiId = ViewBindings.findChildViewById(rootView, id);
      if (tvOmniUpiId == null) {
        break missingId;
      }

      id = R.id.tv_qr_number;
      OxyTextView tvQrNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQrNumber == null) {
        break missingId;
      }

      id = R.id.tv_share;
      OxyTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_upi_id;
      OxyTextView tvUpiId = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiId == null) {
        break missingId;
      }

      id = R.id.tv_upi_name;
      OxyTextView tvUpiName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiName == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new FragmentUPIMyQrBinding((RelativeLayout) rootView, ivQrCode, ivShare, ivUpiOmni,
          llQrBody, llShare, rlContainer, rlUpiId, tvOmniUpiId, tvQrNumber, tvShare, tvUpiId,
          tvUpiName);
    }
    // Turns the numeric id into a readable name for the message, in the form package:id/entry,
    // e.g. com.ixnolio.oxymoney:id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads here, so bind either returns a complete binding or throws; callers never
    // get a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
