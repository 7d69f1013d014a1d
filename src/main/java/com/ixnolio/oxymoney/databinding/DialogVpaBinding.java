/*
 * Connects the dialog_vpa layout to code by finding three views under its LinearLayout root: an
 * OxyTextView, an OxyButton and an OxyEditText. inflate builds the tree, optionally attaches it to
 * a parent, then hands it to bind. bind looks the views up in the order backbn, btnVerifyVPA,
 * inputVpa and builds the holder only if all three are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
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
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class DialogVpaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView backbn;

  @NonNull
  public final OxyButton btnVerifyVPA;

  /**
   * An OxyEditText. The field type must match the layout element under id inputVpa, or the typed
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final OxyEditText inputVpa;

  private DialogVpaBinding(@NonNull LinearLayout rootView, @NonNull OxyTextView backbn,
      @NonNull OxyButton btnVerifyVPA, @NonNull OxyEditText inputVpa) {
    this.rootView = rootView;
    this.backbn = backbn;
    this.btnVerifyVPA = btnVerifyVPA;
    this.inputVpa = inputVpa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachment happens at most once, through
    // addView.
    View root = inflater.inflate(R.layout.dialog_vpa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVpaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.backbn;
      // If backbn is absent, the break leaves id at R.id.backbn and the other two lookups are
      // skipped.
      OxyTextView backbn = ViewBindings.findChildViewById(rootView, id);
      if (backbn == null) {
        break missingId;
      }

      id = R.id.btnVerifyVPA;
      OxyButton btnVerifyVPA = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyVPA == null) {
        break missingId;
      }

      id = R.id.inputVpa;
      OxyEditText inputVpa = ViewBindings.findChildViewById(rootView, id);
      if (inputVpa == null) {
        break missingId;
      }

      // The private constructor is reached only here, with all three views non-null. A
      // non-LinearLayout root fails the cast.
      return new DialogVpaBinding((LinearLayout) rootView, backbn, btnVerifyVPA, inputVpa);
    }
    // Runs only after a break and turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
