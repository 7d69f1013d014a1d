/*
 * Binds the adapter_profile_options item, a LinearLayout root holding a single OxyTextView. Both
 * inflate overloads inflate detached and delegate to bind. bind fails with the child's resource
 * name when that text view is absent, and otherwise returns the binding holding the root and the
 * child.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterProfileOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView tvProfileOptions;

  private AdapterProfileOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull OxyTextView tvProfileOptions) {
    this.rootView = rootView;
    this.tvProfileOptions = tvProfileOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProfileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form supplies a null parent and false, so the item is created detached with
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProfileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_profile_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProfileOptionsBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // With only one required child, any failure here leaves id equal to R.id.tv_profile_options,
    // which is the name the exception reports.
    missingId: {
      id = R.id.tv_profile_options;
      OxyTextView tvProfileOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileOptions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AdapterProfileOptionsBinding((LinearLayout) rootView, tvProfileOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
