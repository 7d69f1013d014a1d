/*
 * Binds the adapter_pager_payment_src layout: a LinearLayout root holding two ImageViews and two
 * inner LinearLayouts. Inflation always goes through bind, which looks the four children up in a
 * fixed order. It either returns a binding holding all of them or throws NullPointerException
 * naming the first missing id. The binding keeps no state beyond these final view references.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class AdapterPagerPaymentSrcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayout llayAff1;

  @NonNull
  public final LinearLayout llayAff2;

  private AdapterPagerPaymentSrcBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull LinearLayout llayAff1, @NonNull LinearLayout llayAff2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.llayAff1 = llayAff1;
    this.llayAff2 = llayAff2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerPaymentSrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerPaymentSrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the new root; when true, the root
    // is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.adapter_pager_payment_src, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerPaymentSrcBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // Lookups run image1, image2, llay_aff_1, llay_aff_2; if image2 is absent the block exits with
    // id set to R.id.image2 and the two layouts are never searched.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.llay_aff_1;
      LinearLayout llayAff1 = ViewBindings.findChildViewById(rootView, id);
      if (llayAff1 == null) {
        break missingId;
      }

      id = R.id.llay_aff_2;
      LinearLayout llayAff2 = ViewBindings.findChildViewById(rootView, id);
      if (llayAff2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new AdapterPagerPaymentSrcBinding((LinearLayout) rootView, image1, image2, llayAff1,
          llayAff2);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
