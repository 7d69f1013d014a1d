/*
 * Gives typed access to the fragment_home layout: a NestedScrollView root holding two CardViews,
 * an ImageView and an OxyTextView. Both inflate overloads end in bind, which looks each child up
 * by id and builds the binding only when all four exist; otherwise it throws with the missing id's
 * resource name.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView affilated;

  @NonNull
  public final ImageView ivReloadWallet;

  @NonNull
  public final CardView prepaidCard;

  @NonNull
  public final OxyTextView tvCustomerWallet;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull CardView affilated,
      @NonNull ImageView ivReloadWallet, @NonNull CardView prepaidCard,
      @NonNull OxyTextView tvCustomerWallet) {
    this.rootView = rootView;
    this.affilated = affilated;
    this.ivReloadWallet = ivReloadWallet;
    this.prepaidCard = prepaidCard;
    this.tvCustomerWallet = tvCustomerWallet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached; add getRoot() to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated NestedScrollView rather than the
    // parent; attaching is done manually.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // ids are matched among the root's descendants only; the first one not found, e.g.
      // ivReloadWallet after affilated succeeds, leaves id set for the error below.
      id = R.id.affilated;
      CardView affilated = ViewBindings.findChildViewById(rootView, id);
      if (affilated == null) {
        break missingId;
      }

      id = R.id.ivReloadWallet;
      ImageView ivReloadWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadWallet == null) {
        break missingId;
      }

      id = R.id.prepaidCard;
      CardView prepaidCard = ViewBindings.findChildViewById(rootView, id);
      if (prepaidCard == null) {
        break missingId;
      }

      id = R.id.tvCustomerWallet;
      OxyTextView tvCustomerWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerWallet == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root, otherwise ClassCastException.
      return new FragmentHomeBinding((NestedScrollView) rootView, affilated, ivReloadWallet,
          prepaidCard, tvCustomerWallet);
    }
    // Runs only after a break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
