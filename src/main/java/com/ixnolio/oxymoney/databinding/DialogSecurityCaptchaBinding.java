/*
 * Gives typed access to the dialog_security_captcha layout: a LinearLayout root, a verify button,
 * an edit text and two ImageViews. The inflate overloads create the view tree and delegate to
 * bind. bind resolves btnVerifyCaptcha, inputCaptcha, ivCaptcha and ivRefreshCaptcha in order. It
 * returns a binding only when all are found and otherwise throws with the first missing id. The
 * binding keeps references only; listeners and images must be set by the caller on the exposed
 * fields.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class DialogSecurityCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnVerifyCaptcha;

  @NonNull
  public final OxyEditText inputCaptcha;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final ImageView ivRefreshCaptcha;

  private DialogSecurityCaptchaBinding(@NonNull LinearLayout rootView,
      @NonNull OxyButton btnVerifyCaptcha, @NonNull OxyEditText inputCaptcha,
      @NonNull ImageView ivCaptcha, @NonNull ImageView ivRefreshCaptcha) {
    this.rootView = rootView;
    this.btnVerifyCaptcha = btnVerifyCaptcha;
    this.inputCaptcha = inputCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.ivRefreshCaptcha = ivRefreshCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attach false, the inflater returns the new
    // root, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_security_captcha, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityCaptchaBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // A null result breaks out before the constructor, leaving id on the failed lookup. For
    // example, with the button and edit text present but ivCaptcha absent, ivRefreshCaptcha is
    // never searched and the message names ivCaptcha.
    missingId: {
      id = R.id.btnVerifyCaptcha;
      OxyButton btnVerifyCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCaptcha == null) {
        break missingId;
      }

      id = R.id.inputCaptcha;
      OxyEditText inputCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (inputCaptcha == null) {
        break missingId;
      }

      id = R.id.ivCaptcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.ivRefreshCaptcha;
      ImageView ivRefreshCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshCaptcha == null) {
        break missingId;
      }

      // All four lookups succeeded by this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogSecurityCaptchaBinding((LinearLayout) rootView, btnVerifyCaptcha,
          inputCaptcha, ivCaptcha, ivRefreshCaptcha);
    }
    // The message carries the full resource name of the id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
