/*
 * Builds two tabs on a TabHost taken from the inflated layout, one per DatePicker group. The set
 * button reads both pickers at the moment it is clicked. The listener and calendar flag are plain
 * fields filled by newInstance, not fragment arguments. They therefore hold only for the instance
 * newInstance built.
 */
package com.ixnolio.oxymoney.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.databinding.DateRangePickerBinding

/**
 * Picks a date range on two tabs, start and end. The set button reports both dates (months from
 * 0, as DatePicker and Calendar give them) to the listener and closes the dialog.
 */
class DateRangePickerFragment : DialogFragment() {

    interface OnDateRangeSelectedListener {
        fun onDateRangeSelected(
            startDay: Int,
            startMonth: Int,
            startYear: Int,
            endDay: Int,
            endMonth: Int,
            endYear: Int
        )
    }

    private var listener: OnDateRangeSelectedListener? = null
    private var showCalendarView = false

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DateRangePickerBinding.inflate(inflater, container, false)

        // setup() has to run before addTab, because this TabHost is inflated from a layout rather
        // than hosted by a TabActivity.
        binding.tabHost.setup()
        binding.tabHost.addTab(
            binding.tabHost.newTabSpec("start").setIndicator("Start Date")
                .setContent(R.id.start_date_group)
        )
        binding.tabHost.addTab(
            binding.tabHost.newTabSpec("end").setIndicator("End Date")
                .setContent(R.id.end_date_group)
        )

        // Reapplied from the stored flag every time the view is created.
        binding.startDatePicker.calendarViewShown = showCalendarView
        binding.endDatePicker.calendarViewShown = showCalendarView

        binding.butSetTimeRange.setOnClickListener {
            val start = binding.startDatePicker
            val end = binding.endDatePicker
            // The values go out exactly as the pickers show them, in whatever order they are. With
            // no listener set, the click only dismisses the dialog.
            listener?.onDateRangeSelected(
                start.dayOfMonth, start.month, start.year,
                end.dayOfMonth, end.month, end.year
            )
            dismiss()
        }
        return binding.root
    }

    companion object {
        /**
         * showCalendarView shows the calendar beside the spinners of each DatePicker.
         */
        fun newInstance(
            listener: OnDateRangeSelectedListener,
            showCalendarView: Boolean
        ): DateRangePickerFragment {
            val fragment = DateRangePickerFragment()
            fragment.listener = listener
            fragment.showCalendarView = showCalendarView
            return fragment
        }
    }
}
