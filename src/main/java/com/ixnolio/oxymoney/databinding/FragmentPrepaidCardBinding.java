/*
 * Exposes the seven views of the fragment_prepaid_card layout as typed final fields: two card
 * containers, a close image, two linear sections, and text views for a SIM number and a card-list
 * heading. inflate builds the layout and adds it to a parent only when asked, then passes it to
 * bind. bind looks up each required id in a set order and either constructs the binding or throws
 * naming the first absent view.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentPrepaidCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCreateCard;

  @NonNull
  public final LinearLayout llYourCards;

  @NonNull
  public final OxyTextView tvSimNumber;

  @NonNull
  public final OxyTextView tvYourCards;

  private FragmentPrepaidCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView4,
      @NonNull CardView cardView5, @NonNull ImageView ivClose, @NonNull LinearLayout llCreateCard,
      @NonNull LinearLayout llYourCards, @NonNull OxyTextView tvSimNumber,
      @NonNull OxyTextView tvYourCards) {
    this.rootView = rootView;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.ivClose = ivClose;
    this.llCreateCard = llCreateCard;
    this.llYourCards = llYourCards;
    this.tvSimNumber = tvSimNumber;
    this.tvYourCards = tvYourCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepaidCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepaidCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prepaid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepaidCardBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Lookup order follows field order. The first null result breaks out with id still set to that
    // view.
    missingId: {
      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // From here the resource ids are snake case, such as ll_create_card, while the matching
      // fields stay camel case, such as llCreateCard.
      id = R.id.ll_create_card;
      LinearLayout llCreateCard = ViewBindings.findChildViewById(rootView, id);
      if (llCreateCard == null) {
        break missingId;
      }

      id = R.id.ll_your_cards;
      LinearLayout llYourCards = ViewBindings.findChildViewById(rootView, id);
      if (llYourCards == null) {
        break missingId;
      }

      id = R.id.tv_sim_number;
      OxyTextView tvSimNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumber == null) {
        break missingId;
      }

      id = R.id.tv_your_cards;
      OxyTextView tvYourCards = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCards == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentPrepaidCardBinding((LinearLayout) rootView, cardView4, cardView5, ivClose,
          llCreateCard, llYourCards, tvSimNumber, tvYourCards);
    }
    // If ivClose were missing, both card views would pass, the third lookup would break out, and
    // this line would resolve id to the ivClose resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
