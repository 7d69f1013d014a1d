/*
 * Gson model of one UPI transaction row: ids, type, status, amount and date.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPITransactionHistory : Serializable {
    @SerializedName("txn_id")
    val txn_id: String? = null

    @SerializedName("reference_id")
    val reference_id: String? = null

    @SerializedName("txn_type")
    val txn_type: String? = null

    @SerializedName("txn_status")
    val txn_status: String? = null

    /**
     * The amount stays a string, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("txn_amount")
    val txn_amount: String? = null

    @SerializedName("txn_date")
    val txn_date: String? = null
}
