/*
 * Binds the fragment_card_transaction layout, whose root is a RelativeLayout, to six typed view
 * fields: a CardView, an ImageView and four TextViews. inflate creates the tree and delegates to
 * bind; bind resolves each child by id, one after another, and builds the binding only if all six
 * are present. Nothing is cached between calls, so each inflate or bind yields a fresh object tied
 * to the given tree.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class FragmentCardTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardTransactionDetails;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvReceivedFrom;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionDateTime;

  @NonNull
  public final TextView tvTransactionId;

  private FragmentCardTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardTransactionDetails, @NonNull ImageView ivLogo,
      @NonNull TextView tvReceivedFrom, @NonNull TextView tvTransactionAmount,
      @NonNull TextView tvTransactionDateTime, @NonNull TextView tvTransactionId) {
    this.rootView = rootView;
    this.cardTransactionDetails = cardTransactionDetails;
    this.ivLogo = ivLogo;
    this.tvReceivedFrom = tvReceivedFrom;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDateTime = tvTransactionDateTime;
    this.tvTransactionId = tvTransactionId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build matching layout params while the
    // call still returns the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_card_transaction, parent, false);
    if (attachToParent) {
      // Attaching by hand here keeps bind working on the layout root; parent must be non-null when
      // this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTransactionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so these ids must belong
      // to descendants.
      id = R.id.cardTransactionDetails;
      CardView cardTransactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardTransactionDetails == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvReceivedFrom;
      TextView tvReceivedFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedFrom == null) {
        break missingId;
      }

      id = R.id.tvTransactionAmount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tvTransactionDateTime;
      TextView tvTransactionDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDateTime == null) {
        break missingId;
      }

      id = R.id.tvTransactionId;
      TextView tvTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionId == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields; the cast requires a
      // RelativeLayout root.
      return new FragmentCardTransactionBinding((RelativeLayout) rootView, cardTransactionDetails,
          ivLogo, tvReceivedFrom, tvTransactionAmount, tvTransactionDateTime, tvTransactionId);
    }
    // id holds whichever lookup failed, e.g. R.id.ivLogo when only cardTransactionDetails was
    // found; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
