/*
 * Holds typed references to the views of the fragment_profile layout, so callers can use them
 * without looking each one up. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, throws if any is missing, and otherwise creates the
 * instance through the private constructor. bind is public, so it can also be called on a tree
 * that was inflated elsewhere. Every field is final, so an instance keeps the views it was bound
 * with for its whole life.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.OxyTextView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The constructor is private, so instances come only from bind, either directly or
 * through inflate.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Holds the view bind was given, after bind casts it to ScrollView, so getRoot can return that
   * type without a further cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final OxyTextView btnSignOut;

  @NonNull
  public final ImageView ivReloadWallet;

  /**
   * Held as a plain View, the type bind searched for, so only View methods are available here
   * without a cast.
   */
  @NonNull
  public final View lnUploadKYC;

  @NonNull
  public final View lnUploadPAN;

  @NonNull
  public final OxyTextView tvAboutUs;

  @NonNull
  public final OxyTextView tvChangeMPIN;

  @NonNull
  public final OxyTextView tvCustomerAvatar;

  @NonNull
  public final OxyTextView tvCustomerDetails;

  @NonNull
  public final OxyTextView tvCustomerKycStatus;

  @NonNull
  public final OxyTextView tvCustomerNumber;

  @NonNull
  public final OxyTextView tvCustomerWallet;

  @NonNull
  public final OxyTextView tvHelp;

  @NonNull
  public final OxyTextView tvPrivacy;

  @NonNull
  public final OxyTextView tvTnC;

  @NonNull
  public final OxyTextView tvUploadKYC;

  @NonNull
  public final OxyTextView tvUploadPAN;

  @NonNull
  public final OxyTextView tvfaq;

  /**
   * Stores the references exactly as bind found them and checks nothing itself. The non-null
   * promise on each field therefore depends on bind having tested every lookup before calling
   * this.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull OxyTextView btnSignOut,
      @NonNull ImageView ivReloadWallet, @NonNull View lnUploadKYC, @NonNull View lnUploadPAN,
      @NonNull OxyTextView tvAboutUs, @NonNull OxyTextView tvChangeMPIN,
      @NonNull OxyTextView tvCustomerAvatar, @NonNull OxyTextView tvCustomerDetails,
      @NonNull OxyTextView tvCustomerKycStatus, @NonNull OxyTextView tvCustomerNumber,
      @NonNull OxyTextView tvCustomerWallet, @NonNull OxyTextView tvHelp,
      @NonNull OxyTextView tvPrivacy, @NonNull OxyTextView tvTnC, @NonNull OxyTextView tvUploadKYC,
      @NonNull OxyTextView tvUploadPAN, @NonNull OxyTextView tvfaq) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.ivReloadWallet = ivReloadWallet;
    this.lnUploadKYC = lnUploadKYC;
    this.lnUploadPAN = lnUploadPAN;
    this.tvAboutUs = tvAboutUs;
    this.tvChangeMPIN = tvChangeMPIN;
    this.tvCustomerAvatar = tvCustomerAvatar;
    this.tvCustomerDetails = tvCustomerDetails;
    this.tvCustomerKycStatus = tvCustomerKycStatus;
    this.tvCustomerNumber = tvCustomerNumber;
    this.tvCustomerWallet = tvCustomerWallet;
    this.tvHelp = tvHelp;
    this.tvPrivacy = tvPrivacy;
    this.tvTnC = tvTnC;
    this.tvUploadKYC = tvUploadKYC;
    this.tvUploadPAN = tvUploadPAN;
    this.tvfaq = tvfaq;
  }

  /**
   * Returns the stored ScrollView with the narrower return type, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. Without a parent, LayoutInflater has no container from which
   * to build layout parameters for the root.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Inflating with
    // attach true would return the parent rather than the layout root, and bind would then search
    // and cast the wrong view. Here the parent only supplies layout parameters, and the attach is
    // done below with addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent with a null parent makes the addView call throw NullPointerException,
    // so null is usable only together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it holds the id of the view that failed. The
    // views are searched in a fixed order and the block stops at the first failure. If both
    // btnSignOut and tvfaq were absent, only btnSignOut would be reported.
    missingId: {
      id = R.id.btnSignOut;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing has the id. Each check below tests for that null.
      OxyTextView btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.ivReloadWallet;
      ImageView ivReloadWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadWallet == null) {
        break missingId;
      }

      id = R.id.lnUploadKYC;
      View lnUploadKYC = ViewBindings.findChildViewById(rootView, id);
      if (lnUploadKYC == null) {
        break missingId;
      }

      id = R.id.lnUploadPAN;
      View lnUploadPAN = ViewBindings.findChildViewById(rootView, id);
      if (lnUploadPAN == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      OxyTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvChangeMPIN;
      OxyTextView tvChangeMPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMPIN == null) {
        break missingId;
      }

      id = R.id.tvCustomerAvatar;
      OxyTextView tvCustomerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAvatar == null) {
        break missingId;
      }

      id = R.id.tvCustomerDetails;
      OxyTextView tvCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDetails == null) {
        break missingId;
      }

      id = R.id.tvCustomerKycStatus;
      OxyTextView tvCustomerKycStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerKycStatus == null) {
        break missingId;
      }

      id = R.id.tvCustomerNumber;
      OxyTextView tvCustomerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNumber == null) {
        break missingId;
      }

      id = R.id.tvCustomerWallet;
      OxyTextView tvCustomerWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerWallet == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      OxyTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      OxyTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTnC;
      OxyTextView tvTnC = ViewBindings.findChildViewById(rootView, id);
      if (tvTnC == null) {
        break missingId;
      }

      id = R.id.tvUploadKYC;
      OxyTextView tvUploadKYC = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadKYC == null) {
        break missingId;
      }

      id = R.id.tvUploadPAN;
      OxyTextView tvUploadPAN = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPAN == null) {
        break missingId;
      }

      id = R.id.tvfaq;
      OxyTextView tvfaq = ViewBindings.findChildViewById(rootView, id);
      if (tvfaq == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. If bind was called directly with a
      // view that is not a ScrollView, the cast throws ClassCastException.
      return new FragmentProfileBinding((ScrollView) rootView, btnSignOut, ivReloadWallet,
          lnUploadKYC, lnUploadPAN, tvAboutUs, tvChangeMPIN, tvCustomerAvatar, tvCustomerDetails,
          tvCustomerKycStatus, tvCustomerNumber, tvCustomerWallet, tvHelp, tvPrivacy, tvTnC,
          tvUploadKYC, tvUploadPAN, tvfaq);
    }
    // Converts the numeric id to its resource name in package:type/entry form. For example, if
    // tvHelp is the first missing view, the message ends in id/tvHelp rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads that call it
    // declare anything, and the failure crashes the caller unless it is caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
