/*
 * Gson wrapper for the transactions array of UPITransactionHistory rows, empty when the key is
 * absent.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPITransactionHistoryArray : Serializable {
    @SerializedName("transactions")
    val transactions: ArrayList<UPITransactionHistory> = arrayListOf()
}
