/*
 * Wraps the adapter_bbps_view layout, whose root is itself an OxyEditText, so the binding holds
 * that one view as both its root and inputField; both inflate overloads end in bind, which casts
 * the root and stores it twice.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class AdapterBbpsViewBinding implements ViewBinding {
  @NonNull
  private final OxyEditText rootView;

  @NonNull
  public final OxyEditText inputField;

  private AdapterBbpsViewBinding(@NonNull OxyEditText rootView, @NonNull OxyEditText inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public OxyEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBbpsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBbpsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the new root itself; attachment, when
    // asked for, happens through addView below.
    View root = inflater.inflate(R.layout.adapter_bbps_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBbpsViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: inputField is the root object itself, and a root that is not an
    // OxyEditText throws ClassCastException.
    OxyEditText inputField = (OxyEditText) rootView;

    return new AdapterBbpsViewBinding((OxyEditText) rootView, inputField);
  }
}
