/*
 * Shows the current user's prepaid cards in a list. onCreate sets up the toolbar, then init
 * attaches CardListViewAdapter to the shared data list and requests the cards for the phone number
 * stored in preferences. A successful response with at least one card appends them to the list;
 * any other outcome sets the empty view's text to "No Cards Found". Back, including the toolbar's
 * up arrow, first collapses an expanded search view before leaving.
 */
package com.ixnolio.oxymoney.view.cards

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.PagableCardListResult
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardListResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys

import kotlinx.android.synthetic.main.activity_prepaid_card_list.*

class CardListActivity : AppCompatActivity() {
    // Assigned in onCreate before init runs, and used by the adapter, the layout manager and the
    // API observer.
    private lateinit var context: Context
    // Shared with the adapter; callCardList clears it before each request so reloading does not
    // duplicate cards.
    private val data = ArrayList<PrepaidCardListResponse>()
    private lateinit var cardListViewAdapter: CardListViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_card_list)
        context = this
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleAppearance)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Cards List"

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    private fun init() {
        cardListViewAdapter = CardListViewAdapter(context, data)
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = cardListViewAdapter
        recyclerView.setEmptyView(this.emptyView)

        callCardList()
    }

    // Public, so it can be called again to reload. The cleared list only reaches the adapter once
    // a non-empty result triggers notifyDataSetChanged.
    fun callCardList() {
        data.clear()
        val observer = ApiObserver(context, object : ServiceCallback<GenericResponse<PagableCardListResult>> {
            override fun onResponse(response: GenericResponse<PagableCardListResult>, requestApiTags: ApiConstants.ApiTags) {
                // The cards are used only if the status is SUCCESS and the result is non-null; a
                // successful response with an empty content list also falls through to the
                // empty-view text.
                if (response.status.code == ApiConstants.SUCCESS && response.result != null) {
                    val cardList = response.result!!

                    if (cardList.content.size > 0) {
                        data.addAll(cardList.content)
                        cardListViewAdapter.notifyDataSetChanged()
                        // Returning here is what skips the "No Cards Found" text below.
                        return
                    }
                }
                emptyView.text = "No Cards Found"
            }
        })
        // Falls back to an empty string when no number is stored, and the request is still sent
        // with it.
        val number = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        // Turns on the observer's progress indicator for this request.
        observer.showProgress = true
        ApiHelper.callCardList(number, observer)
    }

    override fun onBackPressed() {
        // While the search view is expanded, back only collapses it, and a second press leaves;
        // the up arrow goes through here as well.
        if (!searchView.isIconified) {
            searchView.isIconified = true
            return
        }
        super.onBackPressed()
    }
}
