/*
 * Binds the fragment_select_provider layout, whose root is a LinearLayout, to its single
 * RecyclerView. inflate passes the inflated root to bind. bind either finds rvProvider below the
 * root or throws, naming it.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class FragmentSelectProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProvider;

  private FragmentSelectProviderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProvider) {
    this.rootView = rootView;
    this.rvProvider = rvProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, so bind gets the layout root. When attachToParent is true, addView
   * then needs a non-null parent.
   */
  @NonNull
  public static FragmentSelectProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProviderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    // With only one lookup, id can hold nothing but rvProvider when the block is left.
    missingId: {
      id = R.id.rvProvider;
      RecyclerView rvProvider = ViewBindings.findChildViewById(rootView, id);
      if (rvProvider == null) {
        break missingId;
      }

      // Reached only when rvProvider was found. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentSelectProviderBinding((LinearLayout) rootView, rvProvider);
    }
    // Converts the id to its resource name so the exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
