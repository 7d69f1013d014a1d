/*
 * Holds typed references to the views of the layout_home_my_card layout: a RelativeLayout root
 * with fifteen named children used to show a card. Both inflate methods inflate the layout and
 * hand the root to bind. bind looks up each child by ID and fails with a NullPointerException
 * naming the first ID that is absent; only after every lookup succeeds does it call the private
 * constructor. A binding therefore exists only when all fifteen views were found, so callers can
 * use its public fields without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class LayoutHomeMyCardBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it, and it is the view a
   * caller places in a parent when inflate was not asked to attach.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView bottomRightImage;

  @NonNull
  public final TextView cardNumTextView;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RelativeLayout cvv;

  @NonNull
  public final TextView cvvHeadTextView;

  @NonNull
  public final TextView cvvTextView;

  @NonNull
  public final RelativeLayout expiry;

  @NonNull
  public final TextView expiryHeadTextView;

  @NonNull
  public final TextView expiryTextView;

  /**
   * Bound from R.id.iv_unmask, so the field name differs from the XML ID; search the layout for
   * iv_unmask, not ivUnmask.
   */
  @NonNull
  public final ImageView ivUnmask;

  @NonNull
  public final RelativeLayout nameCard;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView topRightImage;

  /**
   * Private so that bind is the only way in; it stores the views as given without checking them,
   * which holds because bind has already rejected any null.
   */
  private LayoutHomeMyCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView balance,
      @NonNull ImageView bottomRightImage, @NonNull TextView cardNumTextView,
      @NonNull TextView cardType, @NonNull RelativeLayout cardView, @NonNull RelativeLayout cvv,
      @NonNull TextView cvvHeadTextView, @NonNull TextView cvvTextView,
      @NonNull RelativeLayout expiry, @NonNull TextView expiryHeadTextView,
      @NonNull TextView expiryTextView, @NonNull ImageView ivUnmask,
      @NonNull RelativeLayout nameCard, @NonNull TextView nameTextView,
      @NonNull ImageView topRightImage) {
    this.rootView = rootView;
    this.balance = balance;
    this.bottomRightImage = bottomRightImage;
    this.cardNumTextView = cardNumTextView;
    this.cardType = cardType;
    this.cardView = cardView;
    this.cvv = cvv;
    this.cvvHeadTextView = cvvHeadTextView;
    this.cvvTextView = cvvTextView;
    this.expiry = expiry;
    this.expiryHeadTextView = expiryHeadTextView;
    this.expiryTextView = expiryTextView;
    this.ivUnmask = ivUnmask;
    this.nameCard = nameCard;
    this.nameTextView = nameTextView;
    this.topRightImage = topRightImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot wherever it is needed.
   */
  @NonNull
  public static LayoutHomeMyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // attaching through the inflater would make it return parent instead of the layout root that
    // bind needs; parent is passed only so the root's layout attributes become layout parameters
    // for that parent type.
    View root = inflater.inflate(R.layout.layout_home_my_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor and falling
    // through to the throw; the order of the lookups decides which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.balance;
      // findChildViewById searches the views inside rootView, not rootView itself, and the result
      // takes the type of the variable it is assigned to, so a view with this ID but another class
      // fails with ClassCastException rather than null.
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bottomRightImage;
      ImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = R.id.cardNumTextView;
      TextView cardNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumTextView == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cvv;
      RelativeLayout cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.cvvHeadTextView;
      TextView cvvHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (cvvHeadTextView == null) {
        break missingId;
      }

      id = R.id.cvvTextView;
      TextView cvvTextView = ViewBindings.findChildViewById(rootView, id);
      if (cvvTextView == null) {
        break missingId;
      }

      id = R.id.expiry;
      RelativeLayout expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.expiryHeadTextView;
      TextView expiryHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryHeadTextView == null) {
        break missingId;
      }

      id = R.id.expiryTextView;
      TextView expiryTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryTextView == null) {
        break missingId;
      }

      id = R.id.iv_unmask;
      ImageView ivUnmask = ViewBindings.findChildViewById(rootView, id);
      if (ivUnmask == null) {
        break missingId;
      }

      id = R.id.nameCard;
      RelativeLayout nameCard = ViewBindings.findChildViewById(rootView, id);
      if (nameCard == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.topRightImage;
      ImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; bind on any other view throws
      // ClassCastException once the lookups have succeeded.
      return new LayoutHomeMyCardBinding((RelativeLayout) rootView, balance, bottomRightImage,
          cardNumTextView, cardType, cardView, cvv, cvvHeadTextView, cvvTextView, expiry,
          expiryHeadTextView, expiryTextView, ivUnmask, nameCard, nameTextView, topRightImage);
    }
    // getResourceName gives the full name, e.g. com.ixnolio.oxymoney:id/balance if the first lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // If balance is found but bottomRightImage is not, id still holds R.id.bottomRightImage and
    // the message ends in that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
