/*
 * Shows one report as a paged, searchable table and lets the user download it as an Excel file.
 * onCreate reads the report key and title from the intent, sets up the list, scroll paging and
 * search in init, then requests the first page. Each response appends rows to the shared data list
 * and replaces header. The adapter holds these same lists, so notifyDataSetChanged is enough to
 * redraw. Typing restarts the report from offset zero after a pause, and scrolling asks for the
 * next offset with the same query. The download button checks storage permission first, and a
 * later grant also leads to downloadFile.
 */
package com.ixnolio.oxymoney.view.home

import android.app.DownloadManager
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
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
import com.ixnolio.oxymoney.widgets.EndlessRecyclerOnScrollListener

import kotlinx.android.synthetic.main.activity_report_list.*

@Suppress("CheckResult")
class ReportListActivity : AppCompatActivity(), PermissionUtils.IRequestPermissionResult {
    // Offset of the page to request next. It is advanced by 50 in onLoadMore and reset to zero
    // when a search restarts.
    var numberOfElements = 0
    // Row count from the last successful response. While it is zero, downloadFile refuses and
    // onLoadMore never requests more.
    var totalElements = 0
    private val LOG_TAG = ReportListActivity::class.java.simpleName
    private lateinit var context: Context
    // Report key read from the intent, used both in page requests and in the download URL.
    private var key = ""
    // header and data are the same instances handed to ReportListAdapter, so they are changed in
    // place and never reassigned.
    private var header = arrayListOf<ReportHeader>()
    private var data = arrayListOf<List<String>>()
    private lateinit var reportListAdapter: ReportListAdapter
    private lateinit var scrollListener: EndlessRecyclerOnScrollListener
    private var startSearch = false
    // Used only to debounce search text changes through runnable.
    private var handler = Handler()

    // Restarts the report from the first page with the current search query
    private val runnable = Runnable {
        LogUtils.i(LOG_TAG, "runnable searching... for ${searchView.query}")
        scrollListener.reset(0, true)
        numberOfElements = 0
        totalElements = 0
        data.clear()
        callReportPageApi(numberOfElements, searchView.query.toString())
    }

    // Queues the report's Excel export with the system DownloadManager. It sends the saved token
    // as a bearer header and saves the file to the public Downloads folder under a timestamped
    // name. It stops with a toast when there is no key or no rows are known.
    private fun downloadFile() {
        if (TextUtils.isEmpty(key) || totalElements <= 0) {
            context.showToast("Error downloading report")
            return
        }

        val fileName = "Report_${System.currentTimeMillis()}.xls"
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val downloadUrl = String.format("https://reports.example/ag/report/api/v1/report/download/$key" + "?format=EXCEL")
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        request.setTitle(fileName)
        request.addRequestHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON)
        request.addRequestHeader(ApiConstants.HEADER_AUTHORIZATION, "Bearer " + OxyPref.get()
                .getString(OxyPrefKeys.PREF_KEY_TOKEN, ""))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // enqueue returns at once. The id is only shown in the toast, and completion is reported
        // through the system notification.
        val downloadId = downloadManager.enqueue(request)

        context.showToast("Downloading started $downloadId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_list)
        context = this

        val bundle = intent.getBundleExtra("report_key")
        // The bundle must carry report_key; a missing bundle or key throws here through the
        // not-null assertion.
        key = bundle?.getString("report_key")!!

        toolbar.setTitleTextAppearance(context, R.style.ToolbarTitleAppearance)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = bundle.getString("report_title")
        init()
        // First load at offset zero with an empty query, so the observer's progress flag is set.
        callReportPageApi(numberOfElements)
    }

    // Requests one page starting at the given offset, optionally filtered by query. On success
    // with a positive total it appends rows, so callers that want a fresh list must clear data
    // first, as runnable does. Any other response, including a zero total, shows the server
    // message and finishes the activity when the alert is dismissed.
    fun callReportPageApi(numberOfElements: Int, query: String = "") {
        // Hides the inline search spinner that onQueryTextChange shows, since the debounced
        // request is now being sent.
        searchProgress.visibility = View.GONE
        val observer = ApiObserver(context, object : ServiceCallback<GenericResponse<ReportResult>> {
            override fun onResponse(response: GenericResponse<ReportResult>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS && response.result != null && response.result?.totalElements!! > 0) {
                    totalElements = response.result?.totalElements!!
                    data.addAll(response.result?.data!!)
                    header.clear()
                    header.addAll(response.result!!.header)
                    reportListAdapter.notifyDataSetChanged()
                } else {
                    context.showAlert(response.status.message, DialogInterface.OnClickListener { dialogInterface, i -> finish() })
                }
            }
        })
        // The observer's progress flag is set only for requests without a query, so filtered
        // searches and filtered scroll loads leave it off.
        observer.showProgress = TextUtils.isEmpty(query)
        // The offset is sent as a decimal string.
        ApiHelper.callReportPage(key, String.format("%d", numberOfElements), query, observer)
    }

    private fun init() {
        reportListAdapter = ReportListAdapter(context, header, data)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.adapter = reportListAdapter
        recyclerView.setEmptyView(emptyView)
        scrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                // Example: with totalElements 120, offsets go 0, then 50, then 100. At that point
                // 150 < 120 fails and paging stops. A total of 50 or fewer never pages.
                if (numberOfElements + 50 < totalElements && totalElements > 50) {
                    LogUtils.i(LOG_TAG, ":::pageNo:::" + numberOfElements)
                    LogUtils.i(LOG_TAG, ":::maxPage:::" + totalElements)
                    numberOfElements += 50
                    // Passes the current search text so that later pages stay filtered.
                    callReportPageApi(numberOfElements, searchView.query.toString())
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                hideSoftKeyboard(this@ReportListActivity)
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Shows the spinner for the whole wait between typing and the debounced request.
                if (searchProgress.visibility == View.GONE) {
                    searchProgress.visibility = View.VISIBLE
                }

                // Debounce: search only after typing pauses for 2 seconds
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 2000L)
                return true
            }
        })

        fileDownload.setOnClickListener {
            // 2006 is the request code that isRequestPermissionGrants matches, so a later grant
            // result routes back to downloadFile.
            if (PermissionUtils.isPermissionGranted(this@ReportListActivity, 2006, PermissionUtils.PERMISSIONS_STORAGE)) {
                if (data.isEmpty()) {
                    context.showAlert("Report not available to download")
                } else {
                    downloadFile()
                }
            }
        }
    }

    // The grant path calls downloadFile without the data.isEmpty check, but downloadFile still
    // rejects a zero totalElements. A different request code or a denial only shows the toast.
    override fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean) {
        if (requestCode == 2006 && isGranted) {
            downloadFile()
        } else {
            context.showToast("Permission denied\nAllow access to media and files to save report")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Turns the raw grant results into one boolean and forwards it to the shared handler.
        isRequestPermissionGrants(requestCode, PermissionUtils.verifyGrantResults(grantResults))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back first collapses an expanded search view; only a second press leaves the screen.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
    }
}
