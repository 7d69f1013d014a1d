/*
 * Binds the fifteen views of fragment_upi_select_sim to final fields under a RelativeLayout root:
 * a continue button, two image views, two radio buttons, text views and several layouts. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up every id in a
 * fixed order, stops at the first one that is missing, and throws a NullPointerException naming
 * it. A binding is therefore only returned when all fifteen views are present. Which radio button
 * is checked, and any link between them, is left to callers; this class only holds references.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyTextView;

/**
 * The constructor is private, so bind is the only way to obtain an instance; fields are final and
 * set once.
 */
public final class FragmentUpiSelectSimBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts it to RelativeLayout, so the layout root must
   * have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OxyButton btnContinue;

  @NonNull
  public final ImageView ivSim1;

  @NonNull
  public final ImageView ivSim2;

  @NonNull
  public final LinearLayout llReff;

  @NonNull
  public final LinearLayout llReff1;

  @NonNull
  public final LinearLayout llReff2;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RadioButton rbSelection;

  @NonNull
  public final RadioButton rbSelection1;

  @NonNull
  public final LinearLayout rlSim;

  @NonNull
  public final RelativeLayout rlSim1;

  @NonNull
  public final RelativeLayout rlSim2;

  @NonNull
  public final OxyTextView tvSimName;

  @NonNull
  public final OxyTextView tvSimName2;

  @NonNull
  public final OxyTextView tvSimNumber;

  /**
   * Called only after every lookup in bind succeeded, so no argument reaching here is null.
   */
  private FragmentUpiSelectSimBinding(@NonNull RelativeLayout rootView,
      @NonNull OxyButton btnContinue, @NonNull ImageView ivSim1, @NonNull ImageView ivSim2,
      @NonNull LinearLayout llReff, @NonNull LinearLayout llReff1, @NonNull LinearLayout llReff2,
      @NonNull LinearLayout llText, @NonNull RadioButton rbSelection,
      @NonNull RadioButton rbSelection1, @NonNull LinearLayout rlSim,
      @NonNull RelativeLayout rlSim1, @NonNull RelativeLayout rlSim2,
      @NonNull OxyTextView tvSimName, @NonNull OxyTextView tvSimName2,
      @NonNull OxyTextView tvSimNumber) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivSim1 = ivSim1;
    this.ivSim2 = ivSim2;
    this.llReff = llReff;
    this.llReff1 = llReff1;
    this.llReff2 = llReff2;
    this.llText = llText;
    this.rbSelection = rbSelection;
    this.rbSelection1 = rbSelection1;
    this.rlSim = rlSim;
    this.rlSim1 = rlSim1;
    this.rlSim2 = rlSim2;
    this.tvSimName = tvSimName;
    this.tvSimName2 = tvSimName2;
    this.tvSimNumber = tvSimNumber;
  }

  /**
   * Returns RelativeLayout, narrowing ViewBinding's View return type, so no cast is needed on the
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpiSelectSimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a ViewGroup and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpiSelectSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent; the
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_upi_select_sim, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from this layout; it searches only beneath rootView and
   * never inflates.
   */
  @NonNull
  public static FragmentUpiSelectSimBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup writes its id first, so a break carries the failing one out; e.g. if rl_sim1 is
    // missing, the first nine views are found, id is R.id.rl_sim1, and the last four lookups are
    // skipped.
    missingId: {
      id = R.id.btn_continue;
      OxyButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_sim1;
      ImageView ivSim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSim1 == null) {
        break missingId;
      }

      id = R.id.iv_sim2;
      ImageView ivSim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSim2 == null) {
        break missingId;
      }

      id = R.id.ll_reff;
      LinearLayout llReff = ViewBindings.findChildViewById(rootView, id);
      if (llReff == null) {
        break missingId;
      }

      id = R.id.ll_reff1;
      LinearLayout llReff1 = ViewBindings.findChildViewById(rootView, id);
      if (llReff1 == null) {
        break missingId;
      }

      id = R.id.ll_reff2;
      LinearLayout llReff2 = ViewBindings.findChildViewById(rootView, id);
      if (llReff2 == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // The two radio buttons are looked up separately; both must exist or bind throws.
      id = R.id.rb_selection;
      RadioButton rbSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection == null) {
        break missingId;
      }

      id = R.id.rb_selection1;
      RadioButton rbSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSelection1 == null) {
        break missingId;
      }

      id = R.id.rl_sim;
      LinearLayout rlSim = ViewBindings.findChildViewById(rootView, id);
      if (rlSim == null) {
        break missingId;
      }

      id = R.id.rl_sim1;
      RelativeLayout rlSim1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSim1 == null) {
        break missingId;
      }

      id = R.id.rl_sim2;
      RelativeLayout rlSim2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSim2 == null) {
        break missingId;
      }

      id = R.id.tv_sim_name;
      OxyTextView tvSimName = ViewBindings.findChildViewById(rootView, id);
      if (tvSimName == null) {
        break missingId;
      }

      id = R.id.tv_sim_name2;
      OxyTextView tvSimName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSimName2 == null) {
        break missingId;
      }

      id = R.id.tv_sim_number;
      OxyTextView tvSimNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSimNumber == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; a root that is not a RelativeLayout makes this cast
      // throw ClassCastException.
      return new FragmentUpiSelectSimBinding((RelativeLayout) rootView, btnContinue, ivSim1, ivSim2,
          llReff, llReff1, llReff2, llText, rbSelection, rbSelection1, rlSim, rlSim1, rlSim2,
          tvSimName, tvSimName2, tvSimNumber);
    }
    // Converts the failing id into its resource name for the exception message, e.g.
    // com.ixnolio.oxymoney:id/rb_selection1.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads to this throw, so callers receive either a binding with all fifteen views
    // set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
