/*
 * Screen that loads the user's UPI complaint history and lists it, with an empty-state view.
 * onCreate sets up the toolbar, then runs init before callComplaintHistory, because the response
 * callback appends to data and notifies the adapter that init builds over that same list. The
 * request uses the stored user number. A successful, non-empty result adds the rows; any other
 * outcome sets the empty-view text and shows an alert whose listener finishes the activity. Back
 * and the toolbar up arrow first collapse an expanded search view.
 */
package com.ixnolio.oxymoney.view.upi

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.upi.UPIComplaintList
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.widgets.EmptyRecyclerView
import com.ixnolio.oxymoney.widgets.OxyTextView

class ComplaintHistoryListActivity : AppCompatActivity() {

    private lateinit var context: Context
    private lateinit var complaintHistoryListAdapter: ComplaintHistoryListAdapter
    /**
     * Passed by reference to the list adapter, so rows added here are what the adapter shows,
     * without handing it a new list.
     */
    private var data = ArrayList<UPIComplaintList>()

    private fun init() {
        complaintHistoryListAdapter = ComplaintHistoryListAdapter(context, data)
        val layoutManager = LinearLayoutManager(context)
        findViewById<EmptyRecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<EmptyRecyclerView>(R.id.recyclerView).adapter = complaintHistoryListAdapter

        // The same emptyView also gets its text rewritten in the callback when no history comes
        // back.
        findViewById<EmptyRecyclerView>(R.id.recyclerView).setEmptyView(findViewById<OxyTextView>(R.id.emptyView))
    }

    fun callComplaintHistory() {
        findViewById<ProgressBar>(R.id.searchProgress).visibility = View.GONE

        val serviceApi = object :
            ServiceCallback<GenericResponse<ArrayList<UPIComplaintList>>> {
            override fun onResponse(
                response: GenericResponse<ArrayList<UPIComplaintList>>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                // Both the success code and a non-null, non-empty result are required. Any other
                // case, including a success code with an empty list, falls through to the
                // empty-state and alert path below.
                if (response.status.code == ApiConstants.SUCCESS && response.result != null) {
                    val list = response.result
                    if (list != null && list.isNotEmpty()) {
                        // Rows are appended to whatever data already holds, so each successful
                        // call adds to the list rather than replacing it.
                        data.addAll(list)
                        complaintHistoryListAdapter.notifyDataSetChanged()
                        return
                    }
                }
                findViewById<OxyTextView>(R.id.emptyView).text = "History not available"
                // The listener passed here calls finish(), so acting on the alert closes this
                // screen.
                showAlert(context, response.status.message,
                    { _, _ ->
                        finish()
                    })
            }
        }

        val apiObserver = ApiObserver(context, serviceApi)
        apiObserver.setShowProgress(true)
        // Falls back to an empty string when no number is stored. That value is passed on as is.
        val userNumber = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        ApiHelper.callUPIComplaintHistory(userNumber, apiObserver)
    }

    /**
     * While the search view is expanded, the first press only collapses it and is consumed. A
     * press with the search collapsed leaves the screen.
     */
    override fun onBackPressed() {
        if (!findViewById<SearchView>(R.id.searchView).isIconified) {
            findViewById<SearchView>(R.id.searchView).isIconified = true
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow reuses the back logic, so it also collapses an open search first.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upi_transaction_history)
        // context is lateinit and must be set here before init and callComplaintHistory read it.
        context = this
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(
            this@ComplaintHistoryListActivity,
            R.style.ToolbarTitleAppearance
        )
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Complaint History"
        init()

        callComplaintHistory()


    }
}
