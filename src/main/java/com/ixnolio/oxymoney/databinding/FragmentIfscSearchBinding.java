/*
 * Binds the fragment_ifsc_search layout, a LinearLayout root, to nine typed children: two buttons,
 * two autocomplete fields, two edit texts, two text views and a nested LinearLayout. inflate
 * creates the tree and calls bind, which looks the children up by id in declaration order and
 * constructs the binding once all nine are found. The first missing child ends binding with a
 * NullPointerException naming its id. Field names follow the layout ids except layoutBankDetails,
 * which comes from layout_bank_details.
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
import com.ixnolio.oxymoney.widgets.OxyAutoComplete;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentIfscSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OxyButton btnSearch;

  @NonNull
  public final OxyButton btnSearchIFSC;

  @NonNull
  public final OxyAutoComplete inputBankCity;

  /**
   * Typed as OxyTextView, not an edit field like inputBranchName and inputIFSC.
   */
  @NonNull
  public final OxyTextView inputBankName;

  @NonNull
  public final OxyAutoComplete inputBankState;

  @NonNull
  public final OxyEditText inputBranchName;

  @NonNull
  public final OxyEditText inputIFSC;

  @NonNull
  public final LinearLayout layoutBankDetails;

  @NonNull
  public final OxyTextView tvBankDetail;

  private FragmentIfscSearchBinding(@NonNull LinearLayout rootView, @NonNull OxyButton btnSearch,
      @NonNull OxyButton btnSearchIFSC, @NonNull OxyAutoComplete inputBankCity,
      @NonNull OxyTextView inputBankName, @NonNull OxyAutoComplete inputBankState,
      @NonNull OxyEditText inputBranchName, @NonNull OxyEditText inputIFSC,
      @NonNull LinearLayout layoutBankDetails, @NonNull OxyTextView tvBankDetail) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSearchIFSC = btnSearchIFSC;
    this.inputBankCity = inputBankCity;
    this.inputBankName = inputBankName;
    this.inputBankState = inputBankState;
    this.inputBranchName = inputBranchName;
    this.inputIFSC = inputIFSC;
    this.layoutBankDetails = layoutBankDetails;
    this.tvBankDetail = tvBankDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIfscSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIfscSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the LinearLayout root that bind casts; the parent,
    // if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_ifsc_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIfscSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set, so with both buttons present and
      // inputBankCity absent the message names inputBankCity.
      id = R.id.btnSearch;
      OxyButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSearchIFSC;
      OxyButton btnSearchIFSC = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchIFSC == null) {
        break missingId;
      }

      id = R.id.inputBankCity;
      OxyAutoComplete inputBankCity = ViewBindings.findChildViewById(rootView, id);
      if (inputBankCity == null) {
        break missingId;
      }

      id = R.id.inputBankName;
      OxyTextView inputBankName = ViewBindings.findChildViewById(rootView, id);
      if (inputBankName == null) {
        break missingId;
      }

      id = R.id.inputBankState;
      OxyAutoComplete inputBankState = ViewBindings.findChildViewById(rootView, id);
      if (inputBankState == null) {
        break missingId;
      }

      id = R.id.inputBranchName;
      OxyEditText inputBranchName = ViewBindings.findChildViewById(rootView, id);
      if (inputBranchName == null) {
        break missingId;
      }

      id = R.id.inputIFSC;
      OxyEditText inputIFSC = ViewBindings.findChildViewById(rootView, id);
      if (inputIFSC == null) {
        break missingId;
      }

      // The resource id uses underscores, unlike the field name it fills.
      id = R.id.layout_bank_details;
      LinearLayout layoutBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankDetails == null) {
        break missingId;
      }

      id = R.id.tvBankDetail;
      OxyTextView tvBankDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBankDetail == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new FragmentIfscSearchBinding((LinearLayout) rootView, btnSearch, btnSearchIFSC,
          inputBankCity, inputBankName, inputBankState, inputBranchName, inputIFSC,
          layoutBankDetails, tvBankDetail);
    }
    // getResourceName gives the full package:type/entry name; an id unknown to these resources
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
