/*
 * Binds the fragment_add_money layout, whose root is a ScrollView, exposing three OxyButton fields
 * and two OxyEditText fields. inflate creates the tree and may attach it to a parent; bind then
 * resolves each child by id in a fixed order. The holder is built only when all five are present.
 * The first absent id stops the process with a NullPointerException naming that id.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;

public final class FragmentAddMoneyBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns it without a cast. A ScrollView holds a single direct
   * child, so the bound views sit deeper in the tree. The lookups in bind search descendants at
   * any depth, which still reaches them.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OxyButton btnAddMoney;

  @NonNull
  public final OxyButton btnAddMoneyUPI;

  @NonNull
  public final OxyButton btnAddMoneyVPA;

  @NonNull
  public final OxyEditText inputAmount;

  @NonNull
  public final OxyEditText inputRemark;

  private FragmentAddMoneyBinding(@NonNull ScrollView rootView, @NonNull OxyButton btnAddMoney,
      @NonNull OxyButton btnAddMoneyUPI, @NonNull OxyButton btnAddMoneyVPA,
      @NonNull OxyEditText inputAmount, @NonNull OxyEditText inputRemark) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.btnAddMoneyUPI = btnAddMoneyUPI;
    this.btnAddMoneyVPA = btnAddMoneyVPA;
    this.inputAmount = inputAmount;
    this.inputRemark = inputRemark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so it happens once, through addView. A true flag with
    // a null parent cannot be honored.
    View root = inflater.inflate(R.layout.fragment_add_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMoneyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    // Trace: if btnAddMoney and btnAddMoneyUPI resolve but btnAddMoneyVPA does not, id is
    // R.id.btnAddMoneyVPA at the break. The two edit texts are never looked up, and the message
    // names btnAddMoneyVPA.
    missingId: {
      id = R.id.btnAddMoney;
      OxyButton btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.btnAddMoneyUPI;
      OxyButton btnAddMoneyUPI = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoneyUPI == null) {
        break missingId;
      }

      id = R.id.btnAddMoneyVPA;
      OxyButton btnAddMoneyVPA = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoneyVPA == null) {
        break missingId;
      }

      // The two input fields are looked up after the three buttons. So when a button and an input
      // are both missing, the button is the one reported.
      id = R.id.inputAmount;
      OxyEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.inputRemark;
      OxyEditText inputRemark = ViewBindings.findChildViewById(rootView, id);
      if (inputRemark == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast throws ClassCastException if the layout's root is not a
      // ScrollView.
      return new FragmentAddMoneyBinding((ScrollView) rootView, btnAddMoney, btnAddMoneyUPI,
          btnAddMoneyVPA, inputAmount, inputRemark);
    }
    // Turns the int id held at the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
