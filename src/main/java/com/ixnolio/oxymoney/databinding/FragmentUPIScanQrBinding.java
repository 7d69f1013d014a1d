/*
 * Binds the btnScan button and the label text view of fragment_u_p_i_scan_qr under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, which looks up
 * both ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class FragmentUPIScanQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final TextView label;

  private FragmentUPIScanQrBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnScan,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUPIScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUPIScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the root is attached
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_u_p_i_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUPIScanQrBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the failed lookup; e.g. it is R.id.label when btnScan was
    // found but label was not.
    missingId: {
      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentUPIScanQrBinding((ConstraintLayout) rootView, btnScan, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
