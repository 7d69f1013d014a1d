/*
 * Wraps the app_bar_oxy_home layout, whose LinearLayout root has no child views bound, so bind
 * only checks and casts the root.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnolio.oxymoney.R;

public final class AppBarOxyHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppBarOxyHomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarOxyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarOxyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is what bind receives; it
    // is added to the parent by hand when asked.
    View root = inflater.inflate(R.layout.app_bar_oxy_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarOxyHomeBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter. A root that is not
    // a LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppBarOxyHomeBinding((LinearLayout) rootView);
  }
}
