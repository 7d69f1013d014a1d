/*
 * Binds the dialog_card_transaction layout, which shows one transaction. It holds a close icon, a
 * RecyclerView, and eight text views for amount, channel, message, status, time, total amount,
 * date-time and ID. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the ten children by ID in field order and returns a binding only when every one exists.
 * Any missing child ends the lookup at once and raises NullPointerException naming that child, so
 * no partly filled binding is ever created.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class DialogCardTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The RecyclerView is handed over as found. Nothing here sets an adapter or layout manager, so
   * the caller must set both before it can show items.
   */
  @NonNull
  public final RecyclerView rvAdaptert;

  @NonNull
  public final OxyTextView tvAmount;

  @NonNull
  public final OxyTextView tvChannel;

  @NonNull
  public final OxyTextView tvMessage;

  @NonNull
  public final OxyTextView tvStatus;

  @NonNull
  public final OxyTextView tvTime;

  @NonNull
  public final OxyTextView tvTotalAmount;

  @NonNull
  public final OxyTextView tvTransactionDateTime;

  @NonNull
  public final OxyTextView tvTransactionId;

  private DialogCardTransactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAdaptert, @NonNull OxyTextView tvAmount,
      @NonNull OxyTextView tvChannel, @NonNull OxyTextView tvMessage, @NonNull OxyTextView tvStatus,
      @NonNull OxyTextView tvTime, @NonNull OxyTextView tvTotalAmount,
      @NonNull OxyTextView tvTransactionDateTime, @NonNull OxyTextView tvTransactionId) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvAdaptert = rvAdaptert;
    this.tvAmount = tvAmount;
    this.tvChannel = tvChannel;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransactionDateTime = tvTransactionDateTime;
    this.tvTransactionId = tvTransactionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against a container and
    // the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the dialog's own LinearLayout; the manual
    // addView does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_card_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardTransactionBinding bind(@NonNull View rootView) {
    int id;
    // All ten checks share one exit: every break jumps past the return to the throw below, with id
    // left at the lookup that failed. For example, if only tvTime is absent, the first six lookups
    // succeed and id is R.id.tvTime at the break. tvTotalAmount and the later views are then never
    // searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvAdaptert;
      RecyclerView rvAdaptert = ViewBindings.findChildViewById(rootView, id);
      if (rvAdaptert == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      OxyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      OxyTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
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

      id = R.id.tvTotalAmount;
      OxyTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTransactionDateTime;
      OxyTextView tvTransactionDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDateTime == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      OxyTextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new DialogCardTransactionBinding((LinearLayout) rootView, ivClose, rvAdaptert,
          tvAmount, tvChannel, tvMessage, tvStatus, tvTime, tvTotalAmount, tvTransactionDateTime,
          tvTransactionId);
    }
    // The int ID is turned into its resource name so the exception reads as a layout entry rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
