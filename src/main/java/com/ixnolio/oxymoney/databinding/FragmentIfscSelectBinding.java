/*
 * Wraps the views of the fragment_ifsc_select layout in typed final fields, so callers can reach
 * the bank-name row, the bank-details list, the bank-name text and the change button without doing
 * their own lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and either returns a filled binding or
 * throws, naming the first id it could not find.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentIfscSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBankName;

  @NonNull
  public final RecyclerView rvBankDetails;

  @NonNull
  public final OxyTextView tvBankName;

  @NonNull
  public final OxyButton tvChange;

  private FragmentIfscSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBankName,
      @NonNull RecyclerView rvBankDetails, @NonNull OxyTextView tvBankName,
      @NonNull OxyButton tvChange) {
    this.rootView = rootView;
    this.llBankName = llBankName;
    this.rvBankDetails = rvBankDetails;
    this.tvBankName = tvBankName;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIfscSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIfscSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs because it treats its argument as that root. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_ifsc_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIfscSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still set to the view that was not found. Reaching the return means all four views were
    // found.
    missingId: {
      id = R.id.llBankName;
      LinearLayout llBankName = ViewBindings.findChildViewById(rootView, id);
      if (llBankName == null) {
        break missingId;
      }

      id = R.id.rvBankDetails;
      RecyclerView rvBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvBankDetails == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      OxyTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvChange;
      OxyButton tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, matching getRoot's return type. Any
      // other root class would throw ClassCastException here.
      return new FragmentIfscSelectBinding((LinearLayout) rootView, llBankName, rvBankDetails,
          tvBankName, tvChange);
    }
    // Turns the numeric id into a resource name of the form package:id/entry, for example ending
    // in id/tvChange when the button is absent, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
