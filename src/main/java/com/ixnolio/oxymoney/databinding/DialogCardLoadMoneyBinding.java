/*
 * Binds the dialog_card_load_money layout, a LinearLayout root with a submit button and an amount
 * input. inflate inflates the layout and hands the root to bind, which resolves both views by ID
 * and throws if either is missing. Callers can therefore read btnSubmitLoadMoney and
 * inputLoadAmount without null checks.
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

public final class DialogCardLoadMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnSubmitLoadMoney;

  @NonNull
  public final OxyEditText inputLoadAmount;

  private DialogCardLoadMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnSubmitLoadMoney, @NonNull OxyEditText inputLoadAmount) {
    this.rootView = rootView;
    this.btnSubmitLoadMoney = btnSubmitLoadMoney;
    this.inputLoadAmount = inputLoadAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardLoadMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardLoadMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the dialog layout itself; it joins the parent
    // through addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_load_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardLoadMoneyBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, then the input. If both are missing, only btnSubmitLoadMoney
    // is named in the exception, because the first break skips the second lookup.
    missingId: {
      id = R.id.btnSubmitLoadMoney;
      OxyButton btnSubmitLoadMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitLoadMoney == null) {
        break missingId;
      }

      id = R.id.inputLoadAmount;
      OxyEditText inputLoadAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputLoadAmount == null) {
        break missingId;
      }

      return new DialogCardLoadMoneyBinding((LinearLayout) rootView, btnSubmitLoadMoney,
          inputLoadAmount);
    }
    // The message carries the resolved resource name rather than the raw int, so the missing view
    // can be identified from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
