/*
 * Maps the dialog_receipt layout to fields: a LinearLayout root, one button and three text views.
 * The inflate overloads create the tree and delegate to bind. bind resolves the four children in a
 * fixed order, btnDone, tvMessage, tvStatus, tvTime, and returns a binding only when all are
 * present. Otherwise it throws naming the first one missing, so no binding ever holds a null
 * child.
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
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class DialogReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnDone;

  @NonNull
  public final OxyTextView tvMessage;

  @NonNull
  public final OxyTextView tvStatus;

  @NonNull
  public final OxyTextView tvTime;

  private DialogReceiptBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnDone,
      @NonNull OxyTextView tvMessage, @NonNull OxyTextView tvStatus, @NonNull OxyTextView tvTime) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the root's layout params without being attached, so the returned view is
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_receipt, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiptBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Lookups stop at the first null: break leaves the block, skips the constructor call, and the
    // throw uses the current id. If btnDone and tvMessage exist but tvStatus does not, tvTime is
    // never looked up and the message names tvStatus.
    missingId: {
      id = R.id.btnDone;
      OxyButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      OxyTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      OxyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      OxyTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all four lookups pass; a root that is not a LinearLayout causes a
      // ClassCastException here.
      return new DialogReceiptBinding((LinearLayout) rootView, btnDone, tvMessage, tvStatus,
          tvTime);
    }
    // getResourceName gives the full name in package:type/entry form, and it throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
