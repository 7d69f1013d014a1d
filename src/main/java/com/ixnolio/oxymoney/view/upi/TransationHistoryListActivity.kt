/*
 * Shows the signed-in user's UPI transaction history in a list. onCreate sets up the toolbar, then
 * init binds an adapter to the shared `data` list, and then callTransactionHistory posts the
 * stored mobile number. Returned transactions are appended to that same list, and the adapter is
 * then notified. init has to run before the request, because the response handler uses the
 * lateinit adapter. A failed or empty answer sets the empty view's text and shows an alert that
 * closes the activity. Back and the toolbar home arrow first collapse an open search view.
 */
package com.ixnolio.oxymoney.view.upi

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.upi.UPITransactionHistory
import com.ixnolio.oxymoney.model.upi.UPITransactionHistoryArray
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.activity_upi_transaction_history.*

class TransationHistoryListActivity : AppCompatActivity() {
    // The adapter holds this very list instance, so rows appear by adding to it and notifying
    // rather than by replacing it.
    private var data = ArrayList<UPITransactionHistory>()
    // Assigned to the activity in onCreate before init and the request, both of which read it.
    private lateinit var context: Context
    private lateinit var transactionHistoryListAdapter: TransactionHistoryListAdapter

    private fun init() {
        transactionHistoryListAdapter = TransactionHistoryListAdapter(context, data)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = transactionHistoryListAdapter
        // This is the same emptyView whose text changes when no history comes back.
        recyclerView.setEmptyView(findViewById(R.id.emptyView))
    }

    fun callTransactionHistory() {
        searchProgress.visibility = View.GONE
        val callback = ApiObserver(context, object : ServiceCallback<GenericResponse<UPITransactionHistoryArray>> {
            override fun onResponse(
                response: GenericResponse<UPITransactionHistoryArray>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                // Success code, non-null result and at least one transaction are all required; for
                // example, a success with an empty transaction list takes the else branch.
                if (response.status.code == ApiConstants.SUCCESS && response.result != null && response.result?.transactions!!.size > 0) {
                    // addAll appends, so each call adds to whatever is already listed; within this
                    // activity the request is made once, from onCreate.
                    data.addAll(response.result?.transactions!!)

                    transactionHistoryListAdapter.notifyDataSetChanged()
                } else {
                    emptyView.text = "History not available"
                    // Dismissing this alert through its button finishes the activity, so the user
                    // never sees the empty list.
                    showAlert(
                        context,
                        response.status.message,
                        { dialog, which -> finish() }
                    )
                }
            }

            override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {
                super.onError(e, tags)
            }
        })
        // With no stored number this is an empty string, and the request is still sent.
        val mobile_number = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        val body = JsonObject()
        body.addProperty("mobileNo", mobile_number)
        callback.setShowProgress(true)
        ApiHelper.callUPITransactionHistory(body, callback)
    }

    override fun onBackPressed() {
        // The first back press only collapses an expanded search view; a second one leaves the
        // activity.
        if (!searchView.isIconified()) {
            searchView.setIconified(true)
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upi_transaction_history)
        context = this
        toolbar.setTitleTextAppearance(this,R.style.ToolbarTitleAppearance)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Transaction History")
        init()
        callTransactionHistory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow enabled in onCreate is routed through onBackPressed so it collapses
        // search first too.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
