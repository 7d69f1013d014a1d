/*
 * Binds the adapter_select_provider item: a CardView root wrapping one OxyTextView. Both inflate
 * overloads create the view detached, attach it only when asked, and return bind's result. bind
 * throws NullPointerException with the resource name if the text view is missing, so a returned
 * binding always holds a non-null child.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class AdapterSelectProviderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final OxyTextView tvOperatorItem;

  private AdapterSelectProviderBinding(@NonNull CardView rootView,
      @NonNull OxyTextView tvOperatorItem) {
    this.rootView = rootView;
    this.tvOperatorItem = tvOperatorItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment is done separately by addView so
    // bind always sees the card itself.
    View root = inflater.inflate(R.layout.adapter_select_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectProviderBinding bind(@NonNull View rootView) {
    // Binds each required child view; the first missing id is reported below.
    int id;
    // Only one lookup, so a failure always reports R.id.tvOperatorItem.
    missingId: {
      id = R.id.tvOperatorItem;
      OxyTextView tvOperatorItem = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorItem == null) {
        break missingId;
      }

      // Casting to CardView requires the layout root to be one; any other type fails here with
      // ClassCastException.
      return new AdapterSelectProviderBinding((CardView) rootView, tvOperatorItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
