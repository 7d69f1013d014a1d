/*
 * Wraps the root LinearLayout of the dialog_no_connection layout, which exposes no child views, so
 * bind only checks the root for null and casts it. Both inflate overloads end up in bind.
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

public final class DialogNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogNoConnectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // but still return the inflated view itself, which is then attached below if asked.
    View root = inflater.inflate(R.layout.dialog_no_connection, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoConnectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new DialogNoConnectionBinding((LinearLayout) rootView);
  }
}
