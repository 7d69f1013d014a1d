/*
 * Contract for reporting a chosen channel as an Int, which may be null.
 */
package com.ixnolio.oxymoney.utility

interface onSelectChannelCallback {
    fun selectChannel(value: Int?)
}
