/*
 * Holds typed references to the six OxyTextView options of popup_card_list_options under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind, which looks the
 * options up by ID in field order. bind throws a NullPointerException with the first missing ID's
 * resource name and otherwise calls the private constructor, so a returned binding never holds a
 * null option.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class PopupCardListOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OxyTextView optionBlock;

  @NonNull
  public final OxyTextView optionEnableDisable;

  @NonNull
  public final OxyTextView optionLoadMoney;

  @NonNull
  public final OxyTextView optionSetLimit;

  @NonNull
  public final OxyTextView optionSetPin;

  @NonNull
  public final OxyTextView optionUpdateChannel;

  /**
   * Private so that bind, which has checked every option, is the only way a binding is made.
   */
  private PopupCardListOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull OxyTextView optionBlock, @NonNull OxyTextView optionEnableDisable,
      @NonNull OxyTextView optionLoadMoney, @NonNull OxyTextView optionSetLimit,
      @NonNull OxyTextView optionSetPin, @NonNull OxyTextView optionUpdateChannel) {
    this.rootView = rootView;
    this.optionBlock = optionBlock;
    this.optionEnableDisable = optionEnableDisable;
    this.optionLoadMoney = optionLoadMoney;
    this.optionSetLimit = optionSetLimit;
    this.optionSetPin = optionSetPin;
    this.optionUpdateChannel = optionUpdateChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if any, only supplies layout parameters, so the
    // returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.popup_card_list_options, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardListOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; with optionBlock through optionSetLimit present and
    // optionSetPin absent, the break leaves id as R.id.optionSetPin and the message names it.
    missingId: {
      id = R.id.optionBlock;
      OxyTextView optionBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionBlock == null) {
        break missingId;
      }

      id = R.id.optionEnableDisable;
      OxyTextView optionEnableDisable = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableDisable == null) {
        break missingId;
      }

      id = R.id.optionLoadMoney;
      OxyTextView optionLoadMoney = ViewBindings.findChildViewById(rootView, id);
      if (optionLoadMoney == null) {
        break missingId;
      }

      id = R.id.optionSetLimit;
      OxyTextView optionSetLimit = ViewBindings.findChildViewById(rootView, id);
      if (optionSetLimit == null) {
        break missingId;
      }

      id = R.id.optionSetPin;
      OxyTextView optionSetPin = ViewBindings.findChildViewById(rootView, id);
      if (optionSetPin == null) {
        break missingId;
      }

      id = R.id.optionUpdateChannel;
      OxyTextView optionUpdateChannel = ViewBindings.findChildViewById(rootView, id);
      if (optionUpdateChannel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; all six lookups run before it.
      return new PopupCardListOptionsBinding((RelativeLayout) rootView, optionBlock,
          optionEnableDisable, optionLoadMoney, optionSetLimit, optionSetPin, optionUpdateChannel);
    }
    // The message carries the full resource name, e.g. com.ixnolio.oxymoney:id/optionBlock if the
    // first option is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
