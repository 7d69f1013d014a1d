/*
 * Binds the fragment_bbps layout, whose root is an androidx NestedScrollView. It exposes an
 * OxyButton, two OxyEditText fields and an androidx RecyclerView. inflate builds and optionally
 * attaches the tree, then delegates to bind. bind looks up each child in a fixed order and builds
 * the holder only if every one is found. The first missing id ends the call with a
 * NullPointerException naming it.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentBbpsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final OxyButton btnPay;

  @NonNull
  public final OxyEditText inputBBPSAmount;

  @NonNull
  public final OxyEditText inputProviderNumber;

  /**
   * Declared as the base androidx RecyclerView, so any RecyclerView subclass under id
   * rvBBPSOptions satisfies the typed lookup.
   */
  @NonNull
  public final RecyclerView rvBBPSOptions;

  private FragmentBbpsBinding(@NonNull NestedScrollView rootView, @NonNull OxyButton btnPay,
      @NonNull OxyEditText inputBBPSAmount, @NonNull OxyEditText inputProviderNumber,
      @NonNull RecyclerView rvBBPSOptions) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.inputBBPSAmount = inputBBPSAmount;
    this.inputProviderNumber = inputProviderNumber;
    this.rvBBPSOptions = rvBBPSOptions;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBbpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBbpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attachment, if requested, comes from the explicit
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bbps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBbpsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Trace: if btnPay is found but inputBBPSAmount is not, the break leaves id at
    // R.id.inputBBPSAmount. The remaining two lookups are skipped, and the exception names
    // inputBBPSAmount.
    missingId: {
      id = R.id.btnPay;
      OxyButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.inputBBPSAmount;
      OxyEditText inputBBPSAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputBBPSAmount == null) {
        break missingId;
      }

      id = R.id.inputProviderNumber;
      OxyEditText inputProviderNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputProviderNumber == null) {
        break missingId;
      }

      id = R.id.rvBBPSOptions;
      RecyclerView rvBBPSOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvBBPSOptions == null) {
        break missingId;
      }

      // Reached only with all four views non-null. The cast fails with ClassCastException unless
      // the root is a NestedScrollView.
      return new FragmentBbpsBinding((NestedScrollView) rootView, btnPay, inputBBPSAmount,
          inputProviderNumber, rvBBPSOptions);
    }
    // Runs only after a break and supplies the failing id's resource name to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
