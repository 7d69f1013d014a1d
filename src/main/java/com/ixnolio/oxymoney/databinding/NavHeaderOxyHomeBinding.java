/*
 * Holds typed references to the views of nav_header_oxy_home: ten views of ImageView,
 * LinearLayout, TextView and OxyTextView types under a LinearLayout root. inflate builds the tree
 * without attaching it through the inflater and passes the root to bind. bind looks up each view
 * by ID in order and throws a NullPointerException that names the first missing ID; only when all
 * are found does it build the binding through the private constructor. Every public field of a
 * returned binding is therefore non-null.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class NavHeaderOxyHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llQrBody;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Typed as OxyTextView, so the layout must declare that class for R.id.sbCustomerAvatar or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final OxyTextView sbCustomerAvatar;

  /**
   * A plain TextView, unlike the OxyTextView fields around it, bound from R.id.sb_customer_name.
   */
  @NonNull
  public final TextView sbCustomerName;

  @NonNull
  public final OxyTextView sbOmniUpiId;

  @NonNull
  public final ImageView sbQrCode;

  @NonNull
  public final OxyTextView sbUpiId;

  @NonNull
  public final ImageView sbUpiOmni;

  @NonNull
  public final OxyTextView tvShare;

  /**
   * Private and unchecked; bind passes it only views it has already found, in the same order as
   * the fields.
   */
  private NavHeaderOxyHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShare,
      @NonNull LinearLayout llQrBody, @NonNull LinearLayout llShare,
      @NonNull OxyTextView sbCustomerAvatar, @NonNull TextView sbCustomerName,
      @NonNull OxyTextView sbOmniUpiId, @NonNull ImageView sbQrCode, @NonNull OxyTextView sbUpiId,
      @NonNull ImageView sbUpiOmni, @NonNull OxyTextView tvShare) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.llQrBody = llQrBody;
    this.llShare = llShare;
    this.sbCustomerAvatar = sbCustomerAvatar;
    this.sbCustomerName = sbCustomerName;
    this.sbOmniUpiId = sbOmniUpiId;
    this.sbQrCode = sbQrCode;
    this.sbUpiId = sbUpiId;
    this.sbUpiOmni = sbUpiOmni;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderOxyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderOxyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so that bind receives the layout root; when attachToParent
    // is true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.nav_header_oxy_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderOxyHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups breaks here on null, leaving id set to the missing view's ID, so the
    // throw below names exactly one view even if several are absent.
    missingId: {
      // Most IDs here are snake case while the fields are camel case, such as iv_share for
      // ivShare; search the XML by the ID on these lines.
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      id = R.id.sbCustomerAvatar;
      OxyTextView sbCustomerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sbCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.sb_customer_name;
      TextView sbCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (sbCustomerName == null) {
        break missingId;
      }

      id = R.id.sb_omni_upi_id;
      OxyTextView sbOmniUpiId = ViewBindings.findChildViewById(rootView, id);
      if (sbOmniUpiId == null) {
        break missingId;
      }

      id = R.id.sb_qr_code;
      ImageView sbQrCode = ViewBindings.findChildViewById(rootView, id);
      if (sbQrCode == null) {
        break missingId;
      }

      id = R.id.sb_upi_id;
      OxyTextView sbUpiId = ViewBindings.findChildViewById(rootView, id);
      if (sbUpiId == null) {
        break missingId;
      }

      id = R.id.sb_upi_omni;
      ImageView sbUpiOmni = ViewBindings.findChildViewById(rootView, id);
      if (sbUpiOmni == null) {
        break missingId;
      }

      id = R.id.tv_share;
      OxyTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; another root type throws ClassCastException
      // only after all ten lookups pass.
      return new NavHeaderOxyHomeBinding((LinearLayout) rootView, ivShare, llQrBody, llShare,
          sbCustomerAvatar, sbCustomerName, sbOmniUpiId, sbQrCode, sbUpiId, sbUpiOmni, tvShare);
    }
    // For example, com.ixnolio.oxymoney:id/iv_share when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
