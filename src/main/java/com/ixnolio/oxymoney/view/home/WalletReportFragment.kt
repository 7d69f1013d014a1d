/*
 * Lets the user pick a date range and report type, asks the server to run that report, then polls
 * its status and opens the report list when it completes. init sets the range to today. onClick
 * either opens the picker or sends the execute request, and that reply's first string becomes the
 * report key kept in key. callStatusApi schedules each status check on handler, and onResponse
 * launches the list, alerts, or schedules the next check. The pending check is removed when the
 * view is destroyed.
 */
package com.ixnolio.oxymoney.view.home

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.ReportResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.DateRangePickerFragment
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Locale

class WalletReportFragment : BaseFragment<BaseViewModel>(), DateRangePickerFragment.OnDateRangeSelectedListener,
    ServiceCallback<GenericResponse<ReportResult>> {
    private lateinit var dateRangePickerFragment: DateRangePickerFragment
    private val LOG_TAG = WalletReportFragment::class.java.simpleName
    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_report
    }
    override fun init() {
        // The fragment itself is the range listener, so a picked range comes back through
        // onDateRangeSelected.
        dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false)
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, which onDateRangeSelected corrects by adding 1.
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Needs the view, since onDateRangeSelected writes the range into inputDateRange.
        onDateRangeSelected(currentDay, currentMonth, currentYear, currentDay, currentMonth, currentYear)
    }

    override fun setListeners() {
        requireView().findViewById<OxyTextView>(R.id.inputDateRange).setOnClickListener(this)
        requireView().findViewById<OxyButton>(R.id.btnApply).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.inputDateRange -> {
                dateRangePickerFragment.show(childFragmentManager, "datePicker")
            }
            R.id.btnApply -> {
                // An alert shows only when both ends are null or empty; init fills both, so this
                // holds only if init has not run.
                if (start.isNullOrEmpty() && end.isNullOrEmpty()) {
                    showAlert(mContext, "Please select date range")
                }
                else {
                    val jsonObject = JsonObject()
                    // The wallet value is sent with its single quotes as part of the string.
                    jsonObject.addProperty("wallet","'main_wallet_id'")
                    // The bounds cover whole days: a start and end of the same day run from
                    // 00:00:00 to 23:59:59 of that day.
                    jsonObject.addProperty("from", String.format("date('%s 00:00:00')", start))
                    jsonObject.addProperty("to", String.format("date('%s 23:59:59')", end))
                    val observer = ApiObserver(mContext, object: ServiceCallback<GenericResponse<ArrayList<String>>>{
                        override fun onResponse(
                            response: GenericResponse<ArrayList<String>>,
                            requestApiTags: ApiConstants.ApiTags
                        ) {
                            if (response.status.code == ApiConstants.SUCCESS) {
                                // Only the first string of the result is used as the report key;
                                // it is saved in the field so later status replies and the
                                // launched list use the same key.
                                if (response.result!=null && response.result!!.isNotEmpty()) {
                                    key = response.result!![0]
                                    callStatusApi(key)
                                }
                                else {
                                    showAlert(mContext, response.status.message)
                                }
                            }
                            else {
                                showAlert(mContext, response.status.message)
                            }
                        }
                    })
                    // The report type comes from the spinner at the moment Apply is pressed.
                    ApiHelper.callReportExecute(getReportType(), jsonObject, observer)
                }
            }
        }
    }

    override fun onDateRangeSelected(
        startDay: Int,
        startMonth: Int,
        startYear: Int,
        endDay: Int,
        endMonth: Int,
        endYear: Int
    ) {
        // Month index 2 with day 7 formats as "-03-07", zero-padded to two digits.
        start = String.format("%d-%02d-%02d", startYear, startMonth + 1, startDay)
        end = String.format("%d-%02d-%02d", endYear, endMonth + 1, endDay)
        // String.format gets the joined text as its pattern, so a % in it would be read as a
        // format code.
        requireView().findViewById<OxyTextView>(R.id.inputDateRange).text =
            String.format(start.plus(" - ").plus(end))
    }

    private var start: String? = null
    private var end: String? = null
    private var key: String = ""
    // Holds the pending status poll, so a new poll or the view's end can drop it.
    private val handler = Handler()

    companion object {
        fun newInstance(): WalletReportFragment {
            return WalletReportFragment()
        }
    }

    /**
     * Handles each status poll reply; a non-success status code shows the message and stops
     * polling.
     */
    override fun onResponse(response: GenericResponse<ReportResult>, requestApiTags: ApiConstants.ApiTags) {
        if (response.status.code == ApiConstants.SUCCESS) {
            // A null result or null state matches neither branch and falls through to another
            // poll.
            if (response.result?.executionState?.uppercase(Locale.getDefault()) == "COMPLETED") {
                val bundle = Bundle()
                bundle.putString("report_key", key)
                // The report title is read from the spinner when the report completes, not when it
                // was requested.
                val type = requireView().findViewById<AppCompatSpinner>(R.id.spnTxnType).selectedItem.toString()
                bundle.putString("report_title", type)
                UIIntents.get().launchReportListActivity(mContext, bundle)
            }
            else if (response.result?.executionState?.uppercase(Locale.getDefault()) == "FAILED") {
                showAlert(mContext, response.status.message)
            }
            else {
                callStatusApi(key)
            }
        }
        else {
            showAlert(mContext, response.status.message)
        }
    }

    // polls the report status again after a short delay
    private fun callStatusApi(key: String) {
        // Waits 2000 ms before each status call. There is no limit on the number of attempts;
        // a poll still waiting is dropped, so one report is polled at a time.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            ApiHelper.callReportStatus(key, ApiObserver(mContext, this))
        }, 2000)
    }

    /**
     * Maps the spinner label to the report type sent to the server; any label not listed falls
     * back to "walletReport".
     */
    private fun getReportType() : String {
        return when (requireView().findViewById<AppCompatSpinner>(R.id.spnTxnType).selectedItem.toString()) {
            "Wallet Report" -> {
                "walletReport"
            }
            "Bill Payment Report" -> {
                "billPaymentReport"
            }
            "Recharge Report"-> {
                "rechargeReport"
            }
            "Card Transaction Report" -> {
                "cardTransactionReport"
            }
            else -> {
                "walletReport"
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (mContext as HomeActivity).toggleBackButton(false)
    }

    override fun onResume() {
        // Turns the back button on while this fragment is in the resumed state, and onPause turns
        // it off again.
        super.onResume()
        (mContext as HomeActivity).toggleBackButton(true)
    }

    override fun onDestroyView() {
        // Drops any scheduled status check first, because its reply calls requireView, which
        // throws once the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
