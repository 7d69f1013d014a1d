/*
 * Shows one prepaid card's transaction history and loads it from the server 50 records at a time
 * by offset. onCreate reads the card id, sets up the toolbar, wires the adapter and scroll
 * listener in init, and then requests offset 0. Each successful response appends its records to
 * the data list that the adapter shares, then refreshes the list. The endless-scroll listener asks
 * for the next offset while more records remain on the server. Pressing back, or the toolbar's up
 * arrow, first collapses an expanded search view before the screen is closed.
 */
package com.ixnolio.oxymoney.view.cards

import android.content.Context
import android.content.DialogInterface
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
import com.ixnolio.oxymoney.model.responseModel.PagableCardTransactionResult
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardTransactionsResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.widgets.EmptyRecyclerView
import com.ixnolio.oxymoney.widgets.EndlessRecyclerOnScrollListener
import com.ixnolio.oxymoney.widgets.OxyTextView

class PrepaidCardTransationHistoryListActivity : AppCompatActivity() {
    private lateinit var context: Context

    val LOG_TAG: String = PrepaidCardTransationHistoryListActivity::class.java.simpleName
    private var cardId: String=""
    /**
     * The adapter wraps this same list instance, so appending to it and notifying the adapter is
     * how each new page reaches the screen.
     */
    private var data = ArrayList<PrepaidCardTransactionsResult>()

    private lateinit var prepaidCardTransactionHistoryListAdapter: PrepaidCardTransactionHistoryListAdapter
    private lateinit var scrollListener: EndlessRecyclerOnScrollListener
    /**
     * Offset of the most recently requested page. It starts at 0, and only the scroll listener
     * advances it.
     */
    var numberOfElements: Int = 0
    /**
     * Server total from the last successful response. It stays 0 until a response arrives, and
     * while it is 0 onLoadMore requests nothing.
     */
    var totalElements: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_cards_transaction_history)

        context = this
        // The id sits inside a Bundle stored under the extra "cardId", which itself holds a string
        // under the same key. It falls back to an empty string when either one is missing.
        cardId=intent.getBundleExtra("cardId")?.getString("cardId", "") ?: ""

        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ToolbarTitleAppearance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Transaction History"

        // init must run before the first request, because the response callback uses the lateinit
        // adapter that init creates.
        init()
        callTransactionHistory(numberOfElements)
    }

    private fun init() {
        prepaidCardTransactionHistoryListAdapter= PrepaidCardTransactionHistoryListAdapter(context, data)
        val layoutManager = LinearLayoutManager(context)
        val recyclerView = findViewById<EmptyRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = prepaidCardTransactionHistoryListAdapter
        recyclerView.setEmptyView(findViewById<OxyTextView>(R.id.emptyView))
        
        scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int) {

                // numberOfElements is the request offset and grows by 50 per page. A page is
                // fetched only while its offset is below the server total and that total exceeds
                // 50, so a total of 50 or less stays one page. For example, with a total of 120,
                // scrolling to the end requests offsets 50 and 100, and then nothing more.
                if (numberOfElements + 50 < totalElements && totalElements > 50) {

                    LogUtils.i(
                        LOG_TAG,
                        ":::pageNo:::" + numberOfElements
                    )
                    LogUtils.i(
                        LOG_TAG,
                        ":::maxPage:::" + totalElements
                    )

                    numberOfElements += 50
                    callTransactionHistory(numberOfElements)
                }
            }
        }

        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The parameter shadows the field of the same name, so the offset sent is the value passed in.
     * For example, 50 becomes the string "50".
     */
    fun callTransactionHistory(numberOfElements: Int) {
        findViewById<ProgressBar>(R.id.searchProgress).visibility = View.GONE
        ApiObserver(
            context,
            object : ServiceCallback<GenericResponse<PagableCardTransactionResult>> {
                public override fun onResponse(
                    response: GenericResponse<PagableCardTransactionResult>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    // A page counts as success only with the SUCCESS code, a non-null result and
                    // at least one record. An empty page takes the else branch even when it is a
                    // later page. That branch shows "History not available" and an alert whose
                    // button finishes the activity.
                    if (response.status.code == ApiConstants.SUCCESS && response.result != null
                        && response.result?.content?.size!!>0 ) {
                            // The total is overwritten by every successful page, and onLoadMore
                            // checks against the latest value.
                            totalElements=response.result?.totalElements!!
                            data.addAll(response.result?.content!!)
                            prepaidCardTransactionHistoryListAdapter.notifyDataSetChanged()
                    } else {
                        findViewById<OxyTextView>(R.id.emptyView).text="History not available"
                        showAlert(context, response.status.message, DialogInterface.OnClickListener { dialog, which -> finish() })
                    }
                }
            }).apply {
            OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
            // showProgress is set before the call is started, so the observer knows to show
            // progress for this request.
            showProgress = true
            ApiHelper.callPrepaidCardTransactionHistory(cardId, String.format("%d", numberOfElements), this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the search view is expanded, back only collapses it and returns early. The
        // activity closes only on a press made when the search view is already collapsed.
        val searchView = findViewById<SearchView>(R.id.searchView)
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same collapse-first
        // rule as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
