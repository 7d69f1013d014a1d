/*
 * Gson model of one transaction's status reply: date, amount, id and status, all as strings.
 */
package com.ixnolio.oxymoney.model.upi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UPITransactionStatus  : Serializable {
    @SerializedName("transaction_date")
    val transaction_date: String? = null

    @SerializedName("transaction_amount")
    val transaction_amount: String? = null

    @SerializedName("transaction_id")
    val transaction_id: String? = null

    @SerializedName("transaction_status")
    val transaction_status: String? = null
}
