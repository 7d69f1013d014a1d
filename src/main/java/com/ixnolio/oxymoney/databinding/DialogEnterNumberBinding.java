/*
 * Binds the dialog_enter_number layout, a LinearLayout root with a submit button and a number
 * input. Its field names match DialogEnterMobileNumberBinding. However, bind looks the views up by
 * the snake_case IDs btn_submit_phone and input_number, so the two classes cannot be swapped on
 * the same inflated view.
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

public final class DialogEnterNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnSubmitPhone;

  @NonNull
  public final OxyEditText inputNumber;

  private DialogEnterNumberBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnSubmitPhone, @NonNull OxyEditText inputNumber) {
    this.rootView = rootView;
    this.btnSubmitPhone = btnSubmitPhone;
    this.inputNumber = inputNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned binding wraps the dialog root; attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_enter_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterNumberBinding bind(@NonNull View rootView) {
    int id;
    // If only input_number is missing, btn_submit_phone resolves first, id becomes
    // R.id.input_number, and the exception names that ID.
    missingId: {
      id = R.id.btn_submit_phone;
      OxyButton btnSubmitPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPhone == null) {
        break missingId;
      }

      id = R.id.input_number;
      OxyEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is not a LinearLayout.
      return new DialogEnterNumberBinding((LinearLayout) rootView, btnSubmitPhone, inputNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
