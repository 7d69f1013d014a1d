/*
 * Binds the fragment_recharge layout to typed fields, so the views can be used without repeated
 * lookups. Both inflate overloads inflate the layout and pass the root to bind. bind checks nine
 * child ids in a fixed order and either throws, naming the first one missing, or calls the private
 * constructor with all of them. getRoot returns the ScrollView that bind cast the root to.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.EmptyRecyclerView;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyRadioButton;

/**
 * Instances are created only by bind, because the constructor is private. Each public field refers
 * to one child of the root for the life of the instance.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Holds the root as the ScrollView produced by the cast in bind, so a root of any other type
   * fails there and never reaches this field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OxyButton btnRecharge;

  @NonNull
  public final TextView checkPlanText;

  @NonNull
  public final OxyEditText inputRechargeAmount;

  @NonNull
  public final OxyEditText inputRechargeNumber;

  /**
   * The two radio buttons and the group that holds them in the layout are bound as three separate
   * fields, so callers can use either the buttons or the group.
   */
  @NonNull
  public final OxyRadioButton rbPostpaid;

  @NonNull
  public final OxyRadioButton rbPrepaid;

  @NonNull
  public final EmptyRecyclerView rechargeRecyclerView;

  @NonNull
  public final RadioGroup rgRechargeType;

  @NonNull
  public final AppCompatSpinner spnCircle;

  /**
   * Copies the arguments without checks. Only bind calls this, after it has confirmed that each
   * one is non-null.
   */
  private FragmentRechargeBinding(@NonNull ScrollView rootView, @NonNull OxyButton btnRecharge,
      @NonNull TextView checkPlanText, @NonNull OxyEditText inputRechargeAmount,
      @NonNull OxyEditText inputRechargeNumber, @NonNull OxyRadioButton rbPostpaid,
      @NonNull OxyRadioButton rbPrepaid, @NonNull EmptyRecyclerView rechargeRecyclerView,
      @NonNull RadioGroup rgRechargeType, @NonNull AppCompatSpinner spnCircle) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.checkPlanText = checkPlanText;
    this.inputRechargeAmount = inputRechargeAmount;
    this.inputRechargeNumber = inputRechargeNumber;
    this.rbPostpaid = rbPostpaid;
    this.rbPrepaid = rbPrepaid;
    this.rechargeRecyclerView = rechargeRecyclerView;
    this.rgRechargeType = rgRechargeType;
    this.spnCircle = spnCircle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so bind receives the layout
    // root and not the parent. The parent is used only to give the root layout parameters.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search, id takes the next id in the sequence. A failed lookup therefore leaves
    // id on that view, and no later view is searched.
    missingId: {
      id = R.id.btnRecharge;
      // Searches only below rootView and gets null for an id that is not present.
      OxyButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.checkPlanText;
      TextView checkPlanText = ViewBindings.findChildViewById(rootView, id);
      if (checkPlanText == null) {
        break missingId;
      }

      id = R.id.inputRechargeAmount;
      OxyEditText inputRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputRechargeAmount == null) {
        break missingId;
      }

      id = R.id.inputRechargeNumber;
      OxyEditText inputRechargeNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputRechargeNumber == null) {
        break missingId;
      }

      id = R.id.rbPostpaid;
      OxyRadioButton rbPostpaid = ViewBindings.findChildViewById(rootView, id);
      if (rbPostpaid == null) {
        break missingId;
      }

      id = R.id.rbPrepaid;
      OxyRadioButton rbPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (rbPrepaid == null) {
        break missingId;
      }

      id = R.id.rechargeRecyclerView;
      EmptyRecyclerView rechargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.rgRechargeType;
      RadioGroup rgRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rgRechargeType == null) {
        break missingId;
      }

      id = R.id.spnCircle;
      AppCompatSpinner spnCircle = ViewBindings.findChildViewById(rootView, id);
      if (spnCircle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. If rootView is not a ScrollView, the cast
      // throws ClassCastException, which can happen when bind is called directly.
      return new FragmentRechargeBinding((ScrollView) rootView, btnRecharge, checkPlanText,
          inputRechargeAmount, inputRechargeNumber, rbPostpaid, rbPrepaid, rechargeRecyclerView,
          rgRechargeType, spnCircle);
    }
    // Resolves the stored id to its full resource name. For example, a layout without spnCircle
    // gives a message ending in id/spnCircle.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind declares nothing and callers crash unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
