/*
 * Binds the date_range_picker layout. Its LinearLayout root holds a TabHost, whose tab strip and
 * content frame use the framework IDs android.R.id.tabs and android.R.id.tabcontent. It also holds
 * a start and an end date group, each with a DatePicker, and a set-range button. bind looks up all
 * eight views in declaration order and throws on the first one missing; inflate only inflates the
 * layout and delegates to bind. The binding only finds the views: it does not call TabHost.setup
 * or add tabs, so the caller must do that before using the tab host.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class DateRangePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button butSetTimeRange;

  @NonNull
  public final LinearLayout endDateGroup;

  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final LinearLayout startDateGroup;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final TabHost tabHost;

  /**
   * Typed as FrameLayout and found under the framework ID, the ID TabHost.setup looks for when
   * locating its content frame.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private DateRangePickerBinding(@NonNull LinearLayout rootView, @NonNull Button butSetTimeRange,
      @NonNull LinearLayout endDateGroup, @NonNull DatePicker endDatePicker,
      @NonNull LinearLayout startDateGroup, @NonNull DatePicker startDatePicker,
      @NonNull TabHost tabHost, @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.butSetTimeRange = butSetTimeRange;
    this.endDateGroup = endDateGroup;
    this.endDatePicker = endDatePicker;
    this.startDateGroup = startDateGroup;
    this.startDatePicker = startDatePicker;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attaching is done separately so root
    // stays the picker layout itself.
    View root = inflater.inflate(R.layout.date_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the first absent
    // view. For example, if only start_date_picker is missing, the first four checks pass and id
    // is R.id.start_date_picker at the break. tabHost, tabcontent and tabs are then never
    // searched.
    missingId: {
      id = R.id.but_set_time_range;
      Button butSetTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (butSetTimeRange == null) {
        break missingId;
      }

      id = R.id.end_date_group;
      LinearLayout endDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (endDateGroup == null) {
        break missingId;
      }

      id = R.id.end_date_picker;
      DatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.start_date_group;
      LinearLayout startDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (startDateGroup == null) {
        break missingId;
      }

      id = R.id.start_date_picker;
      DatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.tabHost;
      TabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // This ID belongs to the android package, so a missing content frame is reported as
      // android:id/tabcontent rather than under the app's package.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root view is not a LinearLayout.
      return new DateRangePickerBinding((LinearLayout) rootView, butSetTimeRange, endDateGroup,
          endDatePicker, startDateGroup, startDatePicker, tabHost, tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
