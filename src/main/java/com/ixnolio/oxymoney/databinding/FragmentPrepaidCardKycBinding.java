/*
 * Binds the fragment_prepaid_card_kyc layout, rooted at a FrameLayout, to a KYC submit button, a
 * recycler list of options and a progress bar. Callers get an instance from inflate, which builds
 * the tree and may attach it, or from bind on an existing tree. bind requires all three child ids
 * and throws naming the first it cannot find.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;

public final class FragmentPrepaidCardKycBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OxyButton btKycSubmit;

  @NonNull
  public final RecyclerView rvKYCOptions;

  @NonNull
  public final ProgressBar searchProgress;

  private FragmentPrepaidCardKycBinding(@NonNull FrameLayout rootView,
      @NonNull OxyButton btKycSubmit, @NonNull RecyclerView rvKYCOptions,
      @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.btKycSubmit = btKycSubmit;
    this.rvKYCOptions = rvKYCOptions;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepaidCardKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepaidCardKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs because it casts its argument to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_prepaid_card_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepaidCardKycBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Three required lookups in order: btKycSubmit, rvKYCOptions, searchProgress. Any null result
    // breaks to the throw below.
    missingId: {
      id = R.id.btKycSubmit;
      OxyButton btKycSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btKycSubmit == null) {
        break missingId;
      }

      id = R.id.rvKYCOptions;
      RecyclerView rvKYCOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvKYCOptions == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // All three views exist at this point. The cast fails if the layout root is not a
      // FrameLayout.
      return new FragmentPrepaidCardKycBinding((FrameLayout) rootView, btKycSubmit, rvKYCOptions,
          searchProgress);
    }
    // The message carries the resource name of id, such as one ending in id/searchProgress when
    // only the progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
