/*
 * Reports a click on a list item as the clicked view and its position.
 */
package com.ixnolio.oxymoney.utility

import android.view.View

interface ItemClickListener {
    fun onItemClickListener(v: View, position: Int)
}
