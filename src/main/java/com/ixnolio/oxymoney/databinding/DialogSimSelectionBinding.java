/*
 * Wraps the RelativeLayout root of the dialog_sim_selection layout so callers can inflate or adopt
 * that layout and reach its root through ViewBinding. It exposes no child views, so bind only
 * null-checks and casts its argument.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnolio.oxymoney.R;

public final class DialogSimSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogSimSelectionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater attaching the root; a non-null parent only lends its layout params.
    // Attaching is left to addView, and a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sim_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimSelectionBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is caught here and reported by
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout fails this cast with ClassCastException.
    return new DialogSimSelectionBinding((RelativeLayout) rootView);
  }
}
