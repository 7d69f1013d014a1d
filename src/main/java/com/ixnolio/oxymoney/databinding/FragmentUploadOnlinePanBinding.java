/*
 * Binds the fragment_upload_online_pan layout, rooted in a FrameLayout, to typed references for a
 * submit button, two checkboxes, the edPanNumber input and two text views. Whether the caller
 * inflates or already has the root, control reaches bind, which looks up six children by ID and
 * only then builds the instance. If one lookup fails, bind throws a NullPointerException naming
 * that ID. Every field is final and set once, so the references stay fixed for the binding's life.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyButton;
import com.ixnolio.oxymoney.widgets.OxyEditText;
import com.ixnolio.oxymoney.widgets.OxyTextView;

public final class FragmentUploadOnlinePanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OxyButton btPanSubmit;

  @NonNull
  public final AppCompatCheckBox ckPanConsent;

  @NonNull
  public final AppCompatCheckBox ckPanConsent2;

  @NonNull
  public final OxyEditText edPanNumber;

  @NonNull
  public final OxyTextView tvPanConsent1;

  @NonNull
  public final OxyTextView tvPanConsent2;

  private FragmentUploadOnlinePanBinding(@NonNull FrameLayout rootView,
      @NonNull OxyButton btPanSubmit, @NonNull AppCompatCheckBox ckPanConsent,
      @NonNull AppCompatCheckBox ckPanConsent2, @NonNull OxyEditText edPanNumber,
      @NonNull OxyTextView tvPanConsent1, @NonNull OxyTextView tvPanConsent2) {
    this.rootView = rootView;
    this.btPanSubmit = btPanSubmit;
    this.ckPanConsent = ckPanConsent;
    this.ckPanConsent2 = ckPanConsent2;
    this.edPanNumber = edPanNumber;
    this.tvPanConsent1 = tvPanConsent1;
    this.tvPanConsent2 = tvPanConsent2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout the children were found under, typed more narrowly than the View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentUploadOnlinePanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadOnlinePanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, not parent, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_upload_online_pan, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadOnlinePanBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching; the first null leaves id there and jumps
    // past the return. For example, if only tvPanConsent2 is absent, five lookups succeed and the
    // message names tvPanConsent2.
    missingId: {
      id = R.id.btPanSubmit;
      OxyButton btPanSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btPanSubmit == null) {
        break missingId;
      }

      id = R.id.ckPanConsent;
      AppCompatCheckBox ckPanConsent = ViewBindings.findChildViewById(rootView, id);
      if (ckPanConsent == null) {
        break missingId;
      }

      id = R.id.ckPanConsent2;
      AppCompatCheckBox ckPanConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (ckPanConsent2 == null) {
        break missingId;
      }

      id = R.id.edPanNumber;
      OxyEditText edPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (edPanNumber == null) {
        break missingId;
      }

      id = R.id.tvPanConsent1;
      OxyTextView tvPanConsent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanConsent1 == null) {
        break missingId;
      }

      id = R.id.tvPanConsent2;
      OxyTextView tvPanConsent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPanConsent2 == null) {
        break missingId;
      }

      return new FragmentUploadOnlinePanBinding((FrameLayout) rootView, btPanSubmit, ckPanConsent,
          ckPanConsent2, edPanNumber, tvPanConsent1, tvPanConsent2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
