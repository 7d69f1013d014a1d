/*
 * Binds the dialog_enter_mobile_number layout: a LinearLayout root holding a back text view, a
 * phone submit button and a number input. inflate hands the inflated root to bind, which resolves
 * the three views by ID in order and throws on the first one missing. Compared with
 * DialogEnterNumberBinding, this layout uses camelCase IDs and carries the extra backbn view.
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

public final class DialogEnterMobileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyTextView backbn;

  @NonNull
  public final OxyButton btnSubmitPhone;

  @NonNull
  public final OxyEditText inputNumber;

  private DialogEnterMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull OxyTextView backbn, @NonNull OxyButton btnSubmitPhone,
      @NonNull OxyEditText inputNumber) {
    this.rootView = rootView;
    this.backbn = backbn;
    this.btnSubmitPhone = btnSubmitPhone;
    this.inputNumber = inputNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating; addView attaches afterwards so bind
    // still receives the dialog root.
    View root = inflater.inflate(R.layout.dialog_enter_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    // Order is backbn, btnSubmitPhone, inputNumber. If backbn is missing, the break happens with
    // id = R.id.backbn and the other two are never looked up, even if they are also absent.
    missingId: {
      id = R.id.backbn;
      OxyTextView backbn = ViewBindings.findChildViewById(rootView, id);
      if (backbn == null) {
        break missingId;
      }

      id = R.id.btnSubmitPhone;
      OxyButton btnSubmitPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPhone == null) {
        break missingId;
      }

      id = R.id.inputNumber;
      OxyEditText inputNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNumber == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogEnterMobileNumberBinding((LinearLayout) rootView, backbn, btnSubmitPhone,
          inputNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
