/*
 * Shows a paged, searchable transaction report for a chosen date range and lets the user download
 * it as a spreadsheet. Choosing a range (today by default, from init) asks the server to execute a
 * report, which returns a key. The activity then polls the report status through its own
 * onResponse until the state is COMPLETED. After that, rows are fetched in pages of 50 by offset
 * and appended to the shared data and header lists that the adapter displays. Scrolling to the
 * end, a debounced search and a new range all lead to callReportPageApi, and key plus
 * totalElements decide whether a download is allowed.
 */
package com.ixnolio.oxymoney.view.home

import android.app.DownloadManager
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.ReportHeader
import com.ixnolio.oxymoney.model.responseModel.ReportResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.PermissionUtils
import com.ixnolio.oxymoney.utility.hideSoftKeyboard
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.widgets.DateRangePickerFragment
import com.ixnolio.oxymoney.widgets.EndlessRecyclerOnScrollListener
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_card_report_list.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CardReportListActivity : AppCompatActivity(), View.OnClickListener,
    PermissionUtils.IRequestPermissionResult, DateRangePickerFragment.OnDateRangeSelectedListener,
    ServiceCallback<GenericResponse<ReportResult>> {
    private val LOG_TAG = CardReportListActivity::class.java.simpleName
    /**
     * Report key returned by the execute call; status polling, page fetches and the download URL
     * all use it, and downloadFile refuses to run while it is empty.
     */
    private var key: String = ""
    /**
     * Column headers and rows, shared by reference with CardReportListAdapter, so they are changed
     * in place and never reassigned. Rows accumulate across pages, and headers are replaced on
     * each page.
     */
    private var header: ArrayList<ReportHeader> = ArrayList()
    private var data = ArrayList<List<String>>()
    private lateinit var cardReportListAdapter: CardReportListAdapter
    /**
     * Range bounds as yyyy-MM-dd text, built in onDateRangeSelected and sent in the execute
     * request.
     */
    private var start: String? = null
    private var end: String? = null

    private lateinit var context: Context

    private lateinit var dateRangePickerFragment: DateRangePickerFragment
    /**
     * The raw day, zero-based month and year of the current range, kept so the Material picker can
     * preselect it. They are set before onClick can read them because init calls
     * onDateRangeSelected.
     */
    private var vstartDate: Int? = null
    private var vstartMonth: Int? = null
    private var vstartYear: Int? = null
    private var vendDate: Int? = null
    private var vendMonth: Int? = null
    private var vendYear: Int? = null
    /**
     * Offset of the last requested page, advanced by 50 in onLoadMore, and the total row count the
     * server reports. Both return to 0 on a new range or search.
     */
    var numberOfElements = 0
    var totalElements = 0
    /**
     * Posts the debounced search runnable on the thread that created the activity, so it can touch
     * views.
     */
    private var handler = Handler()
    private lateinit var scrollListener: EndlessRecyclerOnScrollListener
    private var startSearch: Boolean = false

    private fun callStatusApi(key: String) {
        // Passing this activity as the callback routes status responses to onResponse below, which
        // keeps polling. The observer's own progress display is turned off because searchProgress
        // is used instead.
        val apiObserver = ApiObserver(context, this)
        apiObserver.setShowProgress(false)
        ApiHelper.callReportStatus(key, apiObserver)
    }

    /**
     * Restarts the listing for the current query: it clears the endless-scroll state, the offset
     * and the loaded rows, then fetches from offset 0. Without the reset, filtered rows would be
     * appended after the unfiltered ones.
     */
    private val runnable = Runnable {
        LogUtils.i(
            LOG_TAG, "runnable searching... for " +
                    searchView.query
        )
        scrollListener.reset(0, true)
        numberOfElements = 0
        totalElements = 0
        data.clear()
        callReportPageApi(numberOfElements, searchView.query.toString())
    }

    private fun downloadFile() {
        // A download needs a report key and at least one row reported by the server; otherwise
        // only an error toast is shown.
        if (!TextUtils.isEmpty(key) && totalElements > 0) {
            // The millisecond timestamp gives each download its own file name in the public
            // Downloads folder.
            val fileName = "Report_" + System.currentTimeMillis() + ".xls"
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val path = String.format(
                "https://reports.example/ag/report/api/v1/report/download/$key?format=EXCEL"
            )
            val downloadUri = Uri.parse(path)
            val request = DownloadManager.Request(downloadUri)
            request.setTitle(fileName)
            request.addRequestHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON)
            // The download runs outside the app's API client, so the stored bearer token is
            // attached by hand. If no token is stored, the value is "Bearer " followed by the
            // empty default.
            request.addRequestHeader(
                ApiConstants.HEADER_AUTHORIZATION,
                "Bearer " + OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "")
            )
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
            // enqueue returns an id for the queued download, which is only shown to the user here.
            val downloadId = manager.enqueue(request)
            showToast(
                context,
                "Downloading started $downloadId")
        } else {
            showToast(context, "Error downloading report")
        }
    }

    // get notification if permission for storage granted
    override fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean) {
        // if permission granted proceed to next
        if (requestCode == 2006 && isGranted)
            // Only the request code that the download button passes to isPermissionGranted leads
            // to the download; a grant for any other code still falls through to the denial toast.
            downloadFile()
        else
            showToast(
                context, "Permission denied\nAllow access to media and files "
                        + "to save report"
            )
    }

    private fun init() {
        // Created with this activity as its listener, so ranges picked on older devices arrive in
        // onDateRangeSelected.
        dateRangePickerFragment = DateRangePickerFragment.newInstance(this, false)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Selects today as both start and end, which starts the first report. This runs before
        // scrollListener is assigned, which is why onDateRangeSelected checks whether it is
        // initialized.
        onDateRangeSelected(day, month, year, day, month, year)

        cardReportListAdapter = CardReportListAdapter(context, header, data)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(cardReportListAdapter)
        scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            // Worked example with totalElements 120: offset 0 becomes 50 (50 < 120), then 100 (100
            // < 120), and the next call stops because 150 is not below 120, so three pages are
            // loaded.
            override fun onLoadMore(current_page: Int) {
                // Offsets advance in steps of 50 rows. More pages are fetched only while the
                // next offset is below the reported total and the total exceeds one page of 50.
                if (numberOfElements + 50 < totalElements && totalElements > 50) {
                    LogUtils.i(LOG_TAG, ":::pageNo:::$numberOfElements")
                    LogUtils.i(LOG_TAG, ":::maxPage:::$totalElements")
                    // next page offset
                    numberOfElements += 50
                    // The current search text is sent with every page, so paging stays within the
                    // filtered results.
                    callReportPageApi(numberOfElements, searchView.query.toString())
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)
        val searchManager = this.
        getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(
                componentName
            )
        )
        searchView.setMaxWidth(Integer.MAX_VALUE)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting only hides the keyboard, because searching is already driven by text
                // changes.
                hideSoftKeyboard(this@CardReportListActivity)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                searchProgress.visibility = View.VISIBLE
                // Debounce: search only after typing pauses for 2 seconds
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 2000L)
                return true
            }
        })

        fileDownload.setOnClickListener {
            // If permission is not yet granted, the request result comes back through
            // onRequestPermissionsResult and isRequestPermissionGrants, which then starts the
            // download.
            if (PermissionUtils.isPermissionGranted(this,
                    2006,
                    PermissionUtils.PERMISSIONS_STORAGE
                )
            ) {
                if (data.isEmpty())
                    showAlert(
                        context,
                        "Report not available to download"
                    )
                else downloadFile()
            }
        }
    }

    /**
     * Fetches one page of the report identified by key, starting at the given row offset and
     * filtered by query. It relies on key having been set by a completed execute and status cycle.
     */
    fun callReportPageApi(numberOfElements: Int, query: String = "") {
        ApiHelper.callReportPage(key, String.format("%d", numberOfElements), query,
            ApiObserver(context, object : ServiceCallback<GenericResponse<ReportResult>> {
                override fun onResponse(
                    response: GenericResponse<ReportResult>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    searchProgress.visibility = View.GONE
                    // The null check short-circuits before the !! reads, so a missing result or a
                    // zero total goes to the alert branch.
                    if (response.status.code == ApiConstants.SUCCESS
                        && response.result != null
                        && response.result?.totalElements!! > 0
                    ) {
                        totalElements = response.result?.totalElements!!
                        // Rows are appended so earlier pages stay visible, while headers are
                        // cleared and refilled so they are never duplicated.
                        data.addAll(response.result?.data!!)
                        header.clear()
                        header.addAll(response.result?.header!!)
                        cardReportListAdapter.notifyDataSetChanged()
                    } else {
                        // Dismissing this alert closes the activity, and the empty view is
                        // attached to the list.
                        showAlert(
                            context,
                            response.status.message,
                            DialogInterface.OnClickListener { dialog, which -> finish() }
                        )

                        recyclerView.setEmptyView(emptyView)
                    }
                }
            }).let {
                it.setShowProgress(false)
                it
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back first collapses an open search field and only leaves the screen on a second press.
        if (!searchView.isIconified) {
            searchView.setIconified(true)
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_report_list)
        // context must be assigned before init, because init and the API observers read it.
        context = this
        inputDateRange.setOnClickListener(this)
        toolbar.setTitleTextAppearance(context, R.style.ToolbarTitleAppearance)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        init()
    }

    override fun onDateRangeSelected(
        startDay: Int,
        startMonth: Int,
        startYear: Int,
        endDay: Int,
        endMonth: Int,
        endYear: Int
    ) {
        vstartDate = startDay
        vstartMonth = startMonth
        vstartYear = startYear
        vendDate = endDay
        vendMonth = endMonth
        vendYear = endYear
        // Calendar months are zero-based, so 1 is added: day 5 with month index 0 formats as
        // year-01-05.
        start = String.format("%d-%02d-%02d", startYear, startMonth + 1, startDay)
        end = String.format("%d-%02d-%02d", endYear, endMonth + 1, endDay)
        inputDateRange.text = String.format(start + " - " + end)
        // Rows, headers and paging from the previous range are dropped before the new report is
        // requested, so the two ranges never mix and the new one starts at row 0.
        data.clear()
        header.clear()
        numberOfElements = 0
        totalElements = 0
        // On the first call from init the listener does not exist yet, so the reset is skipped.
        if (::scrollListener.isInitialized) scrollListener.reset(0, true)
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            showAlert(context, "Please select date range")
        } else {
            searchProgress.visibility = View.VISIBLE
            val json = JsonObject()
            json.addProperty("wallet", "'main_wallet_id'")
            // The start date gets midnight and the end date gets the last second of the day, so
            // the whole end day is included.
            json.addProperty("from", String.format("date('%s 00:00:00')", start))
            json.addProperty("to", String.format("date('%s 23:59:59')", end))
            ApiHelper.callReportExecute(
                "b2cReport", json,
                ApiObserver(context, object : ServiceCallback<GenericResponse<ArrayList<String>>> {
                    override fun onResponse(
                        response: GenericResponse<ArrayList<String>>,
                        requestApiTags: ApiConstants.ApiTags
                    ) {
                        if (response.status.code == ApiConstants.SUCCESS
                            && response.result != null
                            && !response.result.isNullOrEmpty()
                        ) {
                            // The first element of the result list is taken as the report key, and
                            // status polling begins with it.
                            key = response.result!![0]
                            callStatusApi(key)
                        } else {
                            searchProgress.visibility = View.GONE
                            showAlert(context, response.status.message)
                        }
                    }
                }).let {
                    it.setShowProgress(false)
                    it
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the combined grant result to the handler shared with the download flow.
        isRequestPermissionGrants(requestCode, PermissionUtils.verifyGrantResults(grantResults))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.inputDateRange -> {
                // From API level O the Material range picker is used, and older versions use
                // DateRangePickerFragment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val constraintsBuilderRange: CalendarConstraints.Builder
                    val calendarToday: Calendar = Calendar.getInstance()
                    val todayObj = calendarToday.timeInMillis

                    val calendarEarliest: Calendar = Calendar.getInstance()
                    // A fixed earliest selectable day; the picker also blocks days after today.
                    calendarEarliest.set(2020, 1, 15)

                    val startObj: Calendar = Calendar.getInstance()
                    // The !! reads rely on init having filled these fields through
                    // onDateRangeSelected.
                    startObj.set(vstartYear!!, vstartMonth!!, vstartDate!!)
                    val endObj: Calendar = Calendar.getInstance()
                    endObj.set(vendYear!!, vendMonth!!, vendDate!!)
                    constraintsBuilderRange = CalendarConstraints.Builder()
                        .setStart(calendarEarliest.timeInMillis)
                        .setEnd(todayObj)

                    val datePicker =
                        MaterialDatePicker.Builder.dateRangePicker()
                            .setSelection(Pair(startObj.timeInMillis, endObj.timeInMillis))
                            .setCalendarConstraints(constraintsBuilderRange.build())
                            .setTitleText("Transaction History").build()

                    datePicker.show(supportFragmentManager, "DatePicker")
                    datePicker.addOnPositiveButtonClickListener {
                        val cStart: Calendar = Calendar.getInstance()
                        cStart.setTimeInMillis(it.first)
                        val cEnd: Calendar = Calendar.getInstance()
                        cEnd.setTimeInMillis(it.second)

                        // "MM" yields 1 to 12, so 1 is subtracted below to match the zero-based
                        // month that onDateRangeSelected expects.
                        val sDate = SimpleDateFormat("dd").format(cStart.getTime())
                        val sMonth = SimpleDateFormat("MM").format(cStart.getTime())
                        val sYear = SimpleDateFormat("yyyy").format(cStart.getTime())

                        val eDate = SimpleDateFormat("dd").format(cEnd.getTime())
                        val eMonth = SimpleDateFormat("MM").format(cEnd.getTime())
                        val eYear = SimpleDateFormat("yyyy").format(cEnd.getTime())
                        onDateRangeSelected(
                            sDate.toInt(),
                            sMonth.toInt() - 1,
                            sYear.toInt(),
                            eDate.toInt(),
                            eMonth.toInt() - 1,
                            eYear.toInt()
                        )
                    }
                    datePicker.addOnNegativeButtonClickListener {
                    }
                    datePicker.addOnCancelListener {
                    }
                } else {
                    dateRangePickerFragment.show(supportFragmentManager, "datePicker")
                }
            }
        }
    }

    /**
     * Handles status-poll responses. COMPLETED loads the first page, FAILED shows the empty view,
     * and any other state, including a missing result, polls again at once until one of the two
     * appears.
     */
    override fun onResponse(
        response: GenericResponse<ReportResult>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        if (response.status.code == ApiConstants.SUCCESS) {
            // Upper-casing makes the state comparison ignore case. A null state from a missing
            // result matches neither label and so falls to the polling branch.
            when (response.result?.executionState?.toUpperCase(Locale.getDefault())) {
                "COMPLETED" -> {
                    supportActionBar?.setTitle("Transaction History")
                    // Uses the current offset, which a new range or search has reset to 0 before
                    // the report was executed.
                    callReportPageApi(numberOfElements)
                }
                "FAILED" -> {
                    showAlert(context, response.status.message)
                    searchProgress.visibility = View.GONE
                    recyclerView.setEmptyView(emptyView)
                }
                else -> {
                    callStatusApi(key)
                }
            }
        } else {
            searchProgress.visibility = View.GONE
            showAlert(context, response.status.message)
        }
    }
}
