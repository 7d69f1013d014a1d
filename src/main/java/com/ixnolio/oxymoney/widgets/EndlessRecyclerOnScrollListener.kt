package com.ixnolio.oxymoney.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once per page as the list is scrolled near its end. After a call it waits
 * until the adapter holds more items than before, so a page is asked for only once.
 */
abstract class EndlessRecyclerOnScrollListener(
    private val linearLayoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    // item count when the last page arrived
    private var previousTotal = 0
    // true while a requested page has not arrived yet
    private var loading = true
    // items left below the last visible one when the next page is asked for
    private val visibleThreshold = 5
    private var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }

    /**
     * Starts over, e.g. for a new search: page counting restarts at page and the item count at 0;
     * with loading true the next call waits for the first page to arrive.
     */
    fun reset(page: Int, loading: Boolean) {
        currentPage = page
        previousTotal = 0
        this.loading = loading
    }

    abstract fun onLoadMore(current_page: Int)
}
