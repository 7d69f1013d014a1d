/*
 * Binds the dialog_waiting layout: a LinearLayout root with two OxyTextView children and one
 * ImageView, stored in public final fields. Both inflate overloads funnel into bind, which
 * resolves btn_Close, tvMsg and waiting in that order. bind returns a holder only if all three
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from layout id btn_Close. The field name drops the underscore, so a search of the
   * layout for "btnClose" will not find the element.
   */
  @NonNull
  public final OxyTextView btnClose;

  @NonNull
  public final OxyTextView tvMsg;

  @NonNull
  public final ImageView waiting;

  private DialogWaitingBinding(@NonNull LinearLayout rootView, @NonNull OxyTextView btnClose,
      @NonNull OxyTextView tvMsg, @NonNull ImageView waiting) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvMsg = tvMsg;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attachment, if requested, is done
    // by the explicit addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The id differs in spelling from the field name. Renaming either side alone leaves the
      // other pointing at nothing.
      id = R.id.btn_Close;
      OxyTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      OxyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.waiting;
      // A plain platform ImageView. Its typed lookup fails with ClassCastException if the element
      // under id waiting is not an ImageView.
      ImageView waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // Built only when all three views were found. The root must be a LinearLayout for the cast
      // to succeed.
      return new DialogWaitingBinding((LinearLayout) rootView, btnClose, tvMsg, waiting);
    }
    // Reached only after a break. The resource name of the failing id goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
